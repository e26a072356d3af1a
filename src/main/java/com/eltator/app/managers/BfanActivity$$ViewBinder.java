/*
 * Connects a BfanActivity to its layout: bind looks up each required view by id, casts it into the
 * matching field, and wires the back icon and profile views to the activity's click methods;
 * unbind clears the fields again. The description passed with each lookup names the field or
 * method in the error raised when the view is missing.
 */
package com.eltator.app.managers;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.app.R;

public class BfanActivity$$ViewBinder<T extends BfanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_fragment, "field 'mainView'");
    target.mainView = view;
    view = finder.findRequiredView(source, R.id.video, "field 'videoTexture'");
    target.videoTexture = finder.castView(view, R.id.video, "field 'videoTexture'");
    view = finder.findRequiredView(source, R.id.toolbar_back_icon, "field 'toolbarBackIcon' and method 'toolbarBackIcon'");
    target.toolbarBackIcon = finder.castView(view, R.id.toolbar_back_icon, "field 'toolbarBackIcon'");
    // The debouncing listener drops a click that comes right after another, so a double tap calls
    // toolbarBackIcon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toolbarBackIcon();
      }
    });
    // The profile view is looked up only for its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.toolbar_profile, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mainView = null;
    target.videoTexture = null;
    target.toolbarBackIcon = null;
  }
}
