/*
 * Connects the views of a VideoConfiguration fragment's inflated layout to its fields and click
 * methods, and later clears those fields. bind looks up each view by id through the finder, casts
 * it to the field's type and stores it on the target. The finish button and the email icon also
 * get debouncing click listeners that call configurationFinish and doLaunchContactPicker. unbind
 * nulls the same field references but leaves the listeners on the views. bind must run before the
 * target reads any of these fields.
 */
package com.eltator.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

/**
 * Generic over T so any subclass of the fragment can be bound; it assigns the target's fields
 * directly, so those fields must be visible to this class in the same package.
 */
public class VideoConfiguration$$ViewBinder<T extends com.eltator.app.fragments.VideoConfiguration> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with the id, and the quoted text names the
   * field or method in that error; castView throws when the view is of another type. Binding stops
   * at the first such failure, so a layout missing any of these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is stored or
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.video_config_idol_image, "field 'videoConfImage'");
    target.videoConfImage = (ImageView) finder.castView(view, R.id.video_config_idol_image, "field 'videoConfImage'");
    view = finder.findRequiredView(source, R.id.video_config_title, "field 'videoConfTitle'");
    target.videoConfTitle = (TextView) finder.castView(view, R.id.video_config_title, "field 'videoConfTitle'");
    view = finder.findRequiredView(source, R.id.video_config_idol_name, "field 'videoConfIdolName'");
    target.videoConfIdolName = (TextView) finder.castView(view, R.id.video_config_idol_name, "field 'videoConfIdolName'");
    view = finder.findRequiredView(source, R.id.video_config_description, "field 'videoConfDescription'");
    target.videoConfDescription = (TextView) finder.castView(view, R.id.video_config_description, "field 'videoConfDescription'");
    view = finder.findRequiredView(source, R.id.video_config_label_recipient_name, "field 'videoConfLabelRecipientName'");
    target.videoConfLabelRecipientName = (TextView) finder.castView(view, R.id.video_config_label_recipient_name, "field 'videoConfLabelRecipientName'");
    view = finder.findRequiredView(source, R.id.video_config_recipient_name, "field 'videoConfRecipientName'");
    target.videoConfRecipientName = (EditText) finder.castView(view, R.id.video_config_recipient_name, "field 'videoConfRecipientName'");
    view = finder.findRequiredView(source, R.id.video_config_label_recipient_email, "field 'videoConfLabelRecipientEmail'");
    target.videoConfLabelRecipientEmail = (TextView) finder.castView(view, R.id.video_config_label_recipient_email, "field 'videoConfLabelRecipientEmail'");
    view = finder.findRequiredView(source, R.id.video_config_recipient_email, "field 'videoConfRecipientEmail'");
    target.videoConfRecipientEmail = (EditText) finder.castView(view, R.id.video_config_recipient_email, "field 'videoConfRecipientEmail'");
    view = finder.findRequiredView(source, R.id.video_config_label_recipient_message, "field 'videoConfLabelRecipientMessage'");
    target.videoConfLabelRecipientMessage = (TextView) finder.castView(view, R.id.video_config_label_recipient_message, "field 'videoConfLabelRecipientMessage'");
    view = finder.findRequiredView(source, R.id.video_config_recipient_message, "field 'videoConfRecipientMessage'");
    target.videoConfRecipientMessage = (EditText) finder.castView(view, R.id.video_config_recipient_message, "field 'videoConfRecipientMessage'");
    view = finder.findRequiredView(source, R.id.video_config_label_send_date, "field 'videoConfLabelSendDate'");
    target.videoConfLabelSendDate = (TextView) finder.castView(view, R.id.video_config_label_send_date, "field 'videoConfLabelSendDate'");
    view = finder.findRequiredView(source, R.id.video_config_send_time_block, "field 'videoConfSendTimeBlock'");
    // Stored without a cast because the field is declared as a plain View.
    target.videoConfSendTimeBlock = view;
    view = finder.findRequiredView(source, R.id.video_config_send_date, "field 'videoConfSendDate'");
    target.videoConfSendDate = (TextView) finder.castView(view, R.id.video_config_send_date, "field 'videoConfSendDate'");
    view = finder.findRequiredView(source, R.id.video_config_label_send_time, "field 'videoConfLabelSendTime'");
    target.videoConfLabelSendTime = (TextView) finder.castView(view, R.id.video_config_label_send_time, "field 'videoConfLabelSendTime'");
    view = finder.findRequiredView(source, R.id.video_config_send_time_spinner, "field 'videoConfSendTimeSpinner'");
    target.videoConfSendTimeSpinner = (Spinner) finder.castView(view, R.id.video_config_send_time_spinner, "field 'videoConfSendTimeSpinner'");
    view = finder.findRequiredView(source, R.id.video_config_label_recipient_country, "field 'videoConfLabelRecipientCountry'");
    target.videoConfLabelRecipientCountry = (TextView) finder.castView(view, R.id.video_config_label_recipient_country, "field 'videoConfLabelRecipientCountry'");
    view = finder.findRequiredView(source, R.id.video_config_recipient_country, "field 'videoConfRecipientCountry'");
    target.videoConfRecipientCountry = (Spinner) finder.castView(view, R.id.video_config_recipient_country, "field 'videoConfRecipientCountry'");
    // This id serves both a field and a click method, so the lookup text names both.
    view = finder.findRequiredView(source, R.id.video_config_finish, "field 'btnFinish' and method 'configurationFinish'");
    target.btnFinish = (Button) finder.castView(view, R.id.video_config_finish, "field 'btnFinish'");
    // DebouncingOnClickListener ignores clicks that arrive close behind one another, so a quick
    // double tap calls configurationFinish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.configurationFinish();
      }
    });
    // The email icon is looked up only for its click method and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.video_config_icon_recipient_email, "method 'doLaunchContactPicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLaunchContactPicker();
      }
    });
  }

  /**
   * Clears each field that bind assigned; the email icon has no field, and the views and their
   * listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.videoConfImage = null;
    target.videoConfTitle = null;
    target.videoConfIdolName = null;
    target.videoConfDescription = null;
    target.videoConfLabelRecipientName = null;
    target.videoConfRecipientName = null;
    target.videoConfLabelRecipientEmail = null;
    target.videoConfRecipientEmail = null;
    target.videoConfLabelRecipientMessage = null;
    target.videoConfRecipientMessage = null;
    target.videoConfLabelSendDate = null;
    target.videoConfSendTimeBlock = null;
    target.videoConfSendDate = null;
    target.videoConfLabelSendTime = null;
    target.videoConfSendTimeSpinner = null;
    target.videoConfLabelRecipientCountry = null;
    target.videoConfRecipientCountry = null;
    target.btnFinish = null;
  }
}
