/*
 * Shows one source passed in the launching intent, either in the Jzvd player or in a WebView when
 * the "isVideoSrc" extra is false. init reads "videoPath" and the flag, sets a transparent status
 * bar and runs one of the two setups, each of which shows only its own views. Back presses go to
 * Jzvd first, and the Jzvd static calls in onPause and onDestroy tie playback to the activity
 * lifecycle.
 */
package com.solvivik.smart.chat.chat.video;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.chat.R;
import com.solvivik.smart.chat.databinding.ActivityVideoPreviewBinding;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.utils.StatusBarUtil;

/**
 * Description : <视频播放>
 */
@Route(path = "/chat/Video")
public class VideoActivity extends BaseActivity<ActivityVideoPreviewBinding, BaseViewModel> {

    private boolean isVideoSource;
    private String videoPath;

    private void initWebView() {
        setFullStatusBar(R.color.toolbar_bg);
        binding.vidoeChatContent.setVisibility(View.GONE);
        binding.flVideo.setVisibility(View.GONE);
        binding.webContainer.setVisibility(View.VISIBLE);
        //在当前WebView内加载链接
        binding.webContainer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets this WebView load every url it navigates to, instead of
                // handing the url to another app.
                return false;
            }
        });

        //WebSettings 配置
        WebSettings webSettings = binding.webContainer.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Cached content is used whenever it exists, even if stale, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        // 页面加载
        binding.webContainer.loadUrl(videoPath);

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Hides the cover frame and starts playback; initVideo sets it as the flVideo click listener.
     */
    private void onCoverClick(View view) {
        binding.flVideo.setVisibility(View.GONE);
        binding.vidoeChatContent.startVideo();
    }

    /**
     * 初始化控件
     */
    private void initVideo() {
        setFullStatusBar(R.color.black);
        binding.flVideo.setVisibility(View.GONE);

        JZDataSource jzDataSource = new JZDataSource(videoPath);

        // Binds the player to the path; within this class startVideo is called only from
        // onCoverClick.
        binding.vidoeChatContent.setUp(jzDataSource, 0);
        binding.flVideo.setOnClickListener(view -> onCoverClick(view));
    }

    @Override
    public ActivityVideoPreviewBinding getBinding(LayoutInflater inflater) {
        return ActivityVideoPreviewBinding.inflate(inflater);
    }

    @Override
    public void init() {
        videoPath = getIntent().getStringExtra("videoPath");
        // The flag defaults to true, so an intent without it is treated as a video source.
        isVideoSource = getIntent().getBooleanExtra("isVideoSrc", true);

        StatusBarUtil.setStatusBarTransparent(this);
        if (isVideoSource) {
            // Only when Constants.versionCode is 3 is the status bar then made light for video or
            // dark for the web page; any other value keeps the plain transparent setting.
            if (Constants.versionCode == 3) {
                StatusBarUtil.setStatusBarTransparentLight(this);
            }
            initVideo();
        } else {
            if (Constants.versionCode == 3) {
                StatusBarUtil.setStatusBarTransparentDark(this);
            }
            initWebView();
        }
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackClick(view));
    }

    @Override
    public void onBackPressed() {
        // A true result from Jzvd.backPress means the player handled the press, so the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

}
