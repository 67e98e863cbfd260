/*
 * Backs the account screens. It sends profile, temperature-unit, timezone, country-list and
 * account-cancel requests through the SDK or Retrofit, and reports each outcome on its own
 * LiveData, which the getters expose for observation. Several calls bracket the request with
 * showLoading and notifyLoadingSuccessAsync from BaseViewModel. After a nickname or avatar change,
 * saveUserInfo writes the stored UserBean, notifies the manager's observers and then asks the SDK
 * to refresh the user, whose result lands on updateResult. Country and timezone lists come from
 * remote calls, with a fallback to local data or to the raw id.
 */
package com.solvivik.smart.user.accout.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.enums.TempUnitEnum;
import com.solvivik.module.user.R;
import com.solvivik.smart.apibean.AppUserinfoUpdateVo;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.CountryBean;
import com.solvivik.smart.bean.MyFeUserInfoBean;
import com.solvivik.smart.bean.TimeZoneBean;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.dao.DaoStore;
import com.solvivik.smart.tuya.api.SocketBusiness;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.LocationUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountViewModel extends BaseViewModel {
    /**
     * Set only by fetchTimeZoneDisplay, with either a matching display string or the user's raw
     * timezone id.
     */
    private MutableLiveData<String> timeZone = new MutableLiveData<>();
    /**
     * Package-private, because NickNameRequestListener in this package sets it directly.
     */
    MutableLiveData<String> nickName = new MutableLiveData<>();//昵称返回结果
    private MutableLiveData<String> avatarResult = new MutableLiveData<>();//修改头像返回结果
    private MutableLiveData<Integer> tempUnit = new MutableLiveData<>();//设置单位返回结果
    private MutableLiveData<Boolean> cancelAccountResult = new MutableLiveData<>();//注销账号返回结果
    private MutableLiveData<MyFeUserInfoBean> userInfo = new MutableLiveData<>();//用户信息
    /**
     * Receives true or false from updateUserInfoFromSdk, so it also fires at the end of every
     * saveUserInfo chain.
     */
    private MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    /**
     * Filled by loadCountryList from either the remote list or the bundled one.
     */
    private MutableLiveData<List<CountryBean>> countryList = new MutableLiveData<>();

    public AccountViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The local copy is written and observers are notified before the SDK refresh starts.
     * Observers therefore see the new name and head image at once, while updateResult reports the
     * refresh later.
     */
    private void saveUserInfo(String nickName, String head) {
        UserBean userBean = getUserBean();
        userBean.setNickName(nickName);
        userBean.setHeadImg(head);
        saveUserBean(userBean);
        TuyaApiManager.getInstance().notifyObservers();
        updateUserInfoFromSdk();
    }

    /**
     * Each outcome sets cancelAccountResult: true after a success toast, false after the SDK's
     * error text is toasted.
     */
    public void cancelAccount(Context context) {
        ThingHomeSdk.getUserInstance().cancelAccount(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                showToast(error);
                DaoStore.getInstance().getDaoSession().clear();
                cancelAccountResult.setValue(false);
            }

            @Override
            public void onSuccess() {
                showToast(context.getString(R.string.success));
                cancelAccountResult.setValue(true);
            }
        });
    }


    /**
     * 设置温度单位
     */
    public void setTempUnit(int i) {
        showLoading();
        // Only 0 selects Celsius; any other value selects Fahrenheit, e.g. setTempUnit(1) and
        // setTempUnit(2) both pick Fahrenheit.
        ThingHomeSdk.getUserInstance()
                .setTempUnit(i == 0 ? TempUnitEnum.Celsius : TempUnitEnum.Fahrenheit, new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        showToast(s1);
                        // -1 signals failure to tempUnit observers. The other observers are still
                        // notified and loading is ended, just as on success.
                        tempUnit.setValue(-1);
                        TuyaApiManager.getInstance().notifyObservers();
                        notifyLoadingSuccessAsync();
                    }

                    @Override
                    public void onSuccess() {
                        // The type is saved under the "unit" key first, so the stored preference
                        // already holds it when tempUnit and the observers fire.
                        SharedPreferenceUtil.getInstance().put("unit",
                                (i == 0 ? TempUnitEnum.Celsius : TempUnitEnum.Fahrenheit).getType());
                        tempUnit.setValue((i == 0 ? TempUnitEnum.Celsius : TempUnitEnum.Fahrenheit).getType());
                        TuyaApiManager.getInstance().notifyObservers();
                        notifyLoadingSuccessAsync();
                    }
                });
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        // The uid comes from the SDK's signed-in user when there is one, else from the uid saved
        // in preferences.
        String uid = user != null ? user.getUid() : SharedPreferenceUtil.getInstance().get(Constant.uid, "");
        RetrofitUtil.getApiService().getUserInfo(uid).enqueue(new Callback<BaseResponse<MyFeUserInfoBean>>() {

            @Override
            public void onResponse(@NotNull Call<BaseResponse<MyFeUserInfoBean>> call, @NotNull Response<BaseResponse<MyFeUserInfoBean>> response) {
                // Only a body with data updates userInfo. An empty body or a failed call leaves
                // the last value in place.
                if (response.body() != null && response.body().getData() != null) {
                    userInfo.setValue(response.body().getData());
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<MyFeUserInfoBean>> call, @NotNull Throwable t) {

            }
        });
    }


    public void loadCountryList(Context context) {
        // The remote list is requested only when the localized default-country string equals the
        // literal checked here. Any other locale posts the bundled list from
        // AppUtil.loadCountries.
        if (context.getString(R.string.mf_common_default_country).equals("中国")) {
            ThingHomeSdk.getRequestInstance().requestWithApiNameWithoutSession("tuya.m.country.list", "1.0", null, String.class, new IThingDataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONArray countryJsonArray = new JSONArray(result);
                        // An empty array posts nothing, and in that case the bundled list is not
                        // used either.
                        if (countryJsonArray.length() > 0) {
                            List<CountryBean> countryBeans = new ArrayList<>();

                            for (int i = 0; i < countryJsonArray.length(); i++) {
                                JSONObject countryJsonObject = countryJsonArray.getJSONObject(i);
                                CountryBean countryBean = new CountryBean();
                                // Keys a, n and c are required. A missing one throws
                                // JSONException, the catch below prints it, and no list is posted.
                                countryBean.setCountryCode(countryJsonObject.getString("a"));
                                countryBean.setCountryName(countryJsonObject.getString("n"));
                                countryBean.setPhoneCode(countryJsonObject.getString("c"));

                                // p is optional and fills the matching string only when present.
                                if (countryJsonObject.has("p")) {
                                    countryBean.setMatchingStr(countryJsonObject.getString("p"));
                                }

                                countryBeans.add(countryBean);
                            }
                            // postValue lets this callback deliver the list from any thread.
                            countryList.postValue(countryBeans);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // On an SDK error the bundled list is posted instead.
                    countryList.postValue(AppUtil.loadCountries(getApplication()));
                }
            });
        } else {
            countryList.postValue(AppUtil.loadCountries(getApplication()));
        }
    }


    public MutableLiveData<Boolean> getUpdateResult() {
        return updateResult;
    }

    public MutableLiveData<Boolean> getCancelAccountResult() {
        return cancelAccountResult;
    }

    public MutableLiveData<List<CountryBean>> getCountryList() {
        return countryList;
    }

    public MutableLiveData<String> getTimeZone() {
        return timeZone;
    }

    public MutableLiveData<String> getAvatarResult() {
        return avatarResult;
    }

    public MutableLiveData<String> getNickName() {
        return nickName;
    }

    public MutableLiveData<Integer> getTempUnit() {
        return tempUnit;
    }

    public MutableLiveData<MyFeUserInfoBean> getUserInfo() {
        return userInfo;
    }

    /**
     * On success observers receive the new name before it is saved locally together with the
     * current head picture from getUser().
     */
    public void updateNickName(String nickName) {
        showLoading();
        ThingHomeSdk.getUserInstance().updateNickName(nickName, new IReNickNameCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // Loading is ended in both callbacks before anything else. An error only toasts
                // the SDK message, and the name LiveData is left untouched.
                notifyLoadingSuccessAsync();
                AccountViewModel.this.showToast(errorMsg);
            }

            @Override
            public void onSuccess() {
                notifyLoadingSuccessAsync();
                showToast(getString(R.string.mf_user_update_success));
                AccountViewModel.this.nickName.setValue(nickName);
                // getUser() must return a user here. Its current head picture is kept while the
                // name is replaced.
                saveUserInfo(nickName, getUser().getHeadPic());
            }
        });
    }

    /**
     * Asks the SDK to refresh its copy of the user and posts true or false to updateResult. It
     * runs after every local profile save and can also be called on its own.
     */
    public void updateUserInfoFromSdk() {
        ThingHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                updateResult.postValue(false);
            }

            @Override
            public void onSuccess() {
                updateResult.postValue(true);
            }
        });
    }


    /**
     * url is a local file path wrapped in a File for upload. On success both name and head picture
     * are read again from getUser() before saving.
     */
    public void uploadAvatar(String url) {
        showLoading();
        ThingHomeSdk.getUserInstance().uploadUserAvatar(new File(url), new IBooleanCallback() {
            @Override
            public void onError(String code, String error) {
                showToast(error);
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onSuccess() {
                // avatarResult only ever carries the literal "success" and gets nothing on error,
                // so any emission means the upload succeeded.
                avatarResult.setValue("success");
                notifyLoadingSuccessAsync();
                saveUserInfo(getUser().getNickName(), getUser().getHeadPic());
            }
        });
    }

    /**
     * Reports only through toasts and a log line, and changes no LiveData. A null body toasts the
     * HTTP message, a body without data toasts the server message, and returned data is just
     * logged.
     */
    public void updateUserInfoRemote(AppUserinfoUpdateVo bean) {

        RetrofitUtil.getApiService().updateUserInfo(bean).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                if (response.body() == null) {
                    showToast(response.message());
                    return;
                }
                if (response.body().getData() == null) {
                    showToast(response.body().getMsg());
                } else {
                    //修改成功.......
                    LogUtils.w("tag", "data==" + response.body().getData());
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                // A network failure toasts the exception message.
                showToast(t.getMessage());

            }
        });

    }

    /**
     * Turns the user's timezone id into a display string using the list for the current location.
     * Failure or a null response leave timeZone unchanged; a null or empty result or no match falls
     * back to the raw id.
     */
    public void fetchTimeZoneDisplay(User user) {
        LocationUtil instance = LocationUtil.getInstance();
        SocketBusiness socketBusiness = new SocketBusiness();
        // Sends whatever longitude and latitude the LocationUtil fields hold at call time.
        socketBusiness.getTimezoneList(instance.longitude, instance.latitude, new Business.ResultListener<Object>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object apiResponse, String exception) {
            }

            public void onSuccess(BusinessResponse bizResponse, Object apiResponse, String exception) {
                if (bizResponse == null) {
                    return;
                }
                String result = bizResponse.getResult();
                if (result == null) {
                    timeZone.setValue(user.getTimezoneId());
                    return;
                }
                // fastjson maps each array element onto a TimeZoneBean.
                List<TimeZoneBean> timeZoneBeans = JSON.parseArray(result, TimeZoneBean.class);
                if (timeZoneBeans == null || timeZoneBeans.size() <= 0) {
                    timeZone.setValue(user.getTimezoneId());
                    return;
                }
                //查找tuyaAccount 中返回的时区id
                for (TimeZoneBean timeZoneBean : timeZoneBeans) {
                    // The first match wins. For example, a user id Europe/Paris and an entry with
                    // that id and display "GMT+01:00 Paris" set timeZone to "GMT+01:00 Paris".
                    if (timeZoneBean.getTimezoneId().equals(user.getTimezoneId())) {
                        //找到对应的timeZoneId，并返回相应的显示字符串
                        timeZone.setValue(timeZoneBean.getDisplay());
                        return;
                    }
                }
                timeZone.setValue(user.getTimezoneId());
            }
        });
    }

}
