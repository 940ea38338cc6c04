/*
 * Shows a profit list for one store over a date range passed in through the launching intent.
 * onCreate sets the layout and calls findViews, which builds a filter dialog, binds the list
 * views, reads the START_DATE, END_DATE and STORE_ID extras and then calls getData. getData sends
 * those three values plus the saved user id to the profit/loss endpoint. When the reply status is
 * not "0", it hands the returned list of maps to RecyclerAdapter, whose rows show each map's
 * "name" and "profit_lost" values. The progressDialog and prefs used here are inherited from
 * MainActivity.
 */
package com.elberex;

import android.app.Dialog;
import android.os.Bundle;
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

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Admin_Store_PLDetails extends MainActivity {

    Spinner spnrStore;
    TextView txtStartDate, txtEndDate;
    Dialog dialog;
    List<Store_list> allStores = new ArrayList<>();
    RecyclerView recyclerView;
    TextView txtNoData;
    String startDateYMD ,endDateYMD, store_id;
    private static final String TAG = "Admin_Store_PLDetails";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__lottery__page__two);
        setTitle("View Profit");
        findViews();
    }

    Calendar calendar ;

    /**
     * Builds a title-less dialog that back presses and outside touches can't dismiss, and takes
     * the spinner and date fields from that dialog's layout rather than the activity's. The extras
     * are read before getData because getData sends these fields as they stand; an absent extra
     * leaves its field null.
     */
    void findViews(){
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);

        spnrStore = (Spinner) dialog.findViewById(R.id.edtStoreName);

        txtStartDate = (TextView) dialog.findViewById(R.id.edtAddress);
        txtEndDate = (TextView) dialog.findViewById(R.id.edtContactNo);

        txtNoData = (TextView) findViewById(R.id.txtNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);



        startDateYMD = getIntent().getStringExtra("START_DATE");
        endDateYMD = getIntent().getStringExtra("END_DATE");
        store_id = getIntent().getStringExtra("STORE_ID") ;
        getData() ;

    }


    void getData(){
        Log.e("DATA",store_id+" - "+startDateYMD+" - "+endDateYMD);
        // The progress dialog shown here is dismissed in three places: in the failed-response
        // branch before its early return, at the end of onResponse for the other branches, and in
        // onFailure on network errors.
        progressDialog.show();
        Log.e("traceMain",startDateYMD+"|"+endDateYMD+"|"+store_id+"|"+prefs.getString(config.USER_ID,"")+"|");
        HttpApi.getInstance(this).getService()
                .getProfitLossUser(startDateYMD,endDateYMD,store_id,
                        prefs.getString(config.USER_ID,""))
                .enqueue(new Callback<GenericClass>() {
                    @Override
                    public void onResponse(Response<GenericClass> response, Retrofit retrofit) {
                        if(!response.isSuccess()){
                            progressDialog.dismiss();
                            Log.e("Trace2","Call Failed");
                            try {
                                System.out.println(response.errorBody().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }else{
                            Log.e("Trace","Call Success"+new Gson().toJson(response.body()));
                            // A status of "0" means no usable data, and the server's errormsg is
                            // toasted; any other status is treated as data. Either way only one of
                            // the list and the no-data text is left visible.
                            if (!response.body().status.equals("0")) {

                                recyclerView.setVisibility(View.VISIBLE);
                                txtNoData.setVisibility(View.GONE);

                                List<Map> data = response.body().data ;

                                // A new layout manager and adapter are set on each successful
                                // reply, so the list is replaced rather than appended to.
                                recyclerView.setLayoutManager(new LinearLayoutManager(Admin_Store_PLDetails.this));
                                recyclerView.setAdapter(new RecyclerAdapter(data));
                            }else{
                                recyclerView.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                                Toast.makeText(Admin_Store_PLDetails.this,response.body().errormsg,Toast.LENGTH_SHORT).show();
                            }
                        }
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(Admin_Store_PLDetails.this,"Server is Unreachable",Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Adapts the reply's list of raw maps; it keeps the list it was given, so the row count
     * follows data.size().
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {


        List<Map> data;

        public RecyclerAdapter(List<Map> data) {
            this.data = data;

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(Admin_Store_PLDetails.this).inflate(R.layout.row_overshort, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Map map = data.get(position) ;
            // String concatenation turns any value into text, so a missing key shows "null" and a
            // numeric profit of 12.5 shows "12.5".
            holder.txtStoreName.setText(""+map.get("name"));
            holder.txtOverShort.setText(""+ map.get("profit_lost"));

        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView title ;
            TextView txtStoreName;
            TextView txtOverShort;

            public ViewHolder(View v) {
                super(v);
                txtStoreName = (TextView) v.findViewById(R.id.txtStoreName);
                txtOverShort = (TextView) v.findViewById(R.id.txtOverShort);
                title = (TextView) v.findViewById(R.id.title);
                // Reuses the row_overshort layout: the "more" image is hidden and the header is
                // relabelled "Profit" once per view holder, not on each bind.
                v.findViewById(R.id.recrow_admin_ProfitReport_imgMore).setVisibility(View.GONE);
                title.setText("Profit");


            }
        }

    }


}
