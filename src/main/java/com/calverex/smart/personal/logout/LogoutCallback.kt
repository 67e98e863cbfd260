/*
 * Handles the outcome of a logout. Both outcomes first hide the full-page loading view. On error,
 * a tip is shown for the code and message. On success, other activities are closed,
 * LoginHelper.onLogout is called and the login screen is opened through the login event service
 * when that service is found.
 */
package com.calverex.smart.personal.logout

import android.content.Context
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.stencil.app.Constant
import com.calverex.stencil.utils.LoginHelper

/**
 * Logout callback
 *
 */
internal class LogoutCallback(val mContext: Context?) : ILogoutCallback {
    override fun onError(errorCode: String, errorMsg: String) {
        ProgressUtils.hideLoadingViewFullPage()
        NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMsg)
    }

    override fun onSuccess() {
        ProgressUtils.hideLoadingViewFullPage()

        Constant.finishOtherActivity()
        // LoginHelper receives the application rather than mContext, and mContext may be null.
        LoginHelper.onLogout(ThingSdk.getApplication())
        val eventRouteService =
            MicroContext.getServiceManager().findServiceByInterface(
                AbsLoginEventService::class.java.name
            ) as AbsLoginEventService?
        eventRouteService?.goLogin(mContext, null)
    }
}
