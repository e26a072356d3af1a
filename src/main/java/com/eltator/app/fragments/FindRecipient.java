/*
 * Lets the user look up, by typed name, a recipient tied to the idol passed in the fragment
 * arguments, then pick a taxonomy and a language before moving to the video screen. Each edit of
 * at least three characters queries the server, and up to three matches fill radio rows. Choosing
 * a row, by click or by exact case-insensitive name match, fills the taxonomy spinner from that
 * recipient's codes, using the code/name maps loaded in onStart. Each taxonomy choice then fetches
 * the languages. The three selected* fields are shared state, cleared in cascade: recipient by
 * resetSelection, and taxonomy then language by the spinner resets.
 */
package com.eltator.app.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.BfanApplication;
import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Recipient;
import com.eltator.app.models.Taxonomy;
import com.eltator.app.utils.BackgroundRunnable;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.views.adapters.GenericSpinnerAdapter;
import com.eltator.app.views.dialogs.RegisterNameDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen state runs in a chain: name text leads to a recipient, the recipient to a taxonomy, and
 * the taxonomy to a language. Any change upstream must clear everything downstream before new
 * values are set.
 */
public class FindRecipient extends BaseFragment {

    /* FRAGMENT THIS */
    private Idol idol;
    /**
     * Set only by the three selectRecipientRecomendation methods and cleared by resetSelection.
     * Both the language query and the Next button depend on it.
     */
    private Recipient selectedRecipient;
    /**
     * Holds the taxonomy code, not the display name shown in the spinner. It is converted back
     * through taxonomiesValueMap.
     */
    private String selectedTaxonomy;
    /**
     * Holds the spinner text, so for "es" and "en" this is the localized label from resources
     * rather than the raw code.
     */
    private String selectedLanguage;
    private GenericSpinnerAdapter adapter;
    private GenericSpinnerAdapter adapterTaxonomy;
    /**
     * Replaced wholesale by each non-empty search result. Rows 1 to 3 read indexes 0 to 2 of it.
     */
    private ArrayList<Recipient> possibleRecipients = new ArrayList<>();
    /**
     * Maps taxonomy code to display name. It is used to label the spinner from a recipient's
     * codes.
     */
    private HashMap<String, String> taxonomiesKeyMap = new HashMap<>();
    /**
     * Maps display name back to code. If two taxonomies share a name, the one put last wins.
     */
    private HashMap<String, String> taxonomiesValueMap = new HashMap<>();


    /* VIEWS THIS */
    @Bind(R.id.find_recipient_title)
    TextView findRecipientTitle;
    @Bind(R.id.find_recipient_description)
    TextView findRecipientDescription;
    @Bind(R.id.find_recipient_name)
    TextView findRecipientName;
    @Bind(R.id.find_recipient_name_info)
    TextView findRecipientNameInfo;
    @Bind(R.id.find_recipient_label_name)
    TextView findRecipientLabelName;
    @Bind(R.id.find_recipient_recomendation_group1)
    View recomendationGroup1;
    @Bind(R.id.find_recipient_recomendation_group2)
    View recomendationGroup2;
    @Bind(R.id.find_recipient_recomendation_group3)
    View recomendationGroup3;
    @Bind(R.id.find_recipient_recomendation_group)
    RadioGroup btnGroupRecomendation;
    @Bind(R.id.find_recipient_recomendation_1)
    RadioButton btnRecomendation1;
    @Bind(R.id.find_recipient_recomendation_2)
    RadioButton btnRecomendation2;
    @Bind(R.id.find_recipient_recomendation_3)
    RadioButton btnRecomendation3;
    @Bind(R.id.find_recipient_recomendation_check_icon_1)
    ImageView recomendationCheckIcon1;
    @Bind(R.id.find_recipient_recomendation_check_icon_2)
    ImageView recomendationCheckIcon2;
    @Bind(R.id.find_recipient_recomendation_check_icon_3)
    ImageView recomendationCheckIcon3;
    @Bind(R.id.find_recipient_register_name)
    Button btnRegisterName;
    @Bind(R.id.find_recipient_next)
    Button btnNext;

    @Bind(R.id.find_recipient_taxonomy)
    TextView taxonomyText;
    @Bind(R.id.find_recipient_taxonomy_bg)
    View taxonomyBg;
    @Bind(R.id.find_recipient_taxonomy_spinner)
    Spinner taxonomySpinner;
    @Bind(R.id.find_recipient_language)
    TextView languageText;
    @Bind(R.id.find_recipient_language_bg)
    View languageBg;
    @Bind(R.id.find_recipient_language_spinner)
    Spinner languageSpinner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BfanActivity) getActivity()).showToolbar();
        View view = inflater.inflate(R.layout.fragment_find_recipient, container, false);
        ButterKnife.bind(this, view);

        // The idol is read once here, and its code goes into every recipient and language query.
        idol = getArguments().getParcelable("idol");


        Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
        // Taxonomy and language controls stay hidden until a recipient is selected and the server
        // returns options.
        languageText.setVisibility(View.GONE);
        languageSpinner.setVisibility(View.GONE);
        languageBg.setVisibility(View.GONE);
        taxonomyText.setVisibility(View.GONE);
        taxonomySpinner.setVisibility(View.GONE);
        taxonomyBg.setVisibility(View.GONE);

        findRecipientTitle.setTypeface(tf_regular, Typeface.NORMAL);
        findRecipientDescription.setTypeface(tf_regular, Typeface.NORMAL);
        findRecipientLabelName.setTypeface(tf_regular, Typeface.NORMAL);
        findRecipientName.setTypeface(tf_regular, Typeface.NORMAL);
        findRecipientNameInfo.setTypeface(tf_regular, Typeface.NORMAL);
        btnRegisterName.setTypeface(tf_regular, Typeface.NORMAL);
        btnNext.setTypeface(tf_regular, Typeface.NORMAL);
        btnRecomendation1.setTypeface(tf_regular, Typeface.NORMAL);
        btnRecomendation2.setTypeface(tf_regular, Typeface.NORMAL);
        btnRecomendation3.setTypeface(tf_regular, Typeface.NORMAL);
        languageText.setTypeface(tf_regular, Typeface.NORMAL);
        taxonomyText.setTypeface(tf_regular, Typeface.NORMAL);


        // The search key hides the keyboard and reruns the search for the current text. The text
        // watcher below has usually already sent the same query.
        findRecipientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputManager = (InputMethodManager)
                            context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state, so it closes the keyboard here
                    // because the keyboard is open while typing.
                    inputManager.toggleSoftInput(0, 0);
                    searchForName(v.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });

        findRecipientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a request. Stale replies are dropped in searchForName's
                // success callback.
                searchForName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        taxonomySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner shows names, so the chosen name is mapped back to its code.
                // Languages are then cleared and fetched again, because the language list depends
                // on the taxonomy.
                selectedTaxonomy = taxonomiesValueMap.get(adapterTaxonomy.getItem(position));
                resetSpinnerLanguages();
                setupSpinnerLanguages();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is the label shown, which is also what gets forwarded as the
                // language.
                selectedLanguage = adapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                // Fills both taxonomy maps once per start. The maps must be filled before a
                // recipient is selected, or setupSpinnerTaxonomies labels the spinner with nulls
                // for unknown codes.
                persistence.listTaxonomies(new Callback<ArrayList<Taxonomy>>() {
                    @Override
                    public void success(ArrayList<Taxonomy> taxonomiesArrayList, Response response) {
                        for (Taxonomy item : taxonomiesArrayList) {
                            taxonomiesKeyMap.put(item.code, item.name);
                            taxonomiesValueMap.put(item.name, item.code);
                        }
                        // Both outcomes end in next(), so a failed taxonomy load continues the
                        // same way as a successful one.
                        next();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Shows the HTTP reason phrase when a response exists, otherwise the error
                        // message, as for a connection failure with no response.
                        Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT).show();
                        next();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading indicator is shown here and dismissed only in onNetworkQueueFinish.
        getLoading().show();
        next();
    }

    @Override
    protected void onNetworkQueueFinish() {
        getLoading().dismiss();
    }

    /*BUSINESS LOGIC*/
    private void searchForName(final String name) {
        // Queries start at three characters. For example, "Ana" is sent to the server, while "An"
        // takes the else branch and clears all matches.
        if(name.length() >= 3) {
            HashMap<String, String> query = new HashMap<>();
            query.put("name", name);
            query.put("idol", idol.code);
            persistence.listRecipients( query, new Callback<ArrayList<Recipient>>() {

                @Override
                public void success(ArrayList<Recipient> recipientArrayList, Response response) {
                    // The reply is kept only if the field still shows the same text. For example,
                    // if "Mar" and then "Mari" are typed and the "Mar" reply arrives last, it is
                    // discarded.
                    if (!name.equals(findRecipientName.getText().toString())) return; // an older search
                    // Old taxonomy and language choices belong to the previous recipient, so they
                    // are cleared before new rows appear.
                    resetSpinnerTaxonomies();
                    setupRecomendedNames(recipientArrayList);

                }

                @Override
                public void failure(RetrofitError error) {
                    Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT).show();
                    bus.post(error);
                }
            });
        } else {
            // Short input wipes rows, selection, spinners and cached matches. For one or two
            // characters it then shows the not-found text and the register button, while empty
            // input leaves everything hidden.
            resetSelection();
            resetSpinnerTaxonomies();
            possibleRecipients.clear();

            if( name.length() >= 1 ) {
                findRecipientNameInfo.setText(R.string.find_recipient_name_not_found);
                findRecipientNameInfo.setVisibility(View.VISIBLE);
                btnRegisterName.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setupRecomendedNames(ArrayList<Recipient> recipientArrayList) {
        // All rows are hidden and the selected recipient is cleared first, so each switch branch
        // only turns on what it needs.
        resetSelection();
        // Registering stays offered even when matches exist. Selecting a row hides the button
        // again.
        btnRegisterName.setVisibility(View.VISIBLE);
        if(recipientArrayList.isEmpty()) {
            findRecipientNameInfo.setText(R.string.find_recipient_name_not_found);
            findRecipientNameInfo.setVisibility(View.VISIBLE);
        } else {
            possibleRecipients.clear();
            possibleRecipients = recipientArrayList;
            findRecipientNameInfo.setText(R.string.find_recipient_name_found);
            findRecipientNameInfo.setVisibility(View.VISIBLE);

            // Case 1 shows one row, case 2 shows two, and default covers three or more, showing
            // only the first three results.
            switch(possibleRecipients.size()) {
                case 1:
                    btnGroupRecomendation.setVisibility(View.VISIBLE);

                    recomendationGroup1.setVisibility(View.VISIBLE);
                    btnRecomendation1.setText(possibleRecipients.get(0).name);
                    // An exact match, ignoring case, selects the row automatically. For example,
                    // typing "maria" against "Maria" selects row 1 and fills the taxonomy spinner.
                    if(possibleRecipients.get(0).name.toLowerCase().equals(findRecipientName.getText().toString().toLowerCase())) {
                        selectRecipientRecomendation1();
                    }

                    recomendationGroup2.setVisibility(View.GONE);
                    recomendationGroup3.setVisibility(View.GONE);

                    break;
                case 2:
                    btnGroupRecomendation.setVisibility(View.VISIBLE);

                    recomendationGroup1.setVisibility(View.VISIBLE);
                    btnRecomendation1.setText(possibleRecipients.get(0).name);
                    recomendationGroup2.setVisibility(View.VISIBLE);
                    btnRecomendation2.setText(possibleRecipients.get(1).name);

                    // The rows are checked in order, so the first one equal to the text wins.
                    if(possibleRecipients.get(0).name.toLowerCase().equals(findRecipientName.getText().toString().toLowerCase())) {
                        selectRecipientRecomendation1();
                    } else if (possibleRecipients.get(1).name.toLowerCase().equals(findRecipientName.getText().toString().toLowerCase())) {
                        selectRecipientRecomendation2();
                    }

                    recomendationGroup3.setVisibility(View.GONE);
                    break;
                default:
                    btnGroupRecomendation.setVisibility(View.VISIBLE);

                    recomendationGroup1.setVisibility(View.VISIBLE);
                    btnRecomendation1.setText(possibleRecipients.get(0).name);
                    recomendationGroup2.setVisibility(View.VISIBLE);
                    btnRecomendation2.setText(possibleRecipients.get(1).name);
                    recomendationGroup3.setVisibility(View.VISIBLE);
                    btnRecomendation3.setText(possibleRecipients.get(2).name);

                    // With three or more results, only the three shown rows can be auto-selected.
                    // A later exact match is ignored.
                    if(possibleRecipients.get(0).name.toLowerCase().equals(findRecipientName.getText().toString().toLowerCase())) {
                        selectRecipientRecomendation1();
                    } else if (possibleRecipients.get(1).name.toLowerCase().equals(findRecipientName.getText().toString().toLowerCase())) {
                        selectRecipientRecomendation2();
                    } else if (possibleRecipients.get(2).name.toLowerCase().equals(findRecipientName.getText().toString().toLowerCase())) {
                        selectRecipientRecomendation3();
                    }

                    break;
            }
        }
    }

    private void resetSpinnerTaxonomies() {
        taxonomyText.setVisibility(View.GONE);
        taxonomySpinner.setVisibility(View.GONE);
        taxonomyBg.setVisibility(View.GONE);
        // An empty adapter replaces the old one so no stale taxonomy can be selected while hidden.
        adapterTaxonomy = new GenericSpinnerAdapter(getContext(), new String[0]);
        taxonomySpinner.setAdapter(adapterTaxonomy);
        selectedTaxonomy = null;
        // Clearing the taxonomy also clears the language, since the language list depends on both
        // recipient and taxonomy.
        resetSpinnerLanguages();
    }

    private void setupSpinnerTaxonomies(ArrayList<String> taxonomies) {
        String[] taxonomiesArr = new String[taxonomies.size()];
        for (int i = 0; i < taxonomies.size(); i++) {
            // Recipient taxonomy codes become display names through the map loaded in onStart.
            taxonomiesArr[i] = taxonomiesKeyMap.get(taxonomies.get(i));
        }

        adapterTaxonomy = new GenericSpinnerAdapter(getContext(), taxonomiesArr);
        taxonomySpinner.setAdapter(adapterTaxonomy);
        // The first name is preselected to match the spinner's initial position 0. The recipient
        // needs at least one taxonomy code, because index 0 is read unconditionally.
        selectedTaxonomy = taxonomiesValueMap.get(taxonomiesArr[0]);
        taxonomyText.setVisibility(View.VISIBLE);
        taxonomySpinner.setVisibility(View.VISIBLE);
        taxonomyBg.setVisibility(View.VISIBLE);
    }

    private void resetSpinnerLanguages() {
        languageText.setVisibility(View.GONE);
        languageSpinner.setVisibility(View.GONE);
        languageBg.setVisibility(View.GONE);
        // The language list is emptied and its selection set to null until a fresh list arrives.
        adapter = new GenericSpinnerAdapter(getContext(), new String[0]);
        languageSpinner.setAdapter(adapter);
        selectedLanguage = null;
    }

    private void setupSpinnerLanguages() {
        HashMap<String, String> query = new HashMap<>();
        // Languages depend on both the taxonomy code and the recipient code, so selectedRecipient
        // must be set before this runs.
        query.put("taxonomy", selectedTaxonomy);
        query.put("recipient", selectedRecipient.code);
        BfanApplication.getPersistence().listIdolLanguages(idol.code, query, new Callback<String[]>() {

            @Override
            public void success(String[] strings, Response response) {
                // Only "es" and "en" are replaced, in place, by localized labels. Any other code
                // is shown as returned.
                String language_es = getResources().getString(R.string.language_es);
                String language_en = getResources().getString(R.string.language_en);
                for(int i=0; i < strings.length; i++) {
                    if(strings[i].equals("es")) {
                        strings[i] = language_es;
                    } else if(strings[i].equals("en")) {
                        strings[i] = language_en;
                    }
                }

                List<String> languages = new ArrayList<>(Arrays.asList(strings));
                // With more than one language, Spanish is moved to the front and the rest keep
                // their order. For example, ["en","es","fr"] becomes [English, Spanish, fr] and
                // then [Spanish, English, fr]. Without Spanish, languages_available stays empty
                // and the order is unchanged.
                if( strings.length > 1) {
                    ArrayList<String> languages_available = new ArrayList<>();

                    if(languages.indexOf(language_es) != -1) {
                        languages.remove(languages.indexOf(language_es));
                        languages_available.add(language_es);

                        for (String lan : languages) {
                            languages_available.add(lan);
                        }
                    }
                    if(languages_available.size() > 0) {
                        strings = languages_available.toArray(new String[languages_available.size()]);
                    }
                }

                adapter = new GenericSpinnerAdapter(getContext(), strings);
                languageSpinner.setAdapter(adapter);
                // The first entry is preselected. This needs at least one language, because index
                // 0 is read unconditionally.
                selectedLanguage = strings[0];

                // A single language is chosen silently. The picker appears only when there is a
                // real choice.
                if (strings.length > 1) {
                    languageText.setVisibility(View.VISIBLE);
                    languageSpinner.setVisibility(View.VISIBLE);
                    languageBg.setVisibility(View.VISIBLE);
                }
                next();
            }

            @Override
            public void failure(RetrofitError error) {
                Snackbar.make(getView(), error.getResponse() != null ? error.getResponse().getReason() : error.getMessage(), Snackbar.LENGTH_SHORT).show();
                // The error is also posted on the bus, after the snackbar and before next().
                bus.post(error);
                next();
            }
        });
    }

    /**
     * Returns the name section to its no-result look and clears selectedRecipient. The taxonomy
     * and language spinners are not touched, so callers reset them separately, as searchForName
     * does.
     */
    private void resetSelection() {
        btnGroupRecomendation.setVisibility(View.GONE);
        recomendationGroup1.setVisibility(View.GONE);
        recomendationGroup2.setVisibility(View.GONE);
        recomendationGroup3.setVisibility(View.GONE);
        btnRecomendation2.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon2.setVisibility(View.GONE);
        btnRecomendation3.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon3.setVisibility(View.GONE);
        btnRecomendation1.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon1.setVisibility(View.GONE);
        findRecipientNameInfo.setVisibility(View.GONE);
        btnRegisterName.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        selectedRecipient = null;
    }


    /* CONTROL THIS */
    @OnClick(R.id.find_recipient_recomendation_1) public void selectRecipientRecomendation1() {
        ((BfanActivity)getActivity()).hideKeyboard();
        btnRecomendation2.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon2.setVisibility(View.GONE);
        btnRecomendation3.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon3.setVisibility(View.GONE);

        // The clicked row gets the selected background and check icon, after the other two rows
        // are reset just above.
        btnRecomendation1.setBackgroundResource(R.drawable.radiobutton_selected);
        recomendationCheckIcon1.setVisibility(View.VISIBLE);
        // Row 1 maps to index 0, and the row is visible only when that index exists.
        selectedRecipient = possibleRecipients.get(0);
        // Next appears only once a recipient is chosen, so toVideoRecipient always sees a non-null
        // selectedRecipient.
        btnNext.setVisibility(View.VISIBLE);
        btnRegisterName.setVisibility(View.GONE);
        // The spinner is filled from this recipient's codes. Its selection then triggers the
        // language fetch.
        setupSpinnerTaxonomies(selectedRecipient.taxonomies);

    }

    @OnClick(R.id.find_recipient_recomendation_2) public void selectRecipientRecomendation2() {
        ((BfanActivity)getActivity()).hideKeyboard();
        btnRecomendation1.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon1.setVisibility(View.GONE);
        btnRecomendation3.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon3.setVisibility(View.GONE);

        btnRecomendation2.setBackgroundResource(R.drawable.radiobutton_selected);
        recomendationCheckIcon2.setVisibility(View.VISIBLE);
        // Row 2 maps to index 1, mirroring selectRecipientRecomendation1.
        selectedRecipient = possibleRecipients.get(1);
        btnNext.setVisibility(View.VISIBLE);
        btnRegisterName.setVisibility(View.GONE);
        setupSpinnerTaxonomies(selectedRecipient.taxonomies);
    }

    @OnClick(R.id.find_recipient_recomendation_3) public void selectRecipientRecomendation3() {
        ((BfanActivity)getActivity()).hideKeyboard();
        btnRecomendation1.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon1.setVisibility(View.GONE);
        btnRecomendation2.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon2.setVisibility(View.GONE);

        btnRecomendation3.setBackgroundResource(R.drawable.radiobutton_selected);
        recomendationCheckIcon3.setVisibility(View.VISIBLE);
        // Row 3 maps to index 2, mirroring selectRecipientRecomendation1.
        selectedRecipient = possibleRecipients.get(2);
        btnNext.setVisibility(View.VISIBLE);
        btnRegisterName.setVisibility(View.GONE);
        setupSpinnerTaxonomies(selectedRecipient.taxonomies);
    }

    @OnClick(R.id.find_recipient_register_name) public void toDialogRegisterName() {
        ((BfanActivity)getActivity()).hideKeyboard();
        RegisterNameDialog registerNameDialog = new RegisterNameDialog();
        // getArguments returns this fragment's own bundle, so the typed name is also stored in
        // this fragment's arguments. The dialog receives the idol plus that name.
        Bundle bundle = getArguments();
        bundle.putString("name", findRecipientName.getText().toString());
        registerNameDialog.setArguments(bundle);
        registerNameDialog.show(getFragmentManager(),"start_recipient_register_name");
    }

    @OnClick(R.id.find_recipient_next) public void toVideoRecipient() {
        ((BfanActivity)getActivity()).hideKeyboard();
        VideoRecipient fragment = new VideoRecipient();
        // The same argument bundle is reused. The next screen gets the idol plus the recipient,
        // the taxonomy code and the language label.
        Bundle bundle = getArguments();
        bundle.putParcelable("recipient", selectedRecipient);
        bundle.putString("taxonomy", selectedTaxonomy);
        bundle.putString("language", selectedLanguage);
        fragment.setArguments(bundle);

        ((BfanActivity)getActivity()).setCurrentFragmentWithAnimation(fragment, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
    }
}
