/*
 * Final screen of an order. It shows the address the video was sent to, taken from the
 * "recipient_email" argument, and its new-video button starts the flow over from VideoSelection.
 */
package com.eltator.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.utils.FragmentUtils;

public class VideoCongrats extends BaseFragment {

    @Bind(R.id.video_congrats_sent_to) TextView videoCongratsSentTo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_congrats, container, false);
        ButterKnife.bind(this, view);
        // The screen needs arguments that carry "recipient_email". The address fills the
        // placeholder of the video_congrats_sent_to string.
        videoCongratsSentTo.setText(getString(R.string.video_congrats_sent_to, getArguments().getString("recipient_email")));
        return view;
    }

    @Override
    protected void onNetworkQueueFinish() {
    }

    /** Starts over: a fresh history and a new VideoSelection */
    @OnClick(R.id.video_congrats_new_video)
    public void newVideo() {
        BfanActivity activity = (BfanActivity) getActivity();
        // The history is emptied before VideoSelection becomes current, so the new fragment starts
        // a history of its own instead of being stacked on this order's screens.
        activity.cleanHistory();
        activity.setCurrentFragmentWithAnimation(new VideoSelection(), FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
    }
}
