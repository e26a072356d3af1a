/*
 * Binds the Login screen's two buttons and two text views to the target's fields. Three of them
 * get debounced click listeners that call toFacebook, toLoginEmail and toRegister, and unbind
 * clears all four fields again.
 */
package com.eltator.app.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class Login$$ViewBinder<T extends Login> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_register_facebook, "field 'btnRegisterFb' and method 'toFacebook'");
    target.btnRegisterFb = finder.castView(view, R.id.login_register_facebook, "field 'btnRegisterFb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_email, "field 'btnRegisterEmail' and method 'toLoginEmail'");
    target.btnRegisterEmail = finder.castView(view, R.id.login_register_email, "field 'btnRegisterEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toLoginEmail();
      }
    });
    // registerText is the only view here bound without a click listener.
    view = finder.findRequiredView(source, R.id.login_register_text, "field 'registerText'");
    target.registerText = finder.castView(view, R.id.login_register_text, "field 'registerText'");
    view = finder.findRequiredView(source, R.id.login_register_link, "field 'registerLink' and method 'toRegister'");
    target.registerLink = finder.castView(view, R.id.login_register_link, "field 'registerLink'");
    // Clicks on the register link reach toRegister through the same debouncing listener as the
    // buttons, so taps arriving before the listener re-enables are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRegister();
      }
    });
  }

  /**
   * Nulls the four fields set in bind; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.btnRegisterFb = null;
    target.btnRegisterEmail = null;
    target.registerText = null;
    target.registerLink = null;
  }
}
