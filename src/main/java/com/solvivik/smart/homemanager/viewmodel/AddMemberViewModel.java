/*
 * Validates a new member's nickname and account, then asks the home SDK to add that account to a
 * home as a non-admin with role 0 and no auto-accept, using the current countryCode. Outcomes are
 * reported as toasts. On success, true is also posted to resultLiveData and
 * TuyaApiManager.notifyObservers is called. initCountryCode derives the code from the
 * default-country string resource, and setCountryCode lets the screen override it before
 * addMember.
 */
package com.solvivik.smart.homemanager.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.StringUtil;

public class AddMemberViewModel extends BaseViewModel {
    /**
     * Stays 86 until initCountryCode or setCountryCode replaces it.
     */
    private String countryCode = "86";
    /**
     * Only ever receives true; a failed add leaves it unchanged, so observers see no event for
     * errors.
     */
    private MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    public AddMemberViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public void addMember(String nameStr, String accountStr, long homeId) {
        // Checks run in order and return at the first failure, before showLoading, so no loading
        // state is left open.
        if (TextUtils.isEmpty(nameStr)) {
            showToast(getString(R.string.mf_family_enter_member_name_hint));
            return;
        }
        if (!StringUtil.isValidAccount(accountStr)) {
            showToast(getString(R.string.account_not_empty));
            return;
        }
        showLoading();

        MemberWrapperBean build = new MemberWrapperBean.Builder()
                .setAccount(accountStr)
                .setAdmin(false)
                .setHomeId(homeId)
                .setRole(0)
                .setAutoAccept(false)
                .setCountryCode(String.valueOf(countryCode))
                .setHeadPic(null)
                .setNickName(nameStr)
                .build();
        ThingHomeSdk.getMemberInstance().addMember(build, new IThingDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                // Loading is ended in both the success and error paths, so the indicator never
                // stays up after a response.
                notifyLoadingSuccessAsync();
                showToast(getString(R.string.success));
                TuyaApiManager.getInstance().notifyObservers();
                // LiveData.setValue must run on the main thread, so this callback is expected to
                // arrive there.
                resultLiveData.setValue(true);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorMessage);
                notifyLoadingSuccessAsync();
                LogUtils.e("onResponseException" + errorMessage);
            }
        });
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void initCountryCode() {
        String defaultCountry = getString(R.string.mf_common_default_country);
        // The comparison is exact, so any other default-country value, for example another
        // locale's resource, yields code 1.
        if (defaultCountry.equals("中国")) {
            countryCode = "86";
        } else {
            countryCode = "1";
        }
    }

    public void setCountryCode(String code) {
        countryCode = code;
    }
}
