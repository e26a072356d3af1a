/*
 * On any broadcast, sends the stored user token to the refresh endpoint and saves the token
 * returned in its place. The request is asynchronous, so onReceive returns before the answer
 * arrives.
 */
package com.eltator.app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltator.app.BfanApplication;
import com.eltator.app.net.entities.TokenEntity;
import com.eltator.app.utils.Preferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RefreshTokenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Exchange the stored user token for a fresh one
        BfanApplication.getPersistence().refreshToken(new TokenEntity(Preferences.loadString(Preferences.USER_TOKEN)), new Callback<TokenEntity>() {
            @Override
            public void success(final TokenEntity token, final Response response) {
                Preferences.saveString(Preferences.USER_TOKEN, token.token);
            }


            // A failed refresh is ignored, so the old token stays stored.
            @Override
            public void failure(final RetrofitError error) {

            }
        });
    }
}
