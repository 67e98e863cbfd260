/*
 * Three tests open the profile from the mine tab's header through openProfile, which waits until
 * the nickname is loaded. The first test edits the nickname, temperature unit, gender, birthday
 * and photo, waits for the backend store to hold gender and birthday, then reopens the profile and
 * checks every value. The second test picks the photo through the picture selector and expects the
 * file URI in both the SDK user and the store. The third filters the time-zone list and checks the
 * chosen zone in the SDK user and on the profile.
 */
package com.solvivik.smart.user.centre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.CloudStandIn;
import com.luck.picture.lib.PictureSelectorActivity;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.Gallery;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.user.accout.activity.AccountActivity;
import com.solvivik.smart.user.accout.activity.TimeZoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Editing the profile from the user centre's header, and choosing the time zone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private LocalBackend backend;

    @Before
    public void start() {
        backend = LocalBackend.start();
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    private static AccountActivity openProfile(Activity mine) {
        Centre.tap(mine.findViewById(R.id.headView));
        AccountActivity profile = Centre.open(AccountActivity.class);
        // The nickname is filled in asynchronously, so reads after this see loaded data.
        Centre.waitUntil(() -> ((TextView) profile.findViewById(R.id.tv_nickname)).getText().length() > 0, 3000);
        return profile;
    }

    /**
     * Throws a ClassCastException or NullPointerException if the id is not a TextView in the
     * activity's own layout.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editedProfileIsShownAgainAfterReopening() throws Exception {
        User user = Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();
        AccountActivity profile = openProfile(mine);
        assertEquals(Centre.EMAIL, shown(profile, R.id.tvAccount));

        // Taps the row's label. Centre.tap climbs to the nearest clickable parent, so the row
        // itself receives the click.
        Centre.tap(profile, Centre.text(R.string.mf_user_nickname));
        // Centre.find also searches the windows of dialogs and returns only a shown view, which
        // reaches the nickname editor opened by the tap.
        EditText input = Centre.find(profile, R.id.et_input);
        input.setText("Sam");
        Centre.tap(Centre.find(profile, R.id.tv_confirm));
        Centre.waitUntil(() -> "Sam".equals(shown(profile, R.id.tv_nickname)), 3000);

        Centre.tap(profile, Centre.text(R.string.temperature_unit));
        Centre.tap(profile, "℉");
        Centre.waitUntil(() -> "℉".equals(shown(profile, R.id.tv_temperature_unit)), 3000);

        Centre.tap(profile, Centre.text(R.string.mf_user_register_gender));
        // Gender is not checked on screen here. It is checked later as "2" in the store and as the
        // woman label after reopening.
        Centre.tap(profile, Centre.text(R.string.mf_user_register_woman));

        Centre.tap(profile, Centre.text(R.string.mf_user_birthday));
        // Confirms the date picker without changing it. The test expects the day before today, and
        // Calendar.add carries a month or year boundary.
        Centre.tap(profile, profile.getString(android.R.string.ok));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(yesterday.getTime());
        assertEquals(birthday, shown(profile, R.id.tv_birthday));

        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Gallery.holding makes the temp file available as picked media and returns its Uri.
        Uri picked = Gallery.holding(photo, "image/jpeg");
        // Grants the media and camera permissions on the shadow application before the photo menu
        // is used.
        Centre.grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Centre.tap(profile, Centre.text(R.string.mf_user_profile_photo));
        Centre.tap(profile, Centre.text(R.string.thing_gallery_title));
        // Pops the startActivityForResult the profile recorded, which must be a pick intent.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the picked Uri back to the profile as a successful result, as the system would
        // after a choice.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(picked));
        Centre.waitUntil(() -> ThingHomeSdk.getUserInstance().getUser().getHeadPic() != null, 3000);
        // createTempFile adds a generated part to the name, so matching the name ties the head
        // picture to this exact file.
        assertTrue(ThingHomeSdk.getUserInstance().getUser().getHeadPic().endsWith(photo.getName()));

        // String.valueOf makes a missing or non-string gender comparable, because null becomes
        // "null" and never equals "2".
        Centre.waitUntil(() -> "2".equals(String.valueOf(backend.store().userInfo(backend.store().user(user.getUid())).get("gender")))
                && backend.store().userInfo(backend.store().user(user.getUid())).get("birthday") != null, 3000);
        // Closes the profile, and reopens it from the same mine activity, so every value is loaded
        // again.
        profile.finish();

        AccountActivity again = openProfile(mine);
        // The birthday can arrive after the nickname that openProfile waits for, so it gets its
        // own wait.
        Centre.waitUntil(() -> shown(again, R.id.tv_birthday).length() > 0, 3000);
        assertEquals("Sam", shown(again, R.id.tv_nickname));
        assertEquals("℉", shown(again, R.id.tv_temperature_unit));
        assertEquals(Centre.text(R.string.mf_user_register_woman), shown(again, R.id.tv_sex));
        assertEquals(birthday, shown(again, R.id.tv_birthday));
        Screen.screenshot(again, new File("target/user-profile.png"));
    }

    @Test
    public void aPictureChosenThroughTakeAPhotoBecomesTheProfilePhoto() throws Exception {
        User user = Centre.signedIn(backend.store());
        AccountActivity profile = openProfile(Centre.startMineTab());
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Gallery.holding(photo, "image/jpeg");
        Centre.grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Centre.tap(profile, Centre.text(R.string.mf_user_profile_photo));
        Centre.tap(profile, Centre.text(R.string.my_profile_choose_pic_from_camera));

        // the picker lists the phone's pictures (after its camera tile); the picture is checked and confirmed
        PictureSelectorActivity picker = Centre.open(PictureSelectorActivity.class);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // findViewHolderForAdapterPosition returns null until the item is laid out, so the test
        // polls before tapping.
        Centre.waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null, 3000);
        Centre.tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.luck.picture.lib.R.id.btnCheck));
        Centre.tap(picker.findViewById(com.luck.picture.lib.R.id.picture_tv_ok));
        assertTrue(picker.isFinishing());

        // The expected head picture is the file's URI string, and it must match in both the SDK
        // user and the store's avatar field.
        String headPic = photo.toURI().toString();
        Centre.waitUntil(() -> headPic.equals(ThingHomeSdk.getUserInstance().getUser().getHeadPic())
                && headPic.equals(backend.store().userInfo(backend.store().user(user.getUid())).get("avatar")), 3000);
    }

    @Test
    public void timeZoneIsSearchedAndStoredForTheUser() throws Exception {
        Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();
        AccountActivity profile = openProfile(mine);

        Centre.tap(profile, Centre.text(R.string.thing_personalcenter_time_zone));
        TimeZoneActivity zones = Centre.open(TimeZoneActivity.class);
        RecyclerView list = zones.findViewById(R.id.rcv);
        // More than 100 items is taken as the full zone list having loaded before the search.
        Centre.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 100, 3000);

        ((EditText) zones.findViewById(R.id.help_edit)).setText("tokyo");
        // Lets the filter run on the main thread before the list is counted.
        Screen.waitFor(java.time.Duration.ofMillis(300));
        // "tokyo" must narrow the list to exactly one entry, which is then tapped by its text.
        assertEquals(1, list.getAdapter().getItemCount());
        Centre.tap(zones, "Asia/Tokyo");

        // Checked right after the tap's 300 ms wait, so the choice is already set on the SDK user
        // and the zone screen has closed.
        assertEquals("Asia/Tokyo", ThingHomeSdk.getUserInstance().getUser().getTimezoneId());
        assertTrue(zones.isFinishing());
        // The profile updates its time-zone row after returning, so the test polls for the zone
        // name.
        Centre.waitUntil(() -> shown(profile, R.id.tv_time_zone).contains("Tokyo"), 3000);
        assertFalse(shown(profile, R.id.tv_time_zone).isEmpty());
        assertNotNull(list);
    }
}
