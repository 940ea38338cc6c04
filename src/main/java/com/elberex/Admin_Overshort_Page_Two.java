/*
 * Lists overshort totals per user for one store over the range chosen on Admin_Overshort_Page_One.
 * onCreate calls findViews, which reads START_DATE, END_DATE and STORE_ID from the launching
 * intent and then runs getData once. The reply either fills recyclerView through RecyclerAdapter
 * or shows txtNoData. Nothing in this class calls getData again, so a new range needs the page to
 * be opened again from page one.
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

import extra.GenericClass;
import extra.HttpApi;
import extra.config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import models.Store_list;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Admin_Overshort_Page_Two extends MainActivity {
    private static final String TAG = "Admin_Overshort_Page_Two";
    TextView txtNoData;
    Dialog dialog;
    Spinner spnrStore;
    List<Store_list> allStores = new ArrayList<Store_list>();
    TextView txtStartDate, txtEndDate;
    Calendar calendar;
    String startDateYMD, endDateYMD;
    RecyclerView recyclerView;
    /**
     * Store id passed in by page one; sent to getOvershortUser together with the range.
     */
    String store_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__overshort__page__two);
        setTitle("View Overshort");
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
        // The extras must be read before getData, which sends them. getStringExtra returns null
        // for any extra the launching intent lacks.
        startDateYMD = getIntent().getStringExtra("START_DATE");
        endDateYMD = getIntent().getStringExtra("END_DATE");
        store_id = getIntent().getStringExtra("STORE_ID");
        getData();
    }

    /**
     * Sends the range, the store id and the user id from prefs to getOvershortUser. The progress
     * dialog is shown on every call and dismissed on the success, error and failure paths.
     */
    void getData() {

        Log.e("DATA", store_id + " - " + startDateYMD + " - " + endDateYMD);
        progressDialog.show();
        HttpApi httpApi = HttpApi.getInstance(Admin_Overshort_Page_Two.this);
        Log.e("traceMain", startDateYMD + "|" + endDateYMD + "|" + store_id + "|" + prefs.getString(config.USER_ID, "") + "|");
        httpApi.getService().getOvershortUser(startDateYMD, endDateYMD, store_id, prefs.getString(config.USER_ID, "")).enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {

                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().status);
                    // Status "0" is checked first, so data is not read then. An empty list also
                    // shows txtNoData.
                    if (response.body().status.equals("0") || response.body().data.size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        List<Map> data = response.body().data;
                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoData.setVisibility(View.GONE);
                        recyclerView.addItemDecoration(new DividerItemDecoration(Admin_Overshort_Page_Two.this, DividerItemDecoration.VERTICAL));
                        recyclerView.setLayoutManager(new LinearLayoutManager(Admin_Overshort_Page_Two.this));
                        recyclerView.setAdapter(new RecyclerAdapter(data));
                    }
                } else {
                    Log.e("Trace2", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Non-2xx replies only show a short error toast; the list views keep their
                    // state.
                    Toast.makeText(Admin_Overshort_Page_Two.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {

                progressDialog.dismiss();
                Toast.makeText(Admin_Overshort_Page_Two.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Shows "user_name" and "oversort" from each reply row. No click handler is set on these rows.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        List<Map> data;

        public RecyclerAdapter(List<Map> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ViewHolder(LayoutInflater.from(Admin_Overshort_Page_Two.this).inflate(R.layout.row_overshort, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Map map = data.get(position);
            holder.txtStoreName.setText("" + map.get("user_name"));
            holder.txtOverShort.setText("" + map.get("oversort"));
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
                // The more icon in the shared row layout is hidden, since rows on this page have
                // no click action.
                itemView.findViewById(R.id.recrow_admin_ProfitReport_imgMore).setVisibility(View.GONE);
                title = (TextView) itemView.findViewById(R.id.title);
                title.setText("OverShort");

            }
        }
    }
}
