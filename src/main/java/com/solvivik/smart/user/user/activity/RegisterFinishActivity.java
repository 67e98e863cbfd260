package com.solvivik.smart.user.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityRegisterFinishBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.user.utils.NumberPickerUtils;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DateUtils;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StatusBarUtil;

/**
 * Final step of sign-up or password reset: it collects a nickname, sex and birthday, submits them
 * through LoginViewModel and routes to the home screen. The account, country and verification data
 * come from intent extras read in init. The finish button runs verifyAndLogin for a reset and
 * registerAccount otherwise, while both skip paths call registerAccount with loginAfterRegister
 * set. Results come back through LiveData: a loaded user goes to handleUser, which syncs the
 * profile and opens home, and an "IS_EXISTS" message offers to open the login page.
 */
@Route(path = "/user/registerFinish")
public class RegisterFinishActivity extends BaseActivity<ActivityRegisterFinishBinding, LoginViewModel> {

    // 国家代码
    private String countryCode;
    // 账号名
    private String accountName;
    // 验证码
    private String verifyCode;
    // 国家简称
    private String country;
    // 重置密码
    private String resetPassword;
    // 出生日期
    private String birthday;
    /**
     * Chooses the profile source in handleUser. It is false after the finish button, so the form
     * values are used, and true after either skip path, so the view model builds the profile from
     * the user and country alone.
     */
    private boolean loginAfterRegister = false;
    // 账户类型
    private int accountType;

    /**
     * 设置视图
     */
    private void setupViews() {
        // 设置初始选中状态为男性
        updateSexSelection(true);

        // 设置女性点击监听器
        binding.rlFemale.setOnClickListener(this::onFemaleClick);
        // 设置男性点击监听器
        binding.rlMale.setOnClickListener(this::onMaleClick);
        setupNumberPickers();

        // The toolbar skip text appears only for this versionCode, the same check onRightClick
        // makes before registering.
        if (Constants.versionCode == 10) {
            toolBar.setRightText(getString(R.string.guide_skip));
            toolBar.setRightVisible(true);
            toolBar.setRightTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * 提交按钮点击事件
     *
     * @param view 当前视图
     */
    private void onSubmitClick(View view) {
        // 启动动画
        binding.btnFinish.showLoading();
        // Reset on every submit, so a skip tapped earlier does not make handleUser drop the form
        // values.
        loginAfterRegister = false;
        // 如果是重置密码
        if (accountType == ActionType.RESET_PASSWORD.getType()) {
            // 验证并登录
            mViewModel.verifyAndLogin(accountName, countryCode, verifyCode, resetPassword, country, this);
        } else {
            // 注册账户
            mViewModel.registerAccount(accountName, countryCode, verifyCode, resetPassword);
        }
    }

    /**
     * Registers right away, without the loading animation that onSubmitClick starts.
     */
    private void onSkipClick(View view) {
        loginAfterRegister = true;
        mViewModel.registerAccount(accountName, countryCode, verifyCode, resetPassword);
    }

    /**
     * 用户加载完成回调
     *
     * @param user 当前用户
     */
    private void onUserLoaded(User user) {
        handleUser(user, this);
    }

    /**
     * 注册结果回调
     *
     * @param message 注册结果消息
     */
    private void onRegisterResult(String message) {
        // 停止动画
        binding.btnFinish.hideLoading();

        // 如果账号已存在
        if (message.equals("IS_EXISTS")) {
            // Only "IS_EXISTS" gets a response beyond stopping the loading; confirming opens the
            // login page with the account name filled in.
            DialogUtil.showConfirmDialog(this, getString(R.string.thing_warm_tips), getString(R.string.mf_user_account_is_exit), new DialogOnListener() {
                @Override
                public void onConfirm() {
                    // 跳转到登录页面
                    ARouter.getInstance().build("/user/login")
                            .withString("AccountName", accountName)
                            .navigation(RegisterFinishActivity.this);
                }

                @Override
                public void onCancel() {
                    // 不做任何处理
                }
            });
        }
    }

    /**
     * 昵称变化监听
     *
     * @param nickname 当前昵称
     */
    private void onNicknameChanged(String nickname) {
        // 如果昵称不为空，则启用完成按钮
        binding.btnFinish.setEnabled(!TextUtils.isEmpty(nickname));
    }

    /**
     * 男性点击事件
     *
     * @param view : 当前视图
     */
    private void onMaleClick(View view) {
        updateSexSelection(true); // 更新性别选择
    }

    /**
     * 女性点击事件
     *
     * @param view : 当前视图
     */
    private void onFemaleClick(View view) {
        updateSexSelection(false); // 更新性别选择
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 设置按钮文本
        binding.btnFinish.setText(getString(R.string.mf_user_set_password_finish).toUpperCase());
        // 如果昵称为空，则禁用完成按钮
        binding.btnFinish.setEnabled(!TextUtils.isEmpty(binding.userName.getText()));
        // 设置昵称变化监听器
        binding.userName.setOnTextChange(this::onNicknameChanged);
        // 观察菜单是否加载完成
        mViewModel.getMenuLoadedLiveData().observe(this, menuLoaded ->
                NavigationUtil.openHomeAfterLogin(ThingHomeSdk.getUserInstance().getUser())
        );
    }

    /**
     * 设置数字选择器
     */
    private void setupNumberPickers() {
        //生日选择器
        NumberPickerUtils.init(
                this,
                binding.yearPicker,
                binding.monthPicker,
                binding.dayPicker,
                this::onBirthdaySelected
        );
    }

    /**
     * 更新性别选择
     *
     * @param isMale : 是否是男性
     */
    private void updateSexSelection(boolean isMale) {
        // Exactly one of the two views is selected at a time; handleUser later reads rlMale to set
        // sex to 1, and otherwise sets it to 2.
        binding.rlMale.setSelected(isMale);
        binding.rlFemale.setSelected(!isMale);

        // For these versionCode values the selected label uses main_bg and the other label white;
        // in every other build the selected label is white and the other label color_333333.
        if (Constants.versionCode == 5 || Constants.versionCode == 9 || Constants.versionCode == 11) {
            binding.tvMale.setTextColor(
                    getResources().getColor(isMale ? R.color.main_bg : R.color.white)
            );
            binding.tvFemale.setTextColor(
                    getResources().getColor(isMale ? R.color.white : R.color.main_bg)
            );
        } else {
            binding.tvMale.setTextColor(
                    getResources().getColor(isMale ? R.color.white : R.color.color_333333)
            );
            binding.tvFemale.setTextColor(
                    getResources().getColor(isMale ? R.color.color_333333 : R.color.white)
            );
        }
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public ActivityRegisterFinishBinding getBinding(LayoutInflater inflater) {
        return ActivityRegisterFinishBinding.inflate(inflater);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarTransparent(this);
        setToolBarBackground(getResources().getColor(R.color.app_bar_bg));
        initBeePlanetStatus();

        // 获取传递过来的国家代码
        Intent intent = getIntent();
        // A missing string extra comes back as null, and a missing ACCOUNT_TYPE becomes 0;
        // onSubmitClick compares that value with ActionType.RESET_PASSWORD to choose its path.
        countryCode = intent.getStringExtra("CountryCode");
        accountName = intent.getStringExtra("AccountName");
        verifyCode = intent.getStringExtra("code");
        country = getIntent().getStringExtra("COUNTRY_SIMPLE");
        resetPassword = intent.getStringExtra("reset_password");
        accountType = intent.getIntExtra("ACCOUNT_TYPE", 0);

        // initData attaches the nickname listener and the menu-loaded observer, and that observer
        // also opens home with the current SDK user.
        initData();
        // 设置提交按钮点击事件
        binding.btnFinish.setOnClickListener(this::onSubmitClick);
        binding.tvSkip.setOnClickListener(this::onSkipClick);
        // 观察用户信息变化
        mViewModel.getUserLiveData().observe(this, this::onUserLoaded);
        // 观察注册结果
        mViewModel.getMessageLiveData().observe(this, this::onRegisterResult);
        // setupViews runs last; it selects male by default and sets up the birthday pickers.
        setupViews();
    }

    // 设置用户信息
    private void handleUser(User user, Context context) {
        // The loading is hidden first whatever the outcome, and a null user leads to nothing more.
        binding.btnFinish.hideLoading();

        if (user == null) {
            binding.btnFinish.hideLoading();
        } else {
            if (loginAfterRegister) {
                mViewModel.syncUserInfo(mViewModel.buildUserBean(user, country), context);
            } else {
                // 构建用户对象并保存到本地
                UserBean userBean = new UserBean();
                // Sex comes from the current selection: 1 when male is selected, otherwise 2.
                userBean.setSex(binding.rlMale.isSelected() ? 1 : 2);
                userBean.setNickName(binding.userName.getText());
                // birthday stays null unless the picker callback has run.
                userBean.setBirthday(birthday);
                userBean.setTyUid(user.getUid());
                userBean.setMobile(AppUtil.getDisplayUsername(user));
                userBean.setRegionCode(user.getPhoneCode());
                userBean.setTimezoneId(user.getTimezoneId());
                userBean.setCountry(country);
                // The nickname, the uid and the profile as JSON are written to shared preferences
                // before the sync call.
                SharedPreferenceUtil.getInstance().put(Constant.userNickName, binding.userName.getText());
                SharedPreferenceUtil.getInstance().put(Constant.uid, user.getUid());
                SharedPreferenceUtil.getInstance().put(Constant.registerUserBean, JSON.toJSONString(userBean));
                // 同步用户信息
                mViewModel.syncUserInfo(userBean, context);
            }
            // 进行跳转
            NavigationUtil.openHomeAfterLogin(ThingHomeSdk.getUserInstance().getUser());
        }
    }

    private void onBirthdaySelected(String birthday) {
        // Stores whatever DateUtils.parseChineseDate returns for the picked text, converted with
        // String.valueOf.
        this.birthday = String.valueOf(DateUtils.parseChineseDate(birthday));
    }

    @Override
    public void onRightClick(View view) {
        // Does the same as onSkipClick, but only for this versionCode, where the toolbar shows the
        // skip text.
        if (Constants.versionCode == 10) {
            loginAfterRegister = true;
            mViewModel.registerAccount(accountName, countryCode, verifyCode, resetPassword);
        }
    }
}
