/*
 * Payment screen. onCreateView reads the idol, recipient, taxonomy and language from the arguments
 * and shows them, with the price converted from cents to euros. pay() runs a chain in which each
 * step starts from the success callback of the one before: create the video order, find the
 * payment centre whose id is the idol's, charge there through PaymentProvider, confirm the
 * returned token with the server, then open VideoConfiguration. The loading dialog shown at the
 * start is dismissed on every exit of the chain, and network failures go through onFailure.
 */
package com.eltator.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.models.Idol;
import com.eltator.app.models.PaymentConfirm;
import com.eltator.app.models.Recipient;
import com.eltator.app.models.VideoResponse;
import com.eltator.app.net.ErrorHandler;
import com.eltator.app.net.entities.VideoRequest;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.Preferences;
import com.paymentprovider.PaymentProvider;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoPay extends BaseFragment {

    @Bind(R.id.video_pay_idol) TextView videoPayIdol;
    @Bind(R.id.video_pay_recipient) TextView videoPayRecipient;
    @Bind(R.id.video_pay_taxonomy) TextView videoPayTaxonomy;
    @Bind(R.id.video_pay_language) TextView videoPayLanguage;
    @Bind(R.id.video_pay_price) TextView videoPayPrice;

    private Idol idol;
    private Recipient recipient;
    /**
     * Set when the order is created and null until then. confirmPayment reads its uuid, and it is
     * passed on to VideoConfiguration.
     */
    private VideoResponse videoResponse;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BfanActivity) getActivity()).showToolbar();
        View view = inflater.inflate(R.layout.fragment_video_pay, container, false);
        ButterKnife.bind(this, view);

        // Both parcelables must be present, because the lines below dereference idol and
        // recipient.
        idol = getArguments().getParcelable("idol");
        recipient = getArguments().getParcelable("recipient");

        // last_name is optional. A null last name gives just the first name; otherwise a single
        // space joins the two names.
        videoPayIdol.setText(idol.first_name + (idol.last_name == null ? "" : " " + idol.last_name));
        videoPayRecipient.setText(recipient.name);
        videoPayTaxonomy.setText(getArguments().getString("taxonomy"));
        videoPayLanguage.setText(getArguments().getString("language"));
        // idol.price is in cents. For example, 1250 gives "12.50 €", and %02d pads 5 cents to
        // "05". Locale.US keeps the digits ASCII.
        videoPayPrice.setText(String.format(Locale.US, "%d.%02d \u20AC", idol.price / 100, idol.price % 100));
        return view;
    }

    @Override
    protected void onNetworkQueueFinish() {
    }

    /** Orders the video, then charges it at the idol's payment centre */
    @OnClick(R.id.video_pay_do)
    public void pay() {
        VideoRequest request = new VideoRequest();
        request.idol = idol.code;
        request.recipient_name = recipient.name;
        request.recipient_code = recipient.code;
        request.taxonomy = getArguments().getString("taxonomy");
        request.language = getArguments().getString("language");
        // type is 1 for a gift and 0 for the user, taken from the isGift flag that VideoRecipient
        // adds. A missing flag reads as false, which gives 0.
        request.type = getArguments().getBoolean("isGift") ? 1 : 0;

        // The dialog is shown once here. Each success or failure path of the chain below dismisses
        // it.
        getLoading().show();
        persistence.createVideoRequest(request, new Callback<VideoResponse>() {
            @Override
            public void success(VideoResponse response, Response r) {
                videoResponse = response;
                // The order's uuid is saved as USER_UUID before any charge. It therefore stays
                // stored even when the payment later fails.
                Preferences.saveString(Preferences.USER_UUID, response.uuid);
                chargeAtPaymentCenter();
            }

            @Override
            public void failure(RetrofitError error) {
                onFailure(error);
            }
        });
    }

    private void chargeAtPaymentCenter() {
        persistence.listPaymentCenters(new Callback<Object>() {
            @Override
            public void success(Object centers, Response response) {
                // The answer arrives untyped. Each centre is read as a map with a numeric "id" and
                // a string "name".
                for (Object center : (List<?>) centers) {
                    Map<?, ?> fields = (Map<?, ?>) center;
                    // Number.intValue() accepts whatever numeric type the parser produced, so an
                    // id of 3.0 matches payment_center 3.
                    if (((Number) fields.get("id")).intValue() == idol.payment_center) {
                        // The amount charged is idol.price, the same cents shown on screen, at the
                        // centre named by the matching entry.
                        PaymentProvider.charge((String) fields.get("name"), idol.price, new PaymentProvider.Callback() {
                            @Override
                            public void paid(String paymentToken) {
                                confirmPayment(paymentToken);
                            }

                            @Override
                            public void unpaid(String reason) {
                                getLoading().dismiss();
                                Snackbar.make(getView(), R.string.error_payment, Snackbar.LENGTH_SHORT).show();
                            }
                        });
                        // Returning stops the scan at the first match. Only one charge starts, and
                        // the no-match path below is skipped.
                        return;
                    }
                }
                // This is reached when no centre has the idol's id, including when the list is
                // empty. The order then exists but nothing is charged.
                getLoading().dismiss();
                Snackbar.make(getView(), R.string.error_payment, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                onFailure(error);
            }
        });
    }

    private void confirmPayment(String paymentToken) {
        PaymentConfirm paymentConfirm = new PaymentConfirm();
        paymentConfirm.payment_token = paymentToken;
        // The confirmation is filed under the uuid of the order that pay() created.
        persistence.createPaymentConfirmation(videoResponse.uuid, paymentConfirm, new Callback<Object>() {
            @Override
            public void success(Object object, Response response) {
                getLoading().dismiss();
                VideoConfiguration fragment = new VideoConfiguration();
                Bundle bundle = new Bundle();
                // VideoConfiguration receives the idol, the order response and the recipient under
                // these keys.
                bundle.putParcelable("idol", idol);
                bundle.putParcelable("response", videoResponse);
                bundle.putParcelable("recipient", recipient);
                fragment.setArguments(bundle);
                ((BfanActivity) getActivity()).setCurrentFragmentWithAnimation(fragment, FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
            }

            @Override
            public void failure(RetrofitError error) {
                onFailure(error);
            }
        });
    }

    /**
     * Shared failure path. It dismisses the dialog, shows the error against this view, and posts
     * the RetrofitError on the bus so subscribers such as the tests' Failures can see which
     * request failed.
     */
    private void onFailure(RetrofitError error) {
        getLoading().dismiss();
        ErrorHandler.getInstance().setParent(getView()).processRetrofitError(error);
        bus.post(error);
    }
}
