/*
 * Covers the help centre's answers and the feedback tickets under Robolectric against a locally
 * started backend, reading outcomes straight from the backend's feedback store. signedIn signs in
 * and syncs the account into the store so tickets can belong to it. The answer test counts a view
 * and records a vote that persists. The form tests go through openForm(), chooseType() and
 * chooseTime(), which run the type list and time picker and feed their answers back. They check
 * the stored ticket, its attachments and the order number, and that a missing field or a failed
 * upload sends nothing. The last test seeds a replied ticket in the store, then replies with a
 * picture and resolves it from the detail screen.
 */
package com.solvivik.smart.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calverex.smart.standin.CloudStandIn;
import com.luck.picture.lib.entity.LocalMedia;
import com.solvivik.smart.backend.FeedbackStore;
import com.solvivik.smart.feedback.activity.AddFeedBackActivity;
import com.solvivik.smart.feedback.activity.MyFeedBackActivity;
import com.solvivik.smart.feedback.activity.MyFeedBackDetailActivity;
import com.solvivik.smart.feedback.activity.OrderFeedBackActivity;
import com.solvivik.smart.feedback.activity.ProblemWebViewActivity;
import com.solvivik.smart.feedback.activity.SelectQuestionTypeActivity;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Waits;
import com.solvivik.smart.host.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/** Answers and votes, and the tickets: submit with pictures, the form's rules, my tickets and replies. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTicketTest {

    /**
     * Fixed bytes written to temporary files as the attached pictures; the upload test reads the
     * stored attachment back and compares it to these bytes exactly.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, (byte) 0xFF};

    private LocalBackend backend;
    /**
     * The signed-in account's id, used for the account sync below and for seeding a ticket
     * directly in the store.
     */
    private String userId;

    @Before
    public void signedIn() {
        backend = LocalBackend.start();
        userId = Session.signedIn("tickets@example.com", "Secret123").getUid();
        // the backend knows the account from its earlier sign-in (users/sync)
        com.google.gson.JsonObject account = new com.google.gson.JsonObject();
        // The synced record carries the same user id the sign-in returned, so tickets submitted
        // under userId match this account.
        account.addProperty("userId", userId);
        account.addProperty("email", "tickets@example.com");
        backend.store().syncUser(account);
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    /**
     * Shortcut to the backend's feedback store, where hits, votes, tickets and messages are read.
     */
    private FeedbackStore desk() {
        return backend.store().feedback();
    }

    @Test
    public void readsAnAnswerCountsTheViewAndVotes() throws Exception {
        Activity home = HelpCentre.openFromStart();
        // The popular list must have loaded before the baseline count is taken; otherwise the
        // count could be read too late.
        Waits.until(home, () -> Screen.findText(home, "Pairing stops at 95 percent") != null);
        // Baseline view count for entry 102, read before the answer opens; opening it must raise
        // the count by exactly one.
        long views = desk().hits(102);
        HelpCentre.tapRow(home, "Pairing stops at 95 percent");
        ProblemWebViewActivity answer = HelpCentre.open(ProblemWebViewActivity.class);
        WebView page = answer.findViewById(R.id.webview);
        // The count and the web page both arrive asynchronously, so the test waits for both before
        // reading the page data.
        Waits.until(answer, () -> desk().hits(102) == views + 1 && shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("2.4 GHz and has internet access"));

        LinearLayout resolved = answer.findViewById(R.id.rl_resolved);
        assertTrue(resolved.isEnabled());
        // A resolved vote is stored as "1" for the entry, and afterwards both vote buttons are
        // disabled.
        resolved.performClick();
        Waits.until(answer, () -> desk().votes(102, "1") == 1 && !resolved.isEnabled());
        assertFalse(answer.findViewById(R.id.rl_unresolved).isEnabled());

        // the vote is kept: the answer opens voted
        HelpCentre.tapRow(home, "Pairing stops at 95 percent");
        // Opened a second time from the still-alive home; its resolved button must start disabled,
        // which shows the vote is read back.
        ProblemWebViewActivity again = HelpCentre.open(ProblemWebViewActivity.class);
        Waits.until(again, () -> !again.findViewById(R.id.rl_resolved).isEnabled());
    }

    @Test
    public void submitsATicketWithPicturesAtTheChosenTime() throws Exception {
        AddFeedBackActivity form = openForm();
        ((EditText) form.findViewById(R.id.editFeed)).setText("The plug drops off Wi-Fi every night");
        chooseType(form, "Device connection");
        // The time shown after confirming is kept to compare with the stored occurrence time.
        String chosen = chooseTime(form);
        ((EditText) form.findViewById(R.id.etPhone)).setText("tickets@example.com");
        File picture = File.createTempFile("broken", ".png");
        Files.write(picture.toPath(), PICTURE);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // The picker's callback is invoked directly with one picture.
        form.onResult(List.of(media)); // the picture picker's answer

        form.findViewById(R.id.btnSubmit).performClick();
        // The test waits for both the stored ticket and the finishing form, since submission and
        // closing happen asynchronously.
        Waits.until(form, () -> !desk().tickets().isEmpty() && form.isFinishing());
        FeedbackStore.Ticket ticket = desk().tickets().get(0);
        // The "Device connection" label is stored under this order key; the after-sales test
        // expects the same key.
        assertEquals("distribution.network", ticket.orderKey);
        assertEquals("The plug drops off Wi-Fi every night", ticket.description);
        // Both sides are cut to whole seconds because the shown time has second precision while
        // occurrenceTime is stored in milliseconds. For example, 12:00:30 parses to ...30000 ms,
        // and a stored ...30000 gives the same quotient.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(chosen).getTime() / 1000,
                Long.parseLong(ticket.occurrenceTime) / 1000);
        // the picture went to the storage service and the ticket links it
        assertEquals(1, ticket.attachments.size());
        // The attachment is stored as a URL; opening it reads back what the storage service kept.
        try (InputStream in = new URL(ticket.attachments.get(0)).openStream()) {
            assertArrayEquals(PICTURE, in.readAllBytes());
        }
    }

    @Test
    public void anotherTypeAfterAfterSalesHidesAndDropsTheOrderNumber() throws Exception {
        AddFeedBackActivity form = openForm();
        ((EditText) form.findViewById(R.id.editFeed)).setText("The plug drops off Wi-Fi every night");
        chooseType(form, "After-sales");
        LinearLayout orderRow = form.findViewById(R.id.ll_order_number);
        // The order-number row appears only for the after-sales type.
        assertEquals(View.VISIBLE, orderRow.getVisibility());
        ((EditText) form.findViewById(R.id.etOrderNumber)).setText("SO-20240518-7731");
        chooseType(form, "Device connection");
        // Switching to another type must hide the row again even though a number was typed.
        assertEquals(View.GONE, orderRow.getVisibility());
        chooseTime(form);
        ((EditText) form.findViewById(R.id.etPhone)).setText("tickets@example.com");

        form.findViewById(R.id.btnSubmit).performClick();
        Waits.until(form, () -> !desk().tickets().isEmpty() && form.isFinishing());
        FeedbackStore.Ticket ticket = desk().tickets().get(0);
        assertEquals("distribution.network", ticket.orderKey);
        // The typed order number must not reach the ticket after the switch: it may be absent or
        // empty, but not the typed value.
        assertTrue(ticket.mallOrderNo == null || ticket.mallOrderNo.isEmpty());
    }

    @Test
    public void aMissingFieldIsRefusedWithItsMessage() throws Exception {
        AddFeedBackActivity form = openForm();
        // With every field empty, the description check comes first and its message is the toast.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please describe the problem", HelpCentre.latestToast());

        ((EditText) form.findViewById(R.id.editFeed)).setText("No power");
        chooseType(form, "Device control");
        ((EditText) form.findViewById(R.id.etPhone)).setText("tickets@example.com");
        form.findViewById(R.id.btnSubmit).performClick();
        // Description, type and contact are filled, so the missing time is the field refused.
        assertEquals("Please select the time of occurrence", HelpCentre.latestToast());
        // A short pause lets any asynchronous submission reach the store before the empty-store
        // check, so the refusal is not mistaken for slowness.
        Screen.waitFor(java.time.Duration.ofMillis(300));
        assertTrue(desk().tickets().isEmpty());
        assertFalse(form.isFinishing());
    }

    /** A picture the storage service does not take stops the ticket: nothing is sent half-done. */
    @Test
    public void aFailedUploadSendsNoTicket() throws Exception {
        AddFeedBackActivity form = openForm();
        ((EditText) form.findViewById(R.id.editFeed)).setText("Scratched case");
        chooseType(form, "Other");
        chooseTime(form);
        ((EditText) form.findViewById(R.id.etPhone)).setText("tickets@example.com");
        LocalMedia gone = new LocalMedia();
        // The file sits in a fresh empty directory and is never written, so the path names nothing
        // the upload can read.
        gone.setRealPath(new File(Files.createTempDirectory("gone").toFile(), "removed.png").getPath());
        form.onResult(List.of(gone));

        form.findViewById(R.id.btnSubmit).performClick();
        // Any non-empty toast counts as the failure signal; its text is not asserted.
        Waits.until(form, () -> HelpCentre.latestToast() != null && !HelpCentre.latestToast().isEmpty());
        Screen.waitFor(java.time.Duration.ofMillis(300));
        // No ticket may be stored when an attachment fails, and the form stays open.
        assertTrue(desk().tickets().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void myTicketsDetailReplyWithPicturesAndResolve() throws Exception {
        // The ticket is seeded directly in the store, with a desk reply below, so "My feedback"
        // lists a replied ticket without going through the form.
        FeedbackStore.Ticket ticket = desk().submit(userId, "device.control", "The lamp ignores the schedule",
                "", "tickets@example.com", "", String.valueOf(System.currentTimeMillis()), null);
        desk().reply(ticket, "Please check the home's time zone.", "customer", "desk", null);

        Activity home = HelpCentre.openFromStart();
        Screen.findText(home, "My feedback").performClick();
        MyFeedBackActivity mine = HelpCentre.open(MyFeedBackActivity.class);
        Waits.until(mine, () -> Screen.findText(mine, "The lamp ignores the schedule") != null);
        // The list row must show the "Replied" status and the type label for the seeded key.
        assertNotNull(Screen.findText(mine, "Replied"));
        assertNotNull(Screen.findText(mine, "Device control"));

        HelpCentre.tapRow(mine, "The lamp ignores the schedule");
        MyFeedBackDetailActivity detail = HelpCentre.open(MyFeedBackDetailActivity.class);
        Waits.until(detail, () -> Screen.findText(detail, "Please check the home's time zone.") != null);

        // unresolved: reply with a picture
        detail.findViewById(R.id.rl_unresolved).performClick();
        Intent replyIntent = HelpCentre.next();
        // The unresolved button must open the reply form rather than any other screen.
        assertEquals(OrderFeedBackActivity.class.getName(), replyIntent.getComponent().getClassName());
        OrderFeedBackActivity reply = org.robolectric.Robolectric.buildActivity(OrderFeedBackActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(R.id.editFeed)).setText("The time zone is right, it still fails");
        File picture = File.createTempFile("schedule", ".png");
        Files.write(picture.toPath(), PICTURE);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        reply.onResult(List.of(media));
        reply.findViewById(R.id.btnSubmit).performClick();
        // The message count reaches 2 with this reply after the seeded desk reply, and the reply
        // form closes.
        Waits.until(reply, () -> ticket.messages.size() == 2 && reply.isFinishing());
        FeedbackStore.Message mineMessage = ticket.messages.get(1);
        assertEquals("The time zone is right, it still fails", mineMessage.content);
        assertEquals(1, mineMessage.attachments.size());
        // A customer reply moves the ticket to PROCESSING.
        assertEquals(FeedbackStore.PROCESSING, ticket.status);

        // The reply's result is handed to the detail screen so that it reloads and shows the new
        // message.
        shadowOf(detail).receiveResult(replyIntent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        Waits.until(detail, () -> Screen.findText(detail, "The time zone is right, it still fails") != null);

        // resolved
        detail.findViewById(R.id.rl_resolved).performClick();
        // Tapping resolved must set the stored ticket's status to RESOLVED.
        Waits.until(detail, () -> ticket.status == FeedbackStore.RESOLVED);
    }

    private static AddFeedBackActivity openForm() throws Exception {
        Activity home = HelpCentre.openFromStart();
        // The form is reached through the help home's feedback button, the same path
        // HelpCentreTest checks.
        home.findViewById(R.id.tv_feedback).performClick();
        return HelpCentre.open(AddFeedBackActivity.class);
    }

    /** The type row opens the type list; the picked type comes back as the list's result. */
    private static void chooseType(AddFeedBackActivity form, String name) throws Exception {
        form.findViewById(R.id.questionType).performClick();
        Intent asked = HelpCentre.next();
        assertEquals(SelectQuestionTypeActivity.class.getName(), asked.getComponent().getClassName());
        SelectQuestionTypeActivity types = org.robolectric.Robolectric.buildActivity(SelectQuestionTypeActivity.class, asked).setup().get();
        Waits.until(types, () -> Screen.findText(types, name) != null);
        HelpCentre.tapRow(types, name);
        Screen.findText(types, "Done").performClick();
        // Done must finish the list, otherwise the form would get no result to show.
        assertTrue(types.isFinishing());
        // The list's result code and intent are handed to the form as if returned by the system.
        shadowOf(form).receiveResult(asked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        Waits.until(form, () -> Screen.findText(form, name) != null);
    }

    /** The time row opens the picker; its confirm button takes the shown time. */
    private static String chooseTime(AddFeedBackActivity form) {
        form.findViewById(R.id.selectTime).performClick();
        // Gives the time picker 50 ms to appear before its Confirm button is looked up.
        Screen.waitFor(java.time.Duration.ofMillis(50));
        Screen.findText(form, "Confirm").performClick();
        // The time row's subtitle holds the confirmed time text, which is returned for the caller
        // to compare.
        android.widget.TextView value = form.findViewById(R.id.selectTime).findViewById(R.id.tvSubTitle);
        return value.getText().toString();
    }
}
