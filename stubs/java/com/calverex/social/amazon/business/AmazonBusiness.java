/*
 * Stand-in for the device-cloud SDK: asks the cloud about linking with the Alexa voice assistant
 * (the named API API_SUPPORT, answered by the in-memory cloud from the links the user made).
 */
package com.calverex.social.amazon.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;

public class AmazonBusiness extends Business {
    public static final String API_SUPPORT = "m.voice.alexa.support";

    public void obtainAmazonSupport(ResultListener<AlexaBindResultBean> listener) {
        asyncRequest(new ApiParams(API_SUPPORT, "1.0"), AlexaBindResultBean.class, listener);
    }
}
