/*
 * Backs a home settings screen. It loads one home's details and its member list through the home
 * SDK, and it passes results to the UI through LiveData fields. loadHome stores homeId, fetches
 * the home, and then chains queryMembersById. When that query succeeds, it records the current
 * user's role and memberId, which isManager, isOwner, confirmExitHome and exitHome all read, so
 * those methods only give real answers after a member query has succeeded. Writes such as
 * renaming, moving, updating a member or exiting report their result through LiveData and call
 * notifyObservers on the shared manager. The view model registers itself with that manager as an
 * observer, and its onDataChanged reloads the member list.
 */
package com.solvivik.smart.homemanager.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.youth.banner.util.LogUtils;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LocationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeSettingViewModel extends BaseViewModel implements OnDataChangeObserver {
    //家庭id
    private long homeId;
    //用户的角色
    private int role;
    //成员id
    private long memberId;
    //家庭信息
    private HomeBean home;
    //成员数据
    private MutableLiveData<List<MemberBean>> members = new MutableLiveData<>();
    //创建家庭
    private MutableLiveData<Boolean> homeCreated = new MutableLiveData<>();
    //家庭名称
    private MutableLiveData<String> homeName = new MutableLiveData<>();
    //退出家庭
    private MutableLiveData<Boolean> exited = new MutableLiveData<>();
    //更新成员
    private MutableLiveData<Boolean> memberUpdated = new MutableLiveData<>();

    /**
     * Registering here must stay paired with removeObserver in onCleared, so the manager stops
     * calling a view model that has been cleared.
     */
    public HomeSettingViewModel(@NonNull Application application) {
        super(application);
        TuyaApiManager.getInstance().addObserver(this);
    }

    /**
     * 显示转让家庭所有者确认弹窗
     * @param context 上下文
     * @param account 成员账号
     */
    private void showTransferOwnerDialog(Activity context, String account){
        // The confirm callback matches the picked account against the member list, so the account
        // text must be exactly a member's account string.
        DialogUtil.showConfirmDialog(context, "",
        String.format(getString(R.string.family_transfer_family_owner_to_confirm_tips),
                account), new DialogOnListener() {
            @Override
            public void onConfirm() {
                // This is the list last published by a member query, so it reflects the most
                // recent successful load.
                List<MemberBean> memberBeanList=members.getValue();
                if (memberBeanList.isEmpty()){
                    return;
                }
                MemberWrapperBean bean = null;
                for (int i = 0; i < memberBeanList.size(); i++) {
                    MemberBean memberBean=memberBeanList.get(i);
                    String memberAccount= memberBeanList.get(i).getAccount();
                    if (TextUtils.equals(account,memberBean.getAccount())){
                        // The matched member is rebuilt with role 2 and admin set to true; role 2
                        // is the value isOwner treats as owner, so confirming hands ownership to
                        // this account.
                        bean = new MemberWrapperBean.Builder().setAccount(memberAccount)
                                .setAdmin(true).setHomeId(memberBean.getHomeId()).setRole(2)
                                .setAutoAccept(true).setMemberId(memberBean.getMemberId())
                                .setNickName(memberBean.getNickName()).build();
                        // Only the first member with a matching account is used; any later
                        // duplicates are ignored.
                        break;
                    }
                }
                // bean stays null when no account matches. updateMember returns at once on null,
                // so no request is sent and no loading is shown.
                updateMember(bean);

            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * 数据变化回调
     */
    @Override
    public void onDataChanged() {
        // homeId becomes -1 once exitHome has dismissed the home, so later change notifications do
        // not query a home that no longer exists.
        if(homeId == -1) return;
        // Uses the stored homeId. Unlike queryMembersById, this path does not write the per-home
        // member cache.
        queryMembers();
    }
    /**
     * 获取家庭信息
     * @return 家庭信息
     */
    public HomeBean getHome() {
        return home;
    }
    /**
     * 家庭名称数据观察者
     * @return 家庭名称数据观察者
     */
    public MutableLiveData<String> getHomeNameData() {
        return homeName;
    }
    /**
     * 创建家庭
     * @param name 名字
     */
    public void createHome(String name, double longitude, double latitude, String geoName) {
        // The loading indicator shown here is hidden in both callbacks.
        showLoading();
        // The home is created with an empty room list.
        ThingHomeSdk.getHomeManagerInstance().createHome(name, longitude, latitude, geoName
                , new ArrayList<>(), new IThingHomeResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // A failure posts false rather than leaving the value unset, so an
                        // observer can tell a failed create from one with no result yet (null).
                        homeCreated.setValue(false);
                        LogUtils.e("onResponseException" + errorMsg);
                        notifyLoadingSuccessAsync();
                    }

                    @Override
                    public void onSuccess(HomeBean bean) {
                        homeCreated.setValue(true);
                        notifyLoadingSuccessAsync();
                    }
                });
    }
    /**
     * 创建家家庭观察者
     * @return 创建家家庭观察者
     */
    public MutableLiveData<Boolean> getHomeCreatedData() {
        return homeCreated;
    }
    /**
     * 退出家庭观察者
     * @return 退出家庭观察者
     */
    public MutableLiveData<Boolean> getExitedData() {
        return exited;
    }
    /**
     * 查询家庭成员
     **/
    public void queryMembers() {
        // This method never shows loading itself, but both callbacks hide it. This closes any
        // indicator that a caller opened earlier.
        ThingHomeSdk.getMemberInstance().queryMemberList(homeId,
                new IThingGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> list) {
                notifyLoadingSuccessAsync();
                //当前用户角色
                User currentUser = ThingHomeSdk.getUserInstance().getUser();
                // Walks every member. If the signed-in user is found, role and memberId come from
                // that entry; if the user is null or not in the list, the previous values stay.
                for (MemberBean memberBean : list) {
                    if (currentUser != null && memberBean.getUid().equals(currentUser.getUid())) {
                        role = memberBean.getRole();
                        memberId = memberBean.getMemberId();
                    }
                }
                // LiveData.setValue must run on the main thread, so this relies on the SDK
                // delivering the callback there.
                members.setValue(list);
            }
            @Override
            public void onError(String errorCode, String error) {
                notifyLoadingSuccessAsync();
            }
        });
    }
    /**
     * 查询家庭成员
     * @param homeId 家庭id
     */
    public void queryMembersById(long homeId) {
        // The parameter shadows the field. The query and the cache key use the argument, while
        // role and memberId are still written to the fields.
        ThingHomeSdk.getMemberInstance().queryMemberList(homeId, new IThingGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> list) {
                notifyLoadingSuccessAsync();
                //当前用户角色
                User currentUser = ThingHomeSdk.getUserInstance().getUser();
                for (MemberBean memberBean : list) {
                    if (currentUser != null && memberBean.getUid().equals(currentUser.getUid())) {
                        role = memberBean.getRole();
                        memberId = memberBean.getMemberId();
                    }
                }
                members.setValue(list);
                // Caches the list under this home id, storing an empty list in place of null.
                AppUtil.putMembers(homeId, list == null ? new ArrayList<>() : list);
            }
            @Override
            public void onError(String errorCode, String error) {
                // On failure an empty list is cached, so this home's stale cache entry is replaced
                // rather than kept.
                AppUtil.putMembers(homeId, new ArrayList<>());
                notifyLoadingSuccessAsync();
            }
        });
    }
    /**
     * 成员数据
     * @return 成员数据
     */
    public MutableLiveData<List<MemberBean>> getMembersData() {
        return members;
    }
    /**
     * 更新成员数据
     * @return 更新成员数据
     */
    public MutableLiveData<Boolean> getMemberUpdatedData() {
        return memberUpdated;
    }
    /**
     * 获取用户角色
     * @return 用户角色
     */
    public int getRole() {
        return role;
    }
    /**
     * 是否管理员
     * @return true是，false否
     */
    public boolean isManager(){
        // Role 1 or 2 counts as manager. For example, an ordinary role of 0 returns false, and so
        // does the default 0 before any member query has run.
        return role == 1 || role == 2;
    }
    /**
     * 是否拥有者
     * @return true是 false否
     */
    public boolean isOwner(){
        // Only role 2 is owner; a role-1 manager returns false here but true from isManager.
        return role == 2;
    }
    /**
     * 更新家庭位置信息
     * @param geoName 地址
     * @param lon 经度
     * @param lat 纬度
     */
    public void updateHomeInfo(String geoName, double lon, double lat) {
        // Before loadHome has delivered the home details, this returns silently with no toast and
        // no request.
        if(home == null) return;
        // The current name is read from home, so only the location fields change.
        ThingHomeSdk.newHomeInstance(homeId).updateHome(home.getName(), lon, lat, geoName,
                new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LogUtils.e("onResponseException" + errorMsg);
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        // Reloading refreshes home with the new location for later renames and
                        // also re-queries the members.
                        loadHome(homeId);
                        TuyaApiManager.getInstance().notifyObservers();
                    }
                });
    }
    /**
     * 重命名家庭
     * @param name 名字
     */
    public void renameHome(String name) {
        showLoading();
        IThingHome iThingHome = ThingHomeSdk.newHomeInstance(homeId);
        // When the home details are not loaded yet, longitude and latitude fall back to the device
        // location held by LocationUtil, so a rename does not depend on loadHome having succeeded.
        double lon = home == null ? LocationUtil.getInstance().longitude : home.getLon();
        double lat = home == null ? LocationUtil.getInstance().latitude : home.getLat();
        String geoName = home == null ? "" : home.getGeoName();
        iThingHome.updateHome(name, lon, lat, geoName, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorMessage);
                LogUtils.e("onResponseException" + errorMessage);
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onSuccess() {
                // homeName changes only after the server accepts the rename. The home is reloaded,
                // as after a location change, so that home (which updateHomeInfo sends the name
                // from, and the member reload redraws from) holds the new name.
                homeName.setValue(name);
                loadHome(homeId);
                TuyaApiManager.getInstance().notifyObservers();
                notifyLoadingSuccessAsync();
            }
        });
    }
    /**
     * 退出家庭
     */
    public void exitHome() {
        // Both ids start at 0 until loadHome and a successful member query set them. For example,
        // calling this before members load gives memberId 0 and shows the failure toast instead of
        // sending a request. Otherwise an owner dismisses the whole home, and anyone else removes
        // their own membership.
        if (!(homeId == 0 || memberId == 0)){
            if (isOwner()){
                ThingHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // The saved "home_id" preference is reset only when it points at the home
                        // just dismissed, so a different selected home is kept.
                        if (homeId== SharedPreferenceUtil.getInstance().get("home_id", -1L)) {
                            SharedPreferenceUtil.getInstance().put("home_id", -1L);
                        }
                        homeId = -1;
                        TuyaApiManager.getInstance().notifyObservers();
                        // exited is set only on success; errors just toast and log, so an observer
                        // never receives false.
                        exited.setValue(true);
                    }
                    @Override
                    public void onError(String s, String s1) {
                        showToast(s1);
                        LogUtils.e("onResponseException" + s1);
                    }
                });
            }else {
                ThingHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        showToast(error);
                        LogUtils.e("onResponseException" + error);
                    }
                    @Override
                    public void onSuccess() {
                        // Marks this user's membership as gone after leaving succeeds.
                        memberId=-1;
                        TuyaApiManager.getInstance().notifyObservers();
                        exited.setValue(true);
                    }
                });
            }
        }else {
            showToast(getString(R.string.ipc_cloud_delete_failure));
        }
    }
    /**
     * 确认退出家庭
     * @param context 上下文
     */
    public void confirmExitHome(AppCompatActivity context){
        // isOwner is read when the dialog is built. Owners see the delete-home texts and others
        // see the leave texts; exitHome checks the role again on confirm.
        DialogUtil.showConfirmDialog(context,
                context.getResources().getString(isOwner() ? R.string.sure_delete_home : R.string.sure_leave_home),
                context.getResources().getString(isOwner() ? R.string.mf_family_will_be_reset : R.string.leave_not_operate), new DialogOnListener() {
                    @Override
                    public void onConfirm() {
                        exitHome();
                    }
                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * 显示转让家庭所有者选择弹窗
     * @param context 上下文
     * @param accountList 成员账号列表
     */
    public void showOwnerTransferPicker(Activity context, String[] accountList){
        // The tapped entry's text, not its position, is passed on, and the confirmation looks the
        // member up by that text.
        DialogUtil.showSelectDialog(context, getString(R.string.family_transfer_family_owner_to),
                accountList, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        showTransferOwnerDialog(context, text);
                    }
                });
    }
    /**
     * 更新成员
     * @param bean 成员数据
     */
    public void updateMember(MemberWrapperBean bean){
        // Returning before showLoading means a missing match leaves no indicator waiting to be
        // hidden.
        if (bean==null){
            return;
        }
        showLoading();
        ThingHomeSdk.getMemberInstance().updateMember(bean,
                new IResultCallback() {
            @Override
            public void onSuccess() {
                // On success, loading is hidden, observers are notified, and memberUpdated becomes
                // true. On error the failure is only logged, and memberUpdated is left unchanged.
                notifyLoadingSuccessAsync();
                TuyaApiManager.getInstance().notifyObservers();
                memberUpdated.setValue(true);
            }
            @Override
            public void onError(String errorCode, String errorMsg) {
                com.apkfuns.logutils.LogUtils.e("onResponseException" + errorMsg);
                notifyLoadingSuccessAsync();
            }
        });
    }
    /**
     * 加载家庭信息
     * @param homeId 家庭id
     */
    public void loadHome(long homeId) {
        // homeId is stored before the request, so other methods target this home even if the
        // detail call fails.
        this.homeId = homeId;
        // The indicator stays up across the chained member query. It is hidden by
        // queryMembersById's callbacks, or here if loading the details fails.
        showLoading();
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                home = homeBean;
                // Member loading waits for the details, so home is set before the member list and
                // role are published.
                queryMembersById(homeId);
            }
            @Override
            public void onError(String errorCode, String errorMsg) {
                notifyLoadingSuccessAsync();
            }
        });
    }
    /**
     * onCleared
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters so the manager no longer triggers member reloads for this cleared view
        // model.
        TuyaApiManager.getInstance().removeObserver(this);
    }
}
