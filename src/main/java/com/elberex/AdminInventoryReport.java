/*
 * Shows one page of an inventory report as a scrolling list, using filter values handed in by the
 * screen that opened it. onCreate captures today's date parts and builds a no-title,
 * non-cancelable filter dialog holding from/to date labels and item and store spinners. It then
 * finds the list and its no-data label and passes the intent's id, pay_by, store_id, d1 and d2
 * extras straight to getInventory_reports. That method posts them, with the saved user id, to the
 * inventory_filter_page2 service and on reply switches between the no-data label and the list.
 * InvReportAdapter turns each returned Datum into a row.
 */
package com.elberex;

import android.app.DatePickerDialog;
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

import extra.HttpApi;
import extra.config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.Item;
import models.Store_list;
import models.inventory_filter_page2.Datum;
import models.inventory_filter_page2.Inventory_report_page2;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AdminInventoryReport extends MainActivity{

    Spinner spnrItems, spnrstores;

    /**
     * Read once when the activity object is created; onCreate copies its fields into mYear through
     * mMinut, so those hold the moment of creation.
     */
    final Calendar c = Calendar.getInstance();
    List<Item> items = new ArrayList<>();
    List<Store_list> allStores = new ArrayList<Store_list>();
    Dialog dialog;
    int mYear, mMonth, mDay,mHour, mMinut;
    TextView indate, outdate, inv_report_nodata;
    Calendar currntSelected = Calendar.getInstance();
    String startDateTosend = "", endDateTosend = "";
    DatePickerDialog dpd, dpd2;
    RecyclerView recyclerView;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_inventory_report);
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
        mMinut = c.get(Calendar.MINUTE); // current minut


        // The dialog's content view is set before its children are looked up, because findViewById
        // on the dialog only finds views after setContentView; setCancelable(false) keeps back
        // presses and outside taps from closing it.
        dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_invfilter);
        indate=(TextView)dialog.findViewById(R.id.fromdate);
        outdate=(TextView)dialog.findViewById(R.id.todate);
        spnrItems=(Spinner)dialog.findViewById(R.id.spnrinventory);

        spnrstores=(Spinner)dialog.findViewById(R.id.spnrstore);
        recyclerView=(RecyclerView)findViewById(R.id.admin_InvReport_Recycler);
        inv_report_nodata = (TextView)findViewById(R.id.inv_report_nodata);
        setTitle("Inventory Report");

        // getStringExtra gives null for any extra the caller did not put, and such nulls go on to
        // the request unchanged.
        String data = getIntent().getStringExtra("id");
        String pay_by = getIntent().getStringExtra("pay_by");
        String storeId = getIntent().getStringExtra("store_id");
        String from = getIntent().getStringExtra("d1");
        String to = getIntent().getStringExtra("d2");




        getInventory_reports(true, data, from, to, storeId, pay_by);

    }

    /*
     *Get Inventory Reports details
     * */

    void getInventory_reports(boolean showProgress, final String id, String date_from, String date_to, String store_id, String pay_by){

        // Logs every filter value and the user id before the request, so a reply can be matched to
        // what was sent.
        Log.e("DATA Call", "from : "+date_from+"| to : "+date_to
                            +"| id : "+id+"| store_id : "+store_id+"| USER_ID : "+prefs.getString(config.USER_ID, "0")
                            +"| pay_by : "+pay_by);
        if (showProgress)
            progressDialog.show();

        // The user id comes from the inherited prefs under config.USER_ID, or "0" when none is
        // stored; the arguments go in the order from, to, id, store, user, pay_by.
        Call<Inventory_report_page2> call = HttpApi.getInstance(this).getService().inventory_filter_page2(date_from, date_to, id, store_id, prefs.getString(config.USER_ID, "0"),pay_by);
        // enqueue runs the request in the background and delivers onResponse or onFailure on the
        // main thread, which is why the callbacks can touch views directly.
        call.enqueue(new Callback<Inventory_report_page2>() {
            @Override
            public void onResponse(Response<Inventory_report_page2> response, Retrofit retrofit) {
               progressDialog.dismiss();
                // An HTTP error status leaves the list and label as they were; the try keeps a
                // failed read of the error body from breaking the callback.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    // Status is compared as the string "0"; any other value is taken as success
                    // and goes to the list branch.
                    if(response.body().getStatus().equals("0")){
                        Toast.makeText(AdminInventoryReport.this, "No Data!", Toast.LENGTH_LONG).show();

                        inv_report_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }else {

                        Log.e("DEEEEP", new Gson().toJson(response.body()));

                        inv_report_nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        List<models.inventory_filter_page2.Datum>invreport_res = new ArrayList<>();
                        invreport_res=response.body().getData();


                        // The label is first made visible and hidden again only when rows exist,
                        // so an empty data list ends with the label shown and the list gone, the
                        // same look as status "0".
                        inv_report_nodata.setVisibility(View.VISIBLE);

                        if (invreport_res.size() == 0) {

                            recyclerView.setVisibility(View.GONE);

                        } else {

                            // A new adapter and layout manager are set on every reply, replacing
                            // the earlier rows rather than adding to them.
                            InvReportAdapter adapter = new InvReportAdapter(invreport_res);
                            recyclerView.setLayoutManager(new LinearLayoutManager(AdminInventoryReport.this));
                            recyclerView.setAdapter(adapter);
                            inv_report_nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        Log.e("Profit", new Gson().toJson(response.body()));
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(AdminInventoryReport.this, "Server is Unreachable", Toast.LENGTH_LONG).show();


            }
        });

    }

    /**
     * Keeps a reference to the reply's list; row count and row contents are read from it directly.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder>{

        List<models.inventory_filter_page2.Datum> list ;

        public InvReportAdapter(List<models.inventory_filter_page2.Datum> list1) {
            this.list = list1;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            models.inventory_filter_page2.Datum datum = list.get(position);
            holder.itemtxtName.setText(datum.getItem_name());
            holder.itemtxtPrice.setText(datum.getPrice());
            // Appending "" hands each of these values to setText as a String, whatever type the
            // getter returns.
            holder.itemtxtquantity.setText(datum.getQuantity()+"");
            holder.itemtxtVendor.setText(datum.getVendor());
            holder.itemtxtDate.setText(datum.getIdate()+"");
            holder.itemtxtStore.setText(datum.getStore_name()+"");
            holder.txtType.setText(datum.getPay_by()+"");
            holder.txtChequeNo.setText(datum.getCheque_no()+"");

            // Both branches set visibility because rows are recycled: without the VISIBLE branch,
            // a row once bound to a blank cheque number would keep its cheque fields hidden for
            // the next item. A number made only of spaces counts as blank after trim.
            if (datum.getCheque_no().toLowerCase().toString().trim().equals("")){
                // Empty
                holder.chequeNo.setVisibility(View.GONE);
                holder.txtChequeNo.setVisibility(View.GONE);
            }else {
                holder.chequeNo.setVisibility(View.VISIBLE);
                holder.txtChequeNo.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public InvReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invreport,parent,false);
            return new InvReportAdapter.ViewHolder(view);
        }



        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView itemtxtquantity, itemtxtName, itemtxtPrice, itemtxtVendor, itemtxtDate, itemtxtStore, txtType;
            TextView txtChequeNo,chequeNo;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtquantity = (TextView)itemView.findViewById(R.id.row_admin_invReport_txtQuantity);
                itemtxtName = (TextView)itemView.findViewById(R.id.row_admin_InvReport_txtName);
                itemtxtPrice = (TextView)itemView.findViewById(R.id.row_admin_invReport_txtprice);
                itemtxtVendor = (TextView)itemView.findViewById(R.id.row_admin_InvReport_txtVendor);
                itemtxtDate = (TextView)itemView.findViewById(R.id.row_admin_InvReport_txtDate);
                itemtxtStore = (TextView)itemView.findViewById(R.id.row_admin_InvReport_txtStoreName);
                txtType = (TextView)itemView.findViewById(R.id.txtType);
                txtChequeNo = (TextView)itemView.findViewById(R.id.txtChequeNo);
                chequeNo = (TextView)itemView.findViewById(R.id.chequeNo);
            }
        }
    }
}
