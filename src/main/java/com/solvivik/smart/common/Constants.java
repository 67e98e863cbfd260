package com.solvivik.smart.common;

/**
 * Values held for the running process: the app's manifest settings (read by App.loadMetaData)
 * and state that screens hand to each other. Nothing here is persisted.
 */
public class Constants {

    /** Channel id from the manifest meta-data MULTI_CHANNEL_ID; selects per-channel behaviour. */
    public static int versionCode;

    /** Manifest meta-data IS_DARK_FONT: dark status-bar text. */
    public static boolean debugMode;

    /** App type of the build; 17 selects the alternative toolbar colours. */
    public static int appType;

    /** Backend app id and secret (manifest MI_APP_ID, MI_APP_SECRET); they sign requests. */
    public static String appKey;
    public static String appSecret;

    /** Device-cloud SDK app key (manifest meta-data). */
    public static String appToken;

    /** Backend uuid of the logged-in user; also the sender id of own chat messages. */
    public static String pendingDeviceId = "";

    /** Backend user name of the logged-in user (used in the chat token). */
    public static String cachedDeviceName = "";

    /** Chat token the backend answers (ws/servers). */
    public static String cachedProductKey;

    /** Host and port of the support chat server (wss). */
    public static String SOCKET_HOST = "127.0.0.1:18443";

    /** Product category chosen in the feedback flow. */
    public static String categoryId;
    public static String categoryName;

    /** Chat session of the support screen. */
    public static String userId;
    public static String token;
}
