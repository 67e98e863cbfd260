/*
 * Stand-in for the device cloud's open API: a small local HTTP server (JDK com.sun.net.httpserver)
 * that the app's signed open-API requests (TuyaCloudApiUtils) reach through its endpoint setting.
 * It serves the in-memory cloud of this stand-in:
 *   GET  /v1.0/token?grant_type=1                 an access token (result access_token, expire_time)
 *   GET  /v1.0/alps/transfer/is/support?gwId=..   whether the device can take part in a gateway replacement
 *   GET  /v1.0/alps/{gwId}/transfer/status         transfer_status and source_gw_id of its latest transfer
 *   POST /v1.0/alps/transfer/trigger               {"sourcesGwId": gateway taking over, "snOrGwId": faulty gateway}
 * (CloudGatewayMigrations). Each request must carry the client_id and the HMAC-SHA256 sign the app
 * computes with the access id and secret the server was given (signed text: client_id, access_token
 * when present, t, nonce when present, then method, SHA-256 of the body, the Signature-Headers
 * lines and the path with its query sorted by key, joined by newlines). Every call but the token
 * needs a live access_token. Answers: {"success":true,"result":..,"t":..} or
 * {"success":false,"code":..,"msg":..,"t":..}; an unknown or expired token gets msg "token invalid".
 *
 * Start: new CloudOpenApiServer(port, accessId, secret).start(); stop().
 */
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CloudOpenApiServer {
    /** Lifetime of an access token, in seconds. */
    public static final long TOKEN_SECONDS = 7200;

    private static final Pattern STATUS_PATH = Pattern.compile("^/v1\\.0/alps/([^/]+)/transfer/status$");

    private final int requestedPort;
    private final String accessId;
    private final String secret;
    /** access token -> expiry (epoch millis) */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public CloudOpenApiServer(int port, String accessId, String secret) {
        this.requestedPort = port;
        this.accessId = accessId;
        this.secret = secret;
    }

    public CloudOpenApiServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(2);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Ends every access token handed out so far (as their lifetime passing would). */
    public void expireTokens() {
        tokens.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        try {
            String body = readBody(exchange.getRequestBody());
            answer = success(serve(exchange, body));
        } catch (CloudException e) {
            answer = failure(e.getCode(), e.getMessage());
        } catch (RuntimeException e) {
            answer = failure("500", String.valueOf(e.getMessage()));
        }
        byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object serve(HttpExchange exchange, String body) throws CloudException {
        URI uri = exchange.getRequestURI();
        String method = exchange.getRequestMethod();
        String path = uri.getPath();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        String token = exchange.getRequestHeaders().getFirst("access_token");
        checkSign(exchange, method, body, token);
        // Only the grant_type=1 token call is served. A refresh through
        // /v1.0/token/{refresh_token}, which the Tuya open API offers, falls through to checkToken
        // and then to code 1108. The refresh_token handed out below is never stored.
        if ("GET".equals(method) && "/v1.0/token".equals(path)) {
            if (!"1".equals(query.get("grant_type"))) {
                throw new CloudException("1109", "grant_type is not supported");
            }
            String accessToken = DeviceCloud.randomHex(32);
            tokens.put(accessToken, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("access_token", accessToken);
            result.put("expire_time", TOKEN_SECONDS);
            result.put("refresh_token", DeviceCloud.randomHex(32));
            result.put("uid", accessId);
            return result;
        }
        checkToken(token);
        if ("GET".equals(method) && "/v1.0/alps/transfer/is/support".equals(path)) {
            return CloudGatewayMigrations.isSupported(query.get("gwId"));
        }
        Matcher status = STATUS_PATH.matcher(path);
        if ("GET".equals(method) && status.matches()) {
            return CloudGatewayMigrations.status(status.group(1));
        }
        if ("POST".equals(method) && "/v1.0/alps/transfer/trigger".equals(path)) {
            JSONObject json;
            try {
                json = JSON.parseObject(body);
            } catch (RuntimeException e) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "The body is not JSON");
            }
            if (json == null || json.getString("sourcesGwId") == null || json.getString("snOrGwId") == null) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "sourcesGwId and snOrGwId are required");
            }
            return CloudGatewayMigrations.trigger(json.getString("sourcesGwId"), json.getString("snOrGwId"));
        }
        throw new CloudException("1108", "uri path invalid");
    }

    private void checkToken(String token) throws CloudException {
        Long expiry = token == null ? null : tokens.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            throw new CloudException("1010", "token invalid");
        }
    }

    private void checkSign(HttpExchange exchange, String method, String body, String token) throws CloudException {
        String clientId = exchange.getRequestHeaders().getFirst("client_id");
        String t = exchange.getRequestHeaders().getFirst("t");
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (clientId == null || !clientId.equals(accessId)) {
            throw new CloudException("1005", "clientId invalid");
        }
        // t is only checked for presence. Its value is never compared with the clock, so an old
        // timestamp still passes. The Tuya open API instead rejects a request whose t is too far
        // from its own time.
        if (t == null || t.isEmpty() || sign == null) {
            throw new CloudException("1004", "sign invalid");
        }
        String nonce = exchange.getRequestHeaders().getFirst("nonce");
        StringBuilder signed = new StringBuilder(clientId);
        if (token != null && !token.trim().isEmpty()) {
            signed.append(token);
        }
        signed.append(t);
        if (nonce != null && !nonce.trim().isEmpty()) {
            signed.append(nonce);
        }
        signed.append(method.toUpperCase()).append('\n');
        signed.append(sha256Hex(body == null ? "" : body)).append('\n');
        String signHeaders = exchange.getRequestHeaders().getFirst("Signature-Headers");
        StringBuilder headerLines = new StringBuilder();
        if (signHeaders != null) {
            for (String name : signHeaders.split("\\s*:\\s*")) {
                if (name.trim().isEmpty()) {
                    continue;
                }
                if (headerLines.length() > 0) {
                    headerLines.append('\n');
                }
                headerLines.append(name.trim()).append(':').append(exchange.getRequestHeaders().getFirst(name.trim()));
            }
        }
        signed.append(headerLines).append('\n');
        signed.append(sortedPathAndQuery(exchange.getRequestURI()));
        if (!hmacSha256Hex(signed.toString(), secret).equalsIgnoreCase(sign)) {
            throw new CloudException("1004", "sign invalid");
        }
    }

    private static String sortedPathAndQuery(URI uri) {
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return uri.getPath();
        }
        Map<String, String> sorted = new TreeMap<>(parseQuery(query));
        StringBuilder sb = new StringBuilder(uri.getPath()).append('?');
        boolean first = true;
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
            first = false;
        }
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static String sha256Hex(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha256Hex(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> success(Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("result", result);
        answer.put("t", System.currentTimeMillis());
        return answer;
    }

    private static Map<String, Object> failure(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", false);
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("t", System.currentTimeMillis());
        return answer;
    }
}
