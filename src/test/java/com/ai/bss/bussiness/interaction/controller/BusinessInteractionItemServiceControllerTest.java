/*
 * Drives the interaction-item endpoints end to end, posting JSON through MockMvc to /dmp paths and
 * using the repositories directly to clear, seed and check rows. @AutoConfigureTestDatabase swaps
 * in an embedded database. In the helpers, save wraps one item in businessParams, find sends
 * filters plus a page counted from 1, and specValue seeds display values.
 */
package com.ai.bss.bussiness.interaction.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ai.bss.business.interaction.repository.BusinessInteractionItemRepository;
import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.repository.CharacteristicSpecValueRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
public class BusinessInteractionItemServiceControllerTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    BusinessInteractionItemRepository businessInteractionItemRepository;

    @Autowired
    CharacteristicSpecValueRepository characteristicSpecValueRepository;

    /**
     * Runs before each test so earlier rows never leak into totals or contains checks; generated
     * ids keep counting, so tests look ids up instead of assuming them.
     */
    @Before
    public void clear() {
        businessInteractionItemRepository.deleteAll();
        characteristicSpecValueRepository.deleteAll();
    }

    /**
     * Every call asserts HTTP 200 first, so a failing endpoint stops the test here before any JSON
     * check.
     */
    private ResultActions request(String path, String json) throws Exception {
        return mockMvc.perform(post("/dmp/" + path).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk());
    }

    /**
     * Values go into the JSON unescaped, so callers pass plain codes and dates in the yyyy-MM-dd
     * HH:mm:ss form that comes back unchanged.
     */
    private ResultActions save(long serviceLogId, String type, long targetObjectId, String actionType, String doneDate) throws Exception {
        return request("savaBusinessInteractionItem", "{\"businessParams\":{\"serviceLogId\":" + serviceLogId + ",\"targetObjectType\":\"" + type
                + "\",\"targetObjectId\":" + targetObjectId + ",\"targetObjectActionType\":\"" + actionType + "\",\"doneDate\":\"" + doneDate + "\"}}");
    }

    /**
     * businessParams is the inside of an object without braces, so an empty string sends {} and
     * applies no filter.
     */
    private ResultActions find(String businessParams, int pageNumber, int pageSize) throws Exception {
        return request("findBusinessInteractionItem", "{\"businessParams\":{" + businessParams + "},\"pageNumber\":" + pageNumber + ",\"pageSize\":" + pageSize + "}");
    }

    /**
     * The save answer is the stored entity itself, not a ResponseResult, with its new generated
     * id.
     */
    @Test
    public void savesAnItem() throws Exception {
        save(1, "USER", 10, "ADD", "2026-12-17 10:00:00")
                .andExpect(jsonPath("$.interactionItemId").isNumber())
                .andExpect(jsonPath("$.serviceLogId").value(1))
                .andExpect(jsonPath("$.doneDate").value("2026-12-17 10:00:00"));
    }

    /**
     * The delete body is a bare interactionItemId, not a businessParams wrapper; the id is fetched
     * by service log id because it is generated.
     */
    @Test
    public void deletesAnItem() throws Exception {
        save(1, "USER", 10, "ADD", "2026-12-17 10:00:00");
        Long id = businessInteractionItemRepository.findByServiceLogId(1L).getInteractionItemId();
        request("deleteBusinessInteractionItem", "{\"interactionItemId\":" + id + "}");
        assertFalse(businessInteractionItemRepository.exists(id));
    }

    @Test
    public void searchesItems() throws Exception {
        save(1, "USER", 10, "ADD", "2026-12-17 10:00:00");
        find("\"targetObjectId\":10", 1, 10)
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.data[*].serviceLogId", contains(1)));
    }

    @Test
    public void looksAnItemUpByServiceLogId() throws Exception {
        save(1, "USER", 10, "ADD", "2026-12-17 10:00:00");
        request("findBusinessInteractionItemByServiceLogId", "{\"serviceLogId\":1}")
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data.targetObjectId").value(10));
    }

    /**
     * A lookup that finds nothing still reports success, with data as JSON null.
     */
    @Test
    public void unknownServiceLogIdAnswersSuccessWithNullData() throws Exception {
        request("findBusinessInteractionItemByServiceLogId", "{\"serviceLogId\":404}")
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data").value(nullValue()));
    }

    /**
     * Rows 1 and 4 sit one second outside the window and rows 2 and 3 on its edges, so the bounds
     * are inclusive; row 5 differs only by USERS and row 6 by id 100, so type and id match
     * exactly. The second search sends empty and blank strings, which count as no filter, leaving
     * all six rows.
     */
    @Test
    public void searchFiltersMatchExactlyWithInclusiveTimeBoundsAndIgnoreBlankFields() throws Exception {
        save(1, "USER", 10, "ADD", "2026-12-16 23:59:59");
        save(2, "USER", 10, "ADD", "2026-12-17 00:00:00");
        save(3, "USER", 10, "ADD", "2026-12-17 23:59:59");
        save(4, "USER", 10, "ADD", "2026-12-18 00:00:00");
        save(5, "USERS", 10, "ADD", "2026-12-17 12:00:00");
        save(6, "USER", 100, "ADD", "2026-12-17 12:00:00");
        find("\"startTime\":\"2026-12-17 00:00:00\",\"endTime\":\"2026-12-17 23:59:59\",\"targetObjectType\":\"USER\",\"targetObjectId\":10", 1, 10)
                .andExpect(jsonPath("$.data[*].serviceLogId", contains(2, 3)));
        find("\"startTime\":\"\",\"endTime\":\" \",\"targetObjectType\":\"\"", 1, 10)
                .andExpect(jsonPath("$.total").value(6));
    }

    /**
     * With page size 2, page 1 holds rows 1 and 2 and page 2 holds row 3, while total reports 3,
     * every match, not the 2 returned.
     */
    @Test
    public void pageNumberOneIsTheFirstPageAndTotalCountsAllMatches() throws Exception {
        save(1, "USER", 10, "ADD", "2026-12-17 10:00:00");
        save(2, "USER", 10, "ADD", "2026-12-17 11:00:00");
        save(3, "USER", 10, "ADD", "2026-12-17 12:00:00");
        find("", 1, 2)
                .andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.data[*].serviceLogId", contains(1, 2)));
        find("", 2, 2)
                .andExpect(jsonPath("$.data[*].serviceLogId", contains(3)));
    }

    /**
     * Code X maps to different text under spec 401003 for the type and 401004 for the action; row
     * 2 uses Y, which has no spec value, so both fields come back null instead of the raw code.
     */
    @Test
    public void typeCodesComeBackAsDisplayValuesOfTheirSpecs() throws Exception {
        specValue(401003L, "X", "Type X");
        specValue(401004L, "X", "Action X");
        save(1, "X", 10, "X", "2026-12-17 10:00:00");
        save(2, "Y", 10, "Y", "2026-12-17 11:00:00");
        find("", 1, 10)
                .andExpect(jsonPath("$.data[*].targetObjectType", contains("Type X", null)))
                .andExpect(jsonPath("$.data[*].targetObjectActionType", contains("Action X", null)));
    }

    /**
     * Writes a spec value straight through the repository rather than over HTTP.
     */
    private void specValue(Long specId, String specValue, String displayValue) {
        CharacteristicSpecValue characteristicSpecValue = new CharacteristicSpecValue();
        characteristicSpecValue.setSpecId(specId);
        characteristicSpecValue.setSpecValue(specValue);
        characteristicSpecValue.setDisplayValue(displayValue);
        characteristicSpecValueRepository.save(characteristicSpecValue);
    }
}
