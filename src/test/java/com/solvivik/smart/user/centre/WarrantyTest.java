/*
 * Fills in the warranty form opened from the mine tab and checks what reaches the backend's
 * questionnaire store. The brand and shop pickers are confirmed as they open, so each chosen label
 * is read back and checked against the backend's maintenance option lists rather than against a
 * fixed value. A first submit with an e-mail that has no @ must raise a toast and store nothing.
 * The corrected submit must store one questionnaire whose answers carry the same brand, shop and
 * e-mail, and a date in hyphenated form.
 */
package com.solvivik.smart.user.centre;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.user.user.activity.WebViewActivity;
import com.solvivik.smart.user.user.activity.WarrantyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Warranty registration from the user centre: options from the backend, a bad e-mail refused, submit. */
@RunWith(RobolectricTestRunner.class)
public class WarrantyTest {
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

    @Test
    public void badEmailIsRefusedAndTheFormIsSubmitted() throws Exception {
        Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();
        Centre.tap(mine, mine.getString(R.string.mf_user_warranty));
        WarrantyActivity form = Centre.open(WarrantyActivity.class);

        // the policy link opens the in-app web page with the policy's HTML text
        TextView policy = form.findViewById(R.id.tvPrivacy);
        // The policy text must be a Spanned, and its first ClickableSpan is invoked directly with
        // the same onClick call a tap on the link makes.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.getText().length(), ClickableSpan.class);
        links[0].onClick(policy);
        // Waits 300 ms so the web page the link started can be picked up.
        Screen.waitFor(java.time.Duration.ofMillis(300));
        WebViewActivity page = Centre.open(WebViewActivity.class);
        // The url extra is the policy string resource itself, compared as it stands.
        assertEquals(form.getString(R.string.mf_user_clausepolicy), page.getIntent().getStringExtra("url"));
        page.finish();

        Centre.tap(form.findViewById(R.id.tvChooseBrand));
        Centre.tap(form, form.getString(R.string.Confirm));
        String brand = ((TextView) form.findViewById(R.id.tvChooseBrand)).getText().toString();
        assertTrue(backend.store().maintenanceOptions().productBrandOptions.contains(brand));
        Centre.tap(form.findViewById(R.id.tvChoosePurchase));
        Centre.tap(form, form.getString(R.string.Confirm));
        String shop = ((TextView) form.findViewById(R.id.tvChoosePurchase)).getText().toString();
        assertTrue(backend.store().maintenanceOptions().orderFromOptions.contains(shop));
        Centre.tap(form.findViewById(R.id.tvChooseDate));
        // The latest dialog is the date picker just opened, and its positive button accepts the
        // preset date.
        Centre.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The form shows the date as four, two and two digits separated by slashes.
        assertTrue(((TextView) form.findViewById(R.id.tvChooseDate)).getText().toString().matches("\\d{4}/\\d{2}/\\d{2}"));
        ((EditText) form.findViewById(R.id.etOrderId)).setText("A-1001");
        ((EditText) form.findViewById(R.id.etFirstName)).setText("Alex");
        ((EditText) form.findViewById(R.id.etLastName)).setText("Doe");
        ((EditText) form.findViewById(R.id.etEmail)).setText("alex.example.com");
        ((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);

        // alex.example.com has no @, so the form must refuse it with the invalid e-mail toast and
        // send no questionnaire.
        Centre.tap(form.findViewById(R.id.btnSubmit));
        assertEquals(form.getString(R.string.mf_user_email_invalid), Centre.lastToast());
        assertTrue(backend.store().questionnaires().isEmpty());

        ((EditText) form.findViewById(R.id.etEmail)).setText(Centre.EMAIL);
        Centre.tap(form.findViewById(R.id.btnSubmit));
        // A valid submit finishes the form, with up to 3000 ms allowed for the backend round trip.
        Centre.waitUntil(form::isFinishing, 3000);
        List<BackendStore.Questionnaire> sent = backend.store().questionnaires();
        assertEquals(1, sent.size());
        assertEquals(brand, sent.get(0).answers.get("productBrand"));
        assertEquals(shop, sent.get(0).answers.get("orderFrom"));
        assertEquals(Centre.EMAIL, sent.get(0).answers.get("emailAddress"));
        // The stored buy date uses hyphens while the form showed slashes, so the date is
        // reformatted on the way to the backend.
        assertTrue(sent.get(0).answers.get("buyDate").matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
