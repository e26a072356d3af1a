/*
 * Tests Facebook sign-in by answering the login activity that LoginManager starts. answerFacebook
 * taps the button, checks the started intent, delivers a chosen result code and intent, and lets
 * the app handle them. A successful answer must end on VideoSelection with the Facebook token,
 * user token, email, id and refresh alarm saved. A cancelled or refused answer must stay on Login.
 */
package com.eltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.eltator.app.fragments.Login;
import com.eltator.app.fragments.VideoSelection;
import com.eltator.app.testing.AppTest;
import com.eltator.app.utils.Preferences;
import com.facebook.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest extends AppTest {

    /** Taps the Facebook button and answers the Facebook login screen it opened */
    private void answerFacebook(int resultCode, Intent answer) {
        click(R.id.login_register_facebook);
        Intent loginScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Checks that the button started LoginManager.LOGIN_ACTIVITY before a result is delivered
        // to it.
        assertEquals(LoginManager.LOGIN_ACTIVITY, loginScreen.getComponent().getClassName());
        shadowOf(activity).receiveResult(loginScreen, resultCode, answer);
        // Lets the result handling run before the caller asserts.
        idle();
    }

    @Test
    public void facebookTokenSignsInThroughTheBackend() {
        launch();
        answerFacebook(Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token-1"));
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoSelection);

        assertEquals("fb-token-1", Preferences.loadString(Preferences.FACEBOOK_TOKEN));
        assertNotNull(Preferences.loadString(Preferences.USER_TOKEN));
        assertEquals("facebook-1@bfan.test", Preferences.loadString(Preferences.USER_EMAIL));
        // The Facebook account must get an id above 1, the id the email login gets in AccountTest.
        assertTrue(activity.getSharedPreferences("bfan", Context.MODE_PRIVATE).getInt(Preferences.USER_ID, 0) > 1);
        assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void cancelledFacebookLoginStaysOnLogin() {
        launch();
        answerFacebook(Activity.RESULT_CANCELED, null);
        // The cancel message is asserted at once, with no waiting for a network call.
        assertTrue(snackbarShows(R.string.error_canceled_with_facebook));
        assertTrue(activity.getCurrentFragment() instanceof Login);
    }

    @Test
    public void backendRefusingTheFacebookTokenShowsTheError() {
        launch();
        // The backend refuses this token, so error_facebook_login must show and no user token may
        // be saved.
        answerFacebook(Activity.RESULT_OK, new Intent().putExtra("access_token", ""));
        waitUntil(() -> snackbarShows(R.string.error_facebook_login));
        assertTrue(activity.getCurrentFragment() instanceof Login);
        assertNull(Preferences.loadString(Preferences.USER_TOKEN));
    }
}
