/*
 * Wires the FindRecipient screen's views to the fields of its target and routes clicks to its
 * methods. bind looks up each view by resource id in source, casts it to the field's type and
 * stores it on target. The register-name, next and three recommendation buttons also get click
 * listeners that call the matching target method. unbind sets the same fields back to null. The
 * description strings name the field and method in the error raised when a lookup or cast fails.
 */
package com.eltator.app.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class FindRecipient$$ViewBinder<T extends FindRecipient> implements ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView throws as soon as an id is absent from source.
   * A layout missing any of these ids stops binding partway, with earlier fields already set and
   * later ones still null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_recipient_title, "field 'findRecipientTitle'");
    // castView converts the found View to the declared type of findRecipientTitle. An element of
    // an incompatible class makes it throw, and the error names the field from the description
    // string.
    target.findRecipientTitle = finder.castView(view, R.id.find_recipient_title, "field 'findRecipientTitle'");
    view = finder.findRequiredView(source, R.id.find_recipient_description, "field 'findRecipientDescription'");
    target.findRecipientDescription = finder.castView(view, R.id.find_recipient_description, "field 'findRecipientDescription'");
    view = finder.findRequiredView(source, R.id.find_recipient_label_name, "field 'findRecipientLabelName'");
    target.findRecipientLabelName = finder.castView(view, R.id.find_recipient_label_name, "field 'findRecipientLabelName'");
    view = finder.findRequiredView(source, R.id.find_recipient_name, "field 'findRecipientName'");
    target.findRecipientName = finder.castView(view, R.id.find_recipient_name, "field 'findRecipientName'");
    view = finder.findRequiredView(source, R.id.find_recipient_name_info, "field 'findRecipientNameInfo'");
    target.findRecipientNameInfo = finder.castView(view, R.id.find_recipient_name_info, "field 'findRecipientNameInfo'");
    // The description names both the field and the click method because this one view serves both
    // bindings, so a lookup error points at both.
    view = finder.findRequiredView(source, R.id.find_recipient_register_name, "field 'btnRegisterName' and method 'toDialogRegisterName'");
    target.btnRegisterName = finder.castView(view, R.id.find_recipient_register_name, "field 'btnRegisterName'");
    // target is declared final so this anonymous listener can capture it, and a click calls
    // toDialogRegisterName on the bound target. DebouncingOnClickListener drops clicks that arrive
    // before it re-enables itself, so a quick double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toDialogRegisterName();
      }
    });
    view = finder.findRequiredView(source, R.id.find_recipient_next, "field 'btnNext' and method 'toVideoRecipient'");
    target.btnNext = finder.castView(view, R.id.find_recipient_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toVideoRecipient();
      }
    });
    // The recommendation group is bound as a field only; unlike the three recommendation buttons
    // after it, it gets no click listener.
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_group, "field 'btnGroupRecomendation'");
    target.btnGroupRecomendation = finder.castView(view, R.id.find_recipient_recomendation_group, "field 'btnGroupRecomendation'");
    // Each recommendation button pairs with the check icon bound right after it. The suffixes 1, 2
    // and 3 keep button, icon and select method aligned.
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_1, "field 'btnRecomendation1' and method 'selectRecipientRecomendation1'");
    target.btnRecomendation1 = finder.castView(view, R.id.find_recipient_recomendation_1, "field 'btnRecomendation1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectRecipientRecomendation1();
      }
    });
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_check_icon_1, "field 'recomendationCheckIcon1'");
    target.recomendationCheckIcon1 = finder.castView(view, R.id.find_recipient_recomendation_check_icon_1, "field 'recomendationCheckIcon1'");
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_2, "field 'btnRecomendation2' and method 'selectRecipientRecomendation2'");
    target.btnRecomendation2 = finder.castView(view, R.id.find_recipient_recomendation_2, "field 'btnRecomendation2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectRecipientRecomendation2();
      }
    });
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_check_icon_2, "field 'recomendationCheckIcon2'");
    target.recomendationCheckIcon2 = finder.castView(view, R.id.find_recipient_recomendation_check_icon_2, "field 'recomendationCheckIcon2'");
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_3, "field 'btnRecomendation3' and method 'selectRecipientRecomendation3'");
    target.btnRecomendation3 = finder.castView(view, R.id.find_recipient_recomendation_3, "field 'btnRecomendation3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectRecipientRecomendation3();
      }
    });
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_check_icon_3, "field 'recomendationCheckIcon3'");
    target.recomendationCheckIcon3 = finder.castView(view, R.id.find_recipient_recomendation_check_icon_3, "field 'recomendationCheckIcon3'");
    // The three recommendation groups are stored as plain View with no castView step, so any view
    // class in the layout is accepted for them.
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_group1, "field 'recomendationGroup1'");
    target.recomendationGroup1 = view;
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_group2, "field 'recomendationGroup2'");
    target.recomendationGroup2 = view;
    view = finder.findRequiredView(source, R.id.find_recipient_recomendation_group3, "field 'recomendationGroup3'");
    target.recomendationGroup3 = view;
    // Language and taxonomy each bind a spinner, a background view and a text view. The
    // backgrounds are kept as plain View like the groups above, and the spinners and texts are
    // cast to their field types.
    view = finder.findRequiredView(source, R.id.find_recipient_language_spinner, "field 'languageSpinner'");
    target.languageSpinner = finder.castView(view, R.id.find_recipient_language_spinner, "field 'languageSpinner'");
    view = finder.findRequiredView(source, R.id.find_recipient_language_bg, "field 'languageBg'");
    target.languageBg = view;
    view = finder.findRequiredView(source, R.id.find_recipient_language, "field 'languageText'");
    target.languageText = finder.castView(view, R.id.find_recipient_language, "field 'languageText'");
    view = finder.findRequiredView(source, R.id.find_recipient_taxonomy_spinner, "field 'taxonomySpinner'");
    target.taxonomySpinner = finder.castView(view, R.id.find_recipient_taxonomy_spinner, "field 'taxonomySpinner'");
    view = finder.findRequiredView(source, R.id.find_recipient_taxonomy_bg, "field 'taxonomyBg'");
    target.taxonomyBg = view;
    view = finder.findRequiredView(source, R.id.find_recipient_taxonomy, "field 'taxonomyText'");
    target.taxonomyText = finder.castView(view, R.id.find_recipient_taxonomy, "field 'taxonomyText'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order, so the target stops holding these
   * view references. The click listeners attached in bind are not removed and still reach target
   * through their captured variable.
   */
  @Override public void unbind(T target) {
    target.findRecipientTitle = null;
    target.findRecipientDescription = null;
    target.findRecipientLabelName = null;
    target.findRecipientName = null;
    target.findRecipientNameInfo = null;
    target.btnRegisterName = null;
    target.btnNext = null;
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
    target.languageSpinner = null;
    target.languageBg = null;
    target.languageText = null;
    target.taxonomySpinner = null;
    target.taxonomyBg = null;
    target.taxonomyText = null;
  }
}
