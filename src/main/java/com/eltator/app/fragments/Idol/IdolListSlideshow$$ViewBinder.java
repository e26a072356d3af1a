/*
 * Binds IdolListSlideshow's pager and three text fields from the layout and wires the next and
 * previous arrow views to nextSlideShow and previousSlideShow. The arrows are not stored, so
 * unbind clears only the four fields.
 */
package com.eltator.app.fragments.Idol;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class IdolListSlideshow$$ViewBinder<T extends IdolListSlideshow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing, so the slideshow layout
    // must contain all six ids.
    view = finder.findRequiredView(source, R.id.pager, "field 'vpPager'");
    target.vpPager = finder.castView(view, R.id.pager, "field 'vpPager'");
    view = finder.findRequiredView(source, R.id.idol_list_slide_name, "field 'idolListSlideName'");
    target.idolListSlideName = finder.castView(view, R.id.idol_list_slide_name, "field 'idolListSlideName'");
    view = finder.findRequiredView(source, R.id.idol_list_slide_ong, "field 'idolListSlideOng'");
    target.idolListSlideOng = finder.castView(view, R.id.idol_list_slide_ong, "field 'idolListSlideOng'");
    view = finder.findRequiredView(source, R.id.video_config_description, "field 'videoConfDescription'");
    target.videoConfDescription = finder.castView(view, R.id.video_config_description, "field 'videoConfDescription'");
    view = finder.findRequiredView(source, R.id.idol_list_idol_slideshow_next, "method 'nextSlideShow'");
    // Both arrows use debounced listeners that filter rapid repeated clicks before delegating to
    // the fragment.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.nextSlideShow();
        }
      });
    view = finder.findRequiredView(source, R.id.idol_list_idol_slideshow_previous, "method 'previousSlideShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.previousSlideShow();
        }
      });
  }

  /**
   * The listeners stay attached to their views; only the fields the fragment reads are cleared.
   */
  @Override public void unbind(T target) {
    target.vpPager = null;
    target.idolListSlideName = null;
    target.idolListSlideOng = null;
    target.videoConfDescription = null;
  }
}
