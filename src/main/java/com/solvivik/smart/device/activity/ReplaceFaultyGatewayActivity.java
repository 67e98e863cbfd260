/*
 * Drives a screen that starts a cloud transfer between a faulty gateway, named by the "devId"
 * intent extra, and a second gateway whose id is typed in or picked, and then follows that
 * transfer. init fetches an access token, asks whether the faulty gateway supports transfer, and
 * reads its transfer status to show either the selection panel or the progress panel. Pressing
 * next runs a chain of local checks and SDK sub-device queries before it POSTs the transfer
 * trigger. While progress is shown, a Handler ticks every 500 ms to animate three dots and re-poll
 * the status, which setStatusByCode maps to text or to a final result panel; the shared
 * isProgressing flag stops the loop.
 */
package com.solvivik.smart.device.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.util.KeyboardUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.device.R;
import com.solvivik.smart.device.databinding.ActivityReplaceFaultyGatewayBinding;
import com.solvivik.smart.device.viewmodel.ReplaceFaultyGatewayViewModel;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.DateUtils;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 故障网关替换页面
 *
 */
public class ReplaceFaultyGatewayActivity extends BaseActivity<ActivityReplaceFaultyGatewayBinding, ReplaceFaultyGatewayViewModel> implements View.OnClickListener {

    /**
     * Cloud access token set in init by the token call and replaced during polling when a status
     * call answers "token invalid"; the support, status and trigger requests all send it, so it
     * stays empty until a token call succeeds.
     */
    private String accessToken;

    /**
     * Animation frame counter kept in 0..5; it wraps to 0 on the tick after 5, and reaching 5
     * fires a status request, so one poll goes out per six 500 ms ticks, about every 3 s.
     */
    private int progressStep = 0;
    /**
     * Gate for the tick loop: set by showProgressView and cleared by FINISH, FAILED, a failed
     * poll, finish and onDestroy; the next tick that sees it false drops pending ticks and does
     * not reschedule.
     */
    private boolean isProgressing = false;
    /**
     * Cache bean looked up in init from the intent's devId; its id builds the status URL, the
     * sub-device queries and the trigger body.
     */
    private DeviceBean faultyGateway;
    /**
     * Second gateway, set from source_gw_id when init finds a transfer already running, or from
     * the entered id on next; FINISH reads its name and uses an empty name when it is null.
     */
    private DeviceBean newGateway;
    /**
     * Tick loop for the progress panel, bound to the Looper of the thread that creates the
     * activity; each 0x2001 message advances the dots and schedules the next one 500 ms later.
     */
    @SuppressLint("HandlerLeak")
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x2001) {
                // The stop checks run first, so a tick queued before finish or before a terminal
                // status never reaches the views or sends another request.
                if (!isProgressing) {
                    LgUtil.logError("ReplaceFaultyGatewayActivity ---> isProgressing false");
                    progressHandler.removeMessages(0x2001);
                    return;
                }
                if (isFinishing()) {
                    LgUtil.logError("ReplaceFaultyGatewayActivity ---> isFinish true");
                    progressHandler.removeMessages(0x2001);
                    return;
                }
                // Example: from step 4 a tick gives 5, which sends a poll; the next tick gives 6,
                // which wraps to 0.
                progressStep = progressStep + 1;
                if (progressStep >= 6) {
                    progressStep = 0;
                }
                // Steps 0-2 and 3-5 repeat the same three frames, so the three drawables rotate
                // one dot per tick and the cycle plays twice per poll.
                if (progressStep == 0 || progressStep == 3) {
                    binding.ivDot1.setImageResource(R.drawable.shape_dot_33935180);
                    binding.ivDot2.setImageResource(R.drawable.shape_dot_99935180);
                    binding.ivDot3.setImageResource(R.drawable.shape_dot_ff935180);
                } else if (progressStep == 1 || progressStep == 4) {
                    binding.ivDot1.setImageResource(R.drawable.shape_dot_ff935180);
                    binding.ivDot2.setImageResource(R.drawable.shape_dot_33935180);
                    binding.ivDot3.setImageResource(R.drawable.shape_dot_99935180);
                } else if (progressStep == 2 || progressStep == 5) {
                    binding.ivDot1.setImageResource(R.drawable.shape_dot_99935180);
                    binding.ivDot2.setImageResource(R.drawable.shape_dot_ff935180);
                    binding.ivDot3.setImageResource(R.drawable.shape_dot_33935180);
                }
                // Polls the faulty gateway's transfer status; a response without transfer_status
                // is read as NONE.
                if (progressStep == 5) {
                    mViewModel.requestReplaceGateway(
                            false,
                            accessToken,
                            String.format("/v1.0/alps/%s/transfer/status",
                            faultyGateway.getDevId()),
                            "GET",
                            "",
                            new HashMap<>(),
                            (isSuccess, data) -> {
                                if (isSuccess) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String statusCode = jsonObject.optString("transfer_status", "NONE");
                                        setStatusByCode(statusCode);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if ("token invalid".equals(data)) {
                                    mViewModel.requestReplaceGateway(
                                            false,
                                            "",
                                            "/v1.0/token?grant_type=1",
                                            "GET",
                                            "",
                                            new HashMap<>(),
                                            (isSuccessFlag, response) -> {
                                                if (isSuccessFlag) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        accessToken = jsonObject.optString("access_token", "");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                } else {
                                    // Any other poll failure ends the loop and shows the failure
                                    // panel with the returned text as its detail.
                                    isProgressing = false;
                                    showMessageView(
                                            false,
                                            getString(R.string.thing_migration_state_failed),
                                            data);
                                }
                            });
                }
                // Removing before sending keeps at most one tick pending, which also folds in an
                // extra tick queued by a second showProgressView call.
                progressHandler.removeMessages(0x2001);
                progressHandler.sendEmptyMessageDelayed(0x2001, 500);
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Clearing the flag lets a tick that is still queued stop itself once the activity is
        // finishing.
        isProgressing = false;
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before teardown so none of them touches the binding after
        // destroy.
        isProgressing = false;
        progressHandler.removeMessages(0x2001);
        super.onDestroy();
    }

    /**
     * 根据转移状态刷新对应View
     *
     * @param transferStatus 转移状态
     */
    @SuppressLint("StringFormatMatches")
    private void setStatusByCode(String transferStatus) {
        LgUtil.logError("ReplaceFaultyGatewayActivity ---> setStatusByCode statusCode = " + transferStatus);
        // Maps a transfer_status string onto the UI; a code not listed here changes nothing and
        // leaves polling running.
        switch (transferStatus) {
            case "NONE":
                // NONE with an empty id field means no second gateway was entered, so only the
                // initialization text is shown.
                if (TextUtils.isEmpty(binding.etDeviceId.getText().toString())) {
                    LgUtil.logError("ReplaceFaultyGatewayActivity ---> no old gateway, not to do anything");
                    binding.tvStatus.setText(getString(R.string.thing_migration_state_initialization));
                } else {
                    LgUtil.logError("ReplaceFaultyGatewayActivity ---> check new gateway sunDevice size");
                    // With an id entered, NONE is cross-checked through the SDK for the faulty
                    // gateway's id: a non-empty sub-device list makes the method call itself with
                    // FINISH, and an error is only logged.
                    ThingHomeSdk.newGatewayInstance(faultyGateway.getDevId()).getSubDevList(new IThingDataCallback<List<DeviceBean>>() {
                        @Override
                        public void onSuccess(List<DeviceBean> deviceBeans) {
                            LgUtil.logError("ReplaceFaultyGatewayActivity ---> new gateway sunDevice size: " + deviceBeans.size());
                            if (deviceBeans.size() > 0) {
                                // deviceBeans.size() > 0 代表新网关已经有子设备了, 视为转移完成
                                setStatusByCode("FINISH");
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                            LgUtil.logError("ReplaceFaultyGatewayActivity ---> new gateway sunDevice size error = " + s1 + "(" + s + ")");
                        }
                    });
                    // The initialization text is set at once, before the SDK callback arrives, so
                    // a later FINISH simply replaces the panel.
                    binding.tvStatus.setText(getString(R.string.thing_migration_state_initialization));
                }
                break;
            case "DEVICE_CONFIG_INIT":
                binding.tvStatus.setText(getString(R.string.thing_migration_state_device_init));
                break;
            case "DEVICE_DATA_INIT":
                binding.tvStatus.setText(getString(R.string.thing_migration_state_os_init));
                break;
            case "FINISH":
                String newGatewayName = newGateway != null ? newGateway.getName() : "";
                // FINISH stops the loop and fills the success text with the current time, the
                // faulty gateway's name and the second gateway's name, in that order of format
                // arguments.
                isProgressing = false;
                showMessageView(
                        true,
                        getString(R.string.thing_migration_state_success),
                        String.format(
                                getString(R.string.thing_migration_success_desc),
                                DateUtils.getTimeWithPeriod(this),
                                faultyGateway.getName(),
                                newGatewayName));
                break;
            case "FAILED":
                // FAILED stops the loop and shows the failure panel with an empty detail.
                isProgressing = false;
                showMessageView(
                        false,
                        getString(R.string.thing_migration_state_failed),
                        "");
                break;
        }
    }

    /**
     * 重置页面, 展示选择故障网关页面
     */
    private void showFirstView() {
        // Shows only the selection panel and puts the faulty gateway's name into the prompt; init
        // uses it when no transfer is running or when the status call fails.
        LgUtil.logError("ReplaceFaultyGatewayActivity ---> showFirstView");
        binding.viewSelectGateway.setVisibility(View.VISIBLE);
        binding.viewMessage.setVisibility(View.GONE);
        binding.viewProgress.setVisibility(View.GONE);
        binding.tvDeviceName.setText(String.format(getString(R.string.thing_migration_content_text), faultyGateway.getName()));
    }

    /**
     * 展示转移进度页面, 并开始轮询转移状态
     *
     * @param transferStatus 转移状态
     */
    private void showProgressView(String transferStatus) {
        LgUtil.logError("ReplaceFaultyGatewayActivity ---> showProgressView statusCode = " + transferStatus);
        binding.viewSelectGateway.setVisibility(View.GONE);
        binding.viewMessage.setVisibility(View.GONE);
        binding.viewProgress.setVisibility(View.VISIBLE);
        // The flag must be set before the first tick is queued, because the handler drops ticks
        // while it is false; if the status applied here is already FINISH or FAILED, the flag is
        // cleared again and the queued tick ends the loop at once.
        isProgressing = true;
        // The current status is applied once right away, so the text does not wait about 2.5 s for
        // the first poll.
        setStatusByCode(transferStatus);
        progressHandler.sendEmptyMessageDelayed(0x2001, 500);
    }

    /**
     *
     * @param success 转移是否成功
     * @param title 标题
     * @param content 内容
     */
    private void showMessageView(boolean success, String title, String content) {
        // Switches to the result panel; success only picks the icon, so callers supply the title
        // and the detail text.
        LgUtil.logError("ReplaceFaultyGatewayActivity ---> showMessageView isSuccessful = " + success);
        binding.viewSelectGateway.setVisibility(View.GONE);
        binding.viewMessage.setVisibility(View.VISIBLE);
        binding.viewProgress.setVisibility(View.GONE);
        binding.ivIcon.setImageResource(success ? R.drawable.ic_replace_success : R.drawable.ic_replace_fail);
        binding.tvMessageTitle.setText(title);
        binding.tvMessageContent.setText(content);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.thing_migration_toolbar_title);
    }

    @Override
    public void init() {
        // 查看转移状态
        String devId = getIntent().getStringExtra("devId");
        // Without a device id there is nothing to look up, so the screen closes before any request
        // is made.
        if (TextUtils.isEmpty(devId)) {
            finish();
            return;
        }
        faultyGateway = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        // First step of the startup chain: each later request runs inside the previous callback,
        // so the order is always token, then support check, then status.
        mViewModel.requestReplaceGateway(
                true,
                "",
                "/v1.0/token?grant_type=1",
                "GET",
                "",
                new HashMap<>(),
                (isSuccessed, data) -> {
                    if (isSuccessed) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            accessToken = jsonObject.optString("access_token", "");
                            mViewModel.requestReplaceGateway(
                                    true,
                                    accessToken,
                                    "/v1.0/alps/transfer/is/support?gwId=" + devId,
                                    "GET",
                                    "",
                                    new HashMap<>(),
                                    (isSupport, message) -> {
                                        // A failed support call switches no panel; a successful
                                        // call whose body is anything other than "true" shows the
                                        // not-supported message.
                                        if (isSupport) {
                                            if ("true".equals(message)) {
                                                mViewModel.requestReplaceGateway(
                                                        true,
                                                        accessToken,
                                                        String.format(
                                                                "/v1.0/alps/%s/transfer/status",
                                                                faultyGateway.getDevId()),
                                                        "GET", "",
                                                        new HashMap<>(),
                                                        (isTransferStatusSuccess, transferStatus) -> {
                                                            if (isTransferStatusSuccess) {
                                                                try {
                                                                    JSONObject jsonObject2 = new JSONObject(
                                                                            transferStatus);
                                                                    final String transferStatusStr = jsonObject2.optString(
                                                                            "transfer_status",
                                                                            "NONE");
                                                                    //设置进度
                                                                    if ("NONE".equals(
                                                                            transferStatusStr)) {
                                                                        // NONE means no transfer is running, so the
                                                                        // selection panel is shown; any other status means a
                                                                        // transfer is already under way and the page resumes
                                                                        // following it.
                                                                        showFirstView();
                                                                    } else {
                                                                        //赋值
                                                                        String sourceGwId = jsonObject2.optString(
                                                                                "source_gw_id",
                                                                                "");
                                                                        //新的网关id 赋予UI层
                                                                        binding.etDeviceId.setText(
                                                                                sourceGwId);
                                                                        // source_gw_id is written into the id field and used
                                                                        // to look up newGateway; the filled field is also
                                                                        // what makes a later NONE status run the sub-device
                                                                        // cross-check.
                                                                        newGateway = ThingHomeSdk.getDataInstance().getDeviceBean(
                                                                                sourceGwId);
                                                                        showProgressView(
                                                                                transferStatusStr);
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                showFirstView();
                                                            }
                                                        });
                                            } else {
                                                showMessageView(
                                                        false,
                                                        getString(R.string.mf_device_not_support_function),
                                                        "");
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A failed token request only shows its text as a toast and switches no
                        // panel.
                        ToastUtil.showNonEmptyToast(this, data);
                    }
                });

        binding.btnSelectDevice.setOnClickListener(this);
        binding.tvFaq.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.etDeviceId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Greys out the next button while the id field is empty and uses the theme color
                // otherwise; setText from init or onActivityResult also fires this.
                binding.btnNext.setColorFilter(getResources().getColor(binding.etDeviceId.getText().toString().length() <= 0 ? R.color.c_C8C8C8 : R.color.main_theme_color));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public ActivityReplaceFaultyGatewayBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityReplaceFaultyGatewayBinding.inflate(layoutInflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the gateway picker, under request code 0x1001 from onClick, fills
        // the id field; a null intent is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0x1001) {
            if (data != null) {
                String devId = data.getStringExtra("devId");
                binding.etDeviceId.setText(devId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvFaq) {
            // Opens the help page in the in-app web view.
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("Uri",
                    "https://helpcenter.tuyacn.com/commonDetails?_thing_themeColor=935180&answer=%2Fapp-helpcenter%2Fzh%2FK9t2somtzqqky%2Fgoat%2F20210331%2F14c829631c4d4e6ca653923e2d43b659.html&knowledgeCode=K9t2somtzqqky&baseId=39001&hdId=&hdType=&pageEntry=fromIndex");
            startActivity(intent);
        } else if (id == R.id.btnSelectDevice) {
            Intent intent = new Intent(view.getContext(), SelectGatewayActivity.class);
            // Passes the faulty gateway's id to the picker and waits for its result under 0x1001.
            intent.putExtra("devId", faultyGateway.getDevId());
            startActivityForResult(intent, 0x1001);
        } else if (id == R.id.btnNext) {
            // Next does nothing while the id field is empty; past this point a loading indicator
            // is shown, and each rejecting branch below dismisses it before showing its dialog.
            if (TextUtils.isEmpty(binding.etDeviceId.getText().toString())) {
                return;
            }
            mViewModel.showLoading();
            KeyboardUtils.hideSoftInput(view);
            // First check: the faulty gateway bean must report online, and a null value counts as
            // offline because of the Boolean.TRUE comparison.
            if (!Boolean.TRUE.equals(faultyGateway.getIsOnline())) {
                mViewModel.notifyLoadingSuccessAsync();
                DialogUtil.showConfirmDialogCompat(this, getString(R.string.mf_device_new_gateway_must_be_online), getString(R.string.thing_confirm), null);
                return;
            }
            ThingHomeSdk.newGatewayInstance(faultyGateway.getDevId()).getSubDevList(new IThingDataCallback<List<DeviceBean>>() {
                @Override
                public void onSuccess(List<DeviceBean> deviceBeans) {
                    // Second check, through the SDK: the faulty gateway's sub-device list must be
                    // empty, and any entry stops the flow with a tip dialog.
                    if (deviceBeans.size() > 0) {
                        mViewModel.notifyLoadingSuccessAsync();
                        DialogUtil.showConfirmDialogCompat(ReplaceFaultyGatewayActivity.this, getString(R.string.mf_device_new_gateway_tips), getString(R.string.thing_confirm), null);
                        return;
                    }
                    String devId = binding.etDeviceId.getText().toString();
                    // Third and fourth checks: the entered id must exist in the local device cache
                    // and its category must contain "wg".
                    newGateway = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (newGateway == null) {
                        mViewModel.notifyLoadingSuccessAsync();
                        DialogUtil.showConfirmDialogCompat(ReplaceFaultyGatewayActivity.this, getString(R.string.mf_device_not_exist), getString(R.string.thing_confirm), null);
                        return;
                    }
                    if (!newGateway.getDeviceCategory().contains("wg")) {
                        mViewModel.notifyLoadingSuccessAsync();
                        DialogUtil.showConfirmDialogCompat(ReplaceFaultyGatewayActivity.this, getString(R.string.mf_device_is_not_gateway), getString(R.string.thing_confirm), null);
                        return;
                    }
                    boolean isSame = false;
                    // Fifth check: the entered id must appear in the current home's device list;
                    // null entries are skipped.
                    List<DeviceBean> devBeanList = ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaApiManager.getInstance().getCurrentHomeId());
                    for (DeviceBean dev : devBeanList) {
                        if (dev != null) {
                            if (devId.equals(dev.getDevId())) {
                                isSame = true;
                                break;
                            }
                        }
                    }
                    if (!isSame) {
                        mViewModel.notifyLoadingSuccessAsync();
                        DialogUtil.showConfirmDialogCompat(ReplaceFaultyGatewayActivity.this, getString(R.string.mf_device_old_gateway_is_not_same_home), getString(R.string.thing_confirm), null);
                        return;
                    }
                    ThingHomeSdk.newGatewayInstance(devId).getSubDevList(new IThingDataCallback<List<DeviceBean>>() {
                        @Override
                        public void onSuccess(List<DeviceBean> deviceBeans) {
                            // Last check: the entered gateway's sub-device list must be non-empty
                            // before the trigger is sent.
                            if (deviceBeans.size() <= 0) {
                                mViewModel.notifyLoadingSuccessAsync();
                                DialogUtil.showConfirmDialogCompat(ReplaceFaultyGatewayActivity.this, getString(R.string.mf_device_old_gateway_tips), getString(R.string.thing_confirm), null);
                            } else {
                                // The body is built by string concatenation, with the faulty id as
                                // sourcesGwId and the entered id as snOrGwId; for ids A and B it
                                // gives {"sourcesGwId":"A","snOrGwId":"B"}.
                                String data = "{\"sourcesGwId\":\"" + faultyGateway.getDevId() + "\",\"snOrGwId\":\"" + devId + "\"}";
                                mViewModel.requestReplaceGateway(
                                        true,
                                        accessToken,
                                        "/v1.0/alps/transfer/trigger",
                                        "POST",
                                        data,
                                        new HashMap<>(),
                                        (isSuccess, response) -> {
                                            if (isSuccess) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    // The trigger response carries the starting
                                                    // transfer_status, defaulting to NONE, and that
                                                    // status opens the progress panel and starts
                                                    // polling.
                                                    String transferStatus = jsonObject.optString("transfer_status", "NONE");
                                                    // 展示转移进度并开始查询进度
                                                    showProgressView(transferStatus);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                mViewModel.notifyLoadingSuccessAsync();
                                                // A rejected trigger shows the server's text in a
                                                // dialog.
                                                DialogUtil.showConfirmDialogCompat(ReplaceFaultyGatewayActivity.this, response, getString(R.string.thing_confirm), null);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                            mViewModel.notifyLoadingSuccessAsync();
                            // An SDK error on either sub-device query shows the matching tip, with
                            // the error message appended after a comma.
                            DialogUtil.showConfirmDialogCompat(ReplaceFaultyGatewayActivity.this, getString(R.string.mf_device_old_gateway_tips1) + ", " + s1, getString(R.string.thing_confirm), null);
                        }
                    });
                }

                @Override
                public void onError(String s, String s1) {
                    mViewModel.notifyLoadingSuccessAsync();
                    DialogUtil.showConfirmDialogCompat(ReplaceFaultyGatewayActivity.this, getString(R.string.mf_device_new_gateway_tips1) + ", " + s1, getString(R.string.thing_confirm), null);
                }
            });
        }
    }
}
