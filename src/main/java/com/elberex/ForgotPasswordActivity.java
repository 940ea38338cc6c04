/*
 * Lets a user request a password reset by email. onCreate binds the views, registers the activity
 * itself as the submit button's click handler, and hides the keyboard when the background layout
 * is tapped. onClick validates the trimmed email and only then calls forgotPassCall.
 * forgotPassCall posts the email and shows a progress dialog. On a non-"0" status it shows the
 * server's data text, clears the task and opens LoginActivity.
 */
package com.elberex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;

import models.ForgotModel;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener {
    EditText edtEmail;
    RelativeLayout relativeLayout;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        relativeLayout=(RelativeLayout)findViewById(R.id.relativeLayout);
        edtEmail= (EditText)findViewById(R.id.forgotpwd_EdittxtEmail);
        btnSubmit = (Button)findViewById(R.id.forgotpwd_btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Returning false leaves the touch unconsumed, so hiding the keyboard does not stop other
        // handling of the same event.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
    }

    /**
     * Only btnSubmit is registered with this listener, so every click handled here is a submit.
     */
    @Override
    public void onClick(View v) {
        // Both checks use the trimmed text. The first failure sets an error, focuses the field and
        // skips the request.
        if(edtEmail.getText().toString().trim().equals("")) {
            edtEmail.setError("Email id can't be blank");
            edtEmail.requestFocus();
        } else if(!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString().trim()).matches()) {
            edtEmail.setError("Invalid Email address");
            edtEmail.requestFocus();
        } else {
            forgotPassCall();
        }
    }

    protected void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED);
    }

    void forgotPassCall() {
        // The email is sent trimmed, as it was checked.
        retrofit.Call<ForgotModel> call = HttpApi.getInstance(this).getService().forgot_password(edtEmail.getText().toString().trim());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new retrofit.Callback<ForgotModel>() {
            @Override
            public void onResponse(retrofit.Response<ForgotModel> response, retrofit.Retrofit retrofit) {
                // A screen destroyed meanwhile has no window left to show this on.
                if (isDestroyed()) return;
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                //If we got here than the request was a success
                Log.e("Trace", "Call Success" + new Gson().toJson(response.body()));
                // Status "0" shows the server's error_msg and keeps the user here to correct the
                // address.
                if (response.body().status.equals("0")) {

                    Toast.makeText(ForgotPasswordActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();

                }
                else {
                    Toast.makeText(ForgotPasswordActivity.this, response.body().data, Toast.LENGTH_LONG).show();

                    // NEW_TASK with CLEAR_TASK empties the task before LoginActivity starts, so it
                    // becomes the root and Back cannot return here.
                    Intent i = new Intent(ForgotPasswordActivity.this,LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (isDestroyed()) return;
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(ForgotPasswordActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });


    }
}
