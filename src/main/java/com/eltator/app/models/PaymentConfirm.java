package com.eltator.app.models;

public class PaymentConfirm {

    public String payment_token;
    /**
     * Sent as 1 unless it is changed before createPaymentConfirmation is called.
     */
    public Integer payment_method = 1;

}
