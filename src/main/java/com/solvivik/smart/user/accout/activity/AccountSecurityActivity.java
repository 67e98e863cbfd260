/*
 * Shows the signed-in user's contact details and account region taken from ThingHomeSdk, and sends
 * row clicks to the phone binding, password change and account deletion screens. Region text
 * appears only once the view model's country list arrives and matches the user's phone code.
 */
package com.solvivik.smart.user.accout.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityAccountSecurityBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.CountryBean;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.accout.viewmodel.AccountViewModel;
import com.solvivik.smart.user.user.activity.CodeGetActivity;

import java.util.List;

public class AccountSecurityActivity extends BaseActivity<ActivityAccountSecurityBinding, AccountViewModel> implements View.OnClickListener {

    @Override
    public ActivityAccountSecurityBinding getBinding(LayoutInflater inflater) {
        return ActivityAccountSecurityBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.account_security);
    }

    /**
     * Phone code of the current user, passed on to the password change screen; it stays null if no
     * user is signed in.
     */
    private String countryCode;

    /**
     * With no signed-in user the method returns early, leaving every row empty and never loading
     * countries.
     */
    private void loadUserAccount() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return;
        }
        binding.tvProfilePhone.setText(TextUtils.isEmpty(user.getEmail()) ? user.getUsername() : user.getEmail());
        countryCode = user.getPhoneCode();
        // Without an email this shows the username minus its first three characters, and this text
        // is what the password change screen receives.
        binding.tvEmail.setText(TextUtils.isEmpty(user.getEmail()) ? user.getUsername().substring(3) : user.getEmail());
        mViewModel.loadCountryList(this);

        mViewModel.getCountryList().observe(this, list -> setCountryName(user, list));
    }

    /**
     * The first country whose phone code equals the user's sets the region text; if nothing
     * matches, the row stays unchanged.
     */
    private void setCountryName(User user, List list) {
        for (CountryBean countryBean : (List<CountryBean>) list) {
            if (user.getPhoneCode().equals(countryBean.getPhoneCode())) {
                binding.tvAccountLocation.setText(countryBean.getCountryName());
                break;
            }
        }
    }

    @Override
    public void init() {

        binding.rlModifyPwd.setOnClickListener(this);
        binding.rlProfilePhone.setOnClickListener(this);
        binding.rlEmail.setOnClickListener(this);
        binding.rlDeleteAccount.setOnClickListener(this);

        loadUserAccount();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_profile_phone) {
            startActivity(new Intent(this, AccountTipActivity.class).putExtra("ACCOUNT_TYPE", ActionType.BIND_MOBILE.getType()));
        } else if (v.getId() == R.id.rl_email) {
            // No action for this row
        } else if (v.getId() == R.id.rl_modify_pwd) {
            // Passes the displayed email row text, not a freshly read value, together with the
            // stored phone code.
            startActivity(new Intent(this, CodeGetActivity.class)
                    .putExtra("AccountName", binding.tvEmail.getText())
                    .putExtra("CountryCode", countryCode));
        } else if (v.getId() == R.id.rl_account_location) {
            // No action for this row
        } else if (v.getId() == R.id.rl_delete_account) {
            startActivity(new Intent(this, DeleteAccountActivity.class));
        }
    }
}
