package com.ai.bss.characteristic.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

/**
 * One value of a characteristic spec: the code specValue, shown as displayValue.
 */
@Data
@Entity
public class CharacteristicSpecValue {

    @Id
    @GeneratedValue
    private Long id;

    private Long specId;

    private String specValue;

    private String displayValue;
}
