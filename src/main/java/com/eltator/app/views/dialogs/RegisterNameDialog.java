/*
 * Asks whether to register a name for an idol, both read from the fragment arguments.
 * onCreateDialog inflates and binds the layout, stores the arguments and applies regular and
 * extra-bold fonts. Accept sends a NewName to the repository and dismisses when the request
 * succeeds, and cancel just dismisses.
 */
package com.eltator.app.views.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.BfanApplication;
import com.eltator.app.R;
import com.eltator.app.models.Idol;
import com.eltator.app.net.entities.NewName;
import com.eltator.app.utils.Preferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This is a support-library DialogFragment that must be created with arguments holding a
 * Parcelable Idol under "idol" and a String under "name"; without arguments, getArguments()
 * returns null and onCreateDialog throws.
 */
public class RegisterNameDialog extends DialogFragment {

    @Bind(R.id.dialog_register_name_title)
    TextView dialogRegisterNameTitle;

    @Bind(R.id.dialog_register_name_info)
    TextView dialogRegisterNameInfo;

    @Bind(R.id.dialog_register_name_cancel)
    TextView btnCancel;

    @Bind(R.id.dialog_register_name_accept)
    TextView btnAccept;

    private View parent;
    private Idol idol;
    private String name;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        parent = getActivity().getLayoutInflater().inflate(R.layout.dialog_register_name, null);
        ButterKnife.bind(this, parent);

        // The values are read from the arguments each time the dialog is built, so they survive
        // the system recreating the fragment.
        idol = getArguments().getParcelable("idol");
        name = getArguments().getString("name");
        dialog.getWindow().setContentView(parent);
        dialog.setCanceledOnTouchOutside(true);

        Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
        // The extra-bold face is used only for the title; the info text and both buttons use the
        // regular face.
        Typeface tf_extra_bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Xbold.otf");

        dialogRegisterNameTitle.setTypeface(tf_extra_bold, Typeface.NORMAL);
        dialogRegisterNameInfo.setTypeface(tf_regular, Typeface.NORMAL);
        btnCancel.setTypeface(tf_regular, Typeface.NORMAL);
        btnAccept.setTypeface(tf_regular, Typeface.NORMAL);

        return dialog;
    }

    @OnClick(R.id.dialog_register_name_accept)
    public void registerName() {
        NewName newName = new NewName();
        // The request pairs the idol's code with the name argument and the email saved in
        // Preferences.
        newName.idol = idol.code;
        newName.name = name;
        newName.email = Preferences.loadString(Preferences.USER_EMAIL);

        BfanApplication.getComponent().repository().createName(newName, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // isAdded skips dismiss when the fragment was already removed while the request
                // was in flight.
                if (isAdded()) dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // network errors carry no response
                String reason = error.getResponse() != null ? error.getResponse().getReason() : error.getMessage();
                // The Snackbar is anchored to the dialog's layout, so the failure reason shows
                // while the dialog stays open for a retry.
                Snackbar.make(parent, reason, Snackbar.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.dialog_register_name_cancel)
    public void close() {
        // Closes without sending any request and, unlike the recipient dialog, posts no event.
        dismiss();
    }

}
