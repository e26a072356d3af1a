package com.eltator.app.utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageUtils {

    /** Loads the picture at url into the view; no url leaves it empty */
    public static void setImageUrl(ImageView view, String url) {
        Picasso.with(view.getContext()).load(Validation.hasText(url) ? url : null).into(view);
    }
}
