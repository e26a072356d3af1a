/*
 * Shows one idol's profile: photo, name, age from the birth date, country, HTML body text, and the
 * Ong the idol is linked to. onCreateView fills everything that comes from the Idol in the
 * arguments. onStart queues a background request for the Ong list, and onResume shows the loading
 * dialog and calls next(). onNetworkQueueFinish dismisses the dialog and fills the Ong name and
 * description from the loaded list, so both idol and ongs must be set by then.
 */
package com.eltator.app.fragments.Idol;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltator.app.R;
import com.eltator.app.fragments.BaseFragment;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Ong;
import com.eltator.app.utils.BackgroundRunnable;
import com.eltator.app.utils.DateUtils;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdolDetail extends BaseFragment {

    @Bind(R.id.idol_detail_idol_name)
    TextView idolName;
    @Bind(R.id.idol_detail_idol_label_ong)
    TextView labelOng;
    @Bind(R.id.idol_detail_ong_name)
    TextView ongName;

    @Bind(R.id.idol_detail_idol_label_age)
    TextView labelAge;
    @Bind(R.id.idol_detail_idol_age)
    TextView idolAge;

    @Bind(R.id.idol_detail_idol_label_country)
    TextView labelCountry;
    @Bind(R.id.idol_detail_idol_country)
    TextView idolCountry;

    @Bind(R.id.idol_detail_title_about_me)
    TextView titleAboutMe;
    @Bind(R.id.idol_detail_about_me)
    TextView aboutMe;

    @Bind(R.id.idol_detail_title_gallery)
    TextView titleGallery;
    @Bind(R.id.idol_detail_title_ong)
    TextView titleOng;
    @Bind(R.id.idol_detail_ong_desc)
    TextView ongDescription;

    @Bind(R.id.idol_photo_profile) RoundedImageView idolPhotoProfile;
    @Bind(R.id.linear2) View slideshowBlock;
    @Bind(R.id.idol_detail_ong_block) View blockOng;

    /**
     * Replaced by the list from listOngs and searched in onNetworkQueueFinish for the idol's Ong.
     */
    private ArrayList<Ong> ongs = new ArrayList<>();
    private Idol idol;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BfanActivity)getActivity()).showToolbar();
        View view = inflater.inflate(R.layout.fragment_idol_detail, container, false);
        ButterKnife.bind(this, view);

        // The Idol must be in the arguments under the key "idol"; the rest of this method
        // dereferences it without a null check.
        idol = getArguments().getParcelable("idol");

        // Uses photo_mobile, and falls back to home_photo only when photo_mobile is null.
        String urlImage = idol.photo_mobile == null ? idol.home_photo : idol.photo_mobile;
        ImageUtils.setImageUrl(idolPhotoProfile, urlImage);

        // A null last_name drops both the space and the surname, so first_name "A" alone gives
        // "A", while "A" and "B" give "A B".
        idolName.setText(idol.first_name + (idol.last_name == null ? "" : " " + idol.last_name));
        // If birth_date does not match SIMPLE_DATE_FORMAT_MIN, the exception is only printed and
        // the age view keeps its layout text.
        try {
            idolAge.setText(String.valueOf(DateUtils.getAge(DateUtils.SIMPLE_DATE_FORMAT_MIN.parse(idol.birth_date))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        idolCountry.setText(idol.country);
        aboutMe.setText(Html.fromHtml(idol.body));

        // Both fonts are loaded from the app assets each time the view is created; the light one
        // goes to the two long body texts and the regular one to every other label.
        Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
        Typeface tf_light = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Light.otf");

        idolName.setTypeface(tf_regular, Typeface.NORMAL);
        labelOng.setTypeface(tf_regular, Typeface.NORMAL);
        ongName.setTypeface(tf_regular, Typeface.NORMAL);
        labelAge.setTypeface(tf_regular, Typeface.NORMAL);
        idolAge.setTypeface(tf_regular, Typeface.NORMAL);
        labelCountry.setTypeface(tf_regular, Typeface.NORMAL);
        idolCountry.setTypeface(tf_regular, Typeface.NORMAL);
        titleAboutMe.setTypeface(tf_regular, Typeface.NORMAL);
        aboutMe.setTypeface(tf_light, Typeface.NORMAL);
        titleGallery.setTypeface(tf_regular, Typeface.NORMAL);
        titleOng.setTypeface(tf_regular, Typeface.NORMAL);
        ongDescription.setTypeface(tf_light, Typeface.NORMAL);

        // The gallery block is hidden here regardless of which images the idol has.
        slideshowBlock.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The Ong request runs inside a queued BackgroundRunnable. On success the returned list
        // replaces ongs and next() is called; on failure the error is shown in a Snackbar and
        // posted to the bus.
        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                persistence.listOngs(new Callback<ArrayList<Ong>>() {
                    @Override
                    public void success(ArrayList<Ong> ongArrayList, Response response) {
                        ongs.clear();
                        ongs = ongArrayList;
                        next();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network errors carry no response
                        String reason = error.getResponse() != null ? error.getResponse().getReason() : error.getMessage();
                        Snackbar.make(getView(), reason, Snackbar.LENGTH_SHORT).show();
                        bus.post(error);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getLoading().show();
        next();
    }

    @Override
    protected void onNetworkQueueFinish() {

        getLoading().dismiss();

        // With no linked Ong, the name shows "-" and the whole Ong block is hidden. Otherwise the
        // first Ong whose id equals idol.ong fills the name and description; if none matches, both
        // keep their layout text and the block stays visible.
        if (idol.ong != null) {
            for (Ong ong : ongs) {
                if (ong.id.equals(idol.ong)) {
                    ongName.setText(ong.title);
                    ongDescription.setText(Html.fromHtml(ong.body));
                    break;
                }
            }
        } else {
            ongName.setText("-");
            blockOng.setVisibility(View.GONE);
        }
    }

    private void changeFragment(Fragment currentFragment, int idStepHolder) {
        FragmentUtils.changeFragmentInto(getChildFragmentManager(), currentFragment, idStepHolder);
    }

}
