/*
 * Shares web pages through the WeChat SDK. registerWx must run first to store the context and
 * create the API handle. shareWebpage then builds a page message whose thumbnail is the app logo,
 * composited onto white and re-encoded as a square JPEG under 32 KB, and sends it to a chat or to
 * the timeline.
 */
package com.solvivik.smart.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solvivik.tuya.R;

import java.io.ByteArrayOutputStream;

public class WxLogin {
    /**
     * Both statics are set only in registerWx and stay null until it runs; shareWebpage reads
     * them.
     */
    private static IWXAPI wxApi;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * 抽象出Bitmap转byte[]过程
     */
    public static byte[] compressToJpeg(Bitmap bmp, int quality) {
        // The shorter side makes the output square. A 300x200 bitmap gives side 200, and its
        // top-left 200x200 region is copied at 1:1 scale.
        int side = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        // RGB_565 has no alpha channel, which is why the caller flattens transparency onto white
        // first.
        Bitmap finalBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(finalBitmap);
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, side, side), new Rect(0, 0, side, side), null);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            // The square bitmap is recycled right after encoding; every call draws into a new one.
            finalBitmap.recycle();
            byte[] bytes = bos.toByteArray();
            try {
                bos.close();
                return bytes;
            } catch (Exception e) {
                side = bmp.getHeight();
            }
        }
    }
    /**
     * Upper limit for the encoded thumbnail length, in bytes.
     */
    private static final int THUMB_MAX_SIZE = 32 * 1024;
    private static byte[] compressThumbnail(Bitmap bmp, boolean needsRecycle) {
        int quality = 100;
        byte[] result = compressToJpeg(bmp, quality);
        //压缩到32KB以内
        while (result.length > THUMB_MAX_SIZE) {
            if (quality > 10){
                quality -= 10;
            }else {
                quality--;
            }
            if (quality <= 0) {
                break;
            }
            result = compressToJpeg(bmp, quality);
        }

        // After this, the caller must not use bmp again. shareWebpage passes the flattened copy,
        // not the decoded logo.
        if (needsRecycle) {
            bmp.recycle();
        }

        return result;
    }


    /**
     * 将 Bitmap 中透明区域填充为白色背景
     *
     * @param src 原始 Bitmap（可包含透明通道）
     * @return 处理后的 ARGB_8888 Bitmap
     */
    public static Bitmap flattenToWhite(Bitmap src) {
        if (src == null) return null;

        int width = src.getWidth();
        int height = src.getHeight();

        // Pixels are read row by row (y outer, x inner), so index = y * width + x matches the
        // layout that createBitmap expects.
        int[] pixels = new int[width * height];

        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[index++] = flattenPixel(src.getPixel(x, y));
            }
        }

        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 按 alpha 与白色背景混合，得到不透明颜色
     */
    private static int flattenPixel(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.rgb(blendWithWhite(red, alpha), blendWithWhite(green, alpha), blendWithWhite(blue, alpha));
    }

    /**
     * 向微信注册自己的AppId
     *
     * @param context 上下文
     */
    public static void registerWx(Context context) {
        // The stored context later serves toasts and resources. A second API instance, created
        // without an app id, is registered with the same id.
        appContext = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        IWXAPI wxApi2 = WXAPIFactory.createWXAPI(context, null);
        wxApi2.registerApp("YOUR_WX_APP_ID");
    }

    private static int blendWithWhite(int channel, int alpha) {
        // Composites the channel over white: channel*alpha/255 + 255 - alpha. Channel 0 at alpha
        // 128 gives 0 + 127 = 127; alpha 255 keeps the channel and alpha 0 gives 255. Integer
        // division rounds down.
        int value = channel * alpha / 255 + 255 - alpha;
        return value <= 255 ? value : 255;
    }

    /**
     * 分享链接给好友
     *
     * @param url   分享的链接
     * @param title 标题
     * @param text  文本
     */
    public static void shareWebpage(String url, String title, String text, boolean isInFriendCircle) {
        if (appContext == null) {
            // 未初始化时没有可用的 Context 显示提示
            return;
        }
        // Without the WeChat client installed, a localized toast is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(appContext, appContext.getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
            return;
        }
// 初始化一个 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // Only the first 20 chars of text are kept; text must not be null, or length() throws.
        if (text.length() > 20) {
            text = text.substring(0, 20);
        }
        msg.description = text;
        Bitmap thumb = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.app_logo);
        msg.thumbData =  compressThumbnail(flattenToWhite(thumb), true);
// 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        if (isInFriendCircle) {
            // Timeline posts to the user's feed; Session sends to a chat chosen in WeChat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxApi.sendReq(req);
    }
}
