/*
 * Attaches a VideoPay fragment to its layout. Five summary views (idol, recipient, taxonomy,
 * language, price) are looked up by id and cast into the matching fields, and the pay button calls
 * pay() through a debounced listener that ignores rapid repeat taps.
 */
package com.eltator.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class VideoPay$$ViewBinder<T extends VideoPay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_pay_idol, "field 'videoPayIdol'");
    target.videoPayIdol = finder.castView(view, R.id.video_pay_idol, "field 'videoPayIdol'");
    view = finder.findRequiredView(source, R.id.video_pay_recipient, "field 'videoPayRecipient'");
    target.videoPayRecipient = finder.castView(view, R.id.video_pay_recipient, "field 'videoPayRecipient'");
    view = finder.findRequiredView(source, R.id.video_pay_taxonomy, "field 'videoPayTaxonomy'");
    target.videoPayTaxonomy = finder.castView(view, R.id.video_pay_taxonomy, "field 'videoPayTaxonomy'");
    view = finder.findRequiredView(source, R.id.video_pay_language, "field 'videoPayLanguage'");
    target.videoPayLanguage = finder.castView(view, R.id.video_pay_language, "field 'videoPayLanguage'");
    view = finder.findRequiredView(source, R.id.video_pay_price, "field 'videoPayPrice'");
    target.videoPayPrice = finder.castView(view, R.id.video_pay_price, "field 'videoPayPrice'");
    // The button is looked up as required, so a layout without it fails at bind time with the
    // method name in the message.
    view = finder.findRequiredView(source, R.id.video_pay_do, "method 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pay();
      }
    });
  }

  /**
   * Clears the five view fields only; the pay listener stays on its button.
   */
  @Override public void unbind(T target) {
    target.videoPayIdol = null;
    target.videoPayRecipient = null;
    target.videoPayTaxonomy = null;
    target.videoPayLanguage = null;
    target.videoPayPrice = null;
  }
}
