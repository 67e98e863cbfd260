/*
 * Base Android ViewModel that reports screen state to observers as plain strings on one LiveData
 * ("show loading", "has_data", "empty data", "loading success") and offers shared helpers to
 * subclasses. Resource, toast and permission helpers read the context taken from the Application
 * in the constructor. Retrofit calls log their results, except loadPopupInfo, which opens a
 * dialog. User and home data come from the saved preferences, the home SDK and the Tuya home
 * manager. onCleared drops the context. The lifecycle hooks at the end are empty so that
 * subclasses override only the ones they need.
 */
package com.solvivik.smart.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.ShowPopBean;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.AppExecutors;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.tuya.R;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * To keep and refresh data.</br>
 * Keep Data used by UI and refresh UI every time that data changed.
 */
public class BaseViewModel extends AndroidViewModel {
    /**
     * Single status channel for all state changes; setValue must run on the main thread, while
     * postValue may be called from any thread and keeps only the last value posted before the main
     * thread runs.
     */
    private MutableLiveData<String> statusLiveData = new MutableLiveData<>();

    private Context context;
    /**
     * Null until setDevId is called; nothing in this class reads it besides getDevId.
     */
    private String devId;
    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.context = application.getBaseContext();
        // Fills ARouter-injected fields of this object at construction, before any subclass
        // constructor body runs.
        ARouter.getInstance().inject(this);
    }

    public UserBean getUserBean() {
        return AppUtil.getSavedUser();
    }

    /**
     * Uses setValue, so a background caller must go through notifyLoadingSuccessAsync.
     */
    private void notifyLoadingSuccess() {
        statusLiveData.setValue("loading success");
    }

    public void showEmptyData() {
        statusLiveData.postValue("empty data");
    }

    public void requestData(){
        // Fire-and-forget: the response is only logged and never reaches statusLiveData.
        RetrofitUtil.getApiService().updateDynamicEntity().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                LgUtil.logDebug(response);
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                LgUtil.logInfo(t.getMessage());
            }
        });
    }

    public MutableLiveData<String> getStatusLiveData(){
        return statusLiveData;
    }

    /**
     * 获取color资源对应的颜色RGB值。
     *
     * @param resId 资源ID 。
     * @return int型，对应颜色的RGB数值。
     */
    public int getColor(@ColorRes int resId) {
        return context.getResources().getColor(resId);
    }

    public int getDisplayType() {
        // Returns 0 when no display type has been stored.
        return SharedPreferenceUtil.getInstance().get("display_type", 0).intValue();
    }

    public void requestIntegral(String integral) {
        RetrofitUtil.getApiService().getIntegral(integral)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                        LogUtils.e("onResponseException" + t.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                        // A null body means the HTTP call did not yield a parsed response, so the
                        // HTTP status message is logged instead.
                        if (response.body() == null) {
                            LogUtils.e("onResponseException" + response.message());
                            return;
                        }
                        // A body with null data carries the server's own message, which is logged;
                        // only non-null data is treated as points granted.
                        if (response.body().getData() == null) {
                            LogUtils.e("onResponseException" + response.body().getMsg());
                            return;
                        }
                        String data = response.body().getData();
                        LogUtils.w("商城用户获得积分：", data);
                    }
                });

    }

    /**
     * The context parameter shadows the field and is the one handed to the dialog, so it must be
     * able to host a dialog.
     */
    public void loadPopupInfo(Context context, int position) {

        RetrofitUtil.getApiService().getMsgPopupInfo(position)
                .enqueue(new Callback<BaseResponse<ShowPopBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<ShowPopBean>> call, @NonNull Response<BaseResponse<ShowPopBean>> response) {
                        LgUtil.logInfo("getMsgPopupInfo=>>>" + response.body());

                        // The popup appears only when both the body and its data are non-null; any
                        // other outcome is only logged.
                        if (response.body() != null && response.body().getData() != null) {
                            showPopup(context, response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<ShowPopBean>> call, @NonNull Throwable t) {
                        LgUtil.logInfo(t.getMessage());
                    }
                });
    }

    /**
     * 获取当前用户。
     *
     * @return 当前User信息 {@link User}。
     */
    public User getUser() {
        return ThingHomeSdk.getUserInstance().getUser();
    }

    /**
     * 获取stringRes对应的字符串内容。
     *
     * @param stringRes 字符串资源ID 。
     * @return 返回对应resoure 对应的字符串资源。
     */
    public String getString(@StringRes int stringRes) {
        return context.getString(stringRes);
    }

    public void showHasData(){
        statusLiveData.postValue("has_data");
    }


    /**
     * use Applicationcontext to check permission of location to avoid crash
     */
    public  boolean hasPermissions(Context context) {
        // Ignores its context argument and checks through the application context. Returns true
        // only when every listed permission is granted. From API 33 the set includes Bluetooth
        // scan, advertise and connect and media images; below 33 the storage permissions are
        // checked instead.
        if (Build.VERSION.SDK_INT >= 33) {
            return EasyPermissions.hasPermissions(this.context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA);
        } else if (Build.VERSION.SDK_INT >= 31) {
            return EasyPermissions.hasPermissions(this.context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
        }else{
            return EasyPermissions.hasPermissions(this.context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
        }
    }

    /**
     * check current user is admin or not
     */
    public  boolean isHomeAdmin() {
        HomeBean currentHomeBean = TuyaApiManager.getInstance().getCurrentHome();
        // A user type of 8 counts as admin even when no current home is set.
        if (getUser() != null && getUser().getUserType() == 8) {
            return true;
        }
        // Otherwise the current home must exist and report admin rights.
        return currentHomeBean != null && currentHomeBean.isAdmin();
    }

    public void notifyLoadingSuccessAsync() {
        // Hops to the main-thread executor so that the setValue in notifyLoadingSuccess is legal.
        AppExecutors.getInstance().getMainThread().execute(() -> {
            notifyLoadingSuccess();
        });
    }


    public  void showPopup(Context context, ShowPopBean showPopBean) {
        DialogUtil.showHomeAd(context,showPopBean);
    }

    public void saveUserBean(UserBean user) {
        // The user is stored as a JSON string under userBean, where getUserBean reads it.
        SharedPreferenceUtil.getInstance().put(
                Constant.userBean,
                JSON.toJSONString(user)
        );
    }

    public void showLoading() {
        this.statusLiveData.postValue("show loading");
    }

    /**
     * 显示Toast内容。
     *
     * @param message 显示的内容。
     */
    public void showToast(String message){
        // After onCleared the context is null, so toasts are silently dropped.
        if (context == null) {
            return;
        }
        ToastUtil.showNonEmptyToast(context,message);
    }

    /**
     * 显示告警对话框
     */
    public void showCannotOperateDialog(Activity activity){
        // Shows a warning title and a "cannot operate" message from string resources; the null
        // last argument passes no extra handler.
        DialogUtil.showConfirmDialog(activity
                ,activity.getResources().getString(R.string.thing_warm_tips)
                ,activity.getResources().getString(R.string.mf_common_scene_cannot_operate_title)
                ,null
        );
    }

    /**
     * 获取设备id。
     *
     * @return 设备id。
     */
    public String getDevId() {
        return devId;
    }

    /**
     * 获取当前家庭id。
     *
     * @return 当前家庭id。
     */
    public long getHomeId() {
        return TuyaApiManager.getInstance().getCurrentHomeId();
    }

    /**
     * 当触发该对象销毁时，这里进行相关逻辑资源回收。
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the context reference once the ViewModel is cleared.
        context = null;
    }

    /**
     * 设置设备id。
     *
     * @param devId 设备id。
     */
    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * The hooks from here on do nothing here; a subclass overrides the one it needs, and the
     * owning screen is expected to call it.
     */
    public void onPause() {

    }

    public void onAttach(Context context) {

    }

    public void onNewIntent(Intent data) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onDestroy() {

    }

    public void onResume() {

    }

}
