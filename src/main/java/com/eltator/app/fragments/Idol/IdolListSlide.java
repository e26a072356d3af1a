/*
 * Shows one idol's photo as a page and opens that idol's IdolDetail when its info area is tapped.
 * newInstance keeps the idol both in a field and in the arguments, so onCreateView can restore it
 * from the arguments after the system recreates the fragment.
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
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Idol;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.ImageUtils;

public class IdolListSlide extends Fragment {
    @Bind(R.id.idol_list_slide_photo)
    ImageView idolPhoto;
    private Idol idol;
    /**
     * Built on the first tap and reused for later taps on this page.
     */
    private Bundle bundle;

    /**
     * The field serves a freshly made instance; the parcelable argument is what survives
     * recreation.
     */
    public static IdolListSlide newInstance(Idol idol) {
        IdolListSlide f = new IdolListSlide();
        Bundle b = new Bundle();
        f.idol = idol;
        b.putParcelable("idol", idol);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.componet_idol_list_slide, container, false);
        ButterKnife.bind(this, view);
        // A fragment recreated by the system only has its arguments
        if (idol == null) {
            idol = getArguments().getParcelable("idol");
        }
        // Prefers the mobile photo and uses home_photo only when photo_mobile is null.
        ImageUtils.setImageUrl(idolPhoto, idol.photo_mobile == null ? idol.home_photo : idol.photo_mobile);
        return view;
    }

    @OnClick(R.id.idol_list_slide_info)
    public void toIdolDetail() {
        IdolDetail newFragment = new IdolDetail();
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putParcelable("idol", idol);
        }
        newFragment.setArguments(bundle);
        ((BfanActivity) getActivity()).setCurrentFragmentWithAnimation(newFragment, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
    }
}
