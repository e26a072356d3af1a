/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only the members Bfan calls.
 * See the README, "Stand-ins".
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
