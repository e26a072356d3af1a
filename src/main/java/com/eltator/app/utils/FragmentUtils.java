/*
 * Swaps the fragment shown in a container with a committed replace transaction, always tagged
 * "fragment". A variant first applies one of four slide animation pairs, chosen by an int
 * constant. It also hands out view ids, falling back to a lock-free counter on API levels below
 * 17.
 */
package com.eltator.app.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.eltator.app.R;

import java.util.concurrent.atomic.AtomicInteger;

public class FragmentUtils {
    /**
     * These four values are the only types changeFragmentWithAnimation maps to animations; any
     * other value leaves both animation ids at 0.
     */
    public static final int ANIMATION_SLIDE_FROM_BOTTOM = 0;
    public static final int ANIMATION_SLIDE_FROM_RIGHT = 1;
    public static final int ANIMATION_SLIDE_FROM_BOTTOM_TO_BOTTOM = 2;
    public static final int ANIMATION_SLIDE_FROM_LEFT = 3;

    // Counter for generated view ids on devices without View.generateViewId()
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);


    /**
     * Replaces whatever sits in R.id.main_fragment; because every helper uses the tag "fragment",
     * looking up that tag finds the most recently added one. commit schedules the change rather
     * than applying it at once, and it throws if called after the host's state is saved.
     */
    public static void changeFragment(FragmentManager fragmentManager, Fragment nextFragment) {
        fragmentManager
                .beginTransaction()
                .replace(R.id.main_fragment, nextFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    public static void changeFragmentWithAnimation(FragmentManager fragmentManager, Fragment nextFragment, int type) {
        // 0 means no animation resource, so an unknown type gives a plain replace with no slide.
        int animationIn = 0;
        int animationOut = 0;

        switch (type){
            // For example, type 0 brings the new fragment in from the bottom and sends the old one
            // out to the left.
            case ANIMATION_SLIDE_FROM_BOTTOM:
                animationIn = R.anim.slide_in_bottom;
                animationOut = R.anim.slide_out_left;
                break;
            case ANIMATION_SLIDE_FROM_RIGHT:
                animationIn = R.anim.slide_in_right;
                animationOut = R.anim.slide_out_left;
                break;
            case ANIMATION_SLIDE_FROM_BOTTOM_TO_BOTTOM:
                animationIn = R.anim.slide_in_bottom;
                animationOut = R.anim.slide_out_bottom;
                break;
            case ANIMATION_SLIDE_FROM_LEFT:
                animationIn = R.anim.slide_in_left;
                animationOut = R.anim.slide_out_right;
                break;
        }
        // setCustomAnimations is called before replace because a transaction applies animations
        // only to operations added after them.
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(animationIn, animationOut)
                .replace(R.id.main_fragment, nextFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Same as changeFragment, but the container is chosen by the caller's view id instead of
     * R.id.main_fragment.
     */
    public static void changeFragmentInto(FragmentManager fragmentManager, Fragment nextFragment, int nextFragmentPlaceholder) {
        fragmentManager
                .beginTransaction()
                .replace(nextFragmentPlaceholder, nextFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }


    /**
     * On API 17 and above this delegates to View.generateViewId. Below 17 it reads the counter and
     * tries to store the next value; if another thread changed the counter in between,
     * compareAndSet fails and the loop retries, so two callers never get the same id. Trace:
     * counter 1 returns 1 and stores 2; counter 0x00FFFFFF returns that value and stores 1.
     */
    @TargetApi(17)
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            for (;;) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }



}
