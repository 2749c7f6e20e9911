package com.ai.bss.characteristic.spec.service;

public interface CharacteristicSpecValueService {

    /**
     * The display value of the code value under the spec specId, or null where there is none.
     */
    String findBusinessSpecValueDisplayValue(Long specId, String value);
}
