/*
 * Shows report rows for one store, fetched from a server for the start date, end date and store id
 * carried by the launching Intent. onCreate reads those extras, builds a reusable filter dialog
 * with two date fields and a store spinner, and makes the first request. getProfitReports sends
 * each request and, when the status is not "0", binds the returned rows into the RecyclerView
 * through InvReportAdapter. The settings menu item wires up and shows the dialog, whose Ok button
 * converts the dates to yyyy-MM-dd and requests again. The Calendar c is shared and advanced in
 * place by setdates and getAllStore, so the order of those calls changes the dates they produce.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.Datum;
import models.StoreDataModel;
import models.StoreDetailsModel;
import models.Store_list;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Uses progressDialog, prefs and showInsideDialog, which it does not declare and so takes from
 * MainActivity.
 */
public class ViewReportDetails extends MainActivity {
    private static final String TAG = "ViewReportDetails";
    RecyclerView recyclerView;
    TextView nodata;
    DatePickerDialog dpd;
    DatePickerDialog dpd2;
    Dialog dialog;
    Spinner spnStoreName;
    TextView indate;
    TextView outdate;
    /**
     * Created once, at construction. The field initializers below read it, and setdates and
     * getAllStore each add a day to it in place.
     */
    final Calendar c = Calendar.getInstance();
    /**
     * Backing list for the spinner; replaced only when getAllStore receives a non-"0" status.
     * Until then it is empty, so the spinner has no selection.
     */
    List<Store_list> allStores = new ArrayList<>();
    String selected_store_id = "0";

    /**
     * Filled from the Intent in onCreate. storeid is also the fallback store in Ok and is passed
     * on when a row is tapped.
     */
    String startdate = "";
    String enddate = "";
    String storeid = "";
    /**
     * Read from c during construction, before setdates advances it, so they hold the day the
     * screen was created. Both date pickers open on this day.
     */
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    int mHour = c.get(Calendar.HOUR_OF_DAY);
    int mMinut = c.get(Calendar.MINUTE);

    /**
     * Minimum date for the end-date picker. After setdates it is the same object as c, not a copy,
     * until the start picker replaces it with its own Calendar.
     */
    Calendar currntSelected = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_view__report);
        // The launching Intent must carry extras; a null from getExtras() would throw here.
        startdate = getIntent().getExtras().getString("START_DATE");
        enddate = getIntent().getExtras().getString("END_DATE");
        storeid = getIntent().getExtras().getString("id");
        Log.e("HELOLL", "i am in admin new");
        setTitle("View Reports");

        recyclerView = (RecyclerView) findViewById(R.id.admin_ProfitReport_Recycler);
        nodata = (TextView) findViewById(R.id.profit_report_nodata);
        // The filter dialog is built once and reused. Cancelling is disabled, so it closes only
        // through Ok or Cancel, and both of those hide it instead of dismissing it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);
        indate = (TextView) dialog.findViewById(R.id.edtAddress);
        outdate = (TextView) dialog.findViewById(R.id.edtContactNo);
        // Fills the fields with today and tomorrow, and as a side effect moves c one day ahead.
        setdates(indate, outdate);
        spnStoreName = (Spinner) dialog.findViewById(R.id.edtStoreName);

        // The first load uses the Intent's values unchanged, with the progress dialog shown.
        getProfitReports(true, storeid, startdate, enddate);


    }

    /**
     * progress only decides whether progressDialog is shown; both callbacks dismiss it either way.
     * Dates go to the server as given, in the yyyy-MM-dd form that Ok produces.
     */
    void getProfitReports(boolean progress, String id, String fromdate, String todate) {
        Log.e("ViewReportDetails", "from:" + fromdate + "\nto:" + todate + "\nid:" + id);
        if (progress)
            progressDialog.show();
        HttpApi.getInstance(this).getService().ViewReportsDetails(fromdate, todate, id).enqueue(new Callback<StoreDetailsModel>() {
            @Override
            public void onResponse(Response<StoreDetailsModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // A non-2xx reply stops here after printing the error body, and the list keeps
                // whatever it showed before.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                Log.e("DATA", new Gson().toJson(response.body()));

                // Status "0" only shows a toast. The adapter is left alone, so earlier rows stay
                // visible.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(ViewReportDetails.this, "No Data!", Toast.LENGTH_LONG).show();
                } else {
                    // Each successful reply sets a fresh adapter and layout manager instead of
                    // updating the existing ones.
                    InvReportAdapter invReportAdapter = new InvReportAdapter(response.body().getData());
                    recyclerView.setLayoutManager(new LinearLayoutManager(ViewReportDetails.this));
                    recyclerView.setAdapter(invReportAdapter);
                    // An empty list shows the nodata text in place of the list. Each branch sets
                    // both views, so a later reload can switch back.
                    if (response.body().getData().size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    Log.e("Profit", new Gson().toJson(response.body()));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(ViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Loads the stores of the logged-in user, using the id from prefs or an empty string when none
     * is stored, and backs the spinner with them.
     */
    void getAllStore() {
        Call<StoreDataModel> retro_allstore = HttpApi.getInstance(this).getService().getStoreList(prefs.getString(config.USER_ID, ""));
        progressDialog.show();
        retro_allstore.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {

                // A non-2xx reply returns before the spinner's adapter is set.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());

                // Status "0" keeps the previous allStores, and the adapter below is still rebuilt
                // from it.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(ViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                } else {
                    Log.e("Data", new Gson().toJson(response.body()));
                    allStores = response.body().getStore_list();

                }
                // The spinner and allStores share one list, so spinner position i is
                // allStores.get(i), which Ok relies on. ArrayAdapter shows each store through its
                // toString().
                ArrayAdapter<Store_list> storeAdapter = new ArrayAdapter<Store_list>(ViewReportDetails.this, android.R.layout.simple_list_item_1, allStores);
                spnStoreName.setAdapter(storeAdapter);

                // Each run moves the shared c one more day ahead, and moves currntSelected with it
                // while it still refers to c.
                SimpleDateFormat sdfFirstDay = new SimpleDateFormat("yyyy-MM-dd");
                //From date
                String firstDate = sdfFirstDay.format(c.getTime());

                //to date..
                c.add(Calendar.DAY_OF_MONTH, 1);
                String secondDate = sdfFirstDay.format(c.getTime());

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                SimpleDateFormat sdfFirstDay = new SimpleDateFormat("yyyy-MM-dd");
// From date
                String firstDate = sdfFirstDay.format(c.getTime());

                //to date.
                c.add(Calendar.DAY_OF_MONTH, 1);
                String secondDate = sdfFirstDay.format(c.getTime());

                getProfitReports(false, "1", "2016-12-20", "2016-12-28");

            }
        });

    }

    /**
     * Writes c's date into indate as MM/dd/yyyy, then moves c one day on and writes that into
     * outdate. Calendar rolls over month ends, so a start on the last day of a month gives an end
     * on the 1st of the next.
     */
    private void setdates(TextView indate, TextView outdate) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        indate.setText(sdf.format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Assigns the reference, not a copy, so currntSelected and c are one Calendar afterwards.
        currntSelected = c;
        outdate.setText(sdf.format(c.getTime()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_settings is handled here; other items go to the superclass. Each selection
        // rebuilds the listeners and dpd and attaches them to the same dialog views, replacing the
        // earlier ones.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            indate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // dpd is assigned further down in this method. A click can only come after
                    // dialog.show(), by which time dpd is set.
                    dpd.show();

                }
            });
            outdate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Rebuilt on each click so its minimum date follows the current
                    // currntSelected. It opens on the creation day held in mYear, mMonth and mDay.
                    dpd2 = new DatePickerDialog(ViewReportDetails.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // monthOfYear is zero-based, so January arrives as 0 and
                                    // becomes 1. With dayOfMonth 5 the string starts "1/5/", which
                                    // the MM/dd/yyyy pattern still parses, and formatting turns it
                                    // into "01/05/" followed by the year.
                                    int mY = monthOfYear + 1;
                                    String date_n = mY + "/" + dayOfMonth + "/" + year; //Initial date
                                    String myFormat = "MM/dd/yyyy";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                    Calendar newDate = Calendar.getInstance();
                                    // If parsing fails, newDate stays at the current time and the
                                    // field shows today.
                                    try {
                                        newDate.setTime(sdf.parse(date_n));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    sdf = new SimpleDateFormat(myFormat);
                                    outdate.setText(sdf.format(newDate.getTime()));
                                }
                            }, mYear, mMonth, mDay);
                    // Stops the end date from falling before currntSelected, which is the day
                    // after the chosen start, or c after setdates.
                    dpd2.getDatePicker().setMinDate(currntSelected.getTimeInMillis());
                    dpd2.show();
                }
            });
            Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hide keeps the dialog and its views for the next time the menu item is
                    // chosen.
                    dialog.hide();
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar fromDate = Calendar.getInstance();
                    Calendar toDate = Calendar.getInstance();

                    // A field that fails to parse leaves its Calendar at the current moment
                    // instead of stopping the request.
                    try {
                        fromDate.setTime(sdf.parse(indate.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        toDate.setTime(sdf.parse(outdate.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The fields hold MM/dd/yyyy, but the server is sent yyyy-MM-dd. For example,
                    // a field reading 01/05 plus a year is sent as that year followed by -01-05.
                    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Log.e("data", indate.getText().toString().trim() + "  -  " + outdate.getText().toString().trim() + " - " + ymdFormat.format(fromDate.getTime()));

                    // The spinner adapter is built from allStores, so the selected position
                    // indexes the same list that supplies the store id. With no store list the
                    // screen's own store is kept.
                    getProfitReports(true, spnStoreName.getSelectedItemPosition() < 0 ? storeid : allStores.get(spnStoreName.getSelectedItemPosition()).getId(), ymdFormat.format(fromDate.getTime()), ymdFormat.format(toDate.getTime()));

                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.hide();
                }
            });

            // The start-date picker is built once per menu selection rather than on each click,
            // and opens on the creation day.
            dpd = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            int mY = monthOfYear + 1;
                            String date_n = mY + "/" + dayOfMonth + "/" + year; //Initial date
                            String myFormat = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                            Calendar newDate = Calendar.getInstance();
                            try {
                                newDate.setTime(sdf.parse(date_n));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat outSdf = new SimpleDateFormat(myFormat);
                            indate.setText(outSdf.format(newDate.getTime()));
                            // the end date defaults to the day after the chosen start date
                            newDate.add(Calendar.DAY_OF_MONTH, 1);
                            // currntSelected now refers to newDate, so the next end picker's
                            // minimum is the day after this start, and it is no longer tied to c.
                            currntSelected = newDate;
                            outdate.setText(outSdf.format(newDate.getTime()));


                        }
                    }, mYear, mMonth, mDay);

            dialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Holds the rows of one reply and binds one ViewHolder per Datum by position.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {


        List<Datum> list;


        public InvReportAdapter(List<Datum> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Final so the click listener below keeps this row's object.
            final Datum objviewRprt = list.get(position);

            // The first three values are set as returned. The rest go through "" + value, which
            // turns any type into text and a null into "null".
            holder.itemtxtSales.setText(objviewRprt.getSales());
            holder.itemtxtStoreName.setText(objviewRprt.getUser_name());
            holder.itemtxtDate.setText(objviewRprt.getDate());
            holder.itemtxtProfit.setText("" + objviewRprt.getPayement());
            holder.itemtxtInventory.setText("" + objviewRprt.getInventory());
            holder.itemtxtAtm.setText("" + objviewRprt.getAtm());
            holder.itemtxtCigarette.setText("" + objviewRprt.getCigarettes());
            holder.itemtxtExpense.setText("" + objviewRprt.getExpense());
            holder.itemtxtLottery.setText("" + objviewRprt.getLottery());
            holder.txttotalweeklyLottery.setText("" + objviewRprt.getWeekly_lottery_cash());
            holder.edtEft.setText("" + objviewRprt.getWeekly_eft_ammount());
            holder.edtComm.setText("" + objviewRprt.getWeekly_commission());
            holder.txtcashplusfp.setText("" + objviewRprt.getTotal_fp());
            holder.txtTotalFPCash.setText("" + objviewRprt.getTotal_cash());
            holder.txtinside.setText("" + objviewRprt.getTotal_inside());
            holder.txttax.setText("" + objviewRprt.getTotal_tax());
            holder.txttotallotterysale.setText("" + objviewRprt.getTotal_lottery_sale());
            holder.txtOverShort.setText("" + objviewRprt.getOversort());
            holder.txtphonecard.setText("" + objviewRprt.getPhone_card());
            holder.txtgas.setText("" + objviewRprt.getTotal_gas());
            holder.txtTotalCash.setText("" + objviewRprt.getGrand_total_cash());
            // The listener is replaced on every bind, so a recycled holder opens the dialog for
            // the row it now shows. It passes ten of the row's values to showInsideDialog in this
            // order.
            holder.txtViewInside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showInsideDialog(objviewRprt.getBeer(), objviewRprt.getGrocery(), objviewRprt.getPizza(), objviewRprt.getDeli(), objviewRprt.getCigarette(), objviewRprt.getEbt1(), objviewRprt.getNontax(), objviewRprt.getNovelty(), objviewRprt.getMerchandise(), objviewRprt.getTotal_meat());


                }
            });


            Log.e("atm data in view report", objviewRprt.getAtm());
            Log.e("cigarette data in view report", objviewRprt.getCigarettes());

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recrow_admin_profitreports, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up each view once per inflated row, so binding only sets text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView itemtxtStoreName;
            TextView itemtxtDate;
            TextView itemtxtSales;
            TextView itemtxtProfit;
            TextView itemtxtInventory;
            TextView itemtxtAtm;
            TextView itemtxtCigarette;
            TextView itemtxtExpense;
            TextView itemtxtLottery;
            TextView txttotalweeklyLottery;
            TextView txtinside;
            TextView txttax;
            TextView txttotallotterysale;
            TextView txtOverShort;
            TextView txtTotalFPCash;
            TextView edtEft;
            TextView edtComm;
            TextView txtcashplusfp;
            TextView txtphonecard;
            TextView txtgas;
            TextView txtTotalCash;

            ImageView itemimgMore;
            TextView txtViewInside;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtStoreName = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_StoreName);
                itemtxtDate = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Date);
                itemtxtSales = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_TotalSales);
                itemtxtProfit = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit);
                itemtxtInventory = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit1);
                itemtxtAtm = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_atm);
                itemtxtCigarette = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Cigarette);
                itemtxtExpense = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Expense);
                itemtxtLottery = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Lottery);
                txttotalweeklyLottery = (TextView) itemView.findViewById(R.id.txttotalweeklyLottery);
                txtinside = (TextView) itemView.findViewById(R.id.txtinside);
                txttax = (TextView) itemView.findViewById(R.id.txttax);
                txttotallotterysale = (TextView) itemView.findViewById(R.id.txttotallotterysale);
                txtOverShort = (TextView) itemView.findViewById(R.id.txtOverShort);
                txtTotalFPCash = (TextView) itemView.findViewById(R.id.txtTotalFPCash);
                edtEft = (TextView) itemView.findViewById(R.id.txtEFT);
                edtComm = (TextView) itemView.findViewById(R.id.txtCommission);
                txtcashplusfp = (TextView) itemView.findViewById(R.id.txtcashplusfp);
                txtphonecard = (TextView) itemView.findViewById(R.id.txtphonecard);
                txtgas = (TextView) itemView.findViewById(R.id.txtgas);
                txtTotalCash = (TextView) itemView.findViewById(R.id.txtTotalCash);

                itemimgMore = (ImageView) itemView.findViewById(R.id.recrow_admin_ProfitReport_imgMore);
                txtViewInside = (TextView) itemView.findViewById(R.id.txtViewInside);
                // The inside-details link is shown on every row of this screen.
                txtViewInside.setVisibility(View.VISIBLE);


                // Set once per holder. getLayoutPosition reads the position at click time, so a
                // recycled holder opens the row it currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's date, store name and user_fk (as "id"), together with
                        // this screen's storeid.
                        Intent toUserInventory = new Intent(ViewReportDetails.this, NewAdminViewReportDetails.class)
                                .putExtra("date", list.get(getLayoutPosition()).getDate())
                                .putExtra("name", list.get(getLayoutPosition()).getStore_name())
                                .putExtra("id", list.get(getLayoutPosition()).getUser_fk())
                                .putExtra("storeid", storeid);
                        // CLEAR_TOP removes activities above an existing NewAdminViewReportDetails
                        // in the task instead of stacking another copy on top.
                        toUserInventory.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        toUserInventory.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(toUserInventory);
                    }
                });
            }
        }
    }

}
