/*
 * Robolectric tests of the account flows: email login, registration, token refresh, logout, an
 * unauthorized answer, and back navigation. Each test launches the activity and drives it with
 * clicks and typing. It then waits for a fragment or a snackbar and checks what Preferences, the
 * "bfan" shared preferences and the AlarmManager hold. Several tests read the scheduled refresh
 * alarm through alarms().
 */
package com.eltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.eltator.app.fragments.EmailRegister;
import com.eltator.app.fragments.Login;
import com.eltator.app.fragments.LoginEmail;
import com.eltator.app.fragments.VideoSelection;
import com.eltator.app.testing.AppTest;
import com.eltator.app.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Shadow of the activity's AlarmManager, used to inspect the alarm the app schedules or
     * cancels.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void emailLoginSavesTheClaimsSetsTheRefreshAlarmAndOpensVideoSelection() {
        launch();
        loginWithEmail("fan@bfan.test", "secret123");
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoSelection);

        assertNotNull(Preferences.loadString(Preferences.USER_TOKEN));
        assertEquals("fan@bfan.test", Preferences.loadString(Preferences.USER_EMAIL));
        SharedPreferences saved = activity.getSharedPreferences("bfan", Context.MODE_PRIVATE);
        // The id is read as an int with 0 as the default for a missing key, so a value of 1 proves
        // login wrote it.
        assertEquals(1, saved.getInt(Preferences.USER_ID, 0));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The refresh alarm repeats every 50 minutes: 50 × 60 × 1000 = 3,000,000 ms.
        assertEquals(50 * 60 * 1000L, alarm.interval);
        // The alarm's PendingIntent must carry the REFRESH action.
        assertEquals("com.eltator.app.REFRESH", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void emailLoginRefusesWrongPasswordBadEmailAndEmptyPassword() {
        launch();
        // Three refusals in turn. The wrong password is awaited as a server answer. The malformed
        // email and the blank password are asserted right after the click, without waiting.
        loginWithEmail("fan@bfan.test", "wrong");
        waitUntil(() -> snackbarShows(R.string.error_login));
        // Each snackbar is allowed to time out before the next check, so an earlier message cannot
        // satisfy the next snackbarShows.
        letSnackbarTimeOut();

        type(R.id.login_email, "not-an-email");
        click(R.id.login_do);
        assertTrue(snackbarShows(R.string.error_register_email));
        letSnackbarTimeOut();

        type(R.id.login_email, "fan@bfan.test");
        // A single space counts as an empty password.
        type(R.id.login_password, " ");
        click(R.id.login_do);
        assertTrue(snackbarShows(R.string.error_empty_field));
        assertTrue(activity.getCurrentFragment() instanceof LoginEmail);
        // After all three refusals the screen is still LoginEmail and no token has been stored.
        assertNull(Preferences.loadString(Preferences.USER_TOKEN));
    }

    @Test
    public void registerFromLoginCreatesTheAccountAndSignsIn() {
        launch();
        click(R.id.login_register_link);
        assertTrue(activity.getCurrentFragment() instanceof EmailRegister);
        type(R.id.login_email, "new@bfan.test");
        type(R.id.register_first_name, "New");
        type(R.id.register_last_name, "Fan");
        type(R.id.login_password, "pass1234");
        // With every field filled, registering goes straight on to VideoSelection and stores the
        // new email.
        click(R.id.register_do);
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoSelection);
        assertEquals("new@bfan.test", Preferences.loadString(Preferences.USER_EMAIL));
    }

    @Test
    public void registerFromLoginEmailShowsWhyTheServerRefuses() {
        launch();
        // This time EmailRegister is reached through LoginEmail.
        click(R.id.login_register_email);
        click(R.id.login_register_link);
        assertTrue(activity.getCurrentFragment() instanceof EmailRegister);
        type(R.id.login_email, "fan@bfan.test");
        type(R.id.register_first_name, "Ana");
        type(R.id.login_password, "pass1234");
        // The last name is still empty, so the form is refused with error_empty_field, asserted
        // without waiting.
        click(R.id.register_do);
        assertTrue(snackbarShows(R.string.error_empty_field));
        letSnackbarTimeOut();

        type(R.id.register_last_name, "Fan");
        click(R.id.register_do);
        // Once the form is complete, the server's own text for an already registered email is
        // shown and the screen stays on EmailRegister.
        waitUntil(() -> snackbarShows("A user with that email already exists"));
        assertTrue(activity.getCurrentFragment() instanceof EmailRegister);
    }

    @Test
    public void theRefreshAlarmTradesTheTokenForANewOne() throws Exception {
        launch();
        loginWithEmail("fan@bfan.test", "secret123");
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoSelection);
        // The token from login is kept for comparison with the one the refresh stores.
        String first = Preferences.loadString(Preferences.USER_TOKEN);

        // Sending the alarm's PendingIntent directly runs the refresh without waiting 50 minutes.
        alarms().getNextScheduledAlarm().operation.send();
        waitUntil(() -> !first.equals(Preferences.loadString(Preferences.USER_TOKEN)));
        assertNotNull(Preferences.loadString(Preferences.USER_TOKEN));
    }

    @Test
    public void profileIconLogsOutAndClearsTheAccount() {
        launch();
        loginWithEmail("fan@bfan.test", "secret123");
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoSelection);
        // Waits for VideoSelection's loading to end before tapping the toolbar.
        waitForLoading();

        click(R.id.toolbar_profile);
        assertTrue(activity.getCurrentFragment() instanceof Login);
        assertNull(Preferences.loadString(Preferences.USER_TOKEN));
        // Logout must cancel the refresh alarm as well as clear the token.
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void anUnauthorizedAnswerLogsOut() {
        Preferences.saveString(Preferences.USER_TOKEN, "expired");
        launch();
        waitForLoading();
        // With a token already stored, launch opens VideoSelection instead of Login.
        assertTrue(activity.getCurrentFragment() instanceof VideoSelection);

        click(R.id.vs_select_recipient_me);
        type(R.id.vs_recipient_name, "Maria");
        // Enter on the name field sends the search. Its unauthorized answer must land on Login
        // with the token cleared.
        activity.findViewById(R.id.vs_recipient_name).dispatchKeyEvent(
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> activity.getCurrentFragment() instanceof Login);
        assertNull(Preferences.loadString(Preferences.USER_TOKEN));
    }

    @Test
    public void backIconAndBackKeyWalkTheHistory() {
        launch();
        click(R.id.login_register_email);
        click(R.id.login_register_link);
        assertTrue(activity.getCurrentFragment() instanceof EmailRegister);

        // The toolbar back icon and the back key each step back one screen. The final checks show
        // that back does not finish the activity or hide Login.
        click(R.id.toolbar_back_icon);
        assertTrue(activity.getCurrentFragment() instanceof LoginEmail);
        activity.onBackPressed();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof Login);
        assertTrue(activity.getCurrentFragment().isVisible());
        assertFalse(activity.isFinishing());
    }
}
