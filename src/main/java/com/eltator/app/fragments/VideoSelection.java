/*
 * Drives a step-by-step form for ordering a video: the user picks an idol, says whether the video
 * is for themselves or a gift, names a recipient, picks a taxonomy tile and a language, then
 * passes the choices to VideoPay. onStart queues loads of categories, taxonomies and idols when
 * those lists are empty, adding categories before idols, whose sort uses weights looked up in the
 * categories list. Each step unlocks the next: a found recipient enables the taxonomy grid, a
 * clicked tile loads the language spinner, and only a successful language load enables the send
 * button. Every reset helper disables that button and clears its own step. The selection fields
 * outlive the view, so setupVideoSelection replays them when the view is rebuilt, and the resetAll
 * and changeCategoryState flags keep programmatic selections from wiping that state or moving the
 * slideshow.
 */
package com.eltator.app.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.BfanApplication;
import com.eltator.app.R;
import com.eltator.app.events.CancelDialogRecomendedRecipientEvent;
import com.eltator.app.events.HideKeyBoardExtendedEditText;
import com.eltator.app.events.SelectDialogRecomendedRecipientEvent;
import com.eltator.app.fragments.Idol.IdolListSlideshow;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Category;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Recipient;
import com.eltator.app.models.Taxonomy;
import com.eltator.app.utils.BackgroundRunnable;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.GenericCallback;
import com.eltator.app.views.adapters.CategorySpinnerAdapter;
import com.eltator.app.views.adapters.GenericSpinnerAdapter;
import com.eltator.app.views.adapters.TaxonomyGridAdapter;
import com.eltator.app.views.dialogs.RecomendedRecipientDialog;
import com.eltator.app.views.widget.ExpandableHeightGridView;
import com.eltator.app.views.widget.ExtendedEditText;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoSelection extends BaseFragment {
    /**
     * Half opacity marks the taxonomy grid and language spinner as locked; alphaEnabled restores
     * full opacity once they can be used.
     */
    private final float alphaDisabled = 0.5f;
    private final float alphaEnabled = 1f;
    /**
     * When true, choosing an idol clears every later step. setupVideoSelection sets it false for
     * one restore pass, and the idol callback sets it back to true when it finishes.
     */
    private boolean resetAll = true;
    private ArrayList<Category> categories = new ArrayList<Category>();
    private ArrayList<Idol> idols = new ArrayList<Idol>();
    /**
     * True while the category spinner is being moved by code to follow the chosen idol. Its item
     * listener then skips scrolling the slideshow. Only a touch on the spinner clears it.
     */
    private boolean changeCategoryState = false;
    private ArrayList<Recipient> possibleRecipients = new ArrayList<>();
    private ArrayList<Taxonomy> taxonomies = new ArrayList<>();
    private GenericSpinnerAdapter languageAdapter;
    /**
     * Position of the taxonomy tile that last showed the selected marker; -1 means no tile has
     * been clicked yet.
     */
    private int previousTaxonomySelectedPosition = -1;
    private IdolListSlideshow idolListSlideshow;
    private CategorySpinnerAdapter categoryAdapter;
    private TaxonomyGridAdapter gridViewAdapter;

    /**
     * Held as the display form only until a reply arrives; the language spinner's logic stores the
     * code "en" or "es" here.
     */
    private String selectedLanguage;
    private Idol selectedIdol;
    private Recipient selectedRecipient;
    private Taxonomy selectedTaxonomy;
    /**
     * Null until the user taps "me" or "gift"; sendVideo refuses to continue while it is null.
     */
    private Boolean isGift;
    private Integer selectedTaxonomyPosition;
    private View selectedTaxonomyView;

    @Bind(R.id.vs_idol_list_title)
    TextView idolListTitle;

    @Bind(R.id.vs_idol_list_category_spinner)
    Spinner categorySpinner;

    @Bind(R.id.vs_idol_list_label_category_spinner)
    TextView idolListLabelCategorySpinner;

    @Bind(R.id.vs_select_recipient_title)
    TextView selectRecipientTitle;

    @Bind(R.id.vs_select_recipient_me)
    TextView selectRecipientMe;

    @Bind(R.id.vs_select_recipient_me_underline)
    TextView selectRecipientMeUnderline;

    @Bind(R.id.vs_select_recipient_gift)
    TextView selectRecipientGift;

    @Bind(R.id.vs_select_recipient_gift_underline)
    TextView selectRecipientGiftUnderline;

    @Bind(R.id.vs_label_recipient_name)
    TextView labelRecipientName;

    @Bind(R.id.vs_recipient_name)
    ExtendedEditText recipientName;

    @Bind(R.id.vs_recipient_name_check)
    ImageView recipientNameCheck;

    @Bind(R.id.vs_select_taxonomy_title)
    TextView selectTaxonomyTitle;

    @Bind(R.id.vs_gridview_taxonomy)
    ExpandableHeightGridView gridViewTaxonomy;

    @Bind(R.id.vs_label_language)
    TextView labelLanguageText;

    @Bind(R.id.vs_language_spinner)
    Spinner languageSpinner;

    @Bind(R.id.vs_language_bg)
    View languageBg;

    @Bind(R.id.vs_btn_send_video)
    Button btnSendVideo;

    private Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BfanActivity) getActivity()).showToolbar();
        View view = inflater.inflate(R.layout.fragment_video_selection, container, false);
        ButterKnife.bind(this, view);

        // The typeface is loaded from the app's assets each time the view is created and applied
        // to every text widget of the form.
        Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
        idolListTitle.setTypeface(tf_regular, Typeface.NORMAL);
        idolListLabelCategorySpinner.setTypeface(tf_regular, Typeface.NORMAL);
        selectRecipientTitle.setTypeface(tf_regular, Typeface.NORMAL);
        selectRecipientMe.setTypeface(tf_regular, Typeface.NORMAL);
        selectRecipientGift.setTypeface(tf_regular, Typeface.NORMAL);
        labelRecipientName.setTypeface(tf_regular, Typeface.NORMAL);
        recipientName.setTypeface(tf_regular, Typeface.NORMAL);
        selectTaxonomyTitle.setTypeface(tf_regular, Typeface.NORMAL);
        labelLanguageText.setTypeface(tf_regular, Typeface.NORMAL);
        btnSendVideo.setTypeface(tf_regular, Typeface.NORMAL);
        // The send button starts disabled and is enabled only by a successful language load in
        // setupSpinnerLanguages.
        btnSendVideo.setEnabled(false);
        recipientName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyevent) {
                boolean enter = false;
                // Only the key-down half of Enter starts a search, so a single press does not
                // trigger two lookups. Any other key returns false and is left to the default
                // handling.
                if (KeyEvent.ACTION_DOWN == keyevent.getAction() && KeyEvent.KEYCODE_ENTER == keyCode) {
                    ((BfanActivity) getActivity()).hideKeyboard();
                    resetSelectedRecipient();
                    resetTaxonomyGrid();
                    resetSpinnerLanguages();
                    // The trimmed text is written back first, so both the field and the search use
                    // the same value, e.g. "  Ana " becomes "Ana".
                    recipientName.setText(recipientName.getText().toString().trim());
                    searchForRecipient(recipientName.getText().toString());
                    enter = true;
                }

                return enter;
            }
        });

        // Runs after binding, because it writes to the bound views to restore earlier choices.
        setupVideoSelection();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each list is fetched only while it is empty, so going back to this fragment reuses data
        // that is already loaded.
        if (categories.size() == 0) {
            queue.add(new BackgroundRunnable() {
                @Override
                public void run() {
                    super.run();
                    persistence.listCategories(new Callback<ArrayList<Category>>() {
                        @Override
                        public void success(ArrayList<Category> categoryArrayList, Response response) {
                            // Categories are ordered by their own Comparable rule before they
                            // replace the list. The spinner adapter and the weight lookup both
                            // read this list.
                            Collections.sort(categoryArrayList);
                            categories.clear();
                            categories = categoryArrayList;
                            next();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // The Snackbar shows the HTTP reason phrase when a response exists;
                            // otherwise it shows the exception message. The same pattern is used
                            // in every failure callback here.
                            Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT)
                                    .show();
                            next();
                        }
                    });
                }
            });
        }

        if (taxonomies.size() == 0) {
            queue.add(new BackgroundRunnable() {
                @Override
                public void run() {
                    super.run();
                    persistence.listTaxonomies(new Callback<ArrayList<Taxonomy>>() {
                        @Override
                        public void success(ArrayList<Taxonomy> taxonomiesArrayList, Response response) {
                            taxonomies.clear();
                            taxonomies = taxonomiesArrayList;
                            // The grid and language spinner are rebuilt locked, since no recipient
                            // or taxonomy can be chosen yet.
                            resetTaxonomyGrid();
                            resetSpinnerLanguages();
                            next();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT)
                                    .show();
                            next();
                        }
                    });
                }
            });
        }

        if (idols.size() == 0) {
            queue.add(new BackgroundRunnable() {
                @Override
                public void run() {
                    super.run();
                    persistence.listIdols(new Callback<ArrayList<Idol>>() {
                        @Override
                        public void success(ArrayList<Idol> idolArrayList, Response response) {
                            // Each idol gets the weight of its category before sorting. An idol
                            // whose category is not in the list, for example because the
                            // categories load failed, gets null.
                            for (Idol idol : idolArrayList) {
                                idol.category_weight = getCategoryWeightById(idol.category);
                            }

                            // The slideshow is created only after the idols are sorted, so it
                            // shows them in that order.
                            Collections.sort(idolArrayList);
                            idols.clear();
                            idols = idolArrayList;
                            setupIdolListSlideshow();
                            next();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT)
                                    .show();
                            // This failure, unlike the category and taxonomy ones, also posts the
                            // error on the bus.
                            bus.post(error);
                            next();
                        }
                    });
                }
            });
        }
    }

    /**
     * Does a linear scan of the loaded categories and returns the weight of the first one whose id
     * matches. It returns null when there is no match or the list is empty.
     */
    @Nullable
    public Integer getCategoryWeightById(int categoryId){

        for (Category category : categories) {
            if (category.id == categoryId) {
                return category.weight;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading indicator shown here is dismissed in onNetworkQueueFinish.
        getLoading().show();
        next();
    }

    @Override
    protected void onNetworkQueueFinish() {
        getLoading().dismiss();
    }

    /**
     * Builds a new slideshow over the current idol list and puts it into the slideshow container
     * through the child fragment manager. It is called after idols load and again when restoring a
     * previously chosen idol.
     */
    private void setupIdolListSlideshow() {
        idolListSlideshow = IdolListSlideshow.newInstance(idols);
        idolListSlideshow.setIdolSelectedListener(new GenericCallback() {
            @Override
            public void finish(Object object) {
                // A new idol invalidates the gift choice, recipient, taxonomy and language. This
                // is skipped during a restore so the restored values survive.
                if (resetAll) {
                    resetIsGift();
                    resetRecipientNameEditText();
                    resetSelectedRecipient();
                    resetTaxonomyGrid();
                    resetSpinnerLanguages();
                }
                setupCategorySpinnerAdapter();
                // The price label reads selectedIdol, so it must be assigned before
                // setupVideoPrice runs.
                selectedIdol = (Idol) object;
                setupVideoPrice();
                // Moves the category spinner to the idol's category. The flag is raised first so
                // the resulting selection event does not scroll the slideshow back.
                for (int i = 0; i < categories.size(); i++) {
                    if (selectedIdol.category.equals(categories.get(i).id)) {
                        changeCategoryState = true;
                        categorySpinner.setSelection(i);
                    }
                }
                // Restores the normal behaviour after a restore pass, so later idol picks reset
                // the form again.
                resetAll = true;
            }
        });
        changeFragment(idolListSlideshow, R.id.vs_idol_list_slideshow);
    }

    /**
     * Replays stored selections onto a freshly created view: the idol, the me/gift underline, the
     * recipient name with its check mark and the unlocked grid, and finally the taxonomy click.
     * When a field is null, its part is skipped.
     */
    private void setupVideoSelection() {
        if (selectedIdol != null) {
            // Clearing resetAll first stops the idol-selected callback from clearing the recipient
            // and taxonomy that are restored below.
            resetAll = false;
            setupIdolListSlideshow();
            idolListSlideshow.setInitialIdol(selectedIdol);
        }

        // In both branches the name field is enabled; they differ only in which underline is
        // visible.
        if (isGift != null) {
            if (!isGift) {
                selectRecipientGiftUnderline.setVisibility(View.INVISIBLE);
                selectRecipientMeUnderline.setVisibility(View.VISIBLE);
                recipientName.setEnabled(true);
            } else if (isGift) {
                selectRecipientGiftUnderline.setVisibility(View.VISIBLE);
                selectRecipientMeUnderline.setVisibility(View.INVISIBLE);
                recipientName.setEnabled(true);
            }
        }

        if (selectedRecipient != null) {
            recipientName.setText(selectedRecipient.name);
            recipientNameCheck.setVisibility(View.VISIBLE);
            resetTaxonomyGrid();
            setupTaxonomyGrid();
        }

        if (selectedTaxonomy != null && selectedTaxonomyPosition != null) {
            gridViewTaxonomy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                    onGridViewTaxonomyItemClick(v, position);
                }
            });
            // Replays a click on the stored tile view, re-running the same listener a user tap
            // would trigger.
            selectedTaxonomyView.performClick();
        }
    }

    /**
     * Records the clicked tile as the selected taxonomy, then reloads the languages offered for
     * it. It moves the selected marker from the previously clicked tile to this one. Example:
     * clicking tile 3 after tile 1 hides tile 1's marker and shows tile 3's.
     */
    private void onGridViewTaxonomyItemClick(View v, int position) {
        selectedTaxonomyView = v;
        selectedTaxonomyPosition = position;
        selectedTaxonomy = taxonomies.get(position);
        resetSpinnerLanguages();
        setupSpinnerLanguages();
        // getChildAt returns null for -1, so the cast is harmless on the first click; the view is
        // used only after the -1 check.
        FrameLayout previousSelectedView =
                (FrameLayout) gridViewTaxonomy
                        .getChildAt(previousTaxonomySelectedPosition);
        if (previousTaxonomySelectedPosition != -1) {
            previousSelectedView.setSelected(false);
            ((ImageView) previousSelectedView.findViewById(R.id.grid_item_on_select))
                    .setVisibility(View.GONE);
        }
        previousTaxonomySelectedPosition = position;
        ImageView itemSelect = (ImageView) v.findViewById(R.id.grid_item_on_select);
        itemSelect.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a fresh category adapter each time an idol is chosen and wires the listeners that
     * link the spinner to the slideshow.
     */
    private void setupCategorySpinnerAdapter() {
        categoryAdapter = new CategorySpinnerAdapter(context, categories);
        categorySpinner.setAdapter(categoryAdapter);
        // A touch marks the next selection as coming from the user. The touch is not consumed, so
        // the spinner still opens normally.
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
                // Only a user-made selection scrolls the slideshow to the first idol of the chosen
                // category, and then only outside a restore pass.
                if (!changeCategoryState) {
                    if (resetAll) {
                        idolListSlideshow.toPosition(categoryAdapter.getItem(position).id);
                    } else {
                        changeCategoryState = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void changeFragment(final Fragment currentFragment, final int viewId) {
        FragmentUtils.changeFragmentInto(getChildFragmentManager(), currentFragment, viewId);
    }

    /**
     * Treats the last two digits of the price as decimals and adds a euro sign. Example: 1299
     * gives "12.99 €" and 500 gives "5.00 €", appended to the send-button text.
     */
    private void setupVideoPrice() {
        String price = String.valueOf(selectedIdol.price);
        String floatPart = price.substring(price.length() - 2, price.length());
        String integerPart = price.substring(0, price.length() - 2);
        price = integerPart + "." + floatPart + " " + "\u20AC";
        btnSendVideo.setText(
                getResources().getString(R.string.vs_btn_send_video) + " " + price);
    }

    /**
     * Returns the me/gift choice to unset: both underlines are hidden, and the name field is
     * locked until one is chosen.
     */
    private void resetIsGift() {
        btnSendVideo.setEnabled(false);
        isGift = null;
        selectRecipientGiftUnderline.setVisibility(View.INVISIBLE);
        selectRecipientMeUnderline.setVisibility(View.INVISIBLE);
        recipientName.setEnabled(false);
    }

    /**
     * Clears and locks the name field and hides its check mark; the callers that need the field
     * usable enable it again afterwards.
     */
    private void resetRecipientNameEditText() {
        btnSendVideo.setEnabled(false);
        recipientName.setText("");
        recipientName.setEnabled(false);
        recipientNameCheck.setVisibility(View.GONE);
    }

    /**
     * Only forgets the recipient and its check mark. The grid and languages are cleared by the
     * separate reset helpers the callers invoke.
     */
    private void resetSelectedRecipient() {
        selectedRecipient = null;
        recipientNameCheck.setVisibility(View.GONE);
    }

    /**
     * Searches recipients by the typed name for the current idol. No match falls through to a
     * similar-name search. One match is taken as the recipient. Several matches are narrowed by a
     * case-insensitive exact name match, and only if that fails does the chooser dialog open.
     */
    private void searchForRecipient(final String recipientName) {
        HashMap<String, String> query = new HashMap<>();
        query.put("name", recipientName);
        query.put("idol", selectedIdol.code);

        persistence.listRecipients(query, new Callback<ArrayList<Recipient>>() {
            @Override
            public void success(ArrayList<Recipient> recipientArrayList, Response response) {
                resetSelectedRecipient();
                // An empty result opens the recommendation dialog with related names instead of
                // selecting anyone.
                if (recipientArrayList.size() == 0) {
                    searchForSimilarRecipient(recipientName);
                } else if (recipientArrayList.size() == 1) {
                    selectedRecipient = recipientArrayList.get(0);
                    recipientNameCheck.setVisibility(View.VISIBLE);
                    setupTaxonomyGrid();
                } else {
                    // Example: for "ana", the results "Anabel" and "ANA" select "ANA", since
                    // equality is tested after lower-casing both names.
                    for (Recipient recipient : recipientArrayList) {
                        if (recipient.name.toLowerCase().equals(recipientName.toLowerCase())) {
                            selectedRecipient = recipient;
                            recipientNameCheck.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    // The dialog reports its outcome through the bus, handled by the two event
                    // methods at the end of this class.
                    if (selectedRecipient == null) {
                        RecomendedRecipientDialog dialog = new RecomendedRecipientDialog();
                        dialog.setBus(bus);
                        dialog.setRecipientList(recipientArrayList);
                        dialog.show(getActivity().getFragmentManager(), "openit!");
                    } else {
                        setupTaxonomyGrid();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT)
                        .show();
                bus.post(error);
            }
        });
    }

    /**
     * Asks for recipients related to the typed name and always opens the recommendation dialog
     * with them, passing along the idol and the typed name.
     */
    private void searchForSimilarRecipient(final String recipientName) {
        HashMap<String, String> querySearchSimilar = new HashMap<>();
        querySearchSimilar.put("name", recipientName);
        querySearchSimilar.put("idol", selectedIdol.code);
        persistence.listRelatedRecipients(querySearchSimilar, new Callback<ArrayList<Recipient>>() {
            @Override
            public void success(ArrayList<Recipient> recipientArrayList, Response response) {
                resetSelectedRecipient();
                RecomendedRecipientDialog dialog = new RecomendedRecipientDialog();
                dialog.setBus(bus);
                dialog.setIdol(selectedIdol);
                dialog.setRecipientName(recipientName);
                dialog.setRecipientList(recipientArrayList);
                dialog.show(getActivity().getFragmentManager(), "openit!");
            }

            @Override
            public void failure(RetrofitError error) {
                Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT)
                        .show();
                bus.post(error);
            }
        });
    }

    /**
     * Rebuilds the grid with an adapter that has no availability list, then disables it and dims
     * it to half opacity. It also clears the chosen taxonomy, which keeps the send button off.
     */
    private void resetTaxonomyGrid() {
        btnSendVideo.setEnabled(false);
        selectedTaxonomy = null;
        gridViewTaxonomy.setClickable(false);
        gridViewTaxonomy.setEnabled(false);
        gridViewTaxonomy.setAlpha(alphaDisabled);
        gridViewTaxonomy.setExpanded(true);
        gridViewAdapter = new TaxonomyGridAdapter(getContext(), taxonomies);
        gridViewTaxonomy.setAdapter(gridViewAdapter);
    }

    /**
     * Requires selectedIdol and selectedRecipient to be set. It locks the language spinner,
     * rebuilds the grid, fires a recipient query, and attaches the tile click handler.
     */
    private void setupTaxonomyGrid() {
        resetSpinnerLanguages();
        gridViewAdapter = new TaxonomyGridAdapter(getContext(), taxonomies);
        gridViewTaxonomy.setAdapter(gridViewAdapter);
        gridViewTaxonomy.setExpanded(true);
        HashMap<String, String> query = new HashMap<>();
        query.put("idol", selectedIdol.code);
        query.put("name", selectedRecipient.code);
        persistence.listRecipients(query, new Callback<ArrayList<Recipient>>() {
            @Override
            public void success(ArrayList<Recipient> recipientArrayList, Response response) {
                // The reply list is not read. The grid is unlocked from the taxonomies already
                // stored on selectedRecipient, and only if a recipient is still selected when the
                // reply arrives.
                if (selectedRecipient != null) enabledTaxonomies(selectedRecipient.taxonomies);
            }

            @Override
            public void failure(RetrofitError error) {
                Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT)
                        .show();
                bus.post(error);
            }
        });

        // The click handler is attached right away, but clicks do nothing until enabledTaxonomies
        // enables the grid.
        gridViewTaxonomy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                onGridViewTaxonomyItemClick(v, position);
            }
        });
    }

    /**
     * Passes the recipient's available taxonomy codes to a new adapter, then makes the grid
     * clickable at full opacity.
     */
    private void enabledTaxonomies(ArrayList<String> taxonomiesAvailable) {
        gridViewAdapter = new TaxonomyGridAdapter(getContext(), taxonomies, taxonomiesAvailable);
        gridViewTaxonomy.setClickable(true);
        gridViewTaxonomy.setEnabled(true);
        gridViewTaxonomy.setAlpha(alphaEnabled);
        gridViewTaxonomy.setAdapter(gridViewAdapter);
    }

    /**
     * Locks the language spinner with an empty adapter and clears the chosen language. Since this
     * always disables the send button, every change to an earlier step requires a new language
     * load.
     */
    private void resetSpinnerLanguages() {
        selectedLanguage = null;
        btnSendVideo.setEnabled(false);
        languageSpinner.setEnabled(false);
        languageSpinner.setAlpha(alphaDisabled);
        languageAdapter = new GenericSpinnerAdapter(getContext(), new String[] {});
        languageSpinner.setAdapter(languageAdapter);
    }


    /**
     * Needs selectedIdol, selectedTaxonomy and selectedRecipient to be set. It fetches the
     * languages this idol offers for that taxonomy and recipient. The codes are turned into
     * display labels with Spanish moved first, the spinner is filled, and the send button is
     * enabled.
     */
    private void setupSpinnerLanguages() {
        HashMap<String, String> query = new HashMap<>();
        query.put("taxonomy", selectedTaxonomy.code);
        query.put("recipient", selectedRecipient.code);
        BfanApplication.getPersistence()
                .listIdolLanguages(selectedIdol.code, query, new Callback<String[]>() {
                    @Override
                    public void success(String[] strings, Response response) {
                        String language_es = getResources().getString(R.string.language_es);
                        String language_en = getResources().getString(R.string.language_en);

                        //Map language codes to display names
                        for (int i = 0; i < strings.length; i++) {
                            // Only "es" and "en" get localized labels; any other code is shown as
                            // received.
                            if (strings[i].equals("es")) {
                                strings[i] = language_es;
                            } else if (strings[i].equals("en")) {
                                strings[i] = language_en;
                            }
                        }

                        //Reorder languages
                        List<String> languages = new ArrayList<>(Arrays.asList(strings));
                        ArrayList<String> languages_available = new ArrayList<>();
                        // Example: ["English", "fr", "Español"] becomes ["Español", "English",
                        // "fr"]. Without Spanish, languages_available stays empty and the server
                        // order is kept.
                        if (languages.indexOf(language_es) != -1) {
                            languages.remove(languages.indexOf(language_es));
                            languages_available.add(language_es);
                            for (String lan : languages) {
                                languages_available.add(lan);
                            }
                        }

                        if (languages_available != null && languages_available.size() > 0) {
                            strings = languages_available.toArray(new String[languages_available.size()]);
                        }

                        languageAdapter = new GenericSpinnerAdapter(getContext(), strings);
                        languageSpinner.setAdapter(languageAdapter);
                        // The first entry becomes the default choice: the English label maps to
                        // "en", and every other label maps to "es".
                        selectedLanguage = strings[0];
                        if(selectedLanguage.equals(language_en)){
                            selectedLanguage = "en";
                        } else {
                            selectedLanguage = "es";
                        }
                        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The same label-to-code rule is applied to the user's pick, so
                                // any item other than the English label is stored as "es".
                                selectedLanguage = languageAdapter.getItem(position);

                                if(selectedLanguage.equals(getResources().getString(R.string.language_en))){
                                    selectedLanguage = "en";
                                } else {
                                    selectedLanguage = "es";
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        languageSpinner.setEnabled(true);
                        languageSpinner.setAlpha(alphaEnabled);
                        // This is the only place the send button is enabled, so it turns on only
                        // after idol, recipient, taxonomy and language are all set.
                        btnSendVideo.setEnabled(true);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT)
                                .show();
                        bus.post(error);
                    }
                });
    }

    /**
     * Chooses "for me" and clears the recipient, taxonomy and language steps. The name field is
     * re-enabled last because resetRecipientNameEditText disables it.
     */
    @OnClick(R.id.vs_select_recipient_me)
    public void setSelectRecipientMe() {
        isGift = false;
        selectRecipientGiftUnderline.setVisibility(View.INVISIBLE);
        selectRecipientMeUnderline.setVisibility(View.VISIBLE);
        resetRecipientNameEditText();
        resetSelectedRecipient();
        resetTaxonomyGrid();
        resetSpinnerLanguages();
        recipientName.setEnabled(true);
    }

    /**
     * Does the same as the "me" handler, except that isGift becomes true and the gift underline is
     * shown.
     */
    @OnClick(R.id.vs_select_recipient_gift)
    public void setSelectRecipientGift() {
        isGift = true;
        selectRecipientMeUnderline.setVisibility(View.INVISIBLE);
        selectRecipientGiftUnderline.setVisibility(View.VISIBLE);
        resetRecipientNameEditText();
        resetSelectedRecipient();
        resetTaxonomyGrid();
        resetSpinnerLanguages();
        recipientName.setEnabled(true);
    }

    /**
     * Checks every choice again before navigating and shows an error Snackbar if any is missing.
     * It then passes the idol and recipient as parcelables and the taxonomy and language as code
     * strings to VideoPay.
     */
    @OnClick(R.id.vs_btn_send_video)
    public void sendVideo() {
        if (selectedIdol == null
                || selectedRecipient == null
                || selectedTaxonomy == null
                || selectedLanguage == null
                || isGift == null) {
            Snackbar.make(getView(), R.string.error_empty_field, Snackbar.LENGTH_SHORT).show();
            return;
        }

        VideoPay fragment = new VideoPay();
        bundle = new Bundle();
        bundle.putParcelable("idol", selectedIdol);
        bundle.putParcelable("recipient", selectedRecipient);
        bundle.putString("taxonomy", selectedTaxonomy.code);
        bundle.putString("language", selectedLanguage);
        bundle.putBoolean("isGift", isGift);
        fragment.setArguments(bundle);

        ((BfanActivity) getActivity()).setCurrentFragmentWithAnimation(fragment, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
    }

    /**
     * Handles a pick from the recommendation dialog: the recipient is taken as chosen, its name is
     * put in the field, and the taxonomy grid is loaded for it.
     */
    @Subscribe
    public void onDialogRecomendedRecipientEvent(SelectDialogRecomendedRecipientEvent recomendedRecipientEvent) {
        selectedRecipient = recomendedRecipientEvent.recipient;
        recipientName.setText(selectedRecipient.name);
        recipientNameCheck.setVisibility(View.VISIBLE);
        setupTaxonomyGrid();
    }

    /**
     * Closing the dialog without a pick leaves no recipient selected.
     */
    @Subscribe
    public void onCancelDialogRecomendedRecipientEvent(CancelDialogRecomendedRecipientEvent cancelRecomendedRecipientEvent) {
        resetSelectedRecipient();
    }

    /**
     * Fires when the custom edit text hides the keyboard. The name may have changed, so the
     * recipient and every later step are cleared.
     */
    @Subscribe
    public void onHideKeyboardExtendedEditText(HideKeyBoardExtendedEditText hideKeyboardExtendedEditText) {
        resetSelectedRecipient();
        resetTaxonomyGrid();
        resetSpinnerLanguages();
    }
}
