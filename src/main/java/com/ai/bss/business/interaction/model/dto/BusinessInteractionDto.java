package com.ai.bss.business.interaction.model.dto;

import java.util.Date;

import lombok.Data;

/**
 * An item as it is shown, with the type codes replaced by their display values.
 */
@Data
public class BusinessInteractionDto {

    private Long serviceLogId;

    private String targetObjectType;

    private Long targetObjectId;

    private String targetObjectActionType;

    private Date doneDate;

    private Long opId;

    private String originalData;

    private String surrentData;
}
