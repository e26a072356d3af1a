/*
 * Presents up to three recommended recipients and reports the user's choice, or a cancel, as
 * events on an event bus. The caller must fill the fragment through its setters before it is
 * shown. onCreateDialog then builds one option row per recipient and keeps the OK button disabled.
 * A select method records the chosen Recipient and enables OK, and send posts it. When the list is
 * empty, the dialog instead offers to register the typed name with the repository and then close.
 */
package com.eltator.app.views.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.BfanApplication;
import com.eltator.app.R;
import com.eltator.app.events.CancelDialogRecomendedRecipientEvent;
import com.eltator.app.events.SelectDialogRecomendedRecipientEvent;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Recipient;
import com.eltator.app.net.entities.NewName;
import com.eltator.app.utils.Preferences;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Recipients, bus, idol and name live only in fields set by the setters, not in a Bundle, so they
 * are null after the system recreates the fragment.
 */
public class RecomendedRecipientDialog extends DialogFragment {

    @Bind(R.id.dialog_recomended_recipient_title)
    TextView title;

    @Bind(R.id.dialog_recomended_recipient_info)
    TextView info;

    @Bind(R.id.dialog_recomended_recipient_group)
    RadioGroup btnGroupRecomendation;

    /**
     * The three radio buttons map by position to recipientList entries 0, 1 and 2. Their selected
     * look is set by hand in the select methods through background drawables and check icons.
     */
    @Bind(R.id.dialog_recomended_recipient_1)
    RadioButton btnRecomendation1;

    @Bind(R.id.dialog_recomended_recipient_check_icon_1)
    ImageView recomendationCheckIcon1;

    @Bind(R.id.dialog_recomended_recipient_2)
    RadioButton btnRecomendation2;

    @Bind(R.id.dialog_recomended_recipient_check_icon_2)
    ImageView recomendationCheckIcon2;

    @Bind(R.id.dialog_recomended_recipient_3)
    RadioButton btnRecomendation3;

    @Bind(R.id.dialog_recomended_recipient_check_icon_3)
    ImageView recomendationCheckIcon3;

    /**
     * These are the rows shown or hidden in onCreateDialog according to how many recipients there
     * are.
     */
    @Bind(R.id.dialog_recomended_recipient_group1)
    View recomendationGroup1;

    @Bind(R.id.dialog_recomended_recipient_group2)
    View recomendationGroup2;

    @Bind(R.id.dialog_recomended_recipient_group3)
    View recomendationGroup3;

    @Bind(R.id.dialog_recomended_recipient_cancel_button)
    Button btnCancelSelectRecipient;

    @Bind(R.id.dialog_recomended_recipient_ok_button)
    Button btnSelectRecipient;

    @Bind(R.id.dialog_recomended_recipient_register_name_button)
    Button btnRegisterName;

    @Bind(R.id.dialog_recomended_recipient_register_name_button_close)
    Button btnCloseRegisterName;

    /**
     * This is the root of the inflated layout, kept so the failure Snackbar in registerName has a
     * view to anchor to.
     */
    private View parent;

    private ArrayList<Recipient> recipientList;
    /**
     * Stays null until a select method runs. send posts whatever it holds, which the disabled OK
     * button keeps non-null in practice.
     */
    private Recipient selectedRecipient;
    private Bus bus;
    private String recipientName;
    private Idol idol;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.RecomendedRecipientDialogTheme);
        if (recipientList == null) { // recreated by the system without its recipients
            // dismiss is requested, but a dialog is still returned because onCreateDialog is
            // declared @NonNull.
            dismiss();
            return dialog;
        }
        parent = getActivity().getLayoutInflater().inflate(R.layout.dialog_recomended_recipient, null);
        ButterKnife.bind(this, parent);
        Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
        title.setTypeface(tf_regular, Typeface.NORMAL);
        info.setTypeface(tf_regular, Typeface.NORMAL);
        btnSelectRecipient.setTypeface(tf_regular, Typeface.NORMAL);
        btnCancelSelectRecipient.setTypeface(tf_regular, Typeface.NORMAL);
        btnRegisterName.setTypeface(tf_regular, Typeface.NORMAL);
        btnCloseRegisterName.setTypeface(tf_regular, Typeface.NORMAL);
        // OK starts disabled and half transparent. Only the three select methods enable it and
        // restore full alpha.
        btnSelectRecipient.setEnabled(false);
        btnSelectRecipient.setAlpha(0.5f);

        // Shows one option row per recipient, up to three. For example, size 2 names rows 1 and 2
        // from entries 0 and 1 and hides row 3. A size of 5 still shows only entries 0 to 2.
        switch (recipientList.size()) {
            // With no recipients, the choose and cancel buttons are removed, leaving only
            // register-name and close.
            case 0: {
                info.setText(getResources().getString(R.string.dialog_recomended_recipient_not_option));
                btnSelectRecipient.setVisibility(View.GONE);
                btnCancelSelectRecipient.setVisibility(View.GONE);
                btnCloseRegisterName.setVisibility(View.VISIBLE);
                btnRegisterName.setVisibility(View.VISIBLE);
                // OCULTAR L OPCIONES
                recomendationGroup1.setVisibility(View.GONE);
                recomendationGroup2.setVisibility(View.GONE);
                recomendationGroup3.setVisibility(View.GONE);
            }
                break;
            case 1: {
                btnGroupRecomendation.setVisibility(View.VISIBLE);
                recomendationGroup1.setVisibility(View.VISIBLE);
                btnRecomendation1.setText(recipientList.get(0).name);
                recomendationGroup2.setVisibility(View.GONE);
                recomendationGroup3.setVisibility(View.GONE);
            }
            break;
            case 2: {
                btnGroupRecomendation.setVisibility(View.VISIBLE);
                recomendationGroup1.setVisibility(View.VISIBLE);
                btnRecomendation1.setText(recipientList.get(0).name);
                recomendationGroup2.setVisibility(View.VISIBLE);
                btnRecomendation2.setText(recipientList.get(1).name);
                recomendationGroup3.setVisibility(View.GONE);
            }
            break;
            // Covers sizes of three and above. Cases 0 to 2 are handled earlier, so get(2) here
            // always has an entry.
            default:{
                btnGroupRecomendation.setVisibility(View.VISIBLE);
                recomendationGroup1.setVisibility(View.VISIBLE);
                btnRecomendation1.setText(recipientList.get(0).name);
                recomendationGroup2.setVisibility(View.VISIBLE);
                btnRecomendation2.setText(recipientList.get(1).name);
                recomendationGroup3.setVisibility(View.VISIBLE);
                btnRecomendation3.setText(recipientList.get(2).name);
            }
        }

        // The content goes on the themed dialog's window directly, with parent as its root view.
        dialog.getWindow().setContentView(parent);
        // Touching outside dismisses the dialog without calling cancel(), so in that case no event
        // reaches the bus.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The bus is required before send, cancel or close runs, since each of them posts to it
     * without a null check.
     */
    public void setBus(Bus bus) {
        this.bus = bus;
    }

    /**
     * Takes a raw ArrayList that is stored unchecked. Entries are later read as Recipient, so any
     * other element type fails with ClassCastException when a name or selection is read.
     */
    public void setRecipientList(ArrayList recipientList) {
        this.recipientList = recipientList;
    }

    public void setIdol(Idol idol) {
        this.idol = idol;
    }

    /**
     * This is the name sent by registerName when the user chooses to register it.
     */
    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    @OnClick(R.id.dialog_recomended_recipient_1)
    public void selectRecipientRecomendation1() {
        ((BfanActivity)getActivity()).hideKeyboard();
        // Each select method resets the other two options before marking its own, so after any
        // click exactly one option looks selected.
        btnRecomendation2.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon2.setVisibility(View.GONE);
        btnRecomendation3.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon3.setVisibility(View.GONE);
        btnRecomendation1.setBackgroundResource(R.drawable.radiobutton_selected);
        recomendationCheckIcon1.setVisibility(View.VISIBLE);
        // The entry index matches the button's position in the list built by onCreateDialog.
        selectedRecipient = recipientList.get(0);
        // Enabling OK here is the only route by which send becomes reachable.
        btnSelectRecipient.setEnabled(true);
        btnSelectRecipient.setAlpha(1);
    }

    @OnClick(R.id.dialog_recomended_recipient_2)
    public void selectRecipientRecomendation2() {
        ((BfanActivity)getActivity()).hideKeyboard();
        btnRecomendation1.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon1.setVisibility(View.GONE);
        btnRecomendation3.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon3.setVisibility(View.GONE);
        btnRecomendation2.setBackgroundResource(R.drawable.radiobutton_selected);
        recomendationCheckIcon2.setVisibility(View.VISIBLE);
        selectedRecipient = recipientList.get(1);
        btnSelectRecipient.setEnabled(true);
        btnSelectRecipient.setAlpha(1);
    }

    @OnClick(R.id.dialog_recomended_recipient_3)
    public void selectRecipientRecomendation3() {
        ((BfanActivity)getActivity()).hideKeyboard();
        btnRecomendation1.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon1.setVisibility(View.GONE);
        btnRecomendation2.setBackgroundResource(R.drawable.radiobutton);
        recomendationCheckIcon2.setVisibility(View.GONE);
        btnRecomendation3.setBackgroundResource(R.drawable.radiobutton_selected);
        recomendationCheckIcon3.setVisibility(View.VISIBLE);
        selectedRecipient = recipientList.get(2);
        btnSelectRecipient.setEnabled(true);
        btnSelectRecipient.setAlpha(1);
    }

    @OnClick(R.id.dialog_recomended_recipient_ok_button)
    public void send() {
        // Subscribers receive the chosen Recipient, and the fragment dismisses itself right after
        // posting.
        bus.post(new SelectDialogRecomendedRecipientEvent(selectedRecipient));
        dismiss();
    }

    @OnClick(R.id.dialog_recomended_recipient_cancel_button)
    public void cancel() {
        // cancel and close post the same event type, so subscribers cannot tell the two buttons
        // apart.
        bus.post(new CancelDialogRecomendedRecipientEvent());
        dismiss();
    }

    @OnClick(R.id.dialog_recomended_recipient_register_name_button)
    public void registerName() {
        // The request pairs idol.code with the name from setRecipientName and the user email
        // stored in Preferences; setIdol must have been called first.
        final NewName newName = new NewName();
        newName.idol = idol.code;
        newName.name = recipientName;
        newName.email = Preferences.loadString(Preferences.USER_EMAIL);

        // createName returns at once and reports back through this Callback; Retrofit 1 runs these
        // callbacks on the Android main thread, so they may touch views.
        BfanApplication.getComponent().repository().createName(newName, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                info.setText(R.string.dialog_recomended_recipient_register_name); // the dialog may be closed by now
                // On success, the register button is swapped for the close button, which posts the
                // cancel event and dismisses.
                btnRegisterName.setVisibility(View.GONE);
                btnCloseRegisterName.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(RetrofitError error) {
                // network errors carry no response
                String reason = error.getResponse() != null ? error.getResponse().getReason() : error.getMessage();
                // With an HTTP error, the Snackbar shows the response's status reason phrase; with
                // a timeout or no connection, it shows the exception message instead.
                Snackbar.make(parent, reason, Snackbar.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.dialog_recomended_recipient_register_name_button_close)
    public void close() {
        bus.post(new CancelDialogRecomendedRecipientEvent());
        dismiss();
    }

}
