// Stand-in for the WeChat open SDK (a sign-in and share service): a shared web page's link.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
