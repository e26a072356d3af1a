/*
 * Exercises VideoSelection: the idol slideshow and its category spinner, the recipient search with
 * its exact, several-match and not-found outcomes, and the path from occasion and language to
 * VideoPay. Searches go through searchRecipient, and results are awaited with waitUntil because
 * the backend's answers arrive later on the main looper. Dialogs are read through
 * ShadowDialog.getLatestDialog, which keeps returning a dialog after it closes. Tests that open a
 * second dialog therefore wait for a different instance that is showing.
 */
package com.eltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import com.eltator.app.fragments.Idol.IdolDetail;
import com.eltator.app.fragments.Idol.IdolListSlide;
import com.eltator.app.fragments.VideoPay;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Recipient;
import com.eltator.app.testing.AppTest;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.Preferences;
import com.eltator.app.views.dialogs.RecomendedRecipientDialog;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoSelectionTest extends AppTest {

    private void searchRecipient(String name) {
        type(R.id.vs_recipient_name, name);
        // An Enter key-down on the field is what the screen handles as submitting the search;
        // setText alone only fills the field.
        view(R.id.vs_recipient_name).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private boolean recipientTicked() {
        // A visible check icon is how these tests tell that a recipient is chosen.
        return view(R.id.vs_recipient_name_check).getVisibility() == View.VISIBLE;
    }

    private Dialog waitForDialog() {
        // getLatestDialog is null before any dialog has opened, hence the null check ahead of
        // isShowing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks in a dialog; ButterKnife ignores a second click until the looper has run */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private GridView taxonomies() {
        return view(R.id.vs_gridview_taxonomy);
    }

    @Test
    public void idolsLoadSortedAndTheSlideshowCategoriesAndDetailFollow() {
        launchSignedIn();
        assertEquals("Lionel Messi", text(R.id.idol_list_slide_name));
        // The send button repeats the current idol's price: 4999 is shown as 49.99 with the euro
        // sign.
        assertEquals(activity.getString(R.string.vs_btn_send_video) + " 49.99 \u20AC", text(R.id.vs_btn_send_video));

        click(R.id.idol_list_idol_slideshow_next);
        assertEquals("Rafael Nadal", text(R.id.idol_list_slide_name));
        assertEquals("ONG - Unicef", text(R.id.idol_list_slide_ong));
        click(R.id.idol_list_idol_slideshow_next);
        assertEquals("Alejandro Sanz", text(R.id.idol_list_slide_name));
        assertEquals(View.GONE, view(R.id.idol_list_slide_ong).getVisibility());
        // Moving the slideshow onto a music idol also moves the category spinner, with no touch on
        // it.
        assertEquals("Music", ((com.eltator.app.models.Category) ((Spinner) view(R.id.vs_idol_list_category_spinner)).getSelectedItem()).name);
        click(R.id.idol_list_idol_slideshow_next);
        assertEquals("Shakira", text(R.id.idol_list_slide_name));   // she has no last name
        click(R.id.idol_list_idol_slideshow_previous);
        click(R.id.idol_list_idol_slideshow_previous);
        click(R.id.idol_list_idol_slideshow_previous);
        click(R.id.idol_list_idol_slideshow_previous);
        // Four steps back from the fourth slide go past the slide shown at start, so the slideshow
        // does not stop there.
        assertEquals("Penelope Cruz", text(R.id.idol_list_slide_name));

        Spinner categories = view(R.id.vs_idol_list_category_spinner);
        // pickAsUser touches the spinner before selecting, because the screen tells touched
        // selections from its own moves. Picking category 1 jumps the slideshow to that category's
        // idol, and the button's price follows.
        pickAsUser(categories, 1);
        assertEquals("Alejandro Sanz", text(R.id.idol_list_slide_name));
        assertEquals(activity.getString(R.string.vs_btn_send_video) + " 19.99 \u20AC", text(R.id.vs_btn_send_video));

        click(R.id.idol_list_idol_slideshow_previous);
        // Several slide fragments can have views at once, so the right one is found by the idol
        // code in its arguments rather than by view id.
        Fragment slideshow = activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.vs_idol_list_slideshow);
        for (Fragment fragment : slideshow.getChildFragmentManager().getFragments()) {
            if (fragment instanceof IdolListSlide && fragment.getView() != null
                    && "messi".equals(((Idol) fragment.getArguments().getParcelable("idol")).code)) {
                fragment.getView().findViewById(R.id.idol_list_slide_info).performClick();
            }
        }
        idle();
        assertTrue(activity.getCurrentFragment() instanceof IdolDetail);
        waitForLoading();
        assertEquals("Lionel Messi", text(R.id.idol_detail_idol_name));
        // The expected age is computed from today's date the same way, so the assertion stays true
        // as years pass.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1987, 6, 24), LocalDate.now()).getYears()), text(R.id.idol_detail_idol_age));
        assertEquals("Argentina", text(R.id.idol_detail_idol_country));
        // trim tolerates whitespace the detail view puts around the body text.
        assertEquals("Football player.", text(R.id.idol_detail_about_me).trim());
        assertEquals("Unicef", text(R.id.idol_detail_ong_name));
    }

    @Test
    public void aSlideRecreatedFromItsArgumentsOpensItsIdol() {
        launchSignedIn();
        Idol messi = messi();
        messi.birth_date = "1987-06-24";
        messi.body = "Football player.";
        Bundle arguments = new Bundle();
        arguments.putParcelable("idol", messi);
        // Fragment.instantiate builds the slide from its arguments only, as the framework does
        // when it recreates fragments. The info click must then work from the parcelled idol
        // alone.
        activity.setCurrentFragmentWithAnimation(Fragment.instantiate(activity, IdolListSlide.class.getName(), arguments), FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
        idle();
        click(R.id.idol_list_slide_info);
        assertTrue(activity.getCurrentFragment() instanceof IdolDetail);
        waitForLoading();
        assertEquals("Lionel Messi", text(R.id.idol_detail_idol_name));
    }

    @Test
    public void withTheBackendUnreachableTheLoadingEnds() {
        Preferences.saveString(Preferences.USER_TOKEN, "saved");
        // With the backend stopped, every request fails. The test passes only if the loading
        // dialog still closes within waitUntil's 10-second limit.
        backend.stop();
        launch();
        waitForLoading();   // categories, occasions and idols each failed on to the next
    }

    @Test
    public void oneExactNameIsTickedAndOnlyItsOccasionsAreEnabled() {
        launchSignedIn();
        click(R.id.vs_select_recipient_me);
        // The lowercase query still finds the name, because the backend compares names lowercased.
        searchRecipient("maria");
        waitUntil(this::recipientTicked);
        // The grid is enabled once the recipient's answer arrives, and then items are enabled per
        // occasion recorded for that recipient.
        waitUntil(() -> taxonomies().isEnabled());
        assertTrue(taxonomies().getAdapter().isEnabled(0));   // birthday
        assertTrue(taxonomies().getAdapter().isEnabled(1));   // greeting
        assertFalse(taxonomies().getAdapter().isEnabled(2));  // congratulations

        // A Back key delivered before the IME clears the chosen recipient, which hides the tick
        // and disables the grid again.
        view(R.id.vs_recipient_name).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(recipientTicked());
        assertFalse(taxonomies().isEnabled());
    }

    @Test
    public void severalNamesOpenTheDialogWhereOneIsPickedOrNoneIs() {
        launchSignedIn();
        click(R.id.vs_select_recipient_gift);
        // Mar is contained in several names, so a choice dialog opens instead of a tick.
        searchRecipient("Mar");
        Dialog dialog = waitForDialog();
        // Option 2 and then OK pick that name, which fills the field and ticks it. Each dialog
        // click idles in between, as the helper requires.
        click(dialog, R.id.dialog_recomended_recipient_2);
        click(dialog, R.id.dialog_recomended_recipient_ok_button);
        assertTrue(recipientTicked());
        assertEquals("Mariano", text(R.id.vs_recipient_name));

        searchRecipient("Mar");
        // The earlier dialog stays the latest until the new one opens, so the wait compares
        // instances.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        // After cancelling, no recipient is ticked, although one had been picked before this
        // search.
        click(second, R.id.dialog_recomended_recipient_cancel_button);
        assertFalse(second.isShowing());
        assertFalse(recipientTicked());
    }

    @Test
    public void anUnknownNameOffersRelatedNamesOrItsRegistration() {
        launchSignedIn();
        click(R.id.vs_select_recipient_me);
        // No name contains Marla, so the related search applies. A shared three-letter start or a
        // distance of two edits makes a name close, and the dialog's related group is shown.
        searchRecipient("Marla");
        Dialog related = waitForDialog();
        assertEquals(View.VISIBLE, related.findViewById(R.id.dialog_recomended_recipient_group3).getVisibility());
        click(related, R.id.dialog_recomended_recipient_cancel_button);

        // Xyzzy matches no name, neither exactly nor closely, so the dialog offers to register it.
        searchRecipient("Xyzzy");
        waitUntil(() -> ShadowDialog.getLatestDialog() != related && ShadowDialog.getLatestDialog().isShowing());
        Dialog none = ShadowDialog.getLatestDialog();
        click(none, R.id.dialog_recomended_recipient_register_name_button);
        // The form reaches the backend on the server's own thread, so the count is polled. The
        // form carries the typed name, the current idol's code and the signed-in user's email.
        waitUntil(() -> backend.namesNotFound.size() == 1);
        assertEquals("Xyzzy", backend.namesNotFound.get(0).get("name").getAsString());
        assertEquals("messi", backend.namesNotFound.get(0).get("idol").getAsString());
        assertEquals("fan@bfan.test", backend.namesNotFound.get(0).get("email").getAsString());
        // The info text switches to the registration message once the backend's answer arrives.
        waitUntil(() -> activity.getString(R.string.dialog_recomended_recipient_register_name).equals(
                ((android.widget.TextView) none.findViewById(R.id.dialog_recomended_recipient_info)).getText().toString()));

        // closed before the server answers the registration
        searchRecipient("Qwerty");
        waitUntil(() -> ShadowDialog.getLatestDialog() != none && ShadowDialog.getLatestDialog().isShowing());
        Dialog closed = ShadowDialog.getLatestDialog();
        click(closed, R.id.dialog_recomended_recipient_register_name_button);
        // Cancelled right after the click. The test then expects the late answer to still update
        // the closed dialog's text without failing.
        closed.cancel();
        waitUntil(() -> activity.getString(R.string.dialog_recomended_recipient_register_name).equals(
                ((android.widget.TextView) closed.findViewById(R.id.dialog_recomended_recipient_info)).getText().toString()));
        // namesNotFound keeps every form of this test in arrival order, so the second one is at
        // index 1.
        assertEquals("Qwerty", backend.namesNotFound.get(1).get("name").getAsString());
    }

    @Test
    public void aRecipientDialogRecreatedWithoutItsRecipientsCloses() {
        launchSignedIn();
        // Made with the no-argument constructor, it has no recipients. Once shown and idled, it is
        // expected to have removed itself.
        RecomendedRecipientDialog dialog = new RecomendedRecipientDialog();   // as the system recreates it
        dialog.show(activity.getFragmentManager(), "openit!");
        idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void occasionThenLanguageThenSendOpensVideoPay() {
        launchSignedIn();
        click(R.id.vs_btn_send_video);
        assertTrue(snackbarShows(R.string.error_empty_field));

        click(R.id.vs_select_recipient_me);
        searchRecipient("Maria");
        waitUntil(() -> taxonomies().isEnabled());
        // An item click on position 0, birthday, makes the screen load the languages, and send is
        // enabled once they arrive.
        taxonomies().performItemClick(taxonomies().getChildAt(0), 0, 0);
        waitUntil(() -> view(R.id.vs_btn_send_video).isEnabled());
        Spinner languages = view(R.id.vs_language_spinner);
        assertEquals(activity.getString(R.string.language_es), languages.getItemAtPosition(0));
        assertEquals(activity.getString(R.string.language_en), languages.getItemAtPosition(1));
        // Position 1 is English, so the language argument becomes en.
        languages.setSelection(1);
        idle();

        click(R.id.vs_btn_send_video);
        assertTrue(activity.getCurrentFragment() instanceof VideoPay);
        Bundle arguments = activity.getCurrentFragment().getArguments();
        assertEquals("messi", ((Idol) arguments.getParcelable("idol")).code);
        assertEquals("maria", ((Recipient) arguments.getParcelable("recipient")).code);
        assertEquals("birthday", arguments.getString("taxonomy"));
        assertEquals("en", arguments.getString("language"));
        // isGift is false because the recipient was chosen through the me button. The recipient
        // code is lowercase although Maria was typed capitalised.
        assertFalse(arguments.getBoolean("isGift"));
    }
}
