/*
 * Binds the register-name dialog's title, info text and two buttons from its inflated layout. It
 * routes cancel clicks to close and accept clicks to registerName through debouncing listeners.
 * bind throws if an id is missing or has the wrong type, and unbind clears all four fields.
 */
package com.eltator.app.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class RegisterNameDialog$$ViewBinder<T extends com.eltator.app.views.dialogs.RegisterNameDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_register_name_title, "field 'dialogRegisterNameTitle'");
    target.dialogRegisterNameTitle = finder.castView(view, R.id.dialog_register_name_title, "field 'dialogRegisterNameTitle'");
    view = finder.findRequiredView(source, R.id.dialog_register_name_info, "field 'dialogRegisterNameInfo'");
    target.dialogRegisterNameInfo = finder.castView(view, R.id.dialog_register_name_info, "field 'dialogRegisterNameInfo'");
    // Both buttons are TextView fields, so castView only requires the views to be TextView or a
    // subclass.
    view = finder.findRequiredView(source, R.id.dialog_register_name_cancel, "field 'btnCancel' and method 'close'");
    target.btnCancel = finder.castView(view, R.id.dialog_register_name_cancel, "field 'btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_register_name_accept, "field 'btnAccept' and method 'registerName'");
    target.btnAccept = finder.castView(view, R.id.dialog_register_name_accept, "field 'btnAccept'");
    // Debouncing keeps a second click from reaching registerName until the main thread has run the
    // listener's re-enable step.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.registerName();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.dialogRegisterNameTitle = null;
    target.dialogRegisterNameInfo = null;
    target.btnCancel = null;
    target.btnAccept = null;
  }
}
