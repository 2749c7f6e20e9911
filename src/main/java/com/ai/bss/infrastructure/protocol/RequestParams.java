package com.ai.bss.infrastructure.protocol;

import lombok.Data;

/**
 * A request body: the business parameters and, for a search, the page asked for (counted from 1).
 */
@Data
public class RequestParams<T> {

    private T businessParams;

    private Integer pageNumber;

    private Integer pageSize;
}
