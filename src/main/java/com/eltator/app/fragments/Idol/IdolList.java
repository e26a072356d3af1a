/*
 * Shows the idol browsing screen: a category spinner, a slideshow of idols and a button that opens
 * the selected idol's detail. onStart queues two background requests, first categories and then
 * idols, and sorts and stores each result. When onNetworkQueueFinish runs, it dismisses the
 * loading indicator shown in onResume and builds the spinner adapter and a new IdolListSlideshow
 * from the loaded lists. From then on, each idol the slideshow selects is stored in bundle and
 * moves the spinner to that idol's category, while a user pick in the spinner makes the slideshow
 * jump to that category.
 */
package com.eltator.app.fragments.Idol;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.fragments.BaseFragment;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Category;
import com.eltator.app.models.Idol;
import com.eltator.app.utils.BackgroundRunnable;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.GenericCallback;
import com.eltator.app.views.adapters.CategorySpinnerAdapter;

import java.util.ArrayList;
import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

//Fragment who encapsulates all elements of IdolListSlideshow Fragment
public class IdolList extends BaseFragment {

    @Bind(R.id.idol_list_title)
    TextView idolListTitle;
    @Bind(R.id.idol_list_label_category_spinner)
    TextView idolListLabelCategorySpinner;
    @Bind(R.id.idol_list_view_idol)
    Button btnViewIdol;
    @Bind(R.id.idol_list_category_spinner)
    Spinner categorySpinner;

    private CategorySpinnerAdapter categoryAdapter;
    /**
     * Replaced wholesale by the sorted server list on success; spinner positions match indexes in
     * this list, and the idol-selected callback relies on that.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<Idol> idols = new ArrayList<>();
    /**
     * True while a spinner selection is being set from code, so onItemSelected skips moving the
     * slideshow once and then resets it; any touch on the spinner also resets it.
     */
    private boolean changeCategoryState = false;

    /**
     * Arguments for IdolDetail, rebuilt on each slideshow selection; null until the first one, in
     * which case toIdolDetail falls back to the first idol.
     */
    private Bundle bundle;
    private IdolListSlideshow slideshow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BfanActivity) getActivity()).showToolbar();
        View view = inflater.inflate(R.layout.fragment_idol_list, container, false);
        ButterKnife.bind(this, view);
        Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
        idolListTitle.setTypeface(tf_regular, Typeface.NORMAL);
        idolListLabelCategorySpinner.setTypeface(tf_regular, Typeface.NORMAL);
        btnViewIdol.setTypeface(tf_regular, Typeface.NORMAL);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        //Adding an asynchronous task to obtain the list of categories
        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                // Both callbacks call next(), so a failed request still advances the queue like a
                // successful one.
                persistence.listCategories(new Callback<ArrayList<Category>>() {
                    @Override
                    public void success(ArrayList<Category> categoryArrayList, Response response) {
                        Collections.sort(categoryArrayList);
                        categories.clear();
                        categories = categoryArrayList;
                        next();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Shows the HTTP reason when a response arrived, otherwise the error
                        // message, for example for a network failure.
                        Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT).show();
                        next();
                    }
                });
            }
        });

        //Adding an asynchronous task to obtain the list of idols
        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                persistence.listIdols(new Callback<ArrayList<Idol>>() {
                    @Override
                    public void success(ArrayList<Idol> idolArrayList, Response response) {
                        // Each idol gets its category's weight before sorting so Idol's ordering
                        // can group by category; weights are only found if categories is already
                        // filled when this runs, and an unknown id gives null.
                        for (Idol idol : idolArrayList) {
                            idol.category_weight = getCategoryWeightById(idol.category);
                        }
                        Collections.sort(idolArrayList);
                        idols.clear();
                        idols = idolArrayList;
                        next();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT).show();
                        // Unlike the category failure, the idol failure is also posted on the bus.
                        bus.post(error);
                        next();
                    }
                });
            }
        });

    }

    /**
     * Method for set a category_weight for each idol, in order to sort idols list
     */
    @Nullable
    public Integer getCategoryWeightById(int categoryId) {
        // Linear scan by id where the first match wins; for example id 7 with only categories 1
        // and 2 loaded returns null.
        for (Category c : categories) {
            if (c.id == categoryId) {
                return c.weight;
            }
        }
        return null;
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
        setupSpinnerAdapter(); //Setup the categories adapter


        // A new slideshow is created on each finish and holds the current idols list; it is put in
        // the container only after its listener is set.
        slideshow = IdolListSlideshow.newInstance(idols); //Instantiate IdolListSlideshow Fragment
        slideshow.setIdolSelectedListener(new GenericCallback() {
            @Override
            public void finish(Object object) {
                Idol idol = (Idol) object;
                bundle = new Bundle();
                bundle.putParcelable("idol", idol);
                // The loop index doubles as the spinner position because the adapter shows
                // categories in list order; for example an idol in category 5 with category ids
                // [2, 5, 9] selects position 1.
                for (int i = 0; i < categories.size(); i++) {
                    if (idol.category.equals(categories.get(i).id)) {
                        changeCategoryState = true; //Keeps the spinner listener from moving the slideshow
                        categorySpinner.setSelection(i); //Selects the actual category
                    }
                }
            }
        });
        changeFragment(slideshow, R.id.idol_list_slideshow); //Replacing the idolListSlideshow in the container
    }

    /**
     * Method who set up the customized categories Adapter
     */
    private void setupSpinnerAdapter() {
        // Built from the current categories list, so it must run after the categories request has
        // finished.
        categoryAdapter = new CategorySpinnerAdapter(context, categories);
        categorySpinner.setAdapter(categoryAdapter);
        // Returning false lets the spinner handle the touch normally; the listener only marks the
        // next selection as coming from the user.
        categorySpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeCategoryState = false;
                return false;
            }
        });
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!changeCategoryState) { //Verify if the user want change category
                    //Calls a method that change idol list with the specific category
                    slideshow.toPosition(categoryAdapter.getItem(position).id);
                } else {
                    // Consumes the flag so that only the one selection caused by setSelection is
                    // ignored. If the spinner already showed that position, no selection event
                    // fires and the flag stays set until the next touch clears it.
                    changeCategoryState = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Method called when user clicked on the view idol button
     */
    @OnClick(R.id.idol_list_view_idol)
    public void toIdolDetail() {
        if (idols.isEmpty()) return; // nothing loaded to show
        IdolDetail newFragment = new IdolDetail();
        // Without a selection from the slideshow, the detail opens on the first idol in sorted
        // order; once set, bundle is reused for later clicks.
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putParcelable("idol", idols.get(0));
        }
        newFragment.setArguments(bundle);
        ((BfanActivity) getActivity()).setCurrentFragmentWithAnimation(newFragment, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
    }

    /**
     * Method who replace the idolListSlideshow fragment in defined container
     */
    private void changeFragment(Fragment currentFragment, int viewId) {
        FragmentUtils.changeFragmentInto(getChildFragmentManager(), currentFragment, viewId);
    }
}
