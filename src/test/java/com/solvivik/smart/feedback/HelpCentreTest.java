/*
 * Walks the help centre under Robolectric against a locally started backend with a signed-in
 * account. It checks the home's type cells, popular problems and entry points, and the problems of
 * one type split into popular and all tabs. It also checks the more-types grid and the FAQ search.
 * Screens are opened through the HelpCentre helper, which takes the last started intent and builds
 * the expected activity, so the home stays alive while several targets are opened from it.
 * viewModel() reads an activity's mViewModel field by reflection, and fewTypesOpenTheirOwnPages
 * uses it to replace the loaded types with three of its own.
 */
package com.solvivik.smart.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.feedback.activity.HelpCenterActivity;
import com.solvivik.smart.feedback.activity.HelpCenterProblemTypeActivity;
import com.solvivik.smart.feedback.activity.MorePopurActivity;
import com.solvivik.smart.feedback.activity.ResearchActivity;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.feedback.viewmodel.HelpCenterViewModel;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Waits;
import com.solvivik.smart.host.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The help centre's home, the problems of a type, the more-types grid and the FAQ search. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    /**
     * Started for each test and closed in stop before the cloud state is reset.
     */
    private LocalBackend backend;

    @Before
    public void signedIn() {
        backend = LocalBackend.start();
        // The help centre is opened as a signed-in user; the account itself is not used further.
        Session.signedIn("help@example.com", "Secret123");
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    @Test
    public void homeShowsTypesPopularProblemsAndItsEntries() throws Exception {
        Activity home = HelpCentre.openFromStart();
        // six types: five cells and the "others" cell; popular problems most viewed first
        Waits.until(home, () -> Screen.findText(home, "Other problems") != null
                && Screen.findText(home, "The device is not found while pairing") != null);
        // A fifth type is shown as its own cell.
        assertNotNull(Screen.findText(home, "Voice assistants"));
        // A sixth type is left off the home and reachable only through the "Other problems" grid.
        assertNull(Screen.findText(home, "Orders and returns"));
        List<String> texts = Screen.texts(home);
        // Ranking is checked by position in the screen's text list: the more-viewed problem must
        // come first.
        assertTrue(texts.indexOf("The device is not found while pairing") < texts.indexOf("The device shows offline"));

        HelpCentre.tapRow(home, "Pairing");
        HelpCenterProblemTypeActivity type = HelpCentre.open(HelpCenterProblemTypeActivity.class);
        // The type page receives the tapped type's id as the "problemId" extra; Pairing carries 1.
        assertEquals(1L, type.getIntent().getLongExtra("problemId", 0));
        // The home is still alive after the type page was built from it, so its other cells can be
        // tapped in turn.
        HelpCentre.tapRow(home, "Other problems");
        HelpCentre.open(MorePopurActivity.class);

        // search box, my tickets and add a ticket
        long now = SystemClock.uptimeMillis();
        // The search entry is opened by a synthetic touch-up event dispatched on the layout, at
        // (1,1).
        home.findViewById(R.id.search_layout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        HelpCentre.open(ResearchActivity.class);
        Screen.findText(home, "My feedback").performClick();
        HelpCentre.open(com.solvivik.smart.feedback.activity.MyFeedBackActivity.class);
        home.findViewById(R.id.tv_feedback).performClick();
        HelpCentre.open(com.solvivik.smart.feedback.activity.AddFeedBackActivity.class);
    }

    /** With five or fewer types there is no "others" cell, and the last cell is a real type. */
    @Test
    public void fewTypesOpenTheirOwnPages() throws Exception {
        Activity home = HelpCentre.openFromStart();
        Waits.until(home, () -> Screen.findText(home, "Other problems") != null);
        // Three types with ids 1 to 3, each of type 1, are built to replace what the backend
        // returned.
        List<ProblemBean> three = new ArrayList<>();
        for (long id = 1; id <= 3; id++) {
            ProblemBean type = new ProblemBean();
            type.setId(id);
            type.setName("Type " + id);
            type.setType(1);
            three.add(type);
        }
        // Pushing the list through the view model's common-problems value re-renders the home with
        // only these types.
        viewModel(home, HelpCenterViewModel.class).getCommonProblems().setValue(three);
        Waits.until(home, () -> Screen.findText(home, "Type 3") != null);
        // With three types there is no "others" cell, so every cell is a real type.
        assertNull(Screen.findText(home, "Other problems"));

        HelpCentre.tapRow(home, "Type 3");
        HelpCenterProblemTypeActivity type = HelpCentre.open(HelpCenterProblemTypeActivity.class);
        // The last cell opens its own type page with id 3, not the more-types grid.
        assertEquals(3L, type.getIntent().getLongExtra("problemId", 0));
    }

    @Test
    public void problemsOfATypeByTabAndTheMoreTypesGrid() throws Exception {
        Activity home = HelpCentre.openFromStart();
        Waits.until(home, () -> Screen.findText(home, "Pairing") != null);
        HelpCentre.tapRow(home, "Pairing");
        HelpCenterProblemTypeActivity type = HelpCentre.open(HelpCenterProblemTypeActivity.class);
        // popular tab: the type's popular entries, most viewed first; all tab: every entry
        Waits.until(type, () -> titles(type, 0).size() == 2 && titles(type, 1).size() == 3);
        assertEquals(List.of("The device is not found while pairing", "Pairing stops at 95 percent"), titles(type, 0));
        // The all tab's third entry, a problem that the popular tab does not list.
        assertEquals("Which Wi-Fi bands are supported", titles(type, 1).get(2));
        Screen.findText(type, "All problems").performClick();
        // Tapping the tab label must move the pager to index 1.
        Waits.until(type, () -> ((androidx.viewpager.widget.ViewPager) type.findViewById(R.id.viewPager)).getCurrentItem() == 1);

        // The grid is opened from the home again; the type page built above does not replace it.
        HelpCentre.tapRow(home, "Other problems");
        MorePopurActivity more = HelpCentre.open(MorePopurActivity.class);
        Waits.until(more, () -> Screen.findText(more, "Orders and returns") != null);
        HelpCentre.tapRow(more, "Orders and returns");
        // The grid's "Orders and returns" cell opens the type page with id 6.
        assertEquals(6L, HelpCentre.open(HelpCenterProblemTypeActivity.class).getIntent().getLongExtra("problemId", 0));
    }

    @Test
    public void searchesTheFaq() throws Exception {
        Activity home = HelpCentre.openFromStart();
        long now = SystemClock.uptimeMillis();
        home.findViewById(R.id.search_layout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ResearchActivity search = HelpCentre.open(ResearchActivity.class);
        android.widget.EditText box = search.findViewById(R.id.help_edit);
        box.setText("pairing");
        // The search runs through the box's search editor action, as the keyboard's search key
        // would trigger it.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Waits.until(search, () -> Screen.findText(search, "Pairing stops at 95 percent") != null);
        assertNotNull(Screen.findText(search, "The device is not found while pairing"));
        RecyclerView results = search.findViewById(R.id.recyclerView_saerch);
        // Exactly the two pairing problems match, so the adapter holds 2 items.
        assertEquals(2, results.getAdapter().getItemCount());
    }

    /** The problem titles on a tab page of the problems-by-type screen. */
    private static List<String> titles(HelpCenterProblemTypeActivity type, int page) {
        // Keeps only the problem-list fragments, in the fragment manager's order; the page
        // argument indexes this filtered list.
        List<androidx.fragment.app.Fragment> pages = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : type.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.solvivik.smart.feedback.fragment.ProblemTypeFragment) {
                pages.add(f);
            }
        }
        RecyclerView list = pages.get(page).requireView().findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // The adapter is read as a BaseQuickAdapter to reach its data list, whose items are
        // ProblemBean titles.
        for (Object problem : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((ProblemBean) problem).getTitle());
        }
        return titles;
    }

    @SuppressWarnings("unchecked")
    static <T> T viewModel(Activity activity, Class<T> type) throws ReflectiveOperationException {
        Class<?> c = activity.getClass();
        while (c != null) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("mViewModel")) {
                    f.setAccessible(true);
                    return (T) f.get(activity);
                }
            }
            c = c.getSuperclass();
        }
        throw new NoSuchFieldException("mViewModel");
    }
}
