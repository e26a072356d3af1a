/*
 * Connects the video selection fragment to its layout. bind finds each required view by id, casts
 * it and stores it in the matching field. On three of the views (the "me" recipient, the gift
 * recipient and the send button) it also installs click listeners that call setSelectRecipientMe,
 * setSelectRecipientGift and sendVideo on the fragment. unbind nulls every stored field. A view
 * that is missing or of the wrong type stops binding with an exception naming the quoted field and
 * method.
 */
package com.eltator.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class VideoSelection$$ViewBinder<T extends com.eltator.app.fragments.VideoSelection> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the click listeners below capture it and call back into the fragment
   * for as long as the views hold them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vs_idol_list_title, "field 'idolListTitle'");
    target.idolListTitle = finder.castView(view, R.id.vs_idol_list_title, "field 'idolListTitle'");
    view = finder.findRequiredView(source, R.id.vs_idol_list_label_category_spinner, "field 'idolListLabelCategorySpinner'");
    target.idolListLabelCategorySpinner = finder.castView(view, R.id.vs_idol_list_label_category_spinner, "field 'idolListLabelCategorySpinner'");
    view = finder.findRequiredView(source, R.id.vs_idol_list_category_spinner, "field 'categorySpinner'");
    target.categorySpinner = finder.castView(view, R.id.vs_idol_list_category_spinner, "field 'categorySpinner'");
    view = finder.findRequiredView(source, R.id.vs_select_recipient_title, "field 'selectRecipientTitle'");
    target.selectRecipientTitle = finder.castView(view, R.id.vs_select_recipient_title, "field 'selectRecipientTitle'");
    // The quoted text names both the field and the handler, so a missing view also reports the
    // lost click binding.
    view = finder.findRequiredView(source, R.id.vs_select_recipient_me, "field 'selectRecipientMe' and method 'setSelectRecipientMe'");
    target.selectRecipientMe = finder.castView(view, R.id.vs_select_recipient_me, "field 'selectRecipientMe'");
    // DebouncingOnClickListener ignores clicks on any debounced view until its posted reset runs
    // on the main thread, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setSelectRecipientMe();
      }
    });
    view = finder.findRequiredView(source, R.id.vs_select_recipient_me_underline, "field 'selectRecipientMeUnderline'");
    target.selectRecipientMeUnderline = finder.castView(view, R.id.vs_select_recipient_me_underline, "field 'selectRecipientMeUnderline'");
    view = finder.findRequiredView(source, R.id.vs_select_recipient_gift, "field 'selectRecipientGift' and method 'setSelectRecipientGift'");
    target.selectRecipientGift = finder.castView(view, R.id.vs_select_recipient_gift, "field 'selectRecipientGift'");
    // Selecting the gift recipient is debounced the same way and goes through
    // setSelectRecipientGift on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setSelectRecipientGift();
      }
    });
    view = finder.findRequiredView(source, R.id.vs_select_recipient_gift_underline, "field 'selectRecipientGiftUnderline'");
    target.selectRecipientGiftUnderline = finder.castView(view, R.id.vs_select_recipient_gift_underline, "field 'selectRecipientGiftUnderline'");
    view = finder.findRequiredView(source, R.id.vs_label_recipient_name, "field 'labelRecipientName'");
    target.labelRecipientName = finder.castView(view, R.id.vs_label_recipient_name, "field 'labelRecipientName'");
    view = finder.findRequiredView(source, R.id.vs_recipient_name, "field 'recipientName'");
    target.recipientName = finder.castView(view, R.id.vs_recipient_name, "field 'recipientName'");
    view = finder.findRequiredView(source, R.id.vs_recipient_name_check, "field 'recipientNameCheck'");
    target.recipientNameCheck = finder.castView(view, R.id.vs_recipient_name_check, "field 'recipientNameCheck'");
    view = finder.findRequiredView(source, R.id.vs_select_taxonomy_title, "field 'selectTaxonomyTitle'");
    target.selectTaxonomyTitle = finder.castView(view, R.id.vs_select_taxonomy_title, "field 'selectTaxonomyTitle'");
    view = finder.findRequiredView(source, R.id.vs_gridview_taxonomy, "field 'gridViewTaxonomy'");
    target.gridViewTaxonomy = finder.castView(view, R.id.vs_gridview_taxonomy, "field 'gridViewTaxonomy'");
    view = finder.findRequiredView(source, R.id.vs_label_language, "field 'labelLanguageText'");
    target.labelLanguageText = finder.castView(view, R.id.vs_label_language, "field 'labelLanguageText'");
    // languageBg is a plain View field, so no cast is made and only its presence is checked.
    view = finder.findRequiredView(source, R.id.vs_language_bg, "field 'languageBg'");
    target.languageBg = view;
    view = finder.findRequiredView(source, R.id.vs_language_spinner, "field 'languageSpinner'");
    target.languageSpinner = finder.castView(view, R.id.vs_language_spinner, "field 'languageSpinner'");
    view = finder.findRequiredView(source, R.id.vs_btn_send_video, "field 'btnSendVideo' and method 'sendVideo'");
    target.btnSendVideo = finder.castView(view, R.id.vs_btn_send_video, "field 'btnSendVideo'");
    // Sending is debounced too, so repeated taps in quick succession start sendVideo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendVideo();
      }
    });
  }

  /**
   * Every bound field is nulled so the fragment holds no reference to a destroyed view hierarchy;
   * using these fields before the next bind would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.idolListTitle = null;
    target.idolListLabelCategorySpinner = null;
    target.categorySpinner = null;
    target.selectRecipientTitle = null;
    target.selectRecipientMe = null;
    target.selectRecipientMeUnderline = null;
    target.selectRecipientGift = null;
    target.selectRecipientGiftUnderline = null;
    target.labelRecipientName = null;
    target.recipientName = null;
    target.recipientNameCheck = null;
    target.selectTaxonomyTitle = null;
    target.gridViewTaxonomy = null;
    target.labelLanguageText = null;
    target.languageBg = null;
    target.languageSpinner = null;
    target.btnSendVideo = null;
  }
}
