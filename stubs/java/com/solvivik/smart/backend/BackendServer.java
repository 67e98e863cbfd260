/*
 * Stand-in for the app's backend: a small local HTTP server (JDK com.sun.net.httpserver) serving
 * the endpoints of com.solvivik.smart.api.ApiService (plus the shop site list and the help
 * centre's FeedbackApi, and the storage service's form upload) at the paths the
 * app's Retrofit client uses, relative to Constant.apiBaseUrl. Every answer has the shape the app
 * parses as BaseResponse: {"code": "ok" | error code, "msg": ..., "data": ...}.
 *
 * It checks each request like the backend does: the "appid" header must name a known app and the
 * "sign" header must be MD5("appid=..&timestamp=..&uid=..&" + secret), else the answer is code
 * "401"; a blocked account gets "A200015"; bodies of "sync" URLs must be AES-encrypted with the
 * app secret (AES/ECB/PKCS5Padding, Base64; the key is the secret's bytes, or their MD5 when not
 * 16, 24 or 32 bytes long). The data lives in BackendStore, seeded from a JSON file
 * (stubs/backend/seed.json) and changed by what clients post.
 *
 * Start: new BackendServer(port).start(); stop(); or main(String[]) with the port (default 18080).
 */
package com.solvivik.smart.backend;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private final BackendStore store;
    private final int requestedPort;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(BackendStore.Hidden.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
    private static final byte[] PROBE_GIF = java.util.Base64.getDecoder()
            .decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
    private HttpServer server;
    private ExecutorService executor;

    /** A server on the port (0 picks a free one) with the data of the default seed. */
    public BackendServer(int port) {
        this(port, loadStore(null));
    }

    public BackendServer(int port, BackendStore store) {
        this.requestedPort = port;
        this.store = store;
        registerRoutes();
    }

    private static BackendStore loadStore(String seedPath) {
        try {
            return BackendStore.load(seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException("backend seed not readable", e);
        }
    }

    /** Listens on 127.0.0.1 only. */
    public synchronized BackendServer start() {
        if (server != null) {
            return this;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("backend could not listen on port " + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int getPort() {
        return server == null ? requestedPort : server.getAddress().getPort();
    }

    /** The base URL to put in Constant.apiBaseUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public BackendStore getStore() {
        return store;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backend = new BackendServer(port).start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend listening on " + backend.getBaseUrl());
    }

    // ---- plumbing ----

    private interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean signed;
        final Handler handler;

        Route(String method, String path, boolean signed, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile("^/" + path.replaceAll("\\{[^/]+\\}", "([^/]+)") + "$");
            this.signed = signed;
            this.handler = handler;
        }
    }

    /** The answer envelope the app reads as BaseResponse. */
    private static final class Envelope {
        final String code;
        final String msg;
        final Object data;

        Envelope(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** A non-JSON answer (file bytes), or an answer with its own HTTP status. */
    private static final class Raw {
        final byte[] bytes;
        final String contentType;
        final int status;

        Raw(byte[] bytes, String contentType) {
            this(bytes, contentType, 200);
        }

        Raw(byte[] bytes, String contentType, int status) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.status = status;
        }
    }

    private static long idOf(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String[] strings(JsonObject o, String key) {
        if (!BackendStore.has(o, key) || !o.get(key).isJsonArray()) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            list.add(e.getAsString());
        }
        return list.toArray(new String[0]);
    }

    /**
     * The storage form upload: the fields "token" (from files/token), "key" (the file's name in
     * the store, chosen by the uploader) and "file" (the bytes). Answers {"key", "hash"} with 200,
     * or {"error"} with 401 (bad token), 400 (no file) or 614 (key taken), as the client expects.
     */
    private Object formUpload(Req req) {
        String type = req.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return storageError(400, "multipart body expected");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the file part's bytes come back unchanged.
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name.group(1), value);
        }
        if (!store.validUploadToken(fields.get("token"))) {
            return storageError(401, "bad token");
        }
        String file = fields.get("file");
        if (file == null) {
            return storageError(400, "file is required");
        }
        String key = fields.get("key");
        if (key == null || key.isEmpty()) {
            key = Integer.toHexString(file.hashCode()) + Long.toHexString(System.nanoTime());
        }
        if (!store.putFile(key, file.getBytes(StandardCharsets.ISO_8859_1))) {
            return storageError(614, "file exists");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", Integer.toHexString(file.hashCode()));
        return new Raw(answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static Raw storageError(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return new Raw(answer.toString().getBytes(StandardCharsets.UTF_8), "application/json", status);
    }

    private static Envelope ok(Object data) {
        return new Envelope("ok", "success", data);
    }

    private static Envelope fail(String code, String msg) {
        return new Envelope(code, msg, null);
    }

    private static final class Req {
        String method;
        String path;
        Matcher matcher;
        Map<String, String> query = new LinkedHashMap<>();
        Headers headers;
        String appId;
        String uid;
        String uuid;
        byte[] raw;
        String body = "";

        String path(int group) {
            return decode(matcher.group(group));
        }

        String query(String name) {
            return query.get(name);
        }

        int queryInt(String name, int fallback) {
            String value = query.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        Map<String, String> form() {
            return parsePairs(body);
        }

        JsonElement json() {
            return body.trim().isEmpty() ? null : JsonParser.parseString(body);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parsePairs(String text) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return pairs;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            pairs.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return pairs;
    }

    private static String contentTypeOf(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        byte[] raw = null;
        try {
            raw = readAll(exchange.getRequestBody());
            answer = dispatch(exchange, raw);
        } catch (Exception e) {
            status = 500;
            answer = fail("500", "server error: " + e);
        }
        byte[] bytes;
        String contentType;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            contentType = ((Raw) answer).contentType;
            status = ((Raw) answer).status;
        } else {
            Envelope envelope = (Envelope) answer;
            if ("404".equals(envelope.code) && envelope.msg.startsWith("no such endpoint")) {
                status = 404;
            } else if ("405".equals(envelope.code)) {
                status = 405;
            }
            // Links in the data are written as "{base}..." and point at this server.
            bytes = gson.toJson(envelope).replace("{base}", getBaseUrl()).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json; charset=utf-8";
        }
        if (Boolean.getBoolean("backend.verbose")) {
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " -> " + status + " " + (answer instanceof Raw ? bytes.length + " bytes" : new String(bytes, StandardCharsets.UTF_8)));
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange, byte[] raw) throws Exception {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Req req = new Req();
            req.method = method;
            req.path = path;
            req.matcher = matcher;
            req.headers = exchange.getRequestHeaders();
            req.query = parsePairs(exchange.getRequestURI().getRawQuery());
            req.appId = req.headers.getFirst("appid");
            req.uid = req.headers.getFirst("uid");
            req.uuid = req.headers.getFirst("uuid");
            req.raw = raw;
            req.body = new String(raw, StandardCharsets.UTF_8);
            if (route.signed) {
                Envelope refused = checkSign(req);
                if (refused != null) {
                    return refused;
                }
                BackendStore.User caller = caller(req);
                if (caller != null && caller.status == 0) {
                    // A blocked account is signed out by the app on this code.
                    return fail("A200015", "account disabled");
                }
                if (path.contains("sync") && !path.contains("buriedPoint/dash")) {
                    try {
                        req.body = BackendCrypto.decrypt(req.body, store.secretOf(req.appId));
                    } catch (GeneralSecurityException e) {
                        return fail("400", "sync body is not encrypted with the app secret");
                    }
                }
            }
            return route.handler.handle(req);
        }
        return pathKnown ? fail("405", "method not allowed") : fail("404", "no such endpoint: " + method + " " + path);
    }

    private Envelope checkSign(Req req) {
        String secret = req.appId == null ? null : store.secretOf(req.appId);
        String timestamp = req.headers.getFirst("timestamp");
        String sign = req.headers.getFirst("sign");
        if (secret == null || timestamp == null || req.uid == null || sign == null) {
            return fail("401", "missing or unknown app credentials");
        }
        try {
            Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return fail("401", "bad timestamp");
        }
        if (!BackendCrypto.signMatches(sign, req.appId, timestamp, req.uid, secret)) {
            return fail("401", "sign check failed");
        }
        return null;
    }

    private void get(String path, Handler handler) {
        routes.add(new Route("GET", path, true, handler));
    }

    private void post(String path, Handler handler) {
        routes.add(new Route("POST", path, true, handler));
    }

    private void put(String path, Handler handler) {
        routes.add(new Route("PUT", path, true, handler));
    }

    /** The calling user, from the uid header. */
    private BackendStore.User caller(Req req) {
        return store.user(req.uid);
    }

    /** The chat user id: the uuid header, else the uuid of the uid header's user. */
    private String chatUser(Req req) {
        if (req.uuid != null && !req.uuid.isEmpty()) {
            return req.uuid;
        }
        BackendStore.User user = caller(req);
        return user == null ? null : user.uuid;
    }

    private static Envelope noUser() {
        return fail("404", "user not found");
    }

    private static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int size = pageSize < 1 ? 10 : pageSize;
        int current = Math.max(pageNum, 1);
        int from = Math.min((current - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", new ArrayList<>(all.subList(from, to)));
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    // ---- endpoints ----

    private void registerRoutes() {
        // start-up
        get("appVersion/menu/getAppMenuList", req -> ok(store.menus(req.query("country"))));
        get("users/getInfoByUserId/{userId}", req -> {
            BackendStore.User user = store.user(req.path(1));
            return user == null ? noUser() : ok(store.userInfo(user));
        });
        get("appaudit/android", req -> {
            String appId = req.query("appId");
            String version = req.query("appVersion");
            if (appId == null || version == null) {
                return fail("400", "appId and appVersion are required");
            }
            return ok(store.isAuthorized(appId, version));
        });
        get("users/checkStatus/{userName}", req -> ok(store.mayLogIn(req.path(1), req.query("regionCode"))));
        post("users/sync", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonObject() || !BackendStore.has(body.getAsJsonObject(), "userId")
                    || BackendStore.str(body.getAsJsonObject(), "userId").isEmpty()) {
                return fail("400", "userId is required");
            }
            return ok(store.syncUser(body.getAsJsonObject()).uuid);
        });
        put("users/edit", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            JsonElement body = req.json();
            if (body == null || !body.isJsonObject()) {
                return fail("400", "user info is required");
            }
            store.editUser(user, body.getAsJsonObject());
            return ok(user.userId);
        });

        // users
        post("users/{userId}/devices/{homeId}/sync", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonArray()) {
                return fail("400", "a device list is required");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
            return ok(String.valueOf(store.syncDevices(req.path(1), req.path(2), list)));
        });
        get("users/deviceToken/{deviceToken}", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            store.putDeviceToken(user, req.path(1), req.queryInt("sourceType", 0));
            return ok(String.valueOf(store.deviceTokens(user).size()));
        });
        // The pet questionnaire in edit mode fills itself from this reply: the caller's own answers.
        post("users/getTagRules", req -> {
            BackendStore.User user = caller(req);
            return ok(user == null ? store.tagRules() : store.userInfo(user).get("tags"));
        });
        post("users/tagFilling", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            JsonElement body = req.json();
            if (body == null || !body.isJsonArray()) {
                return fail("400", "a tag list is required");
            }
            List<String> tags = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                tags.add(e.getAsString());
            }
            return ok(store.fillTags(user, tags) > 0);
        });
        // The code was sent to the new phone by the device cloud (through the app's SDK), so it
        // is not kept here: the change is taken for the signed-in user, whose uid the form names.
        post("user/info/updatePhone", req -> {
            Map<String, String> form = req.form();
            BackendStore.User user = caller(req);
            if (user == null || !user.userId.equals(form.get("userId"))) {
                return noUser();
            }
            String phone = form.get("phone");
            if (phone == null || phone.isEmpty()) {
                return fail("400", "phone is required");
            }
            String code = form.get("code");
            if (code == null || code.isEmpty()) {
                return fail("400", "verification code is required");
            }
            store.setPhone(user, phone);
            return ok(phone);
        });
        post("user/pwd/updatePwd", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            Map<String, String> form = req.form();
            String npwd = form.get("npwd");
            String opwd = form.get("opwd");
            if (npwd == null || npwd.isEmpty()) {
                return fail("400", "new password is required");
            }
            if (opwd == null || !store.passwordMatches(user, BackendCrypto.md5(opwd))) {
                return fail("400", "old password is incorrect");
            }
            store.setPassword(user, BackendCrypto.md5(npwd));
            return ok("updated");
        });
        get("integral/getIntegral", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            int points = store.awardIntegral(user, String.valueOf(req.query("integralTask")));
            return points < 0 ? fail("400", "unknown integral task") : ok(String.valueOf(points));
        });
        // app update
        get("appVersion/getNewVersion/{osName}", req -> {
            BackendStore.AppVersion version = store.newestVersion(req.path(1));
            if (version == null) {
                return fail("404", "no version released");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appVersion", version.appVersion);
            data.put("updateType", version.updateType);
            String res = version.resUrl;
            data.put("resUrl", res == null || res.contains("://") ? res : getBaseUrl() + "files/" + res);
            data.put("updateContent", version.updateContent);
            return ok(data);
        });

        // warranty
        get("v1/maintenance/getMaintenanceOption", req -> ok(store.maintenanceOptions()));
        post("v1/maintenance/fillInQuestionnaire", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonObject()) {
                return fail("400", "answers are required");
            }
            Map<String, String> answers = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                answers.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
            String refused = store.fillInQuestionnaire(caller(req), answers);
            return refused == null ? ok(true) : fail("400", refused);
        });

        get("dynamic/entity/updateDynamicEntity", req -> {
            BackendStore.User user = caller(req);
            return user == null ? noUser() : ok(String.valueOf(store.touch(user)));
        });

        // analytics, popups
        post("buriedPoint/dash", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonObject() || !BackendStore.has(body.getAsJsonObject(), "type")) {
                return fail("400", "dash type is required");
            }
            JsonObject dash = body.getAsJsonObject();
            long number = BackendStore.has(dash, "number") ? dash.get("number").getAsLong() : 0;
            long total = store.addDash(req.uid, BackendStore.str(dash, "type"), BackendStore.str(dash, "attributeId"), number);
            return ok(String.valueOf(total));
        });
        get("buriedPoint/bindingDeviceEmail/{deviceId}", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            if (user.email == null || !user.email.contains("@")) {
                return fail("400", "the user has no e-mail address");
            }
            String deviceId = req.path(1);
            JsonObject device = store.device(user.userId, deviceId);
            String name = device == null ? deviceId : String.valueOf(BackendStore.str(device, "devName"));
            store.sendEmail(user.email, "Device bound", "The device " + name + " (" + deviceId + ") was bound to your account.");
            return ok(user.email);
        });
        get("v1/triggerPopup/getPopupInfo", req -> ok(store.nextPopup(caller(req), String.valueOf(req.query("productId")), null)));
        get("v1/triggerPopup/getMsgPopupInfo", req -> ok(store.nextPopup(caller(req), null, req.queryInt("popupSite", -1))));

        // shop
        get("store/getCountrySiteList", req -> ok(store.sites()));
        get("store/getGoodsAll", req -> ok(page(store.goods(req.query("country"), req.query("name")),
                req.queryInt("pageNum", 1), req.queryInt("pageSize", 10))));
        get("store/getGoodsListByCid/{cid}", req -> {
            long cid;
            try {
                cid = Long.parseLong(req.path(1));
            } catch (NumberFormatException e) {
                return fail("400", "bad category id");
            }
            return ok(page(store.goodsOfCategory(cid), req.queryInt("pageNum", 1), req.queryInt("pageSize", 10)));
        });
        get("store/getGoodsClassify", req -> ok(store.categories(req.query("country"))));
        get("store/getCarousel", req -> ok(store.carousels(req.query("country"))));
        get("store/getSeckill", req -> {
            long now = System.currentTimeMillis();
            Map<String, Object> seckill = new LinkedHashMap<>();
            seckill.put("currentTime", String.valueOf(now));
            seckill.put("seckillDtoList", store.seckill(req.query("country"), now));
            return ok(seckill);
        });
        get("store/getGoodsDemoVideo", req -> ok(store.videos()));

        // content
        get("recipe/getAppHomeBanner", req -> ok(store.banners(1, System.currentTimeMillis())));
        get("recipe/getAppServerBanner", req -> ok(store.banners(2, System.currentTimeMillis())));
        get("recipe/getAllAppArticle", req -> ok(store.articlesByType()));
        // help centre: FAQ types, entries, search, answers, votes; tickets and replies
        get("faq/faqSolution/{id}/{type}", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            String type = req.path(2);
            if (!"1".equals(type) && !"0".equals(type)) {
                return fail("400", "the vote is 1 (resolved) or 0 (unresolved)");
            }
            return store.feedback().vote(idOf(req.path(1)), user.userId, type) ? ok(type) : fail("404", "no such problem");
        });
        get("faq/getFaqTypeAll", req -> ok(store.feedback().types()));
        get("faq/getFaqAllDetails", req -> ok(store.feedback().popular()));
        get("faq/getFaqDetailsByTypeId/{typeId}/{type}", req ->
                ok(store.feedback().ofType(idOf(req.path(1)), (int) idOf(req.path(2)))));
        get("faq/likeFaqDetailsList", req -> ok(store.feedback().search(req.query("name"))));
        get("faq/getFaqDetails/{id}", req -> {
            BackendStore.User user = caller(req);
            Map<String, Object> detail = store.feedback().detail(idOf(req.path(1)), user == null ? null : user.userId);
            return detail == null ? fail("404", "no such problem") : ok(detail);
        });
        get("problems/orders/types", req -> ok(store.feedback().orderTypes()));
        post("problems/orders", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            JsonElement body = req.json();
            if (body == null || !body.isJsonObject()) {
                return fail("400", "ticket body is required");
            }
            JsonObject vo = body.getAsJsonObject();
            String description = BackendStore.str(vo, "description");
            String orderType = BackendStore.str(vo, "orderType");
            if (description == null || description.trim().isEmpty() || orderType == null || orderType.isEmpty()) {
                return fail("400", "description and orderType are required");
            }
            FeedbackStore.Ticket ticket = store.feedback().submit(user.userId, orderType, description,
                    BackendStore.str(vo, "devId"), BackendStore.str(vo, "email"), BackendStore.str(vo, "mallOrderNo"),
                    BackendStore.str(vo, "occurrenceTime"), strings(vo, "attachments"));
            return ok(ticket.orderNo);
        });
        get("problems/orders", req -> {
            BackendStore.User user = caller(req);
            return user == null ? noUser() : ok(store.feedback().ticketsOf(user.userId));
        });
        post("problems/orders/{orderNo}", req -> {
            BackendStore.User user = caller(req);
            FeedbackStore.Ticket ticket = user == null ? null : store.feedback().ticket(user.userId, req.path(1));
            return ticket == null ? fail("404", "no such ticket") : ok(store.feedback().detailOf(ticket));
        });
        put("problems/orders/{orderNo}/status/{status}", req -> {
            BackendStore.User user = caller(req);
            FeedbackStore.Ticket ticket = user == null ? null : store.feedback().ticket(user.userId, req.path(1));
            if (ticket == null) {
                return fail("404", "no such ticket");
            }
            if (!"resolved".equals(req.path(2))) {
                return fail("400", "a ticket can only be marked resolved");
            }
            store.feedback().resolve(ticket);
            return ok("resolved");
        });
        post("problems/orders/{orderNo}/reply", req -> {
            BackendStore.User user = caller(req);
            FeedbackStore.Ticket ticket = user == null ? null : store.feedback().ticket(user.userId, req.path(1));
            if (ticket == null) {
                return fail("404", "no such ticket");
            }
            JsonElement body = req.json();
            JsonObject vo = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String content = BackendStore.str(vo, "content");
            if (content == null || content.trim().isEmpty()) {
                return fail("400", "the reply is empty");
            }
            // A user may not post as the service desk.
            String sendType = "customer".equals(BackendStore.str(vo, "sendType")) ? "" : BackendStore.str(vo, "sendType");
            store.feedback().reply(ticket, content, sendType, user.userId, strings(vo, "attachments"));
            return ok(ticket.orderNo);
        });
        get("file/getOssAssumeRole", req -> {
            BackendStore.User user = caller(req);
            if (user == null) {
                return noUser();
            }
            // Short-lived credentials for the storage stand-in on this server.
            Map<String, Object> credential = new LinkedHashMap<>();
            credential.put("accessKeyId", "STS." + user.userId);
            credential.put("accessKeySecret", store.newUploadToken(user).split(":")[1]);
            credential.put("securityToken", store.newUploadToken(user));
            credential.put("expiration", String.valueOf(System.currentTimeMillis() + 3_600_000L));
            Map<String, Object> role = new LinkedHashMap<>();
            role.put("endpoint", "127.0.0.1:" + getPort() + "/files");
            role.put("bucket", "files");
            role.put("region", "local");
            role.put("credential", credential);
            return ok(role);
        });

        // chat
        get("chat/messages", req -> {
            String chatUser = chatUser(req);
            return chatUser == null ? noUser() : ok(store.chatMessages(chatUser));
        });
        get("chat/messages/{userId}/unread", req -> ok(store.unreadCount(req.path(1))));
        put("chat/messages/{userId}/readed", req -> ok(store.markRead(req.path(1))));
        get("agentusers/{agentId}", req -> {
            BackendStore.Agent agent = store.agent(req.path(1));
            return agent == null ? fail("404", "agent not found") : ok(agent);
        });
        get("ws/servers", req -> {
            BackendStore.User user = caller(req);
            return user == null ? noUser() : ok(store.newChatToken(user));
        });

        // files
        get("files/token", req -> {
            Map<String, Object> token = new LinkedHashMap<>();
            String host = store.fileHost();
            token.put("host", host == null || host.isEmpty() ? getBaseUrl() + "files/" : host);
            token.put("token", store.newUploadToken(caller(req)));
            return ok(token);
        });
        post("files/upload", req -> {
            if (!store.validUploadToken(req.query("token"))) {
                return fail("400", "bad upload token");
            }
            return ok(store.putFile(req.raw));
        });
        // the storage service's form upload (multipart: token, key, file), as its client sends it
        routes.add(new Route("POST", "files", false, this::formUpload));
        // reachability probe of the network diagnostic: a 1x1 GIF, no signature needed
        routes.add(new Route("GET", "a.gif", false, req -> new Raw(PROBE_GIF, "image/gif")));
        routes.add(new Route("GET", "files/{key}", false, req -> {
            byte[] bytes = store.file(req.path(1));
            return bytes == null ? fail("404", "no such file") : new Raw(bytes, contentTypeOf(req.path(1)));
        }));
    }
}
