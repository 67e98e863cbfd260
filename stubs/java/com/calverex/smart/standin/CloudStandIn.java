/*
 * Stand-in for the device-cloud SDK: the hooks through which the host (the start code) or a test
 * plays the cloud's other side: reads the verification codes the cloud "sent", gives the cloud
 * devices to find and pair, makes devices report or go offline, ends the session, answers named
 * APIs, and resets everything. The stand-in has no built-in accounts, devices or answers.
 */
package com.calverex.smart.standin;

import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CloudStandIn {
    private static volatile List<String> panelMoreMenuKeys = Collections.emptyList();

    private CloudStandIn() {
    }

    private static IllegalStateException refused(CloudException e) {
        return new IllegalStateException(e.getCode() + ": " + e.getMessage(), e);
    }

    // ---- accounts ----

    /** The latest verification code sent to this account (e-mail, or phone of any country code), or null. */
    public static String getLastVerifyCode(String account) {
        return CloudAccounts.latestCode(account);
    }

    /** The latest verification code sent to this account, or null. */
    public static String getLastVerifyCode(String countryCode, String account) {
        return CloudAccounts.latestCode(countryCode, account);
    }

    /** The latest verification code sent to any account, or null. */
    public static String getLastSentVerifyCode() {
        CloudAccounts.SentCode sent = CloudAccounts.lastSentCode();
        return sent == null ? null : sent.code;
    }

    /** Registers an account directly (as if it had been registered earlier). */
    public static User addAccount(String countryCode, String account, String password) {
        try {
            return CloudAccounts.addAccount(countryCode, account, password);
        } catch (CloudException e) {
            throw refused(e);
        }
    }

    /** The cloud ends the session: the user is signed out and the app's need-login listener is told. */
    public static void expireSession() {
        CloudSession.expire();
    }

    // ---- devices, groups, scenes ----

    /**
     * Puts a device within reach to be found and paired: advert is what a scan reports (uuid,
     * mac, productId, deviceType, configType), device is the device it becomes once paired (its
     * name, product with schema, data points; its devId is made when empty).
     */
    public static void addFindableDevice(ScanDeviceBean advert, DeviceBean device) {
        CloudPairing.addFindable(advert, device);
    }

    /** A findable device leaves reach (switched off, carried away): scans miss it, its pairing fails. */
    public static void takeOutOfReach(String uuid) {
        CloudPairing.removeFindable(uuid);
    }

    /**
     * Binds a device to a home directly (as if paired earlier); returns the live bean. The device is
     * online when its isOnline says so (set it to true for a reachable device).
     */
    public static DeviceBean addDevice(long homeId, DeviceBean device) {
        try {
            return CloudHomes.bindDevice(homeId, device);
        } catch (CloudException e) {
            throw refused(e);
        }
    }

    /** A device reports data points by itself (listeners hear it). */
    public static void reportDps(String devId, Map<String, Object> dps) {
        try {
            CloudHomes.reportDps(devId, dps);
        } catch (CloudException e) {
            throw refused(e);
        }
    }

    public static void setDeviceOnline(String devId, boolean online) {
        try {
            CloudHomes.setOnline(devId, online);
        } catch (CloudException e) {
            throw refused(e);
        }
    }

    /** Adds a group of devices (group.devIds) of the home. */
    public static GroupBean addGroup(long homeId, GroupBean group) {
        try {
            return CloudHomes.addGroup(homeId, group);
        } catch (CloudException e) {
            throw refused(e);
        }
    }

    /** Adds (or replaces, same id) a scene of the home. */
    public static SceneBean addScene(long homeId, SceneBean scene) {
        try {
            return CloudHomes.addScene(homeId, scene);
        } catch (CloudException e) {
            throw refused(e);
        }
    }

    // ---- other sides ----

    /** Serves a named cloud API (or stops serving it with null). */
    public static void setApiHandler(String apiName, CloudApis.Handler handler) {
        CloudApis.setHandler(apiName, handler);
    }

    /** The push tokens registered so far. */
    public static List<CloudPush.Registration> getPushRegistrations() {
        return CloudPush.all();
    }

    /** A QR-code login token shown elsewhere, waiting for approval (ThingUser.QRcodeAuth). */
    public static void addQrLoginToken(String token) {
        CloudQrLogins.add(token);
    }

    /** "uid@homeId" of the approval of a QR-code login token, or null while it waits. */
    public static String getQrLoginApproval(String token) {
        return CloudQrLogins.approval(token);
    }

    /** A message for a user's message centre. */
    public static void addMessage(String uid, String title, String content) {
        CloudMessages.add(uid, title, content);
    }

    /** The insertion keys a device panel asks the app's PanelMoreMenuService for. */
    public static void setPanelMoreMenuKeys(String... keys) {
        panelMoreMenuKeys = keys == null ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(keys)));
    }

    public static List<String> getPanelMoreMenuKeys() {
        return panelMoreMenuKeys;
    }

    /**
     * A product's pairing guide for one link mode: its title and steps ({text, picture url} each),
     * served when the app parses the product's share code.
     */
    public static void addPairingGuide(String productId, int linkMode, String title, List<String[]> steps) {
        CloudProducts.addGuide(productId, linkMode, title, steps);
    }

    /** Whether the user linked the home with a voice assistant ("alexa" or "google"). */
    public static boolean isVoiceLinked(String uid, String assistant, long homeId) {
        return com.calverex.smart.bind.ThingSocialLoginBindManager.isLinked(uid, assistant, homeId);
    }

    /** Forgets everything: accounts, session, homes, devices, codes, tokens, handlers. */
    public static void reset() {
        CloudAccounts.reset();
        CloudHomes.reset();
        CloudPairing.reset();
        CloudApis.reset();
        CloudPush.reset();
        CloudQrLogins.reset();
        CloudMessages.reset();
        CloudGatewayMigrations.reset();
        CloudProducts.reset();
        com.calverex.smart.bind.ThingSocialLoginBindManager.resetLinks();
        panelMoreMenuKeys = Collections.emptyList();
    }
}
