/*
 * Keeps one shared WebSocket connection to the chat server alive. start connects on the network IO
 * executor and schedules a watchdog on a Handler. The watchdog creates the client if it is missing
 * or reconnects it once closed, then repeats every 10 s; stop cancels it and closes the client.
 * Socket events reach a single message callback on the main thread. reconnectCount rises with
 * reconnects and resets on binary messages, and error reporting waits until it reaches 2.
 */
package com.solvivik.smart.utils.chat;

import android.os.Handler;

import com.solvivik.smart.common.Constants;
import com.solvivik.smart.cryption.MD5Utils;
import com.solvivik.smart.utils.AppExecutors;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.LgUtil;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeoutException;

import org.java_websocket.handshake.ServerHandshake;

//单例类
public  class HeartBeat {
    /**
     * Replaced by every connect call, and read from other threads by the watchdog, getClient and
     * stop.
     */
    public  JWebSocketClient client;
    private static HeartBeat instance;
    private SocketMessageCallBack messageCallBack;
    /**
     * Counts reconnects since the last binary message; onOpen does not reset it.
     */
    private int  reconnectCount;

    /**
     * Bound to the Looper of the thread that first calls getInstance, so that thread must have
     * one; the watchdog runs there.
     */
    public   Handler handler = new Handler();

    /**
     * Creates the shared instance lazily, locking only while it is still null.
     */
    public static HeartBeat getInstance(){
        if(instance ==null){
            synchronized (HeartBeat.class){
                if (instance ==null){
                    instance =new HeartBeat();
                }
            }
        }
        return instance;
    }
    /**
     * The token is the MD5 of appKey + cachedDeviceName + appSecret, the values SupportModel
     * stores (the same token its frames carry); the host is the chat server setting SOCKET_HOST.
     * The timestamp makes every built URI differ. Returns null if the string
     * is not a valid URI.
     */
    private URI buildUri() {
        URI uri = null;
        String str=Constants.appKey+Constants.cachedDeviceName+Constants.appSecret;
        String md5=  MD5Utils.md5(str);
        try {
            LgUtil.logInfo("getSocket===>"+Constants.SOCKET_HOST);
            LgUtil.logInfo("getSocket===>"+Constants.cachedDeviceName);
            // Only the device name is URL-encoded, with + turned into %20 so spaces survive; a
            // null name becomes the text "null". lang and uuid are appended as they are.
            uri = new URI("wss://" +Constants.SOCKET_HOST+ "/websocket?" +"token="+md5+
                    "&userType="+"user"+"&appid="+Constants.appKey+"&username="+
                    URLEncoder.encode(String.valueOf(Constants.cachedDeviceName), "UTF-8").replace("+", "%20")+
                    "&timestamp="+System.currentTimeMillis()+"&lang="+ AppUtil.getInstance().getLocale()+
                    "&uuid="+Constants.pendingDeviceId);
        } catch (URISyntaxException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return uri;

    }
    private void connect(){
        AppExecutors.getInstance().getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                // The previous client is closed first, so each connect leaves a single socket,
                // built with a fresh URI.
                JWebSocketClient old = client;
                if (old != null) {
                    old.close();
                }
                client=new JWebSocketClient(buildUri()){

                    @Override
                    public void connect() {
                        super.connect();
                        LgUtil.logInfo("connect");
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        super.onClose(code, reason, remote);
                        LgUtil.logInfo( reason+"count="+reconnectCount);
                        // In the library, -1 marks a connection that never opened. A generic error
                        // is reported only after at least two counted reconnects; other closes are
                        // only logged.
                        if(code==-1&&messageCallBack !=null && reconnectCount >=2 ){
                            AppExecutors.getInstance().getMainThread().execute(() -> handleError());
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);LgUtil.logInfo(e.getMessage());
                        // Every error is posted, but handleTimeout forwards only socket or general
                        // timeouts once two reconnects are counted; other exceptions are dropped.
                        AppExecutors.getInstance().getMainThread().execute(() -> handleTimeout(e));

                    }

                    @Override
                    public void onMessage(ByteBuffer bytes) {
                        super.onMessage(bytes);
                        // Any binary frame resets the failure counter. Text frames go to
                        // JWebSocketClient.onMessage(String) and never reach the callback.
                        reconnectCount =0;
                        AppExecutors.getInstance().getMainThread().execute(() -> handleMessage(bytes));

                    }

                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        super.onOpen(handshakedata);
                        AppExecutors.getInstance().getMainThread().execute(() -> handleOpen());
                    }

                    //以下在主线程回调
                    private void handleError() {
                        messageCallBack.onError(new Exception());
                    }
                    private void handleTimeout(Exception e) {
                        if (messageCallBack != null && reconnectCount  >= 2) {
                            // 只有通过重连尝试也无法连接服务时才认为网络或服务异常
                            if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
                                messageCallBack.onError(e);// 网络问题
                            }
                        }
                    }
                    private void handleMessage(ByteBuffer bytes) {
                        if (messageCallBack != null) messageCallBack.onMessage(bytes);
                    }
                    private void handleOpen() {
                        if (messageCallBack != null) messageCallBack.onOpen();
                    }
                };
                try {
                    // Blocks this executor thread until the handshake succeeds or fails; an
                    // interruption is only logged.
                    client.connectBlocking();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    public JWebSocketClient getClient() {
        return client;
    }

    /**
     * With no client yet, this connects; otherwise it reconnects when isClosed() returns true. It
     * reposts itself every 10 s.
     */
    private  final Runnable heartBeatRunnable = new Runnable() {
        @Override //重连的具体实现
        public void run() {
            // A closed client triggers reconnect, which removes this runnable, but the postDelayed
            // below adds it again, so polling continues every 10 s.
            if (client != null) {//重连判断
                if (client.isClosed()) {
                    reconnect();
                }
            } else {
                connect();//连接socket
            }
            //每10秒钟执行一次
            handler.postDelayed(this, 1000*10);
        }
    };
    //执行WS重连
    private void reconnect() {
        handler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    if (reconnectCallBack != null) {//开始执行重连动作
                        reconnectCallBack.onReconnect();
                        // The counter grows only while a reconnect listener is set; without one,
                        // the threshold of 2 in onClose and handleTimeout is never reached.
                        reconnectCount++;
                    }
                    //等待800ms后执行连接操作
                    Thread.sleep(1000 - 200);
                    // Reuses the same client and the URI built at connect time, so its timestamp
                    // is not refreshed.
                    client.reconnectBlocking();//执行重新连接操作
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }
    public void stop() {
        try {
            // 先移除心跳任务，再关闭连接
            if (handler != null) handler.removeCallbacksAndMessages(null);
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void start() {
        connect();
        // The first watchdog check comes 20 s after start, and later ones every 10 s.
        handler.postDelayed(heartBeatRunnable, 1000 * 20);
    }

    /**
     * 如果已连接则不重复发起连接，否则调用 start()
     */
    public void startIfNotConnected() {
        // Returns early only for an existing, open client; a missing, closed or still-connecting
        // client goes through start again.
        if (client != null && client.isOpen()) {
            return; // already connected
        }
        start();
    }

    public ReconnectWsBack reconnectCallBack;  //重连监听接口
    public interface ReconnectWsBack {
        void onReconnect();  //开始重连时回调
    }

    //回调消息接口
    public interface SocketMessageCallBack {
        void onMessage(ByteBuffer bytes);
        void onError(Exception e);
        void onOpen();

    }
    public void setSocketMessageCallBack(SocketMessageCallBack socketMessageCallBack) {
        // One listener at a time: a new one replaces the old, and null stops forwarding.
        this.messageCallBack = socketMessageCallBack;
    }

    public void setReconnectWsBack(ReconnectWsBack reconnectWsBack){
        this.reconnectCallBack = reconnectWsBack;

    }

}
