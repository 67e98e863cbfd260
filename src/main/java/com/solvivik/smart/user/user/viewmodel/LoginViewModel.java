/*
 * Drives the account screens: login, registration, verification codes, tourist sign-in and the
 * country picker. Each account action puts its fields into a map and hands it to one of the
 * UserRequestApi verb methods, then reports back through LiveData fields and toasts. A successful
 * login builds a UserBean, syncs it to the backend, and then loads the user record and the app
 * menu whether or not that sync worked. Tourist sign-in chains registration, home creation,
 * navigation and the same sync. The country list is grouped by letter with header rows, and a
 * single 60-second timer drives the resend countdown.
 */
package com.solvivik.smart.user.user.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.solvivik.module.user.R;
import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.api.UserRequestApi;
import com.solvivik.smart.apibean.UserInfoVo;
import com.solvivik.smart.base.BaseStringResponseCallback;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.CountryBean;
import com.solvivik.smart.bean.CountryHeadHelp;
import com.solvivik.smart.bean.MyFeUserInfoBean;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.tuya.user.TuyaUserRequestApi;
import com.solvivik.smart.user.FlashActivity;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StringUtil;
import com.solvivik.smart.utils.SystemUtil;
import com.solvivik.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户登录模块 ViewModel
 * 负责处理用户登录、注册、验证码等业务逻辑
 */
public class LoginViewModel extends BaseViewModel {

    /**
     * Flat list of header rows and country rows, rebuilt by buildCountryIndex. Countries whose
     * initial is not A–Z sit at the front with no header.
     */
    private List<CountryHeadHelp> countryList = new ArrayList<>();
    /**
     * One list instance, cleared on every filterCountries call and then posted again.
     */
    private List<CountryHeadHelp> filteredCountries = new ArrayList<>();
    /**
     * Maps a letter to the position of its header row. Positions are counted only over the letter
     * groups, starting at zero.
     */
    private Map<String, Integer> letterIndexMap = new HashMap<>();

    private MutableLiveData<Boolean> menuLoadedLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CountryHeadHelp>> filteredCountryListLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> needsVerifyLiveData = new MutableLiveData<>();
    /**
     * Package-private so the nested login callbacks can set it. A null value means the last login
     * or registration attempt failed.
     */
    MutableLiveData<User> userLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CountryHeadHelp>> countryListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<AppMenuBean>> appMenuLiveData = new MutableLiveData<>();
    private MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> countdownLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> verifyResultLiveData = new MutableLiveData<>();
    private MutableLiveData<String> loginCodeLiveData = new MutableLiveData<>();

    /**
     * Each account action goes through a different verb method of this object. For example,
     * password login uses requestPut and registration uses requestPost.
     */
    UserRequestApi userRequestApi = new TuyaUserRequestApi();
    /**
     * Holds the message from the most recent failed register, verify or code request. Success
     * paths never clear it, so it can be stale.
     */
    public String errorMessage = "";

    public LoginViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
    }

    public MutableLiveData<User> getUserLiveData() {
        return userLiveData;
    }

    public MutableLiveData<Boolean> getNeedsVerifyLiveData() {
        return needsVerifyLiveData;
    }

    public MutableLiveData<Boolean> getMenuLoadedLiveData() {
        return menuLoadedLiveData;
    }

    public MutableLiveData<List<AppMenuBean>> getAppMenuLiveData() {
        return appMenuLiveData;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public MutableLiveData<Integer> getCountdownLiveData() {
        return countdownLiveData;
    }

    public MutableLiveData<Boolean> getVerifyResultLiveData() {
        return verifyResultLiveData;
    }

    public MutableLiveData<String> getLoginCodeLiveData() {
        return loginCodeLiveData;
    }

    public List<CountryHeadHelp> getCountryList() {
        return countryList;
    }

    public Map<String, Integer> getLetterIndexMap() {
        return letterIndexMap;
    }

    public MutableLiveData<List<CountryHeadHelp>> getFilteredCountryLiveData() {
        return filteredCountryListLiveData;
    }

    /**
     * 判断是否授权
     * @param context
     * @return
     */
    public boolean isAuthorized(Context context) {
        // The flag is stored per version name. With version "2.1.0" the key is "auth_2.1.0", so an
        // update starts unauthorized until checkUserAuth stores a new result.
        String versionName = AppUtil.getAppVersion(context);
        SharedPreferenceUtil spUtil = SharedPreferenceUtil.getInstance();
        boolean isAuth = spUtil.get("auth_" + versionName, Boolean.FALSE).booleanValue();

        // Only versionCode values 7 and 6 are gated. Every other value counts as authorized even
        // when no flag is stored.
        int storedFlavor = Constants.versionCode;

        if (isAuth) {
            // 如果已验证成功 → 直接有权限
            return true;
        } else {
            // 未验证
            if (storedFlavor == 7 || storedFlavor == 6) {
                // 该版本需要授权，没有授权 → 无权限
                return false;
            } else {
                // 其他版本，无授权限制
                return true;
            }
        }
    }

    /**
     * Only writes the cached flag that isAuthorized reads. It returns early for ungated version
     * codes and for an already stored true value. A network failure stores nothing, so the next
     * call asks the server again.
     */
    public void checkUserAuth(Context context) {
        int storedFlavor = Constants.versionCode;
        if (storedFlavor != 7 && storedFlavor != 6) {
            return;
        }
        String versionName = AppUtil.getAppVersion(context);
        SharedPreferenceUtil spUtil = SharedPreferenceUtil.getInstance();
        boolean isAuth = spUtil.get("auth_" + versionName, Boolean.FALSE).booleanValue();

        if (isAuth) {
            return;
        }
        RetrofitUtil.getApiService().checkAppAudit(Constants.appKey, versionName).enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                        // A missing body or data is stored as false, which leaves the version
                        // gated and lets the next checkUserAuth call retry.
                        boolean success = false;
                        if (response.body() != null && response.body().getData() != null) {
                            success = response.body().getData();
                        }
                        SharedPreferenceUtil spUtil2 = SharedPreferenceUtil.getInstance();
                        spUtil2.put("auth_" + versionName, success);
                    }
                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                    }
                });
    }

    /**
     * 判断国家序号字母
     * @param countryBeans
     */
    private void buildCountryIndex(List<CountryBean> countryBeans) {
        // Both shared structures are cleared first, so repeated loads do not stack duplicate rows.
        countryList.clear();
        letterIndexMap.clear();
        Map<String, List<CountryBean>> letterMap = new HashMap<>();
        // One empty bucket is created per letter A–Z, so any uppercase Latin initial finds a list.
        for (int i = 0; i < 26; i++) {
            List<CountryBean> countryBeanList = new ArrayList<>();
            letterMap.put(String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)), countryBeanList);
        }
        for (int i = 0; i < countryBeans.size(); i++) {
            CountryBean countryBean = countryBeans.get(i);
            // A matching string, when present, decides the group instead of the display name.
            String countryName = countryBean.getMatchingStr() == null ? countryBean.getCountryName() : countryBean.getMatchingStr();
            String initial = countryName.substring(0, 1).toUpperCase();
            // For an initial outside A–Z, such as "É" or a digit, get returns null and add throws.
            // The catch puts that country straight into countryList, ahead of every lettered
            // group.
            try {
                letterMap.get(initial).add(countryBean);
            } catch (Exception e) {
                countryList.add(new CountryHeadHelp(countryBean));
            }
        }
        try {
            int position = 0;
            // Letters are walked in alphabetical order and empty groups are skipped. With three A
            // countries and two B countries: A maps to 0 and position ends at 4, then B maps to 4
            // and position ends at 7.
            for (int i = 0; i < 26; i++) {
                List<CountryBean> countryBeanList = letterMap.get(String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)));
                if (countryBeanList != null && !countryBeanList.isEmpty()) {
                    countryList.add(new CountryHeadHelp(true, String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i))));
                    letterIndexMap.put(String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)), position);
                    for (int j = 0; j < countryBeanList.size(); j++) {
                        countryList.add(new CountryHeadHelp(countryBeanList.get(j)));
                        position++;
                    }
                    position++;
                }
            }
        } catch (Exception e) {
            LgUtil.logInfo(e.getMessage());
        }
        // postValue is used because this runs from SDK callbacks. The posted object is the field
        // itself, so observers share the list that the next rebuild clears.
        countryListLiveData.postValue(countryList);
    }

    /**
     * The account name is saved before the request, so it persists even if login fails. The pageID
     * argument is sent under the "code" key.
     */
    public void loginByPassword(String accountName, String phoneCode, String password, String pageID, String selectedCountry, Context context) {
        SharedPreferenceUtil.getInstance().put("AccountName", accountName);
        Map<String, Object> request = new HashMap<>(3);
        request.put("CountryCode", phoneCode);
        request.put("AccountPassword", password);
        request.put("AccountName", accountName);
        request.put("code", pageID);
        userRequestApi.requestPut(request, new RequestListener<User>() {
            // The profile sync starts first and runs asynchronously, and then observers get the
            // user right away. They do not wait for the sync to finish.
            @Override
            public void onSuccess(User result) {
                UserBean userBean = buildUserBean(result, selectedCountry);
                syncUserInfo(userBean, context);
                userLiveData.setValue(result);
            }
            // Failure shows the server message and publishes null, so observers can stop any
            // waiting state.
            @Override
            public void onError(String code, String message) {
                showToast(message);
                userLiveData.setValue(null);
            }
        });
    }

    /**
     * 同步用户数据到服务器
     * @param userBean
     * @param context
     */
    public void syncUserInfo(UserBean userBean, Context context) {
        // A value that passes the mobile check loses its first two characters; for example,
        // "0912345678" becomes "12345678". Any other value, such as an email-style name, is kept
        // whole.
        UserInfoVo userInfoVo = new UserInfoVo();
        if (StringUtil.isValidMobile(userBean.getMobile())) {
            userInfoVo.setUserName(userBean.getMobile().substring(2));
        } else {
            userInfoVo.setUserName(userBean.getMobile());
        }
        // The email field receives the same value that was stored as the mobile.
        userInfoVo.setEmail(userBean.getMobile());
        userInfoVo.setNickname(userBean.getNickName());
        userInfoVo.setGender(userBean.getSex());
        userInfoVo.setBirthday(userBean.getBirthday());
        userInfoVo.setUserId(userBean.getTyUid());
        userInfoVo.setIotPlatform("tuya");
        userInfoVo.setRegionCode(userBean.getRegionCode());
        userInfoVo.setAppVersion(SystemUtil.getAppVersion(context));
        userInfoVo.setOsVersion(SystemUtil.getOsVersion());
        userInfoVo.setOsName(SystemUtil.getOsName());
        userInfoVo.setTimezoneId(userBean.getTimezoneId());
        userInfoVo.setModel(SystemUtil.getModel());
        userInfoVo.setCountry(AppUtil.getCountryName(context));
        // Both outcomes go on to loadUserInfo and loadAppMenuList, so a failed sync never blocks
        // the post-login loading. Only success caches the SDK user's uid, which loadUserInfo later
        // uses as a fallback.
        RetrofitUtil.getApiService().syncUserInfo(userInfoVo).enqueue(new BaseStringResponseCallback<>(new RequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                User user = ThingHomeSdk.getUserInstance().getUser();
                if (user != null) {
                    SharedPreferenceUtil.getInstance().put(Constant.uid, user.getUid());
                }
                loadUserInfo();
                loadAppMenuList(userBean.getCountry());
            }
            @Override
            public void onError(String code, String message) {
                LogUtils.w("用户数据同步：", message);
                loadUserInfo();
                loadAppMenuList(userBean.getCountry());
            }
        }));
    }

    /**
     * Registration goes through requestPost. Success publishes the new user, but no profile sync
     * or menu load follows.
     */
    public void registerAccount(String accountName, String phoneCode, String verifyCode, String password) {
        Map<String, Object> request = new HashMap<>(4);
        request.put("CountryCode", phoneCode);
        request.put("code", verifyCode);
        request.put("AccountPassword", password);
        request.put("AccountName", accountName);
        SharedPreferenceUtil.getInstance().put("AccountName", accountName);
        userRequestApi.requestPost(request, new RequestListener<User>() {
            @Override
            public void onSuccess(User result) {
                userLiveData.setValue(result);
            }
            @Override
            public void onError(String code, String message) {
                // The "IS_EXISTS" code is routed to messageLiveData with no toast, so the screen
                // can handle an already registered account itself. Any other error shows a toast.
                if (code.equals("IS_EXISTS")) {
                    messageLiveData.setValue(code);
                } else {
                    LgUtil.logInfo("onResponseException" + message);
                    showToast(message);
                }
                errorMessage = message;
                userLiveData.setValue(null);
            }
        });
    }

    /**
     * The code is submitted through requestForm. On success, login continues through the
     * permission check, with null passed as the verify code.
     */
    public void verifyAndLogin(String accountName, String phoneCode, String verifyCode, String password, String selectedCountry, Context context) {
        Map<String, Object> request = new HashMap<>(4);
        request.put("CountryCode", phoneCode);
        request.put("code", verifyCode);
        request.put("AccountPassword", password);
        request.put("AccountName", accountName);
        userRequestApi.requestForm(request, new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                checkLoginPermission(accountName, phoneCode, password, null, selectedCountry, context);
            }
            @Override
            public void onError(String code, String message) {
                messageLiveData.setValue(code);
                errorMessage = message;
                LgUtil.logInfo("onResponseException" + message);
                showToast(message);
            }
        });
    }

    /**
     * 验证登录权限
     * @param accountName
     * @param phoneCode
     * @param password
     * @param verifyCode
     * @param selectedCountry
     * @param context
     */
    public void checkLoginPermission(String accountName, String phoneCode, String password, String verifyCode, String selectedCountry, Context context) {
        // The server is asked whether this account may log in. A network failure or an empty
        // answer is treated as allowed, and login goes ahead with needsVerify set to true.
        RetrofitUtil.getApiService().checkUserStatus(accountName, phoneCode).enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                        needsVerifyLiveData.setValue(true);
                        loginByPassword(accountName, phoneCode, password, verifyCode, selectedCountry, context);
                    }

                    // An explicit false shows the contact-administrator toast and stops.
                    // userLiveData is not touched in that case, so observers see only needsVerify
                    // turn false.
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                        if ((response != null) && (response.body() != null) && (response.body().getData() != null)) {
                            needsVerifyLiveData.setValue(response.body().getData());
                            if (response.body().getData()) {
                                loginByPassword(accountName, phoneCode, password, verifyCode, selectedCountry, context);
                            } else {
                                ToastUtil.showToast(getApplication().getBaseContext(), getString(R.string.contact_administrator));
                            }
                        } else {
                            needsVerifyLiveData.setValue(true);
                            loginByPassword(accountName, phoneCode, password, verifyCode, selectedCountry, context);
                        }
                    }
                });
    }

    /**
     * A blank region falls back to AppUtil.getRegion. The countdown starts only after the server
     * accepts the send.
     */
    public void sendAccountCode(String accountName, String phoneCode, int codeType, String selectedCountry) {
        if (TextUtils.isEmpty(selectedCountry)) {
            selectedCountry = AppUtil.getRegion(getApplication());
        }
        Map<String, Object> request = new HashMap<>(2);
        request.put("CountryCode", phoneCode);
        request.put("AccountName", accountName);
        request.put("ACCOUNT_TYPE", codeType);
        request.put("CountryRegion", selectedCountry);
        userRequestApi.requestGet(request, new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                messageLiveData.postValue(result);
                startCountdown();
            }
            // The error code goes into the same LiveData that carries the success payload, so
            // observers must tell the two apart by value.
            @Override
            public void onError(String code, String message) {
                LgUtil.logInfo("获取验证码：" + "code=" + code + " msg==" + message);
                LgUtil.logInfo("onResponseException" + message);
                messageLiveData.setValue(code);
                errorMessage = message;
            }
        });
    }
    /**
     * Code sending through requestDelete posts the success or error value to messageLiveData. It
     * does not start the countdown.
     */
    public void requestPhoneCode(String accountType, String phoneCode) {
        Map<String, Object> request = new HashMap<>(2);
        request.put("CountryCode", phoneCode);
        request.put("AccountName", accountType);
        userRequestApi.requestDelete(request, new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                messageLiveData.postValue(result);
            }
            @Override
            public void onError(String code, String message) {
                LgUtil.logInfo("手机号获取验证码：" + "code=" + code + " msg==" + message);
                messageLiveData.postValue(code);
                errorMessage = message;
            }
        });
    }

    /**
     * Both the result and the error code go to loginCodeLiveData. Success uses setValue and error
     * uses postValue.
     */
    public void verifyCode(String accountName, String phoneCode, String code) {
        Map<String, Object> request = new HashMap<>(3);
        request.put("CountryCode", phoneCode);
        request.put("AccountName", accountName);
        request.put("code", code);
        userRequestApi.requestUpload(request, new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                loginCodeLiveData.setValue(result);
            }
            @Override
            public void onError(String code, String message) {
                LgUtil.logInfo("onResponseException" + message);
                loginCodeLiveData.postValue(code);
            }
        });
    }

    /**
     * 校验验证码，结果通过 verifyResultLiveData 通知
     */
    public void checkVerifyCode(String accountName, String phoneCode, String code, String countryRegion, int accountType) {
        // Verification goes through requestDownload. The boolean outcome goes to
        // verifyResultLiveData, and on error the code also goes to messageLiveData.
        Map<String, Object> request = new HashMap<>(2);
        request.put("code", code);
        request.put("AccountName", accountName);
        request.put("CountryCode", phoneCode);
        request.put("ACCOUNT_TYPE", accountType);
        request.put("CountryRegion", countryRegion);
        userRequestApi.requestDownload(request, new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                verifyResultLiveData.setValue(Boolean.TRUE);
            }
            @Override
            public void onError(String code, String message) {
                messageLiveData.setValue(code);
                verifyResultLiveData.setValue(Boolean.FALSE);
                errorMessage = message;
                // An empty server message falls back to a localized tip, so the user always sees
                // some text.
                if (TextUtils.isEmpty(message)) {
                    showToast(getString(R.string.mf_user_code_check_tip));
                } else {
                    LgUtil.logInfo("onResponseException" + message);
                    showToast(message);
                }
            }
        });
    }

    /**
     * There is only one timer per ViewModel. startCountdown replaces it, and onCleared cancels it.
     */
    private android.os.CountDownTimer countDownTimer;

    /**
     * Any running timer is cancelled first, so two timers never post ticks in between each other.
     */
    public void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new android.os.CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the time left. For example, 59,999 ms shows as 59, so
                // the display counts down from 59.
                countdownLiveData.postValue((int) (millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                // An explicit 0 marks the end of the countdown, because the last tick may report 1
                // or more.
                countdownLiveData.postValue(0);
            }
        }.start();
    }

    /**
     * Loading is shown here. Each terminal branch of the register → create home chain clears it.
     * The device id and product id ride along in the callback so navigation can use them.
     */
    public void touristLogin(FlashActivity flashActivity, String gatewayUuid, String productId) {
        showLoading();
        ThingHomeSdk.getUserInstance().touristRegisterAndLogin(getDefaultCountryCode(),
                getString(R.string.mf_user_default_name),
                new TouristRegisterCallback(this, gatewayUuid, productId, flashActivity));
    }

    /**
     * The user's country is stored as CountryRegion and the wrapper is told of the login. An empty
     * deviceId opens the plain home screen; otherwise, the screen for that device opens. The
     * activity stack is finished after navigation starts.
     */
    final void navigateAfterLogin(String deviceId, String deviceName, User user) {
        SharedPreferenceUtil.getInstance().put("CountryRegion", AppUtil.getUserCountry());
        ThingWrapper.onLogin();
        if (TextUtils.isEmpty(deviceId)) {
            NavigationUtil.openHomeAfterLogin(user);
        } else {
            NavigationUtil.openHomeWithDevice(user, deviceId, deviceName);
        }
        AppManager.getInstance().finishAllActivities();
    }

    /**
     * The locale language is only logged. The result always comes from a string resource, so it
     * varies only by resource qualifiers.
     */
    public String getDefaultCountryCode() {
        Locale currentLocale = getApplication().getResources().getConfiguration().locale;
        String language = currentLocale.getLanguage();
        LgUtil.logInfo(language);
        return getString(R.string.mf_user_default_country_code);
    }

    public String getDefaultRegionCode() {
        return "US";
    }

    /**
     * 返回默认的区域名
     * @param context
     * @return
     */
    public String getDefaultCountryName(Context context) {
        return context.getResources().getString(R.string.mf_common_default_country);
    }

    /**
     * Read from a boolean resource, so the answer can differ by resource set.
     */
    public boolean shouldDisplayCountryCode() {
        return getApplication().getResources().getBoolean(R.bool.hasDisplayCountryCode);
    }

    /**
     * 加载国家数据
     * @param context
     * @return
     */
    public MutableLiveData<List<CountryHeadHelp>> loadCountryList(Context context) {
        // This request needs no session, so the list can load before login. The method returns the
        // LiveData at once and fills it later from the callback.
        ThingHomeSdk.getRequestInstance().requestWithApiNameWithoutSession(
                "tuya.m.country.list", "1.0", null, String.class, new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The keys "a", "n" and "c" are read with getString, which throws if a
                            // key is missing. The catch then drops the whole list and posts
                            // nothing. An empty array also posts nothing.
                            JSONArray jsonArray = new JSONArray(result);
                            if (jsonArray.length() > 0) {
                                List<CountryBean> countryBeans = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    CountryBean countryBean = new CountryBean();
                                    countryBean.setCountryCode(jsonObject.getString("a"));
                                    countryBean.setCountryName(jsonObject.getString("n"));
                                    countryBean.setPhoneCode(jsonObject.getString("c"));
                                    if (jsonObject.has("p")) {
                                        countryBean.setMatchingStr(jsonObject.getString("p"));
                                    }
                                    countryBeans.add(countryBean);
                                }
                                buildCountryIndex(countryBeans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On a request error, the countries bundled with the app are indexed instead.
                    @Override
                    public void onError(String errorCode, String error) {
                        buildCountryIndex(AppUtil.loadCountries(getApplication()));
                    }
                });
        return countryListLiveData;
    }

    /**
     * 过滤数据
     * @param filterStr
     */
    public void filterCountries(String filterStr) {
        // An empty filter posts the full grouped list again on countryListLiveData, not on the
        // filtered LiveData. Observers need to watch both.
        if (TextUtils.isEmpty(filterStr)) {
            filteredCountries.clear();
            countryListLiveData.postValue(countryList);
        } else {
            filteredCountries.clear();
            for (int i = 0; i < countryList.size(); i++) {
                CountryBean countryBean = countryList.get(i).getCountryBean();
                // Header rows carry no CountryBean and are skipped, so filtered results have no
                // letter headers.
                if (countryBean == null) {
                    continue;
                }
                // The name match ignores case, so "ch" finds "Chile". The phone code match is a
                // plain substring test.
                if (countryBean.getCountryName().toLowerCase().contains(filterStr.toLowerCase()) || countryBean.getPhoneCode().contains(filterStr)) {
                    filteredCountries.add(countryList.get(i));
                }
            }
            filteredCountryListLiveData.postValue(filteredCountries);
        }
    }

    /**
     * 生成用户信息
     * @param user
     * @param selectedCountry
     * @return
     */
    public UserBean buildUserBean(User user, String selectedCountry) {
        // The nickname is chosen in this order: the SDK user's own nickname, then the stored
        // nickname, then the display username. A null user yields an empty bean that is not
        // persisted.
        UserBean userBean = new UserBean();
        String nickName = SharedPreferenceUtil.getInstance().get(Constant.userNickName, "");
        if (user != null) {
            userBean.setSex(0);
            if (TextUtils.isEmpty(user.getNickName())) {
                if (TextUtils.isEmpty(nickName)) {
                    nickName = AppUtil.getDisplayUsername(user);
                }
            } else {
                nickName = user.getNickName();
            }
            userBean.setNickName(nickName);
            userBean.setBirthday("");
            userBean.setTyUid(user.getUid());
            userBean.setMobile(AppUtil.getDisplayUsername(user));
            userBean.setCountry(selectedCountry);
            userBean.setRegionCode(user.getPhoneCode());
            userBean.setTimezoneId(user.getTimezoneId());
            // The bean is saved as JSON under registerUserBean, so later screens can read the last
            // built profile.
            SharedPreferenceUtil.getInstance().put(Constant.registerUserBean, JSON.toJSONString(userBean));
        }
        return userBean;
    }

    /**
     * 显示退出确认对话框
     * @param context
     */
    public void showExitDialog(AppCompatActivity context) {
        // Confirming routes to "/user/login" through ARouter. Cancelling just closes the dialog.
        DialogUtil.showConfirmDialog(context, context.getResources().getString(R.string.thing_warm_tips),
                context.getResources().getString(R.string.mf_user_account_exit_tip), new DialogOnListener() {
                    @Override
                    public void onConfirm() {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Cancelling stops the timer from posting ticks after the ViewModel is gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 加载我的用户数据
     */
    public void loadUserInfo() {
        // The uid comes from the SDK's current user. Without one, it comes from the cached uid
        // written by a successful syncUserInfo, and an empty string is sent when neither exists.
        String userId;
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user != null) {
            userId = user.getUid();
        } else {
            SharedPreferenceUtil spUtil = SharedPreferenceUtil.getInstance();
            userId = spUtil.get(Constant.uid, "");
        }
        RetrofitUtil.getApiService().getUserInfo(userId).enqueue(new Callback<BaseResponse<MyFeUserInfoBean>>() {
            @Override
            public void onFailure(@NotNull Call<BaseResponse<MyFeUserInfoBean>> call, @NotNull Throwable t) {
                LgUtil.logInfo("onResponseException" + t.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call<BaseResponse<MyFeUserInfoBean>> call, @NotNull Response<BaseResponse<MyFeUserInfoBean>> response) {
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                    return;
                }
                if (response.body().getData() == null) {
                    LgUtil.logInfo("onResponseException" + response.body().getMsg());
                    return;
                }
                // The uuid and user name go into static Constants fields only when the email or
                // uuid is non-empty. Otherwise, the earlier static values stay.
                MyFeUserInfoBean bean = response.body().getData();
                if (!TextUtils.isEmpty(bean.getEmail()) || !TextUtils.isEmpty(bean.getUuid())) {
                    Constants.pendingDeviceId = bean.getUuid();
                    Constants.cachedDeviceName = bean.getUserName();
                }
            }
        });
    }

    /**
     * 加载App菜单
     * @param country
     */
    public void loadAppMenuList(String country) {
        if (TextUtils.isEmpty(country)) {
            User user = ThingHomeSdk.getUserInstance().getUser();
            if (user != null) {
                user.getPhoneCode();
            }
        }
        RetrofitUtil.setConfig(5, 5, 5);
        // The menu is requested by the country name from AppUtil for the application context.
        RetrofitUtil.getApiService().getAppMenuList(AppUtil.getCountryName(getApplication().getApplicationContext())).enqueue(new Callback<BaseResponse<List<AppMenuBean>>>() {
            // Every branch posts a list, never null, and sets menuLoaded to true. Observers can
            // rely on both arriving.
            @Override
            public void onFailure(@NotNull Call<BaseResponse<List<AppMenuBean>>> call, @NotNull Throwable t) {
                LgUtil.logInfo("getAppMenuList==" + t.getMessage());
                appMenuLiveData.postValue(new ArrayList<>());
                menuLoadedLiveData.setValue(true);
            }

            @Override
            public void onResponse(@NotNull Call<BaseResponse<List<AppMenuBean>>> call, @NotNull Response<BaseResponse<List<AppMenuBean>>> response) {
                menuLoadedLiveData.setValue(true);
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                    appMenuLiveData.postValue(new ArrayList<>());
                    return;
                }
                // The menu is published and also cached as JSON under menuData.
                if (response.body().getData() != null) {
                    appMenuLiveData.postValue(response.body().getData());
                    SharedPreferenceUtil.getInstance().put(Constant.menuData, JSON.toJSONString(response.body().getData()));
                    return;
                }
                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                appMenuLiveData.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Bridges an SDK login to this ViewModel. Error clears loading, shows the code and message,
     * and publishes null. Success publishes the user before starting the sync, the reverse of the
     * order in loginByPassword.
     */
    private static class PasswordLoginCallback implements ILoginCallback {
        String countryRegion;
        Context context;
        LoginViewModel viewModel;

        @Override
        public void onError(String errorCode, String error) {
            viewModel.notifyLoadingSuccessAsync();
            LgUtil.logInfo("onResponseException" + error);
            viewModel.showToast("code:" + errorCode + "   error:" + error);
            viewModel.userLiveData.setValue(null);
        }

        @Override
        public void onSuccess(User user) {
            viewModel.notifyLoadingSuccessAsync();
            viewModel.userLiveData.setValue(user);
            viewModel.syncUserInfo(viewModel.buildUserBean(user, countryRegion), context);
        }
    }

    /**
     * First step of tourist sign-in. On success it creates a home named after the new user; on
     * error it only clears loading and shows a non-empty message, with no navigation.
     */
    private static class TouristRegisterCallback implements IRegisterCallback {
        final LoginViewModel viewModel;
        final String uuid;
        final String pid;
        final FlashActivity activity;

        TouristRegisterCallback(LoginViewModel viewModel, String uuid, String pid, FlashActivity activity) {
            this.viewModel = viewModel;
            this.uuid = uuid;
            this.pid = pid;
            this.activity = activity;
        }

        @Override
        public void onError(String errorCode, String error) {
            LgUtil.logInfo("otherLogin touristRegisterAndLogin===" + error);
            viewModel.notifyLoadingSuccessAsync();
            ToastUtil.showNonEmptyToast(activity, error);
        }

        @Override
        public void onSuccess(User user) {
            LgUtil.logInfo("otherLogin===" + user);
            // Both coordinates are passed as -1.0 and the room list is empty. The next step is
            // handed to TouristHomeCreateCallback.
            ThingHomeSdk.getHomeManagerInstance().createHome(user.getUsername(), -1.0, -1.0, null, new ArrayList<>(), new TouristHomeCreateCallback(this, user));
        }
    }

    /**
     * Final step of tourist sign-in. Both branches navigate and sync the profile, so a failed home
     * creation still lets the tourist in. Only success sets the current home first.
     */
    private static class TouristHomeCreateCallback implements IThingHomeResultCallback {
        final TouristRegisterCallback outer;
        final User user;

        TouristHomeCreateCallback(TouristRegisterCallback registerCallback, User user) {
            outer = registerCallback;
            this.user = user;
        }

        @Override
        public void onSuccess(HomeBean bean) {
            LgUtil.logInfo("otherLogin createHome===" + bean);
            outer.viewModel.notifyLoadingSuccessAsync();
            TuyaApiManager.getInstance().setCurrentHome(bean);
            // The register callback's uuid is passed as the device id and its pid as the device
            // name, so an empty uuid opens the plain home screen.
            outer.viewModel.navigateAfterLogin(outer.uuid, outer.pid, user);
            outer.viewModel.syncUserInfo(outer.viewModel.buildUserBean(user, AppUtil.getUserCountry()), outer.activity.getApplicationContext());
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            outer.viewModel.notifyLoadingSuccessAsync();
            LgUtil.logInfo("otherLogin createHome===" + errorMsg);
            outer.viewModel.navigateAfterLogin(outer.uuid, outer.pid, user);
            outer.viewModel.syncUserInfo(outer.viewModel.buildUserBean(user, AppUtil.getUserCountry()), outer.activity.getApplicationContext());
        }
    }
}
