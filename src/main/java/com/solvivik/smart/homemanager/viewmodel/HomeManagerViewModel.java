/*
 * Loads the user's homes from the home SDK and splits them into joined homes and pending
 * invitations (home status 1), publishing each list through its own LiveData. The view model
 * registers itself with TuyaApiManager on construction and unregisters in onCleared; onDataChanged
 * reruns loadHomes. totalCount and loadedCount are shared counters: loadHomes resets them and sets
 * totalCount to the number of homes, and both lists are published when loadedCount reaches it.
 * loadHomeCache and HomeDetailCallback follow the same counting rule for per-home results.
 * Accepting or refusing an invitation reloads the list on success.
 */
package com.solvivik.smart.homemanager.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeManagerViewModel extends BaseViewModel implements OnDataChangeObserver {
    /**
     * Holds the homes whose status is not 1.
     */
    MutableLiveData<List<HomeBean>> homeListLiveData = new MutableLiveData<>();
    MutableLiveData<List<HomeBean>> invitationListLiveData = new MutableLiveData<>();
    /**
     * Number of results expected in the current load. It is reset to 0 once both lists are
     * published, so a late extra result cannot republish, because loadedCount then no longer
     * equals it.
     */
    int totalCount;
    int loadedCount;

    public HomeManagerViewModel(@NonNull Application application) {
        super(application);
        TuyaApiManager.getInstance().addObserver(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this, the observer registered in the constructor would stay registered after the
        // view model is cleared.
        TuyaApiManager.getInstance().removeObserver(this);
    }

    /**
     * Only a success triggers a reload; an error is just logged, so the invitation stays in the
     * list.
     */
    private void processInvitation(long homeId, boolean accept) {
        ThingHomeSdk.getMemberInstance().processInvitation(homeId, accept, new IResultCallback() {
            @Override
            public void onSuccess() {
                loadHomes();
            }

            @Override
            public void onError(String code, String error) {
                LogUtils.e("onResponseException" + error);
            }
        });
    }

    /**
     * Adds one cached home to the given lists. The caller must have set totalCount to the number
     * of expected results, because publishing happens only when loadedCount equals it.
     */
    final void loadHomeCache(long homeId, List<HomeBean> homes, List<HomeBean> invitedHomes) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeLocalCache(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                loadedCount++;
                if (bean.getHomeStatus() == 1) {
                    invitedHomes.add(bean);
                } else {
                    homes.add(bean);
                }
                if (loadedCount == totalCount) {
                    homeListLiveData.setValue(homes);
                    invitationListLiveData.setValue(invitedHomes);
                    totalCount = 0;
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("设备管理详情缓存：" + errorMsg);
                loadedCount++;
                if (loadedCount == totalCount) {
                    homeListLiveData.setValue(homes);
                    invitationListLiveData.setValue(invitedHomes);
                    totalCount = 0;
                }
            }
        });
    }

    public MutableLiveData<List<HomeBean>> getInvitationListLiveData() {
        return invitationListLiveData;
    }

    @Override
    public void onDataChanged() {
        loadHomes();
    }

    public void loadHomes() {
        // Resets both counters so results from a previous load do not count toward this one.
        totalCount = 0;
        loadedCount = 0;
        showLoading();
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                List<HomeBean> homes = new ArrayList<>();
                List<HomeBean> invitedHomes = new ArrayList<>();
                // For an empty result, totalCount becomes 0 and the loop never runs, so both
                // LiveData are set to empty lists here.
                totalCount = homeBeans.size();
                // Loading ends as soon as the list arrives, before the lists are published.
                notifyLoadingSuccessAsync();
                if (totalCount == 0) {
                    homeListLiveData.setValue(homes);
                    invitationListLiveData.setValue(invitedHomes);
                }
                // Counting runs synchronously, so for N homes the lists are published once, on the
                // Nth item. For example, 3 homes with statuses 0, 1, 0 publish 2 homes and 1
                // invitation.
                for (HomeBean bean : homeBeans) {
                    loadedCount++;
                    if (bean.getHomeStatus() == 1) {
                        invitedHomes.add(bean);
                    } else {
                        homes.add(bean);
                    }
                    if (loadedCount==totalCount){
                        homeListLiveData.setValue(homes);
                        invitationListLiveData.setValue(invitedHomes);
                        totalCount=0;
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                notifyLoadingSuccessAsync();
                // Neither LiveData is updated on error, so the screen keeps the lists from the
                // previous load.
                totalCount=0;
            }
        });
    }

    public MutableLiveData<List<HomeBean>> getHomeListLiveData() {
        return homeListLiveData;
    }

    public void showInvitationDialog(AppCompatActivity activity, HomeBean homeBean) {
        // The negative button refuses and the positive button accepts; both go through
        // processInvitation, which reloads on success.
        DialogUtil.showConfirmDialogWithButtons(activity,
                activity.getResources().getString(R.string.invitation_confirm),
                String.format(activity.getResources().getString(R.string.mf_family_confirm_invitation_tip_content), homeBean.getName()),
                activity.getResources().getString(R.string.invitation_refuse),
                activity.getResources().getString(R.string.invitation_accept),
                new DialogOnListener() {
                    @Override
                    public void onCancel() {
                        processInvitation(homeBean.getHomeId(), false);
                    }

                    @Override
                    public void onConfirm() {
                        processInvitation(homeBean.getHomeId(), true);
                    }
                });
    }

    /**
     * Per-home result handler holding the view model and the two lists to fill. A failure falls
     * back to loadHomeCache with the same arguments, so each home yields one counted result, from
     * either the network or the cache.
     */
    private static class HomeDetailCallback implements IThingHomeResultCallback {

        HomeManagerViewModel viewModel;
        long homeId;
        List homes;
        List invitedHomes;

        @Override
        public void onError(String errorCode, String errorMsg) {
            this.viewModel.loadHomeCache(this.homeId, this.homes, this.invitedHomes);
        }

        @Override
        public void onSuccess(HomeBean bean) {
            this.viewModel.loadedCount++;
            if (bean.getHomeStatus() == 1) {
                this.invitedHomes.add(bean);
            } else {
                this.homes.add(bean);
            }
            if (this.viewModel.loadedCount == this.viewModel.totalCount) {
                this.viewModel.homeListLiveData.setValue(this.homes);
                this.viewModel.invitationListLiveData.setValue(this.invitedHomes);
                this.viewModel.totalCount = 0;
            }
            // Unlike the cache path, this also ends the loading indicator on every success.
            this.viewModel.notifyLoadingSuccessAsync();
        }
    }
}
