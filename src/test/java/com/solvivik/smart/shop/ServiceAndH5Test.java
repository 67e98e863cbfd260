package com.solvivik.smart.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.host.Waits;
import com.solvivik.smart.shop.activity.RuoYuanH5Activity;
import com.solvivik.smart.user.user.activity.WebViewActivity;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;

/** The service tab (banner and article grids, an article's page) and the H5 shop page with its share. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndH5Test {

    private LocalBackend backend;

    @Before
    public void start() {
        backend = LocalBackend.start();
        Session.signedIn("shopper@example.com", "secret123");
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    @Test
    public void serviceTabShowsArticlesAndOpensAnArticlesPage() throws Exception {
        // the backend offers the service tab (its seed has it switched off)
        backend.store().putMenu("shop_service", "Service", 5, 1);
        MainActivity host = MainScreen.start();
        MainScreen.tapTab(host, ShopTest.text(R.string.mf_family_service));
        Waits.until(host, () -> Screen.findText(host, "Connect a device") != null);
        assertNotNull(Screen.findText(host, "Reset the Wi-Fi"));

        Waits.tapRow(Screen.findText(host, "Connect a device"));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solvivik.smart.user.user.activity.WebViewActivity", page.getComponent().getClassName());
        assertEquals("https://help.example.invalid/pairing", page.getStringExtra("url"));
        assertEquals("service_page", page.getStringExtra(Constant.type));
        assertEquals("Pairing step by step", page.getStringExtra("title"));

        // the article's page shares itself to WeChat moments; without WeChat on the phone it says so
        WebViewActivity article = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        shareFromPopup(article, R.id.ivRight, R.string.share_moments);
        assertEquals(ShopTest.text(R.string.no_install_wx), ShadowToast.getTextOfLatestToast());
        assertNull(sentToWechat());
        installWechat();
        shareFromPopup(article, R.id.ivRight, R.string.share_moments);
        Intent toWechat = sentToWechat();
        assertEquals("https://help.example.invalid/pairing", toWechat.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toWechat.getIntExtra(WXAPIFactory.EXTRA_SCENE, -1));
    }

    /** The phone has the WeChat app (host part). */
    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The share handed to the WeChat app since the last look, if any. */
    private static Intent sentToWechat() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (WXAPIFactory.WECHAT_PACKAGE.equals(next.getPackage())) {
                return next;
            }
        }
        return null;
    }

    /** Taps the share button (null: the page's script asked), then the given target in the share popup. */
    private static void shareFromPopup(Activity page, Integer button, int target) throws InterruptedException {
        if (button != null) {
            page.findViewById(button).performClick();
        }
        Waits.until(page, () -> Screen.findText(page, ShopTest.text(target)) != null);
        ((View) Screen.findText(page, ShopTest.text(target)).getParent()).performClick();
        Screen.waitFor(Duration.ofMillis(100));
        assertNull(Screen.findText(page, ShopTest.text(target)));
    }

    @Test
    public void h5ShopPageOpensWithTheUserAndSharesToWechat() throws Exception {
        installWechat();
        // in China, the region the user chose on an earlier start, the backend offers the H5 shop
        // in place of the app's own shop: one shop tab
        SharedPreferenceUtil.getInstance().put("CountryRegion", "CN");
        MainActivity main = MainScreen.start();
        assertEquals(1, Collections.frequency(Screen.texts(main), ShopTest.text(R.string.mf_family_tab_shop)));
        MainScreen.tapTab(main, ShopTest.text(R.string.mf_family_tab_shop));
        RuoYuanH5Activity shop = ShopTest.follow(RuoYuanH5Activity.class);
        WebView page = shop.findViewById(R.id.view);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.shop.example/h5/#/?uid=") && url.length() > "https://www.shop.example/h5/#/?uid=".length());

        // the page's script asks for a share, on the WebView's own thread
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidInterface");
        Method share = bridge.getClass().getMethod("jsToShareWechat", String.class);
        share.setAccessible(true);
        Thread js = new Thread(() -> {
            try {
                share.invoke(bridge, "{\"title\":\"Summer sale\",\"content\":\"Fryers at half price this week\",\"url\":\"https://www.shop.example/h5/#/sale\"}");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        js.start();
        js.join();
        shareFromPopup(shop, null, R.string.share_wechat);
        Intent toWechat = sentToWechat();
        assertEquals("https://www.shop.example/h5/#/sale", toWechat.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Summer sale", toWechat.getStringExtra(Intent.EXTRA_SUBJECT));
        // the description is cut to its first 20 characters
        assertEquals("Fryers at half price", toWechat.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(SendMessageToWX.Req.WXSceneSession, toWechat.getIntExtra(WXAPIFactory.EXTRA_SCENE, -1));
    }
}
