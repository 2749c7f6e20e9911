/*
 * Implements the service over a JPA repository. Save and delete go straight to the repository. The
 * paged search builds a Criteria specification from whichever filters are set, runs it with a
 * PageRequest, writes the total match count back into the caller's PageInfo, and maps each entity
 * to a DTO. That mapping swaps the target object type and action type codes for display values
 * from CharacteristicSpecValueService, so each returned row costs two lookups. The lookup by
 * service log id uses the same mapping and returns null when nothing matches.
 */
package com.ai.bss.bussiness.interaction.service.impl;

import com.ai.abc.core.annotations.EnableReplicating;
import com.ai.bss.business.interaction.model.BusinessInteractionItem;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionDto;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionItemValue;
import com.ai.bss.business.interaction.repository.BusinessInteractionItemRepository;
import com.ai.bss.bussiness.interaction.service.BusinessInteractionItemService;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class BusinessInteractionItemServiceImpl implements BusinessInteractionItemService {
    private static final Logger log = LoggerFactory.getLogger(BusinessInteractionItemServiceImpl.class);

    @Autowired
    BusinessInteractionItemRepository businessInteractionItemRepository;

    @Autowired
    CharacteristicSpecValueService characteristicSpecValueService;

    @Override
    public BusinessInteractionItem saveBusinessInteractionItem(BusinessInteractionItem businessInteractionItem) {

        // Callers should use the returned instance, because a Spring Data save may return a
        // different object from the one passed in.
        return businessInteractionItemRepository.save(businessInteractionItem);
    }

    @Override
    public void deleteBusinessInteratcionItem(Long interactionItemId) {
        businessInteractionItemRepository.delete(interactionItemId);
    }

    @Override
    @EnableReplicating
    public List<BusinessInteractionDto> findBusinessInteractionItem(final BusinessInteractionItemValue businessInteractionItemValue, PageInfo pageInfo) {
        // The specification reads the filters lazily, each time the query is built, from the
        // captured final parameter. It adds a predicate only for a non-blank string or a non-null
        // id.
        Specification<BusinessInteractionItem> specification = new Specification<BusinessInteractionItem>() {
            @Override
            public Predicate toPredicate(Root<BusinessInteractionItem> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> predicates = new ArrayList<>();
                String startTime = businessInteractionItemValue.getStartTime();
                String endTime = businessInteractionItemValue.getEndTime();
                String targetObjectType = businessInteractionItemValue.getTargetObjectType();
                Long targetObjectId = businessInteractionItemValue.getTargetObjectId();

                // 查询条件
                if (StringUtils.isNotBlank(startTime)) {
                    // doneDate is cast to a string, so both bounds compare lexically and are
                    // inclusive. startTime and endTime must therefore share the stored value's
                    // textual format for the range to select the intended rows.
                    predicates.add(criteriaBuilder.greaterThanOrEqualTo(root.get("doneDate").as(String.class), startTime));
                }
                if (StringUtils.isNotBlank(endTime)) {
                    predicates.add(criteriaBuilder.lessThanOrEqualTo(root.get("doneDate").as(String.class), endTime));
                }
                if (StringUtils.isNotBlank(targetObjectType)) {
                    // targetObjectType is matched against the raw stored code, not the display
                    // value that the DTO later carries.
                    predicates.add(criteriaBuilder.equal(root.get("targetObjectType"), targetObjectType));
                }
                if (targetObjectId != null) {
                    predicates.add(criteriaBuilder.equal(root.get("targetObjectId"), targetObjectId));
                }
                // With no filters set, the empty array produces an empty conjunction, which
                // matches every row.
                return criteriaBuilder.and(predicates.toArray(new Predicate[predicates.size()]));
            }
        };

        //分页
        Pageable pageable = new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize());
        //执行分页查询
        Page<BusinessInteractionItem> busPage = businessInteractionItemRepository.findAll(specification, pageable);
        // getTotalElements counts every match across all pages, not just the rows on this page;
        // the controller reports this figure as the total.
        pageInfo.setTotalNumber(busPage.getTotalElements());

        List<BusinessInteractionDto> busDtoList = new ArrayList<>();
        // getContent holds only the requested page, so a page past the end yields an empty list
        // rather than an error.
        for (BusinessInteractionItem businessInteractionItem : busPage.getContent()) {
            busDtoList.add(getBusinessInteractionDto(businessInteractionItem));
        }
        return busDtoList;
    }

    @Override
    public BusinessInteractionDto findBusinessInteractionItemByServiceLogId(Long serviceLogId) {
        BusinessInteractionItem businessInteractionItem = businessInteractionItemRepository.findByServiceLogId(serviceLogId);
        if (businessInteractionItem == null) {
            return null;
        }
        // This lookup uses the same mapping as the paged search, so a single result shows the same
        // display names as the rows in a search.
        return getBusinessInteractionDto(businessInteractionItem);
    }

    /**
     * Builds the DTO field by field. The type and action codes are replaced by display values, and
     * every other field, including originalData and surrentData, is copied unchanged.
     */
    private BusinessInteractionDto getBusinessInteractionDto(BusinessInteractionItem businessInteractionItem) {
        BusinessInteractionDto businessInteractionDto = new BusinessInteractionDto();
        businessInteractionDto.setServiceLogId(businessInteractionItem.getServiceLogId());
        // The first argument picks which spec the code is resolved against: 401003L for the target
        // object type here, and 401004L for the action type below.
        String targetObjectTypeName = characteristicSpecValueService.findBusinessSpecValueDisplayValue(401003L, businessInteractionItem.getTargetObjectType());
        businessInteractionDto.setTargetObjectType(targetObjectTypeName);
        businessInteractionDto.setTargetObjectId(businessInteractionItem.getTargetObjectId());
        String targetObjectActionTypeName = characteristicSpecValueService.findBusinessSpecValueDisplayValue(401004L, businessInteractionItem.getTargetObjectActionType());
        businessInteractionDto.setTargetObjectActionType(targetObjectActionTypeName);
        businessInteractionDto.setDoneDate(businessInteractionItem.getDoneDate());
        businessInteractionDto.setOpId(businessInteractionItem.getOpId());
        businessInteractionDto.setOriginalData(businessInteractionItem.getOriginalData());
        businessInteractionDto.setSurrentData(businessInteractionItem.getSurrentData());
        return businessInteractionDto;
    }
}
