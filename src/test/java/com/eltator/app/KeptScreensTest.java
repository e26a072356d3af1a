/*
 * Tests screens that are opened directly with setCurrentFragmentWithAnimation, each given the
 * arguments it needs: the idol list and its category spinner, the image gallery, and FindRecipient
 * on through VideoRecipient to VideoPay. show() sets the fragment, runs pending work and waits for
 * loading, so each check sees a settled screen. Some tests stop the backend so that requests fail.
 * Failures, registered on the app's bus, then records the URL of each RetrofitError the screens
 * post.
 */
package com.eltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import com.eltator.app.fragments.FindRecipient;
import com.eltator.app.fragments.Idol.GallerySlideshow;
import com.eltator.app.fragments.Idol.IdolDetail;
import com.eltator.app.fragments.Idol.IdolList;
import com.eltator.app.fragments.Idol.SlidePhoto;
import com.eltator.app.fragments.VideoPay;
import com.eltator.app.fragments.VideoRecipient;
import com.eltator.app.models.Recipient;
import com.eltator.app.testing.AppTest;
import com.eltator.app.utils.FragmentUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RetrofitError;

/** Screens no other screen opens: each opened as BfanActivity would, with its arguments */
@RunWith(RobolectricTestRunner.class)
public class KeptScreensTest extends AppTest {

    private void show(android.support.v4.app.Fragment fragment) {
        activity.setCurrentFragmentWithAnimation(fragment, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
        idle();
        waitForLoading();
    }

    /** FindRecipient for Lionel Messi, with the arguments a screen would give it */
    private static FindRecipient findRecipient() {
        Bundle arguments = new Bundle();
        arguments.putParcelable("idol", messi());
        FindRecipient find = new FindRecipient();
        find.setArguments(arguments);
        return find;
    }

    @Test
    public void idolListFollowsItsSpinnerAndOpensTheShownIdol() {
        launchSignedIn();
        show(new IdolList());
        Spinner categories = view(R.id.idol_list_category_spinner);
        // The spinner adapter and the first idol appear only after loading, so both are awaited.
        // Three categories are expected.
        waitUntil(() -> categories.getAdapter() != null && "Lionel Messi".equals(text(R.id.idol_list_slide_name)));
        assertEquals(3, categories.getAdapter().getCount());

        // Picking entry 2 switches the slide to a different idol, and the view button opens
        // IdolDetail for that same idol.
        pickAsUser(categories, 2);
        assertEquals("Penelope Cruz", text(R.id.idol_list_slide_name));

        click(R.id.idol_list_view_idol);
        assertTrue(activity.getCurrentFragment() instanceof IdolDetail);
        assertEquals("Penelope Cruz", text(R.id.idol_detail_idol_name));
    }

    @Test
    public void idolListEndsItsLoadingWhenTheBackendIsUnreachable() {
        launchSignedIn();
        // No assertion follows. The check is that show(), which waits for loading, returns even
        // though the categories, idols and slideshow requests all fail.
        backend.stop();
        show(new IdolList());   // its categories, idols, then the slideshow's ONGs all fail
    }

    @Test
    public void galleryPagesThroughTheIdolsImages() {
        launchSignedIn();
        // The gallery built from the test idol holds three images. Item 2 is a SlidePhoto, and the
        // pager can move to it.
        show(GallerySlideshow.newInstance(messi()));
        ViewPager pager = view(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof SlidePhoto);
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, view(R.id.indicator).getVisibility());

        // Opening another screen and coming back with the back key rebuilds the gallery, which
        // must still have three pages.
        show(new IdolList());
        activity.onBackPressed();
        idle();
        assertEquals(3, ((ViewPager) view(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void findRecipientSearchesFromThreeLettersRegistersAndGoesOnToPay() {
        launchSignedIn();
        show(findRecipient());

        // Two letters start no search: idle() alone is enough for the not-found text and the
        // register button to appear.
        type(R.id.find_recipient_name, "Ma");
        idle();
        assertEquals(activity.getString(R.string.find_recipient_name_not_found), text(R.id.find_recipient_name_info));
        assertEquals(View.VISIBLE, view(R.id.find_recipient_register_name).getVisibility());

        // Three letters start a search, and the third recommendation slot becoming visible marks
        // its answer. Next stays hidden because no exact name has been picked yet.
        type(R.id.find_recipient_name, "Mar");
        waitUntil(() -> view(R.id.find_recipient_recomendation_group3).getVisibility() == View.VISIBLE);
        assertEquals("Maria", text(R.id.find_recipient_recomendation_1));
        assertEquals(View.GONE, view(R.id.find_recipient_next).getVisibility());

        // Accepting the register dialog sends the typed text "Mar" to the backend's
        // names-not-found list, and the dialog then closes.
        click(R.id.find_recipient_register_name);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("start_recipient_register_name");
        dialog.getDialog().findViewById(R.id.dialog_register_name_accept).performClick();
        waitUntil(() -> backend.namesNotFound.size() == 1);
        assertEquals("Mar", backend.namesNotFound.get(0).get("name").getAsString());
        waitUntil(() -> !dialog.isAdded());

        // The full name selects a recipient. Next appears, the occasion spinner defaults to
        // Birthday, and then the language spinner shows.
        type(R.id.find_recipient_name, "Maria");
        waitUntil(() -> view(R.id.find_recipient_next).getVisibility() == View.VISIBLE);
        waitUntil(() -> view(R.id.find_recipient_language_spinner).getVisibility() == View.VISIBLE);
        assertEquals("Birthday", ((Spinner) view(R.id.find_recipient_taxonomy_spinner)).getSelectedItem());
        assertEquals(activity.getString(R.string.language_es), ((Spinner) view(R.id.find_recipient_language_spinner)).getSelectedItem());

        type(R.id.find_recipient_name, "Ma");   // no recipient: no occasion to pick
        idle();
        assertEquals(View.GONE, view(R.id.find_recipient_taxonomy_spinner).getVisibility());
        type(R.id.find_recipient_name, "Maria");
        waitUntil(() -> view(R.id.find_recipient_language_spinner).getVisibility() == View.VISIBLE);

        // The recipient code, the occasion code "birthday" (shown as "Birthday"), the gift flag
        // and a language must all reach VideoPay's arguments through VideoRecipient.
        click(R.id.find_recipient_next);
        assertTrue(activity.getCurrentFragment() instanceof VideoRecipient);
        click(R.id.video_recipient_gift);
        assertTrue(activity.getCurrentFragment() instanceof VideoPay);
        Bundle pay = activity.getCurrentFragment().getArguments();
        assertEquals("maria", ((Recipient) pay.getParcelable("recipient")).code);
        assertEquals("birthday", pay.getString("taxonomy"));
        assertTrue(pay.getBoolean("isGift"));
        assertEquals("Lionel Messi", text(R.id.video_pay_idol));
        assertFalse(pay.getString("language").isEmpty());
    }

    @Test
    public void findRecipientShowsEachFailureWhenTheBackendIsUnreachable() {
        launchSignedIn();
        show(findRecipient());
        type(R.id.find_recipient_name, "Maria");
        waitUntil(() -> view(R.id.find_recipient_language_spinner).getVisibility() == View.VISIBLE);

        // Failures is registered before the backend stops, so each later request's posted error is
        // recorded.
        Failures failures = new Failures();
        BfanApplication.getComponent().bus().register(failures);
        backend.stop();
        ((Spinner) view(R.id.find_recipient_taxonomy_spinner)).setSelection(1);   // its languages
        waitUntil(() -> failures.of("/languages/"));
        type(R.id.find_recipient_name, "Mari");                                   // a search
        waitUntil(() -> failures.of("/recipients/"));
        show(findRecipient());                                                     // the occasions
    }

    /** The addresses of the failures the screens post on the bus */
    public static class Failures {
        /**
         * URLs of every RetrofitError posted while this object is registered, in the order they
         * arrive.
         */
        final ArrayList<String> urls = new ArrayList<>();

        @Subscribe
        public void failed(RetrofitError error) {
            urls.add(error.getUrl());
        }

        /**
         * True when any recorded URL contains the path. For example, "/languages/" matches any
         * languages request.
         */
        boolean of(String path) {
            for (String url : urls) if (url.contains(path)) return true;
            return false;
        }
    }
}
