package com.solvivik.smart.backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.solvivik.smart.chat.ChatStructure;
import com.solvivik.smart.chat.MessageStructure;
import com.solvivik.smart.chat.WebSocketProtobuf;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the support chat server: a WebSocket server over TLS (wss) speaking the app's
 * protobuf frames (WebSocketProtobuf.CommonMessage carrying a ChatStructure.ChatMessage or a
 * MessageStructure message). It authenticates the token the app puts in the socket address and
 * in every frame (MD5 of app id, user name and app secret), allots an agent, stores every message
 * in the backend stand-in's store (whose chat endpoints serve the history and unread count),
 * acknowledges the app's messages, and relays between the app and the agent side, which a test
 * drives through {@link #agentSend}, {@link #endSession} and {@link #awaitFromUser} (and, for the
 * error paths, {@link #agentFrame}, {@link #loseNextFromUser} and {@link #dropConnection}).
 */
public class ChatServer {

    /** Server key and certificate (CN and SAN 127.0.0.1); chat-trust.p12 holds the certificate. */
    public static final String KEY_STORE = "stubs/backend/chat-tls.p12";
    public static final String TRUST_STORE = "stubs/backend/chat-trust.p12";
    public static final String STORE_PASSWORD = "chatstandin";

    /** One connected app user. */
    static final class Session {
        final WebSocket conn;
        final String uuid;
        final String token;
        final String agentId;
        final String sessionId = UUID.randomUUID().toString();

        Session(WebSocket conn, String uuid, String token, String agentId) {
            this.conn = conn;
            this.uuid = uuid;
            this.token = token;
            this.agentId = agentId;
        }
    }

    private final BackendStore store;
    private final WebSocketServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Messages the agent side received, per user uuid, in arrival order. */
    private final Map<String, List<ChatStructure.ChatMessage>> agentInbox = new HashMap<>();
    /** Session id → score the user gave. */
    private final Map<String, Integer> ratings = new ConcurrentHashMap<>();
    /** How many of the users' next chat messages get lost on the way (never stored, relayed or acknowledged). */
    private final AtomicInteger toLose = new AtomicInteger();

    public ChatServer(BackendStore store, int port) {
        this.store = store;
        this.server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                open(conn, handshake.getResourceDescriptor());
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                sessions.values().removeIf(session -> session.conn == conn);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                // the app sends binary frames only
            }

            @Override
            public void onMessage(WebSocket conn, ByteBuffer message) {
                receive(conn, message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.setReuseAddr(true);
    }

    public ChatServer start() {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEY_STORE)) {
                keyStore.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(context));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("chat server key", e);
        }
        server.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat server did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    public void stop() {
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- app side ----

    private void open(WebSocket conn, String resource) {
        Map<String, String> query = query(resource);
        String appId = query.get("appid");
        String userName = query.get("username");
        String token = query.get("token");
        String secret = appId == null ? null : store.secretOf(appId);
        BackendStore.User user = query.get("uuid") == null ? null : store.userByUuid(query.get("uuid"));
        // The token is MD5(appid + user name + app secret); the user name is the account's, or
        // the account's without its first two characters (a phone number without country code).
        boolean nameMatches = user != null && userName != null && !userName.isEmpty()
                && user.userName != null && user.userName.endsWith(userName);
        if (secret == null || token == null || !nameMatches
                || !token.equals(BackendCrypto.md5(appId + userName + secret))) {
            conn.close(1008, "unauthorized");
            return;
        }
        String agentId = store.allotAgent();
        Session session = new Session(conn, user.uuid, token, agentId);
        sessions.put(user.uuid, session);
        if (agentId != null) {
            send(session, 1, MessageStructure.AllotAgentSuccessMessage.newBuilder()
                    .setAgentId(agentId).build().toByteString());
        }
    }

    private void receive(WebSocket conn, ByteBuffer bytes) {
        Session session = null;
        for (Session s : sessions.values()) {
            if (s.conn == conn) {
                session = s;
            }
        }
        if (session == null) {
            return;
        }
        try {
            WebSocketProtobuf.CommonMessage frame = WebSocketProtobuf.CommonMessage.parseFrom(bytes);
            if (!session.token.equals(frame.getToken())) {
                conn.close(1008, "unauthorized");
                return;
            }
            switch (frame.getType()) {
                case 100:
                    fromUser(session, ChatStructure.ChatMessage.parseFrom(frame.getData()));
                    break;
                case 8:
                    MessageStructure.SessionEvaluationMessage rating =
                            MessageStructure.SessionEvaluationMessage.parseFrom(frame.getData());
                    ratings.put(rating.getSessionId(), rating.getScore());
                    break;
                case 9:
                    // the app saw its messages: a count of 0 marks them read
                    if (MessageStructure.UnReadCountMessage.parseFrom(frame.getData()).getCount() == 0) {
                        store.markRead(session.uuid);
                    }
                    break;
                default:
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            conn.close(1007, "bad frame");
        }
    }

    private void fromUser(Session session, ChatStructure.ChatMessage message) {
        if (toLose.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            return;
        }
        // A FAQ pick goes to "faqId:<id>", any other message to the allotted agent.
        String to = message.getRecverUserId().isEmpty() ? session.agentId : message.getRecverUserId();
        BackendStore.ChatMessage stored = store.addChatMessage(session.uuid, to, message.getMsgType(), message.getTitle(), message.getContent());
        synchronized (agentInbox) {
            agentInbox.computeIfAbsent(session.uuid, k -> new ArrayList<>()).add(message);
            agentInbox.notifyAll();
        }
        // the acknowledgement carries the app's ack (its random id) and the stored id
        send(session, 100, ChatStructure.ChatMessage.newBuilder()
                .setSendUserId(session.uuid)
                .setRecverUserId(to == null ? "" : to)
                .setRecverType("customer")
                .setMsgType(message.getMsgType())
                .setContent(message.getContent())
                .setMsgId(Long.parseLong(stored.id))
                .setSendTime(Long.parseLong(stored.sendTime))
                .setAck(message.getAck())
                .build().toByteString());
    }

    private void send(Session session, int type, ByteString data) {
        session.conn.send(WebSocketProtobuf.CommonMessage.newBuilder()
                .setType(type)
                .setTimestamp(System.currentTimeMillis())
                .setToken(session.token)
                .setData(data)
                .build().toByteArray());
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> query = new HashMap<>();
        int start = resource == null ? -1 : resource.indexOf('?');
        if (start < 0) {
            return query;
        }
        for (String pair : resource.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    // ---- agent side (driven by a test or a try) ----

    public boolean isConnected(String uuid) {
        Session session = sessions.get(uuid);
        return session != null && session.conn.isOpen();
    }

    /** Waits until the user has sent a message with this content; returns it, or null. */
    public ChatStructure.ChatMessage awaitFromUser(String uuid, String content, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (agentInbox) {
            while (true) {
                for (ChatStructure.ChatMessage message : agentInbox.getOrDefault(uuid, new ArrayList<>())) {
                    if (message.getContent().equals(content)) {
                        return message;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                agentInbox.wait(left);
            }
        }
    }

    /**
     * The agent answers the user: the message is stored unread and sent to the app, followed by
     * the user's unread count. Returns the stored message's id.
     */
    public String agentSend(String uuid, String msgType, String content) {
        Session session = sessions.get(uuid);
        String agentId = session != null ? session.agentId : store.allotAgent();
        BackendStore.ChatMessage stored = store.addChatMessage(agentId, uuid, msgType, "", content);
        if (session == null) {
            return stored.id;
        }
        send(session, 100, ChatStructure.ChatMessage.newBuilder()
                .setSendUserId(agentId)
                .setRecverUserId(uuid)
                .setRecverType("user")
                .setMsgType(msgType)
                .setContent(content)
                .setMsgId(Long.parseLong(stored.id))
                .setSendTime(Long.parseLong(stored.sendTime))
                .build().toByteString());
        send(session, 9, MessageStructure.UnReadCountMessage.newBuilder()
                .setSessionId(session.sessionId)
                .setCount(store.unreadCount(uuid))
                .build().toByteString());
        return stored.id;
    }

    /** The server sends the user a frame of this type with this payload, as it is. */
    public void agentFrame(String uuid, int type, ByteString data) {
        send(sessions.get(uuid), type, data);
    }

    /** The user's next chat message gets lost on the way: the server takes it in and does nothing. */
    public void loseNextFromUser() {
        toLose.incrementAndGet();
    }

    /** The server closes the user's connection (going away), as on a restart behind a balancer. */
    public void dropConnection(String uuid) {
        sessions.get(uuid).conn.close(1001, "going away");
    }

    /** The agent closes the session and asks the user to rate it. */
    public void endSession(String uuid, String title) {
        Session session = sessions.get(uuid);
        if (session == null) {
            return;
        }
        send(session, 6, MessageStructure.SessionMessage.newBuilder()
                .setSessionId(session.sessionId)
                .setStatus(2)
                .setTitle(title)
                .setOpenEvaluation(0)
                .build().toByteString());
    }

    /** The score the user gave the session, or null. */
    public Integer rating(String uuid) {
        Session session = sessions.get(uuid);
        return session == null ? null : ratings.get(session.sessionId);
    }

    public Map<String, Integer> ratings() {
        return new HashMap<>(ratings);
    }
}
