package com.solvivik.smart.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Names shared across screens: shared-preference keys, intent and route extra keys, and the
 * backend settings. Each key's value is its own name, so the same field always means the same
 * stored value.
 */
public class Constant {

    /**
     * Base URL of the app's backend; every Retrofit service resolves its paths against it. A
     * setting, not a constant: it points at the backend on this machine.
     */
    public static String apiBaseUrl = "http://127.0.0.1:18080/";

    /**
     * Address the network diagnostic requests to check that the service can be reached (HTTP 200
     * counts as reachable). A setting: it points at the backend on this machine.
     */
    public static String networkProbeUrl = "http://127.0.0.1:18080/a.gif";

    /**
     * Base URL of the device cloud's open API (gateway replacement, TuyaCloudApiUtils). A setting,
     * not a constant: it points at the open-API stand-in on this machine.
     */
    public static String openApiEndpoint = "http://127.0.0.1:18081";

    /**
     * Upload host of the object storage that takes the feedback pictures (host[:port][/path], no
     * scheme). A setting: it points at the storage stand-in on this machine.
     */
    public static String fileUploadHost = "127.0.0.1:18080/files";

    /**
     * Response codes of the backend that end the session and send the user back to login
     * (TokenInterceptor): not signed in, and token refused.
     */
    public static String appId = "401";
    public static String moduleCode = "403";

    /**
     * Cloud open-API settings ("endpoint", "accessId", "accessKey"), filled at run time.
     */
    public static Map<String, String> config = new HashMap<>();

    // Shared preferences
    /** Whether the privacy policy was accepted (Boolean). */
    public static final String showPrivacy = "showPrivacy";
    /** Uid of the logged-in user (String). */
    public static final String uid = "uid";
    /** Profile of the logged-in user as a JSON UserBean. */
    public static final String userBean = "userBean";
    /**
     * Profile of the signed-in user as a JSON UserBean: saved at sign-in, registration and the
     * profile-finish screen, read by the home screen's user sync.
     */
    public static final String registerUserBean = "registerUserBean";
    /** Nickname of the logged-in user (String). */
    public static final String userNickName = "userNickName";
    /** Session token returned by the backend (String). */
    public static final String userToken = "userToken";
    /** Main-tab menu list as a JSON array of AppMenuBean. */
    public static final String menuData = "menuData";

    // Intent and route extras
    public static final String type = "type";
    public static final String chooseType = "chooseType";
    public static final String productId = "productId";
    public static final String categoryId = "categoryId";
    public static final String categoryName = "categoryName";
    public static final String problemTypeId = "problemTypeId";
    public static final String problemTypeName = "problemTypeName";
    public static final String homeCount = "homeCount";
    public static final String role = "role";
    public static final String accountRole = "accountRole";
    public static final String memberId = "memberId";
    public static final String memberUid = "memberUid";
    public static final String memberName = "memberName";
    public static final String memberHead = "memberHead";
    public static final String memberAccount = "memberAccount";
}
