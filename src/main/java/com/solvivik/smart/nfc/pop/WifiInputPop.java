/*
 * Centered popup that asks for a Wi-Fi name and password, prefilling the name with the phone's
 * current SSID and the password with the one last saved for that SSID in SharedPreferenceUtil. The
 * fields are refilled in three places: onCreate, the Wi-Fi state receiver when Wi-Fi turns on, and
 * onActivityResumed whenever an activity returns to the foreground, such as after the system Wi-Fi
 * picker. Confirming saves the password under the SSID key and hands both values to
 * OnConfirmWifiListener. The constructor registers lifecycle callbacks and onCreate registers the
 * receiver; onDestroy undoes both, and Android rejects unregistering a receiver that onCreate
 * never registered.
 */
package com.solvivik.smart.nfc.pop;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.CenterPopupView;
import com.calverex.smart.android.common.utils.WiFiUtil;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.PartTextClick;
import com.solvivik.smart.nfc.R;
import com.solvivik.smart.nfc.listener.OnConfirmWifiListener;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.PartClickUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.smart.view.CustomEditText;

public class WifiInputPop extends CenterPopupView implements Application.ActivityLifecycleCallbacks {
    private EditText ssidInput;
    private CustomEditText passwordInput;
    private OnConfirmWifiListener confirmListener;

    /**
     * The context must be an Activity, because openWifiPicker and onDestroy cast getContext() back
     * to one.
     */
    public WifiInputPop(@NonNull Activity context, OnConfirmWifiListener onConfirmListener) {
        super(context);
        this.confirmListener = onConfirmListener;
        context.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wifi_input;
    }

    private void onChangeClick(View view) {
        openWifiPicker();
    }

    private void openWifiPicker(){
        Intent intent = new Intent();
        // The picker's choice reaches the form through onActivityResumed, which rereads the
        // current SSID on return.
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        ((Activity)getContext()).startActivityForResult(intent, 100);
    }

    private void onConfirmClick(View view) {
        // Order of checks: an empty SSID shows a toast and stops; an empty password asks for
        // confirmation; only a filled pair closes the popup directly.
        if (TextUtils.isEmpty(ssidInput.getText().toString())) {
            ToastUtil.showNonEmptyToast(getContext(), getContext().getString(R.string.mf_nfc_wifi_name_not_empty));
            return;
        }
        if (TextUtils.isEmpty(passwordInput.getText())) {
            showEmptyPasswordDialog();
            return;
        }
        dismiss();
        if (confirmListener != null) {
            // The password is stored keyed by the SSID text, so the next time that SSID is current
            // it is prefilled; saving only happens when a listener is set.
            SharedPreferenceUtil.getInstance().put(ssidInput.getText().toString(), passwordInput.getText());
            confirmListener.onConfirmWifi(ssidInput.getText().toString(), passwordInput.getText());
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void showEmptyPasswordDialog() {
        DialogUtil.showConfirmDialogWithButtons(getContext(),
                getContext().getString(R.string.thing_warm_tips),
                getContext().getString(R.string.mf_nfc_wifi_password_empty_tip),
                getContext().getString(R.string.cancel),
                getContext().getString(R.string.mf_common_continue_str),
                new DialogOnListener() {
                    @Override
                    public void onCancel() {
                        // Cancel also closes the Wi-Fi popup itself.
                        WifiInputPop.this.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Continuing saves an empty password under the SSID, so later prefills for
                        // that network show an empty field.
                        WifiInputPop.this.dismiss();
                        if (confirmListener != null) {
                            SharedPreferenceUtil.getInstance().put(ssidInput.getText().toString(), passwordInput.getText());
                            confirmListener.onConfirmWifi(ssidInput.getText().toString(), passwordInput.getText());
                        }
                    }
                });
    }

    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        getContext().registerReceiver(wifiStateReceiver, intentFilter);
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    || intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // Broadcasts without EXTRA_WIFI_STATE, such as network-state changes, read the
                // DISABLED default and fall into its empty case.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_DISABLED);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        //wifi已开启
                        String currentWifi = WiFiUtil.getCurrentSSID(getContext());
                        ssidInput.setText(currentWifi);
                        String savedPassword = SharedPreferenceUtil.getInstance().get(currentWifi, "");
                        // setText is skipped when the saved password already matches, leaving the
                        // field and its cursor untouched.
                        if (!savedPassword.equals(passwordInput.getText().toString())) {
                            passwordInput.setText(savedPassword);
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        //wifi已关闭
                        break;
                }
            }

        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        registerWifiReceiver();
        TextView tvTips = findViewById(R.id.tvNormalTip);
        // Without LinkMovementMethod the clickable span built below would not react to taps.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        String allTips = getContext().getString(R.string.mf_nfc_wifi_input_tips);
        String linkTips = getContext().getString(R.string.mf_nfc_wifi_setting_help);
        // Only the linkTips part of allTips is made clickable, in the theme colour; tapping it
        // opens WebViewActivity with the URL string resource under the "Uri" extra and closes the
        // popup.
        CharSequence charSequence = PartClickUtil.createClickableText(allTips,
                "", linkTips,
                getContext().getResources().getColor(R.color.main_theme_color) , new PartTextClick() {
                    @Override
                    public void onClick(View view) {
                        WifiInputPop.this.getContext().startActivity(new Intent(WifiInputPop.this.getContext(), WebViewActivity.class).putExtra("Uri", WifiInputPop.this.getContext().getString(R.string.mf_nfc_router_connect_url)));
                        WifiInputPop.this.dismiss();
                    }
                });
        tvTips.setText(charSequence);
        ssidInput = findViewById(R.id.etWifi);
        passwordInput = findViewById(R.id.etPassword);
        // The first prefill uses the same SSID-to-password lookup as the receiver and
        // onActivityResumed, falling back to "" when nothing is saved.
        String originWifi = WiFiUtil.getCurrentSSID(getContext());
        ssidInput.setText(originWifi);
        String originPassword = SharedPreferenceUtil.getInstance().get(originWifi, "");
        if (!originPassword.equals(passwordInput.getText().toString())) {
            passwordInput.setText(originPassword);
        }
        findViewById(R.id.ivChange).setOnClickListener(view -> onChangeClick(view));
        findViewById(R.id.btnCancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.btnConfig).setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        //界面重新回到前台时更新下Wi-Fi的ssid
        if (ssidInput != null) {
            String ssid = WiFiUtil.getCurrentSSID(getContext());
            ssidInput.setText(ssid);
            String sp = SharedPreferenceUtil.getInstance().get(ssid, "");
            if (!sp.equals(passwordInput.getText().toString())) {
                passwordInput.setText(sp);
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onDestroy() {
        // Unregisters the application-wide callbacks so a destroyed popup no longer reacts to
        // resumes, then removes the Wi-Fi receiver that onCreate registered.
        super.onDestroy();
        ((Activity)getContext()).getApplication().unregisterActivityLifecycleCallbacks(this);
        getContext().unregisterReceiver(wifiStateReceiver);
    }
}
