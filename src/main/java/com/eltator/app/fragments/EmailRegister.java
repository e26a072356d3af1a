/*
 * Collects e-mail, first name, last name and password, checks them locally, then asks the backend
 * to create the account. On success it calls the inherited doLogin(). A failed local check stops
 * with a Snackbar before any network call, and a backend failure goes to ErrorHandler, attached to
 * this fragment's view. The shared loading dialog is shown while the register request runs and is
 * dismissed in both callbacks.
 */
package com.eltator.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltator.app.R;
import com.eltator.app.managers.BfanActivity;
import com.eltator.app.net.ErrorHandler;
import com.eltator.app.utils.Validation;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Creates an account, then signs in with the same credentials as LoginEmail does:
 * its e-mail and password views are LoginEmail's (login_email, login_password).
 */
public class EmailRegister extends LoginEmail {
  /**
   * These fields exist only in this form. The e-mail and password fields come from the superclass
   * and must also exist in this layout, because the binder looks them up as required views.
   */
  @Bind(R.id.register_first_name) EditText registerFirstName;
  @Bind(R.id.register_last_name) EditText registerLastName;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_email_register, container, false);
    // A single bind call fills both this class's fields and the inherited ones from the same
    // layout.
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.register_do) public void doRegister() {
    ((BfanActivity) getActivity()).hideKeyboard();

    // Every value is trimmed before use, so a password typed with leading or trailing spaces is
    // checked and sent without them.
    String email = loginEmail.getText().toString().trim();
    String firstName = registerFirstName.getText().toString().trim();
    String lastName = registerLastName.getText().toString().trim();
    String password = loginPassword.getText().toString().trim();

    // Check that data is valid
    if (!Validation.isEmailAddress(email, true)) {
      // With required set to true, an empty e-mail is rejected here as well as a malformed one.
      Snackbar.make(getView(), R.string.error_register_email, Snackbar.LENGTH_SHORT).show();
      return;
    }
    // hasText treats whitespace-only input as empty, so a first name of three spaces fails this
    // check.
    if (!Validation.hasText(firstName) || !Validation.hasText(lastName) || !Validation.hasText(password)) {
      Snackbar.make(getView(), R.string.error_empty_field, Snackbar.LENGTH_SHORT).show();
      return;
    }
    getLoading().show();
    persistence.createRegister(email, firstName, lastName, password, new Callback<Object>() {
      @Override public void success(Object o, Response response) {
        getLoading().dismiss();
        // The response body is ignored, and signing in then goes through the inherited login flow.
        doLogin();
      }

      @Override public void failure(RetrofitError error) {
        getLoading().dismiss();
        ErrorHandler.getInstance().setParent(getView()).processRetrofitError(error);
      }
    });
  }
}
