/*
 * Lets the user set a new password by typing it twice; both entries must be non-blank and equal
 * after trimming. After confirmation it sends the saved user id and the new password through the
 * HTTP service's changePassword call. On a non-"0" status it opens HomeActivity for the "staff"
 * role or AdminMainActivity for any other role, then finishes. A "0" status or a network failure
 * shows a toast and keeps the form open.
 */
package com.elberex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import extra.HttpApi;
import extra.config;

import models.ChangePassword;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ChangePasswordActivity extends MainActivity {
    EditText changepwdEdittxtnewpassword,changepwdEdittxtConfirmpassword;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
         changepwdEdittxtnewpassword=(EditText)findViewById(R.id.changepwd_Edittxtnewpassword);
        changepwdEdittxtConfirmpassword=(EditText)findViewById(R.id.changepwd_EdittxtConfirmpassword);
        btnSubmit=(Button)findViewById(R.id.changepwd_btnSubmit);

        // The checks run in order and stop at the first failure, which receives the error message
        // and the focus.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changepwdEdittxtnewpassword.getText().toString().trim().equals("")) {
                    changepwdEdittxtnewpassword.setError("New Password can't be Blank !");
                    changepwdEdittxtnewpassword.requestFocus();
                } else if (changepwdEdittxtConfirmpassword.getText().toString().trim().equals("")) {
                    changepwdEdittxtConfirmpassword.setError("Confirm Password can't be Blank !");
                    changepwdEdittxtConfirmpassword.requestFocus();
                } else if (!changepwdEdittxtnewpassword.getText().toString().trim().equals(changepwdEdittxtConfirmpassword.getText().toString().trim())) {
                    changepwdEdittxtConfirmpassword.setError("Both Password does not Match !");
                    changepwdEdittxtConfirmpassword.requestFocus();
                } else {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    new AlertDialog.Builder(ChangePasswordActivity.this)
                            .setTitle("Update")
                            .setMessage("Are you sure want to update?")
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The user id comes from the config.USER_ID key and is an
                                    // empty string if nothing was saved.
                                    SharedPreferences pref = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
                                     String userId = pref.getString(config.USER_ID, "");
                                     // The untrimmed new-password text is sent, so in the "abc "
                                     // case the trailing space is included.
                                     changepassword(userId,changepwdEdittxtnewpassword.getText().toString());

                                }
                            }).create().show();
                }
            }
        });

    }
    /**
     * The progress dialog is shown before the call is queued and is dismissed first in each
     * callback.
     */
    void changepassword(String userId,String password){
        Call<ChangePassword> call = HttpApi.getInstance(this).getService().changePassword(userId,password);
        progressDialog.show();
        call.enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(Response<ChangePassword> response, Retrofit retrofit) {
                progressDialog.dismiss();

                // An unsuccessful HTTP reply is only logged, and no toast or navigation follows.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());
                // Only the status string "0" counts as failure here; any other status value is
                // treated as success.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(ChangePasswordActivity.this, "Something Went Wrong! Password Didn't Changed!", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(ChangePasswordActivity.this, "Password Successfully Changed !", Toast.LENGTH_LONG).show();
                    // The role is lowercased and trimmed, so " Staff " routes to HomeActivity; any
                    // other role, including an empty one, goes to AdminMainActivity.
                    if(prefs.getString(config.ROLE,"").toLowerCase().trim().equals("staff")){
                        startActivity(new Intent(ChangePasswordActivity.this,HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }else{
                        startActivity(new Intent(ChangePasswordActivity.this,AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    finish();


                }
            }

            // A network or parsing failure only informs the user, and the entered passwords stay
            // in the form.
            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ChangePasswordActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });

    }
}
