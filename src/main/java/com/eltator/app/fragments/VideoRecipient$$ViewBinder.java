/*
 * Wires VideoRecipient's two choice buttons: one calls forMe() and the other asGift(), each
 * through a debounced listener. No views are kept in fields, so unbind() has nothing to clear.
 */
package com.eltator.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class VideoRecipient$$ViewBinder<T extends VideoRecipient> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both buttons are required, and a missing one fails bind() with the name of the method it
    // serves.
    view = finder.findRequiredView(source, R.id.video_recipient_me, "method 'forMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forMe();
      }
    });
    view = finder.findRequiredView(source, R.id.video_recipient_gift, "method 'asGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.asGift();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
