/*
 * Shows per-user daily entry figures for a date range and store, one row per entry, and opens a
 * detail screen for a tapped row. onCreate reads START_DATE, END_DATE, store_id and id from the
 * launching intent and passes them to getUserReportStore, which fills in today's date for any
 * missing bound and posts the request. A successful response either shows the no-data text or
 * binds InvReportAdapter. Each row click forwards the row's date, store name and user key together
 * with the store_id field to UserReportPage3.
 */
package com.elberex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.util.Calendar;
import java.util.List;

import models.user_report_store.Datum;
import models.user_report_store.User_report_store;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserReportPage2 extends MainActivity {

    private RecyclerView adminProfitReportRecycler;

    private TextView profitReportNodata,txtTotalSale,txtTotalPayment,txtTotalInventory,txtOverShort;
        /**
         * Kept as a field because the row click handler forwards it; it holds the text "null" when
         * the intent had no store_id extra.
         */
        String store_id ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_page2);
        findViews();
        this.setTitle("User Entry Report");
        String start_date, end_date;
        // getStringExtra gives null for a missing extra, and the empty-string prefix turns that
        // into the text "null", which getUserReportStore treats the same as no date.
        start_date = "" + getIntent().getStringExtra("START_DATE");
        end_date = "" + getIntent().getStringExtra("END_DATE");
         store_id = "" + getIntent().getStringExtra("store_id");
        // A missing id extra falls back to the default "null", which is replaced by "88" before
        // the call; any other value is sent as given.
        getUserReportStore(start_date, end_date, (getIntent().getExtras().getString("id", "null").equals("null")) ? "88" : getIntent().getExtras().getString("id"), store_id);
    }

    /**
     * Binds the report entries it is given, one Datum per row; the list is not copied or changed
     * here.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.userViewHolder> {

        List<Datum> list;


        public InvReportAdapter( List<Datum> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(userViewHolder holder, int position) {
            final Datum objviewRprt = list.get(position);

            holder.itemtxtSales.setText(objviewRprt.getSales());
            holder.itemtxtStoreName.setText(objviewRprt.getUser_name());
            holder.itemtxtDate.setText(objviewRprt.getDate());
            // Values are prefixed with an empty string so each reaches setText as a String,
            // whatever type the getter returns.
            holder.itemtxtProfit.setText(""+objviewRprt.getPayement());
            holder.itemtxtInventory.setText(""+objviewRprt.getInventory());
            holder.itemtxtAtm.setText(""+ objviewRprt.getAtm());
            holder.itemtxtCigarette.setText(""+objviewRprt.getCigarettes());
            holder.itemtxtExpense.setText(""+objviewRprt.getExpense());
            holder.itemtxtLottery.setText(""+objviewRprt.getLottery());
holder.txttotalweeklyLottery.setText(""+objviewRprt.getWeekly_lottery_cash());
holder.edtEft.setText(""+objviewRprt.getWeekly_eft_ammount());
holder.edtComm.setText(""+objviewRprt.getWeekly_commission());
holder.txtcashplusfp.setText(""+objviewRprt.getTotal_fp());
            holder.txtTotalFPCash.setText(""+objviewRprt.getTotal_cash());



holder.txtinside.setText(""+objviewRprt.getTotal_inside());
holder.txttax.setText(""+objviewRprt.getTotal_tax());
holder.txtgas.setText(""+objviewRprt.getTotal_gas());
holder.txttotallotterysale.setText(""+objviewRprt.getTotal_lottery_sale());
holder.txtOverShort.setText(""+objviewRprt.getOversort());

holder.txtphonecard.setText(""+objviewRprt.getPhone_card());

holder.txtTotalCash.setText(""+objviewRprt.getGrand_total_cash());

// The inside link passes ten category values of this row, from beer through total meat, to
// showInsideDialog; the row's Datum is final so the listener can capture it.
holder.txtViewInside.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        showInsideDialog(objviewRprt.getBeer(), objviewRprt.getGrocery(), objviewRprt.getPizza(), objviewRprt.getDeli(),objviewRprt.getCigarette(), objviewRprt.getEbt1(), objviewRprt.getNontax(), objviewRprt.getNovelty(), objviewRprt.getMerchandise(), objviewRprt.getTotal_meat());
    }
});
            Log.e("atm data in view report","" + objviewRprt.getAtm() );
            Log.e("cigarette data in view report", "" + objviewRprt.getCigarettes());
        }

        @Override
        public userViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recrow_admin_profitreports, parent, false);
            return new userViewHolder(view);
        }

        class userViewHolder extends RecyclerView.ViewHolder {

         TextView itemtxtStoreName,itemtxtDate,itemtxtSales,itemtxtProfit,itemtxtInventory,txtViewInside,
                itemtxtAtm,itemtxtCigarette,itemtxtExpense,itemtxtLottery;
    TextView txttotalweeklyLottery,txtinside,txttax,
            txtgas,txttotallotterysale,txtOverShort,txtTotalFPCash, edtEft, edtComm,txtcashplusfp,txtphonecard,txtTotalCash;             ImageView itemimgMore;


            public userViewHolder(View viewItem) {
                super(viewItem);

                itemtxtStoreName = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_StoreName);
                itemtxtDate = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_Date);
                itemtxtSales = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_TotalSales);
                itemtxtProfit = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit);
                itemtxtInventory = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit1);
                itemtxtAtm = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_atm);
                itemtxtCigarette = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_Cigarette);
                itemtxtExpense = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_Expense);
                itemtxtLottery = (TextView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_txtView_Lottery);
    txttotalweeklyLottery = (TextView) viewItem.findViewById(R.id.txttotalweeklyLottery);
    txtinside = (TextView) viewItem.findViewById(R.id.txtinside);
    txttax = (TextView) viewItem.findViewById(R.id.txttax);
    txtgas = (TextView) viewItem.findViewById(R.id.txtgas);
    txttotallotterysale = (TextView) viewItem.findViewById(R.id.txttotallotterysale);
    txtOverShort = (TextView) viewItem.findViewById(R.id.txtOverShort);
    txtTotalFPCash = (TextView) viewItem.findViewById(R.id.txtTotalFPCash);
    edtEft = (TextView) viewItem.findViewById(R.id.txtEFT);
                edtComm = (TextView) viewItem.findViewById(R.id.txtCommission);
              txtcashplusfp = (TextView) viewItem.findViewById(R.id.txtcashplusfp);
    txtphonecard = (TextView) viewItem.findViewById(R.id.txtphonecard);
                txtTotalCash  = (TextView) viewItem.findViewById(R.id.txtTotalCash);
                itemimgMore = (ImageView) viewItem.findViewById(R.id.recrow_admin_ProfitReport_imgMore);
                txtViewInside = (TextView) viewItem.findViewById(R.id.txtViewInside);
                // The inside link is made visible in every row this adapter creates.
                txtViewInside.setVisibility(View.VISIBLE);

                // The row position is read at tap time with getLayoutPosition, so the click uses
                // the entry currently shown there.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("Intent", list.get(getLayoutPosition()).getUser_fk() + "|" + list.get(getLayoutPosition()).getStore_name() + "|" + list.get(getLayoutPosition()).getDate()+"|"+store_id);
                        // The next screen gets the row's date, its store name under name, its user
                        // key under id, and this screen's store_id under storeid.
                        Intent intent = new Intent(UserReportPage2.this, UserReportPage3.class).putExtra("date",list.get(getLayoutPosition()).getDate()).putExtra("name", list.get(getLayoutPosition()).getStore_name()).putExtra("id", list.get(getLayoutPosition()).getUser_fk()).putExtra("storeid",store_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

            }


        }
    }

    /**
     * Looks up the list, the no-data text and the four total views once the layout is set;
     * getUserReportStore relies on the first two being found.
     */
    private void findViews() {
        adminProfitReportRecycler = (RecyclerView) findViewById(R.id.admin_ProfitReport_Recycler);
        profitReportNodata = (TextView) findViewById(R.id.profit_report_nodata);
         txtTotalSale = (TextView) findViewById(R.id.txtTotalSale);
         txtTotalPayment = (TextView) findViewById(R.id.txtTotalPayment);
         txtTotalInventory = (TextView) findViewById(R.id.txtTotalInventory);
         txtOverShort = (TextView) findViewById(R.id.txtOverShort);
    }

    /**
     * Each missing bound becomes today's date formatted by config.formatCalYMD; a bound counts as
     * missing when it is null, the text "null" or blank. For example a launch with END_DATE only
     * uses today as fromDate and the given end as toDate. The request carries the date range, the
     * chosen user id, the logged-in id from prefs (or "0") and the store id.
     */
    void getUserReportStore(final String start_Date, final String end_date, final String user_id, String store_id) {

        String fromDate,toDate;
        if(start_Date==null||start_Date.equals("null")||start_Date.trim().equals("")){
            fromDate = config.formatCalYMD(Calendar.getInstance());
        }else {fromDate = start_Date;}
        if( end_date==null||end_date.equals("null")||end_date.trim().equals("")){
            toDate = config.formatCalYMD(Calendar.getInstance());
        }else {toDate = end_date;}

        HttpApi instance = HttpApi.getInstance(UserReportPage2.this);
        Log.e("Params","from : "+fromDate+"|to : "+toDate+"|id : "+user_id+"|USER_ID : "+prefs.getString(config.USER_ID, "0")+"|store_id : "+store_id);
        Call<User_report_store> call = instance.getService().user_report_store(fromDate,toDate,user_id,prefs.getString(config.USER_ID, "0"), store_id);


        call.enqueue(new Callback<User_report_store>() {
            @Override
            public void onResponse(Response<User_report_store> response, Retrofit retrofit) {
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("DATA",new Gson().toJson(response.body()));
                    // Status "0" shows a toast and leaves the list views as they were; any other
                    // status with an empty data list shows the no-data text instead of the list.
                    if(response.body().getStatus().equals("0")){
                        Toast.makeText(UserReportPage2.this, "No Data!", Toast.LENGTH_LONG).show();
                    }else {
                        if (response.body().getData().size() == 0) {
                            profitReportNodata.setVisibility(View.VISIBLE);
                            adminProfitReportRecycler.setVisibility(View.GONE);
                        } else {
                            // The two views are toggled together, so after a response with a
                            // status other than "0" exactly one of the list and the no-data text
                            // is visible.
                            InvReportAdapter adapter = new InvReportAdapter(response.body().getData());
                            adminProfitReportRecycler.setLayoutManager(new LinearLayoutManager(UserReportPage2.this));
                            adminProfitReportRecycler.setAdapter(adapter);
                            profitReportNodata.setVisibility(View.GONE);
                            adminProfitReportRecycler.setVisibility(View.VISIBLE);
                        }

                        Log.e("Profit", new Gson().toJson(response.body()));
                    }
                    // The inherited progress dialog is dismissed here for a successful HTTP
                    // response and in onFailure; an HTTP error response leaves it as it was.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(UserReportPage2.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });


    }
}
