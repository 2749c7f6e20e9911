/*
 * Exposes POST endpoints under /dmp that save, delete and look up business interaction items, each
 * delegating to the injected service and returning its result as the response body. Save and the
 * paged search take their input wrapped in RequestParams, while delete and the service-log lookup
 * take the bare object as the body. The paged search converts the client's page number to a
 * zero-based PageInfo. It then depends on the service writing the total match count back into that
 * same PageInfo before the response is built.
 */
package com.ai.bss.bussiness.interaction.controller;

import com.ai.bss.business.interaction.model.BusinessInteractionItem;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionDto;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionItemValue;
import com.ai.bss.bussiness.interaction.service.BusinessInteractionItemService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/dmp")
public class BusinessInteractionItemServiceController {

    @Autowired
    BusinessInteractionItemService businessInteractionItemService;

    @ResponseBody
    @RequestMapping(value = "/savaBusinessInteractionItem", method = RequestMethod.POST)
    public BusinessInteractionItem savaBusinessInteractionItem(@RequestBody RequestParams<BusinessInteractionItem> requestParams) {
        // The unwrapped item is saved, and whatever the service returns is serialized back, so the
        // client sees any values filled in by persistence.
        BusinessInteractionItem businessInteractionItem = requestParams.getBusinessParams();
        return businessInteractionItemService.saveBusinessInteractionItem(businessInteractionItem);
    }

    @ResponseBody
    @RequestMapping(value = "/deleteBusinessInteractionItem", method = RequestMethod.POST)
    public void deleteBusinessInteractionItem(@RequestBody BusinessInteractionItem businessInteractionItem) {
        // Only the id is read from the posted item; every other field in the body is ignored.
        Long id = businessInteractionItem.getInteractionItemId();
        businessInteractionItemService.deleteBusinessInteratcionItem(id);
    }

    @ResponseBody
    @RequestMapping(value = "/findBusinessInteractionItem", method = RequestMethod.POST)
    public ResponseResult findBusinessInteractionItem(@RequestBody RequestParams<BusinessInteractionItemValue> requestParams) {
        BusinessInteractionItemValue businessInteractionItemValue = requestParams.getBusinessParams();

        // The client's page number counts from 1 and PageRequest counts from 0, so page 1 becomes
        // index 0. pageNumber must be present, since it is unboxed.
        PageInfo page = new PageInfo(requestParams.getPageNumber() - 1, requestParams.getPageSize());
        // Besides returning the rows, the service sets totalNumber on page, so
        // page.getTotalNumber() must be read after this call. For example, pageNumber 2 with
        // pageSize 10 becomes index 1, which covers rows 10 to 19 of the match.
        List<BusinessInteractionDto> businessInteractionDtos = businessInteractionItemService.findBusinessInteractionItem(businessInteractionItemValue, page);
        return ResponseResult.sucess(page.getTotalNumber(), businessInteractionDtos);
    }

    @ResponseBody
    @RequestMapping(value = "/findBusinessInteractionItemByServiceLogId", method = RequestMethod.POST)
    public ResponseResult findBusinessInteractionItemByServiceLogId(@RequestBody BusinessInteractionItemValue businessInteractionItemValue) {
        // When no item has this service log id, the service returns null, so the response still
        // comes back as a success, with an empty payload.
        BusinessInteractionDto businessInteractionDto = businessInteractionItemService.findBusinessInteractionItemByServiceLogId(businessInteractionItemValue.getServiceLogId());
        return ResponseResult.sucess(businessInteractionDto);
    }
}
