/*
 * Connects an EmailRegister's fields to the views of its inflated layout and wires the register
 * button. bind() looks up each view by id, fails with the quoted field or method name if the view
 * is absent, and casts it to the field's type. unbind() clears only the four fields, so the click
 * listener stays on the button.
 */
package com.eltator.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class EmailRegister$$ViewBinder<T extends EmailRegister> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_email, "field 'loginEmail'");
    target.loginEmail = finder.castView(view, R.id.login_email, "field 'loginEmail'");
    view = finder.findRequiredView(source, R.id.register_first_name, "field 'registerFirstName'");
    target.registerFirstName = finder.castView(view, R.id.register_first_name, "field 'registerFirstName'");
    view = finder.findRequiredView(source, R.id.register_last_name, "field 'registerLastName'");
    target.registerLastName = finder.castView(view, R.id.register_last_name, "field 'registerLastName'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    // The debouncing listener swallows rapid repeat taps, so a double tap doesn't submit the form
    // twice; the accepted tap calls doRegister().
    view = finder.findRequiredView(source, R.id.register_do, "method 'doRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doRegister();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginEmail = null;
    target.registerFirstName = null;
    target.registerLastName = null;
    target.loginPassword = null;
  }
}
