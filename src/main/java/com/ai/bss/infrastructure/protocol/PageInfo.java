package com.ai.bss.infrastructure.protocol;

import lombok.Data;

/**
 * A page index counted from 0 and its size; totalNumber is set by the search to the count of all matching rows.
 */
@Data
public class PageInfo {

    private final int pageNumber;

    private final int pageSize;

    private long totalNumber;
}
