/*
 * JPA entity for one interaction item row; interactionItemId is generated on insert, and
 * serviceLogId serves as a second lookup key through the repository.
 */
package com.ai.bss.business.interaction.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class BusinessInteractionItem {

    @Id
    @GeneratedValue
    private Long interactionItemId;

    private Long serviceLogId;

    private String targetObjectType;

    private Long targetObjectId;

    private String targetObjectActionType;

    private Date doneDate;

    private Long opId;

    private String originalData;

    private String surrentData;
}
