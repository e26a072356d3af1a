/*
 * Email login screen. onCreateView inflates the layout, binds the views and gives them one font.
 * doLogin validates the entered email and password and asks the persistence layer for a token. On
 * success it stores the token, schedules a repeating refresh broadcast, then reads the token's
 * claims to store the user id and email before moving to the video selection screen. toRegister
 * switches to the registration screen, and both handlers rely on the fields bound in onCreateView.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.net.entities.TokenEntity;
import com.eltator.app.utils.FragmentUtils;
import com.eltator.app.utils.Preferences;
import com.eltator.app.utils.Validation;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SigningKeyResolver;

import java.security.Key;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginEmail extends BaseFragment {
  @Bind(R.id.login_title) TextView loginTitle;
  @Bind(R.id.login_label_email) TextView loginLabelEmail;
  @Bind(R.id.login_email) EditText loginEmail;
  @Bind(R.id.login_label_password) TextView loginLabelPassword;
  @Bind(R.id.login_password) EditText loginPassword;
  @Bind(R.id.login_register_text) TextView registerText;
  @Bind(R.id.login_register_link) TextView registerLink;
  @Bind(R.id.login_do) Button btnLoginDo;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login_email, container, false);
    // Binding must come before the typeface calls below, which dereference the bound fields.
    ButterKnife.bind(this, view);

    // Assigns font
    Typeface font =
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Proxima Nova Reg.otf");
    loginTitle.setTypeface(font, Typeface.NORMAL);
    loginLabelEmail.setTypeface(font, Typeface.NORMAL);
    loginEmail.setTypeface(font, Typeface.NORMAL);
    loginLabelPassword.setTypeface(font, Typeface.NORMAL);
    loginPassword.setTypeface(font, Typeface.NORMAL);
    registerText.setTypeface(font, Typeface.NORMAL);
    registerLink.setTypeface(font, Typeface.NORMAL);
    // OR-ing in the underline flag keeps whatever paint flags the link already had.
    registerLink.setPaintFlags(registerLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    btnLoginDo.setTypeface(font, Typeface.NORMAL);

    return view;
  }

  @Override protected void onNetworkQueueFinish() {

  }

  @OnClick(R.id.login_do) public void doLogin() {
    ((BfanActivity) getActivity()).hideKeyboard();

    // Both inputs are trimmed, so a password of only spaces becomes empty and fails hasText below.
    final String email = loginEmail.getText().toString().trim();
    String password = loginPassword.getText().toString().trim();

    // Check that data is valid
    if (!Validation.isEmailAddress(email, true)) {
      // Each failed check shows its message and returns before the loading indicator appears, so
      // no request is sent.
      Snackbar.make(getView(), R.string.error_register_email, Snackbar.LENGTH_SHORT).show();
      return;
    }
    if (!Validation.hasText(password)) {
      Snackbar.make(getView(), R.string.error_empty_field, Snackbar.LENGTH_SHORT).show();
      return;
    }
    // The indicator stays up until the failure callback, the claims callback or the parse catch
    // dismisses it.
    getLoading().show();
    // Run request
    persistence.retrieveToken(email, password, new Callback<TokenEntity>() {
      @Override public void success(TokenEntity token, Response response) {
        // The token is saved and the refresh alarm set before the claims are read, so both happen
        // even if parsing later throws.
        Preferences.saveString(Preferences.USER_TOKEN, token.token);
        addRefreshTokenAlarm();

        // The resolver is only used to read the token's claims
        SigningKeyResolver keyLocator = new SigningKeyResolver() {
          @Override public Key resolveSigningKey(JwsHeader jwsHeader, Claims claims) {
            // The casts expect user_id as an Integer and email as a String. A claim of another
            // type throws inside parse and reaches the catch below, leaving the user on this
            // screen.
            Preferences.saveInt(Preferences.USER_ID, (Integer) claims.get("user_id"));
            Preferences.saveString(Preferences.USER_EMAIL, (String) claims.get("email"));

            getLoading().dismiss();

            // Go to next screen
            ((BfanActivity) getActivity()).setCurrentFragmentWithAnimation(new VideoSelection(), FragmentUtils.ANIMATION_SLIDE_FROM_RIGHT);

            return null;
          }

          // This overload handles a plain-text payload instead of claims; on that path nothing is
          // stored and no navigation happens.
          @Override public Key resolveSigningKey(JwsHeader jwsHeader, String s) {
            return null;
          }
        };

        try {
          Jwts.parser().setSigningKeyResolver(keyLocator).parse(token.token);
        } catch (Exception e) {
          // Any parse error only hides the loading indicator. No message is shown and the screen
          // does not change.
          getLoading().dismiss();
        }
      }

      // Reached for network or HTTP errors from the token request.
      @Override public void failure(RetrofitError error) {
        getLoading().dismiss();
        Snackbar.make(getView(), R.string.error_login, Snackbar.LENGTH_SHORT).show();
      }
    });
  }

  @OnClick(R.id.login_register_link) public void toRegister() {
    ((BfanActivity) getActivity()).setCurrentFragmentWithAnimation(new EmailRegister(), FragmentUtils.ANIMATION_SLIDE_FROM_BOTTOM_TO_BOTTOM);
  }

  /**
   * The same broadcast intent with request code 0 and FLAG_UPDATE_CURRENT yields a matching
   * PendingIntent on every login, so setRepeating replaces the earlier alarm instead of adding
   * another. 3000000 ms is 50 × 60 × 1000, and the first broadcast comes one interval after now.
   * RTC alarms do not wake a sleeping device.
   */
  private void addRefreshTokenAlarm() {
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
        new Intent("com.eltator.app.REFRESH"), PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // Refresh token every 50 minutes
    alarmManager.setRepeating(AlarmManager.RTC, (new Date().getTime() + 3000000L), 3000000L,
        pendingIntent);
  }
}
