/*
 * Wires an IdolList's view fields to the views found in a layout source and attaches the click
 * handler for the view-idol button; unbind releases those references. bind must run before the
 * fields are read, which IdolList does through ButterKnife.bind in onCreateView.
 */
package com.eltator.app.fragments.Idol;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class IdolList$$ViewBinder<T extends IdolList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every layout
    // passed here must contain all four ids.
    view = finder.findRequiredView(source, R.id.idol_list_title, "field 'idolListTitle'");
    target.idolListTitle = finder.castView(view, R.id.idol_list_title, "field 'idolListTitle'");
    view = finder.findRequiredView(source, R.id.idol_list_label_category_spinner, "field 'idolListLabelCategorySpinner'");
    target.idolListLabelCategorySpinner = finder.castView(view, R.id.idol_list_label_category_spinner, "field 'idolListLabelCategorySpinner'");
    view = finder.findRequiredView(source, R.id.idol_list_view_idol, "field 'btnViewIdol' and method 'toIdolDetail'");
    target.btnViewIdol = finder.castView(view, R.id.idol_list_view_idol, "field 'btnViewIdol'");
    // The debouncing listener filters rapid repeated clicks before calling toIdolDetail.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toIdolDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.idol_list_category_spinner, "field 'categorySpinner'");
    target.categorySpinner = finder.castView(view, R.id.idol_list_category_spinner, "field 'categorySpinner'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.idolListTitle = null;
    target.idolListLabelCategorySpinner = null;
    target.btnViewIdol = null;
    target.categorySpinner = null;
  }
}
