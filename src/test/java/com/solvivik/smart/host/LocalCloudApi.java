package com.solvivik.smart.host;

import android.net.Uri;

import com.calverex.smart.standin.CloudOpenApiServer;
import com.solvivik.smart.common.Constant;

/**
 * Host part: runs the device cloud's open-API stand-in on this machine, at
 * the address the app's setting names, with the access id and secret the app signs with (the
 * placeholders in TuyaCloudApiUtils).
 */
public final class LocalCloudApi implements AutoCloseable {

    private final CloudOpenApiServer server;

    private LocalCloudApi(CloudOpenApiServer server) {
        this.server = server;
    }

    public static LocalCloudApi start() {
        int port = Uri.parse(Constant.openApiEndpoint).getPort();
        return new LocalCloudApi(new CloudOpenApiServer(port, "YOUR_ACCESS_ID", "YOUR_ACCESS_KEY").start());
    }

    public void expireTokens() {
        server.expireTokens();
    }

    @Override
    public void close() {
        server.stop();
    }
}
