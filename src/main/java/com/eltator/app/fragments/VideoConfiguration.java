/*
 * Shows a form for customizing a video for a recipient and submits it to the server. onCreateView
 * binds the views and takes the idol, video response and recipient from the arguments, saving them
 * to preferences, or rebuilds them from preferences when there are no arguments. It then wires the
 * send-date, time-slot and country spinners, whose listeners write type, senddate, slot and
 * selectedCountryPosition. onStart queues a country request that fills the country spinner;
 * onResume shows a loading indicator, which onNetworkQueueFinish hides before filling the idol and
 * recipient views. configurationFinish checks the email, builds a VideoCustomize from these fields
 * and opens VideoCongrats on success, while the email icon opens a contact picker whose result
 * onActivityResult writes into the email field.
 */
package com.eltator.app.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Country;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Recipient;
import com.eltator.app.models.VideoResponse;
import com.eltator.app.net.entities.VideoCustomize;
import com.eltator.app.utils.BackgroundRunnable;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.ImageUtils;
import com.eltator.app.utils.Preferences;
import com.eltator.app.utils.Validation;
import com.eltator.app.views.adapters.GenericSpinnerAdapter;
import com.eltator.app.views.widget.SpinnerUnchangedListener;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoConfiguration extends BaseFragment {

    @Bind(R.id.video_config_idol_image) ImageView videoConfImage;
    @Bind(R.id.video_config_title) TextView videoConfTitle;
    @Bind(R.id.video_config_idol_name) TextView videoConfIdolName;
    @Bind(R.id.video_config_description) TextView videoConfDescription;
    @Bind(R.id.video_config_label_recipient_name) TextView videoConfLabelRecipientName;
    @Bind(R.id.video_config_recipient_name) EditText videoConfRecipientName;
    @Bind(R.id.video_config_label_recipient_email) TextView videoConfLabelRecipientEmail;
    @Bind(R.id.video_config_recipient_email) EditText videoConfRecipientEmail;
    @Bind(R.id.video_config_label_recipient_message) TextView videoConfLabelRecipientMessage;
    @Bind(R.id.video_config_recipient_message) EditText videoConfRecipientMessage;
    @Bind(R.id.video_config_label_send_date) TextView videoConfLabelSendDate;
    @Bind(R.id.video_config_send_time_block) View videoConfSendTimeBlock;
    @Bind(R.id.video_config_send_date) TextView videoConfSendDate;
    @Bind(R.id.video_config_label_send_time) TextView videoConfLabelSendTime;
    @Bind(R.id.video_config_send_time_spinner) Spinner videoConfSendTimeSpinner;
    @Bind(R.id.video_config_label_recipient_country) TextView videoConfLabelRecipientCountry;
    @Bind(R.id.video_config_recipient_country) Spinner videoConfRecipientCountry;
    @Bind(R.id.video_config_finish) Button btnFinish;

    private String[] videoConfSendDateArrayItems;
    /**
     * Found with findViewById after ButterKnife.bind rather than through the binder, so the binder
     * never sets or clears it.
     */
    private SpinnerUnchangedListener videoConfSendDateSpinner;
    private Idol idol;
    private Recipient recipient;
    private GenericSpinnerAdapter countryAdapter;
    /**
     * type is "0", "1" or "2" from the send-date spinner position. senddate is year, month and day
     * joined by hyphens without zero padding. slot is the send-time position as text and stays
     * null until that spinner reports a choice.
     */
    private String type = "0", senddate, slot = null;
    private VideoResponse videoResponse;
    /**
     * Request code that onActivityResult matches to recognise the contact picker's reply.
     */
    private static final int CONTACT_PICKER_RESULT = 1001;
    private ArrayList<Country> countries;
    /**
     * -1 means the country spinner has not reported a choice, and configurationFinish then sends
     * the country code from videoResponse instead.
     */
    private int selectedCountryPosition = -1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BfanActivity) getActivity()).showToolbar();
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container.
        View view = inflater.inflate(R.layout.fragment_video_configuration, container, false);
        ButterKnife.bind(this, view);
        videoConfSendDateSpinner = (SpinnerUnchangedListener) view.findViewById(R.id.video_config_send_date_spinner);

        // The pending flag is raised as soon as the form is built, and the success callback of
        // customizeVideo lowers it again.
        Preferences.saveBoolean(Preferences.USER_PENDING_VIDEO, true);

        // persist reads fields of all three models, so arguments that are present must carry idol,
        // response and recipient. Without arguments, load restores only the saved fields.
        if (getArguments() != null) {
            idol = getArguments().getParcelable("idol");
            videoResponse = getArguments().getParcelable("response");
            recipient = getArguments().getParcelable("recipient");
            persist();
        } else {
            load();
        }

        // Hidden at first; the send-date listener shows it for positions 1 and above.
        videoConfSendTimeBlock.setVisibility(View.GONE);
        videoConfSendDateSpinner.setAdapter(new GenericSpinnerAdapter(context, getResources().getStringArray(R.array.video_config_send_date_spinner_list)));
        videoConfSendDateSpinner.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Calendar.MONTH is zero-based, so mMonth is 0 for January; the date string below
                // adds 1.
                final Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Position 0 hides both the time block and the date and sets type "0". Position 1
                // shows only the time block and sets type "1". Any other position shows the time
                // block, opens a date picker and sets type "2".
                if (position == 0) {
                    videoConfSendTimeBlock.setVisibility(View.GONE);
                    videoConfSendDate.setVisibility(View.GONE);
                    type = "0";
                } else if (position == 1) {
                    videoConfSendTimeBlock.setVisibility(View.VISIBLE);
                    videoConfSendDate.setVisibility(View.GONE);
                    type = "1";
                } else {
                    videoConfSendTimeBlock.setVisibility(View.VISIBLE);
                    // The dialog opens on today's date, and sendDateSetListener records the date
                    // the user confirms rather than this callback.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), sendDateSetListener, mYear, mMonth, mDay);
                    // The minimum is the current moment, so days before today cannot be picked but
                    // today still can.
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    datePickerDialog.show();
                    type = "2";
                }
                // Runs after every branch, including the date-picker one, because show() returns
                // before the user picks. senddate therefore holds today until sendDateSetListener
                // replaces it; for example, a month index of 2 and day 7 end the string with -3-7.
                senddate = "" + mYear + "-" + (mMonth + 1) + "-" + mDay;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        videoConfSendTimeSpinner.setAdapter(new GenericSpinnerAdapter(context, getResources().getStringArray(R.array.video_config_send_time_spinner_list)));
        videoConfSendTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The zero-based position is sent as text, so the third entry gives "2".
                slot = "" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        videoConfRecipientCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes countries, because onStart builds the adapter's names in
                // the same order as that list.
                selectedCountryPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loaded from the app's assets each time the view is created and applied to the labels,
        // fields and button; the idol name and send date views are not given it.
        Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
        videoConfTitle.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfDescription.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfLabelRecipientName.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfRecipientName.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfLabelRecipientEmail.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfRecipientMessage.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfLabelRecipientMessage.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfRecipientEmail.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfLabelSendDate.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfLabelSendTime.setTypeface(tf_regular, Typeface.NORMAL);
        videoConfLabelRecipientCountry.setTypeface(tf_regular, Typeface.NORMAL);
        btnFinish.setTypeface(tf_regular, Typeface.NORMAL);

        return view;
    }

    /**
     * Called when the user confirms a date in the dialog opened for position 2. The year, month
     * and day are compared with today's, and picking today hides the time block again, while a
     * later date keeps it visible. monthOfYear is zero-based, so 1 is added before the string is
     * stored in senddate and shown in videoConfSendDate.
     */
    private DatePickerDialog.OnDateSetListener sendDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);

            Calendar today = Calendar.getInstance();

            if ((today.get(Calendar.YEAR) == year) && (today.get(Calendar.MONTH) == monthOfYear) && (today.get(Calendar.DATE) == dayOfMonth)) {
                videoConfSendTimeBlock.setVisibility(View.GONE);
            }

            senddate = "" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            videoConfSendDate.setText(senddate);
            videoConfSendDate.setVisibility(View.VISIBLE);
        }
    };

    // Keeps the passed-in data so the screen can be rebuilt later without arguments.
    private void persist() {
        // Each field goes under a fixed key that load reads back, so keys added or renamed here
        // must match load. A null idol, videoResponse or recipient throws a NullPointerException
        // here.
        Preferences.saveString("idol.first_name", idol.first_name);
        Preferences.saveString("idol.last_name", idol.last_name);
        Preferences.saveString("idol.home_photo", idol.home_photo);
        Preferences.saveString("idol.photo_mobile", idol.photo_mobile);
        Preferences.saveString("videoResponse.recipient_country_code", videoResponse.recipient_country_code);
        Preferences.saveString("videoResponse.sender_message", videoResponse.sender_message);
        Preferences.saveString("recipient.name", recipient.name);
    }

    /**
     * Creates new model objects that hold only the fields persist saved; no other fields of Idol,
     * VideoResponse or Recipient are restored here.
     */
    private void load() {
        idol = new Idol();
        idol.first_name = Preferences.loadString("idol.first_name");
        idol.last_name = Preferences.loadString("idol.last_name");
        idol.home_photo = Preferences.loadString("idol.home_photo");
        idol.photo_mobile = Preferences.loadString("idol.photo_mobile");

        videoResponse = new VideoResponse();
        videoResponse.recipient_country_code = Preferences.loadString("videoResponse.recipient_country_code");
        videoResponse.sender_message = Preferences.loadString("videoResponse.sender_message");

        recipient = new Recipient();
        recipient.name = Preferences.loadString("recipient.name");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The country request runs as a BackgroundRunnable added to the base fragment's queue; the
        // success path calls next() once the spinner is filled.
        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();

                persistence.listCountries(new Callback<ArrayList<Country>>() {
                    @Override
                    public void success(ArrayList<Country> countryArrayList, Response response) {
                        countries = countryArrayList;
                        int index = 0;
                        int selectedPosition = 0;
                        // While the upper-cased names are collected, each code is compared with
                        // recipient_country_code. With no match, the selection stays at 0, the
                        // first country, and when several codes match, the last one wins.
                        String[] names = new String[countries.size()];

                        for (Country country : countries) {
                            if (country.code.equals(videoResponse.recipient_country_code))
                                selectedPosition = index;
                            names[index++] = country.name.toUpperCase();
                        }

                        countryAdapter = new GenericSpinnerAdapter(context, names);
                        videoConfRecipientCountry.setAdapter(countryAdapter);
                        videoConfRecipientCountry.setSelection(selectedPosition);

                        next();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the spinner stays empty and the error is posted on the bus,
                        // and this path does not call next().
                        Snackbar.make(getView(), R.string.error_unknown, Snackbar.LENGTH_SHORT).show();
                        bus.post(error);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The indicator shown here is dismissed in onNetworkQueueFinish.
        getLoading().show();
        next();
    }

    @Override
    protected void onNetworkQueueFinish() {
        getLoading().dismiss();

        // photo_mobile is preferred, and home_photo is used only when photo_mobile is null, not
        // when it is empty.
        ImageUtils.setImageUrl(videoConfImage, idol.photo_mobile == null ? idol.home_photo : idol.photo_mobile);
        // A null, empty or blank last name shows the first name alone; otherwise first and last
        // name are joined with a space. first_name is trimmed in both branches, so it must not be
        // null.
        if (idol.last_name == null || idol.last_name.isEmpty() || idol.last_name.trim().length() == 0) {
            videoConfIdolName.setText(idol.first_name.trim());
            videoConfDescription.setText(idol.first_name.trim() + " " + getResources().getString(R.string.video_config_description));
        } else {
            videoConfIdolName.setText(idol.first_name.trim() + " " + idol.last_name);
            videoConfDescription.setText(idol.first_name.trim() + " " + idol.last_name + " " + getResources().getString(R.string.video_config_description));
        }

        videoConfRecipientName.setText(recipient.name);
        videoConfRecipientMessage.setText(videoResponse.sender_message);
    }

    @OnClick(R.id.video_config_finish)
    public void configurationFinish() {
        ((BfanActivity) getActivity()).hideKeyboard();
        // The trimmed email is checked with the flag true. When the check fails, nothing is sent
        // and only a message is shown.
        if (!Validation.isEmailAddress(videoConfRecipientEmail.getText().toString().trim(), true)) {
            Snackbar.make(getView(), R.string.error_register_email, Snackbar.LENGTH_SHORT).show();
        } else {
            final VideoCustomize customize = new VideoCustomize();
            // The recipient-name field fills sender_nickname.
            customize.sender_nickname = videoConfRecipientName.getText().toString().trim();
            // A message that is empty after trimming falls back to the stored one; for example,
            // three spaces trim to length 0, so videoResponse.sender_message is sent.
            customize.sender_message = videoConfRecipientMessage.getText().toString().trim().length() < 1 ? videoResponse.sender_message : videoConfRecipientMessage.getText().toString().trim();
            customize.recipient_email = videoConfRecipientEmail.getText().toString().trim();
            // When the position is -1, the stored code is sent; otherwise the position indexes
            // countries, which onStart filled in spinner order.
            customize.recipient_country_code = (selectedCountryPosition == -1) ? videoResponse.recipient_country_code : countries.get(selectedCountryPosition).code;
            customize.schedule_type = type;
            // senddate and slot are sent as they stand. With type "0", senddate still holds
            // today's date and slot holds the last chosen slot, or null if none was chosen.
            customize.schedule_date = senddate;
            customize.schedule_day_slot = slot;

            // The stored user UUID identifies the account that the request is made for.
            persistence.customizeVideo(Preferences.loadString(Preferences.USER_UUID), customize,
                    new Callback<Object>() {
                        @Override
                        public void success(Object object, Response response) {
                            Preferences.saveBoolean(Preferences.USER_PENDING_VIDEO, false);

                            VideoCongrats fragment = new VideoCongrats();
                            // Reuses this fragment's own argument bundle when there is one, so
                            // VideoCongrats also receives idol, response and recipient along with
                            // the two added extras.
                            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
                            bundle.putBoolean("isGift", true);
                            bundle.putString("recipient_email", customize.recipient_email);
                            fragment.setArguments(bundle);
                            ((BfanActivity) getActivity()).setCurrentFragmentWithAnimation(fragment, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // When the error carries an HTTP response, its reason phrase is shown;
                            // errors without a response get the generic message.
                            if (error.getResponse() != null) {
                                Snackbar.make(getView(), error.getResponse().getReason(), Snackbar.LENGTH_SHORT).show();
                            } else {
                                Snackbar.make(getView(), R.string.error_unknown, Snackbar.LENGTH_SHORT).show();
                            }
                            bus.post(error);
                        }
                    });
        }
    }

    @OnClick(R.id.video_config_icon_recipient_email)
    public void doLaunchContactPicker() {
        ((BfanActivity) getActivity()).hideKeyboard();
        // ACTION_PICK on the email data URI lets the user choose one email entry, whose URI comes
        // back to onActivityResult.
        Intent contactPickerIntent =
                new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CONTACT_PICKER_RESULT:
                if (resultCode != Activity.RESULT_OK) break; // no contact picked: keep what is typed
                Cursor cursor = null;
                // Starts empty, so a failed query or an empty result still writes an empty string
                // into the field in finally, replacing what was typed.
                String email = "";
                try {
                    Uri result = data.getData();
                    cursor = getActivity().getContentResolver().query(result, new String[]{ContactsContract.CommonDataKinds.Email.DATA}, null, null, null);
                    // Only the first row of the result is read.
                    if (cursor.moveToFirst()) {
                        email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Runs in finally, so the field is set whether the lookup succeeded, found
                    // nothing or threw.
                    videoConfRecipientEmail.setText(email);
                }
                break;
        }
    }
}
