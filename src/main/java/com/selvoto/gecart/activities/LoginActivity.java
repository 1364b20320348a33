/*
 * Signs a customer in with a phone number and access code. The phone number arrives in the
 * launching Intent and is prefilled; tapping sign-in validates both fields, sends them to the
 * server and shows a progress dialog until the callback answers. A successful answer is acted on
 * only once the user agrees to the terms dialog, after which the token, customer, shop and cart
 * from the response are stored and MainActivity replaces this task. An error or declining the
 * terms re-enables the sign-in button so the user can try again.
 */
package com.selvoto.gecart.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selvoto.gecart.R;
import com.selvoto.gecart.managers.APIManager;
import com.selvoto.gecart.managers.CartManager;
import com.selvoto.gecart.managers.ProgressDialogManager;
import com.selvoto.gecart.managers.SharedPreferenceManager;
import com.selvoto.gecart.models.request.AuthRequestModel;
import com.selvoto.gecart.models.response.APIBaseResponseModel;
import com.selvoto.gecart.models.response.AuthResponseModel;
import com.selvoto.gecart.utilities.Constants;
import com.selvoto.gecart.utilities.CustomRetrofitCallback;

public class LoginActivity extends AppCompatActivity {
    /**
     * Every accepted access code must begin with these characters; validateInputs enforces it
     * before any request is sent.
     */
    private static final String PASSWORD_PREFIX = "25";
    private EditText mAccessCodeField;
    private EditText mPhoneNumberField;
    private Button mButtonSignIn;

    /**
     * Views are bound first because setUpViews and setListeners use the fields initViews fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initViews();
        setUpViews();
        setListeners();
    }

    private void initViews() {
        mButtonSignIn = findViewById(R.id.email_sign_in_button);
        mPhoneNumberField = findViewById(R.id.phone_number);
        mAccessCodeField = findViewById(R.id.access_code);
    }

    private void setUpViews() {
        // The number is read from the standard phone-number extra of the launching Intent.
        String phoneNumber = getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        // Without a number the screen shows a toast and is asked to finish.
        if (phoneNumber == null) {
            Toast.makeText(this, "Phone number not found", Toast.LENGTH_SHORT).show();
            finish();
        }
        mPhoneNumberField.setText(phoneNumber);
    }

    private void setListeners() {
        mButtonSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invalid input stops here, before the button is disabled, so it stays usable for
                // a corrected attempt.
                if (!validateInputs()) {
                    return;
                }
                // Disabled so repeated taps cannot send duplicate sign-in requests. It is
                // re-enabled in the error path and when the terms are cancelled.
                mButtonSignIn.setEnabled(false);
                ProgressDialogManager.getInstance(LoginActivity.this).setProgressMessage("Logging in...").show();
                // Both fields are sent as entered, after validation has checked their format.
                AuthRequestModel requestModel = new AuthRequestModel(mPhoneNumberField.getText().toString(), mAccessCodeField.getText().toString());
                APIManager.getApiService(LoginActivity.this).authRequest(requestModel)
                        .enqueue(new CustomRetrofitCallback(LoginActivity.this) {
                    // The response is final so the Agree handler can pass it to
                    // successfullyLoggedIn after the dialog closes.
                    @Override
                    public void success(final APIBaseResponseModel response) {
                        // The progress dialog is closed before the terms dialog is shown.
                        ProgressDialogManager.getInstance(null).dismiss();
                        new AlertDialog.Builder(LoginActivity.this)
                                .setTitle("Terms & Conditions")
                                .setMessage(Constants.TERMS_AND_CONDITIONS)
                                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        successfullyLoggedIn(response);
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    // Cancelling the terms discards this response; nothing is
                                    // stored, and signing in again sends a new request.
                                    public void onClick(DialogInterface dialog, int which) {
                                        mButtonSignIn.setEnabled(true);
                                    }
                                })
                                .create().show();
                    }

                    @Override
                    public void error(String message) {
                        ProgressDialogManager.getInstance(null).dismiss();
                        // Re-enabled before the error dialog so the user can retry once it is
                        // dismissed.
                        mButtonSignIn.setEnabled(true);
                        new AlertDialog.Builder(LoginActivity.this)
                                .setTitle("Error").setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                                .create().show();
                    }
                });
            }
        });
    }

    /**
     * Completes the sign-in once the terms are accepted.
     */
    private void successfullyLoggedIn(APIBaseResponseModel response) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so Back from MainActivity does not
        // return to the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The cast assumes the auth endpoint's success payload is an AuthResponseModel.
        AuthResponseModel authResponse = (AuthResponseModel) response;
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getInstance();
        // The stored perishable token is what ItemsActivity checks before it listens for cart
        // changes.
        preferenceManager.storePerishableToken(authResponse.getData().getToken(), LoginActivity.this);
        preferenceManager.storeCustomer(authResponse.getData().getCustomer(), LoginActivity.this);
        preferenceManager.storeShop(authResponse.getData().getShop(), LoginActivity.this);
        // The cart returned with the login is handed to CartManager to save.
        CartManager.getInstance(LoginActivity.this).saveCart(authResponse.getData().getCart());
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, which marks that field with an error and
     * moves focus to it; true means both fields passed.
     */
    private boolean validateInputs() {
        // An empty field gets its own message even though the digit check below would also reject
        // it.
        if (mPhoneNumberField.getText().toString().equals("")) {
            mPhoneNumberField.setError("Enter phone number");
            mPhoneNumberField.requestFocus();
            return false;
        }
        // Exactly 10 digits: "98765 4321" with a space is refused.
        if (!mPhoneNumberField.getText().toString().matches("\\d{10}")) {
            mPhoneNumberField.setError("Enter 10 digit phone number");
            mPhoneNumberField.requestFocus();
            return false;
        }
        // Example: "2512" passes both access-code checks, while "1225" fails the prefix check
        // below with "Access code should start with 25".
        if (mAccessCodeField.getText().toString().equals("")) {
            mAccessCodeField.setError("Enter access code");
            mAccessCodeField.requestFocus();
            return false;
        }
        if (!mAccessCodeField.getText().toString().startsWith(PASSWORD_PREFIX)) {
            mAccessCodeField.setError("Access code should start with " + PASSWORD_PREFIX);
            mAccessCodeField.requestFocus();
            return false;
        }
        return true;
    }
}
