/*
 * Response envelope where the sucess factories set success to true and attach data; the
 * two-argument form also sets total for paged results.
 */
package com.ai.bss.infrastructure.protocol;

import lombok.Data;

@Data
public class ResponseResult {

    private boolean success;

    /**
     * Stays null unless the two-argument factory sets it.
     */
    private Long total;

    private Object data;

    public static ResponseResult sucess(Object data) {
        ResponseResult responseResult = new ResponseResult();
        responseResult.setSuccess(true);
        responseResult.setData(data);
        return responseResult;
    }

    public static ResponseResult sucess(long total, Object data) {
        ResponseResult responseResult = sucess(data);
        responseResult.setTotal(total);
        return responseResult;
    }
}
