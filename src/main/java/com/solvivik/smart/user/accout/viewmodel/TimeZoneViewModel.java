/*
 * Supplies the timezone picker. requestTimeZones asks SocketBusiness for the list near the current
 * location and publishes it on timeZoneList. It falls back to the bundled timezones XML resource
 * when the call fails or returns nothing usable. updateTimeZone sends the chosen id to the SDK
 * user and posts the outcome on updateResult. Both LiveData fields are public and are also
 * returned by getters.
 */
package com.solvivik.smart.user.accout.viewmodel;

import android.app.Application;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.module.user.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.TimeZoneBean;
import com.solvivik.smart.tuya.api.SocketBusiness;
import com.solvivik.smart.utils.LocationUtil;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneViewModel extends BaseViewModel {
    private ArrayList<TimeZoneBean> timeZones = new ArrayList<>();
    public MutableLiveData<List<TimeZoneBean>> timeZoneList = new MutableLiveData<>();
    public MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    private SocketBusiness socketBusiness = new SocketBusiness();


    public TimeZoneViewModel(@NonNull Application application) {
        super(application);

    }


    /**
     * Steps through the pull parser one event at a time and turns each timezone start tag into a
     * bean. The list is published only after END_DOCUMENT, so an exception part-way leaves
     * timeZoneList unchanged and only prints the trace.
     */
    private void loadTimeZonesFromXml() {
        XmlResourceParser parser = null;
        try {
            List<TimeZoneBean> timeZoneBeans = new ArrayList<>();

            // 使用 getResources().getXml() 方法加载 XML 文件
            parser = getApplication().getResources().getXml(R.xml.timezones);

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("timezone")) {
                        // Attributes are read by position, not by name. Index 1 is passed first
                        // and index 0 second, so reordering the attributes in the XML swaps the
                        // constructor arguments.
                        TimeZoneBean timeZoneBean = new TimeZoneBean(parser.getAttributeValue(1), parser.getAttributeValue(0));
                        timeZoneBeans.add(timeZoneBean);
                    }
                }
                // next() must run for every event, including ignored ones, or the loop would never
                // reach END_DOCUMENT.
                parser.next();
            }
            timeZoneList.setValue(timeZoneBeans);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The parser is closed whether parsing finished or threw.
            if (parser != null) {
                parser.close();
            }
        }
    }

    public MutableLiveData<List<TimeZoneBean>> getTimeZoneList() {
        return timeZoneList;
    }


    public ArrayList<TimeZoneBean> getTimeZones() {
        return timeZones;
    }


    public MutableLiveData<Boolean> getUpdateResult() {
        return updateResult;
    }


    /**
     * 请求时区列表
     */
    public void requestTimeZones() {
        LocationUtil instance = LocationUtil.getInstance();
        showLoading();
        socketBusiness.getTimezoneList(instance.longitude, instance.latitude, new Business.ResultListener<Object>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object apiResponse, String exception) {
                // Loading ends before the fallback runs, so the XML parse happens after the
                // indicator is cleared.
                notifyLoadingSuccessAsync();
                loadTimeZonesFromXml();

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object apiResponse, String exception) {
                notifyLoadingSuccessAsync();
                // Three cases fall back to the XML list: no response, a null result string, or a
                // parse that yields null or an empty list. Only a non-empty parsed list is
                // published directly.
                if (bizResponse != null) {
                    String result = bizResponse.getResult();
                    if (result != null) {
                        List<TimeZoneBean> timeZoneBeanList = JSON.parseArray(result, TimeZoneBean.class);
                        if (timeZoneBeanList != null && timeZoneBeanList.size() > 0) {
                            timeZoneList.setValue(timeZoneBeanList);
                        } else {
                            loadTimeZonesFromXml();
                        }
                    } else {
                        loadTimeZonesFromXml();
                    }
                } else {
                    loadTimeZonesFromXml();

                }
            }
        });
    }

    /**
     * 更新时区
     */
    public void updateTimeZone(String timeZoneId) {
        ThingHomeSdk.getUserInstance().updateTimeZone(timeZoneId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // On error false is posted and then the SDK message is toasted; success only posts
                // true.
                updateResult.setValue(false);
                showToast(error);
            }

            @Override
            public void onSuccess() {
                updateResult.setValue(true);
            }
        });
    }
}
