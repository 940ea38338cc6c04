/*
 * Checks an email and password typed on the login screen, sends them through the shared HttpApi
 * service's login call, and on an accepted reply saves the first returned user's details and token
 * in private shared preferences. It then opens a screen chosen by that user's role. Control runs
 * from the button's onClick through three input checks into loginCall, whose asynchronous callback
 * carries out every later step. A progress dialog covers the request and is dismissed in both the
 * response and the failure callbacks. A separate link leaves for the password-reset screen, and
 * touching the scroll area hides the keyboard.
 */
package com.elberex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import extra.HttpApi;
import extra.config;

import models.LoginModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LoginActivity extends Activity implements View.OnClickListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    ScrollView scrollview;
    EditText edittxtUsername;
    EditText edittxtPassword;
    Button btnlogin;
    TextView login_txtViewForgotPass;
    boolean hasFocus = false;
    /**
     * Assigned only in the success branch of the login callback, just before the user's details
     * are written.
     */
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        scrollview = findViewById(R.id.scrollview);
        btnlogin = findViewById(R.id.login_btnlogin);
        edittxtUsername = findViewById(R.id.login_EdittxtMobileNo);
        edittxtPassword = findViewById(R.id.login_EdittxtPassword);
        login_txtViewForgotPass=findViewById(R.id.login_txtViewForgotPass);
        // Returning false lets the scroll view still handle the touch, so it scrolls as usual
        // after the keyboard is hidden.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
        btnlogin.setOnClickListener(this);
        login_txtViewForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() after starting the reset screen takes the login screen off the
                // back stack, so Back from that screen does not return here.
                startActivity(new Intent(LoginActivity.this,ForgotPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });
    }
    /**
     * Uses the window token of whichever view was touched; HIDE_NOT_ALWAYS leaves the keyboard up
     * if it was shown with a forced request.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @Override
    public void onClick(View v) {
        if (edittxtUsername.getText().toString().trim().equals("")) {
            edittxtUsername.setError("Email id can't be blank");
            edittxtUsername.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(edittxtUsername.getText().toString()).matches()) {
            edittxtUsername.setError("Invalid Email address");
            edittxtUsername.requestFocus();
        } else if (edittxtPassword.getText().toString().trim().equals("")) {
            edittxtPassword.setError("Password can't be blank");
            edittxtPassword.requestFocus();
        } else {
            loginCall();
        }
    }

    /**
     * Sends the raw field text, untrimmed, to the login call; the progress dialog is shown before
     * enqueue so it covers the whole request.
     */
    void loginCall() {
        Call<LoginModel> call = HttpApi.getInstance(LoginActivity.this).getService().login(edittxtUsername.getText().toString(), edittxtPassword.getText().toString());
        final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Response<LoginModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // On a non-2xx reply the error body is only logged and the user sees no message;
                // the dialog has already been dismissed above.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    Log.e("Trace", "Call Success");
                    // A status of "0" means the server rejected the login and its error_msg is
                    // shown. Any other status value is treated as success.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(LoginActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();

                    } else {
                        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Every stored user field comes from index 0 of the returned user list, so
                        // this branch expects at least one user in the reply.
                        editor.putString(config.USER_ID, response.body().getUser().get(0).getId());
                        editor.putString("STORE_ID", response.body().getUser().get(0).getStore_id());
                        editor.putString(config.pref_userEmail, edittxtUsername.getText().toString());
                        editor.putString(config.TOKEN, response.body().getToken());
                        editor.putString(config.NAME, response.body().getUser().get(0).getName());
                        editor.putString(config.ROLE, response.body().getUser().get(0).getRole());
                        editor.putString(config.STATUS, response.body().getUser().get(0).getStatus());
                        editor.putBoolean("IS_LOGIN", true);
                        String canEditReports = "" + response.body().getUser().get(0).getCan_edit_reports().toLowerCase();
                        // can_edit becomes false only when the value is "no" in any letter case,
                        // for example "No" gives false. Any other value, such as "yes" or an empty
                        // string, gives true.
                        if (canEditReports.equals("no")){
                            editor.putBoolean("can_edit",false);
                        }else {
                            editor.putBoolean("can_edit",true);
                        }
                        // commit() writes synchronously, so the stored values are on disk before
                        // the next screen starts and reads them.
                        editor.commit();
                        Log.e("HELLLOOO",canEditReports+"|");
                        editor.putBoolean("can_edit",true);
                        // A role equal to "staff" after lowercasing and trimming, for example "
                        // Staff ", opens HomeActivity. Every other role opens AdminMainActivity.
                        if (response.body().getUser().get(0).getRole().toLowerCase().trim().equals("staff")) {
                            startActivity(new Intent(LoginActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                        } else {
                            startActivity(new Intent(LoginActivity.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // Runs when the request could not complete, for example on a network error, so the
                // dialog is dismissed and a generic unreachable message is shown.
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(LoginActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }
}
