/*
 * Shows an idol's image URLs as a horizontally paged slideshow with a dot indicator. newInstance
 * keeps the Idol both in a field and, as a Parcelable, in the arguments. onCreateView binds the
 * views, uses the field or, when it is null, the arguments copy, and hands the image list to the
 * pager adapter.
 */
package com.eltator.app.fragments.Idol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltator.app.R;
import com.eltator.app.models.Idol;
import com.eltator.app.utils.StepFragment;
import com.eltator.app.views.adapters.IdolGalleryAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class GallerySlideshow extends Fragment implements StepFragment.NoAction {

    @Bind(R.id.pager) ViewPager vpPager;
    @Bind(R.id.indicator) CirclePageIndicator mIndicator;
    private ArrayList<String> urls = new ArrayList<>();
    private Idol idol;

    public static GallerySlideshow newInstance(Idol idol) {
        GallerySlideshow fragment = new GallerySlideshow();
        Bundle args = new Bundle();
        fragment.idol = idol;
        args.putParcelable("idol_gallery", idol);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idol_gallery_slideshow, container, false);
        ButterKnife.bind(this, view);

        // A fragment recreated by the system only has its arguments
        if (idol == null) {
            idol = getArguments().getParcelable("idol_gallery");
        }
        // Clearing first keeps the list from doubling when the same instance creates its view
        // again.
        urls.clear();
        urls.addAll(idol.images);

        IdolGalleryAdapter adapterViewPager = new IdolGalleryAdapter(getActivity().getSupportFragmentManager(), urls);
        vpPager.setAdapter(adapterViewPager);
        // Padding is in pixels; with clipping off, the 220 px side padding lets the neighbouring
        // pages show at the edges, separated by a 60 px gap.
        vpPager.setPadding(220, 0, 220, 0);
        vpPager.setClipToPadding(false);
        vpPager.setPageMargin(60);
        // The indicator is attached only after the adapter is set, because it reads its page count
        // from the pager's adapter.
        mIndicator.setViewPager(vpPager);

        return view;
    }


}
