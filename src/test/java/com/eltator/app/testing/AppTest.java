package com.eltator.app.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltator.app.R;
import com.eltator.app.fragments.VideoSelection;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Idol;
import com.eltator.backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Runs the backend stand-in for each test and drives BfanActivity as Android would */
public abstract class AppTest {
    protected BackendServer backend;
    protected BfanActivity activity;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.launch();
    }

    @After
    public void stopBackend() {
        // Let this test's Snackbars time out: the shared SnackbarManager would hold the next test's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        backend.stop();
    }

    protected BfanActivity launch() {
        // setup() creates, starts and resumes the activity, so its first screen is shown.
        activity = Robolectric.buildActivity(BfanActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Lionel Messi as the backend stand-in's seed has him */
    protected static Idol messi() {
        Idol idol = new Idol();
        idol.code = "messi";
        idol.first_name = "Lionel";
        idol.last_name = "Messi";
        // Price 4999 is shown as 49.99 €.
        idol.price = 4999;
        idol.payment_center = 2;
        idol.images = new ArrayList<>(Arrays.asList("http://localhost:8090/media/messi-1.jpg",
                "http://localhost:8090/media/messi-2.jpg", "http://localhost:8090/media/messi-3.jpg"));
        return idol;
    }

    /** Launches signed in as the seed's user: Login, LoginEmail, then VideoSelection with its data */
    protected BfanActivity launchSignedIn() {
        launch();
        loginWithEmail("fan@bfan.test", "secret123");
        waitUntil(() -> activity.getCurrentFragment() instanceof VideoSelection);
        waitForLoading();
        return activity;
    }

    /** From Login: opens LoginEmail and signs in with these credentials */
    protected void loginWithEmail(String email, String password) {
        click(R.id.login_register_email);
        type(R.id.login_email, email);
        type(R.id.login_password, password);
        click(R.id.login_do);
    }

    /** Picks a spinner item as a user's touch does (the screens tell touches from their own moves) */
    protected static void pickAsUser(Spinner spinner, int position) {
        // This touch marks the next selection as the user's.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        spinner.setSelection(position);
        idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it) */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten seconds. When they run out, the assertion fails the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so answers already posted are handled first.
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            // Network answers arrive from other threads. The sleep gives them time to post to the
            // looper.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static void idle() {
        // Runs only tasks already due. Timed work such as Snackbar timeouts needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the loading dialog to close: the screen's network queue is done */
    protected void waitForLoading() {
        waitUntil(() -> !activity.getLoading().isShowing());
    }

    protected <T extends View> T view(int id) {
        // Unchecked: a wrong T fails with ClassCastException at the caller.
        return (T) activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** @return whether a Snackbar with this text is on screen */
    protected boolean snackbarShows(int stringId) {
        return snackbarShows(activity.getString(stringId));
    }

    protected boolean snackbarShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() == android.support.design.R.id.snackbar_text) return true;
        }
        return false;
    }

    /** Lets the Snackbar on screen time out: one queued behind it is only weakly held and may be collected */
    protected void letSnackbarTimeOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) == null);
    }

    /**
     * Sets the text only. No key event is sent, so searches need a separate trigger.
     */
    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted before the next step.
        idle();
    }
}
