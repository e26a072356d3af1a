/*
 * Stand-in for the payment provider's SDK (a billing service, not rebuilt here).
 * It answers unpaid: no charge is ever made, whatever the app, a setting or the date says.
 * Only a test's own call to payNextCharge() makes the next charge succeed.
 * See the README, "Stand-ins".
 */
package com.paymentprovider;

public class PaymentProvider {

    public interface Callback {
        void paid(String paymentToken);

        void unpaid(String reason);
    }

    private static String nextPaymentToken;

    /** For tests only: the next charge is paid with this token */
    public static void payNextCharge(String paymentToken) {
        nextPaymentToken = paymentToken;
    }

    /** Asks the payment centre to charge amountInCents; the answer comes to the callback */
    public static void charge(String paymentCenter, int amountInCents, Callback callback) {
        String paymentToken = nextPaymentToken;
        nextPaymentToken = null;
        if (paymentToken == null) {
            callback.unpaid("No payment was made to " + paymentCenter);
        } else {
            callback.paid(paymentToken);
        }
    }
}
