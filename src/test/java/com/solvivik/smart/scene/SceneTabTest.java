/*
 * Drives the scene tab of a signed-in home owner through Robolectric, from listing scenes through
 * running, toggling, editing and deleting them to switching the display mode. Each test gets a
 * fresh backend and a home named "Flat" holding a lamp, a tap-to-run scene acting on it and an
 * automation built on that scene, and everything is torn down afterwards so no state carries into
 * the next test. The private helpers turn a visible scene name into its list card or list, search
 * a view tree for its first view of a type, skip started intents that name no screen, and read the
 * resource a drawable was made from. Tests tap real views, wait briefly for the tab to react, then
 * check the screen, the started intents, the latest dialog or toast, and the state of the scene
 * and lamp beans.
 */
package com.solvivik.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.scene.business.SceneEditActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.scene.activity.CreateSceneActivity;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The scene tab of a signed-in user: lists, run, enable/disable, add/edit, delete, display mode. */
@RunWith(RobolectricTestRunner.class)
public class SceneTabTest {

    /**
     * Opened fresh in homeWithScenes and closed in stop, so every test talks to its own backend.
     */
    private LocalBackend backend;
    private HomeBean home;
    /**
     * Its dps entry "1" is read as the lamp's switch value: it starts true and the tests expect
     * false after "Good night" runs.
     */
    private DeviceBean lamp;
    private SceneBean goodNight;
    /**
     * An automation built from goodNight; its card carries the on/off switch that
     * theAutomationSwitchDisablesAndEnablesIt toggles.
     */
    private SceneBean sunset;

    /**
     * The backend is started before the session is signed in, and the home before its lamp and
     * scenes, since each later call needs the ids or account the earlier one made.
     */
    @Before
    public void homeWithScenes() {
        backend = LocalBackend.start();
        Session.signedIn("owner@example.com", "Secret123");
        home = SceneTabHost.createHome("Flat");
        lamp = SceneTabHost.addLamp(home.getHomeId(), "Lamp", true);
        goodNight = SceneTabHost.addTapToRun(home.getHomeId(), "Good night", lamp, false);
        sunset = SceneTabHost.addAutomation(home.getHomeId(), "At sunset", goodNight);
    }

    @After
    public void stop() {
        backend.close();
        // Reset after closing the backend so accounts and homes added by one test, such as the
        // extra member, are gone before the next.
        CloudStandIn.reset();
    }

    /**
     * Resolves a string resource from the application, so assertions follow the app's own texts
     * instead of copies of them.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The next screen the app started (the system's permission prompts, which name no screen, aside). */
    private static Intent nextStarted() {
        // Permission prompts show up as intents with no component; the loop drops them and returns
        // the first real screen, or null once the queue is empty, e.g. a queue of prompt then
        // editor yields the editor.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The list item (card) showing this scene name. */
    private static View card(Activity tab, String name) {
        // Climbs from the view showing the name until its parent is a RecyclerView, so the result
        // is the whole list item; if the name is not shown inside a list, the climb ends in a
        // NullPointerException.
        View view = Screen.findText(tab, name);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static RecyclerView listOf(Activity tab, String name) {
        // The card's direct parent, used to check which layout manager the list currently has.
        return (RecyclerView) card(tab, name).getParent();
    }

    /**
     * Depth-first, pre-order search that also matches the root itself; returns null when no view
     * of the type exists.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int drawableRes(android.graphics.drawable.Drawable drawable) {
        // Robolectric remembers the resource id a drawable was created from, which lets the tests
        // compare icons against R.drawable ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsTheTapToRunAndAutomationListsOfTheCurrentHome() throws Exception {
        // A second home with its own scene, so the test proves the tab lists only the scenes of
        // the home it was opened for.
        HomeBean other = SceneTabHost.createHome("Cabin");
        SceneTabHost.addTapToRun(other.getHomeId(), "Cabin lights", SceneTabHost.addLamp(other.getHomeId(), "Porch", false), true);

        Activity tab = SceneTabHost.openSceneTab(home);

        assertNotNull(Screen.findText(tab, text(R.string.mf_scene_tap_to_run)));
        assertNotNull(Screen.findText(tab, text(R.string.mf_scene_automation)));
        assertNotNull(Screen.findText(tab, "Good night"));
        assertNotNull(Screen.findText(tab, "At sunset"));
        assertNull(Screen.findText(tab, "Cabin lights"));
    }

    @Test
    public void runningATapToRunSceneShowsItsTasksAndSwitchesTheDevice() throws Exception {
        Activity tab = SceneTabHost.openSceneTab(home);

        card(tab, "Good night").findViewById(R.id.tvExecute).performClick();
        Screen.waitFor(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The run dialog lists the scene's task, the lamp and its target "Switch:Off", and the
        // lamp is checked only after the dialog is closed.
        assertNotNull(Screen.findText(tab, "Switch:Off"));
        assertNotNull(Screen.findText(tab, "Lamp"));

        dialog.findViewById(R.id.tvCancel).performClick();
        Screen.waitFor(Duration.ofSeconds(1));

        assertFalse(dialog.isShowing());
        // The toast's text is found as the first TextView inside its custom view.
        assertEquals(text(R.string.mf_scene_successful_implementation),
                first(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString());
        assertEquals(Boolean.FALSE, lamp.getDps().get("1"));
    }

    @Test
    public void aTapToRunSceneTheCloudCannotRunShowsTheCloudsErrorNotSuccess() throws Exception {
        Activity tab = SceneTabHost.openSceneTab(home);

        card(tab, "Good night").findViewById(R.id.tvExecute).performClick();
        Screen.waitFor(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // meanwhile the scene is deleted in the cloud (from another phone of the home)
        ThingHomeSdk.newSceneInstance(goodNight.getId()).deleteScene(null);
        dialog.findViewById(R.id.tvCancel).performClick();
        Screen.waitFor(Duration.ofSeconds(1));

        assertEquals("The scene does not exist",
                first(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString());
    }

    @Test
    public void aDisabledTapToRunSceneOpensTheEditorInsteadOfRunning() throws Exception {
        // Disabled before the tab opens, so the card is built from a disabled scene.
        goodNight.setEnabled(false);
        Activity tab = SceneTabHost.openSceneTab(home);

        card(tab, "Good night").findViewById(R.id.tvExecute).performClick();
        Screen.waitFor(Duration.ofMillis(300));

        Intent editor = nextStarted();
        assertEquals(SceneEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(goodNight.getId(), editor.getStringExtra(SceneEditActivity.EXTRA_SCENE_ID));
        // The lamp is still on, proving the tap opened the editor without running anything.
        assertEquals(Boolean.TRUE, lamp.getDps().get("1"));
    }

    @Test
    public void theAutomationSwitchDisablesAndEnablesIt() throws Exception {
        Activity tab = SceneTabHost.openSceneTab(home);

        card(tab, "At sunset").findViewById(R.id.ivSwitch).performClick();
        Screen.waitFor(Duration.ofSeconds(1));
        assertFalse(sunset.isEnabled());
        // The card is looked up again after each click so the check reads the item the list shows
        // now.
        assertEquals(R.drawable.switch_off, drawableRes(card(tab, "At sunset").findViewById(R.id.ivSwitch).getBackground()));

        card(tab, "At sunset").findViewById(R.id.ivSwitch).performClick();
        Screen.waitFor(Duration.ofSeconds(1));
        assertTrue(sunset.isEnabled());
        assertEquals(R.drawable.switch_on, drawableRes(card(tab, "At sunset").findViewById(R.id.ivSwitch).getBackground()));
    }

    @Test
    public void anAdminAddsASceneAndEditsOneInTheSceneEditor() throws Exception {
        Activity tab = SceneTabHost.openSceneTab(home);

        SceneTabHost.page(tab).findViewById(R.id.ivAdd).performClick();
        Intent add = nextStarted();
        // The add intent carries the current home's id; 0 is only the fallback when the extra is
        // missing.
        assertEquals(home.getHomeId(), add.getLongExtra(SceneEditActivity.EXTRA_HOME_ID, 0));
        Activity editor = Robolectric.buildActivity(SceneEditActivity.class, add).setup().get();
        // The editor is filled through the first EditText and the first CheckBox in its view tree.
        first(editor.getWindow().getDecorView(), EditText.class).setText("Movie time");
        first(editor.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        Screen.findText(editor, "Save").performClick();
        Screen.waitFor(Duration.ofSeconds(1));
        // After saving, the editor finishes and the new scene appears on the still-open tab.
        assertTrue(editor.isFinishing());
        assertNotNull(Screen.findText(tab, "Movie time"));

        // A plain click on a card opens the same editor, this time with the scene's id.
        card(tab, "Good night").performClick();
        Intent edit = nextStarted();
        assertEquals(goodNight.getId(), edit.getStringExtra(SceneEditActivity.EXTRA_SCENE_ID));
        editor = Robolectric.buildActivity(SceneEditActivity.class, edit).setup().get();
        first(editor.getWindow().getDecorView(), EditText.class).setText("Sleep");
        Screen.findText(editor, "Save").performClick();
        Screen.waitFor(Duration.ofSeconds(1));
        assertNotNull(Screen.findText(tab, "Sleep"));
        assertNull(Screen.findText(tab, "Good night"));
    }

    @Test
    public void aPlainMemberCannotAddEditOrDeleteScenes() throws Exception {
        CloudStandIn.addAccount(Session.COUNTRY_CODE, "member@example.com", "Secret123");
        // The member is added as a non-admin with auto-accept, so it belongs to the home before
        // signing in.
        ThingHomeSdk.getMemberInstance().addMember(new MemberWrapperBean.Builder().setHomeId(home.getHomeId())
                .setCountryCode(Session.COUNTRY_CODE).setAccount("member@example.com").setAdmin(false)
                .setAutoAccept(true).build(), null);
        Screen.waitFor(Duration.ofMillis(100));
        SceneTabHost.signIn("member@example.com", "Secret123");
        AtomicReference<HomeBean> asMember = new AtomicReference<>();
        // The home is fetched as the member; onError leaves the reference empty, which would make
        // the check below fail with a NullPointerException.
        ThingHomeSdk.newHomeInstance(home.getHomeId()).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                asMember.set(bean);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        Screen.waitFor(Duration.ofMillis(100));
        assertFalse(asMember.get().isAdmin());
        // The tab is opened with the member's view of the home, whose isAdmin is false, which is
        // what the refusals below depend on.
        Activity tab = SceneTabHost.openSceneTab(asMember.get());
        String refused = text(R.string.mf_common_scene_cannot_operate_title);

        // Adding, long-pressing and clicking a card each raise the same refusal, which Confirm
        // dismisses before the next attempt.
        SceneTabHost.page(tab).findViewById(R.id.ivAdd).performClick();
        Screen.waitFor(Duration.ofMillis(300));
        assertNotNull(Screen.findText(tab, refused));
        Screen.findText(tab, text(R.string.Confirm)).performClick();
        Screen.waitFor(Duration.ofMillis(300));

        card(tab, "Good night").performLongClick();
        Screen.waitFor(Duration.ofMillis(300));
        assertNotNull(Screen.findText(tab, refused));
        Screen.findText(tab, text(R.string.Confirm)).performClick();
        Screen.waitFor(Duration.ofMillis(300));

        card(tab, "Good night").performClick();
        Screen.waitFor(Duration.ofMillis(300));
        assertNotNull(Screen.findText(tab, refused));
        // No editor was started and the scene is still listed, so the refused click changed
        // nothing.
        assertNull(nextStarted());
        assertNotNull(Screen.findText(tab, "Good night"));
    }

    @Test
    public void aLongPressDeletesTheSceneAfterConfirming() throws Exception {
        Activity tab = SceneTabHost.openSceneTab(home);

        card(tab, "Good night").performLongClick();
        Screen.waitFor(Duration.ofMillis(300));
        assertNotNull(Screen.findText(tab, text(R.string.mf_scene_delete_scene)));
        Screen.findText(tab, text(R.string.Confirm)).performClick();
        Screen.waitFor(Duration.ofSeconds(1));

        assertNull(Screen.findText(tab, "Good night"));
        // With its only scene gone, the tap-to-run list shows its empty text while the automation
        // list keeps its item.
        assertNotNull(Screen.findText(tab, text(R.string.mf_scene_no_tap_to_run)));
        assertNotNull(Screen.findText(tab, "At sunset"));
    }

    @Test
    public void theDisplayModeSwitchesBetweenListAndGridAndIsKeptAcrossRestarts() throws Exception {
        Activity tab = SceneTabHost.openSceneTab(home);
        ImageView display = SceneTabHost.page(tab).findViewById(R.id.ivDisplay);
        // By default tap-to-run scenes are shown in a grid and automations in a plain list, and
        // the button shows the grid icon.
        assertTrue(listOf(tab, "Good night").getLayoutManager() instanceof GridLayoutManager);
        assertFalse(listOf(tab, "At sunset").getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.icon_scene_grid, drawableRes(display.getDrawable()));

        display.performClick();
        Screen.waitFor(Duration.ofMillis(300));
        assertFalse(listOf(tab, "Good night").getLayoutManager() instanceof GridLayoutManager);
        assertTrue(listOf(tab, "At sunset").getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.icon_scene_list, drawableRes(display.getDrawable()));
        // The chosen mode is saved under "scene_display": 0 after one switch, while 1 is only the
        // default passed to get.
        assertEquals(0, (int) SharedPreferenceUtil.getInstance().get("scene_display", 1));

        // The reopened tab reads the saved mode, so tap-to-run starts as a list and one click
        // brings back the grid.
        Activity restarted = SceneTabHost.reopenSceneTab();
        assertFalse(listOf(restarted, "Good night").getLayoutManager() instanceof GridLayoutManager);

        SceneTabHost.page(restarted).findViewById(R.id.ivDisplay).performClick();
        Screen.waitFor(Duration.ofMillis(300));
        assertTrue(listOf(restarted, "Good night").getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void theCreateSceneChooserOpensAtItsRouteAndClosesOnAChoice() throws Exception {
        Activity tab = SceneTabHost.openSceneTab(home);

        // The "/scene/select" route resolves to CreateSceneActivity.
        ARouter.getInstance().build("/scene/select").navigation(tab);
        Intent chooser = nextStarted();
        assertEquals(CreateSceneActivity.class.getName(), chooser.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CreateSceneActivity.class, chooser).setup().get();
        assertNotNull(Screen.findText(screen, text(R.string.mf_scene_create_automation_title)));
        assertNotNull(Screen.findText(screen, text(R.string.mf_scene_tap_to_run)));

        ((View) Screen.findText(screen, text(R.string.mf_scene_automation)).getParent().getParent()).performClick();
        // Tapping the row holding the automation entry closes the chooser.
        assertTrue(screen.isFinishing());
    }
}
