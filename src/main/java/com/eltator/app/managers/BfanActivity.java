/*
 * Hosts the app's screen flow in one activity: it keeps a stack of fragments as navigation
 * history, shows the top one through FragmentUtils, and plays muted background videos behind it.
 * onCreate picks the first screen from stored preferences, setCurrentFragmentWithAnimation pushes
 * screens, onBackPressed pops them, and both adjust the toolbar fade. logout, reached from the
 * profile button and from a 401 error received on the bus, clears preferences and history and
 * returns to Login. The video playlist is built and started on each onResume.
 */
package com.eltator.app.managers;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.fragments.Login;
import com.eltator.app.fragments.LoginEmail;
import com.eltator.app.fragments.VideoConfiguration;
import com.eltator.app.fragments.VideoCongrats;
import com.eltator.app.fragments.VideoSelection;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.Preferences;
import com.facebook.login.LoginManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

import retrofit.RetrofitError;

public class BfanActivity extends BaseActivity {


    @Bind(R.id.video)               VideoView videoTexture;             // VideoView from XML
    @Bind(R.id.main_fragment)       View mainView;                      // Main content view
    @Bind(R.id.toolbar)             Toolbar toolbar;                    // Toolbar
    @Bind(R.id.toolbar_back_icon)   ImageView toolbarBackIcon;          // Toolbar back icon


                                    /**
                                     * Fragment being shown; set from the top of history after each
                                     * push, and after each pop that leaves history non-empty.
                                     */
                                    private Fragment currentFragment;
                                    /**
                                     * Position in videos of the clip now playing; advanced by the
                                     * completion listener.
                                     */
                                    private int videoIndex;
                                    /**
                                     * Navigation history; the top entry is the fragment on screen,
                                     * and its size picks the back animation and the toolbar fade.
                                     */
                                    private Stack<Fragment> history = new Stack<>();
                                    private Handler uiThread = new Handler(Looper.getMainLooper());
                                    private Handler backgroundThread = new Handler();
                                    private ArrayList<Uri> videos = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        /** -------------------------------------------------------------------------------------
          *     1.  Standard onCreate Method.
          ---------------------------------------------------------------------------------------- */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        // ButterKnife.bind must follow setContentView, because it looks up the bound views in the
        // inflated layout and fails if one is missing.
        ButterKnife.bind(this);
        // Removes the toolbar's default start and end content insets, so its custom views reach
        // the edges.
        toolbar.setContentInsetsAbsolute(0,0);

        /** -------------------------------------------------------------------------------------
          *     2.  Pending video goes to VideoConfiguration; if user is already Logged in
          *         redirect to VideoSelection, otherwise set 'login' by default.
          ---------------------------------------------------------------------------------------- */

        if(Preferences.loadBoolean(Preferences.USER_PENDING_VIDEO)) {
            // A pending video takes precedence over a stored token; with neither, the user starts
            // at Login.
            currentFragment = new VideoConfiguration();
            // Each branch pushes its screen as the first history entry, so history holds one
            // fragment and a back press there finishes the activity.
            setCurrentFragmentWithAnimation(currentFragment, FragmentUtils.ANIMATION_SLIDE_FROM_BOTTOM);
        } else if(Preferences.loadString(Preferences.USER_TOKEN) != null) {
            currentFragment = new VideoSelection();
            setCurrentFragmentWithAnimation(currentFragment, FragmentUtils.ANIMATION_SLIDE_FROM_BOTTOM);
        } else { currentFragment = new Login();
            setCurrentFragmentWithAnimation(currentFragment, FragmentUtils.ANIMATION_SLIDE_FROM_BOTTOM);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so playback restarts from a new random clip when the activity
        // returns to the foreground.
        setupVideo();
    }


    /** -------------------------------------------------------------------------------------
      *   Setup muted background videos, starting at a random one and
      *   playing the next one when each video ends.
      ---------------------------------------------------------------------------------------- */

    private void setupVideo() {

        // Starts at a random index from 0 to 22; the list built below holds 24 entries, indices 0
        // to 23.
        videoIndex = new Random().nextInt(23);
        String baseUri = "android.resource://" + getPackageName() + "/";
        // Entries are looked up by position, so reordering these lines changes which clip each
        // index plays.
        videos.add(Uri.parse(baseUri + "2131099648"));
        videos.add(Uri.parse(baseUri + "2131099659"));
        videos.add(Uri.parse(baseUri + "2131099665"));
        videos.add(Uri.parse(baseUri + "2131099666"));
        videos.add(Uri.parse(baseUri + "2131099667"));
        videos.add(Uri.parse(baseUri + "2131099668"));
        videos.add(Uri.parse(baseUri + "2131099669"));
        videos.add(Uri.parse(baseUri + "2131099670"));
        videos.add(Uri.parse(baseUri + "2131099671"));
        videos.add(Uri.parse(baseUri + "2131099649"));
        videos.add(Uri.parse(baseUri + "2131099650"));
        videos.add(Uri.parse(baseUri + "2131099651"));
        videos.add(Uri.parse(baseUri + "2131099652"));
        videos.add(Uri.parse(baseUri + "2131099653"));
        videos.add(Uri.parse(baseUri + "2131099654"));
        videos.add(Uri.parse(baseUri + "2131099655"));
        videos.add(Uri.parse(baseUri + "2131099656"));
        videos.add(Uri.parse(baseUri + "2131099657"));
        videos.add(Uri.parse(baseUri + "2131099658"));
        videos.add(Uri.parse(baseUri + "2131099660"));
        videos.add(Uri.parse(baseUri + "2131099661"));
        videos.add(Uri.parse(baseUri + "2131099662"));
        videos.add(Uri.parse(baseUri + "2131099663"));
        videos.add(Uri.parse(baseUri + "2131099664"));

        // Playback starts at once; muting happens when the player reports it is prepared.
        videoTexture.setVideoURI(videos.get(videoIndex));
        videoTexture.start();
        videoTexture.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Sets zero volume on both channels; this listener fires again for each clip set
                // on completion, so every clip stays muted.
                mp.setVolume(0,0);
            }
        });

        videoTexture.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Moves to the next clip and wraps after the last: index 22 goes to 23, and 23
                // goes back to 0.
                if (videoIndex < 23) videoIndex = videoIndex + 1; else videoIndex = 0;
                videoTexture.setVideoURI(videos.get(videoIndex));
                videoTexture.start();
            }
        });
    }

    public Fragment getCurrentFragment() { return currentFragment; }

    /**
     * toolbarAnimation runs after the push, so its size check counts the new entry, but before
     * currentFragment is reassigned, so its Login check sees the field's earlier value. For
     * example, pushing LoginEmail onto a history holding only Login makes the size 2 and fades the
     * toolbar in.
     */
    public void setCurrentFragmentWithAnimation(Fragment currentFragment, int animation) {
        history.push(currentFragment);
        toolbarAnimation();
        this.currentFragment = history.peek();
        FragmentUtils.changeFragmentWithAnimation(getSupportFragmentManager(), this.currentFragment, animation);
    }

    /**
     * Replaces the history with Login under LoginEmail without changing the screen; later back
     * presses pop down to LoginEmail, then to Login with the bottom-to-bottom animation, then
     * finish the activity.
     */
    public void cleanHistory() {
        history.clear();
        history.add(new Login());
        history.add(new LoginEmail());
    }


    @Override
    public void onBackPressed() {

        hideKeyboard();

        // The three video screens ignore back presses completely, from the system button and from
        // the toolbar icon alike.
        if(history.peek() instanceof VideoCongrats ||
           history.peek() instanceof VideoConfiguration ||
           history.peek() instanceof VideoSelection) return;

        if(history.isEmpty()) {
            super.onBackPressed();
        } else {
            // Pops the current screen; if nothing remains, the default back behaviour runs and
            // finishes the activity.
            history.pop();
            if(history.isEmpty()) {
                super.onBackPressed();
            } else {
                currentFragment = history.peek();
                // Returning to the bottom screen (one entry left) uses the bottom-to-bottom
                // animation; deeper screens slide in from the left.
                switch (history.size()) {
                    case 1: FragmentUtils.changeFragmentWithAnimation(getSupportFragmentManager(), currentFragment, FragmentUtils.ANIMATION_SLIDE_FROM_BOTTOM_TO_BOTTOM); break;
                    default: FragmentUtils.changeFragmentWithAnimation(getSupportFragmentManager(), currentFragment, FragmentUtils.ANIMATION_SLIDE_FROM_LEFT); break;
                }
            }
        }
        // Recomputes the toolbar fade for the new history size after the pop.
        toolbarAnimation();
    }

    private void toolbarAnimation() {
        // With exactly two screens stacked, the toolbar fades in over 300 ms after a 300 ms delay;
        // on Login it is hidden at once; every other case leaves the alpha unchanged.
        if(history.size() == 2) {
            toolbar.animate().alpha(1).setDuration(300).setStartDelay(300);
        } else if(currentFragment instanceof Login){
            toolbar.setAlpha(0);
        }
    }

    /**
     * Makes the toolbar transparent while it keeps its layout space, and turns off the pending
     * activity transition animation.
     */
    public void hideToolbar() {
        overridePendingTransition(0, 0);
        toolbar.setAlpha(0);
    }

    /**
     * Unlike hideToolbar, this removes the toolbar from the layout, so the content takes its
     * space.
     */
    public void goneToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * On VideoSelection and VideoConfiguration the back icon is made invisible but keeps its
     * space, in line with onBackPressed ignoring those screens.
     */
    public void showToolbar() {
        if (getCurrentFragment() instanceof VideoSelection ||
            getCurrentFragment() instanceof VideoConfiguration) {
            toolbarBackIcon.setVisibility(View.INVISIBLE);
        } else {
            toolbarBackIcon.setVisibility(View.VISIBLE);
        }
        toolbar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_back_icon)
    public void toolbarBackIcon() {
        onBackPressed();
    }

    @OnClick(R.id.toolbar_profile)
    public void logout() {

        /** -------------------------------------------------------------------------------------
          *   Exit from User Profile
          *   While the user is configuring a video, only a warning dialog
          *   with an OK button is shown and the screen stays.
          *   Otherwise preferences and history are cleared and Login is shown.
          ---------------------------------------------------------------------------------------- */

        if(getCurrentFragment() instanceof VideoConfiguration) {
            // During VideoConfiguration only a non-cancelable warning appears and the method
            // returns, which also skips the Facebook logout and alarm cancelling below.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false).setMessage(R.string.video_config_exit_warning)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
            return;
        } else { hideKeyboard();
                 // Clearing history before pushing Login leaves Login as the only entry, so back
                 // from it finishes the activity.
                 Preferences.clear();
                 history.clear();
                 setCurrentFragmentWithAnimation(new Login(), FragmentUtils.ANIMATION_SLIDE_FROM_BOTTOM);
        }

        // Signs out of the Facebook SDK login session.
        LoginManager.getInstance().logOut();
        Intent alarmIntent = new Intent("com.eltator.app.REFRESH");
        // Built with the same action and request code 0, so it matches the PendingIntent of any
        // alarm set with that intent, which AlarmManager.cancel then removes.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Otto delivers RetrofitError events here while the activity is registered, between onStart
     * and onStop. Only an HTTP 401 response logs out; errors with no response, such as network
     * failures, are ignored.
     */
    @Subscribe public void checkUserToken(RetrofitError error) {
        if(error.getResponse() != null && error.getResponse().getStatus() == 401) {
            logout();
        }
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus; HIDE_NOT_ALWAYS leaves the keyboard up if the user
        // opened it explicitly.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
