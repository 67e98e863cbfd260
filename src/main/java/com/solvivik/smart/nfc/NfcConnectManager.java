/*
 * Pairs a device reached through an NFC tag. The uuid and pid are read from the tag's NDEF
 * records, the current home is checked for that device, and if it is not there a step popup scans
 * BLE for it and activates it through the SDK. startTargetActivity builds the PendingIntent that
 * init uses for foreground dispatch, and onPause turns that dispatch off again. writeConfig finds
 * or creates a home, then either opens the device panel through isSupported or starts
 * showConnectPopup. The popup, the scan timeout runnable, the Bluetooth state receiver and the
 * countdown timer all share connectingPop, deviceUuid, productId and configListener, and onDestroy
 * tears them down. Static helpers walk the length-type-value entries of BLE advertising records
 * and AES-decrypt a uuid from the manufacturer data.
 */
package com.solvivik.smart.nfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.ble.api.ScanType;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.api.IBleActivatorListener;
import com.calverex.smart.sdk.api.IMultiModeActivatorListener;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.bean.BleActivatorBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.OnConfigListener;
import com.solvivik.smart.listener.OnReadListener;
import com.solvivik.smart.nfc.bean.StepBean;
import com.solvivik.smart.nfc.pop.NfcPopConnecting;
import com.solvivik.smart.nfc.pop.WifiInputPop;
import com.solvivik.smart.service.MiffyNfcService;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.ToastUtil;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Extends ScanCallback so that the platform BLE scanner can deliver results to onScanResult. The
 * SDK scans started below report through their own lambdas instead.
 */
public class NfcConnectManager extends ScanCallback implements MiffyNfcService {
    private static final String BLE_READY_DES = "";
    /**
     * 6000 ms. startWifiActivation multiplies it by 10, giving a 60000 ms visible countdown and a
     * 58000 ms activator timeout.
     */
    private static final int TIME_OUT = 3000 * 2;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;


    /**
     * Receives the paired DeviceBean in handleConnectSuccess. onDestroy clears it, and the
     * reconfigure dialog in onScanForTimedTarget replaces it.
     */
    OnConfigListener configListener;
    /**
     * Every scan result is compared against this uuid, and stopActivator is called with it.
     * onLeDeviceScanned calls equals on it, so it must be set before a scan reports.
     */
    private String deviceUuid;
    /**
     * When empty, the timeout step gets no help button and onPopItemClick skips the help
     * navigation.
     */
    private String productId;
    private BleReceiver bleReceiver;
    /**
     * Only the latest timer is kept, because startCountDown cancels the previous one before
     * creating a new one.
     */
    private CountDownTimer countDownTimer;
    private String sourceTag = "NFC";
    private BluetoothLeScanner leScanner;
    private Activity activity;
    /**
     * Non-null while a connect flow is live. Every step update checks it first, so nulling it on
     * cancel, reset or destroy makes later SDK callbacks skip their popup updates.
     */
    private NfcPopConnecting connectingPop;
    /**
     * When false, init, writeConfig, startTargetActivity, onPause and onDestroy return at once.
     * isSupported, startScan, readFromIntent and cancelOperation ignore it.
     */
    private boolean enabled = true;

    @Override
    public String getTagId() {
        return sourceTag;
    }

    /**
     * Needs the adapter and PendingIntent built by startTargetActivity; before that call
     * nfcAdapter is null and nothing happens. Passing null filters and tech lists lets every tag
     * be dispatched to the target activity.
     */
    @Override
    public void init(Activity activity) {
        if (!enabled) return;
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
        }
    }

    /**
     * Looks up the uuid in the cached device list of the current home. On a match it sets
     * sourceTag back to "NFC", opens that device's panel and returns true. The context is cast to
     * Activity, so callers must pass one. An empty or null list returns false.
     */
    @Override
    public boolean isSupported(Context context, String deviceUuid) {
        List<DeviceBean> homeDeviceList = ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaApiManager.getInstance().getCurrentHomeId());
        if (homeDeviceList == null || homeDeviceList.size() == 0) return false;
        for (DeviceBean bean : homeDeviceList) {
            if (TextUtils.equals(bean.getUuid(), deviceUuid)) {
                cancelOperation("NFC");
                DeviceUtils.openDevicePanel((Activity) context, DeviceUtils.toBaseDeviceBean(bean));
                return true;
            }
        }
        return false;
    }

    /**
     * A call while connectingPop exists and isShow() holds returns before any field is stored, so
     * the earlier call's uuid, product and listener stay.
     */
    @Override
    public void writeConfig(Activity activity, String deviceUuid, String productId, OnConfigListener listener) {
        if (!enabled) return;
        if (connectingPop != null && connectingPop.isShow()) {
            return;
        }
        // These are stored before the async home lookups, because showConnectPopup, the timeout
        // runnable and the activator callbacks read the fields later.
        this.activity = activity;
        this.configListener = listener;
        this.deviceUuid = deviceUuid;
        this.productId = productId;
        // -1 means no current home. Only an empty home list leads on, through createHome, to the
        // popup; errors are shown as a toast.
        if (TuyaApiManager.getInstance().getCurrentHomeId() == -1) {
            ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
                @Override
                public void onError(String errorCode, String error) {
                    ToastUtil.showNonEmptyToast(activity, error);
                }

                @Override
                public void onSuccess(List<HomeBean> homeBeans) {
                    // When the query does return homes, nothing further happens on this path.
                    if (homeBeans == null || homeBeans.size() == 0) {
                        createHome(activity);
                    }
                }
            });
        } else {
            List<DeviceBean> homeDeviceList = ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaApiManager.getInstance().getCurrentHomeId());
            // With no cached devices, the home detail is fetched first and the lookup is repeated
            // in its callback. If that fetch fails, the error is shown as a toast.
            if (homeDeviceList == null || homeDeviceList.size() == 0) {
                ThingHomeSdk.newHomeInstance(TuyaApiManager.getInstance().getCurrentHomeId()).getHomeDetail(new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        // isSupported reads the device list again; a match opens the panel,
                        // otherwise pairing begins.
                        if (isSupported(activity, deviceUuid)) return;
                        showConnectPopup(activity);
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        ToastUtil.showNonEmptyToast(activity, error);
                    }
                });
            } else {
                if (isSupported(activity, deviceUuid)) return;
                showConnectPopup(activity);
            }
        }
    }

    @Override
    public void startScan(Activity activity, String deviceUuid, String productId) {
        // Stores the target like writeConfig but shows no popup and posts no timeoutRunnable. The
        // start time lets onScanForTimedTarget pad the total wait to 6000 ms.
        this.activity = activity;
        this.deviceUuid = deviceUuid;
        this.productId = productId;
        long startTime = System.currentTimeMillis();
        LeScanSetting build = new LeScanSetting.Builder()
                .setTimeout(3000 * 2).addScanType(ScanType.SINGLE).build();

        ThingHomeSdk.getBleOperator().startLeScan(build, scanDeviceBean -> {
            onScanForTimedTarget(deviceUuid, startTime, activity, scanDeviceBean);
        });
    }


    @Override
    public void readFromIntent(Intent runningActivity, OnReadListener listener) {
        // Intents with any action other than the three NFC discovery actions are ignored.
        String action = runningActivity.getAction();
        LgUtil.logInfo("dataRes>>>>>>" + action + "...uri=" + runningActivity.getDataString());
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {

            Parcelable[] rawMsgs = runningActivity.getParcelableArrayExtra(
                    NfcAdapter.EXTRA_NDEF_MESSAGES);
            NdefMessage[] msgs = null;
            // getParcelableArrayExtra yields Parcelable[], so each element is cast to NdefMessage.
            if (rawMsgs != null) {
                msgs = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    msgs[i] = (NdefMessage) rawMsgs[i];
                }
            }
            if (msgs != null) {
                try {
                    for (NdefMessage msg : msgs) {
                        NdefRecord[] records = msg.getRecords();
                        for (NdefRecord record : records) {
                            // The whole payload is parsed as URI text. For example,
                            // "x?uuid=abc&pid=p1" yields uuid "abc" and pid "p1".
                            Uri uri = Uri.parse(new String(record.getPayload()));
                            LgUtil.logInfo("dataRes==" + uri);
                            String uuid = uri.getQueryParameter("uuid");
                            String pid = uri.getQueryParameter("pid");
                            // Records without a uuid are skipped. The break leaves only the record
                            // loop, so each message reports at most one uuid, but a later message
                            // can call onRead again.
                            if (TextUtils.isEmpty(uuid)) continue;
                            if (listener != null) {
                                listener.onRead(uuid, pid);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    LgUtil.logInfo(e.getMessage());
                }
            }
        }
    }

    @Override
    public void startTargetActivity(Class<?> targetActivity, Activity activity) {
        if (!enabled) return;
        // Without NFC hardware the adapter stays null, and init and onPause then do nothing.
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter == null) {
            return;
        }
        // From Android 12 a PendingIntent must declare its mutability. It is mutable here so that
        // the system can add the tag extras when dispatching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, targetActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, targetActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Only records the source returned by getTagId; it stops no scan or activator.
     */
    @Override
    public void cancelOperation(String source) {
        sourceTag = source;
    }

    @Override
    public void onDestroy(Activity activity) {
        // Stops the scan, the timeout runnable and the countdown so that none of them reaches a
        // destroyed activity. cancelCountDown gets null because the popup view is already dropped.
        if (!enabled) return;
        connectingPop = null;
        unregisterBleReceiver(activity);
        configListener = null;
        nfcAdapter = null;
        connectingPop = null;
        handler.removeCallbacks(timeoutRunnable);
        stopLeScan();
        cancelCountDown(null);
    }

    @Override
    public void onPause(Activity activity) {
        if (!enabled) return;
        // Foreground dispatch must be disabled while the activity is still resumed, so this
        // belongs in the activity's onPause.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }


    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Results whose decrypted uuid differs from deviceUuid are dropped. TextUtils.equals also
        // counts two nulls as equal.
        super.onScanResult(callbackType, result);
        String decryptedUuid = extractDecryptedUuid(result.getScanRecord().getBytes());
        if (!TextUtils.equals(deviceUuid, decryptedUuid)) return;
        isDeviceFlagged(result);
    }

    private void createHome(Context context) {
        // The title is looked up by resource name at runtime. If no string named home_title
        // exists, getIdentifier returns 0 and getString throws. After the home is created, the
        // connect popup opens on the same context.
        String homeName = context.getString(context.getResources().getIdentifier("home_title", "string", context.getPackageName()));
        ThingHomeSdk.getHomeManagerInstance().createHome(homeName, -1, -1, null, new ArrayList<>(), new IThingHomeResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                ToastUtil.showNonEmptyToast(context, error);
            }

            @Override
            public void onSuccess(HomeBean homeBean) {
                showConnectPopup(context);
            }
        });
    }


    /**
     * Maps an activator failure code, given as text, to a localized message. For example, code 3
     * becomes "3" and returns the code_3 string, while an unlisted code such as "7" is returned
     * unchanged as the digits.
     */
    private String getErrorMessage(String error) {
        switch (error) {
            case "time_out":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_time_out);
                break;
            case "1":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_1);
                break;
            case "2":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_2);
                break;
            case "3":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_3);
                break;
            case "4":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_4);
                break;
            case "5":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_5);
                break;
            case "6":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_6);
                break;
            case "100":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_100);
                break;
            case "101":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_101);
                break;
            case "102":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_102);
                break;
            case "103":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_103);
                break;
            case "104":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_104);
                break;
            case "105":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_105);
                break;
            case "106":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_106);
                break;
            case "107":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_107);
                break;
            case "108":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_108);
                break;
            case "109":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_109);
                break;
            case "110":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_110);
                break;
            case "111":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_111);
                break;
            case "112":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_112);
                break;
            case "113":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_113);
                break;
            case "114":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_114);
                break;
            case "115":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_115);
                break;
            case "116":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_116);
                break;
            case "117":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_117);
                break;
            case "118":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_118);
                break;
            case "119":
                error = BaseApplication.getInstance().getString(R.string.mf_nfc_connect_fail_error_code_119);
                break;
        }
        return error;
    }


    /**
     * Every Java platform must provide MD5, so the IllegalStateException branch is not expected to
     * run.
     */
    private static byte[] md5(final byte[] input) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return md.digest(input);
    }

    /**
     * Returns null on failure. aesDecrypt then throws inside its own try and also returns null, so
     * decryptPayload yields null.
     */
    private static byte[] digestMd5Quietly(byte[] input) {
        try {
            return md5(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Parses the vendor advertising payload and decrypts the device uuid from it,
     * using the key carried in TLV entry 22 of the scan record.
     */
    private static String decryptPayload(final byte[] input, final byte[] deviceUuid) {
        // The input is the manufacturer data value: 2 header bytes, 1 flags byte and a length
        // byte. If the length is 3, a type byte, 2 vendor flag bytes and 1 skipped byte follow,
        // and types 0 and 3 then carry a 16-byte ciphertext, 24 bytes in all. Running short throws
        // BufferUnderflowException, which extractDecryptedUuid catches.
        final int HEADER_LEN = 2;
        final int VENDORCODE_FLAGS_LEN = 2;
        final int MD5_LEN8 = 8;
        final int MD5_LEN16 = 16;

        ByteBuffer bb = null;
        byte[] header = new byte[HEADER_LEN];
        byte flags;
        int scanDefaultPwd;
        int scanAbort;

        byte[] vendorCodeFlags = new byte[VENDORCODE_FLAGS_LEN];
        boolean bindTokenInfoValid;
        int encryptType;

        bb = ByteBuffer.wrap(input);

        bb.get(header);
        flags = bb.get();

        scanDefaultPwd = (flags >> 7) & 0x01;
        scanAbort = (flags >> 1) & 0x01;


        // Any length other than 3 ends parsing with null.
        int vendorCodeFlagsLen = bb.get() & 0xff;
        if (vendorCodeFlagsLen == 3) {
            int vendorCodeFlagsType = bb.get() & 0xff;
            bb.get(vendorCodeFlags);
            bb.get();


            if (vendorCodeFlagsType == 0 || vendorCodeFlagsType == 3) {
                byte[] vendorCode = new byte[MD5_LEN16];
                bb.get(vendorCode);

                // Only the second vendor flag byte is tested. If any of 0x20, 0x10 or 0x02 is set,
                // the result is null. Otherwise one of 0x01, 0x04, 0x08 or 0x40 must be set to
                // decrypt. For example, 0x01 decrypts, 0x03 returns null because of 0x02, and 0x00
                // returns null.
                int vendorFlags = vendorCodeFlags[1] & 0xff;
                bindTokenInfoValid = (vendorFlags & 0x01) > 0;
                boolean networkModePreEncry = (vendorFlags & 0x04) > 0;
                boolean printTimestamp = (vendorFlags & 0x08) > 0;
                boolean singleMode = (vendorFlags & 0x40) > 0;


                boolean b10 = (vendorFlags & 0x20) > 0;
                boolean b11 = (vendorFlags & 0x10) > 0;
                boolean b14 = (vendorFlags & 0x02) > 0;

                if (b10 || b11 || b14) {
                    return null;
                }

                if (bindTokenInfoValid || networkModePreEncry || printTimestamp || singleMode) {
                    // The key entry is searched in the whole scan record, which
                    // extractDecryptedUuid passes in as deviceUuid.
                    byte[] outbuf = findTlvPayload(22, deviceUuid);
                    if (outbuf == null)
                        return null;
                    // The entry's length byte is outbuf.length + 1. A length of 12 means an
                    // 11-byte value holding a 2-byte region code, a 1-byte type and an 8-byte key.
                    // A length of 20 means 19 bytes with a 16-byte key. Any other length returns
                    // null.
                    byte[] encryptKey = null;
                    if ((outbuf.length + 1) == 12)
                        encryptKey = new byte[MD5_LEN8];
                    else if ((outbuf.length + 1) == 20)
                        encryptKey = new byte[MD5_LEN16];
                    else
                        return null;
                    ByteBuffer bbout = ByteBuffer.wrap(outbuf);
                    byte[] regioncodeBuf = new byte[VENDORCODE_FLAGS_LEN];
                    bbout.get(regioncodeBuf);
                    encryptType = bbout.get() & 0xff;
                    bbout.get(encryptKey);

                    // For encrypt types 0 and 1, the 16-byte MD5 of the raw key serves as both the
                    // AES-128 key and the IV. With NoPadding the 16-byte ciphertext decrypts to
                    // exactly 16 bytes of UTF-8.
                    if (encryptType == 0 || encryptType == 1) {
                        byte[] md5Encryptkey = digestMd5Quietly(encryptKey);
                        return toUtf8String(aesDecrypt(md5Encryptkey, md5Encryptkey, vendorCode));
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the value of the first length-type-value entry of the given type, or null.
     */
    private static byte[] findTlvPayload(int searchType, byte[] data) {
        int len;
        byte[] rawData;

        if (data == null) {
            return null;
        }

        ByteBuffer bb = ByteBuffer.wrap(data);

        try {

            // Each entry is a length byte counting type plus value, then the type, then the value.
            // For example, with 02 01 06 03 FF AA BB and search type 0xFF, the first entry skips
            // one byte and the second returns AA BB. A zero length byte ends the walk with null,
            // and reading past the end returns null.
            len = bb.get() & 0xff;

            while (len > 0) {
                int type = bb.get() & 0xff;


                rawData = new byte[len - 1];
                if (type != searchType) {
                    bb.get(rawData);
                    len = bb.get() & 0xff;
                    continue;
                }
                bb.get(rawData);
                return rawData;

            }
        } catch (BufferUnderflowException e) {
            return null;
        }
        return null;
    }


    private static byte[] aesDecrypt(byte[] key, byte[] iv, byte[] input) {
        byte[] encrypted = null;
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, zeroIv);
            encrypted = cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypted;
    }

    /**
     * A null input, such as a failed decryption, passes through as null.
     */
    private static String toUtf8String(byte[] input) {
        return input == null ? null : new String(input, Charset.forName("UTF-8"));
    }


    /**
     * Finds the manufacturer-specific (0xff) entry and decrypts it. A missing entry makes
     * ByteBuffer.wrap fail, and that exception or any parse error returns an empty string.
     */
    private static String extractDecryptedUuid(byte[] scanRecord) {
        byte[] vendorData;
        try {
            vendorData = findTlvPayloadFromBytes(0xff, scanRecord);
            return decryptPayload(vendorData, scanRecord);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Walks the record the same way as findTlvPayload. extractDecryptedUuid uses it for the outer
     * 0xff lookup.
     */
    private static byte[] findTlvPayloadFromBytes(int searchType, byte[] data) {
        int len;
        byte[] rawData;

        if (data == null) {
            return null;
        }

        ByteBuffer bb = ByteBuffer.wrap(data);

        try {

            len = bb.get() & 0xff;

            while (len > 0) {
                int type = bb.get() & 0xff;


                rawData = new byte[len - 1];
                if (type != searchType) {
                    bb.get(rawData);
                    len = bb.get() & 0xff;
                    continue;
                }
                bb.get(rawData);
                return rawData;

            }
        } catch (BufferUnderflowException e) {
            return null;
        }
        return null;
    }

    /**
     * Looks up a TLV entry of the given type; the values of skipped entries are passed over.
     */
    private byte[] findScanTlvPayload(int searchType, byte[] data) {
        int len;
        byte[] rawData;

        if (data == null) {
            return null;
        }

        ByteBuffer bb = ByteBuffer.wrap(data);

        // A skipped or truncated entry moves the position forward, clamped to the limit, instead
        // of reading its value. An overlong length then makes the next length read underflow and
        // return null. The for counter caps the walk at one iteration per record byte.
        try {
            len = bb.get() & 0xff;

            for (int i = 0; i < bb.array().length; i++) {
                if (len > 0) {
                    int type = bb.get() & 0xff;
                    rawData = new byte[len - 1];
                    if (type != searchType || bb.remaining() < rawData.length) {
                        bb.position(Math.min(bb.limit(), bb.position() + rawData.length));
                        len = bb.get() & 0xff;
                        continue;
                    }
                    bb.get(rawData);
                    return rawData;
                }
                break;
            }
        } catch (BufferUnderflowException e) {
            return null;
        }
        return null;
    }

    /**
     * Needs at least 3 bytes of manufacturer data. It skips the 2 vendor code bytes and tests bit
     * 7 of the third. That byte is read signed, but the mask keeps the test exact: 0x80 is -128,
     * shifted by 7 gives -1, and -1 & 1 gives true; 0x7F gives false.
     */
    private boolean isDeviceFlagged(ScanResult result) {
        final int VENDORCODE_FLAGS_LEN = 2;

        byte[] vendorCodeFlags;
        byte[] vendorData = findScanTlvPayload(0xff, result.getScanRecord().getBytes());
        if (vendorData == null || vendorData.length < VENDORCODE_FLAGS_LEN + 1) {
            return false;
        }
        vendorCodeFlags = new byte[VENDORCODE_FLAGS_LEN];
        ByteBuffer byteBuffer = ByteBuffer.wrap(vendorData);
        byteBuffer.get(vendorCodeFlags);
        int vendorFlags = byteBuffer.get();

        return ((vendorFlags >> 7) & 0x01) == 1;
    }

    /**
     * Start a BLE scan for the target device with a timeout
     * 开始搜索目标设备（带超时）
     */
    private void startLeScanWithTimeout() {
        // Clears the previous scan and the pending timeout first, so a repeated call from a
        // reconnect or from Bluetooth turning on leaves one scan and one timeout. Both the handler
        // timeout and the SDK scan timeout are 6000 ms.
        stopLeScan();
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 3000 * 2);
        LeScanSetting build = new LeScanSetting.Builder()
                .setTimeout(3000 * 2).addScanType(ScanType.SINGLE).build();

        // Start scanning
        // 开始搜索
        ThingHomeSdk.getBleOperator().startLeScan(build, scanDeviceBean -> {
            onLeDeviceScanned(scanDeviceBean);
        });
    }

    /**
     * Callback after the device is scanned
     * 扫描到设备后的回调
     */
    private void onLeDeviceScanned(ScanDeviceBean scanDeviceBean) {
        // Other uuids are only logged, and the scan goes on until a match or the timeout.
        LgUtil.logInfo(scanDeviceBean.getUuid());
        if (deviceUuid.equals(scanDeviceBean.getUuid())) {
            // The search was successful, remove the timeout timer
            // 搜索成功，移除超时的计时器
            handler.removeCallbacks(timeoutRunnable);
            stopLeScan();
            onDeviceFound(scanDeviceBean);
        }
    }

    /**
     * The old receiver is dropped before a new one is registered, so repeated calls keep exactly
     * one. It is registered before the scan, so a Bluetooth change during the scan is caught. The
     * 4/5 factor on a 2400 px high screen passes 1920 to maxHeight.
     */
    final void showConnectPopup(Context context) {
        unregisterBleReceiver(context);
        //register broadcast
        // 注册广播
        registerBleReceiver(context);
        // start Scan
        startLeScanWithTimeout();
        // The first callback stops the activator as well as the scan. The second only stops the
        // scan. Both null connectingPop.
        connectingPop = new NfcPopConnecting(context, context.getString(R.string.mf_nfc_pop_ble_connecting), context.getString(R.string.cancel), 1, () -> {
            stopActivatorAndReset();
        }, () -> {
            //重置
            // reset

            resetConnection();
        });
        // Step button taps are routed to onPopItemClick by position.
        connectingPop.setOnItemClickListener((adapter, view, position) -> {
            onPopItemClick(adapter, view, position);
        });
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.borderRadius(DpUtils.dp2px(15.0F));
        // Outside touches and back presses do not dismiss the popup, so it closes through its own
        // callbacks.
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        builder.maxHeight((int) (DpUtils.getHeightPixels() * 4.0F / 5.0F));
        BasePopupView basePopupView = connectingPop;
        builder.asCustom(basePopupView);
        basePopupView.show();
    }

    /**
     * A token is fetched first, and the activator is started only inside the token success
     * callback, with the entered ssid and password.
     */
    private void startWifiActivation(ScanDeviceBean scanDeviceBean, String ssid, String password) {
        if (connectingPop != null) {
            startCountDown(connectingPop.getCountDownTextView(), TIME_OUT * 10);
        }
        ThingHomeSdk.getActivatorInstance().getActivatorToken(TuyaApiManager.getInstance().getCurrentHomeId(), new IThingActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                MultiModeActivatorBean multiModeActivatorBean = new MultiModeActivatorBean();
                multiModeActivatorBean.deviceType = scanDeviceBean.getDeviceType();
                multiModeActivatorBean.uuid = scanDeviceBean.getUuid();
                multiModeActivatorBean.address = scanDeviceBean.getAddress();
                multiModeActivatorBean.mac = scanDeviceBean.getMac();
                multiModeActivatorBean.ssid = ssid;
                multiModeActivatorBean.pwd = password;
                multiModeActivatorBean.token = token;
                multiModeActivatorBean.homeId = TuyaApiManager.getInstance().getCurrentHomeId();
                // 6000 * 10 - 2000 = 58000 ms, so the activator reports about 2000 ms before the
                // 60000 ms countdown reaches zero.
                multiModeActivatorBean.timeout = TIME_OUT * 10 - 2000L;
                ThingHomeSdk.getActivator().newMultiModeActivator().startActivator(multiModeActivatorBean, new IMultiModeActivatorListener() {
                    @Override
                    public void onFailure(int code, String error, Object handle) {
                        handleConnectFailure(code, error, handle);
                    }

                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        handleConnectSuccess(deviceBean);
                    }
                });
            }

            @Override
            public void onFailure(String code, String error) {
                // A token failure shows the SDK's raw message on step index 2. Activator failures
                // go through getErrorMessage instead.
                cancelCountDown(connectingPop != null ? connectingPop.getCountDownTextView() : null);
                LgUtil.logInfo(error);
                if (connectingPop != null) {
                    StepBean stepBean = connectingPop.getStepBean(2);
                    stepBean.setBtnText(BaseApplication.getInstance().getString(R.string.retry));
                    stepBean.setStatus(-1);
                    stepBean.setDes(error);
                    connectingPop.replaceStep(2, stepBean);
                }
            }
        });
    }

    /**
     * Stop processing and reset
     * 停止并重置处理
     */
    private void stopActivatorAndReset() {
        // connectingPop is nulled first, so callbacks still in flight skip their popup updates.
        // stopActivator runs only when a uuid is known.
        connectingPop = null;
        handler.removeCallbacks(timeoutRunnable);
        stopLeScan();
        if (TextUtils.isEmpty(deviceUuid)) return;
        ThingHomeSdk.getActivator().newMultiModeActivator().stopActivator(deviceUuid);
    }

    /**
     * The no-argument Handler binds to the creating thread's Looper, so this object must be
     * constructed on a thread that has one.
     */
    private final Handler handler = new Handler();
    /**
     * Runs 6000 ms after startLeScanWithTimeout unless onLeDeviceScanned, onScanForTimedTarget,
     * stopActivatorAndReset or onDestroy removes it. It marks step index 1 failed. It offers the
     * help text only when productId is set, to match onPopItemClick, which navigates to help for
     * position 1 only with a productId.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (connectingPop != null) {
                StepBean stepBean = connectingPop.getStepBean(1);
                if (stepBean != null) {
                    if (!TextUtils.isEmpty(productId)) {
                        stepBean.setBtnText(BaseApplication.getInstance().getString(R.string.mf_nfc_connect_description));
                    } else {
                        stepBean.setBtnText("");
                    }
                    stepBean.setDes(BaseApplication.getInstance().getString(R.string.mf_nfc_connect_ble_timeout));
                    stepBean.setStatus(-1);
                    connectingPop.replaceStep(1, stepBean);
                }
            }
            if (leScanner != null) {
                leScanner.stopScan(NfcConnectManager.this);
            }
            stopLeScan();
        }
    };

    /**
     * Status 1 is what this class sets on completed steps and -1 on failed ones. Step index 2 is
     * marked done before the listener receives the device.
     */
    private void handleConnectSuccess(DeviceBean deviceBean) {
        cancelCountDown(connectingPop != null ? connectingPop.getCountDownTextView() : null);
        L.d("BlueScanDevicePresenter", "liluo BT connect success");
        if (connectingPop != null) {
            StepBean step3 = connectingPop.getStepBean(2);
            if (step3 != null) {
                step3.setBtnText("");
                step3.setDes("");
                step3.setStatus(1);
                connectingPop.replaceStep(2, step3);
            }
            connectingPop.refreshSteps();
        }
        LgUtil.logInfo("onSuccess>>>" + deviceBean);
        if (configListener != null) {
            configListener.onSuccess(deviceBean);
        }

    }

    /**
     * The SDK's error text is replaced by getErrorMessage of the numeric code; for example, code
     * 100 shows the code_100 string.
     */
    private void handleConnectFailure(int code, String error, Object handle) {
        cancelCountDown(connectingPop != null ? connectingPop.getCountDownTextView() : null);
        error = getErrorMessage(String.valueOf(code));
        LgUtil.logInfo("config " + error);
        if (connectingPop != null) {
            StepBean stepBean = connectingPop.getStepBean(2);
            stepBean.setBtnText(BaseApplication.getInstance().getString(R.string.retry));
            stepBean.setStatus(-1);
            stepBean.setDes(error);
            connectingPop.replaceStep(2, stepBean);
        }

    }


    /**
     * STATE_ON marks step 0 done, resets step 1 to status 0 and scans again, but only while a
     * popup exists. STATE_OFF stops the scan even without a popup, marks step 0 failed with an
     * open-Bluetooth button and sets step 1 to status 2. Transitional states are ignored.
     */
    class BleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_ON) {
                    LgUtil.logInfo("系统蓝牙已开启");
                    if (connectingPop != null) {
                        StepBean step1 = connectingPop.getStepBean(0);
                        if (step1 != null) {
                            step1.setBtnText("");
                            step1.setDes("");
                            step1.setStatus(1);
                            connectingPop.replaceStep(0, step1);
                        }
                        StepBean step2 = connectingPop.getStepBean(1);
                        if (step2 != null) {
                            step2.setBtnText("");
                            step2.setDes(BLE_READY_DES);
                            step2.setStatus(0);
                            connectingPop.replaceStep(1, step2);
                        }
                        startLeScanWithTimeout();
                    }

                } else if (state == BluetoothAdapter.STATE_OFF) {
                    LgUtil.logInfo("系统蓝牙已关闭");
                    stopLeScan();
                    if (connectingPop != null) {
                        StepBean step1 = connectingPop.getStepBean(0);
                        if (step1 != null) {
                            step1.setBtnText(context.getString(R.string.mf_nfc_open_ble));
                            step1.setDes(context.getString(R.string.mf_nfc_ble_not_open));
                            step1.setStatus(-1);
                            connectingPop.replaceStep(0, step1);
                        }
                        StepBean step2 = connectingPop.getStepBean(1);
                        if (step2 != null) {
                            step2.setBtnText("");
                            step2.setDes(BLE_READY_DES);
                            step2.setStatus(2);
                            connectingPop.replaceStep(1, step2);
                        }
                    }
                }
            }
        }
    }


    /**
     * 搜索到设备的回调  Callback after the device is scanned
     */
    private void onDeviceFound(ScanDeviceBean scanDeviceBean) {
        if (connectingPop != null) {
            StepBean step2 = connectingPop.getStepBean(1);
            if (step2 != null) {
                step2.setBtnText("");
                step2.setDes("");
                step2.setStatus(1);
                connectingPop.replaceStep(1, step2);
            }
            StepBean step3 = connectingPop.getStepBean(2);
            if (step3 != null) {
                step3.setBtnText("");
                step3.setDes("");
                step3.setStatus(0);
                connectingPop.replaceStep(2, step3);
            }
        }
        if (scanDeviceBean.getDeviceType() == 404 || scanDeviceBean.getDeviceType() == 304) {
            if (connectingPop != null) {
                startCountDown(connectingPop.getCountDownTextView(), 20000);
            }
            ThingHomeSdk.getActivatorInstance().getActivatorToken(TuyaApiManager.getInstance().getCurrentHomeId(), new IThingActivatorGetToken() {
                @Override
                public void onSuccess(String token) {
                    MultiModeActivatorBean multiModeActivatorBean = new MultiModeActivatorBean();
                    multiModeActivatorBean.deviceType = scanDeviceBean.getDeviceType();
                    multiModeActivatorBean.uuid = scanDeviceBean.getUuid();
                    multiModeActivatorBean.address = scanDeviceBean.getAddress();
                    multiModeActivatorBean.mac = scanDeviceBean.getMac();
                    multiModeActivatorBean.token = token;
                    multiModeActivatorBean.homeId = TuyaApiManager.getInstance().getCurrentHomeId();
                    // 18000 ms against the 20000 ms countdown keeps the same 2000 ms margin as the
                    // Wi-Fi path.
                    multiModeActivatorBean.timeout = 18000L;
                    multiModeActivatorBean.phase1Timeout = 1;
                    //start config
                    // 开启配网activator
                    ThingHomeSdk.getActivator().newMultiModeActivator().startBleActivator(multiModeActivatorBean, new IMultiModeActivatorListener() {
                        @Override
                        public void onFailure(int code, String error, Object handle) {
                            handleConnectFailure(code, error, handle);
                        }

                        @Override
                        public void onSuccess(DeviceBean deviceBean) {
                            handleConnectSuccess(deviceBean);
                        }
                    });
                }

                @Override
                public void onFailure(String code, String error) {
                    cancelCountDown(connectingPop != null ? connectingPop.getCountDownTextView() : null);
                    LgUtil.logInfo(error);
                    if (connectingPop != null) {
                        StepBean stepBean = connectingPop.getStepBean(2);
                        stepBean.setBtnText(BaseApplication.getInstance().getString(R.string.retry));
                        stepBean.setStatus(-1);
                        stepBean.setDes(error);
                        connectingPop.replaceStep(2, stepBean);
                    }
                }
            });
        } else {
            if ("config_type_single".equals(scanDeviceBean.getConfigType())) {
                if (connectingPop != null) {
                    startCountDown(connectingPop.getCountDownTextView(), 20000);
                }
                // No token is fetched here: the BLE activator is started directly with the home,
                // address, type, uuid and productId from the scan.
                BleActivatorBean bluBean = new BleActivatorBean();
                bluBean.homeId = TuyaApiManager.getInstance().getCurrentHomeId();
                bluBean.address = scanDeviceBean.getAddress();
                bluBean.deviceType = scanDeviceBean.getDeviceType();
                bluBean.uuid = scanDeviceBean.getUuid();
                bluBean.productId = scanDeviceBean.getProductId();
                bluBean.timeout = 18000L;
                ThingHomeSdk.getActivator().newBleActivator().startActivator(bluBean, new IBleActivatorListener() {
                    @Override
                    public void onFailure(int code, String error, Object handle) {
                        handleConnectFailure(code, error, handle);
                    }

                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        handleConnectSuccess(deviceBean);
                    }
                });
            } else {
                // The Wi-Fi popup is built on the activity field set by writeConfig or startScan,
                // not on the context passed to showConnectPopup.
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.borderRadius(DpUtils.dp2px(15.0F));
                builder.dismissOnTouchOutside(false);
                builder.dismissOnBackPressed(false);
                builder.maxHeight((int) (DpUtils.getHeightPixels() * 4.0F / 5.0F));
                BasePopupView basePopupView = new WifiInputPop(activity, (ssid, pwd) -> {
                    startWifiActivation(scanDeviceBean, ssid, pwd);
                });
                builder.asCustom(basePopupView);
                basePopupView.show();
            }
        }
    }

    /**
     * on item click
     * 点击列表item事件
     */
    private void onPopItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Position 1 opens the help route with the pid, and only when productId is non-empty.
        // Every other position resets step 1 to status 0 and step 2 to status 2, then scans again.
        if (position == 1) {
            if (!TextUtils.isEmpty(productId)) {
                ARouter.getInstance().build("/nfc/HelpActivity")
                        .withString("pid", productId)
                        .navigation();
            }
        } else { //reconnected
            // 重新连接
            StepBean step2 = connectingPop.getStepBean(1);
            if (step2 != null) {
                step2.setBtnText("");
                step2.setDes("");
                step2.setStatus(0);
                connectingPop.replaceStep(1, step2);
            }
            StepBean step3 = connectingPop.getStepBean(2);
            if (step3 != null) {
                step3.setBtnText("");
                step3.setDes("");
                step3.setStatus(2);
                connectingPop.replaceStep(2, step3);
            }
            startLeScanWithTimeout();
        }
    }

    /**
     * Unlike stopActivatorAndReset, it leaves the timeout posted. That runnable later finds
     * connectingPop null and only stops the scan again.
     */
    private void resetConnection() {
        stopLeScan();
        connectingPop = null;
    }

    private void stopLeScan() {
        ThingHomeSdk.getBleOperator().stopLeScan();
    }

    /**
     * Overwrites bleReceiver, which is why showConnectPopup unregisters first.
     */
    private void registerBleReceiver(Context context) {
        bleReceiver = new BleReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bleReceiver, filter);
    }

    /**
     * Exceptions from unregistering are caught and printed. In that case bleReceiver stays set.
     */
    private void unregisterBleReceiver(Context context) {
        try {
            if (bleReceiver != null) {
                context.unregisterReceiver(bleReceiver);
                bleReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Either part may be absent; a null view just skips the hide.
     */
    private void cancelCountDown(TextView countDownText) {
        if (countDownTimer != null) countDownTimer.cancel();
        if (countDownText != null) countDownText.setVisibility(View.GONE);
    }

    /**
     * Ticks every 1000 ms and shows the whole seconds left, truncated; for example, 12500 ms left
     * shows "12s". The view appears on the first tick and is hidden at the finish.
     */
    private void startCountDown(TextView countDownText, int countDownTime) {
        cancelCountDown(countDownText);
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (countDownText != null) {
                    if (countDownText.getVisibility() == View.GONE) {
                        countDownText.setVisibility(View.VISIBLE);
                    }
                    countDownText.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (countDownText != null) {
                    countDownText.setText("0s");
                    countDownText.setVisibility(View.GONE);
                }
            }
        };
        countDownTimer.start();
    }


    /**
     * After a match the scan stops. If the device is already in the current home, the flow waits
     * until 6000 ms have passed since startScan, then asks to reconfigure. A device not found in
     * the home gets nothing beyond the stopped scan.
     */
    private void onScanForTimedTarget(String deviceUuid, long startTime, Activity activity, ScanDeviceBean scanDeviceBean) {
        LgUtil.logInfo(scanDeviceBean.getUuid());
        if (deviceUuid.equals(scanDeviceBean.getUuid())) {
            // The search was successful, remove the timeout timer
            // 搜索成功，移除超时的计时器
            handler.removeCallbacks(timeoutRunnable);
            stopLeScan();

            List<DeviceBean> homeDeviceList = ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaApiManager.getInstance().getCurrentHomeId());
            if (homeDeviceList != null && homeDeviceList.size() > 0) {
                for (DeviceBean deviceBean : homeDeviceList) {
                    if (TextUtils.equals(deviceBean.getUuid(), deviceUuid)) {
                        long useTime = System.currentTimeMillis() - startTime;
                        long delayTime = 0;
                        // For example, a match after 1500 ms waits 4500 ms, while a match after
                        // 7000 ms waits only 10 ms.
                        if (useTime < 6000) {
                            delayTime = 6000 - useTime;
                        } else {
                            delayTime = 10;
                        }
                        Timer timer = new Timer();
                        long finalDelayTime = delayTime;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside run ends the Timer's thread after this single
                                // task.
                                timer.cancel();
                                // The timer runs on its own thread: the panel is closed and the
                                // dialog shown on the main thread.
                                activity.runOnUiThread(() -> {
                                AppManager.getInstance().finishActivityByClass(ThingRCTSmartPanelActivity.class);
                                DialogUtil.showConfirmDialog(activity, activity.getResources().getString(R.string.thing_warm_tips), activity.getResources().getString(R.string.mf_nfc_tip_need_reconfigured), new DialogOnListener() {
                                    @Override
                                    public void onConfirm() {
                                        showConnectPopup(activity);
                                        // Replaces any listener from writeConfig, so a success in
                                        // this popup opens the newly paired device's panel.
                                        configListener = device -> DeviceUtils.openDevicePanel(activity, DeviceUtils.toBaseDeviceBean(device));
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                });
                            }
                        }, finalDelayTime);
                        break;
                    }
                }
            }
        }
    }
}
