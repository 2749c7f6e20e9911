package com.ai.bss.business.interaction.model.dto;

import lombok.Data;

/**
 * The filters of the search, and the service log id of the lookup.
 */
@Data
public class BusinessInteractionItemValue {

    private String startTime;

    private String endTime;

    private String targetObjectType;

    private Long targetObjectId;

    private Long serviceLogId;
}
