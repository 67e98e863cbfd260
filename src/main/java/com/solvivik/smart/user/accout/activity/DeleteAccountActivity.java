/*
 * Shows the account deletion screen with a formatted date and a log-off button that asks the view
 * model to cancel the account. Once the cancel result reports true, AppManager is asked to finish
 * all activities.
 */
package com.solvivik.smart.user.accout.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityDeleteAccountBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.user.accout.viewmodel.AccountViewModel;
import com.solvivik.smart.utils.DateUtils;

public class DeleteAccountActivity extends BaseActivity<ActivityDeleteAccountBinding, AccountViewModel> {


    @Override
    public String getToolBarTitle() {
        return getString(R.string.thing_logoff_title);
    }

    @Override
    public ActivityDeleteAccountBinding getBinding(LayoutInflater inflater) {
        return ActivityDeleteAccountBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // A false result leaves this screen open with the log-off button still available.
        mViewModel.getCancelAccountResult().observe(this, aBoolean -> {
            if (aBoolean)
                AppManager.getInstance().finishAllActivities();
        });
        // The pattern gives year, month and day, then 24-hour time down to seconds.
        binding.tvDate.setText(DateUtils.formatDateOffset(8, "yyyy-MM-dd HH:mm:ss"));
        binding.btnLogoff.setOnClickListener(this::onLogoffClick);

    }

    private void onLogoffClick(View view) {
        mViewModel.cancelAccount(this);
    }

}
