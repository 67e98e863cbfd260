/*
 * Stand-in for the device-cloud SDK: the answer of a captcha check shown before a code is sent
 * (the ticket map on success, an error, or the captcha dismissed).
 */
package com.calverex.smart.login.captcha.api;

import java.util.Map;

public interface VerifyCaptchaCallback {
    void dismiss();

    void onError(String errorCode, String errorMsg);

    void onResult(Map<String, String> map);
}
