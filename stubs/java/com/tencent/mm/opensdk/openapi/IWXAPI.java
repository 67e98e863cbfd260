// Stand-in for the WeChat open SDK (a sign-in and share service): the handle through which the app
// registers itself and hands a share to the WeChat app installed on the phone.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(SendMessageToWX.Req req);
}
