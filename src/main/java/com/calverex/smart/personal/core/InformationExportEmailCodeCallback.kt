/*
 * Connects a captcha check to the email-code request. A passed check sends its result map and the
 * email on to getEmailCodeByTicket, and a failed check reports failure to the listener.
 */
package com.calverex.smart.personal.core

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.login.captcha.api.VerifyCaptchaCallback

class InformationExportEmailCodeCallback(
    private val impl: PersonalPrivacyCoreImpl,
    private val email: String,
    private val listener: Business.ResultListener<Boolean>?,
    private val dismissAction: () -> Unit
) : VerifyCaptchaCallback {
    override fun dismiss() {
        dismissAction()
    }

    override fun onError(errorCode: String, errorMsg: String) {
        val response = BusinessResponse()
        response.errorCode = errorCode
        response.errorMsg = errorMsg
        // The failure carries false as its result and an empty API name, because no business API
        // was called on this path.
        listener?.onFailure(response, false, "")
    }

    override fun onResult(map: Map<String, String>) {
        impl.business.getEmailCodeByTicket(email, map, listener)
    }
}
