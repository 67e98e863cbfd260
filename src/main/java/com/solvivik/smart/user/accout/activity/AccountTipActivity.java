/*
 * Shows the user's current mobile number from the view model and, when the change button is
 * pressed, opens the code screen for changing the account.
 */
package com.solvivik.smart.user.accout.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityAccountTipBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.accout.viewmodel.ChangeAccountViewModel;

public class AccountTipActivity extends BaseActivity<ActivityAccountTipBinding, ChangeAccountViewModel> {

    @Override
    public ActivityAccountTipBinding getBinding(LayoutInflater inflater) {
        return ActivityAccountTipBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.login_phone);
    }

    @Override
    public void init() {
        binding.tvPhone.setText(mViewModel.getUserBean().getMobile());
        binding.btnChange.setOnClickListener(this::goToChangeAccount);
    }

    /**
     * The same BIND_MOBILE action type that opened this screen is passed on, so the next screen
     * runs the mobile-binding flow.
     */
    private void goToChangeAccount(View v) {
        startActivity(new Intent(this, ChangeAccountGetCodeActivity.class).putExtra("ACCOUNT_TYPE", ActionType.BIND_MOBILE.getType()));
    }

}
