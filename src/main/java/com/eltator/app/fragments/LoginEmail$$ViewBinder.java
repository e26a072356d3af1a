/*
 * Wires the login fragment's views into its fields and click handlers. bind looks up each required
 * view by id in the source, casts it into the matching field of the target, and attaches click
 * listeners to the register link and the login button. unbind clears the same eight fields so the
 * target stops holding the views. bind must run before the fields are used.
 */
package com.eltator.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class LoginEmail$$ViewBinder<T extends LoginEmail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, quoting the description string. A layout
    // missing any of these views fails during binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.login_title, "field 'loginTitle'");
    target.loginTitle = finder.castView(view, R.id.login_title, "field 'loginTitle'");
    view = finder.findRequiredView(source, R.id.login_label_email, "field 'loginLabelEmail'");
    target.loginLabelEmail = finder.castView(view, R.id.login_label_email, "field 'loginLabelEmail'");
    view = finder.findRequiredView(source, R.id.login_email, "field 'loginEmail'");
    target.loginEmail = finder.castView(view, R.id.login_email, "field 'loginEmail'");
    view = finder.findRequiredView(source, R.id.login_label_password, "field 'loginLabelPassword'");
    target.loginLabelPassword = finder.castView(view, R.id.login_label_password, "field 'loginLabelPassword'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.login_register_text, "field 'registerText'");
    target.registerText = finder.castView(view, R.id.login_register_text, "field 'registerText'");
    // This view is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.login_register_link, "field 'registerLink' and method 'toRegister'");
    target.registerLink = finder.castView(view, R.id.login_register_link, "field 'registerLink'");
    // DebouncingOnClickListener ignores a click that follows another before the first is handled,
    // so a quick double tap calls toRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.login_do, "field 'btnLoginDo' and method 'doLogin'");
    target.btnLoginDo = finder.castView(view, R.id.login_do, "field 'btnLoginDo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.loginTitle = null;
    target.loginLabelEmail = null;
    target.loginEmail = null;
    target.loginLabelPassword = null;
    target.loginPassword = null;
    target.registerText = null;
    target.registerLink = null;
    target.btnLoginDo = null;
  }
}
