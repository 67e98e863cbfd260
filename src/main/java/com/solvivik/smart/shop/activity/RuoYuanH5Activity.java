/*
 * Hosts a web shop page in a WebView and lets the page's script ask for a WeChat share. init hides
 * the back arrow, shows a close icon and appends the signed-in user's AES-encrypted uid as a query
 * parameter, then configures the WebView and loads the address. The page calls jsToShareWechat
 * through the AndroidInterface bridge with a JSON string. Its title, content and url go to
 * shareToWechat on the main thread, which shows a share popup. Back presses are swallowed, so the
 * close icon is the only way out.
 */
package com.solvivik.smart.shop.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.cryption.AESUtil;
import com.solvivik.smart.listener.ShareWxListener;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.shop.databinding.ActivityYzBinding;
import com.solvivik.smart.shop.viewmodel.H5ShopModel;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.smart.utils.WxLogin;
import com.solvivik.smart.view.ShareWxView;

/**
 * H5商城页面
 */
public class RuoYuanH5Activity extends BaseActivity<ActivityYzBinding, H5ShopModel> {
    /**
     * Base address of the page. init may extend it with the uid query before it is loaded, which
     * is why the field is not final.
     */
    private String url = "https://www.shop.example/h5/#/";

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setUseWideViewPort(true);  //采用一个较广的视角
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setSupportMultipleWindows(false);
        binding.webView.requestFocusFromTouch();
        webSettings.setAllowFileAccess(true);// 允许webview对文件的操作
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); //DOM Storage
        // Exposes a JsApi instance to page scripts as window.AndroidInterface. Only methods
        // annotated with JavascriptInterface, here jsToShareWechat, can be called from the page.
        binding.webView.addJavascriptInterface(new JsApi(), "AndroidInterface");
        //是否允许通过Js脚本自动打开独立的浏览窗口，它默认为false。该属性应用于javascript的window. open方法的使用。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //单列布局，不使用缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every load goes to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void initTitleBar() {
        // The back arrow is hidden because back navigation does nothing on this screen.
        toolBar.setBackVisible(false);
        toolBar.setRightIcon(R.drawable.ic_yz_close);
        toolBar.setRightVisible(true);
    }


    @Override
    public ActivityYzBinding getBinding(LayoutInflater inflater) {
        return ActivityYzBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_family_tab_shop);
    }

    @Override
    public void init() {
        initTitleBar();
        User user = ThingHomeSdk.getUserInstance().getUser();
        // With no signed-in user the page loads without the uid parameter.
        if (user != null) {
            String encrypt = AESUtil.encrypt(user.getUid(), "YOUR_AES_KEY");
            // The base address ends in a fragment marker, so this query string sits inside the URL
            // fragment.
            url = url + "?uid=" + encrypt;
        }

        LgUtil.logDebug("RuoYuanH5Activity URL=" + url);
        // Settings and the bridge are applied before loadUrl, so the first page load already sees
        // them.
        initWebView();
        binding.webView.loadUrl(url);
    }

    @Override
    public void onBack(View view) {
        // Routes the toolbar back action to onBackPressed, which does nothing, so it behaves the
        // same as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键，只能通过右上角关闭
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // finish here is the only exit from this screen.
        finish();
    }

    /**
     * 分享到微信
     */
    public void shareToWechat(String title, String content, String url) {
        XPopup.Builder builder = new XPopup.Builder(this);
        // A back press cannot dismiss the popup, but a touch outside it can.
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(true);

        BasePopupView shareWxView = new ShareWxView(this, new ShareWxListener() {
            @Override
            public void onShareSuccess() {
                // The success callback passes false as the last argument and the failure callback
                // passes true; both share the same page url, title and text.
                WxLogin.shareWebpage(url, title, content, false);
            }

            @Override
            public void onShareFailed() {
                WxLogin.shareWebpage(url, title, content, true);
            }
        });
        // asCustom attaches the builder's dismiss settings to the popup before it is shown.
        builder.asCustom(shareWxView);
        shareWxView.show();
    }

    /**
     * An inner class, so its methods can reach the activity's shareToWechat and use it as the
     * toast context.
     */
    class JsApi {
        @JavascriptInterface
        public void jsToShareWechat(String json) {
            try {
                LgUtil.logDebug("jsToShareWechat json:" + json);
                // Malformed JSON throws and ends in the catch, which shows a toast. A null result
                // is ignored, and a missing key gives a null string that is passed on as is.
                JSONObject data = JSON.parseObject(json);
                if (data != null) {
                    String title = data.getString("title");
                    String content = data.getString("content");
                    String url = data.getString("url");
                    LgUtil.logDebug("jsToShareWechat title:" + title + ",content:" + content + ",url:" + url);
                    // The bridge calls in on the WebView's thread; the popup is built on the main thread.
                    runOnUiThread(() -> shareToWechat(title, content, url));
                }
            } catch (Exception e) {
                ToastUtil.showToast(RuoYuanH5Activity.this, "data error");
            }
        }
    }

}
