/*
 * Binds the slideshow fragment's pager and page indicator by id; each lookup fails with an
 * exception carrying the quoted field text if the view is missing or of another type.
 */
package com.eltator.app.fragments.Idol;

import android.view.View;

import butterknife.ButterKnife;

import com.eltator.app.R;

public class GallerySlideshow$$ViewBinder<T extends com.eltator.app.fragments.Idol.GallerySlideshow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'vpPager'");
    target.vpPager = finder.castView(view, R.id.pager, "field 'vpPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * Nulling both fields lets the pager and indicator be released along with the destroyed view.
   */
  @Override public void unbind(T target) {
    target.vpPager = null;
    target.mIndicator = null;
  }
}
