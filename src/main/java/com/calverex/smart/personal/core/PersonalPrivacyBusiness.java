package com.calverex.smart.personal.core;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

import java.util.Map;

/**
 * Cloud requests of the personal centre's privacy page.
 */
public class PersonalPrivacyBusiness extends Business {

    /**
     * Sends an e-mail code to the address for the information export; the ticket map is what the
     * captcha check returned.
     */
    public void getEmailCodeByTicket(String email, Map<String, String> ticket, ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams("m.user.email.code.ticket.send", "1.0");
        params.putPostData("email", email);
        if (ticket != null) {
            for (Map.Entry<String, String> entry : ticket.entrySet()) {
                params.putPostData(entry.getKey(), entry.getValue());
            }
        }
        asyncRequest(params, Boolean.class, listener);
    }
}
