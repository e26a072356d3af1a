/*
 * Lets the user choose whether the video is for themself or a gift. Both buttons call toVideoPay
 * with a flag, and toVideoPay passes this screen's arguments on to a new VideoPay.
 */
package com.eltator.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.utils.FragmentUtils;

/** Asks whether the video is for the user or a gift, then goes on to VideoPay */
public class VideoRecipient extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BfanActivity) getActivity()).showToolbar();
        View view = inflater.inflate(R.layout.fragment_video_recipient, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onNetworkQueueFinish() {
    }

    @OnClick(R.id.video_recipient_me)
    public void forMe() {
        toVideoPay(false);
    }

    @OnClick(R.id.video_recipient_gift)
    public void asGift() {
        toVideoPay(true);
    }

    private void toVideoPay(boolean isGift) {
        VideoPay fragment = new VideoPay();
        // The same Bundle object is handed on, so VideoPay gets every argument this screen
        // received plus isGift. This screen's own arguments also gain the flag.
        Bundle bundle = getArguments();
        bundle.putBoolean("isGift", isGift);
        fragment.setArguments(bundle);
        ((BfanActivity) getActivity()).setCurrentFragmentWithAnimation(fragment, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
    }
}
