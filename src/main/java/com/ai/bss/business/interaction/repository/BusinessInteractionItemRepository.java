/*
 * Spring Data repository for interaction items, giving CRUD, specification-based filtered and
 * paged queries, and a derived single-row lookup by serviceLogId.
 */
package com.ai.bss.business.interaction.repository;

import com.ai.bss.business.interaction.model.BusinessInteractionItem;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BusinessInteractionItemRepository extends JpaRepository<BusinessInteractionItem, Long>, JpaSpecificationExecutor<BusinessInteractionItem> {

    BusinessInteractionItem findByServiceLogId(Long serviceLogId);
}
