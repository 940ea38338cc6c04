/*
 * Shows an admin report of per-store sales figures and overall totals, fetched from the server for
 * a date range. onCreate binds the summary views, builds a filter dialog with two date fields and
 * a store spinner, and wires quick-range buttons for today, yesterday, last week and last month.
 * It then calls getAllStore, which loads the stores into the spinner and chains into a report
 * request for today. Every range choice ends in getProfitReports, which records the dates it
 * sends, posts the request, and fills the row adapter and the summary totals from the reply. Each
 * row opens a details screen with the last requested dates and its own store id.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import models.Store;
import models.StoreDataModel;
import models.Store_list;
import models.Total;
import models.ViewReports;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * progressDialog and prefs are not declared here and come from the MainActivity hierarchy. prefs
 * supplies the user id stored under config.USER_ID, which both server calls send.
 */
public class Admin_new_View_Report extends MainActivity {


    private static final String TAG = Admin_new_View_Report.class.getSimpleName();
    RecyclerView recyclerView;
    TextView nodata;
    /**
     * Captured once, when the activity is constructed. mYear, mMonth and mDay below and setdates
     * all read it, so the filter dialog's default dates are the creation day, not the day the
     * dialog is opened.
     */
    final Calendar c = Calendar.getInstance();
    Dialog dialog;
    Spinner spnStoreName;
    /**
     * Backs the spinner adapter, so spinner positions index straight into it. After a successful
     * load it holds an "All" entry with id "0" at position 0, followed by the server's stores. The
     * code only ever appends to it.
     */
    List<Store_list> allStores = new ArrayList<>();
    TextView indate, outdate;
    String selected_store_id = "0";
    /**
     * Dates of the most recent report request, in yyyy-MM-dd. getProfitReports sets them before
     * the call is sent, so list rows pass on the last requested range even when that request's
     * reply failed.
     */
    String startDateTosend = "", endDateTosend = "";

    /**
     * Summary views filled from the reply's Total object, except txtTotalCash, which is summed
     * from the per-store figures.
     */
    TextView txtTotallotterySale, txtTotalCash, txtTotalFP, txtphonecard, txtTotalTax, txtTotalInside, txtCommission, txteft, txtOvershort, txtTotalSale, txtTotalPay, txtAtm, txtCigarette, txtExpense, txtLottery, txtweeklyLotteryCash, txtTotalInventory
            , txtViewTotalInside, txtTotalGas, txtTotalFPCash;
    TextView txtYesterday, txtToday, txtLastWeek, txtLastMonth;


    /**
     * dpd stays null until the options item builds it. dpd2 is rebuilt on each tap of the end-date
     * field.
     */
    DatePickerDialog dpd, dpd2;

    /**
     * Initial year, month and day for the start-date picker. Calendar.MONTH is zero-based, which
     * matches what DatePickerDialog expects.
     */
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    int mHour = c.get(Calendar.HOUR_OF_DAY);
    int mMinut = c.get(Calendar.MINUTE);
    /**
     * End date currently chosen in the filter dialog. Its year, month and day seed the end-date
     * picker. setdates points it at c itself rather than at a copy.
     */
    Calendar currntSelected = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_new__view__report);
        setTitle("View Reports");

        recyclerView = (RecyclerView) findViewById(R.id.admin_ProfitReport_Recycler);
        nodata = (TextView) findViewById(R.id.profit_report_nodata);

//        for reports

        txtTotalSale = (TextView) findViewById(R.id.txtTotalSale);
        txtTotalPay = (TextView) findViewById(R.id.txtTotalPayment);
        txtTotalInventory = (TextView) findViewById(R.id.txtTotalInventory);
        txtAtm = (TextView) findViewById(R.id.txtTotalAtm);
        txtCigarette = (TextView) findViewById(R.id.txtTotalCigarette);
        txtExpense = (TextView) findViewById(R.id.txtTotalExpense);
        txtLottery = (TextView) findViewById(R.id.txtTotallottery);
        txtweeklyLotteryCash = (TextView) findViewById(R.id.txtweeklyLotteryCash);
        txtOvershort = (TextView) findViewById(R.id.txtOverShort);
        txteft = (TextView) findViewById(R.id.txtEFT);
        txtCommission = (TextView) findViewById(R.id.txtCommision);

        txtTotalInside = (TextView) findViewById(R.id.txtTotalInside);
        txtTotalTax = (TextView) findViewById(R.id.txtTotalTax);
        txtTotallotterySale = (TextView) findViewById(R.id.txtTotallotterySale);
        txtTotalFP = (TextView) findViewById(R.id.txtTotalFP);
        txtTotalFPCash = (TextView) findViewById(R.id.txtTotalFPCash);
        txtphonecard = (TextView) findViewById(R.id.txtphonecard);
        txtTotalGas = (TextView) findViewById(R.id.txtTotalGas);
        txtTotalCash = (TextView) findViewById(R.id.txtTotalCash);

        txtYesterday = (TextView) findViewById(R.id.txtYesterday);
        txtToday = (TextView) findViewById(R.id.txtToday);
        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        txtViewTotalInside = (TextView) findViewById(R.id.txtViewTotalInside);

        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);


        // The dialog is built once here and later only hidden, so the date texts and spinner
        // selection survive between openings. setCancelable(false) stops the back key from closing
        // it, which leaves its OK and Cancel buttons as the way out.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);

        // Both date fields live inside the dialog's layout, not the activity's.
        indate = (TextView) dialog.findViewById(R.id.edtAddress);
        outdate = (TextView) dialog.findViewById(R.id.edtContactNo);
        // This has to run after both fields are found. Both start out showing the creation date in
        // MM/dd/yyyy.
        setdates(indate, outdate);
        spnStoreName = (Spinner) dialog.findViewById(R.id.edtStoreName);


        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // The modulo term is the number of days since the start of the current week. With
                // Sunday first and today Wednesday it is (4 - 1 + 7) % 7 = 3, and subtracting a
                // further 7 moves back 10 days to last week's Sunday.
                c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7) - 7);
                String start_date = CalToYMD(c);
                // Moving six days on from the start gives that week's last day, so the range
                // covers seven days inclusive.
                c.add(Calendar.DATE, 6);
                String end_date = CalToYMD(c);


                Log.e(TAG, start_date + " | " + end_date + " " + config.lastweek);
                // flag true makes the call show the progress dialog itself, and id "0" asks for
                // all stores.
                getProfitReports(true, "0", start_date, end_date, config.lastweek);
            }
        });


        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cur = Calendar.getInstance();
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DATE, -1);
                String start_date = CalToYMD(cur);
                String end_date = CalToYMD(yesterday);
                Log.e(TAG, end_date + " | " + end_date + " " + config.yesterday);
                // Yesterday's date is sent as both bounds, which gives a one-day range.
                getProfitReports(true, "0", end_date, end_date, config.yesterday);
            }
        });

        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                String end_date = CalToYMD(calendar);
                // Today is sent as both bounds with an empty filter, the same as the initial load.
                getProfitReports(true, "0", end_date, end_date, "");


            }
        });

        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // add() clamps the day, so the 31st never rolls into the current month
                c.add(Calendar.MONTH, -1);
                // After stepping back a month, the day is moved to the 1st to give the month's
                // first day.
                c.set(Calendar.DATE, 1);
                String start_date = config.CalToYMD(c);
                // getActualMaximum gives that month's real length, for example 28 for February in
                // a non-leap year, so the range ends on its last day.
                c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
                String end_date = config.CalToYMD(c);
                Log.e(TAG, start_date + " | " + end_date + " " + config.lastmonth);
                getProfitReports(true, "0", start_date, end_date, config.lastmonth);
            }
        });


        getAllStore();


    }

    /**
     * from and to are yyyy-MM-dd strings, and id is a store id where "0" means all stores. filter
     * is passed to the server unchanged and is empty for today and for custom ranges. The dates
     * are stored before sending, so row taps use them even while the reply is pending.
     */
    void getProfitReports(final boolean flag, String id, final String from, final String to, String filter) {
        this.startDateTosend = from;
        this.endDateTosend = to;
        if (flag)
            progressDialog.show();           // flag is false when the caller already shows the dialog
        Log.e(TAG, "from : " + from + " to : " + to + " id : " + id + " user_id : " + prefs.getString(config.USER_ID, "") + "filter : " + filter);
        HttpApi.getInstance(Admin_new_View_Report.this).
                getService().ViewReportsNew(from, to, id, prefs.getString(config.USER_ID, ""), filter).
                enqueue(new retrofit.Callback<ViewReports>() {
                    @Override
                    public void onResponse(final Response<ViewReports> response, Retrofit retrofit) {


                        // Dismissing first closes the progress dialog on every response path,
                        // including HTTP errors and "no data".
                        progressDialog.dismiss();
                        // A non-success HTTP status is only logged. The list and totals from the
                        // previous reply stay on screen.
                        if (!response.isSuccess()) {
                            try {
                                Log.e(TAG, new Gson().toJson(response.errorBody().toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        Log.e(TAG, new Gson().toJson(response.body()));
                        // Status "0" means the server has no data for the range. The list is
                        // hidden, but the summary totals keep their previous values.
                        if (response.body().getStatus().equals("0")) {
                            Toast.makeText(Admin_new_View_Report.this, "No Data!", Toast.LENGTH_LONG).show();
                            nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);


                        } else {
                            nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter and layout manager are set on each successful reply,
                            // replacing the previous rows completely.
                            List<Store> allData = new ArrayList<>();
                            allData = response.body().getStores();
                            InvReportAdapter adapter = new InvReportAdapter(allData);
                            recyclerView.setLayoutManager(new LinearLayoutManager(Admin_new_View_Report.this));
                            recyclerView.setAdapter(adapter);

                            txtTotalSale.setText(response.body().getTotal().getTotal_sales());
                            txtTotalPay.setText(response.body().getTotal().getTotal_payments());
                            txtTotalInventory.setText(response.body().getTotal().getTotal_inventory());
                            txtAtm.setText(response.body().getTotal().getTotal_atm());
                            txtCigarette.setText(response.body().getTotal().getTotal_cigarettes());
                            txtExpense.setText(response.body().getTotal().getTotal_expense());
                            txtLottery.setText(response.body().getTotal().getTotal_lottery());
                            txtweeklyLotteryCash.setText(response.body().getTotal().getTotal_weekly_cash_out());
                            txtOvershort.setText(response.body().getTotal().getOversort());
                            txteft.setText(response.body().getTotal().getTotal_weekly_eft_ammount());
                            txtCommission.setText(response.body().getTotal().getTotal_weekly_commission());

                            txtTotalInside.setText(response.body().getTotal().getTotal_inside());
                            txtTotalTax.setText(response.body().getTotal().getTotal_tax());
                            txtTotallotterySale.setText(response.body().getTotal().getTotal_lottery_sale());
                            txtTotalFP.setText(response.body().getTotal().getTotal_fp());
                            txtTotalFPCash.setText(response.body().getTotal().getTotal_cash());
                            // Concatenating with "" lets a non-String value be shown. A null shows
                            // as the word null.
                            txtphonecard.setText(response.body().getTotal().getPhone_card() + "");
                            txtTotalGas.setText(response.body().getTotal().getTotal_gas() + "");
                            // Total cash is the sum over all stores of grand lottery cash plus
                            // grand total cash. Stores with (12.5, 50) and (0, 30) give 92.50. A
                            // store whose figures fail to parse is left out of the sum entirely.
                            double tCash = 0.0;
                            for (Store store : allData) {
                                try {
                                    double cash = Double.parseDouble(store.getGrand_lottery_cash() + "") + Double.parseDouble(store.getGrand_total_cash() + "");
                                    tCash += cash;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            txtTotalCash.setText("" + String.format("%.2f", tCash));


                            // The listener is set again on each successful reply and captures that
                            // response, so the inside breakdown always shows the latest reply's
                            // ten category totals.
                            txtViewTotalInside.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Total totalToShow = (response.body().getTotal());
                                    showInsideDialog(totalToShow.getTotal_beer()
                                            , totalToShow.getTotal_grocery()
                                            , totalToShow.getTotal_pizza()
                                            , totalToShow.getTotal_deli()
                                            , totalToShow.getTotal_cigarette()
                                            , totalToShow.getTotal_ebt1()
                                            , totalToShow.getTotal_nontax()
                                            , totalToShow.getTotal_novelty()
                                            , totalToShow.getTotal_merchandise()
                                            , totalToShow.getTotal_meat());
                                }
                            });

                            // The no-data text stays visible, with the list hidden, only when the
                            // reply's store list is empty.
                            nodata.setVisibility(View.VISIBLE);
                            if (allData.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Network or conversion failures land here. The progress dialog closes and
                        // the screen keeps whatever the previous reply showed.
                        progressDialog.dismiss();
                        t.printStackTrace();

                        Toast.makeText(Admin_new_View_Report.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Yields yyyy-MM-dd, the format the report request takes.
     */
    private String CalToYMD(Calendar c) {
        // A new formatter on each call uses the device's default time zone and locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTimeInMillis()) + "";
    }

    /**
     * Shows the progress dialog and loads the user's stores. On success it chains into today's
     * report with flag false, so the same progress dialog stays up until the report reply
     * dismisses it.
     */
    void getAllStore() {

        Call<StoreDataModel> call_data = HttpApi.getInstance(this).getService().getStoreList(prefs.getString(config.USER_ID, ""));
        progressDialog.show();

        call_data.enqueue(new retrofit.Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                // On an HTTP error the dialog is closed and no report is requested, so the screen
                // stays empty until a range is chosen.
                if (!response.isSuccess()) {
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    return;
                }
                // Status "0" only shows a toast and adds no entries. The spinner still gets an
                // adapter, and today's report is still requested below.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(Admin_new_View_Report.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                } else {
                    // The synthetic "All" entry goes first, so spinner position 0 maps to id "0",
                    // which means all stores.
                    Store_list store = new Store_list();
                    store.setId("0");
                    store.setName("All");

                    allStores.add(store);
                    allStores.addAll(response.body().getStore_list());
                }

                // ArrayAdapter labels each entry with its toString().
                ArrayAdapter<Store_list> spinnerAdapter = new ArrayAdapter<>(Admin_new_View_Report.this, android.R.layout.simple_list_item_1, allStores);
                spnStoreName.setAdapter(spinnerAdapter);
                final Calendar c = Calendar.getInstance();
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                String initailStartdate = dateFormatter.format(c.getTime());
                c.add(Calendar.DATE, -1);
                String initailEndDate = dateFormatter.format(c.getTime());
                // The first report covers today alone and uses the spinner's default of all
                // stores.
                getProfitReports(false, "0", initailStartdate, initailStartdate, "");
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

                Toast.makeText(Admin_new_View_Report.this, "Server is Unreachable !", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.admin_new__view__report, menu);
        return true;
    }

    /**
     * Both fields show c in MM/dd/yyyy, and currntSelected is pointed at that same instance.
     */
    private void setdates(TextView indate, TextView outdate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        indate.setText(simpleDateFormat.format(c.getTime()));
        currntSelected = c;
        outdate.setText(simpleDateFormat.format(currntSelected.getTime()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Each tap on this item re-registers the listeners and rebuilds dpd at the creation date.
        // The dialog's text fields, however, keep whatever was chosen last time.
        if (id == R.id.action_settings) {

            indate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dpd is created further down in this same branch, before dialog.show(), so it
                    // exists by the time this field can be tapped.
                    dpd.show();
                }
            });


            outdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The end picker opens at currntSelected, which is the last chosen end date or
                    // the latest start date.
                    dpd2 = new DatePickerDialog(Admin_new_View_Report.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // The picker's month is zero-based, so monthOfYear 2 becomes "3",
                            // which is March. Lenient parsing accepts single-digit month and day.
                            // If parsing fails, cal keeps the current time.
                            String date = (monthOfYear + 1) + "-" + dayOfMonth + "-" + year;
                            String pattern = "MM-dd-yyyy";
                            SimpleDateFormat fmt = new SimpleDateFormat(pattern);
                            Calendar cal = Calendar.getInstance();
                            try {
                                cal.setTime(fmt.parse(date));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stored so the next end-picker opening starts at this date.
                            currntSelected = cal;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            outdate.setText(simpleDateFormat.format(cal.getTime()));

                        }

                    }, currntSelected.get(Calendar.YEAR), // Initial year selection
                            currntSelected.get(Calendar.MONTH), // Initial month selection
                            currntSelected.get(Calendar.DAY_OF_MONTH) // Inital day selection
                    );


                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar cal = Calendar.getInstance();

                    // The minimum end date comes from the start picker's current selection. That
                    // is the last start date picked since the menu tap, or the creation date if
                    // none was picked.
                    String day = dpd.getDatePicker().getDayOfMonth() + "-" + (dpd.getDatePicker().getMonth() + 1) + "-" + dpd.getDatePicker().getYear();
                    try {
                        cal.setTime(dateFormatter.parse(day));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Clearing the time of day makes the minimum the start of that day, so the end
                    // date may equal the start date.
                    cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
                    cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
                    cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
                    cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
                    // setMinDate stops the end picker from offering any day before the start date.
                    dpd2.getDatePicker().setMinDate(cal.getTimeInMillis());
                    dpd2.show();

                }
            });

            Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hide() rather than dismiss() keeps the single dialog instance for reuse by
                    // later menu taps.
                    dialog.hide();
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cal = Calendar.getInstance();
                    Calendar cal2 = Calendar.getInstance();

                    // Both fields hold MM/dd/yyyy text written by setdates or the pickers. A parse
                    // failure leaves that calendar at the current time.
                    String day = indate.getText().toString();
                    String day2 = outdate.getText().toString();
                    try {
                        cal.setTime(dateFormatter.parse(day));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        cal2.setTime(dateFormatter.parse(day2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.printStackTrace();
                    }
                    // The request takes yyyy-MM-dd, so both dates are reformatted before sending.
                    SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd");
                    // Spinner positions index straight into allStores, because the spinner's
                    // adapter is backed by that list. Position 0 is the "All" entry with id "0",
                    // which is also sent when the store list failed to load.
                    getProfitReports(true, spnStoreName.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnStoreName.getSelectedItemPosition()).getId(), dateFormatter2.format(cal.getTime()), dateFormatter2.format(cal2.getTime()), "");

                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hiding discards nothing. The chosen dates stay in the fields for the next
                    // opening.
                    dialog.hide();

                }
            });


            // date picker dialog
            dpd = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // set day of month , month and year value in the edit text

                            String date = (monthOfYear + 1) + "-" + dayOfMonth + "-" + year;
                            // The same parse-and-reformat steps as the end picker, with the same
                            // lenient M-d-yyyy input.
                            String pattern = "MM-dd-yyyy";
                            SimpleDateFormat fmt = new SimpleDateFormat(pattern);
                            Calendar cal = Calendar.getInstance();
                            try {
                                cal.setTime(fmt.parse(date));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String indateselected = simpleDateFormat.format(cal.getTime());

                            indate.setText(indateselected);
                            // Choosing a start date also resets the end date to that day, so the
                            // end is never left before the new start.
                            currntSelected = cal;
                            outdate.setText(simpleDateFormat.format(currntSelected.getTime()));

                        }
                    }, mYear, mMonth, mDay);


            // The dialog is shown only after dpd exists and all button listeners are in place.
            dialog.show();

            return true;
        }
        // Other menu ids fall through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds one row per Store from a report reply. It keeps the list reference it is given and
     * never changes it.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {
        List<Store> list;

        public InvReportAdapter(List<Store> objList) {
            this.list = objList;
        }

        @Override
        public int getItemCount() {
            // The row count follows the stores list of the reply that built this adapter.
            return list.size();
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Declared final so the inside-breakdown listener below can capture this row's store.
            final Store objviewRprt = list.get(position);

            holder.itemtxtSales.setText(objviewRprt.getSales());
            holder.itemtxtStoreName.setText(objviewRprt.getName());

            // The view named for profit shows the store's payments figure.
            holder.itemtxtProfit.setText(objviewRprt.getPayments() + "");
            holder.itemtxtInventory.setText(objviewRprt.getInventory() + "");


            holder.itemtxtAtm.setText(objviewRprt.getAtm() + "");

            holder.itemtxtCigarette.setText(objviewRprt.getCigarettes() + "");
            holder.itemtxtExpense.setText(objviewRprt.getExpense() + "");
            holder.itemtxtLottery.setText(objviewRprt.getLottery() + "");
            holder.itemtxteft.setText("" + objviewRprt.getWeekly_eft_ammount());
            holder.itemtxtcommission.setText("" + objviewRprt.getWeekly_commission());
            holder.txttotalweeklyLottery.setText("" + objviewRprt.getWeekly_cash_out());


            // The view named cash-plus-fp shows the store's total_fp value.
            holder.txtcashplusfp.setText(objviewRprt.getTotal_fp() + "");
            holder.txtinside.setText(objviewRprt.getTotal_inside() + "");
            holder.txttax.setText(objviewRprt.getTotal_tax() + "");
            holder.txttotallotterysale.setText(objviewRprt.getTotal_lottery_sale() + "");
            holder.txtOverShort.setText("" + objviewRprt.getOversort());

            holder.totalfpcash.setText(objviewRprt.getTotal_cash() + "");
            holder.txtphonecard.setText(objviewRprt.getPhone_card() + "");
            holder.txtgas.setText(objviewRprt.getTotal_gas() + "");
            // Per-row cash: grand total cash "50" and grand lottery cash "12.5" show as 62.50. A
            // missing figure, as the totals above allow for, shows 0.00.
            Double cashTotal = 0.0;
            try {
                cashTotal = (Double.parseDouble(objviewRprt.getGrand_total_cash()) + Double.parseDouble(objviewRprt.getGrand_lottery_cash()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.txtTotalCash.setText("" + String.format("%.2f", cashTotal));

            // Set on every bind, so a recycled holder drops the previous store's listener and
            // shows this store's ten category figures.
            holder.txtViewInside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInsideDialog(objviewRprt.getBeer()
                            , objviewRprt.getGrocery()
                            , objviewRprt.getPizza()
                            , objviewRprt.getDeli()
                            , objviewRprt.getCigarette()
                            , objviewRprt.getEbt1()
                            , objviewRprt.getNontax()
                            , objviewRprt.getNovelty()
                            , objviewRprt.getMerchandise()
                            , objviewRprt.getTotal_meat());
                }
            });

        }

        @Override
        public InvReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recrow_admin_profitreports, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * Caches the row's views once per inflated row. Binding then only sets their text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtSales;
            TextView itemtxtStoreName;
            TextView itemtxtProfit;
            TextView itemtxtInventory;
            TextView itemtxtAtm;
            TextView itemtxtCigarette;
            TextView itemtxtExpense;
            TextView itemtxtLottery;
            ImageView itemimgMore;

            TextView itemtxteft;
            TextView itemtxtcommission;
            TextView txttotalweeklyLottery;

            TextView txtcashplusfp, txtinside, txttax, txttotallotterysale, txtOverShort;
            TextView totalfpcash;
            TextView txtphonecard;
            TextView txtgas,txtTotalCash;

            LinearLayout linInside;
            TextView txtViewInside;

            public ViewHolder(final View itemView) {
                super(itemView);


                itemtxtStoreName = (TextView) itemView
                        .findViewById(R.id.recrow_admin_ProfitReport_txtView_StoreName);
                itemtxtSales = (TextView) itemView
                        .findViewById(R.id.recrow_admin_ProfitReport_txtView_TotalSales);
                itemtxtProfit = (TextView) itemView
                        .findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit);
                itemtxtInventory = (TextView) itemView
                        .findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit1);
                itemtxtAtm = (TextView) itemView
                        .findViewById(R.id.recrow_admin_ProfitReport_txtView_atm);
                itemtxtCigarette = (TextView) itemView
                        .findViewById(R.id.recrow_admin_ProfitReport_txtView_Cigarette);
                itemtxtExpense = (TextView) itemView
                        .findViewById(R.id.recrow_admin_ProfitReport_txtView_Expense);
                itemtxtLottery = (TextView) itemView
                        .findViewById(R.id.recrow_admin_ProfitReport_txtView_Lottery);
                itemimgMore = (ImageView) itemView.findViewById(R.id.recrow_admin_ProfitReport_imgMore);
//eft	commission	weekly_lottery_cash	cash_plus_fp	inside	tax	lottery_sale	Overshort	fp_cash
                itemtxteft = (TextView) itemView.findViewById(R.id.txtEFT);
                itemtxtcommission = (TextView) itemView.findViewById(R.id.txtCommission);
                txttotalweeklyLottery = (TextView) itemView.findViewById(R.id.txttotalweeklyLottery);

                txtcashplusfp = (TextView) itemView.findViewById(R.id.txtcashplusfp);
                txtinside = (TextView) itemView.findViewById(R.id.txtinside);
                txttax = (TextView) itemView.findViewById(R.id.txttax);
                txttotallotterysale = (TextView) itemView.findViewById(R.id.txttotallotterysale);
                txtOverShort = (TextView) itemView.findViewById(R.id.txtOverShort);

                totalfpcash = (TextView) itemView.findViewById(R.id.txtTotalFPCash);
                txtphonecard = (TextView) itemView.findViewById(R.id.txtphonecard);
                txtgas = (TextView) itemView.findViewById(R.id.txtgas);
                txtTotalCash = (TextView) itemView.findViewById(R.id.txtTotalCash);

                linInside = (LinearLayout) itemView.findViewById(R.id.linInside);
                txtViewInside = (TextView) itemView.findViewById(R.id.txtViewInside);

                // Forces the breakdown link to be visible whatever the layout's default is.
                txtViewInside.setVisibility(View.VISIBLE);
                // Opens the details screen with the dates of the last request and this row's store
                // id. getLayoutPosition() is read at click time, so it matches the row currently
                // bound to this holder.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent it = new Intent(itemView.getContext(), ViewReportDetails.class)
                                .putExtra("START_DATE", Admin_new_View_Report.this.startDateTosend)
                                .putExtra("END_DATE", Admin_new_View_Report.this.endDateTosend)
                                .putExtra("id", list.get(getLayoutPosition()).getId());
                        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing details
                        // instance, and NEW_TASK lets the start happen from the item view's
                        // context.
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(it);

                    }
                });
            }
        }

    }
}
