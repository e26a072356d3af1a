/*
 * Shows the login screen and runs the Facebook sign-in path. A click on the Facebook button starts
 * the SDK login, and the result comes back through onActivityResult to the callback manager. Its
 * success callback stores the Facebook token and exchanges it through persistence.convertToken for
 * the app's own token. decryptJWT saves that token, schedules a repeating refresh broadcast and
 * parses it so the resolver can save the user id and email and open VideoSelection. The email and
 * register buttons only swap in other fragments.
 */
package com.eltator.app.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.net.entities.TokenEntity;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.Preferences;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SigningKeyResolver;

import java.security.Key;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Login extends BaseFragment {

    @Bind(R.id.login_register_facebook) Button btnRegisterFb;
    @Bind(R.id.login_register_email) Button btnRegisterEmail;
    @Bind(R.id.login_register_text) TextView registerText;
    @Bind(R.id.login_register_link) TextView registerLink;

    /**
     * Created once per fragment and shared by toFacebook, which registers the login callback on
     * it, and onActivityResult, which feeds it the login activity's result.
     */
    private final CallbackManager facebookCallbackManager = CallbackManager.Factory.create();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Must run right after inflation, because it fills the @Bind fields used below, which stay
        // null until then.
        ButterKnife.bind(this, view);

        ((BfanActivity)getActivity()).hideToolbar();

        Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
        btnRegisterFb.setTypeface(tf_regular, Typeface.NORMAL);
        btnRegisterEmail.setTypeface(tf_regular, Typeface.NORMAL);
        registerText.setTypeface(tf_regular, Typeface.NORMAL);
        registerLink.setTypeface(tf_regular, Typeface.NORMAL);
        // ORs the underline flag into the existing paint flags so the link's other flags are kept.
        registerLink.setPaintFlags(registerLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return view;
    }

    @Override
    protected void onNetworkQueueFinish() {
    }

    /**
     * Shows the loading indicator before the network exchange; it is dismissed on failure here, or
     * later on the paths through decryptJWT.
     */
    private void onSocialLogin(final String token) {
        getLoading().show();
        persistence.convertToken(token, new Callback<TokenEntity>() {
            @Override
            public void success(TokenEntity tokenEntity, Response response) {
                decryptJWT(tokenEntity);
            }

            @Override
            public void failure(RetrofitError error) {
                getLoading().dismiss();
                Snackbar.make(getView(), R.string.error_facebook_login, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void decryptJWT(TokenEntity token) {
        // The token is stored before parsing, so it stays saved even when parsing later throws.
        Preferences.saveString(Preferences.USER_TOKEN, token.token);
        addRefreshTokenAlarm();
        SigningKeyResolver resolver = new SigningKeyResolver() {
            @Override
            public Key resolveSigningKey(JwsHeader jwsHeader, Claims claims) {
                // The parser calls this resolver with the token's claims. user_id is cast to
                // Integer and email to String, so a claim of another type throws a
                // ClassCastException that the catch below receives.
                Preferences.saveInt(Preferences.USER_ID, (Integer)claims.get("user_id"));
                Preferences.saveString(Preferences.USER_EMAIL, (String)claims.get("email"));
                getLoading().dismiss();
                ((BfanActivity)getActivity()).setCurrentFragmentWithAnimation(new VideoSelection(), FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);
                return null;
            }

            // The string overload is used for tokens whose body is not a claims set; it saves
            // nothing and does not navigate.
            @Override
            public Key resolveSigningKey(JwsHeader jwsHeader, String s) {
                return null;
            }
        };

        try {
            Jwts.parser().setSigningKeyResolver(resolver).parse(token.token);
        } catch (Exception e) {
            getLoading().dismiss();
        }
    }

    @OnClick(R.id.login_register_facebook)
    public void toFacebook() {
        List<String> permissionNeeds = new ArrayList<String>();
        permissionNeeds.add("public_profile");
        permissionNeeds.add("email");
        // Login starts before the callback is registered; this works because the result arrives
        // later through onActivityResult. Each click registers the callback again on the same
        // manager.
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Preferences.saveString(Preferences.FACEBOOK_TOKEN, loginResult.getAccessToken().getToken());
                        onSocialLogin(loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        Snackbar.make(getView(), R.string.error_canceled_with_facebook, Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // On an authorization error while a Facebook session is still active, logs
                        // out so that session is cleared before the error message is shown.
                        if (e instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                            }
                        }
                        Snackbar.make(getView(), R.string.error_login_with_facebook, Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.login_register_link)
    public void toRegister() {
        ((BfanActivity)getActivity()).setCurrentFragmentWithAnimation(new EmailRegister(), FragmentUtils.ANIMATION_SLIDE_FROM_BOTTOM_TO_BOTTOM);
    }

    @OnClick(R.id.login_register_email)
    public void toLoginEmail() {
        ((BfanActivity)getActivity()).setCurrentFragmentWithAnimation(new LoginEmail(), FragmentUtils.ANIMATION_SLIDE_FROM_BOTTOM_TO_BOTTOM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the callbacks registered in toFacebook would never run, since
        // the SDK login returns its result to this fragment as an activity result.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void addRefreshTokenAlarm (){
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent.
        // setRepeating replaces an alarm already set for an equal one, so repeated logins keep a
        // single refresh alarm instead of stacking them.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0,
                        new Intent("com.eltator.app.REFRESH"),
                        PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // 50 * 60 * 1000L is 3,000,000 ms, or 50 minutes, so the first broadcast fires 50 minutes
        // from now and then every 50 minutes. RTC uses wall-clock time and does not wake a
        // sleeping device.
        am.setRepeating(AlarmManager.RTC, (new Date().getTime() + (50 * 60 * 1000L)), (50 * 60 * 1000L), pendingIntent);
    }

}
