/*
 * Fetches the admin message list from the server once when the activity is created and shows one
 * tappable row per message, or a no-data text when there is nothing to show. onCreate binds the
 * two views and calls getAdminMessages. The Retrofit callback of getAdminMessages dismisses the
 * progressDialog inherited from MainActivity and then fills the RecyclerView through
 * MessageAdapter. Tapping a row opens AdminMessageScreenTwo with the row's message id and user id
 * as extras, and Screen Two requests its list with that user id. progressDialog and prefs are not
 * declared here; they come from MainActivity.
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

import models.admin_message.MessageModelOne;
import models.admin_message.Model;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AdminMessageScreenOne extends MainActivity {
    /**
     * Holds one row per message. It is hidden when the server reports status "0" or returns an
     * empty data list.
     */
    RecyclerView admin_mesaage_recycle;
    /**
     * Shown in place of the list when there are no messages to display.
     */
    TextView txt_msg_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_messages);
        admin_mesaage_recycle = (RecyclerView) findViewById(R.id.admin_mesaage_recycle);
        txt_msg_nodata = (TextView) findViewById(R.id.txt_msg_nodate);
        setTitle("View Message");
        // Loads with the blocking progress dialog shown. Passing false would fetch without showing
        // the dialog, though both callbacks still call dismiss.
        getAdminMessages(true);
    }

    /**
     * Enqueues the messages() request asynchronously. On Android, Retrofit runs the callbacks on
     * the main thread, which is why the views can be changed directly inside them.
     */
    void getAdminMessages(boolean showProgress) {
        if (showProgress)
            progressDialog.show();

        HttpApi.getInstance(this)
                .getService()
                .messages()
                .enqueue(new Callback<MessageModelOne>() {
                    @Override
                    public void onResponse(Response<MessageModelOne> response, Retrofit retrofitInstance) {
                        progressDialog.dismiss();
                        // A non-2xx HTTP response logs the error body, shows a generic error toast
                        // and leaves the list as it was. Any exception thrown while reading the
                        // error body is only printed.
                        if (!response.isSuccess()) {
                            Log.e("Trace1", "Call Failed");
                            try {
                                Log.e("Hello", new Gson().toJson(response.errorBody().toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(AdminMessageScreenOne.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Status "0" is the server's no-data marker. Any other status value is
                        // treated as success, and the data list is read.
                        if (response.body().getStatus().equals("0")) {
                            txt_msg_nodata.setVisibility(View.VISIBLE);
                            admin_mesaage_recycle.setVisibility(View.GONE);
                        } else {
                            txt_msg_nodata.setVisibility(View.GONE);
                            admin_mesaage_recycle.setVisibility(View.VISIBLE);
                            List<Model> list = response.body().getData();
                            MessageAdapter adapter = new MessageAdapter(list);
                            admin_mesaage_recycle.addItemDecoration(new DividerItemDecoration(AdminMessageScreenOne.this, DividerItemDecoration.VERTICAL));
                            admin_mesaage_recycle.setLayoutManager(new LinearLayoutManager(AdminMessageScreenOne.this));
                            admin_mesaage_recycle.setAdapter(adapter);
                            // The no-data text is first made visible and is hidden again only when
                            // the list has items. For example, a size of 0 leaves the text visible
                            // and the list gone, while a size of 3 hides the text and shows the
                            // list.
                            txt_msg_nodata.setVisibility(View.VISIBLE);

                            if (list.size() == 0) {
                                admin_mesaage_recycle.setVisibility(View.GONE);
                            } else {
                                txt_msg_nodata.setVisibility(View.GONE);
                                admin_mesaage_recycle.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Log.e("Trace3", "Call Failed on failure");
                        Toast.makeText(AdminMessageScreenOne.this, "Internet is not available please try again later.", Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Keeps a reference to the server's list, not a copy, so getItemCount, binding and click
     * lookups all read the same list object.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        List<Model> list;

        public MessageAdapter(List<Model> list) {
            this.list = list;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView itemtxtUserName, itemtxtSubject;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtUserName = (TextView) itemView.findViewById(R.id.txtMessageUser);
                itemtxtSubject = (TextView) itemView.findViewById(R.id.txtSub);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition() is read at click time, so the model is picked by the
                        // tapped row's current position. AdminMessageScreenTwo reads the user id
                        // under config.USER_ID.
                        Intent intent = new Intent(itemView.getContext(), AdminMessageScreenTwo.class)
                                .putExtra("id", list.get(getLayoutPosition()).getId())
                                .putExtra(config.USER_ID, list.get(getLayoutPosition()).getUser_id());
                        // CLEAR_TOP closes any activities stacked above an existing
                        // AdminMessageScreenTwo in the task instead of stacking another one on
                        // top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Logs the tapped row's user id next to the saved STORE_ID preference, or
                        // an empty string if that key was never saved.
                        Log.e("UserID", list.get(getLayoutPosition()).getUser_id() + "|" + prefs.getString("STORE_ID", ""));
                        // This is the outer activity's startActivity, reached from the inner
                        // holder class.
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Model model = list.get(position);
            // Labels are added as prefixes, and string concatenation turns a null username into
            // "From : null".
            holder.itemtxtUserName.setText("From : " + model.getUsername());
            holder.itemtxtSubject.setText("Subject : " + model.getSubject());

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row to its parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_messages_row, parent, false);
            return new ViewHolder(view);
        }
    }
}
