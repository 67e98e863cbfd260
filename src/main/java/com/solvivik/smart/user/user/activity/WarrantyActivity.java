/*
 * Collects warranty registration details (sales platform, purchase date, country or region, order
 * id, names, email and a consent checkbox) and submits them through WarrantyViewModel. Each picker
 * tap is handed to the view model, whose LiveData values are written back into the same TextView
 * that was tapped, so every field shows its chosen value. init loads the options, builds the
 * underlined clickable policy link and then wires the listeners. A true submit result shows a
 * success toast and closes the screen; a false one keeps it open with a failure toast.
 */
package com.solvivik.smart.user.user.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.WarrantyActivityBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.user.user.viewmodel.WarrantyViewModel;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.PartClickUtil;

@Route(path = "/user/Warranty")
public class WarrantyActivity extends BaseActivity<WarrantyActivityBinding, WarrantyViewModel> {

    /**
     * 打开隐私政策
     */
    private void openPolicyTerms(View view) {
        // WebViewActivity reads the "url" extra; a value that is not http or https is rendered
        // there as text instead of being loaded as a page.
        ARouter.getInstance().build("/user/WebViewActivity")
                .withString("url", getString(R.string.mf_user_clausepolicy))
                .navigation();
    }

    /**
     * 选择购买日期
     */
    private void onVerifyClick(View view) {
        // Opens the purchase date picker; the chosen date returns through the date LiveData.
        mViewModel.showDatePicker(this);
    }

    /**
     * 选择销售平台
     */
    private void onSkipClick(View view) {
        // Opens the sales platform picker; the choice returns through the platform LiveData.
        mViewModel.showPlatformPicker(this);
    }

    /**
     * 设置header文本
     */
    private void setHeaderText(String text) {
        // Shows the chosen platform in tvChoosePurchase, the same view whose tap opened the
        // platform picker.
        binding.tvChoosePurchase.setText(text);
    }

    /**
     * 设置footer文本
     */
    private void setFooterText(String text) {
        binding.tvChooseDate.setText(text);
    }

    /**
     * 设置notice文本
     */
    private void setNoticeText(String text) {
        binding.tvChooseBrand.setText(text);
    }

    /**
     * 提交设备保修
     */
    private void submitWarranty(View view) {
        // No checks happen here; the raw field text, which may be empty, and the checkbox state
        // are passed as they are.
        mViewModel.submitWarranty(binding.etOrderId.getText().toString(),
                binding.etFirstName.getText().toString(),
                binding.etLastName.getText().toString(),
                binding.etEmail.getText().toString(),
                binding.checkBox.isChecked()
        );
    }

    /**
     * 提交设备保修的结果
     */
    private void onSubmitResult(Boolean result) {
        if (result) {
            showToast(R.string.submit_success_msg);
            finish();
        } else {
            showToast(R.string.fail);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 选择国家或地区
        binding.tvChooseBrand.setOnClickListener(this::onCountryCodeClick);
        // 选择购买日期
        binding.tvChooseDate.setOnClickListener(this::onVerifyClick);
        // 选择销售平台
        binding.tvChoosePurchase.setOnClickListener(this::onSkipClick);
        // 监听销售平台数据的变化
        mViewModel.getPlatformLiveData().observe(this, (String s) -> setHeaderText(s));
        // 监听购买日期数据的变化
        mViewModel.getDateLiveData().observe(this, (String s) -> setFooterText(s));
        // 监听国家数据的变化
        mViewModel.getBrandLiveData().observe(this, (String s) -> setNoticeText(s));

        // 提交设备保修
        binding.btnSubmit.setOnClickListener(this::submitWarranty);
        // 提交设备保修的结果
        mViewModel.getSubmitSuccess().observe(this, this::onSubmitResult);

    }

    /**
     * 选择国家或地区
     */
    private void onCountryCodeClick(View view) {
        mViewModel.showBrandPicker(this);
    }

    @Override
    public WarrantyActivityBinding getBinding(LayoutInflater layoutInflater) {
        return WarrantyActivityBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        // The caller supplies the title as an intent extra; it is null if none was given.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void init() {
        // Runs before initListener registers its observers; LiveData hands an observer its latest
        // value when it becomes active, so values already set are still shown.
        mViewModel.loadOptions();
        // Without LinkMovementMethod, the clickable span in this TextView would not respond to
        // taps.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // The link colour is given as a hex string and parsed into an ARGB int.
        SpannableStringBuilder spannableString = PartClickUtil.createClickableText(getString(R.string.mf_user_warranthing_policy_str),
                "",
                getString(R.string.mf_user_policy_terms),
                Color.parseColor("#0AB193"),
                this::openPolicyTerms);
        String policyStr = getString(R.string.mf_user_policy_terms);
        LgUtil.logInfo(policyStr + ">>>len=" + policyStr.length());
        // Underlines only the policy text, assuming it directly follows the lead-in string. For
        // example, a 30-character lead-in and a 14-character policy text give the range 30 to 44.
        spannableString.setSpan(new UnderlineSpan(), getString(R.string.mf_user_warranthing_policy_str).length(), getString(R.string.mf_user_warranthing_policy_str).length() + policyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPrivacy.setText(spannableString);
        // The button is enabled at start-up; the checkbox state is only read at submit time.
        binding.btnSubmit.setEnabled(true);
        // Listeners are wired last, after the options load has started and the link is built.
        initListener();
    }
}
