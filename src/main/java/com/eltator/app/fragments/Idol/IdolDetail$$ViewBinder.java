/*
 * Connects the idol detail fragment's fields to the views in its layout. bind looks up each id in
 * the source, casts the view to the field's type and assigns it, so the fragment can fill the
 * texts, the profile image and two layout blocks. unbind sets every field back to null. A missing
 * view or a view of the wrong type stops binding with an exception that names the quoted field.
 */
package com.eltator.app.fragments.Idol;

import android.view.View;

import butterknife.ButterKnife;

import com.eltator.app.R;

public class IdolDetail$$ViewBinder<T extends com.eltator.app.fragments.Idol.IdolDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in this order, so if one throws, the fields before it are already set and the ones
   * after it are not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idol_detail_idol_name, "field 'idolName'");
    target.idolName = finder.castView(view, R.id.idol_detail_idol_name, "field 'idolName'");
    view = finder.findRequiredView(source, R.id.idol_detail_idol_label_ong, "field 'labelOng'");
    target.labelOng = finder.castView(view, R.id.idol_detail_idol_label_ong, "field 'labelOng'");
    view = finder.findRequiredView(source, R.id.idol_detail_ong_name, "field 'ongName'");
    target.ongName = finder.castView(view, R.id.idol_detail_ong_name, "field 'ongName'");
    view = finder.findRequiredView(source, R.id.idol_detail_idol_label_age, "field 'labelAge'");
    target.labelAge = finder.castView(view, R.id.idol_detail_idol_label_age, "field 'labelAge'");
    view = finder.findRequiredView(source, R.id.idol_detail_idol_age, "field 'idolAge'");
    target.idolAge = finder.castView(view, R.id.idol_detail_idol_age, "field 'idolAge'");
    view = finder.findRequiredView(source, R.id.idol_detail_idol_label_country, "field 'labelCountry'");
    target.labelCountry = finder.castView(view, R.id.idol_detail_idol_label_country, "field 'labelCountry'");
    view = finder.findRequiredView(source, R.id.idol_detail_idol_country, "field 'idolCountry'");
    target.idolCountry = finder.castView(view, R.id.idol_detail_idol_country, "field 'idolCountry'");
    view = finder.findRequiredView(source, R.id.idol_detail_title_about_me, "field 'titleAboutMe'");
    target.titleAboutMe = finder.castView(view, R.id.idol_detail_title_about_me, "field 'titleAboutMe'");
    view = finder.findRequiredView(source, R.id.idol_detail_about_me, "field 'aboutMe'");
    target.aboutMe = finder.castView(view, R.id.idol_detail_about_me, "field 'aboutMe'");
    view = finder.findRequiredView(source, R.id.idol_detail_title_gallery, "field 'titleGallery'");
    target.titleGallery = finder.castView(view, R.id.idol_detail_title_gallery, "field 'titleGallery'");
    view = finder.findRequiredView(source, R.id.idol_detail_title_ong, "field 'titleOng'");
    target.titleOng = finder.castView(view, R.id.idol_detail_title_ong, "field 'titleOng'");
    view = finder.findRequiredView(source, R.id.idol_detail_ong_desc, "field 'ongDescription'");
    target.ongDescription = finder.castView(view, R.id.idol_detail_ong_desc, "field 'ongDescription'");
    // The profile view must be a RoundedImageView in the layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.idol_photo_profile, "field 'idolPhotoProfile'");
    target.idolPhotoProfile = finder.castView(view, R.id.idol_photo_profile, "field 'idolPhotoProfile'");
    // slideshowBlock and blockOng are plain View fields, so the found view is assigned without a
    // cast and only its presence is checked.
    view = finder.findRequiredView(source, R.id.linear2, "field 'slideshowBlock'");
    target.slideshowBlock = view;
    view = finder.findRequiredView(source, R.id.idol_detail_ong_block, "field 'blockOng'");
    target.blockOng = view;
  }

  /**
   * Nulling the fields lets the fragment drop its views when they are destroyed while the fragment
   * itself lives on; these fields must not be used again until bind runs on a new view.
   */
  @Override public void unbind(T target) {
    target.idolName = null;
    target.labelOng = null;
    target.ongName = null;
    target.labelAge = null;
    target.idolAge = null;
    target.labelCountry = null;
    target.idolCountry = null;
    target.titleAboutMe = null;
    target.aboutMe = null;
    target.titleGallery = null;
    target.titleOng = null;
    target.ongDescription = null;
    target.idolPhotoProfile = null;
    target.slideshowBlock = null;
    target.blockOng = null;
  }
}
