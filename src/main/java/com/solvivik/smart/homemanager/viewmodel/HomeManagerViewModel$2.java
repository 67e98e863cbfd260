package com.solvivik.smart.homemanager.viewmodel;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import java.util.List;

/**
 * Detail callback for one home that shares the view model's counters. On error it hands the same
 * lists to loadHomeCache.
 */
class HomeManagerViewModel$2 implements IThingHomeResultCallback {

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
        // Loading is hidden after every success, not only after the last one.
        this.viewModel.notifyLoadingSuccessAsync();
    }
}
