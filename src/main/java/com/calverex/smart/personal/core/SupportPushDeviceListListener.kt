/*
 * Passes ArrayList-typed push device results from the network layer unchanged to a listener that
 * expects a List. If the listener is null, the results are discarded.
 */
package com.calverex.smart.personal.core

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.bean.LinePushDeviceBean

/**
 * The listener is a public val, so callers can read back the wrapped target.
 */
class SupportPushDeviceListListener(val listener: Business.ResultListener<List<LinePushDeviceBean>>?) :
    Business.ResultListener<ArrayList<LinePushDeviceBean>> {
    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: java.util.ArrayList<LinePushDeviceBean>?,
        apiName: String?
    ) {
        listener?.onFailure(bizResponse, bizResult, apiName)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: java.util.ArrayList<LinePushDeviceBean>?,
        apiName: String?
    ) {
        listener?.onSuccess(bizResponse, bizResult, apiName)
    }
}
