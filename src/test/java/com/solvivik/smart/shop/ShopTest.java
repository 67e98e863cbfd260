/*
 * Starts the app's main screen for a signed-in shopper, opens the shop tab and checks what it
 * loads from the per-test backend: the flash-sale strip, category tabs and product cards, the site
 * switch, the flash-sale page, search with its recent history, and opening a product. Each test
 * waits for the backend's data to appear before asserting, since loading is asynchronous. The
 * package-visible helpers text, openShopTab and follow are also used by other tests in this
 * package to reach the shop and follow the next started screen.
 */
package com.solvivik.smart.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.host.Waits;
import com.solvivik.smart.shop.activity.LimitShopActivity;
import com.solvivik.smart.shop.activity.ShopSearchActivity;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.calverex.smart.standin.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The shop tab and the pages it opens, from the program's start with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * May be set to null by a test that closes the backend itself, which is why stop checks it.
     */
    private LocalBackend backend;

    @Before
    public void start() {
        backend = LocalBackend.start();
        Session.signedIn("shopper@example.com", "secret123");
    }

    @After
    public void stop() {
        // Skips closing when a test already closed the backend and cleared the field.
        if (backend != null) {
            backend.close();
        }
        CloudStandIn.reset();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The program's start for the signed-in user, then a tap on the shop tab (third in the
     * backend's menu).
     */
    static MainActivity openShopTab() throws Exception {
        // Returns the main activity itself, because the shop content is a page inside it rather
        // than a separate screen.
        MainActivity main = MainScreen.start();
        MainScreen.tapTab(main, text(R.string.mf_family_tab_shop));
        return main;
    }

    static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Permission requests are intents without a component and are skipped; if no screen was
        // started at all, getNextStartedActivity returns null and this line throws.
        while (next.getComponent() == null) { // the system's permission requests
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Fails unless the started screen is the expected class, then builds that activity from
        // the same intent and takes it through setup.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private long hits(String type, String id) {
        // Counts the recorded dash entries of one type and attribute id, e.g. type "productHits"
        // with id "103" after tapping the kettle.
        return backend.store().dashes().stream().filter(d -> type.equals(d.type) && id.equals(d.attributeId)).count();
    }

    @Test
    public void shopHomeShowsFlashSaleStripAndCategoryTabsWithTheirProducts() throws Exception {
        MainActivity host = openShopTab();
        Waits.until(() -> Screen.findText(host, "Smart kettle") != null);

        assertNotNull(Screen.findText(host, text(R.string.mf_shop_limit_time)));
        RecyclerView strip = host.findViewById(R.id.appbarLayout).findViewById(R.id.recyclerView);
        // The default site has two flash-sale items; after switching to Germany the strip has one.
        assertEquals(2, strip.getAdapter().getItemCount());
        for (String tab : new String[]{text(R.string.mf_shop_type_all), "Kitchen appliances", "Drinks", "Tools"}) {
            assertNotNull(tab, Screen.findText(host, tab));
        }
        // the "All" page lists the site's goods; the German-only blender is not among them
        assertNull(Screen.findText(host, "Smart blender"));
        // a card shows the discount price over the struck-through price
        View kettle = (View) Screen.findText(host, "Smart kettle").getParent();
        // Prices are shown with a "$ " prefix and one decimal.
        assertEquals("$ 49.0", ((TextView) kettle.findViewById(R.id.tv_shop_price)).getText().toString());
        assertEquals("$ 59.0", ((TextView) kettle.findViewById(R.id.tv_shop_discount_price)).getText().toString());
        assertTrue(host.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE);
    }

    @Test
    public void switchingTheSiteReloadsTheListsForIt() throws Exception {
        MainActivity host = openShopTab();
        Waits.until(() -> Screen.findText(host, "Tools") != null);

        // Opens the site list, whose rows need a short wait before they can be tapped.
        host.findViewById(R.id.ll_select_nation).performClick();
        Screen.waitFor(Duration.ofMillis(500));
        Waits.tapRow(Screen.findText(host, "Germany"));
        // Waits for both changes together, the old "Tools" tab gone and the German blender shown,
        // so a half-finished reload does not pass.
        Waits.until(host, () -> Screen.findText(host, "Tools") == null && Screen.findText(host, "Smart blender") != null);

        // The chosen site is saved by name under "select_site".
        assertEquals("Germany", SharedPreferenceUtil.getInstance().get("select_site", ""));
        RecyclerView strip = host.findViewById(R.id.appbarLayout).findViewById(R.id.recyclerView);
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    @Test
    public void flashSaleListCountsDownAndSurvivesAFailedReload() throws Exception {
        MainActivity host = openShopTab();
        Waits.until(() -> host.findViewById(R.id.tv_limit).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.tv_limit).performClick();
        LimitShopActivity limit = follow(LimitShopActivity.class);
        Waits.until(() -> Screen.findText(limit, "Smart steam oven") != null);

        assertNotNull(Screen.findText(limit, text(R.string.mf_shop_limit_start)));
        assertNotNull(Screen.findText(limit, text(R.string.mf_shop_limit_end)));
        TextView seconds = limit.findViewById(R.id.tv_limit_second);
        String before = seconds.getText().toString();
        // Three seconds are enough for the countdown to change its seconds field.
        Screen.waitFor(Duration.ofSeconds(3));
        assertFalse(before.equals(seconds.getText().toString()));

        // Closing the backend makes the next reload fail; clearing the field keeps stop from
        // closing it twice.
        backend.close();
        backend = null;
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) limit.findViewById(R.id.refresh)).setRefreshing(true);
        // A ViewModelProvider on the activity returns the activity's own ShopModel, so this reload
        // drives the page being shown.
        com.solvivik.smart.shop.viewmodel.ShopModel model = new androidx.lifecycle.ViewModelProvider(limit).get(com.solvivik.smart.shop.viewmodel.ShopModel.class);
        model.loadPurchRestriction("United States");
        Waits.until(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) limit.findViewById(R.id.refresh)).isRefreshing());
        // The failed reload leaves the page open and the earlier list in place.
        assertFalse(limit.isFinishing());
        assertNotNull(Screen.findText(limit, "Smart steam oven"));
    }

    @Test
    public void searchFindsProductsByNameKeepsRecentSearchesAndClearsThem() throws Exception {
        MainActivity host = openShopTab();
        Waits.until(() -> host.findViewById(R.id.tv_search).isShown());
        host.findViewById(R.id.tv_search).performClick();
        ShopSearchActivity search = follow(ShopSearchActivity.class);
        Waits.until(() -> search.findViewById(R.id.include_shop_search).isShown());

        EditText input = search.findViewById(R.id.etSearch);
        input.setText("kettle");
        // Simulates the keyboard's search key, which starts the search for the typed text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.until(() -> Screen.findText(search, "Smart kettle") != null);
        input.setText("oven");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.until(search, () -> Screen.findText(search, "Smart steam oven") != null && Screen.findText(search, "Smart kettle") == null);

        // The input is emptied around the clear tap so the recent-searches panel is what shows.
        input.setText("");
        search.findViewById(R.id.ivClearText).performClick();
        input.setText("");
        Screen.waitFor(Duration.ofMillis(200));
        // newest first
        RecyclerView recent = search.findViewById(R.id.recent_recyclerView);
        assertTrue(search.findViewById(R.id.include_recent).isShown());
        // Positions 0 and 1 hold "oven" then "kettle", the order the two searches were made
        // reversed.
        assertEquals("oven", ((TextView) recent.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("kettle", ((TextView) recent.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvName)).getText().toString());

        // Clearing the history hides the recent panel.
        search.findViewById(R.id.ivClear).performClick();
        Screen.waitFor(Duration.ofMillis(200));
        assertFalse(search.findViewById(R.id.include_recent).isShown());

        input.setText("nothing like this");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the empty-result view.
        Waits.until(() -> search.findViewById(R.id.include_empty).isShown());
    }

    @Test
    public void openingAProductOpensItsLinkAndReportsTheHit() throws Exception {
        MainActivity host = openShopTab();
        Waits.until(() -> Screen.findText(host, "Smart kettle") != null);

        Waits.tapRow(Screen.findText(host, "Smart kettle"));

        // A product opens its link through an ACTION_VIEW intent, and the hit is reported
        // afterwards, so the count is waited for rather than read at once.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example.invalid/goods/103", view.getDataString());
        Waits.until(() -> hits("productHits", "103") == 1);
    }
}
