package com.solvivik.smart.mifei;

import android.app.Activity;

import com.calverex.smart.jsbridge.base.webview.WebViewActivity;

import org.robolectric.Robolectric;

/** Test helper: whether App.registerServices, the post-consent init, has run in this app. */
public final class PostConsentInit {

    private PostConsentInit() {
    }

    /** The lifecycle callback it registers marks every web page screen as it is created. */
    public static boolean ran() {
        Activity web = Robolectric.buildActivity(WebViewActivity.class).create().get();
        return web.getIntent().getIntExtra("leftMenuId", 0) == -1;
    }
}
