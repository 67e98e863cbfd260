package com.solvivik.smart.host;

import android.net.Uri;

import com.solvivik.smart.backend.BackendServer;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.common.Constant;

/** Host part: runs the backend stand-in on this machine, at the address the app's setting names. */
public final class LocalBackend implements AutoCloseable {

    private final BackendServer server;

    private LocalBackend(BackendServer server) {
        this.server = server;
    }

    public static LocalBackend start() {
        int port = Uri.parse(Constant.apiBaseUrl).getPort();
        return new LocalBackend(new BackendServer(port).start());
    }

    public BackendStore store() {
        return server.getStore();
    }

    @Override
    public void close() {
        server.stop();
    }
}
