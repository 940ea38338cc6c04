/*
 * Lists the messages tied to one user, whose id arrives in the config.USER_ID extra. onCreate
 * binds the RecyclerView and the no-data text. getAdminMessages then sends getMessage with that
 * id, and its Retrofit callback either shows the no-data state or fills the list through
 * MessageDetailAdapter. Each row shows the sender, subject and date. Tapping a row opens
 * AdminMessageScreenThree with the message id in "msg_id" and finishes this screen, so pressing
 * back on the detail screen does not return here. progressDialog is inherited from MainActivity.
 */
package com.elberex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.util.List;

import models.admin_message.MessageDetailModel;
import models.admin_message.MsgModel;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AdminMessageScreenTwo extends MainActivity {
    private static final String TAG = "AdminMessageScreenTwo";
    /**
     * Holds one row per message for the user. It is hidden when the server reports status "0" or
     * an empty list.
     */
    RecyclerView recycle_mesaage_details;
    /**
     * Shown instead of the list when the user has no messages.
     */
    TextView txt_msg__detail_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_message_screen_two);
        recycle_mesaage_details = (RecyclerView) findViewById(R.id._recycle_mesaage_details);
        txt_msg__detail_nodata = (TextView) findViewById(R.id.txt_msg__detail_nodata);
        // Loads with the progress dialog shown. False would skip showing it, while the callbacks
        // still dismiss it.
        getAdminMessages(true);
    }

    void getAdminMessages(boolean showProgress) {
        if (showProgress)
            progressDialog.show();

        // If the extra is absent, getStringExtra returns null, and that null is passed to
        // getMessage unchanged.
        Log.e(TAG, "user_id : " + getIntent().getStringExtra(config.USER_ID));
        HttpApi.getInstance(this)
                .getService()
                .getMessage(getIntent().getStringExtra(config.USER_ID)).enqueue(new Callback<MessageDetailModel>() {
            @Override
            public void onResponse(Response<MessageDetailModel> response, Retrofit retrofitInstance) {
                progressDialog.dismiss();
                // A non-2xx reply logs the error body, shows a generic error toast and keeps the
                // current list state.
                if (!response.isSuccess()) {
                    Log.e("Trace1", "Call Failed");
                    try {
                        Log.e("Hello", new Gson().toJson(response.errorBody().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(AdminMessageScreenTwo.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Status "0" shows a toast and switches to the no-data text. Any other status
                // reads the data list.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(AdminMessageScreenTwo.this, "No Data!", Toast.LENGTH_LONG).show();
                    txt_msg__detail_nodata.setVisibility(View.VISIBLE);
                    recycle_mesaage_details.setVisibility(View.GONE);
                } else {
                    txt_msg__detail_nodata.setVisibility(View.GONE);
                    recycle_mesaage_details.setVisibility(View.VISIBLE);
                    List<MsgModel> list = response.body().getData();
                    MessageDetailAdapter adapter = new MessageDetailAdapter(list);
                    recycle_mesaage_details.addItemDecoration(new DividerItemDecoration(AdminMessageScreenTwo.this, DividerItemDecoration.VERTICAL));

                    recycle_mesaage_details.setLayoutManager(new LinearLayoutManager(AdminMessageScreenTwo.this));
                    recycle_mesaage_details.setAdapter(adapter);
                    // The no-data text is made visible first and hidden only for a non-empty list.
                    // For example, 0 items leaves the text showing and the list gone, and 5 items
                    // shows the list.
                    txt_msg__detail_nodata.setVisibility(View.VISIBLE);

                    if (list.size() == 0) {
                        recycle_mesaage_details.setVisibility(View.GONE);
                    } else {
                        txt_msg__detail_nodata.setVisibility(View.GONE);
                        recycle_mesaage_details.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
                progressDialog.dismiss();
                e.printStackTrace();
                Log.e("Trace3", "Call Failed on failure");
                Toast.makeText(AdminMessageScreenTwo.this, "Internet is not available please try again later.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Keeps a reference to the server's list, not a copy. Item count and binding both read it.
     */
    class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.ViewHolder> {
        List<MsgModel> list;

        public MessageDetailAdapter(List<MsgModel> list) {
            this.list = list;
        }

        /**
         * Only binds the three text views. The click listener is set in onBindViewHolder so that
         * it can capture the bound item.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView itemtxtUserName, itemtxtSubject, itemtxtMsgDate;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtUserName = (TextView) itemView.findViewById(R.id.txtMessageUser);
                itemtxtSubject = (TextView) itemView.findViewById(R.id.txtSub);
                itemtxtMsgDate = (TextView) itemView.findViewById(R.id.txtMsgDate);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so that the click listener captures this row's model. Each bind replaces the
            // listener, so a recycled row opens the message it currently shows.
            final MsgModel objviewRprt = list.get(position);
            holder.itemtxtUserName.setText("From : " + objviewRprt.getUsername());
            holder.itemtxtSubject.setText("Subject : " + objviewRprt.getSubject());
            holder.itemtxtMsgDate.setText("Date : " + objviewRprt.getDate());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(AdminMessageScreenTwo.this, AdminMessageScreenThree.class)
                            .putExtra("msg_id", objviewRprt.getId() + ""));
                    // Finishing removes this list from the back stack once the detail screen has
                    // been started.
                    finish();
                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_messages_row_detail, parent, false);
            return new ViewHolder(view);

        }
    }
}
