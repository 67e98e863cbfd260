/*
 * Backs a screen that edits one home member. It can rename the member, change their role, upload
 * an avatar or remove them, and each action goes through the home SDK's member API using the
 * stored memberId. init must be called first with the id, role and name, because every request
 * reads those fields. Rename, role change and avatar upload publish true on `updated` and call
 * notifyObservers only after success. Removal instead finishes the given activity. Failures are
 * only logged and close the loading indicator.
 */
package com.solvivik.smart.homemanager.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MemberEditViewModel extends BaseViewModel {
    //成员id、角色id
    private long memberId, role;
    //名字
    private String memberName;
    //头像链接
    private String avatarUrl;
    //成员更新
    private MutableLiveData<Boolean> updated = new MutableLiveData<>();
//构造函数
    public MemberEditViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * 移除成员
     */
    private void removeMember(AppCompatActivity context){
        showLoading();
        // On success, observers are notified, loading is hidden, and the passed activity is
        // finished. On error the screen stays open and the failure is only logged.
        ThingHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("onResponseException" + errorMsg);
                notifyLoadingSuccessAsync();
            }
            @Override
            public void onSuccess() {
                TuyaApiManager.getInstance().notifyObservers();
                notifyLoadingSuccessAsync();
                context.finish();
            }
        });
    }
    /**
     * 设置头像链接
     * @param avatarUrl 头像链接
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    /**
     * 获取头像链接
     * @return 头像链接
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }
    /**
     * 获取成员名字
     * @return 成员名字
     */
    public String getMemberName() {
        return memberName;
    }
    /**
     * 获取角色名称
     * @param role 角色id
     * @return 角色名称
     */
    public String getRoleName(long role) {
        // Maps role values: 1 is manager, 2 is owner, and any other value is ordinary. For
        // example, 0 gives the ordinary member label.
        if (role == 1L) {
            return getString(R.string.thing_manager);
        } else if (role == 2L) {
            return getString(R.string.thing_owner);
        } else {
            return getString(R.string.family_ordinary_member);
        }
    }
    /**
     * 获取角色id
     * @return 角色id
     */
    public long getRole() {
        return role;
    }
    /**
     * 更新成功
     * @return 更新结果
     */
    public MutableLiveData<Boolean> getUpdatedData() {
        return updated;
    }
    /**
     * 确认移除成员
     * @param context 上下文
     */
    public void confirmRemoveMember(AppCompatActivity context){
        // Removal only starts from onConfirm; cancelling does nothing.
        DialogUtil.showConfirmDialog(context,
                String.format(context.getResources().getString(R.string.mf_common_sure_delete_place),
                        context.getResources().getString(R.string.mf_family_members)),
                context.getResources().getString(R.string.mf_family_delete_member_tip_content),
                new DialogOnListener() {
                    @Override
                    public void onConfirm() {
                        removeMember(context);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * 显示编辑名字弹出框
     * @param context 上下文
     * @param name 名字
     */
    public void showEditNameDialog(AppCompatActivity context, String name) {
        // The input dialog is prefilled with the given name, and the confirmed text goes straight
        // to updateMemberName.
        DialogUtil.showInputDialogNoCancel(context, getString(R.string.family_menber_name),
                getString(R.string.family_menber_name), name, this::updateMemberName);
    }
    /**
     * 设置成员名字
     * @param name 设置名字
     */
    public void setMemberName(String name) {
        this.memberName = name;
    }
    /**
     * 初始化成员信息
     * @param memberId 成员id
     * @param role 角色id
     * @param name 名字
     */
    public void init(long memberId, long role, String name) {
        this.memberId = memberId;
        this.role = role;
        memberName = name;
    }
    /**
     * 通过id设置角色
     * @param role 角色id
     */
    public void setRole(long role) {
        this.role = role;
    }
    /**
     * 更新成员名字
     * @param name 对应的名字
     */
    public void updateMemberName(String name) {
        showLoading();
        // The admin flag is derived from the stored role, so a rename keeps a role-1 manager's
        // admin status; any other stored role sends false.
        ThingHomeSdk.getMemberInstance().updateMember(memberId, name, role == 1L,
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        TuyaApiManager.getInstance().notifyObservers();
                        // The local name changes only after the server accepts it, so a failed
                        // rename keeps the old name.
                        setMemberName(name);
                        showToast(getString(R.string.success));
                        updated.setValue(true);
                        notifyLoadingSuccessAsync();
                    }
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LogUtils.e("onResponseException" + errorMsg);
                        notifyLoadingSuccessAsync();
                    }
                });
    }
    /**
     * 设置角色
     * @param context 上下文
     */
    public void showRoleDialog(AppCompatActivity context) {
        // Offers two options: index 0 is manager and index 1 is ordinary. The preselected index is
        // 0 when role is 1 and 1 for anything else.
        String[] roles = new String[]{getString(R.string.thing_manager), getString(R.string.family_ordinary_member)};
        List<String> subTitles = new ArrayList<>();
        subTitles.add(getString(R.string.mf_family_role_admin_des));
        subTitles.add(getString(R.string.mf_family_role_common_des));
        DialogUtil.showListDialog(context, getString(R.string.mf_family_role_setting), roles,
                subTitles, role == 1L ? 0 : 1, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        updateRole(position);
                    }
                });
    }
    /**
     * 上传头像
     * @param path 本地路径
     */
    public void uploadAvatar(String path) {
        showLoading();
        // Takes the file name between the last slash and the last dot as the upload name. For
        // example, "/x/y/photo.jpg" gives "photo".
        String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        File file = new File(path);
        ThingHomeSdk.getMemberInstance().uploadMemberAvatar(name, file, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                // avatarUrl is set to the local file path rather than a remote address.
                avatarUrl = path;
                TuyaApiManager.getInstance().notifyObservers();
                updated.setValue(true);
                notifyLoadingSuccessAsync();
            }
            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("onResponseException" + errorMsg);
                notifyLoadingSuccessAsync();
            }
        });
    }
    /**
     * 更新角色
     * @param role 选中的位置，0为管理员
     */
    public void updateRole(int role){
        showLoading();
        // Position 0 (manager) sends true as the admin flag, and position 1 sends false.
        ThingHomeSdk.getMemberInstance().updateMemberRole(memberId, role == 0,
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Converts the dialog position back to a stored role: 0 becomes 1L and 1
                        // becomes 0L.
                        setRole(role == 0 ? 1L : 0L);
                        notifyLoadingSuccessAsync();
                        TuyaApiManager.getInstance().notifyObservers();
                        updated.setValue(true);
                    }
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LogUtils.e("onResponseException" + errorMsg);
                        notifyLoadingSuccessAsync();
                    }
                });
    }
}
