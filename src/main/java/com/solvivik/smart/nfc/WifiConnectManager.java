/*
 * Runs Wi-Fi provisioning for a single device. connectWifi remembers the device id and shows a
 * popup that asks for credentials. Confirming it opens a progress popup and starts the SDK's
 * multi-mode Wi-Fi activation. Step 0 of that popup follows joining the network and step 1 the
 * final completion, with a one-second countdown label beside them. While activation runs, a device
 * listener turns DP "101" reports into step 0 error text. The methods share deviceId,
 * connectingPop, countDownTimer and thingDevice, so connectWifi must run before activation reads
 * deviceId; onDestroy releases all four.
 */
package com.solvivik.smart.nfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IMultiModeActivatorListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.solvivik.smart.listener.OnWifiConfigListener;
import com.solvivik.smart.manager.EventManager;
import com.solvivik.smart.nfc.bean.StepBean;
import com.solvivik.smart.nfc.pop.NfcPopConnecting;
import com.solvivik.smart.nfc.pop.WifiInputPop;
import com.solvivik.smart.service.MiffyWifiConfigService;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;

import java.util.Iterator;

import org.json.JSONObject;

public class WifiConnectManager implements MiffyWifiConfigService {

    /**
     * Receives the success or error result; it may be null, and every use checks for that.
     */
    private OnWifiConfigListener wifiConfigListener;

    /**
     * Set by connectWifi, read when activation starts and when the device listener is bound, and
     * cleared by onDestroy.
     */
    private String deviceId;

    /**
     * The progress popup on screen, or null after its second callback or onDestroy; every SDK
     * callback checks for null before it touches the steps.
     */
    private NfcPopConnecting connectingPop;

    /**
     * Only one timer is kept. Starting a new countdown cancels the old one first, so two timers
     * never write to the same label.
     */
    private CountDownTimer countDownTimer;

    /**
     * Device instance whose listener watches DP reports during activation. It is replaced on each
     * bind and released on success or in onDestroy.
     */
    private IThingDevice thingDevice;

    /**
     * Ticks every 1000 ms, and the label shows the whole seconds left by integer division, so
     * 42700 ms left reads "42s".
     */
    private void startCountDown(NfcPopConnecting connectingPop, int millisInFuture) {
        // Cancels any running timer and hides the label before this one replaces it.
        hideCountDown(connectingPop.getCountDownTextView());
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (connectingPop.getCountDownTextView() != null) {
                    // hideCountDown may have hidden the label, so the next tick makes it visible
                    // again.
                    if (connectingPop.getCountDownTextView().getVisibility() == View.GONE) {
                        connectingPop.getCountDownTextView().setVisibility(View.VISIBLE);
                    }
                    connectingPop.getCountDownTextView().setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                // When time runs out the label is set to "0s" and then hidden.
                if (connectingPop.getCountDownTextView() != null) {
                    connectingPop.getCountDownTextView().setText("0s");
                    connectingPop.getCountDownTextView().setVisibility(View.GONE);
                }
            }
        }.start();
    }

    /**
     * Runs on the popup's second callback. It cancels the timer (there is no view to hide) and
     * drops the popup so later SDK callbacks skip their UI updates.
     */
    private void clearConnectingPop() {
        hideCountDown(null);
        connectingPop = null;
    }


    /**
     * Confirmed credentials go straight to the progress popup, which starts activation itself.
     */
    private void onWifiInputConfirmed(Activity context, String ssid, String pwd) {
                showConnectingPop(context, ssid, pwd);
    }

    /**
     * Releases the earlier instance's listener before binding a new one, so only one listener
     * reports for the device.
     */
    private void bindDevice(Activity context, String devId) {
        if (thingDevice != null) {
            thingDevice.unRegisterDevListener();
            thingDevice.onDestroy();
        }
        thingDevice = ThingHomeSdk.newDeviceInstance(devId);
        // DP "101" reports why the device failed to join the Wi-Fi network
        thingDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                try {
                    LgUtil.logInfo("onDpUpdate=" + dpStr);
                    // The keys are counted so that only a report holding just "101" is handled:
                    // {"101":"02"} goes on, {"101":"02","1":true} is ignored.
                    JSONObject object = new JSONObject(dpStr);
                    Iterator<String> iterator = object.keys();
                    int count = 0;
                    while (iterator.hasNext()) {
                        iterator.next();
                        count++;
                    }
                    if (!object.has("101") || count != 1) {
                        return;
                    }
                    String dpData = object.getString("101");
                    LgUtil.logInfo(dpData);
                    // The popup may have been closed or destroyed meanwhile.
                    if (connectingPop == null) {
                        return;
                    }
                    StepBean item = connectingPop.getStepBean(0);
                    if (item == null) {
                        return;
                    }
                    if (context == null) {
                        return;
                    }
                    // "01", "02" and "03" mark step 0 failed (-1) with network-not-found,
                    // wrong-password or weak-signal text; any other value leaves the step as it
                    // is.
                    if ("01".equals(dpData)) {
                        item.setStatus(-1);
                        item.setDes(context.getString(R.string.mf_nfc_wifi_not_found));
                        connectingPop.replaceStep(0, item);
                    } else if ("02".equals(dpData)) {
                        item.setStatus(-1);
                        item.setDes(context.getString(R.string.mf_nfc_wifi_password_error));
                        connectingPop.replaceStep(0, item);
                    } else if ("03".equals(dpData)) {
                        item.setStatus(-1);
                        item.setDes(context.getString(R.string.mf_nfc_wifi_signal_difference));
                        connectingPop.replaceStep(0, item);
                    }
                    // Reached for every "101" value, known or not, so any such report stops the
                    // countdown.
                    hideCountDown(connectingPop != null ? connectingPop.getCountDownTextView() : null);
                } catch (Exception e) {
                    LgUtil.logInfo(e.getMessage());
                }
            }

            // Other device events are ignored.
            @Override
            public void onDevInfoUpdate(String devId) {

            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }
        });

    }

    private void hideCountDown(TextView textView) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void connectWifi(Activity context, String deviceId) {
        this.deviceId = deviceId;
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.borderRadius(DpUtils.dp2px(15.0f));
        // The popup cannot be closed by an outside touch or the back key; only its own controls
        // close it.
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        // Height is capped at four fifths of the screen, e.g. 2000 px gives 1600 px.
        builder.maxHeight((int) (DpUtils.getHeightPixels() * 4.0f / 5));
        BasePopupView inputPop = new WifiInputPop(context, ((ssid, pwd) -> {
            onWifiInputConfirmed(context,ssid,pwd);
        }));
        builder.asCustom(inputPop);
        inputPop.show();
    }


    @Override
    public void setListener(OnWifiConfigListener listener) {
        wifiConfigListener = listener;
    }

    /**
     * Starts Wi-Fi activation of the current device with the given network credentials.
     * @param ssid
     * @param pwd
     */
    public void startWifiActivator(Activity context, String ssid, String pwd) {
        // Binds the DP listener before the activation request is sent, so failure reports that
        // arrive early are not missed.
        bindDevice(context, deviceId);
        MultiModeActivatorBean mActivatorBean = new MultiModeActivatorBean();
        mActivatorBean.devId = deviceId;
        mActivatorBean.ssid = ssid;
        mActivatorBean.pwd = pwd;
        // The activation timeout is 58000 ms, while the countdown started below runs 60000 ms.
        mActivatorBean.timeout = 58000L;
        // Step 0 is set back to status 0 with blank text, which clears text left by an earlier
        // failure.
        if (connectingPop != null) {
            StepBean item = connectingPop.getStepBean(0);
            if (item != null) {
                item.setStatus(0);
                item.setDes("");
                connectingPop.replaceStep(0, item);
            }
            startCountDown(connectingPop, 60000);
        }
        IMultiModeActivatorListener iMultiModeActivatorListener = new IMultiModeActivatorListener() {
            // Final stage: marks step 1 done and changes the title and button. The listener is
            // told of success only while the popup still exists.
            private void notifySuccess(Activity context, DeviceBean deviceBean) {
                if (connectingPop != null) {
                    StepBean item = connectingPop.getStepBean(1);
                    if (item != null) {
                        item.setStatus(1);
                        item.setDes("");
                        connectingPop.replaceStep(1, item);
                    }
                }
                if (connectingPop != null) {
                    connectingPop.setTitleAndButton(context.getString(R.string.mf_nfc_config_success)
                            , context.getString(R.string.mf_nfc_experience_it_quickly));
                    if (wifiConfigListener != null) {
                        wifiConfigListener.onSuccess(deviceBean);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                // Step 0 is marked failed with the SDK message, and the listener gets the code as
                // a string, so 5 becomes "5".
                if (connectingPop != null) {
                    StepBean item = connectingPop.getStepBean(0);
                    if (item != null) {
                        item.setStatus(-1);
                        item.setDes(msg);
                        connectingPop.replaceStep(0, item);
                    }
                }
                if (wifiConfigListener != null) {
                    wifiConfigListener.onError(String.valueOf(code), msg);
                }
                hideCountDown(connectingPop != null ? connectingPop.getCountDownTextView() : null);
            }

            @Override
            public void onSuccess(DeviceBean deviceBean) {
                // Once activation succeeds, the DP listener is no longer needed and the device
                // instance is released.
                if (thingDevice != null) {
                    thingDevice.unRegisterDevListener();
                    thingDevice.onDestroy();
                    thingDevice = null;
                }
                // Posts "deviceWifiEnableStateChange" with wifiEnable=true as a React Native map
                // through EventManager.
                WritableMap params = Arguments.createMap();
                params.putBoolean("wifiEnable", true);
                EventManager.getInstance().postEvent("deviceWifiEnableStateChange", params);

                // Step 0 is marked done and step 1 is set to status 0 until the delayed completion
                // below.
                if (connectingPop != null) {
                    StepBean item = connectingPop.getStepBean(0);
                    if (item != null) {
                        item.setStatus(1);
                        item.setDes("");
                        connectingPop.replaceStep(0, item);
                    }
                    item = connectingPop.getStepBean(1);
                    if (item != null) {
                        item.setStatus(0);
                        item.setDes("");
                        connectingPop.replaceStep(1, item);
                    }
                }
                // Handler() with no arguments posts to the calling thread's Looper. After 2000 ms
                // notifySuccess finishes step 1, so the intermediate state stays visible for two
                // seconds.
                new Handler().postDelayed(() -> notifySuccess(context, deviceBean), 2000);
                // The countdown stops at once, not after the delay.
                hideCountDown(connectingPop != null ? connectingPop.getCountDownTextView() : null);
            }
        };
        // Sent only after the listener object exists, so every SDK outcome reaches it.
        ThingHomeSdk.getActivator().newMultiModeActivator().startWifiEnable(mActivatorBean, iMultiModeActivatorListener);
    }

    public void showConnectingPop(Activity context, String ssid, String pwd) {
        // The first callback does nothing; the second clears the popup state and stops the timer.
        connectingPop = new NfcPopConnecting(context,
                context.getString(R.string.mf_nfc_wifi_connecting_title),
                context.getString(R.string.cancel),
                2,
                () -> {
            },
                () -> {
                    clearConnectingPop();
                });
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.borderRadius(DpUtils.dp2px(15.0f));
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        builder.maxHeight((int) (DpUtils.getHeightPixels() * 4.0f / 5));
        BasePopupView popupView = connectingPop;
        builder.asCustom(popupView);
        popupView.show();
        // Activation starts after connectingPop is assigned, so its step reset and countdown apply
        // to this popup.
        startWifiActivator(context, ssid, pwd);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer only, since there is no view to hide here.
        hideCountDown(null);
        deviceId = null;
        connectingPop = null;
        wifiConfigListener = null;
        // Releases the device listener if activation never reached success.
        if (thingDevice != null) {
            thingDevice.unRegisterDevListener();
            thingDevice.onDestroy();
        }
        thingDevice = null;
    }

}
