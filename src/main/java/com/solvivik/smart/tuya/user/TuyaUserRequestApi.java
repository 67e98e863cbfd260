/*
 * Maps the generic request verbs of UserRequestApi onto account operations of the home SDK's user
 * instance, such as logout, verification codes, registration, login, mobile binding and password
 * reset. Each method reads its inputs from the query map by fixed keys ("CountryCode",
 * "AccountName", "AccountPassword", "code" and so on), wraps the listener in an SDK callback and
 * starts the call, and results come back only through that callback. A success with no payload is
 * reported as the string "success", cast unchecked to T, so callers must expect a String;
 * registration and login deliver the User instead.
 */
package com.solvivik.smart.tuya.user;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.api.IResetPasswordCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.api.UserRequestApi;
import com.solvivik.smart.dao.DaoStore;
import com.solvivik.smart.utils.LgUtil;

import java.util.Map;

public class TuyaUserRequestApi implements UserRequestApi {
    @Override
    public <T> void request(RequestListener<T> listener) {
        ThingHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                // The local store is cleared before the listener is told, so the listener already
                // sees the emptied store.
                DaoStore.getInstance().getSupportHelper().clearAll();
                listener.onSuccess((T) "success");
            }

            @Override
            public void onError(String code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public <T> void requestGet(Map<String, Object> query, RequestListener<T> listener) {
        // Each cast throws ClassCastException if the entry has another type, and a missing key
        // passes null on to the SDK.
        String CountryCode = (String) query.get("CountryCode");
        String userNameInput = (String) query.get("AccountName");
        // Unboxing throws NullPointerException if "ACCOUNT_TYPE" is missing, and
        // ClassCastException if it is not an Integer.
        int ACCOUNT_TYPE = (int) query.get("ACCOUNT_TYPE");
        String CountryRegion = (String) query.get("CountryRegion");
        IResultCallback iRegisterCallback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                listener.onError(code, error);
            }

            @Override
            public void onSuccess() {
                listener.onSuccess((T) "success");
            }
        };
        // The SDK takes the name first, then region, then country code, which is not the order the
        // map was read in.
        ThingHomeSdk.getUserInstance().sendVerifyCodeWithUserName(userNameInput, CountryRegion, CountryCode, ACCOUNT_TYPE, iRegisterCallback);
    }

    @Override
    public <T> void requestPost(Map<String, Object> query, RequestListener<T> listener) {
        String code = (String) query.get("code");
        String CountryCode = (String) query.get("CountryCode");
        String AccountName = (String) query.get("AccountName");
        String AccountPassword = (String) query.get("AccountPassword");

        IRegisterCallback iRegisterCallback = new IRegisterCallback() {
            @Override
            public void onSuccess(User userBean) {
                listener.onSuccess((T) userBean);
            }

            @Override
            public void onError(String code, String error) {
                listener.onError(code, error);
            }
        };
        if (AccountName != null && AccountName.contains("@")) {
            ThingHomeSdk.getUserInstance().registerAccountWithEmail(CountryCode, AccountName, AccountPassword, code, iRegisterCallback);
        } else {
            ThingHomeSdk.getUserInstance().registerAccountWithPhone(CountryCode, AccountName, AccountPassword, code, iRegisterCallback);
        }
    }


    @Override
    public <T> void requestPut(Map<String, Object> query, RequestListener<T> listener) {
        String CountryCode = (String) query.get("CountryCode");
        String AccountPassword = (String) query.get("AccountPassword");
        // countryName carries the "AccountName" entry, which is the phone number or email used to
        // log in.
        String countryName = (String) query.get("AccountName");
        String mCode = (String) query.get("code");
        ILoginCallback iLoginCallback = new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                // Login tolerates a null listener; in that case the callback does nothing after
                // the SDK answers.
                if (listener != null) {
                    listener.onSuccess((T) user);
                }
            }

            @Override
            public void onError(String code, String error) {
                // The error text is logged before it is forwarded.
                LgUtil.logInfo(error);
                if (listener != null) {
                    listener.onError(code, error);
                }
            }
        };

        // A present "code" selects code login by phone and ignores the password. Only without a
        // code does "@" choose between email and phone password login, and that branch calls
        // contains on countryName, so the name must be non-null there.
        if (mCode != null) {
            ThingHomeSdk.getUserInstance().loginWithPhone(CountryCode, countryName, mCode, iLoginCallback);
        } else {
            if (!countryName.contains("@")) {
                ThingHomeSdk.getUserInstance().loginWithPhonePassword(CountryCode, countryName, AccountPassword, iLoginCallback);
            } else {
                ThingHomeSdk.getUserInstance().loginWithEmail(CountryCode, countryName, AccountPassword, iLoginCallback);
            }
        }
    }

    @Override
    public <T> void requestDelete(Map<String, Object> query, RequestListener<T> listener) {
        String CountryCode = (String) query.get("CountryCode");
        String userNameInput = (String) query.get("AccountName");
        IResultCallback iResultCallback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                listener.onError(code, error);
            }

            @Override
            public void onSuccess() {
                listener.onSuccess((T) "success");
            }
        };
        // The SDK takes the country code first, then the account name.
        ThingHomeSdk.getUserInstance().sendBindVerifyCode(CountryCode, userNameInput, iResultCallback);

    }

    @Override
    public <T> void requestUpload(Map<String, Object> query, RequestListener<T> listener) {
        String code = (String) query.get("code");
        String CountryCode = (String) query.get("CountryCode");
        String AccountName = (String) query.get("AccountName");
        // Binds the account name as the mobile number, using the code sent by requestDelete's
        // bind-code request.
        ThingHomeSdk.getUserInstance().bindMobile(CountryCode, AccountName, code, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                listener.onError(code, error);
            }

            @Override
            public void onSuccess() {
                listener.onSuccess((T) "success");
            }
        });
    }



    @Override
    public <T> void requestDownload(Map<String, Object> query, RequestListener<T> listener) {
        String code = (String) query.get("code");
        String userNameInput = (String) query.get("AccountName");
        String CountryCode = (String) query.get("CountryCode");
        // Unboxing has the same null and type rules as in requestGet.
        int ACCOUNT_TYPE = (int) query.get("ACCOUNT_TYPE");
        // The second argument, which requestGet fills from "CountryRegion", is passed here as an
        // empty string.
        ThingHomeSdk.getUserInstance().checkCodeWithUserName(userNameInput, "", CountryCode, code, ACCOUNT_TYPE, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess((T) "success");
                }
            }
        });
    }

    @Override
    public <T> void requestForm(Map<String, Object> query, RequestListener<T> listener) {
        String code = (String) query.get("code");
        String CountryCode = (String) query.get("CountryCode");
        String CountryName = (String) query.get("AccountName");
        String Password = (String) query.get("AccountPassword");
        IResetPasswordCallback iResetPasswordCallback = new IResetPasswordCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess((T) "success");
            }

            @Override
            public void onError(String code, String error) {
                listener.onError(code, error);
            }
        };

        // CountryName must be non-null. A name without "@" resets the phone password and any other
        // name resets the email password, both using the code and the new password.
        if (!CountryName.contains("@")) {
            ThingHomeSdk.getUserInstance().resetPhonePassword(CountryCode, CountryName, code, Password, iResetPasswordCallback);
        } else {
            ThingHomeSdk.getUserInstance().resetEmailPassword(CountryCode, CountryName, code, Password, iResetPasswordCallback);

        }
    }
}
