package com.solvivik.smart.host;

import android.net.Uri;
import android.view.WindowManagerGlobal;

import com.solvivik.smart.backend.BackendServer;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.backend.ChatServer;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;

/** Host part: runs the backend stand-in on this machine, at the address the app's setting names. */
public final class LocalBackend implements AutoCloseable {

    private final BackendServer server;
    private ChatServer chat;

    private LocalBackend(BackendServer server) {
        this.server = server;
    }

    public static LocalBackend start() {
        int port = Uri.parse(Constant.apiBaseUrl).getPort();
        return new LocalBackend(new BackendServer(port).start());
    }

    /**
     * Starts the support-chat server stand-in on the port of the app's SOCKET_HOST setting, over
     * this backend's data, and trusts its certificate as a phone trusts its server's. close()
     * stops it too.
     */
    public ChatServer startChat() {
        System.setProperty("javax.net.ssl.trustStore", ChatServer.TRUST_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", ChatServer.STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        int port = Integer.parseInt(Constants.SOCKET_HOST.substring(Constants.SOCKET_HOST.lastIndexOf(':') + 1));
        chat = new ChatServer(store(), port).start();
        return chat;
    }

    public BackendStore store() {
        return server.getStore();
    }

    /**
     * The app's run ends with the test, as its process would: its windows go too, so that a frame
     * still pending for them doesn't run at the next test's start, before that test has an
     * application (Robolectric keeps the main thread and its frame callbacks between tests).
     */
    @Override
    public void close() {
        if (chat != null) {
            chat.stop();
            chat = null;
        }
        server.stop();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }
}
