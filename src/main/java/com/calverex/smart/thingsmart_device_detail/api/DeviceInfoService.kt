/*
 * Wraps device-detail, migration and common-manager lookups behind IResultCallback. Each override
 * forwards one manager call, relays a failure as errorCode and errorMsg, and passes a success
 * result on unchanged, null included. The three managers are fetched once, when the instance is
 * built, and onDestroy releases them together. The third-control path is the one exception:
 * getThirdControlListForTTT converts the fetched list with transferThirdControlBeanTTT, then
 * filters it per device with getSupportTTTList before calling back.
 */
package com.calverex.smart.thingsmart_device_detail.api

import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.common.IDeviceCommonManager
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean
import com.calverex.smart.device.group.IDeviceDetailManager
import com.calverex.smart.device.migration.IDeviceMigrationManager
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.api.bean.ThirdControlTTTBean
import com.calverex.smart.thingsmart_device_detail.domain.R
import com.calverex.stencil.app.Wgine
import java.util.Locale

class DeviceInfoService : IDeviceInfoService {

    /**
     * Read from the DeviceBusinessDataManager singleton at construction and shared by the
     * instruction, share, remote-control, mall and third-control queries, so every call on this
     * instance goes through the same manager.
     */
    private val deviceDetailManager: IDeviceDetailManager =
        DeviceBusinessDataManager.getInstance().deviceDetailManager
    /**
     * Used only by getServiceAgreement.
     */
    private val commonManager: IDeviceCommonManager =
        DeviceBusinessDataManager.getInstance().commonManager
    /**
     * Serves getMigrationDeviceState and queryGatewayEnable.
     */
    private val deviceMigrationManager: IDeviceMigrationManager =
        DeviceBusinessDataManager.getInstance().migrationManager

    /**
     * The product is identified by pid, not device id. If bizResponse is null on failure, the
     * callback receives onError(null, null).
     */
    override fun queryShowInstruction(
        pid: String,
        callback: IResultCallback<InstructionBean>
    ) {
        deviceDetailManager.isContainProductSpecification(
            pid,
            object : Business.ResultListener<InstructionBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: InstructionBean?,
                    apiName: String?
                ) {
                    callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: InstructionBean?,
                    apiName: String?
                ) {
                    callback.onSuccess(bizResult)
                }
            })
    }

    /**
     * The Int result is forwarded without interpretation; its meaning is set entirely by
     * isSupportShareByDeviceId.
     */
    override fun checkDeviceSupportShare(devId: String, callback: IResultCallback<Int>) {
        deviceDetailManager.isSupportShareByDeviceId(devId,
            object : Business.ResultListener<Int> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Int?,
                    apiName: String?
                ) {
                    callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Int?,
                    apiName: String?
                ) {
                    callback.onSuccess(bizResult)
                }
            })
    }

    /**
     * Same relay pattern; a null Boolean on success reaches the callback as null, not as false.
     */
    override fun checkSupportRemoteControl(devId: String, callback: IResultCallback<Boolean>) {
        deviceDetailManager.isSupportRemoteControlByDeviceId(devId,
            object : Business.ResultListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    callback.onSuccess(bizResult)
                }

            })
    }

    /**
     * site and pid are handed to isSupportMall in that order.
     */
    override fun querySupportRecommendGoods(
        site: String,
        pid: String,
        callback: IResultCallback<RecommendGoodsBean>
    ) {
        deviceDetailManager.isSupportMall(
            site, pid,
            object : Business.ResultListener<RecommendGoodsBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: RecommendGoodsBean?,
                    apiName: String?
                ) {
                    callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: RecommendGoodsBean?,
                    apiName: String?
                ) {
                    callback.onSuccess(bizResult)
                }

            })
    }

    /**
     * gwId goes straight to getMigratedGwState, and the map may be null even on success.
     */
    override fun getMigrationDeviceState(gwId: String, callback: IResultCallback<Map<String, Any>>) {
        deviceMigrationManager.getMigratedGwState(gwId,
            object : Business.ResultListener<Map<String, Any>> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Map<String, Any>?,
                    apiName: String?
                ) {
                    callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Map<String, Any>?,
                    apiName: String?
                ) {
                    callback.onSuccess(bizResult)
                }

            })
    }

    /**
     * TangThing 打屏项目数据和传到原生层的数据结构，数据字段不统一
     * 这里做转化
     */
    internal fun transferThirdControlBeanTTT(thirdControlInnerBeans: ArrayList<ThirdControlInnerBean>?): ArrayList<ThirdControlTTTBean> {
        // Created before the try so the null-input branch can return it; the catch returns a fresh
        // empty list instead, dropping entries already converted.
        val result = ArrayList<ThirdControlTTTBean>()
        try {
            if (null == thirdControlInnerBeans) {
                return result
            }

            for (thirdControlInnerBean in thirdControlInnerBeans) {
                // 跳过 id 为 13 的条目
                if (13 == thirdControlInnerBean.id) continue

                // Field names differ between the two beans: iconV2 becomes iconUrl and remark
                // becomes name. attributeSign is copied as-is because getSupportTTTList uses it as
                // a bit index.
                val thirdControlTTTBean = ThirdControlTTTBean().apply {
                    this.attributeKey = thirdControlInnerBean.attributeKey
                    this.attributeSign = thirdControlInnerBean.attributeSign
                    this.iconUrl = thirdControlInnerBean.iconV2
                    this.name = thirdControlInnerBean.remark
                    this.id = thirdControlInnerBean.id
                }
                // Comparing with true treats anything but true, null included, as false, which
                // leaves the URL untouched.
                thirdControlTTTBean.url =
                    if (true == thirdControlInnerBean.isIsNeedDeal) {
                        // appendQueryParameter adds to whatever query the URL already has, so a
                        // URL ending in ?a=1 becomes ?a=1&clientId=…&appId=…&homeId=…&lang=…, with
                        // values URL-encoded.
                        val uriBuilder = Uri.parse(thirdControlInnerBean.url).buildUpon()
                        // appId comes from an integer resource rendered in decimal. homeId falls
                        // back to 0 when no AbsRelationService is registered or getCurrentGid
                        // returns null, so the parameter is always present. lang is the default
                        // locale's language code, such as en.
                        uriBuilder.appendQueryParameter(
                            "clientId",
                            Wgine.appId
                        )
                            .appendQueryParameter(
                                "appId",
                                MicroContext.getApplication()
                                    .resources.getInteger(R.integer.appId).toString()
                            )
                            .appendQueryParameter(
                                "homeId",
                                ((MicroServiceManager.getInstance()
                                    .findServiceByInterface(AbsRelationService::class.java.name) as AbsRelationService?)?.getCurrentGid()
                                    ?: 0L).toString()
                            )
                            .appendQueryParameter("lang", Locale.getDefault().language)
                        uriBuilder.build().toString()
                    } else {
                        thirdControlInnerBean.url
                    }
                // The whole inner bean is serialized with fastjson and parsed back. This way json
                // holds every property fastjson writes, including ones not copied above, as a
                // mutable map.
                thirdControlTTTBean.json = JSON.parseObject(JSON.toJSONString(thirdControlInnerBean)).toMutableMap()
                result.add(thirdControlTTTBean)
            }
            return result
        } catch (e: Exception) {
            // Any exception, whether from URI building, resource lookup or JSON conversion,
            // empties the whole result rather than skipping one entry.
            return ArrayList<ThirdControlTTTBean>()
        }
    }

    /**
     * 仅保留设备属性中对应位已开启的条目
     */
    internal fun getSupportTTTList(
        devId: String,
        thirdControlBeans: ArrayList<ThirdControlTTTBean>
    ): List<ThirdControlTTTBean> {
        val newList = mutableListOf<ThirdControlTTTBean>()
        val deviceBean: DeviceBean? =
            BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(devId)
        // With no cached DeviceBean for devId the loop never runs, and an empty list is returned.
        deviceBean?.let {
            for (thirdControlTTTBean in thirdControlBeans) {
                // Example with attribute 10 (binary 1010): a sign of 1 tests 1L shl 1 = 2, and 10
                // and 2 = 2, so the entry is kept; a sign of 2 tests 4, and 10 and 4 = 0, so it is
                // dropped. Kotlin's Long shl uses only the low six bits of the count, so a sign of
                // 64 tests bit 0.
                if (deviceBean.getAttribute() and (1L shl thirdControlTTTBean.attributeSign) != 0L) {
                    newList.add(thirdControlTTTBean)
                }
            }
        }
        return newList
    }

    override fun getThirdControlListForTTT(
        devId: String,
        callback: IResultCallback<List<ThirdControlTTTBean>>
    ) {
        // getThirdControlList takes no device id; devId is used only afterwards, for filtering.
        deviceDetailManager.getThirdControlList(object :
            Business.ResultListener<ArrayList<ThirdControlInnerBean>> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: ArrayList<ThirdControlInnerBean>?,
                apiName: String?
            ) {
                callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: ArrayList<ThirdControlInnerBean>?,
                apiName: String?
            ) {
                // A null bizResult becomes an empty list in transferThirdControlBeanTTT, so this
                // success path always delivers a non-null list, possibly empty.
                val thiredControlTTTBeans = transferThirdControlBeanTTT(bizResult)
                callback.onSuccess(getSupportTTTList(devId, thiredControlTTTBeans))
            }

        })
    }

    /**
     * The callback's type allows null, and bizResult is passed on without checking.
     */
    override fun getServiceAgreement(callback: IResultCallback<JSONObject?>) {
        commonManager.getServiceAgreement(object : Business.ResultListener<JSONObject>{
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) {
                callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) {
                callback.onSuccess(bizResult)
            }

        })
    }

    /**
     * Reports whether gwId supports migration, exactly as isSupportedMigrationWithGwId returns it.
     */
    override fun queryGatewayEnable(gwId: String, callback: IResultCallback<Boolean>) {
        deviceMigrationManager.isSupportedMigrationWithGwId(gwId, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                callback.onSuccess(bizResult)
            }
        })
    }

    /**
     * Calls onDestroy on each manager in turn; the fields still reference them afterwards.
     */
    override fun onDestroy() {
        deviceDetailManager.onDestroy()
        deviceMigrationManager.onDestroy()
        commonManager.onDestroy()
    }
}
