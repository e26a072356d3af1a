/*
 * Shows one image from a URL as a page. The URL travels in the arguments under STRING_URL_EXTRA,
 * and onCreateView always reads it from there, so a fresh instance and one the system recreated
 * behave the same.
 */
package com.eltator.app.fragments.Idol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltator.app.R;
import com.eltator.app.utils.ImageUtils;

public class SlidePhoto extends Fragment {

    @Bind(R.id.image)
    ImageView image;
    public static String STRING_URL_EXTRA = "string_url_extra";
    private String url;

    public static SlidePhoto newInstance(String image_url) {
        SlidePhoto f = new SlidePhoto();
        Bundle b = new Bundle();
        f.url = image_url;
        b.putString(STRING_URL_EXTRA, image_url);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_slide_photo, container, false);
        ButterKnife.bind(this, view);
        // Overwrites the field set in newInstance; both hold the same string for an instance made
        // there.
        url = getArguments().getString(STRING_URL_EXTRA);
        ImageUtils.setImageUrl(image, url);
        return view;
    }

}
