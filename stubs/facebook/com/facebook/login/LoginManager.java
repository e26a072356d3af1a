/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only the members Bfan calls.
 * See the README, "Stand-ins".
 */
package com.facebook.login;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /** request code of the Facebook login screen */
    public static final int REQUEST_CODE = 0xface;
    public static final String LOGIN_ACTIVITY = "com.facebook.FacebookActivity";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Starts the Facebook login screen for a result, asking for these permissions */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Intent intent = new Intent().setClassName(fragment.getActivity(), LOGIN_ACTIVITY)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
