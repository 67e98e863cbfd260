/*
 * Runs SDK modules inside their hosts against CloudStandIn: the device info service's
 * third-control list and share check, the privacy email-code callback, the mini-app lifecycle
 * tracker, and the device edit page. signedInWithDevice sets up the cloud state these tests share,
 * and tearDown wipes it after each test. Screen.waitFor gives the asynchronous calls time to
 * answer before the asserts run.
 */
package com.calverex.smart.sdkmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calverex.device.base.info.activity.DevEditActivity;
import com.calverex.device.base.info.viewmodel.DevEditViewModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.personal.core.InformationExportEmailCodeCallback;
import com.calverex.smart.personal.core.PersonalPrivacyCoreImpl;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudAccounts;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.calverex.smart.standin.MiniAppContainer;
import com.calverex.smart.thingsmart_device_detail.api.IDeviceInfoService;
import com.calverex.smart.thingsmart_device_detail.api.IResultCallback;
import com.calverex.smart.thingsmart_device_detail.api.bean.ThirdControlTTTBean;
import com.solvivik.smart.host.Screen;
import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.GZLLifecycleManager;
import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.OnApplicationStatusChangedListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The SDK-side modules run by their hosts in the device-cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkModulesTest {

    @After
    public void tearDown() {
        // Clears accounts, devices and API handlers so that one test's state cannot leak into the
        // next.
        CloudStandIn.reset();
    }

    /**
     * The order matters: init the SDK, add and log in the account, create a home, make it the
     * current family, and only then add the device to that home. The attribute is stored on the
     * device, and the third-control test reads it as a bitmask.
     */
    private static DeviceBean signedInWithDevice(long attribute) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThingHomeSdk.init(app);
        CloudStandIn.addAccount("1", "owner@example.com", "secret12");
        CloudAccounts.login("1", "owner@example.com", "secret12");
        long homeId = CloudHomes.createHome("Flat", 0, 0, "", Collections.singletonList("Hall")).getHomeId();
        ((com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService) MicroServiceManager.getInstance()
                .findServiceByInterface(com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService.class.getName()))
                .shiftCurrentFamily(homeId, "Flat");
        DeviceBean device = new DeviceBean();
        device.name = "Lamp";
        device.iconUrl = "https://example.com/lamp.png";
        device.attribute = attribute;
        return CloudStandIn.addDevice(homeId, device);
    }

    @Test
    public void deviceInfoServiceListsThirdControlsTheDeviceSupports() throws Exception {
        // 0b1010 is 10, so bits 1 and 3 are set. Voice A has sign 3, so it is listed. Voice B has
        // sign 2, and bit 2 is 0, so it is dropped. Voice D has sign 1 and is listed.
        DeviceBean device = signedInWithDevice(0b1010L);
        // Every call to this API name gets this canned JSON, whatever the version and params.
        CloudStandIn.setApiHandler("m.device.third.control.list", (api, version, params) ->
                "[{\"id\":1,\"attributeSign\":3,\"remark\":\"Voice A\",\"url\":\"https://a.example/x\"},"
                        + "{\"id\":2,\"attributeSign\":2,\"remark\":\"Voice B\",\"url\":\"https://b.example/x\"},"
                        + "{\"id\":13,\"attributeSign\":1,\"remark\":\"Skipped\",\"url\":\"https://c.example/x\"},"
                        + "{\"id\":4,\"attributeSign\":1,\"remark\":\"Voice D\",\"url\":\"https://d.example/x\",\"isNeedDeal\":true}]");
        IDeviceInfoService service = MicroServiceManager.getInstance()
                .findServiceByInterface(IDeviceInfoService.class.getName());
        List<ThirdControlTTTBean> controls = new ArrayList<>();
        List<Integer> share = new ArrayList<>();
        // callback turns any onError into an AssertionError, so a failed call cannot pass silently
        // with an empty list.
        service.getThirdControlListForTTT(device.devId, callback(controls::addAll));
        service.checkDeviceSupportShare(device.devId, callback(share::add));
        Screen.waitFor(Duration.ofMillis(50));

        // attribute 1010b: bit 3 and bit 1 on; id 13 is never listed
        assertEquals(2, controls.size());
        assertEquals("Voice A", controls.get(0).getName());
        assertEquals("Voice D", controls.get(1).getName());
        // Only the entry with isNeedDeal true is checked for the query that is appended: clientId,
        // appId and homeId.
        assertTrue(controls.get(1).getUrl().startsWith("https://d.example/x?clientId="));
        assertTrue(controls.get(1).getUrl().contains("&appId=1&homeId="));
        // The share check answers 1 for this device, and it answers once.
        assertEquals(Collections.singletonList(1), share);
        service.onDestroy();
    }

    @Test
    public void emailCodeCallbackSendsTheCodeOrReportsTheCaptchaError() throws Exception {
        signedInWithDevice(0);
        List<String> answers = new ArrayList<>();
        Business.ResultListener<Boolean> listener = new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                answers.add("failure " + bizResponse.errorCode + " " + bizResult);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                answers.add("success " + bizResult);
            }
        };
        // A one-element array, so the Kotlin lambda can record that dismiss ran.
        boolean[] dismissed = {false};
        InformationExportEmailCodeCallback callback = new InformationExportEmailCodeCallback(
                new PersonalPrivacyCoreImpl(), "export@example.com", listener, () -> {
                    dismissed[0] = true;
                    // The callback is a Kotlin function type that returns Unit, so the lambda must
                    // return Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                });
        // A captcha error must reach the listener as a failure that carries the same error code,
        // with false as the result.
        callback.onError("CAPTCHA_FAILED", "wrong slide");
        Map<String, String> ticket = new LinkedHashMap<>();
        ticket.put("ticket", "t-1");
        // A ticket from the captcha makes the callback send the email code. The success and the
        // recorded code are checked below.
        callback.onResult(ticket);
        Screen.waitFor(Duration.ofMillis(50));
        callback.dismiss();

        assertEquals("failure CAPTCHA_FAILED false", answers.get(0));
        assertEquals("success true", answers.get(1));
        // CloudStandIn keeps the last code it sent to each address, which proves the send went out
        // for this email.
        assertNotNull(CloudStandIn.getLastVerifyCode("export@example.com"));
        assertTrue(dismissed[0]);
    }

    @Test
    public void lifecycleTrackerTellsForegroundAndBackground() {
        // Attaching the container lets GZLLifecycleManager see the application's activity
        // callbacks.
        MiniAppContainer.attach(RuntimeEnvironment.getApplication());
        List<String> changes = new ArrayList<>();
        OnApplicationStatusChangedListener listener = new OnApplicationStatusChangedListener() {
            @Override
            public void onBecomeForeground(Activity activity) {
                changes.add("foreground");
            }

            @Override
            public void onBecomeBackground(Activity activity) {
                changes.add("background");
            }
        };
        GZLLifecycleManager.getInstance().addOnApplicationStatusChangedListener(listener);
        try {
            // setup runs create, start and resume, which gives the first foreground.
            ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
            // Pause plus stop of the only activity gives background, and start plus resume gives
            // foreground again.
            page.pause().stop();
            page.start().resume();
            assertEquals(List.of("foreground", "background", "foreground"), changes);
            // The activity is torn down after the assert, so any change it causes is not counted.
            page.pause().stop().destroy();
        } finally {
            // The manager is a process-wide singleton, so the listener is removed even when an
            // assert fails.
            GZLLifecycleManager.getInstance().removeOnApplicationStatusChangedListener(listener);
        }
    }

    @Test
    public void deviceEditPageShowsTheIconItemAndOpensTheImageChoice() throws Exception {
        DeviceBean device = signedInWithDevice(0);
        // The device id extra tells the page's view model which device to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevEditActivity.class)
                .putExtra(DevEditViewModel.EXTRA_DEV_ID, device.devId);
        // setup runs create, start and resume, and the wait below lets the page load the device.
        DevEditActivity page = Robolectric.buildActivity(DevEditActivity.class, intent).setup().get();
        Screen.waitFor(Duration.ofMillis(50));

        // The label is found by its text, and its parent row is what takes the click.
        android.view.View item = Screen.findText(page, "Device image");
        assertNotNull(item);
        ((android.view.View) item.getParent()).performClick();
        // the owner administers the current home: the image choice opens
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        // ACTION_GET_CONTENT is the content picker that the icon row opens for the owner.
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
    }

    /**
     * Adapts a Consumer to IResultCallback. An error is thrown as an AssertionError on whichever
     * thread delivers it.
     */
    private static <T> IResultCallback<T> callback(java.util.function.Consumer<T> onSuccess) {
        return new IResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                onSuccess.accept(result);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        };
    }
}
