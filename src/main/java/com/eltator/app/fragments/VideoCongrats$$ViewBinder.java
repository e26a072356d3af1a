/*
 * Attaches a VideoCongrats fragment to its layout: the sent-to view goes into videoCongratsSentTo,
 * and the new-video button calls newVideo() through a debounced listener. A missing view for
 * either id fails at bind time, and unbind() clears only the field.
 */
package com.eltator.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class VideoCongrats$$ViewBinder<T extends VideoCongrats> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_congrats_sent_to, "field 'videoCongratsSentTo'");
    target.videoCongratsSentTo = finder.castView(view, R.id.video_congrats_sent_to, "field 'videoCongratsSentTo'");
    view = finder.findRequiredView(source, R.id.video_congrats_new_video, "method 'newVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.newVideo();
      }
    });
  }

  @Override public void unbind(T target) {
    target.videoCongratsSentTo = null;
  }
}
