/*
 * Shows the user's profile for editing and saves the changes to the server. onCreate binds the
 * views, then getUserDetails enqueues a profile fetch whose reply fills the name, email and
 * contact fields. Save runs a validation chain, hides the keyboard and asks for confirmation. Only
 * on Yes are the role and user id read from shared preferences and passed, with the typed values,
 * to updateProfile. Both network methods show their own progress dialog and dismiss it in every
 * callback. Both treat a body status of "0" as a server-side error and otherwise act on the
 * result.
 */
package com.elberex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import models.UserEditProfile;
import models.UserUpdateProfile;

public class EditProfileActivity extends MainActivity {

    EditText editProfileEdittxtName, editProfileEdittxtEmail,editProfileEdittxtContact;
    TextView editprofileEdittxtChangepassword;
    Button btnSave;
    Button btnMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        editProfileEdittxtName = (EditText)findViewById(R.id.editProfile_EdittxtName);
        // Bound to the layout view editProfile_EdittxtuserName, which is the field that holds and
        // sends the email.
        editProfileEdittxtEmail = (EditText)findViewById(R.id.editProfile_EdittxtuserName);
        editprofileEdittxtChangepassword = (TextView)findViewById(R.id.editprofile__EdittxtChangepassword);
        editProfileEdittxtContact = (EditText)findViewById(R.id.editProfile_EdittxtContact);
        btnSave = (Button)findViewById(R.id.editprofile_btnSave);

        // This only enqueues the fetch; the fields are filled later in its callback. Until the
        // reply arrives they hold the layout's initial text, and a reply that arrives after the
        // user starts typing overwrites those edits.
        getUserDetails();

        editprofileEdittxtChangepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EditProfileActivity.this,ChangePasswordActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from the password screen does not
                // return to the edit form.
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and only the first failing one reports: it sets an error on
                // that field, focuses it and stops, so nothing is sent. For example, a blank name
                // together with a malformed email shows only the name error.
                if(editProfileEdittxtName.getText().toString().trim().equals("")) {
                    editProfileEdittxtName.setError("User Name can't be Blank !");
                    editProfileEdittxtName.requestFocus();
                }
                else if(editProfileEdittxtEmail.getText().toString().trim().equals("")) {
                    editProfileEdittxtEmail.setError("User Email can't be Blank !");
                    editProfileEdittxtEmail.requestFocus();
                }
                else if(!Patterns.EMAIL_ADDRESS.matcher(editProfileEdittxtEmail.getText().toString()).matches()) {
                    editProfileEdittxtEmail.setError("Invalid Email address");
                    editProfileEdittxtEmail.requestFocus();
                }
                else if (editProfileEdittxtContact.getText().toString().trim().equals("")) {
                    editProfileEdittxtContact.setError("Contact No. can't be Blank !");
                    editProfileEdittxtContact.requestFocus();
                }
                else if (editProfileEdittxtContact.getText().toString().trim().length() < 11) {
                    editProfileEdittxtContact.setError("Contact No. Must Contains 11 Digits !");
                    editProfileEdittxtContact.requestFocus();
                }
                else {

                    // Hides the soft keyboard, using the window token of the currently focused
                    // view, before the dialog appears.
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);

                    // The update is sent only from the Yes button. No has a null listener, so it
                    // just closes the dialog and the form stays as typed.
                    new AlertDialog.Builder(EditProfileActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure want to update?")

                                    // Specifying a listener allows you to take an action before dismissing the dialog.
                                    // The dialog is automatically dismissed when a dialog button is clicked.
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                    // Role and user id are read when Yes is pressed, not at
                                    // startup. A missing key yields an empty string, which is sent
                                    // unchanged.
                                    SharedPreferences sharedPreferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
                                    String role = sharedPreferences.getString(config.ROLE,"");
                                    String id = sharedPreferences.getString(config.USER_ID,"");


                                    // Values go out as typed, without trimming, even though
                                    // validation looked at the trimmed text.
                                    updateProfile(editProfileEdittxtName.getText().toString(),
                                            editProfileEdittxtEmail.getText().toString(),
                                            role,
                                            editProfileEdittxtContact.getText().toString(),
                                            id);
                                }
                            })
                            .create()
                            .show();


                }

            }
        });


    }

    /**
     * Sends the edited profile and reacts to the reply. The parameters are final so the callback
     * can log them after the request completes. The progress dialog belongs to this call only, and
     * every callback path dismisses it first.
     */
    void updateProfile(final String name, final String email, final String role, final String mobile, final String id)
    {
        retrofit.Call<UserUpdateProfile> call= HttpApi.getInstance(this).getService().updateProfile(name,email,role,mobile,id);
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new retrofit.Callback<UserUpdateProfile>() {
            @Override
            public void onResponse(retrofit.Response<UserUpdateProfile> response, retrofit.Retrofit retrofit) {
                progressDialog.dismiss();
                // An HTTP-level failure only logs the error body and returns: no toast is shown,
                // and the user stays on the form to retry.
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
                Log.e("b4 if", "Call Success    :" + new Gson().toJson(response.body()));
                // A status of "0" in the body means the server rejected the update, and its
                // error_msg is shown; any other status counts as success.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(EditProfileActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();

                } else {


                    Log.e("After Call", name + "|" + role + "|" + email + "|" + mobile + "|" + id);
                    Log.e("UpdateProfile", new Gson().toJson(response.body()));

                    Toast.makeText(EditProfileActivity.this, "Profile Succesfully Updated!", Toast.LENGTH_LONG).show();

                    // CLEAR_TOP with NEW_TASK brings an existing HomeActivity forward and removes
                    // screens above it, and finish also closes this one.
                    Intent i = new Intent(EditProfileActivity.this, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(EditProfileActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the current profile into the three fields. They are written only when the HTTP call
     * succeeds and the body status is not "0"; otherwise they keep their layout text.
     */
    void getUserDetails()
    {
        retrofit.Call<UserEditProfile> call= HttpApi.getInstance(this).getService().getProfile();
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new retrofit.Callback<UserEditProfile>() {
            @Override
            public void onResponse(retrofit.Response<UserEditProfile> response, retrofit.Retrofit retrofit) {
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
                Log.e("Trace", "Call Success" + response.body().getStatus());
                if (response.body().getStatus().equals("0")) {

                    Toast.makeText(EditProfileActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();

                } else {


                    Log.e("EditProfile", new Gson().toJson(response.body()));

                    // If the body carries no user object, the first getUser call throws. The
                    // exception is caught and logged, and the fields keep their layout text rather
                    // than the screen failing.
                    try {

                        editProfileEdittxtName.setText(response.body().getUser().getName());
                        editProfileEdittxtEmail.setText(response.body().getUser().getEmail());
                        editProfileEdittxtContact.setText(response.body().getUser().getMobile());

                    }
                    catch (Exception e)
                    {
                        Log.e("Edit Profile Null" , "Null Fields");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(EditProfileActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });


    }
}
