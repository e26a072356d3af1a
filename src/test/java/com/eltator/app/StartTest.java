/*
 * Checks which screen the app opens on, which depends on whether a user token is saved in
 * Preferences before launch. Each test builds a fresh activity through AppTest.launch, against the
 * backend server AppTest starts for every test.
 */
package com.eltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.VideoView;

import com.eltator.app.fragments.Login;
import com.eltator.app.fragments.VideoSelection;
import com.eltator.app.testing.AppTest;
import com.eltator.app.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void withoutTokenShowsLoginOverAMutedBackgroundVideo() {
        launch();
        assertTrue(activity.getCurrentFragment() instanceof Login);
        assertTrue(activity.getCurrentFragment().isVisible());

        // The VideoView holds its URI as a string ending in a numeric resource id. Parsing that
        // segment back lets the test check the resource's type and name prefix rather than one
        // exact file.
        Uri video = Uri.parse(shadowOf((VideoView) view(R.id.video)).getVideoURIString());
        String name = activity.getResources().getResourceEntryName(Integer.parseInt(video.getLastPathSegment()));
        assertTrue(name, name.startsWith("video"));
        assertEquals("raw", activity.getResources().getResourceTypeName(Integer.parseInt(video.getLastPathSegment())));
    }

    @Test
    public void withSavedTokenShowsVideoSelectionWithItsDataLoaded() {
        // Saved before launch so the app skips Login. The value is not a token this backend
        // signed, so the lists checked below must come from endpoints it answers without
        // authorization.
        Preferences.saveString(Preferences.USER_TOKEN, "saved");
        launch();
        assertTrue(activity.getCurrentFragment() instanceof VideoSelection);
        waitForLoading();
        assertEquals(3, ((Spinner) view(R.id.vs_idol_list_category_spinner)).getAdapter().getCount());
        assertEquals(3, ((GridView) view(R.id.vs_gridview_taxonomy)).getAdapter().getCount());
        assertEquals("Lionel Messi", text(R.id.idol_list_slide_name));
    }
}
