/*
 * Lets the user add a member to a home from a typed name, account and country code. init sets a
 * default code in the view model, opens a country picker with request code 100 from the country
 * row, and on confirm sends the typed fields plus the intent's home id to addMember. A picker
 * result updates both the view model's code and the row text. The screen closes only when the
 * result LiveData reports true.
 */
package com.solvivik.smart.homemanager.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityAddMemberBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.homemanager.viewmodel.AddMemberViewModel;

public class AddMemberActivity extends BaseActivity<ActivityAddMemberBinding, AddMemberViewModel> {

    @Override
    public ActivityAddMemberBinding getBinding(LayoutInflater inflater) {
        return ActivityAddMemberBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_family_add_member);
    }

    @Override
    public void init() {
        // 初始化默认区号
        mViewModel.initCountryCode();

        // Falls back to -1 when the extra is missing; the value is passed to addMember as is.
        long homeId = getIntent().getLongExtra("home_id", -1);
        binding.selectCountryView.title.setText(getString(R.string.login_choose_country));

        binding.selectCountryView.getRoot().setOnClickListener(v -> openCountryPicker(v));
        binding.btnAdd.setOnClickListener(v -> onConfirmClick(homeId, v));
        mViewModel.getResultLiveData().observe(this, aBoolean -> onAddFinished(aBoolean));

        // 设置默认的国家和区号文本
        binding.selectCountryView.subTitle.setText(getString(R.string.mf_common_default_country) + "+" + mViewModel.getCountryCode());
    }

    /**
     * 打开国家选择页面
     */
    private void openCountryPicker(View v) {
        // Request code 100 must match the check in onActivityResult, which is where the picked
        // country comes back.
        ARouter.getInstance().build("/user/SelectCountryActivity")
                .navigation(this, 100);
    }

    private void onConfirmClick(long homeId, View v) {
        // Name and account are sent exactly as typed, with no empty check on this screen.
        mViewModel.addMember(binding.etName.getText().toString(), binding.etAccount.getText().toString(), homeId);
    }

    private void onAddFinished(Boolean aBoolean) {
        // On false the screen stays open, so the user can change the input and try again.
        if (aBoolean) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without result data the current code and row text stay as they are.
        if (null == data) {
            return;
        }

        if (requestCode == 100) {
            String countryName = data.getStringExtra("CountryName");
            // The view model's code and the displayed text both come from the same CountryRegion
            // extra, which keeps them in step.
            mViewModel.setCountryCode(data.getStringExtra("CountryRegion"));
            binding.selectCountryView.subTitle.setText(countryName + "+" + data.getStringExtra("CountryRegion"));
        }
    }
}
