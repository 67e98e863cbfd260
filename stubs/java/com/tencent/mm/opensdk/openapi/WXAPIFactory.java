// Stand-in for the WeChat open SDK (a sign-in and share service). The WeChat app is the package
// com.tencent.mm on the phone; a share is handed to it as Android's send intent aimed at that
// package, with the page's link, title and description and the chosen scene.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String EXTRA_SCENE = "com.tencent.mm.opensdk.scene";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            private String registered = appId;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (registered == null || !isWXAppInstalled() || req.message == null) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("text/plain")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Intent.EXTRA_SUBJECT, req.message.title)
                        .putExtra(Intent.EXTRA_TITLE, req.message.description)
                        .putExtra(EXTRA_SCENE, req.scene);
                if (req.message.mediaObject instanceof WXWebpageObject) {
                    intent.putExtra(Intent.EXTRA_TEXT, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
                }
                app.startActivity(intent);
                return true;
            }
        };
    }
}
