/*
 * Binds SlidePhoto's image field to the view with that id, failing with the quoted description if
 * it is absent, and clears it on unbind.
 */
package com.eltator.app.fragments.Idol;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.eltator.app.R;

public class SlidePhoto$$ViewBinder<T extends SlidePhoto> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
