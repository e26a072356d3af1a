/*
 * Drives an order from VideoPay through payment and VideoConfiguration to VideoCongrats, then
 * checks what reached the backend by reading back the stored video request. openVideoPay places
 * VideoPay directly with the arguments VideoSelection would pass, so each test starts signed in
 * with an idol, recipient, occasion and language already chosen. The tests expect payment to fail
 * unless PaymentProvider.payNextCharge was called first, which payAndWaitForConfiguration does
 * before clicking pay.
 */
package com.eltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Spinner;

import com.eltator.app.fragments.VideoConfiguration;
import com.eltator.app.fragments.VideoCongrats;
import com.eltator.app.fragments.VideoPay;
import com.eltator.app.fragments.VideoSelection;
import com.eltator.app.models.Recipient;
import com.eltator.app.testing.AppTest;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.Preferences;
import com.google.gson.JsonObject;
import com.paymentprovider.PaymentProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoOrderTest extends AppTest {

    /** Opens VideoPay as VideoSelection's send does: Lionel Messi, for Maria's birthday, in Spanish */
    private void openVideoPay() {
        launchSignedIn();
        Recipient recipient = new Recipient();
        recipient.name = "Maria";
        recipient.code = "maria";
        // Built in the shape the recipients endpoint returns: a name, a code and the occasions
        // recorded for that recipient.
        recipient.taxonomies = new ArrayList<>(Arrays.asList("birthday", "greeting"));
        Bundle bundle = new Bundle();
        bundle.putParcelable("idol", messi());
        bundle.putParcelable("recipient", recipient);
        bundle.putString("taxonomy", "birthday");
        bundle.putString("language", "es");
        bundle.putBoolean("isGift", true);
        VideoPay pay = new VideoPay();
        pay.setArguments(bundle);
        activity.setCurrentFragmentWithAnimation(pay, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
        // Runs the main looper so that work posted by the fragment switch is done before callers
        // read VideoPay's views.
        idle();
    }

    private JsonObject videoRequest() {
        // The uuid is whatever the app saved under USER_UUID. The backend answers null for a uuid
        // it never created, so callers chaining on the result would then throw
        // NullPointerException.
        return backend.videoRequest(Preferences.loadString(Preferences.USER_UUID));
    }

    private void payAndWaitForConfiguration() {
        // Arms the next charge with the token the backend is later expected to receive as
        // payment_token. The wait is needed because the confirmation goes over the network and its
        // answer arrives later on the main looper.
        PaymentProvider.payNextCharge("tok_test");
        click(R.id.video_pay_do);
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoConfiguration);
        waitForLoading();
    }

    @Test
    public void payingIsRefusedUnlessTheBillingStandInIsToldToPay() {
        openVideoPay();
        assertEquals("Lionel Messi", text(R.id.video_pay_idol));
        assertEquals("Maria", text(R.id.video_pay_recipient));
        // The idol's price of 4999 is shown as 49.99 followed by a space and the euro sign.
        assertEquals("49.99 \u20AC", text(R.id.video_pay_price));

        // Without a charge armed, the click ends in the payment error Snackbar and the screen
        // stays on VideoPay. The stored request gets no payment part, since the backend only adds
        // one from a payment-confirmation that carries a token.
        click(R.id.video_pay_do);
        waitUntil(() -> snackbarShows(R.string.error_payment));
        assertTrue(activity.getCurrentFragment() instanceof VideoPay);
        assertFalse(videoRequest().has("payment"));

        payAndWaitForConfiguration();
        // The retry works on the same stored request. The armed token lands under
        // payment.payment_token, and the request carries type 1.
        assertEquals("tok_test", videoRequest().getAsJsonObject("payment").get("payment_token").getAsString());
        assertEquals(1, videoRequest().get("type").getAsInt());
    }

    @Test
    public void configuringThePaidVideoSendsItAndCongratsLeadsToANewVideo() {
        openVideoPay();
        payAndWaitForConfiguration();
        assertEquals("Lionel Messi", text(R.id.video_config_idol_name));
        assertEquals("Maria", text(R.id.video_config_recipient_name));
        // The message and country come from the backend's answer when the request was created: the
        // occasion's message formatted with the recipient name, and the idol's country code, which
        // the spinner shows as the country name.
        assertEquals("Happy birthday, Maria!", text(R.id.video_config_recipient_message));
        assertEquals("ARGENTINA", ((Spinner) view(R.id.video_config_recipient_country)).getSelectedItem());

        ((Spinner) view(R.id.video_config_send_date_spinner)).setSelection(1);
        idle();
        // Position 1 of the send-date spinner reveals the time block. Position 2, set next, opens
        // a DatePickerDialog, fetched as the latest dialog Robolectric recorded.
        assertEquals(View.VISIBLE, view(R.id.video_config_send_time_block).getVisibility());
        ((Spinner) view(R.id.video_config_send_date_spinner)).setSelection(2);
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // DatePicker months are zero-based and the text is not zero-padded, so month index 0 shows
        // as 1.
        assertEquals("2030-1-15", text(R.id.video_config_send_date));

        type(R.id.video_config_recipient_email, "maria@");
        click(R.id.video_config_finish);
        // The address has no domain, so finishing is refused. click has already idled the looper,
        // so the Snackbar is showing without a wait.
        assertTrue(snackbarShows(R.string.error_register_email));

        click(R.id.video_config_icon_recipient_email);
        // The contact-pick request must target the email data URI. The test then answers it
        // itself.
        Intent picked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.CommonDataKinds.Email.CONTENT_URI, picked.getData());
        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        // The fake cursor reports index 0 for any column name and the same address for any index,
        // so the app reads that address whatever projection it queries.
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return "maria@example.com"; }
            @Override public void close() { }
        });
        // Delivers RESULT_OK with the contact URI to the waiting request. The app then resolves
        // that URI through the shadowed content resolver, and idle lets that work finish.
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(contact));
        idle();
        assertEquals("maria@example.com", text(R.id.video_config_recipient_email));

        click(R.id.video_config_finish);
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoCongrats);
        // customize holds what finishing sent: schedule_type 2 matches the date spinner's position
        // 2, and the country goes as its two-letter code.
        JsonObject customize = videoRequest().getAsJsonObject("customize");
        assertEquals("maria@example.com", customize.get("recipient_email").getAsString());
        assertEquals("AR", customize.get("recipient_country_code").getAsString());
        assertEquals("2", customize.get("schedule_type").getAsString());
        assertEquals("2030-1-15", customize.get("schedule_date").getAsString());
        // Sending clears the pending-video flag, the same state that makes the last test's
        // relaunch reopen VideoConfiguration.
        assertFalse(Preferences.loadBoolean(Preferences.USER_PENDING_VIDEO));
        assertTrue(text(R.id.video_congrats_sent_to).contains("maria@example.com"));

        // Back is expected to keep VideoCongrats on screen; only its new-video button returns to
        // VideoSelection. Both switches are in place once click has idled.
        activity.onBackPressed();
        assertTrue(activity.getCurrentFragment() instanceof VideoCongrats);
        click(R.id.video_congrats_new_video);
        assertTrue(activity.getCurrentFragment() instanceof VideoSelection);
    }

    @Test
    public void aPaidVideoReopensOnItsConfigurationUntilItIsSent() {
        openVideoPay();
        payAndWaitForConfiguration();
        // Leaving a paid but unsent video is refused. The profile button keeps VideoConfiguration
        // and shows an alert with the exit warning.
        click(R.id.toolbar_profile);
        assertTrue(activity.getCurrentFragment() instanceof VideoConfiguration);
        assertEquals(activity.getString(R.string.video_config_exit_warning),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A second launch, with the same backend and saved preferences, must reopen the unsent
        // video's configuration and reload its idol and message.
        launch();
        assertTrue(activity.getCurrentFragment() instanceof VideoConfiguration);
        waitForLoading();
        assertEquals("Lionel Messi", text(R.id.video_config_idol_name));
        assertEquals("Happy birthday, Maria!", text(R.id.video_config_recipient_message));

        type(R.id.video_config_recipient_email, "maria@example.com");
        click(R.id.video_config_finish);
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoCongrats);
        // The date spinner was left at position 0 this time, so schedule_type is 0.
        assertEquals("0", videoRequest().getAsJsonObject("customize").get("schedule_type").getAsString());
        assertTrue(text(R.id.video_congrats_sent_to).contains("maria@example.com"));
    }
}
