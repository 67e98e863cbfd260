/*
 * Base class for rewriting outgoing requests. Subclasses supply the new request builder.
 * rewriteBody decides which body to send and AES-encrypts it with Constants.appSecret when the URL
 * contains "sync" and not "buriedPoint/dash". getBaseUrl returns Constant.apiBaseUrl.
 */
package com.solvivik.smart.api;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.cryption.AESUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class RequestInterceptor {

    public abstract Request.Builder newRequestBuilder(Request request);

    /**
     * 重写body，sync接口（buriedPoint/dash除外）的请求体加密后发送
     */
    public RequestBody rewriteBody(Request request){
        RequestBody body = null;
        try {
            String url = request.url().toString();
            // The dash test runs first, so a dash URL that also contains "sync" keeps its plain
            // body.
            if(!url.contains("buriedPoint/dash")){
                if(url.contains("sync")){
                    String s = RetrofitUtil.bodyToString(request.body());
                    String strBody =AESUtil.encrypt(s,Constants.appSecret);
                    // If encryption yields an empty string, the plain body is sent.
                    if(!TextUtils.isEmpty(strBody)){
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),strBody );
                        LogUtils.e("strBody == " + strBody + "  strBodydec== " + AESUtil.decrypt(strBody, Constants.appSecret));
                    }else {
                        body = request.body();
                    }
                    return body;
                }
                return  request.body();
            }else{
                body = request.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached for dash URLs, which return the original body, or after an IOException while
        // reading the body, which returns null.
        return body;
    }

    /**
     * 获取BaseUrl
     */
    public  String getBaseUrl(){
        return Constant.apiBaseUrl;
    }
}
