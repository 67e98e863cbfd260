/*
 * Tracks how long a device panel stays visible and shows a server-supplied popup at most once per
 * visible stretch. onResume stamps the start time and, unless a popup was already shown, fetches
 * popup data for the given mobile number; a successful response opens a dialog. onPause clears the
 * shown flag and reports the whole seconds since the last onResume as a "panelDwellTime" record
 * for the device. Calls are expected in resume/pause pairs on the one shared instance, since
 * onPause measures from the last stored resume time.
 */
package com.solvivik.smart.manager;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.solvivik.smart.apibean.DashVo;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.ShowPopBean;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuriedPointManager {
    private static BuriedPointManager instance;
    private boolean popShown = false;
    private long lastResumeTime;

    /**
     * Creates the shared instance lazily inside a lock on the class, so concurrent first calls
     * still get one object.
     */
    public static BuriedPointManager getInstance() {
        synchronized (BuriedPointManager.class) {
            if (instance == null) {
                instance = new BuriedPointManager();
            }
        }
        return instance;
    }

    //显示弹窗
    private void showPopup(ShowPopBean popBean, Context context) {
        // Sets the popup library's shadow colour globally to semi-transparent black before each
        // dialog.
        XPopup.setShadowBgColor(Color.parseColor("#aa000000"));
        DialogUtil.showCommentPop(context, popBean);
    }

    //请求弹窗数据
    private void requestPopup(String registerMobile, Context context) {
        RetrofitUtil.getApiService().getPopupInfo(registerMobile).enqueue(new Callback<BaseResponse<ShowPopBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ShowPopBean>> call,
                                   @NonNull Response<BaseResponse<ShowPopBean>> response) {

                LgUtil.logInfo(response.body());
                // A missing body, missing data or null context shows nothing and leaves popShown
                // false, so the next onResume asks again.
                if (response.body() == null
                        || response.body().getData() == null || context == null) {
                    return;
                }
                showPopup(response.body().getData(), context);
                popShown = true;
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ShowPopBean>> call, @NonNull Throwable t) {
                LgUtil.logInfo(t.getMessage());
            }
        });
    }

    //页面不可见
    public void onPause(String devId) {
        popShown = false;
        // Integer division drops the remainder: resumed at 10 000 ms and paused at 12 500 ms gives
        // 2. A stay under one second gives 0, and nothing is sent.
        long stayTime = (System.currentTimeMillis() - lastResumeTime) / 1000;
        if (stayTime == 0) {
            return;
        }
        DashVo dashVo = new DashVo();
        dashVo.setAttributeId(devId);
        dashVo.setType("panelDwellTime");
        dashVo.setNumber(stayTime);

        RetrofitUtil.getApiService().postDashData(dashVo).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<String>> call, @NonNull Response<BaseResponse<String>> response) {
                LgUtil.logInfo(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<String>> call, @NonNull Throwable t) {
                LgUtil.logInfo(t.getMessage());
            }
        });
    }

    //页面可见
    public void onResume(String regMobile, Context context) {
        lastResumeTime = System.currentTimeMillis();
        LgUtil.logInfo("BuriedPointManager>>onResume>>" + lastResumeTime);
        if (popShown) {
            return;
        }
        requestPopup(regMobile, context);
    }

}
