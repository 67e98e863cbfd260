/*
 * Backs the settings screen with logout, country-list and timezone loading. Logout runs from a
 * confirm dialog through a server request to local cleanup: activities are finished and
 * openFlashActivity is called on the caller's thread, then session data is cleared on a new
 * thread. Country and timezone data arrive through SDK callbacks and are published to
 * countryListData and timezoneData, which the screen reads through the getters. The country list
 * falls back to a bundled list from AppUtil when the remote list is not requested or the request
 * fails.
 */
package com.solvivik.smart.user.settings.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.solvivik.module.user.R;
import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.api.UserRequestApi;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.CountryBean;
import com.solvivik.smart.bean.TimeZoneBean;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.tuya.api.SocketBusiness;
import com.solvivik.smart.tuya.user.TuyaUserRequestApi;
import com.solvivik.smart.tuya.utils.LoadingUtil;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LocationUtil;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.chat.HeartBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingViewModel extends BaseViewModel {
    private MutableLiveData<String> timezoneData = new MutableLiveData<>();
    private MutableLiveData<List<CountryBean>> countryListData = new MutableLiveData<>();


    /**
     * Used in this class only by requestLogout.
     */
    private UserRequestApi userApi = new TuyaUserRequestApi();

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Cancel does nothing; only confirm leads to the logout request.
     */
    public void showLogoutDialog(final AppCompatActivity activity) {
        DialogUtil.showConfirmDialog(activity, activity.getString(R.string.thing_warm_tips), activity.getString(
                R.string.mf_user_log_out_tip), new DialogOnListener() {
            @Override
            public void onConfirm() {
                requestLogout(activity);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    public void loadCountryList(final Context context) {
        // Only when the localized default-country string equals this literal is the list fetched
        // from the SDK; any other value posts the bundled list right away.
        if (context.getString(R.string.mf_common_default_country).equals("中国")) {
            // The String class argument asks for the raw JSON text, which is parsed below with
            // org.json.
            ThingHomeSdk.getRequestInstance().requestWithApiNameWithoutSession("tuya.m.country.list", "1.0", null, String.class, new IThingDataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // An empty array posts nothing, so observers keep their previous value; a
                        // missing a, n or c key throws, is only printed, and also posts nothing.
                        if (jsonArray.length() > 0) {
                            List<CountryBean> countryList = new ArrayList<CountryBean>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                CountryBean countryBean = new CountryBean();
                                countryBean.setCountryCode(jsonObject.getString("a"));
                                countryBean.setCountryName(jsonObject.getString("n"));
                                countryBean.setPhoneCode(jsonObject.getString("c"));
                                // The p key is optional; entries without it keep the bean's
                                // default matching string.
                                if (jsonObject.has("p")) {
                                    countryBean.setMatchingStr(jsonObject.getString("p"));
                                }
                                countryList.add(countryBean);
                            }
                            countryListData.postValue(countryList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // A request failure falls back to the bundled list, unlike a parse failure
                    // above.
                    countryListData.postValue(AppUtil.loadCountries(getApplication()));
                }
            });
        } else {
            countryListData.postValue(AppUtil.loadCountries(getApplication()));
        }
    }

    public MutableLiveData<List<CountryBean>> getCountryListData() {
        return countryListData;
    }

    /**
     * Fetches the timezone list for the coordinates LocationUtil currently holds and picks the
     * display name for the user's timezone id.
     */
    public void loadTimezone(User user) {
        LocationUtil util = LocationUtil.getInstance();
        SocketBusiness socketBusiness = new SocketBusiness();
        socketBusiness.getTimezoneList(util.longitude, util.latitude, new Business.ResultListener<Object>() {
            // A failure posts nothing, so timezoneData keeps its previous value.
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                // A null response posts nothing.
                if (businessResponse != null) {
                    String result = businessResponse.getResult();
                    if (result != null) {
                        // fastjson maps each array element to a TimeZoneBean.
                        List<TimeZoneBean> data = JSON.parseArray(result, TimeZoneBean.class);
                        if (data != null && data.size() > 0) {
                            // Shows the display name of the entry whose id matches the user's. If
                            // the list has entries but none match, the raw timezone id is shown.
                            for (TimeZoneBean bean : data) {
                                if (bean.getTimezoneId().equals(user.getTimezoneId())) {
                                    // These branches use setValue, not postValue, so this callback
                                    // has to arrive on the main thread.
                                    timezoneData.setValue(bean.getDisplay());
                                    return;
                                }
                            }
                            timezoneData.setValue(user.getTimezoneId());
                        } else {
                            timezoneData.setValue(user.getTimezoneId());
                        }
                    } else {
                        // With no result text the raw timezone id is shown.
                        timezoneData.setValue(user.getTimezoneId());
                    }
                }
            }
        });
    }

    public MutableLiveData<String> getTimezoneData() {
        return timezoneData;
    }

    /**
     * The UI steps run first on the calling thread; the SDK and preference cleanup then runs on
     * its own thread and uses the application context, since the activity has already been asked
     * to finish.
     */
    private void logout(Activity activity) {
        AppManager.getInstance().finishAllActivities();
        NavigationUtil.openFlashActivity();
        HeartBeat.getInstance().stop();
        new Thread(() -> {
            Constants.categoryId = "";
            Constants.categoryName = "";
            ThingHomeSdk.getUserInstance().removeUser();
            // home_id is reset to -1 and the stored password is blanked rather than removed; only
            // the uid key is removed.
            SharedPreferenceUtil.getInstance().put("home_id", -1L);
            SharedPreferenceUtil.getInstance().put("AccountPassword", "");
            SharedPreferenceUtil.getInstance().remove(Constant.uid);
            ThingWrapper.onLogout(activity.getApplicationContext());
        }).start();
    }

    /**
     * Shows a loading indicator and sends the logout request; logout runs only on success, while
     * on error the message is toasted and no local data is cleared.
     */
    public void requestLogout(Activity activity) {
        LoadingUtil.showLoading(activity);
        userApi.request(new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingUtil.hideLoading();
                logout(activity);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorMsg);
                LoadingUtil.hideLoading();
            }
        });
    }
}
