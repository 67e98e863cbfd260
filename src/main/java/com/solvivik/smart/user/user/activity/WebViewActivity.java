/*
 * Shows either a web page or a block of text in a WebView, with an optional share action on
 * service pages. init configures the WebView settings, then loadContent chooses the source. With
 * type 1 it takes the "url" extra; only http or https schemes go to loadUrl. Anything else,
 * including null, is converted by StringUtil.toHtml and rendered as inline HTML with side margins.
 * When the type extra equals "service_page", the toolbar shows a share icon; tapping it opens a
 * ShareWxView popup that shares the url, title and CONTENT extras through WxLogin.
 */
package com.solvivik.smart.user.user.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.listener.ShareWxListener;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.StringUtil;
import com.solvivik.smart.utils.WxLogin;
import com.solvivik.smart.view.ShareWxView;
import com.solvivik.tuya.R;
import com.solvivik.tuya.databinding.ActivityWebviewBinding;

@Route(path = "/user/WebViewActivity")
public class WebViewActivity extends BaseActivity<ActivityWebviewBinding, BaseViewModel> implements View.OnClickListener {

    @Override
    public ActivityWebviewBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityWebviewBinding.inflate(layoutInflater);
    }

    /**
     * 加载网页网址或文本
     *
     * @param type 1对应网址，其他对应文本
     */
    private void loadContent(int type, final String text) {
        // The text argument is only used when type is not 1. init passes 1, so there the "url"
        // extra always replaces it.
        String url = text;
        if (type == 1) {
            url = getIntent().getStringExtra("url");
        }
        String scheme = url == null ? null : Uri.parse(url.trim()).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            binding.webview.loadUrl(url);
        } else {
            // A transparent background lets the text sit directly on the activity's background.
            binding.webview.setBackgroundColor(0);
            // LinearLayout params with weight 1 let the WebView take the remaining space in its
            // parent, inset 18dp on each side, converted to pixels by DpUtils.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = DpUtils.dp2px(18);
            linearParams.rightMargin = DpUtils.dp2px(18);
            linearParams.weight = 1;
            binding.webview.setLayoutParams(linearParams);
            String html = StringUtil.toHtml(url);
            // No base URL is given, and the content is declared as UTF-8 HTML.
            binding.webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    public void onRightClick(View view) {
        // The base toolbar handling runs first, then the share popup opens.
        super.onRightClick(view);
        showShareDialog();
    }

    /**
     * 显示分享平台列表
     */
    public void showShareDialog() {
        XPopup.Builder builder = new XPopup.Builder(this);
        // The back key does not close the popup; touching outside it does.
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(true);
        // Both callbacks share the same page from the intent extras and differ only in the final
        // boolean: false from onShareSuccess, true from onShareFailed.
        BasePopupView basePopupView = new ShareWxView(this, new ShareWxListener() {
            @Override
            public void onShareSuccess() {
                //分享网页
                WxLogin.shareWebpage(getIntent().getStringExtra("url"),
                        getIntent().getStringExtra("title"),
                        getIntent().getStringExtra("CONTENT"), false);
            }

            @Override
            public void onShareFailed() {
                WxLogin.shareWebpage(getIntent().getStringExtra("url"),
                        getIntent().getStringExtra("title"),
                        getIntent().getStringExtra("CONTENT"), true);
            }
        });
        // The popup is attached to the builder's settings before show is called.
        builder.asCustom(basePopupView);
        basePopupView.show();
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        // 强制切换应用语言
        changeAppLanguage();
        // 初始化界面控件
        getIntent().getIntExtra("problem_detial", 0);
        getIntent().getLongExtra("problemId", 0);
        binding.llProblemDetail.setVisibility(View.GONE);
        getIntent().getStringExtra("CONTENT");
        binding.tvResolved.setText(getResources().getString(R.string.mf_common_problem_resolved));
        binding.tvUnresolved.setText(getResources().getString(R.string.mf_common_problem_unresolved));

        // The WebView is drawn on a hardware layer.
        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setSupportZoom(false);//不支持缩放
        // Wide viewport makes the page's viewport meta tag apply, and with overview mode off the
        // page is not zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDefaultTextEncodingName("utf-8");//设置字符编码
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        binding.webview.requestFocusFromTouch();
        webSettings.setAllowFileAccess(false);
        // 允许JavaScript执行
        webSettings.setJavaScriptEnabled(true);
        // 设置存储策略，可根据实际需求选择
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes every load fetch from the network and ignore the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 加载url
        loadContent(1, "");
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView itself navigate to each clicked
                // link instead of handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
        //如果是系统服务能显示分享按钮
        if (getIntent().getStringExtra(Constant.type) != null && getIntent().getStringExtra(Constant.type).equals("service_page")) {
            setRightIvVisible(true);
            setRightIcon(R.drawable.icon_share);
        }
    }
}
