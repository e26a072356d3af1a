package com.eltator.app.fragments.Idol;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.fragments.BaseFragment;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Ong;
import com.eltator.app.utils.BackgroundRunnable;
import com.eltator.app.utils.GenericCallback;
import com.eltator.app.utils.StepFragment;
import com.eltator.app.views.adapters.IdolListAdapter;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdolListSlideshow extends BaseFragment implements StepFragment.NoAction {

    @Bind(R.id.pager)
    ViewPager vpPager;
    @Bind(R.id.idol_list_slide_name)
    TextView idolListSlideName;
    @Bind(R.id.idol_list_slide_ong)
    TextView idolListSlideOng;
    @Bind(R.id.video_config_description)
    TextView videoConfDescription;
    private ArrayList<Idol> idols = new ArrayList<>();
    private ArrayList<Ong> ongs = new ArrayList<>();
    private Idol initialIdol;
    private GenericCallback callback;

    /**
     * Method who instantiate the IdolListSlideshow Fragment
     */
    public static IdolListSlideshow newInstance(ArrayList<Idol> idols) {
        // Keeps the caller's list as it is. Nothing goes into the arguments, so only this field
        // carries the idols.
        IdolListSlideshow f = new IdolListSlideshow();
        f.idols = idols;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idol_list_idol_slideshow, container, false);
        ButterKnife.bind(this, view);
        // The adapter and the page listener both index into this same idols list.
        vpPager.setAdapter(new IdolListAdapter(getChildFragmentManager(), idols)); //Assigning the ViewPager adapter
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //Useless method, but necessary
            }

            @Override
            public void onPageSelected(int position) {
                // callback must be set before the first page selection; IdolList sets it right
                // after newInstance.
                Idol idolSelected = idols.get(position);
                callback.finish(idolSelected);
                idolListSlideName.setText(idolSelected.first_name + (idolSelected.last_name == null ? "" : " " + idolSelected.last_name)); //Real time update name of the idol in the slide
                // A null, empty or blank last name is left out. For example, first_name " Ana "
                // gives "Ana" followed by the description string.
                if (idolSelected.last_name == null || idolSelected.last_name.isEmpty() || idolSelected.last_name.trim().length() == 0) {
                    videoConfDescription.setText(idolSelected.first_name.trim() + " " + getResources().getString(R.string.vs_video_config_description));
                } else {
                    videoConfDescription.setText(idolSelected.first_name.trim() + " " + idolSelected.last_name + " " + getResources().getString(R.string.vs_video_config_description));
                }
                if (idolSelected.ong != null) {
                    // Stays hidden when ongs has not been filled yet or holds no ONG with that id.
                    idolListSlideOng.setVisibility(View.GONE); // until the ONG is found
                    for (Ong ong : ongs) {
                        if (ong.id.equals(idolSelected.ong)) {
                            idolListSlideOng.setText("ONG - " + ong.title);
                            idolListSlideOng.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    idolListSlideOng.setText("-");
                    idolListSlideOng.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //Useless method, but necessary
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        //Adding an asynchronous task to obtain the list of ongs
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
                        Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT).show();
                        bus.post(error);
                        next();
                    }
                });
            }
        });
    }

    @Override
    protected void onNetworkQueueFinish() {
        getLoading().dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLoading().show();
        next(); //Verify if netWork Queue is finished and executes some method
        goToInitialIdol(); //Method who go to initial idol selected
    }

    /**
     * Method who receive the initial idol to show in slideshow
     */
    public void setInitialIdol(Idol initialIdol) {
        this.initialIdol = initialIdol;
    }

    /**
     * Method who call inside onResume Method and set the current Slide
     */
    private void goToInitialIdol() {
        if (initialIdol != null) {
            // indexOf gives -1 when the idol is not in the list, and ViewPager then clamps to the
            // first page.
            vpPager.setCurrentItem(idols.indexOf(initialIdol)); //Sets the initial idol selected
        } else {
            // ViewPager calls onPageSelected only when the item changes, so stepping to 1 and back
            // to 0 makes the first page fill the labels and call the callback. With a single idol
            // both calls land on 0 and no selection fires.
            vpPager.setCurrentItem(1);
            vpPager.setCurrentItem(0); //IMPORTANT: Dont touch this code
        }
    }

    /**
     * Method called when user clicked on arrow button next
     */
    private void toNext() {
        // Wraps past the end. For example, with 5 idols the page after 4 is 0.
        int next = vpPager.getCurrentItem() + 1 > idols.size() - 1 ? 0 : vpPager.getCurrentItem() + 1;
        vpPager.setCurrentItem(next, true); //Change current slide to the next slide
    }

    /**
     * Method called when user clicked on arrow button previous
     */
    private void toPrevious() {
        // Wraps before the start. For example, with 5 idols the page before 0 is 4.
        int previous = vpPager.getCurrentItem() - 1 < 0 ? idols.size() - 1 : vpPager.getCurrentItem() - 1;
        vpPager.setCurrentItem(previous, true); //Change current slide to the previous slide
    }

    /**
     * Method called when category is changed
     */
    public void toPosition(int categoryId) {
        // Goes to the first idol in list order with that category. If none has it, the pager stays
        // where it is.
        for (Idol idol : idols) {
            if (idol.category == categoryId) {
                vpPager.setCurrentItem(idols.indexOf(idol), true); //Change current slide to the first slide of the new category
                break;
            }
        }
    }

    /**
     * Receive an interface with the callback
     */
    public void setIdolSelectedListener(GenericCallback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.idol_list_idol_slideshow_next)
    public void nextSlideShow() {
        toNext();
    }

    @OnClick(R.id.idol_list_idol_slideshow_previous)
    public void previousSlideShow() {
        toPrevious();
    }
}
