/*
 * Adapts a listener that expects a List of LinePushDeviceBean to the ArrayList-typed
 * ResultListener the network layer calls. Each callback is passed on with its arguments unchanged.
 */
package com.calverex.smart.personal.core

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.bean.LinePushDeviceBean

/**
 * The wrapped listener may be null, and then every success and failure is dropped without notice.
 */
class CheckedPushDeviceListListener(private val listener: Business.ResultListener<List<LinePushDeviceBean>>?) :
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
