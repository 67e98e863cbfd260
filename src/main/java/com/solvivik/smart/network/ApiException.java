/*
 * Checked exception for a failed API request, carrying only an error message.
 */
package com.solvivik.smart.network;

import java.io.IOException;

/**
 * @fileName: ApiException
 * @description: 接口请求异常回调
 */
public class ApiException extends IOException {

    public ApiException(String errorMsg) {
        super(errorMsg);
    }

}
