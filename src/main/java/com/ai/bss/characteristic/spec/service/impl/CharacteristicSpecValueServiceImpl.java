/*
 * Translates a code under a given spec into its display text with one repository lookup by spec id
 * and code.
 */
package com.ai.bss.characteristic.spec.service.impl;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.repository.CharacteristicSpecValueRepository;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CharacteristicSpecValueServiceImpl implements CharacteristicSpecValueService {

    @Autowired
    CharacteristicSpecValueRepository characteristicSpecValueRepository;

    @Override
    public String findBusinessSpecValueDisplayValue(Long specId, String value) {
        CharacteristicSpecValue characteristicSpecValue = characteristicSpecValueRepository.findBySpecIdAndSpecValue(specId, value);
        // A missing pair yields null rather than the code or an exception, so callers see null for
        // unmapped codes.
        return characteristicSpecValue == null ? null : characteristicSpecValue.getDisplayValue();
    }
}
