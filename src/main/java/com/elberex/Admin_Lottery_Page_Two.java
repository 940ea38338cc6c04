/*
 * Shows the lottery detail rows for the store id and date range that the summary screen's row
 * click passes in the START_DATE, END_DATE and STORE_ID extras. findViews reads those extras and
 * calls getData once. getData requests the report for the user id in prefs and hands the rows to
 * RecyclerAdapter for display. Rows here are display-only, with no click handling attached.
 */
package com.elberex;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.GenericClass;
import extra.HttpApi;
import extra.config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import models.Store_list;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Admin_Lottery_Page_Two extends MainActivity {

    private static final String TAG = "Admin_Lottery_Page_Two";

    String startDateYMD, endDateYMD, store_id;
    List<Store_list> allStores = new ArrayList<>();
    RecyclerView recyclerView;
    TextView txtNoData;
    Calendar calendar;
    TextView txtStartDate, txtEndDate;
    Dialog dialog;
    Spinner spnrStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__lottery__page__two);
        setTitle("View Lottery");
        findViews();
    }

    void findViews() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);
        spnrStore = (Spinner) dialog.findViewById(R.id.edtStoreName);
        txtStartDate = (TextView) dialog.findViewById(R.id.edtAddress);
        txtEndDate = (TextView) dialog.findViewById(R.id.edtContactNo);

        txtNoData = (TextView) findViewById(R.id.txtNoData);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // getStringExtra returns null for a missing extra, and that null goes into the request
        // unchanged.
        startDateYMD = getIntent().getStringExtra("START_DATE");
        endDateYMD = getIntent().getStringExtra("END_DATE");
        store_id = getIntent().getStringExtra("STORE_ID");

        getData();

    }

    /**
     * Unlike the summary request, this call takes no filter argument. The dates arrive in the
     * formatCalYMD form that the summary screen stored.
     */
    void getData() {
        Log.e("DATA", store_id + " - " + startDateYMD + " - " + endDateYMD);
        progressDialog.show();

        HttpApi http = HttpApi.getInstance(this);
        Log.e("traceMain",startDateYMD +"|"+ endDateYMD +"|"+ store_id +"|"+ prefs.getString(config.USER_ID, "")+"|");
        Call<GenericClass> call = http.getService().getLotteryReportUser(startDateYMD, endDateYMD, store_id, prefs.getString(config.USER_ID, ""));

        call.enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {
                // On a non-success HTTP status the progress dialog is dismissed, the error body is
                // printed and a generic error string is shown, and the list is left as it was.
                if (!response.isSuccess()) {
                    progressDialog.dismiss();
                    Log.e("Trace2", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Toast.makeText(Admin_Lottery_Page_Two.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();

                } else {
                    // The whole body is serialized with Gson for logging only.
                    Log.e(TAG, "Response : " + new Gson().toJson(response.body()));
                    // A status of "0" or an empty list shows the no-data text instead of the list.
                    if (response.body().status.equals("0") || response.body().data.size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoData.setVisibility(View.GONE);

                        final List<Map> data = response.body().data;
                        recyclerView.addItemDecoration(new DividerItemDecoration
                                (Admin_Lottery_Page_Two.this, DividerItemDecoration.VERTICAL));
                        recyclerView.setLayoutManager(new LinearLayoutManager(Admin_Lottery_Page_Two.this));
                        recyclerView.setAdapter(new RecyclerAdapter(data));
                    }
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network or parsing failure ends the same way as a bad status: the dialog is
                // dismissed and a toast is shown.
                progressDialog.dismiss();
                Toast.makeText(Admin_Lottery_Page_Two.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        List<Map> data;

        public RecyclerAdapter(List<Map> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(Admin_Lottery_Page_Two.this).inflate(R.layout.row_overshort, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            // Each row shows the name and lottery fields of its Map. Because of the string
            // concatenation, a missing key prints as null.
            Map map = data.get(i);
            holder.txtStoreName.setText("" + map.get("name"));
            holder.txtOverShort.setText("" + map.get("lottery"));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtStoreName, txtOverShort, title;

            public ViewHolder(View itemView) {
                super(itemView);
                txtStoreName = (TextView) itemView.findViewById(R.id.txtStoreName);
                txtOverShort = (TextView) itemView.findViewById(R.id.txtOverShort);
                title = (TextView) itemView.findViewById(R.id.title);
                // The more icon in the shared row layout is hidden, since rows on this screen lead
                // nowhere.
                itemView.findViewById(R.id.recrow_admin_ProfitReport_imgMore).setVisibility(View.GONE);
                title.setText("Lottery");
            }
        }
    }
}
