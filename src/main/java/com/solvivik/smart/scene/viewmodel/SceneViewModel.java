/*
 * Holds the state of the scene list screen. It fetches the current home's scenes, splits them into
 * LiveData lists, and handles running, adding, editing, enabling, disabling and deleting scenes.
 * The constructor loads the list once, registers with TuyaApiManager as an observer, and passes
 * itself to registerDeviceMqttListener; each data-change or scene add, update, delete, enable or
 * disable callback then calls loadScenes, which refetches and re-splits the whole list. onCleared
 * undoes both registrations. Editing, deleting and two of the three add methods check isHomeAdmin
 * first and show a refusal dialog otherwise. Adding and editing go to the
 * IThingSceneBusinessService found through MicroContext, while running, toggling and deleting call
 * the SDK scene instance directly.
 */
package com.solvivik.smart.scene.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.scene.api.service.SceneChangeCallback;
import com.calverex.smart.scene.business.api.IThingSceneBusinessService;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.smart.base.BaseCallBack;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.scene.view.ExecuteSceneDialog;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.view.ChangeSizePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SceneViewModel extends BaseViewModel implements OnDataChangeObserver ,SceneChangeCallback {

    /**
     * Refreshed from the current home each time loadScenes runs.
     */
    private long homeId;
    private MutableLiveData<List<SceneBean>> stickyOnTopScenes = new MutableLiveData<>();
    private MutableLiveData<List<SceneBean>> noConditionScenes = new MutableLiveData<>();
    private MutableLiveData<List<SceneBean>> conditionScenes = new MutableLiveData<>();
    private MutableLiveData<Integer> displayModeLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteResultLiveData = new MutableLiveData<>();

    public SceneViewModel(@NonNull Application application) {
        super(application);
        loadScenes();
        TuyaApiManager.getInstance().addObserver(this);
        ThingHomeSdk.getSceneServiceInstance().executeService().registerDeviceMqttListener(this);
    }

    /**
     * Each scene goes into exactly one of the condition lists, chosen by whether getConditions()
     * is null; an empty list counts as having conditions. Sticky scenes are also added to the
     * sticky list, so a sticky scene with null conditions appears in both the sticky and
     * no-condition lists. setValue must run on the main thread.
     */
    private void dispatchScenes(List<SceneBean> scenes) {
        List<SceneBean> stickyOnTops = new ArrayList<>();
        List<SceneBean> conditionScenes = new ArrayList<>();
        List<SceneBean> noConditionScenes = new ArrayList<>();
        for (SceneBean scene : scenes) {
            if (scene.isStickyOnTop()) {
                stickyOnTops.add(scene);
            }
            if(scene.getConditions()==null) {
                noConditionScenes.add(scene);
            }else {
                conditionScenes.add(scene);
            }
        }
        this.noConditionScenes.setValue(noConditionScenes);
        this.conditionScenes.setValue(conditionScenes);
        stickyOnTopScenes.setValue(stickyOnTops);
    }

    /**
     * The toast shows the SDK's error text on failure, or the success string on success; activity
     * is used only to read that string.
     */
    private void runScene(Activity activity,SceneBean scene) {
        // The toast is shown once the execute request reports its result.
        ThingHomeSdk.newSceneInstance(scene.getId()).executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                showToast(error);
            }

            @Override
            public void onSuccess() {
                showToast(activity.getString(R.string.mf_scene_successful_implementation));
            }
        });
    }

    /**
     * loadScenes re-reads the current home id, so a reload after a home change fetches the new
     * home's scenes.
     */
    @Override
    public void onDataChanged() {
        loadScenes();
    }

    /**
     * Enabled scenes with an action list open the preview dialog and run only when the user
     * confirms. Disabled scenes, or scenes with null actions, go to editScene, which still
     * requires admin rights.
     */
    public void handleSceneClick(Activity activity,SceneBean sceneBean) {
        if(sceneBean.getActions()!=null && sceneBean.isEnabled()){
            ExecuteSceneDialog dialog = new ExecuteSceneDialog(activity);
            dialog.showScene(sceneBean);
            dialog.setOnConfirmListener(()-> runScene(activity, sceneBean));
        }else {
            editScene(sceneBean, activity);
        }
    }

    public void onAddSceneClick(Activity activity) {
        if (!isHomeAdmin()) {
            showCannotOperateDialog(activity);
            return;
        }
        // Passes request code 1000 to the service. If no service is registered under the interface
        // name, nothing happens.
        IThingSceneBusinessService service = MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
        if (service != null) {
            service.addScene(activity, getHomeId(),1000);
        }
    }

    /**
     * Does the same as onAddSceneClick, but without the admin check.
     */
    public void addScene(Activity activity) {
        IThingSceneBusinessService service = MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
        if (service != null) {
            service.addScene(activity, getHomeId(),1000);
        }
    }

    public void onAddSceneTap(Activity activity) {
        if (!isHomeAdmin()) {
            showCannotOperateDialog(activity);
            return;
        }
        IThingSceneBusinessService service = MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
        if (service != null) {
            service.addScene(activity, getHomeId(),1000);
        }
    }

    /**
     * Builds a tab strip with one title per listTabs entry; tapping a title moves vpScene to that
     * index. Indicator and title colors depend on Constants.versionCode, with a default branch for
     * values not listed.
     */
    public CommonNavigator createTabNavigator(ViewPager vpScene, List<String> listTabs) {
        CommonNavigator commonNavigator = new CommonNavigator(vpScene.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listTabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // In MODE_EXACTLY the underline takes this fixed 12dp width rather than the
                // title's width.
                indicator.setLineWidth(DpUtils.dp2px(12));
                if(Constants.versionCode==6){
                    indicator.setColors(getColor(R.color.c_ff009cc5));
                }else if(Constants.versionCode==11){
                    indicator.setColors(getColor(R.color.c_EC6C1D));
                }else if(Constants.versionCode==17){
                    indicator.setColors(getColor(R.color.main_theme_color));
                }else {
                    indicator.setColors(getColor(R.color.main_theme_color));
                }
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ChangeSizePagerTitleView titleView = new ChangeSizePagerTitleView(context);
                if(Constants.versionCode==6){
                    titleView.setSelectedColor(getColor(R.color.scene_tab_color));
                    titleView.setNormalColor(getColor(R.color.c_88333333));
                }else if(Constants.versionCode==7||Constants.versionCode==10){
                    titleView.setSelectedColor(getColor(R.color.white));
                    titleView.setNormalColor(getColor(R.color.white_50));
                }else if(Constants.versionCode==11){
                    titleView.setSelectedColor(getColor(R.color.c_EC6C1D));
                    titleView.setNormalColor(getColor(R.color.white_50));
                }else {
                    titleView.setSelectedColor(getColor(R.color.titleColor));
                    titleView.setNormalColor(getColor(R.color.summaryColor));
                }
                titleView.setText(listTabs.get(index));
                titleView.setNormalTextSize(17);
                titleView.setSelectedSize(17);
                titleView.setOnClickListener(v -> vpScene.setCurrentItem(index));
                return titleView;
            }
        });
        return commonNavigator;
    }

    /**
     * With nothing stored, getDisplayMode returns 1, so the first toggle stores 0. The new value
     * is written to preferences and also set on the LiveData, so observers update without
     * rereading preferences.
     */
    public void toggleDisplayMode() {
        // Alternates the stored mode between 0 and 1 (any other stored value becomes 0).
        int mode = getDisplayMode() == 0 ? 1 : 0;
        SharedPreferenceUtil.getInstance().put("scene_display", mode);
        displayModeLiveData.setValue(mode);
    }

    /**
     * Deletion starts only after the user confirms, and cancelling does nothing. The outcome
     * arrives later through deleteResultLiveData.
     */
    public void confirmDeleteScene(AppCompatActivity activity,String sceneId) {
        if (!isHomeAdmin()) {
            showCannotOperateDialog(activity);
            return;
        }
        DialogUtil.showConfirmDialog(activity, activity.getResources().getString(R.string.thing_warm_tips),
                activity.getResources().getString(R.string.mf_scene_delete_scene),
                new DialogOnListener() {
                    @Override
                    public void onConfirm() {
                        deleteScene(sceneId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Chooses disable or enable from the scene's current flag. Success reports true in both cases,
     * so the Boolean signals success rather than the new state. Failure passes only the error
     * code.
     */
    public void toggleSceneEnabled(SceneBean scene, BaseCallBack<Boolean> listener) {
        if (scene.isEnabled()) {
            ThingHomeSdk.newSceneInstance(scene.getId()).disableScene(scene.getId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    listener.onFailure(code);
                }

                @Override
                public void onSuccess() {
                    listener.onSuccess(true);
                }
            });
        } else {
            ThingHomeSdk.newSceneInstance(scene.getId()).enableScene(scene.getId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    listener.onFailure(code);
                }

                @Override
                public void onSuccess() {
                    listener.onSuccess(true);
                }
            });
        }
    }

    /**
     * Defaults to 1 when "scene_display" has never been stored.
     */
    public int getDisplayMode() {
        return SharedPreferenceUtil.getInstance().get("scene_display", 1);
    }

    public MutableLiveData<Integer> getDisplayModeLiveData() {
        return displayModeLiveData;
    }

    public MutableLiveData<List<SceneBean>> getConditionScenesLiveData() {
        return conditionScenes;
    }

    public MutableLiveData<Boolean> getDeleteResultLiveData() {
        return deleteResultLiveData;
    }

    /**
     * On error the lists are replaced with empty ones, so observers see no scenes rather than the
     * previous ones. Each call starts a separate request, and whichever callback arrives last sets
     * the lists.
     */
    public void loadScenes() {
        homeId = TuyaApiManager.getInstance().getCurrentHomeId();
        ThingHomeSdk.getSceneManagerInstance().getSceneList(homeId, new IThingResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                dispatchScenes(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dispatchScenes(new ArrayList<>());
            }
        });
    }

    /**
     * Requires admin rights. Hands the scene to the business service with request code 1000, and
     * does nothing if the service is not found.
     */
    public void editScene(SceneBean scene, Activity activity) {
        if (!isHomeAdmin()) {
            showCannotOperateDialog(activity);
            return;
        }
        IThingSceneBusinessService service = MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
        if (service != null) {
            service.editScene(activity, getHomeId(), scene, 1000);
        }
    }

    /**
     * Reports through postValue, which may be called from any thread and delivers the value on the
     * main thread. This method does not reload the list itself.
     */
    public void deleteScene(String sceneId) {
        ThingHomeSdk.newSceneInstance(sceneId).deleteScene(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                deleteResultLiveData.postValue(Boolean.FALSE);
                LogUtils.e("删除场景：error=="+errorMsg+" code== "+errorCode);
            }

            @Override
            public void onSuccess() {
                deleteResultLiveData.postValue(Boolean.TRUE);
            }
        });
    }

    public MutableLiveData<List<SceneBean>> getNoConditionScenesLiveData() {
        return noConditionScenes;
    }

    /**
     * Each scene change callback refetches the full list instead of patching one scene, so sceneId
     * is ignored.
     */
    @Override
    public void onAddScene(@NonNull String sceneId) {
        loadScenes();
    }

    @Override
    protected void onCleared() {
        // Pairs with the two registrations made in the constructor.
        super.onCleared();
        TuyaApiManager.getInstance().removeObserver(this);
        ThingHomeSdk.getSceneServiceInstance().executeService().unRegisterDeviceMqttListener();
    }

    @Override
    public void onDeleteScene(@NonNull String sceneId) {
        loadScenes();
    }

    @Override
    public void onDisableScene(@NonNull String sceneId) {
        loadScenes();
    }

    @Override
    public void onEnableScene(@NonNull String sceneId) {
        loadScenes();
    }

    @Override
    public void onUpdateScene(@NonNull String sceneId) {
        loadScenes();
    }
}
