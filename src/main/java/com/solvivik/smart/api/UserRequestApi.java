/*
 * Callback-style request contract. Each method is generic in the result type and reports to a
 * RequestListener. The map variants carry parameters for a particular HTTP method, upload,
 * download or form request.
 */
package com.solvivik.smart.api;

import java.util.Map;

public interface UserRequestApi {

    <T> void request(RequestListener<T> requestListener);
    <T> void requestGet(Map<String,Object> map,RequestListener<T> requestListener);
    <T> void requestPost(Map<String,Object> map,RequestListener<T> requestListener);
    <T> void requestPut(Map<String,Object> map,RequestListener<T> requestListener);
    <T> void requestDelete(Map<String,Object> map,RequestListener<T> requestListener);
    <T> void requestUpload(Map<String,Object> map,RequestListener<T> requestListener);
    <T> void requestDownload(Map<String,Object> map,RequestListener<T> requestListener);
    <T> void requestForm(Map<String,Object> map,RequestListener<T> requestListener);

}
