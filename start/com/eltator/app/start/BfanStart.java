package com.eltator.app.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.testing.AppTest;
import com.eltator.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (`mvn -B -ntp -Pstart test`, not part of the test suite): Robolectric hosts the app
 * as Android would, BfanApplication from the manifest and BfanActivity launched, against the
 * backend stand-in on this machine; it prints the screen that shows and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class BfanStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.launch();
        try {
            BfanActivity activity = Robolectric.buildActivity(BfanActivity.class).setup().get();
            AppTest.waitUntil(() -> !activity.getLoading().isShowing());
            System.out.println("Bfan shows: " + activity.getCurrentFragment().getClass().getSimpleName());
            print(activity.findViewById(R.id.main_fragment));
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
