/*
 * Connects the dialog's annotated view fields and click handlers to the views of an inflated
 * layout. bind looks up each id in source, casts the view to the field's declared type and stores
 * it on target. For the radio buttons and buttons that also have a handler, bind attaches a
 * debouncing click listener that calls the matching dialog method. unbind clears the fields so the
 * dialog no longer holds its views.
 */
package com.eltator.app.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class RecomendedRecipientDialog$$ViewBinder<T extends com.eltator.app.views.dialogs.RecomendedRecipientDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, with source being the inflated dialog layout; every lookup must succeed or
   * the whole bind stops with an exception.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before view is
    // reassigned to the next id.
    View view;
    // findRequiredView throws if the id is not in source, and the quoted text names the field in
    // that error. castView then throws if the view is not of the field's type, so a layout change
    // that drops or retypes a view fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_title, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_recomended_recipient_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_info, "field 'info'");
    target.info = finder.castView(view, R.id.dialog_recomended_recipient_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_group, "field 'btnGroupRecomendation'");
    target.btnGroupRecomendation = finder.castView(view, R.id.dialog_recomended_recipient_group, "field 'btnGroupRecomendation'");
    // The description names both the field and the click method, because this one view feeds the
    // field and the listener below.
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_1, "field 'btnRecomendation1' and method 'selectRecipientRecomendation1'");
    target.btnRecomendation1 = finder.castView(view, R.id.dialog_recomended_recipient_1, "field 'btnRecomendation1'");
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // step it posts after a click, so a fast double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectRecipientRecomendation1();
        }
      });
    // Check icons are bound like any other field; the dialog shows and hides them itself when an
    // option is picked.
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_check_icon_1, "field 'recomendationCheckIcon1'");
    target.recomendationCheckIcon1 = finder.castView(view, R.id.dialog_recomended_recipient_check_icon_1, "field 'recomendationCheckIcon1'");
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_2, "field 'btnRecomendation2' and method 'selectRecipientRecomendation2'");
    target.btnRecomendation2 = finder.castView(view, R.id.dialog_recomended_recipient_2, "field 'btnRecomendation2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectRecipientRecomendation2();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_check_icon_2, "field 'recomendationCheckIcon2'");
    target.recomendationCheckIcon2 = finder.castView(view, R.id.dialog_recomended_recipient_check_icon_2, "field 'recomendationCheckIcon2'");
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_3, "field 'btnRecomendation3' and method 'selectRecipientRecomendation3'");
    target.btnRecomendation3 = finder.castView(view, R.id.dialog_recomended_recipient_3, "field 'btnRecomendation3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectRecipientRecomendation3();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_check_icon_3, "field 'recomendationCheckIcon3'");
    target.recomendationCheckIcon3 = finder.castView(view, R.id.dialog_recomended_recipient_check_icon_3, "field 'recomendationCheckIcon3'");
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_group1, "field 'recomendationGroup1'");
    // The three row containers are declared as plain View, so no cast is needed and the found view
    // is stored directly.
    target.recomendationGroup1 = view;
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_group2, "field 'recomendationGroup2'");
    target.recomendationGroup2 = view;
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_group3, "field 'recomendationGroup3'");
    target.recomendationGroup3 = view;
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_cancel_button, "field 'btnCancelSelectRecipient' and method 'cancel'");
    target.btnCancelSelectRecipient = finder.castView(view, R.id.dialog_recomended_recipient_cancel_button, "field 'btnCancelSelectRecipient'");
    // Cancel and the close button below both end in methods that post the same cancel event on the
    // dialog's bus.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_ok_button, "field 'btnSelectRecipient' and method 'send'");
    target.btnSelectRecipient = finder.castView(view, R.id.dialog_recomended_recipient_ok_button, "field 'btnSelectRecipient'");
    // Clicks only reach this listener after the dialog has enabled the button, which happens only
    // once a recipient is picked, so send always has a selection.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.send();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_register_name_button, "field 'btnRegisterName' and method 'registerName'");
    target.btnRegisterName = finder.castView(view, R.id.dialog_recomended_recipient_register_name_button, "field 'btnRegisterName'");
    // This button starts the asynchronous name registration; the debounce limits a quick double
    // tap to one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.registerName();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_recomended_recipient_register_name_button_close, "field 'btnCloseRegisterName' and method 'close'");
    target.btnCloseRegisterName = finder.castView(view, R.id.dialog_recomended_recipient_register_name_button_close, "field 'btnCloseRegisterName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.close();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views and still refer
   * to target.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.info = null;
    target.btnGroupRecomendation = null;
    target.btnRecomendation1 = null;
    target.recomendationCheckIcon1 = null;
    target.btnRecomendation2 = null;
    target.recomendationCheckIcon2 = null;
    target.btnRecomendation3 = null;
    target.recomendationCheckIcon3 = null;
    target.recomendationGroup1 = null;
    target.recomendationGroup2 = null;
    target.recomendationGroup3 = null;
    target.btnCancelSelectRecipient = null;
    target.btnSelectRecipient = null;
    target.btnRegisterName = null;
    target.btnCloseRegisterName = null;
  }
}
