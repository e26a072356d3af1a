/*
 * Binds IdolListSlide's photo field and makes the info view call toIdolDetail on click; unbind
 * clears the photo field.
 */
package com.eltator.app.fragments.Idol;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class IdolListSlide$$ViewBinder<T extends IdolListSlide> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idol_list_slide_photo, "field 'idolPhoto'");
    target.idolPhoto = finder.castView(view, R.id.idol_list_slide_photo, "field 'idolPhoto'");
    // The info view is only looked up to attach the listener and is not kept in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.idol_list_slide_info, "method 'toIdolDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toIdolDetail();
        }
      });
  }

  @Override public void unbind(T target) {
    target.idolPhoto = null;
  }
}
