/*
 * Receives the raw JSON text of each converted response.
 */
package com.solvivik.smart.http;

public interface HttpResponseInterceptor {
    void onResponse(String jsonStr);
}
