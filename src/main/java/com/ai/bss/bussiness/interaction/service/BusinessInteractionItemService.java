/*
 * Declares the operations the controller calls on business interaction items. For
 * findBusinessInteractionItem, the PageInfo carries a zero-based page index and a page size in,
 * and takes the total match count out.
 */
package com.ai.bss.bussiness.interaction.service;

import com.ai.bss.business.interaction.model.BusinessInteractionItem;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionDto;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionItemValue;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.List;

public interface BusinessInteractionItemService {

    BusinessInteractionItem saveBusinessInteractionItem(BusinessInteractionItem businessInteractionItem);

    void deleteBusinessInteratcionItem(Long id);

    List<BusinessInteractionDto> findBusinessInteractionItem(BusinessInteractionItemValue businessInteractionItemValue, PageInfo page);

    BusinessInteractionDto findBusinessInteractionItemByServiceLogId(Long serviceLogId);

}
