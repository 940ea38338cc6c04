/*
 * Shows the details of one message (date, subject, body text, sender and an optional image
 * attachment), fetched by the id passed in the "msg_id" extra. onCreate inflates the layout and
 * calls findViews. findViews binds every view field and only then starts getMessages, so the
 * callback never meets an unbound field. The response data is read as maps keyed by field name,
 * and only the first entry is used. When an image name is present, Glide loads it from
 * HttpApi.imgURL plus that name, and tapping the image opens the same URL in an external viewer.
 */
package com.elberex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import extra.GenericClass;
import extra.HttpApi;

import java.util.Map;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AdminMessageScreenThree extends MainActivity {
    private static final String TAG = "AdminMessageScreenThree";
    private TextView txtUserName, txtAttachment, txtDate, txtSubject, txtMessage;

    private ImageView imgAttachment;
    /**
     * The requested message id, filled in by getMessages from the launching intent.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_message_screen_three);
        findViews();
    }

    private void findViews() {
        txtUserName = (TextView) findViewById(R.id.txtUserName);
        txtAttachment = (TextView) findViewById(R.id.txtAttachment);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtSubject = (TextView) findViewById(R.id.txtSubject);
        txtMessage = (TextView) findViewById(R.id.txtMessage);
        imgAttachment = (ImageView) findViewById(R.id.imgAttachment);

        // Blanks the sender name until the response fills it in.
        txtUserName.setText("");

        getMessages();
    }

    void getMessages() {

        // Appending "" turns a missing extra into the text "null" rather than a null reference, so
        // the request always gets a string.
        id = getIntent().getStringExtra("msg_id") + "";
        progressDialog.show();
        Log.e(TAG, "msg_id : " + id);
        HttpApi.getInstance(this)
                .getService()
                .getMessageByID(id).enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofitInstance) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace1", "Call Failed");
                    try {
                        Log.e("Hello", new Gson().toJson(response.errorBody().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(AdminMessageScreenThree.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Status "0" means no message was found. Only a toast is shown, and the fields
                // keep whatever text they had.
                if (response.body().status.equals("0")) {
                    Toast.makeText(AdminMessageScreenThree.this, "No Data!", Toast.LENGTH_LONG).show();
                } else {
                    Log.e(TAG, "Response : " + new Gson().toJson(response.body().data));
                    // Only the first record of data is shown. Each field is read by key, and the +
                    // "" below turns a missing key or a JSON null into the text "null".
                    Map map = response.body().data.get(0);

                    txtDate.setText(map.get("date") + "");
                    txtSubject.setText(map.get("subject") + "");
                    txtMessage.setText(map.get("description") + "");
                    txtUserName.setText(map.get("username") + "");

                    String image = map.get("image") + "";

                    // The attachment is shown only when the name is neither blank nor the text
                    // "null". The "null" check covers both a missing key and a JSON null after the
                    // + "" conversion. For example, the name "a.jpg" gives the URL HttpApi.imgURL
                    // + "a.jpg".
                    if (image.trim().length() > 0 && !image.trim().equals("null")) {
                        txtAttachment.setVisibility(View.VISIBLE);
                        imgAttachment.setVisibility(View.VISIBLE);
                        final String imageUrl = HttpApi.imgURL + image;
                        Glide.with(AdminMessageScreenThree.this).load(imageUrl).into(imgAttachment);
                        imgAttachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // ACTION_VIEW lets the system choose an app that can open the
                                // image URL.
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(imageUrl));
                                startActivity(i);
                            }
                        });
                    } else {
                        txtAttachment.setVisibility(View.GONE);
                        imgAttachment.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
                progressDialog.dismiss();
                e.printStackTrace();
                Log.e("Trace3", "Call Failed on failure");
                Toast.makeText(AdminMessageScreenThree.this, "Internet is not available please try again later.", Toast.LENGTH_LONG).show();
            }
        });

    }


}
