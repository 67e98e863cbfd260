/*
 * Sends a request to a cloud API off the main thread and reports the outcome to a caller-supplied
 * listener on the main thread. requestReplaceGateway checks the platform level, optionally shows a
 * loading indicator and hands the work to the network executor. sendRequest calls the API, turns
 * the result into a JSONObject through Gson, and then picks one of the three dispatch methods by
 * the reply's success flag or by a thrown exception. Each dispatch method ends the loading state
 * when it was started and skips a null listener.
 */
package com.solvivik.smart.device.viewmodel;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.device.utils.TuyaCloudApiUtils;
import com.solvivik.smart.utils.AppExecutors;
import com.solvivik.smart.utils.LgUtil;

import java.util.Map;

import org.json.JSONObject;

public class ReplaceFaultyGatewayViewModel extends BaseViewModel {
    public ReplaceFaultyGatewayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Chosen when the reply's success flag is false or missing; the listener gets the reply's msg
     * field, or "fail" when the reply has none.
     */
    private void dispatchFailure(boolean withLoading, OnCallBackListener onCallBackListener, JSONObject response) {
        if (withLoading) {
            notifyLoadingSuccessAsync();
        }
        if (onCallBackListener != null) {
            onCallBackListener.onCallBack(false, response.optString("msg", "fail"));
        }
    }

    /**
     * The listener receives the reply's result field in string form, or an empty string when the
     * reply has none.
     */
    private void dispatchSuccess(boolean withLoading, OnCallBackListener onCallBackListener, JSONObject response) {
        if (withLoading) {
            notifyLoadingSuccessAsync();
        }
        if (onCallBackListener != null) {
            onCallBackListener.onCallBack(true, response.optString("result", ""));
        }
    }

    /**
     * Reports parse failures; the message passed on is the exception's own and can be null.
     */
    private void dispatchException(boolean withLoading, OnCallBackListener onCallBackListener, Exception exc) {
        if (withLoading) {
            notifyLoadingSuccessAsync();
        }
        if (onCallBackListener != null) {
            onCallBackListener.onCallBack(false, exc.getMessage());
        }
    }

    /**
     * Runs on the network executor. The untyped API result is serialized by Gson and parsed again
     * as a JSONObject so that fields can be read with defaults; a reply with no success field
     * counts as a failure. The JSONObject is built before posting, so the main-thread callbacks
     * only read it.
     */
    private void sendRequest(String clientId, String clientSecret, String path, String method, Map map, boolean withLoading, OnCallBackListener onCallBackListener) {
        Object result = TuyaCloudApiUtils.callApi(clientId, clientSecret, path, method, map);
        try {
            String json = new Gson().toJson(result);
            LgUtil.logError(json);
            JSONObject response = new JSONObject(json);
            if (response.optBoolean("success", false)) {
                AppExecutors.getInstance().getMainThread().execute(() -> {
                    this.dispatchSuccess(withLoading, onCallBackListener, response);
                });
            } else {
                AppExecutors.getInstance().getMainThread().execute(() -> {
                    this.dispatchFailure(withLoading, onCallBackListener, response);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppExecutors.getInstance().getMainThread().execute(() -> {
                this.dispatchException(withLoading, onCallBackListener, e);
            });
        }
    }

    /**
     * When the request is made, the listener is called on the main thread. Below API 26 it is
     * called at once on the caller's thread instead, and no loading indicator is shown.
     */
    public void requestReplaceGateway(boolean withLoading, final String clientId, final String clientSecret, final String path, final String method, final Map<String, String> map, final OnCallBackListener onCallBackListener) {
        // Cloud requests are only made on Android 8.0 and newer
        if (Build.VERSION.SDK_INT >= 26) {
            if (withLoading) {
                showLoading();
            }
            AppExecutors.getInstance().getNetworkIO().execute(() -> {
                this.sendRequest(clientId, clientSecret, path, method, map, withLoading, onCallBackListener);
            });
        } else if (onCallBackListener != null) {
            onCallBackListener.onCallBack(false, "fail, android version is low");
        }
    }

    public interface OnCallBackListener {
        void onCallBack(boolean success, String message);
    }
}
