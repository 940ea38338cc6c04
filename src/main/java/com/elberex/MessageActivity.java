/*
 * Lets a signed-in user compose a message with a subject, a body and an optional picked image,
 * then send it as a multipart request. onCreate builds the screen through MainActivity's
 * drawer-wrapping setContentView and wires three listeners: the background tap hides the keyboard,
 * the image picker stores the chosen local path, and submit validates both fields, asks for
 * confirmation and calls message. message gathers the stored user name, today's date, a timestamp
 * and the image file into request parts, posts them through HttpApi, and on a status other than
 * "0" returns to HomeActivity.
 */
package com.elberex;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickResult;

import extra.HttpApi;
import extra.config;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import models.SendMessage;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class MessageActivity extends MainActivity {
    private static final String TAG = "MessageActivity";
    EditText edtsubject, edtbody;
    LinearLayout linearPickImage;
    Button btnSubmit;
    RelativeLayout Rel;
    ImageView imageOriginal;
    /**
     * imgFile holds the last accepted picked path and stays null until an image is picked;
     * outputDateStr and date are rewritten by each message call.
     */
    String outputDateStr, imgFile;
    Date date = null;
    String tempname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through MainActivity's override, which wraps activity_message in the drawer and
        // sets prefs, so the lookups below and message's use of prefs depend on this call running
        // first.
        setContentView(R.layout.activity_message);
        setTitle("Message");
        Rel = (RelativeLayout) findViewById(R.id.Rel);
        edtsubject = (EditText) findViewById(R.id.message_EdittxtSubject);
        edtbody = (EditText) findViewById(R.id.message_EdittxtBody);
        btnSubmit = (Button) findViewById(R.id.message_btnSubmit);
        linearPickImage = (LinearLayout) findViewById(R.id.linearPickImage);
        imageOriginal = (ImageView) findViewById(R.id.imageOriginal);

        // Tapping the background container closes the soft keyboard.
        Rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
            }
        });


        linearPickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is asked for a 600 by 800 result and reports back through
                // onPickResult on this screen.
                PickImageDialog.build(new PickSetup().setWidth(600).setHeight(800)).setOnPickResult(new IPickResult() {
                    @Override
                    public void onPickResult(PickResult r) {

                        if (r.getError() == null) {
                            // A path beginning with "http" is refused with a toast, leaving any
                            // earlier choice in imgFile and the preview unchanged.
                            if (r.getPath().startsWith("http")) {
                                Toast.makeText(MessageActivity.this, "This Image Can't Be Used, Please Try Another !", Toast.LENGTH_SHORT).show();
                            } else {
                                imageOriginal.setImageBitmap(r.getBitmap());
                                // Only the local path is kept for upload; the bitmap is used just
                                // for the preview.
                                imgFile = r.getPath();
                                Log.e("URI : ", "" + r.getUri());
                                Log.e("PATH : ", r.getPath());
                            }
                        } else {
                            Toast.makeText(MessageActivity.this, r.getError().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }).show(getSupportFragmentManager());
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed text is checked, so whitespace-only counts as blank; the subject is
                // checked first, so only one error shows per tap.
                if (edtsubject.getText().toString().trim().equals("")) {
                    edtsubject.setError("Message Subject can't be blank");
                    edtsubject.requestFocus();
                } else if (edtbody.getText().toString().trim().equals("")) {
                    edtbody.setError("Message Body can't be blank");
                    edtbody.requestFocus();
                } else {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(MessageActivity.this);
                    dialog.setTitle("Submit")
                            .setMessage("Are you sure want to submit?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The stored user ID, or an empty string when absent, is
                                    // passed along; subject and body are sent untrimmed.
                                    String userId = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE).getString(config.USER_ID, "");
                                    message(edtsubject.getText().toString(), edtbody.getText().toString(), userId);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }
            }
        });
    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void message(String subject, String messagebody, String userID) {
        String name = prefs.getString(config.NAME, "");
        // Today's date is formatted day-month-year, parsed back and formatted year-month-day, so
        // 05-03-YYYY becomes YYYY-03-05. If parsing failed, outputDateStr would keep its earlier
        // value, which is null on the first send.
        String date1 = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Converting today's date to yyyy-MM-dd format
            date = inputFormat.parse(date1);
            outputDateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each text field becomes its own text/plain part, passed to sendMsg in the order it
        // declares them.
        RequestBody subjectPart = RequestBody.create(MediaType.parse("text/plain"), subject);
        RequestBody descriptionPart = RequestBody.create(MediaType.parse("text/plain"), messagebody);
        RequestBody userIdPart = RequestBody.create(MediaType.parse("text/plain"), userID);
        RequestBody datePart = RequestBody.create(MediaType.parse("text/plain"), outputDateStr);
        RequestBody usernamePart = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody timestampPart = RequestBody.create(MediaType.parse("text/plain"), getDateTime());
        RequestBody imagePart = null;
        // With no picked image imgFile is null, so toString throws; the catch leaves imagePart
        // null and sets tempname, and that null part is still passed to sendMsg.
        try {
            Log.e("IMAGE FILE", imgFile.toString());
            imagePart = RequestBody.create(MediaType.parse("image/*"), new File(imgFile.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            tempname = "img.jpg";
        }
        Log.e("DEEEEEEP", tempname + "HGKHK");
        Log.e("DEEEEEEP", imagePart + "HGKHK");
        Log.e("MessageActivity", "Params : " + subject + "|" + messagebody + "|" + userID + "|" + outputDateStr + "|" + name + "|" + imagePart + "|" + timestampPart);
        Call<SendMessage> call = HttpApi.getInstance(this).getService().sendMsg(subjectPart, descriptionPart, userIdPart, datePart, usernamePart, imagePart, timestampPart);
        // A local dialog separate from MainActivity's field; it keeps the default cancelable
        // setting.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new retrofit.Callback<SendMessage>() {
            @Override
            public void onResponse(Response<SendMessage> response, Retrofit retrofit) {
                // Dismissed first so it closes on both successful and failed HTTP replies.
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success" + response.body().getStatus());

                    // Status "0" shows the server's data text and keeps the screen so the user can
                    // edit and resend; any other status shows the same text, then opens
                    // HomeActivity with CLEAR_TOP and NEW_TASK and finishes this screen.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(MessageActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MessageActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(MessageActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures, as distinct from error replies, show the connection toast
                // and keep the entered text for another try.
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed-2");
                Toast.makeText(MessageActivity.this, "Internet is not available please try again later", Toast.LENGTH_LONG).show();
            }
        });
    }
}
