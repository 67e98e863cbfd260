/*
 * Builds the settings screen. init reads the saved language and sound preferences, wires click
 * listeners, shows the cache size, and starts timezone and country loads whose LiveData later fill
 * the timezone and area labels. onClick routes taps by view id to toggles, dialogs or other
 * screens. The activity registers with the Tuya manager as a data-change observer in init, reloads
 * the timezone on each change, and unregisters in onDestroy. A real language change writes the
 * preference, stops the heartbeat, applies the language, sets result 100000 and finishes.
 */
package com.solvivik.smart.user.settings.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivitySettingBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.CountryBean;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.manager.ChangeLanguageManager;
import com.solvivik.smart.manager.DataCleanManager;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.user.accout.activity.AccountSecurityActivity;
import com.solvivik.smart.user.accout.activity.TimeZoneActivity;
import com.solvivik.smart.user.settings.viewmodel.SettingViewModel;
import com.solvivik.smart.user.user.activity.AboutAppActivity;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LanguageUtils;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.chat.HeartBeat;

import java.util.List;
import java.util.Locale;

/**
 * 设置页面
 */
@Route(path = "/user/setting")
@RequiresApi(api = Build.VERSION_CODES.P)
public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> implements View.OnClickListener, OnDataChangeObserver {

    /**
     * Language code read once in init. Only "zh" is tested anywhere, so any other stored code is
     * treated as English when deciding whether a selection is a change.
     */
    private String currentLanguage;


    @Override
    public ActivitySettingBinding getBinding(LayoutInflater inflater) {
        return ActivitySettingBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.setup);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        //时区
        mViewModel.loadTimezone(TuyaApiManager.getInstance().getUser());
        TuyaApiManager.getInstance().addObserver(this);
        // Falls back to "en" when no language has been saved, which shows the English label below.
        currentLanguage = SharedPreferenceUtil.getInstance().get("language", "en");
        if (currentLanguage.equals("zh")) {
            binding.tvLanguage.setText(getResources().getString(R.string.mf_user_setting_language_china));
        } else {
            binding.tvLanguage.setText(getResources().getString(R.string.mf_user_setting_language_english));
        }

        binding.rlAbout.setOnClickListener(this);
        // When switching is disabled, the row is hidden and gets no listener, so the llLanguage
        // branch of onClick cannot fire.
        if (!ChangeLanguageManager.getInstance().isLanguageEnabled()) {
            binding.llLanguage.setVisibility(View.GONE);
        } else {
            binding.llLanguage.setOnClickListener(this);
        }
        binding.rlAppMsgPush.setOnClickListener(this);
        binding.rlCache.setOnClickListener(this);
        binding.llAccountSecurity.setOnClickListener(this);
        binding.llTimeZone.setOnClickListener(this);
        binding.llUpdate.setOnClickListener(this);
        // This listener is attached before the saved value is applied below. Restoring a stored
        // true therefore fires it once and writes the same value back.
        binding.cbSound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveSoundSetting(buttonView, isChecked);
        });
        binding.rlNetDiagnostics.setOnClickListener(this);
        binding.rlSound.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        //显示保存的设置
        binding.cbSound.setChecked(SharedPreferenceUtil.getInstance().get("sound", Boolean.FALSE).booleanValue());
        binding.tvAbout.setText(getString(R.string.mf_user_about_app) + " " + getString(R.string.mf_user_check_app_name));
        mViewModel.getTimezoneData().observe(this, this::setAccountText);

        // A zero total leaves the label empty. If the size lookup throws, the error is only
        // printed and the label keeps its layout text.
        try {
            long totalCache = DataCleanManager.getTotalCacheSize(getApplicationContext());
            binding.tvCache.setText(totalCache == 0 ? "" : DataCleanManager.formatSize(totalCache));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //显示国家代码
        mViewModel.loadCountryList(this);
        // Observing after starting the load is fine: LiveData hands the latest value to a new
        // observer once it is active.
        mViewModel.getCountryListData().observe(this, this::showCountryName);
    }

    //保存声音通知开关设置
    private void saveSoundSetting(CompoundButton buttonView, boolean isChecked) {
        // The box already holds isChecked here, so this call changes no state and does not
        // re-enter the listener. The stored value is then read back from the box.
        binding.cbSound.setChecked(isChecked);
        SharedPreferenceUtil.getInstance().put("sound", binding.cbSound.isChecked());
    }

    //设置显示的时区
    private void setAccountText(String timeZone) {
        binding.tvTimeZone.setText(timeZone);
    }

    //显示国家代码
    private void showCountryName(List<CountryBean> countryBeans) {
        // With no user the label is left as is. Otherwise the first country whose phone code
        // equals the user's wins; with no match the label is unchanged.
        User user = mViewModel.getUser();
        if (user == null) return;
        for (CountryBean countryBean : countryBeans) {
            if (user.getPhoneCode().equals(countryBean.getPhoneCode())) {
                binding.tvArea.setText(countryBean.getCountryName());
                break;
            }
        }
    }


    /**
     * 选中语言执行的事件
     *
     * @param witch    选择的语言列
     * @param language 选择的语言
     */
    private void onLanguageSelected(int witch, String language) {
        // The branch is picked by comparing the label text just set against the two option
        // strings, not by witch. For example, choosing the Chinese text while currentLanguage is
        // "en" switches to "zh"; choosing it while already "zh" only shows a toast.
        binding.tvLanguage.setText(language);
        if (getResources().getString(R.string.mf_user_setting_language_china).contentEquals(binding.tvLanguage.getText())) {
            //中文
            if (!currentLanguage.equals("zh")) {
                // The result code is set before finish so it travels with the close. The
                // preference is written before applyLanguage runs.
                setResult(100000);
                SharedPreferenceUtil.getInstance().put("language", "zh");
                HeartBeat.getInstance().stop();
                ChangeLanguageManager.getInstance().applyLanguage(getApplication());
                finish();
            } else {
                showToast(getResources().getString(R.string.mf_user_setting_current_language_china));
            }
        } else if (getResources().getString(R.string.mf_user_setting_language_english).contentEquals(binding.tvLanguage.getText())) {
            //英文
            if (currentLanguage.equals("zh")) {
                setResult(100000);
                SharedPreferenceUtil.getInstance().put("language", "en");
                HeartBeat.getInstance().stop();
                ChangeLanguageManager.getInstance().applyLanguage(getApplication());
                finish();
            } else {
                showToast(getResources().getString(R.string.mf_user_setting_current_language_english));
            }
        }
    }

    /**
     * 清除缓存数据对话框
     */
    private void showClearCacheDialog() {
        // On confirm, all cache is cleared, the size label is blanked and changeAppLanguage is
        // called. Cancel does nothing.
        DialogUtil.showConfirmDialog(SettingActivity.this, getString(R.string.thing_warm_tips), getString(R.string.mf_user_clear_cache), new DialogOnListener() {
            @Override
            public void onConfirm() {
                DataCleanManager.clearAllCache(getBaseContext());
                binding.tvCache.setText("");
                changeAppLanguage();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 修改语言对话框
     */
    private void showLanguageDialog() {
        // Options are listed Chinese first, then English. The callback receives the chosen index
        // and its text.
        DialogUtil.showSelectDialog(SettingActivity.this, getString(R.string.setting_lang_title), new String[]{getResources().getString(R.string.mf_user_setting_language_china), getResources().getString(R.string.mf_user_setting_language_english)}, (witch, language) -> {
            onLanguageSelected(witch, language);
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_sound) {
            // The row flips the box. That change also fires the checkbox listener, which saves
            // too, so the put below stores the same value a second time.
            binding.cbSound.setChecked(!binding.cbSound.isChecked());
            SharedPreferenceUtil.getInstance().put("sound", binding.cbSound.isChecked());
        } else if (id == R.id.rl_app_msgPush) {
        } else if (id == R.id.rl_about) {
        } else if (id == R.id.rl_net_diagnostics) {
            startActivity(new Intent(this, NetworkDiagnosticActivity.class));
        } else if (id == R.id.rl_Cache) {
            showClearCacheDialog();
        } else if (id == R.id.llAccountSecurity) {
            // A user whose type is 8 is sent to the ARouter complete-account route. Every other
            // case, including a null user, opens AccountSecurityActivity.
            if (mViewModel.getUser() != null && mViewModel.getUser().getUserType() == 8) {
                ARouter.getInstance().build("/user/completeAccountActivity").navigation();
            } else {
                startActivity(new Intent(this, AccountSecurityActivity.class));
            }
        } else if (id == R.id.btn_logout) {
            mViewModel.showLogoutDialog(this);
        } else if (id == R.id.llLanguage) {
            showLanguageDialog();
        } else if (id == R.id.ll_time_zone) {
            startActivity(new Intent(this, TimeZoneActivity.class));
        } else if (id == R.id.llUpdate) {
            startActivity(new Intent(this, AboutAppActivity.class));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        showToast(getString(R.string.mf_common_permission_denied));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only request code 100 sets the locale to China. Other granted codes do nothing beyond
        // the base handling.
        if (requestCode == 100) {
            LanguageUtils.setLanguage(Locale.CHINA);
        }
    }

    /**
     * Called through the observer registered in init. It reloads the timezone from the manager's
     * current user.
     */
    @Override
    public void onDataChanged() {
        //时区
        mViewModel.loadTimezone(TuyaApiManager.getInstance().getUser());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the manager stops calling back into a destroyed
        // activity.
        TuyaApiManager.getInstance().removeObserver(this);
        super.onDestroy();
    }
}
