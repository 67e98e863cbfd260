package com.solvivik.smart.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.shop.activity.RuoYuanH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;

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
        ShopTabsHost host = ShopTest.openTabs("shop_service");
        Waits.until(host, () -> Screen.findText(host, "Connect a device") != null);
        assertNotNull(Screen.findText(host, "Reset the Wi-Fi"));

        Waits.tapRow(Screen.findText(host, "Connect a device"));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solvivik.smart.user.user.activity.WebViewActivity", page.getComponent().getClassName());
        assertEquals("https://help.example.invalid/pairing", page.getStringExtra("url"));
        assertEquals("service_page", page.getStringExtra(Constant.type));
        assertEquals("Pairing step by step", page.getStringExtra("title"));
    }

    @Test
    public void h5ShopPageOpensWithTheUserAndSharesToWechat() throws Exception {
        ShopTabsHost host = ShopTest.openTabs("shopping_mall_h5");
        Waits.until(host, () -> Screen.findText(host, ShopTest.text(R.string.mf_shop_open_h5)) != null);
        Screen.findText(host, ShopTest.text(R.string.mf_shop_open_h5)).performClick();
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
                share.invoke(bridge, "{\"title\":\"Summer sale\",\"content\":\"Fryers at half price\",\"url\":\"https://www.shop.example/h5/#/sale\"}");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        js.start();
        js.join();
        Waits.until(shop, () -> Screen.findText(shop, ShopTest.text(R.string.share_wechat)) != null);
        assertNotNull(Screen.findText(shop, ShopTest.text(R.string.share_moments)));
        ((android.view.View) Screen.findText(shop, ShopTest.text(R.string.share_wechat)).getParent()).performClick();
        Screen.waitFor(Duration.ofMillis(100));
        assertTrue(Screen.findText(shop, ShopTest.text(R.string.share_wechat)) == null);
    }
}
