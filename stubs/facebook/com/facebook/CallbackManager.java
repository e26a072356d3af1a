/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only the members Bfan calls.
 * See the README, "Stand-ins".
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/** Hands the Facebook login screen's answer to the callback registered for it */
public class CallbackManager {
    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    /**
     * The answer: RESULT_CANCELED is a cancel; an extra "error" is a refused authorization;
     * otherwise the extra "access_token" is the signed-in user's token.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) return false;
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            loginCallback.onCancel();
        } else if (data.hasExtra("error")) {
            loginCallback.onError(new FacebookAuthorizationException(data.getStringExtra("error")));
        } else {
            AccessToken token = new AccessToken(data.getStringExtra("access_token"));
            AccessToken.setCurrentAccessToken(token);
            loginCallback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
