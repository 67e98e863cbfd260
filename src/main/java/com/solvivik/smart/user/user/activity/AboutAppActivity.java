/*
 * Shows the about screen: the installed version, a silent update check on open and a manual one
 * when the update row is tapped, both through AboutViewModel. When the view model publishes an
 * UpdateBean, the new-version label and red dot appear. The privacy and agreement rows open the
 * routed web view with a title and URL taken from string resources. Permission results for the
 * update popup are forwarded to the listener that PermissionManager holds.
 */
package com.solvivik.smart.user.user.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityAboutAppBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.PermissionListener;
import com.solvivik.smart.manager.PermissionManager;
import com.solvivik.smart.utils.AcpUtils;
import com.solvivik.smart.updapte.CheckUpdateUtil;
import com.solvivik.smart.updapte.UpdateBean;
import com.solvivik.smart.user.accout.viewmodel.AboutViewModel;

import java.util.List;

public class AboutAppActivity extends BaseActivity<ActivityAboutAppBinding, AboutViewModel> implements View.OnClickListener {

    @Override
    public ActivityAboutAppBinding getBinding(LayoutInflater inflater) {
        return ActivityAboutAppBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void init() {
        // This activity is the click listener only for the update row, so onClick needs no view
        // check.
        binding.llUpdate.setOnClickListener(this);
        binding.tvOldVersion.setText(String.format(getString(R.string.mf_user_old_version),
                CheckUpdateUtil.getCurrentVersionName()));
        // Passes false for the check made on open and true for taps in onClick.
        mViewModel.checkUpdate(this, false);
        binding.llPrivacy.setOnClickListener(view -> openPrivacyPolicy(view));
        binding.llUserAgreement.setOnClickListener(view -> openServiceAgreement(view));
        // Read once in init; for 15 or 16 the rows keep their click listeners but are GONE, so
        // they cannot be tapped.
        int versionCode = Constants.versionCode;
        if (versionCode == 15 || versionCode == 16) {
            binding.llPrivacy.setVisibility(View.GONE);
            binding.llUserAgreement.setVisibility(View.GONE);
            binding.viewPrivacy.setVisibility(View.GONE);
            binding.viewUserAgreement.setVisibility(View.GONE);
        }
        mViewModel.getUpdateLiveData().observe(this, updateBean -> showNewVersion(updateBean));
    }

    /**
     * Called for each UpdateBean the view model publishes; in this class the label and red dot are
     * only ever made visible, never hidden again.
     */
    private void showNewVersion(UpdateBean updateBean) {
        binding.tvNewVersion.setText(String.format(getString(R.string.mf_common_new_version_append), updateBean.getAppVersion()));
        binding.tvNewVersion.setVisibility(View.VISIBLE);
        binding.viewRedTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        mViewModel.checkUpdate(this, true);
    }

    /**
     * The update popup asks for storage from here (manual check) and waits for the answer in
     * PermissionManager, as on the main screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // With no listener set nothing more happens; otherwise the granted list is checked again
        // with AcpUtils, and the listener gets onSuccess only if that check passes.
        PermissionListener listener = PermissionManager.getInstance().getListener();
        if (listener != null) {
            if (AcpUtils.hasPermissions(this, perms.toArray(new String[0]))) {
                listener.onSuccess();
            } else {
                listener.onFailed();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Any denial reports onFailed to the waiting listener, if one is set.
        PermissionListener listener = PermissionManager.getInstance().getListener();
        if (listener != null) {
            listener.onFailed();
        }
    }

    private void openPrivacyPolicy(View view) {
        // Both links open the same route and differ only in their title and url extras.
        ARouter.getInstance().build("/user/WebViewActivity")
                .withString("title", getString(R.string.login_privacy_link))
                .withString("url", getString(R.string.mf_common_privacy_html))
                .navigation();
    }

    private void openServiceAgreement(View view) {
        ARouter.getInstance().build("/user/WebViewActivity")
                .withString("title", getString(com.solvivik.tuya.R.string.service_agreement))
                .withString("url", getString(R.string.mf_common_protocol_html))
                .navigation();
    }
}
