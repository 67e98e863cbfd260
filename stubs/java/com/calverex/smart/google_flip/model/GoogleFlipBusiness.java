/*
 * Stand-in for the device-cloud SDK: asks the cloud about linking with the Google Assistant
 * (the named API API_SUPPORT, answered by the in-memory cloud from the links the user made).
 */
package com.calverex.smart.google_flip.model;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;

public class GoogleFlipBusiness extends Business {
    public static final String API_SUPPORT = "m.voice.google.support";

    public void getIsSupportBindGoogleFlip(ResultListener<GoogleDpLinkBean> listener) {
        asyncRequest(new ApiParams(API_SUPPORT, "1.0"), GoogleDpLinkBean.class, listener);
    }
}
