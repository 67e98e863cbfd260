/*
 * A Java-WebSocket client using the RFC 6455 draft that only logs its events, so subclasses add
 * the real handling. Before Android 7.0 (API 24) it checks the TLS host name itself.
 */
package com.solvivik.smart.utils.chat;

import com.apkfuns.logutils.LogUtils;

import android.os.Build;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
        LogUtils.e("JWebSocketClient:serverUri=="+serverUri);
    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The base method turns on HTTPS endpoint identification through SSLParameters, which
            // needs API 24, so older releases take the other branch.
            super.onSetSSLParameters(sslParameters);
        } else {
            // Older releases: complete the TLS handshake and check the peer's host name here.
            Socket socket = getSocket();
            // getSession() runs the handshake if needed. If the default verifier rejects the URI
            // host for that session, the socket is closed and the connection fails; errors on
            // close are ignored.
            if (socket instanceof SSLSocket && !HttpsURLConnection.getDefaultHostnameVerifier()
                    .verify(getURI().getHost(), ((SSLSocket) socket).getSession())) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // Text frames stop here with only a log line; a subclass must override this to act on
        // them.
        LogUtils.e("JWebSocketClient:onMessage()");
    }

    @Override
    public void onOpen(ServerHandshake handShakeData) {
        LogUtils.e("JWebSocketClient:onOpen()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.e("JWebSocketClient:onClose()=="+reason+"   code=="+code);
    }

    @Override
    public void onError(Exception ex) {
        // ex.getMessage() may be null, and then "null" is logged.
        LogUtils.w("JWebSocketClient","onError()=="+ex.getMessage());
    }
}
