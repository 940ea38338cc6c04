/*
 * Shows a per-item inventory report split into cash, cheque, card and total columns, loaded from a
 * server through Retrofit calls made via HttpApi. onCreate builds a filter dialog and the report
 * views, loads today's report, and fetches the item and store lists that fill the dialog's two
 * spinners. The quick-range labels (today, yesterday, last week, last month) and the dialog's OK
 * button all call getInventory_reports. That method records the requested range and store, fills a
 * RecyclerView and sums the four columns into totals. Tapping a cell opens AdminInventoryReport
 * for that item, payment type and the last requested range and store.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.InventoryItemList;
import models.Item;
import models.StoreDataModel;
import models.Store_list;
import models.inventory_filter.Datum;
import models.inventory_filter.Inventory_report;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Uses progressDialog and prefs from its superclass chain; prefs supplies the USER_ID sent with
 * the store-list and report requests.
 */
public class InventoryPayByReport extends MainActivity {

    private static String TAG = "InventoryPayByReport";
    /**
     * Filter dialog built once in findViews. It is hidden rather than dismissed, so its dates and
     * spinner choices survive between openings.
     */
    Dialog dialog;
    /**
     * dpd is the "from" picker and is rebuilt on each selection of the settings item. dpd2 is the
     * "to" picker and is rebuilt on each tap of outdate.
     */
    DatePickerDialog dpd, dpd2;
    /**
     * indate and outdate are the same dialog views as fromdate and todate. Their text is kept as
     * MM/dd/yyyy, the form the OK button parses back.
     */
    TextView indate, outdate;
    private TextView txtInvenory, txtstore, txtAddress;
    /**
     * Captured when the activity is constructed. mYear, mMonth and mDay are read from it once, so
     * they stay at that moment for the whole life of the activity.
     */
    final Calendar c = Calendar.getInstance();
    List<Datum> list = new ArrayList<Datum>();
    /**
     * The yyyy-MM-dd range of the last requested report. The row adapter passes these on as the d1
     * and d2 extras.
     */
    String startDateTosend = "", endDateTosend = "";
    /**
     * mMonth is zero-based, as Calendar and DatePicker expect, so it goes to the "from" picker
     * unchanged.
     */
    int mYear = c.get(Calendar.YEAR); // current year
    int mMonth = c.get(Calendar.MONTH); // current month
    int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
    int mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
    int mMinut = c.get(Calendar.MINUTE); // current minut
    private RecyclerView recyclerView;
    private TextView txtnodata;
    private Button btnOk;
    private Button btnCancel;
    private Spinner spnrstore;
    private Spinner spnrinventory;
    private String endDate;
    private TextView txtContact;
    private TextView txtTotalCash, txtTotalCheque, txtTotalCard, txtGrandTotal;
    private TextView txtLastWeek;
    private TextView txtLastMonth;
    private TextView txtToday;
    private TextView txtYesterday;
    /**
     * Filled by getItemList with an "All" entry first. The inventory spinner's positions index
     * this list directly.
     */
    List<Item> items = new ArrayList<>();
    private TextView fromdate;
    private TextView todate;
    /**
     * Date the "to" picker opens at. setdates sets it, and so does each picker's date-set
     * callback.
     */
    Calendar currntSelected = Calendar.getInstance();
    /**
     * Filled like items: an "All" store with id "0" first, then the server's stores, so spinner
     * positions line up with it.
     */
    List<Store_list> allStores = new ArrayList<Store_list>();

    /**
     * Store id of the last requested report; "0" selects all stores. It is read at click time by
     * the row adapter.
     */
    String StoreID = "0";
    /**
     * yyyy-MM-dd dates last confirmed through the dialog's OK button.
     */
    String d1 = "", d2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_pay_by_report);

        // findViews must run before the first request, because the response handlers write to
        // recyclerView, txtnodata and the total views it looks up.
        findViews();
        setTitle("Inventory Report");

        final Calendar c = Calendar.getInstance();
        // yyyy-MM-dd is the date form the report request receives here, the same form the OK
        // button sends.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(c.getTime());
        c.add(Calendar.DATE, -1);
        String lastEndDate = dateFormat.format(c.getTime());
        // Initial load covers today only: start and end are the same date, item and store are "0"
        // (all) and the filter is empty.
        getInventory_reports(true, "0", currentDate, currentDate, "0", "");

    }

    /**
     * Dialog views are looked up through dialog.findViewById and report views through the
     * activity's own findViewById. Looking one up in the wrong place would return null. The method
     * also wires the quick-range labels and starts the item and store list requests.
     */
    private void findViews() {
        dialog = new Dialog(InventoryPayByReport.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key does not close it; only Cancel and OK hide it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_invfilter);
        indate = (TextView) dialog.findViewById(R.id.fromdate);
        outdate = (TextView) dialog.findViewById(R.id.todate);
        txtInvenory = (TextView) dialog.findViewById(R.id.txtInvenory);
        spnrinventory = (Spinner) dialog.findViewById(R.id.spnrinventory);
        txtstore = (TextView) dialog.findViewById(R.id.txtstore);
        spnrstore = (Spinner) dialog.findViewById(R.id.spnrstore);
        txtAddress = (TextView) dialog.findViewById(R.id.txtAddress);
        txtTotalCash = (TextView) findViewById(R.id.txtTotalCash);
        txtTotalCheque = (TextView) findViewById(R.id.txtTotalCheque);
        txtTotalCard = (TextView) findViewById(R.id.txtTotalCard);
        txtGrandTotal = (TextView) findViewById(R.id.txtGrandTotal);
        fromdate = (TextView) dialog.findViewById(R.id.fromdate);
        txtContact = (TextView) dialog.findViewById(R.id.txtContact);
        todate = (TextView) dialog.findViewById(R.id.todate);
        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);
        txtToday = (TextView) findViewById(R.id.txtToday);
        txtYesterday = (TextView) findViewById(R.id.txtYesterday);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnOk = (Button) dialog.findViewById(R.id.btnOk);
        // Fills both dialog date fields with the activity's creation date.
        setdates(indate, outdate);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txtnodata = (TextView) findViewById(R.id.txtnodata);
        setdates(indate, outdate);

        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Calendar calendar = Calendar.getInstance();
                // Goes back to the first day of the current week, then 7 more days. For example,
                // on a Wednesday with Sunday as the first day: (4 - 1 + 7) % 7 = 3, so it moves
                // back 10 days to the previous Sunday. The + 7 keeps the modulo non-negative when
                // the locale's first day comes later in the week than today, e.g. Sunday with a
                // Monday start gives (1 - 2 + 7) % 7 = 6.
                calendar.add(Calendar.DAY_OF_YEAR, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7) - 7);
                String weekStart = (config.CalToYMD(calendar));
                // Six days after the start is the last day of that week, so the range spans
                // exactly seven days.
                calendar.add(Calendar.DAY_OF_YEAR, 6);
                String weekEnd = (config.CalToYMD(calendar));

                Log.e(TAG, "Start of Last Week : " + weekStart + "End of Last Week : " + weekEnd);
                // config.lastweek goes as the filter argument, alongside the explicit dates.
                getInventory_reports(true, "0", weekStart, weekEnd, "0", config.lastweek);
            }
        });
        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // c only feeds the log lines; the request uses yesterDate alone, as both start and
                // end.
                Calendar c = Calendar.getInstance();

                Calendar mCal = Calendar.getInstance();
                mCal.add(Calendar.DAY_OF_MONTH, -1);
                String todaysDate = config.CalToYMD(c);
                String yesterDate = config.CalToYMD(mCal);
                Log.e(TAG, "" + todaysDate + "|" + config.CalToYMD(mCal));
                getInventory_reports(true, "0", yesterDate, yesterDate, "0", config.yesterday);
                Log.e("YESTERDAY", yesterDate + " " + todaysDate);

            }
        });

        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar c = Calendar.getInstance();
                String todaysDate = config.CalToYMD(c);
                Log.e(TAG, "" + config.CalToYMD(c));
                Log.e("TODAY", todaysDate + " " + todaysDate);
                // Same request shape as the initial load in onCreate: one day and an empty filter.
                getInventory_reports(true, "0", todaysDate, todaysDate, "0", "");

            }
        });

        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar cmCal = Calendar.getInstance();
                // Both fields are set before any get, so the Calendar resolves them together as
                // day 1 of last month. On the 31st it never settles on a non-existent 31st of the
                // previous month. In January the month becomes -1, which the lenient Calendar
                // reads as December of the year before.
                cmCal.set(Calendar.MONTH, cmCal.get(Calendar.MONTH) - 1);// Last month
                cmCal.set(Calendar.DAY_OF_MONTH, 1);//first Day of Last month

                String firstDayOfMonth = (config.CalToYMD(cmCal));

                // getActualMaximum resolves the pending fields and returns that month's length,
                // e.g. 28 or 29 for February, so the range ends on the month's real last day.
                cmCal.set(Calendar.DAY_OF_MONTH, cmCal.getActualMaximum(Calendar.DAY_OF_MONTH));//Last day of last month

                String lastDayOfMonth = config.CalToYMD(cmCal);

                Log.e(TAG, "First Day of Month : " + firstDayOfMonth + "\nLast Day of Month : " + lastDayOfMonth);
                getInventory_reports(true, "0", firstDayOfMonth, lastDayOfMonth, "0", config.lastmonth);


            }
        });

        // Starts the two requests that fill the inventory and store spinners.
        getItemList();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.admin_new__view__report, menu);

        return true;
    }

    /**
     * Writes the creation-time date c into both fields as MM/dd/yyyy. currntSelected then refers
     * to the same Calendar object as c. The pickers replace currntSelected with new objects rather
     * than changing it, so c itself keeps its value.
     */
    private void setdates(TextView indate, TextView outdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        indate.setText(sdf.format(c.getTime()));
        currntSelected = c;
        outdate.setText(sdf.format(currntSelected.getTime()));
    }

    /**
     * On the settings item, each call re-registers the dialog listeners, builds a fresh dpd and
     * then shows the dialog. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens the filter dialog.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // dpd is assigned further down in this same branch before dialog.show, so it exists by
            // the time a tap can reach this listener.
            indate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dpd.show();
                }
            });
            outdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new picker on each tap, so it opens at currntSelected: the last date
                    // chosen in either picker, or the creation date.
                    dpd2 = new DatePickerDialog(InventoryPayByReport.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, so 1 is added to match MM. For
                            // example, day 5 of month index 0 becomes "1-5-" plus the year, which
                            // parses as 5 January.
                            monthOfYear = monthOfYear + 1;
                            String date = (monthOfYear + "-" + dayOfMonth + "-" + year);
                            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM-dd-yyyy");
                            Calendar cal = Calendar.getInstance();
                            try {
                                // If parsing fails, cal keeps the current time, and that is what
                                // gets shown.
                                cal.setTime(sdf.parse(date));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stored so the next opening of the "to" picker starts from this date.
                            currntSelected = cal;

                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String currentDate = dateFormat.format(currntSelected.getTime());

                            outdate.setText(currentDate);
                        }
                    }, currntSelected.get(Calendar.YEAR), currntSelected.get(Calendar.MONTH), currntSelected.get(Calendar.DAY_OF_MONTH));

                    // The "to" date may not be earlier than the chosen "from" date.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    // Reads the "from" picker's current value, not the indate text, and builds it
                    // as dd-MM-yyyy to match sdf above.
                    String date = dpd.getDatePicker().getDayOfMonth() + "-" + (dpd.getDatePicker().getMonth() + 1) + "-" + dpd.getDatePicker().getYear();
                    Log.e("PICKER WITH MIN", date);
                    try {
                        cal.setTime(sdf.parse(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // These four fields are cleared to their minimum (0) so the limit is the very
                    // start of the "from" day. That keeps the day itself selectable.
                    cal.set(java.util.Calendar.HOUR_OF_DAY, cal.getMinimum(java.util.Calendar.HOUR_OF_DAY));
                    cal.set(java.util.Calendar.MINUTE, cal.getMinimum(java.util.Calendar.MINUTE));
                    cal.set(java.util.Calendar.SECOND, cal.getMinimum(java.util.Calendar.SECOND));
                    cal.set(java.util.Calendar.MILLISECOND, cal.getMinimum(java.util.Calendar.MILLISECOND));
                    Log.e("ACTUAL MIN", (cal.get(Calendar.DAY_OF_MONTH) + " - " + cal.get(Calendar.MONTH) + " - " + cal.get(Calendar.YEAR)));
                    // setMinDate takes epoch milliseconds; earlier days are then disabled in the
                    // "to" picker.
                    dpd2.getDatePicker().setMinDate(cal.getTimeInMillis());

                    dpd2.show();
                }
            });
            // These locals look up the same dialog views held in the btnOk and btnCancel fields.
            Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hide keeps the dialog's state for the next time the settings item is chosen.
                    dialog.hide();

                    SimpleDateFormat sdfParse = new SimpleDateFormat("MM/dd/yyyy");

                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    java.util.Calendar cal2 = java.util.Calendar.getInstance();

                    try {
                        // A parse failure leaves cal at the current time, so the request then
                        // starts today.
                        cal.setTime(sdfParse.parse(indate.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        cal2.setTime(sdfParse.parse(outdate.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.printStackTrace();
                    }

                    // Turns the MM/dd/yyyy display text into the yyyy-MM-dd request form, e.g.
                    // 03/07/yyyy becomes yyyy-03-07.
                    SimpleDateFormat date_formatqw = new SimpleDateFormat("yyyy-MM-dd");
                    // Spinner positions index items and allStores directly. Position 0 is the
                    // "All" entry with id 0, which is also sent for a list that failed to load.
                    String itemId = spnrinventory.getSelectedItemPosition() < 0 ? "0" : items.get(spnrinventory.getSelectedItemPosition()).getId() + "";
                    String storeId = spnrstore.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnrstore.getSelectedItemPosition()).getId();
                    Log.e("data", indate.getText().toString().trim() + "  -  " + outdate.getText().toString().trim() + " - " + date_formatqw.format(cal.getTime()) + "|" + itemId + "|" + storeId);


                    // Recorded before the request; getInventory_reports separately records the
                    // same range in startDateTosend and endDateTosend.
                    d1 = date_formatqw.format(cal.getTime());
                    d2 = date_formatqw.format(cal2.getTime());

                    // Dialog requests pass an empty filter, so only the explicit dates, item and
                    // store narrow the report.
                    getInventory_reports(true, itemId, date_formatqw.format(cal.getTime()), date_formatqw.format(cal2.getTime()), storeId, "");

                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.hide();
                }
            });

            // Opens at the activity's creation date each time it is rebuilt, not at the last
            // chosen "from" date.
            dpd = new DatePickerDialog(InventoryPayByReport.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    monthOfYear = monthOfYear + 1;
                    String date = (monthOfYear + "-" + dayOfMonth + "-" + year);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                    Calendar cal = Calendar.getInstance();
                    try {
                        cal.setTime(sdf.parse(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    String currentDate = dateFormat.format(cal.getTime());
                    indate.setText(currentDate);
                    // Choosing a "from" date also resets the "to" date to the same day. That
                    // collapses the range to one day and makes the "to" picker open there next.
                    currntSelected = cal;

                    outdate.setText(dateFormat.format(currntSelected.getTime()));
                }
            }, mYear, mMonth, mDay);
            // Shown only after all listeners and dpd are in place.
            dialog.show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends two independent requests: the item list and the store list for the user in prefs. Each
     * callback dismisses the shared progressDialog, whether the call succeeds or fails.
     */
    void getItemList() {

        HttpApi httpApi = HttpApi.getInstance(InventoryPayByReport.this);
        Call<InventoryItemList> getItemList = httpApi.getService().getItemtList();
        progressDialog.show();
        getItemList.enqueue(new Callback<InventoryItemList>() {
            @Override
            public void onResponse(Response<InventoryItemList> response, Retrofit retrofit) {
                progressDialog.dismiss();

                // On an HTTP error, the spinner gets no adapter and stays empty.
                if (!response.isSuccess()) {
                    Log.e("ItemsList", "Call Failed");
                    try {

                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e("ItemsList", "Call Success" + new Gson().toJson(response.body()));
                // A status of "0" means no list; only a toast is shown, and the spinner gets no
                // adapter.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(InventoryPayByReport.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

                } else {
                    // A synthetic "All" item with id 0 goes first, so spinner position 0 sends "0"
                    // as the inventory id.
                    Item item = new Item();
                    item.setId(0);
                    item.setName("All");
                    items.add(item);
                    // Appends to items rather than replacing it. It runs once per getItemList
                    // call, which findViews makes once.
                    items.addAll(response.body().getItems());
                    // ArrayAdapter shows each Item through its toString.
                    ArrayAdapter<Item> arry = new ArrayAdapter<Item>(InventoryPayByReport.this, android.R.layout.simple_dropdown_item_1line, items);
                    spnrinventory.setAdapter(arry);
                    Log.e("MYDATA", new Gson().toJson(response.body()));
                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    endDate = dateFormat.format(c.getTime());
                    c.add(Calendar.DATE, -1);
                    String lastEndDate = dateFormat.format(c.getTime());
                    Log.e("onGetItem", "1");

                }


            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();

                Log.e("Trace", "Call Failed2");
                Toast.makeText(InventoryPayByReport.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });


        // The user id comes from prefs, with an empty string if none is stored.
        Call<StoreDataModel> call = httpApi.getService().getStoreList(prefs.getString(config.USER_ID, ""));
        progressDialog.show();
        call.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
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
                // On status "0" allStores stays empty, so the spinner below ends up with no
                // entries.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(InventoryPayByReport.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

                } else {
                    Log.e("Data", new Gson().toJson(response.body()));
                    Store_list store_list = new Store_list();
                    store_list.setId("0");
                    store_list.setName("All");
                    allStores.add(store_list);
                    allStores.addAll(response.body().getStore_list());
                }
                // Runs for both status branches, so the store spinner always gets an adapter once
                // a successful HTTP response arrives.
                ArrayAdapter<Store_list> arry = new ArrayAdapter<Store_list>(InventoryPayByReport.this, android.R.layout.simple_list_item_1, allStores);
                spnrstore.setAdapter(arry);
                final Calendar c = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = dateFormat.format(c.getTime());
                c.add(Calendar.DATE, -1);
                String lastEndDate = dateFormat.format(c.getTime());

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(InventoryPayByReport.this, "Server is Unreachable", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every caller passes true for showprogress. filter is one of the config constants for the
     * quick ranges, or an empty string.
     */
    void getInventory_reports(boolean showprogress, String inventory_id, String start_date, String end_date, String store_id, String filter) {
        // The range and store are recorded before the request is sent, so drill-downs use the
        // last requested ones even if that request failed.
        this.startDateTosend = start_date;
        this.endDateTosend = end_date;
        this.StoreID = store_id;


        Log.e(TAG, showprogress + " - " + inventory_id + " - " + start_date + " - " + end_date + " - " + store_id + " - " + prefs.getString(config.USER_ID, "0") + " filter : " + filter);
        // When showprogress is false the dialog is not shown, but both callbacks still call
        // dismiss.
        if (showprogress)
            progressDialog.show();

        // Arguments go in the order start, end, inventory id, store id, user id, filter; the user
        // id falls back to "0".
        Call<Inventory_report> call = HttpApi.getInstance(InventoryPayByReport.this).getService().ViewInventory(start_date,
                end_date, inventory_id, store_id, prefs.getString(config.USER_ID, "0"), filter);
        call.enqueue(new Callback<Inventory_report>() {
            @Override
            public void onResponse(Response<Inventory_report> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {

                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Status "0" hides the list and shows the no-data text. The total views keep
                // whatever they showed before.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(InventoryPayByReport.this, "No Data!", Toast.LENGTH_LONG).show();
                    txtnodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    Log.e("DEEEEP", new Gson().toJson(response.body()));
                    txtnodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<models.inventory_filter.Datum> list = new ArrayList<>();
                    // Replaces the empty list with the response data; the adapter below takes this
                    // same list.
                    list = response.body().getData();
                    txtnodata.setVisibility(View.VISIBLE);
                    // An empty data list hides the RecyclerView and leaves txtnodata visible. The
                    // totals are not updated in this case.
                    if (list.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        InventoryPayByReport.InvReportAdapter adapter = new InvReportAdapter(list);
                        // A new layout manager is set on every successful load, along with the new
                        // adapter.
                        recyclerView.setLayoutManager(new LinearLayoutManager(InventoryPayByReport.this));

                        recyclerView.setAdapter(adapter);
                        txtnodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        Double totalCashSell = 0.0;
                        Double totalCheque = 0.0;
                        Double totalCard = 0.0;
                        Double grandTotal = 0.0;

                        // Sums each column over all rows. A blank value counts as 0, while other
                        // non-numeric text makes parseDouble throw inside this callback. For
                        // example, cash values "10.5", "" and "2.25" add up to 12.75.
                        for (int i = 0; i < list.size(); i++) {
                            totalCashSell = totalCashSell + Double.parseDouble((list.get(i).getCash().toString().trim().equals("")) ? "0" : list.get(i).getCash().toString());
                            totalCheque = totalCheque + Double.parseDouble((list.get(i).getCheque().toString().trim().equals("")) ? "0" : list.get(i).getCheque().toString());
                            totalCard = totalCard + Double.parseDouble((list.get(i).getCard().toString().trim().equals("")) ? "0" : list.get(i).getCard().toString());
                            grandTotal = grandTotal + Double.parseDouble((list.get(i).getTotal().toString().trim().equals("")) ? "0" : list.get(i).getTotal().toString());
                        }

                        // Rounding is applied once to each summed total, not to each row, so small
                        // per-row fractions still add up.
                        totalCashSell = roundTwoDecimals(totalCashSell);
                        totalCheque = roundTwoDecimals(totalCheque);
                        totalCard = roundTwoDecimals(totalCard);
                        grandTotal = roundTwoDecimals(grandTotal);

                        // Double's string form is shown, so a whole total such as 10 appears as
                        // "10.0".
                        txtTotalCash.setText("" + totalCashSell);
                        txtTotalCheque.setText("" + totalCheque);
                        txtTotalCard.setText("" + totalCard);
                        txtGrandTotal.setText("" + grandTotal);
                    }

                    Log.e("Profit", new Gson().toJson(response.body()));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(InventoryPayByReport.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * Rounds with DecimalFormat's default half-even mode, so 0.125 becomes 0.12 and not 0.13. The
     * pattern has no grouping, so large totals carry no separators that Double.valueOf would
     * reject.
     */
    double roundTwoDecimals(double d) {
        // "#.##" keeps at most two decimals and drops trailing zeros. 12.3456 becomes 12.35, and
        // 10.50 becomes 10.5. The point is a point in every locale, so Double.valueOf reads it.
        DecimalFormat twoDForm = new DecimalFormat("#.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * An inner, non-static class, so its click handlers can call startActivity and read StoreID,
     * startDateTosend and endDateTosend at the moment of the click rather than when the row was
     * bound.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {

        List<Datum> list;

        public InvReportAdapter(List<Datum> list) {
            this.list = list;
        }

        @Override
        public InvReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.row_inventory_payby, parent, false);
            return new InvReportAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InvReportAdapter.ViewHolder holder, int position) {
            // Final so each click listener below captures this row's item.
            final Datum obj = list.get(position);
            holder.txtItemName.setText(obj.getName());
            // The column values are shown as the text received, unrounded; only the totals are
            // rounded.
            holder.txtCash.setText(obj.getCash());
            holder.txtCheque.setText(obj.getCheque());
            holder.txtCard.setText(obj.getCard());
            holder.txtTotal.setText(obj.getTotal());


            // The four cell listeners differ only in pay_by: "Cash", "Cheque", "Card", and an
            // empty string for the total cell.
            holder.txtCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras: the item id as text, the payment type, the store id and the
                    // yyyy-MM-dd range of the last requested report.
                    startActivity(new Intent(InventoryPayByReport.this, AdminInventoryReport.class)
                                                    .putExtra("id", "" + obj.getId())
                                                    .putExtra("pay_by", "Cash")
                                                    .putExtra("store_id", StoreID)
                                                    .putExtra("d1", startDateTosend)
                                                    .putExtra("d2", endDateTosend)


                    );
                }
            });

            holder.txtCheque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(InventoryPayByReport.this, AdminInventoryReport.class)
                                                    .putExtra("id", "" + obj.getId())
                                                    .putExtra("pay_by", "Cheque")
                                                    .putExtra("store_id", StoreID)
                                                    .putExtra("d1", startDateTosend)
                                                    .putExtra("d2", endDateTosend)


                    );
                }
            });

            holder.txtCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(InventoryPayByReport.this, AdminInventoryReport.class)
                                                    .putExtra("id", "" + obj.getId())
                                                    .putExtra("pay_by", "Card")
                                                    .putExtra("store_id", StoreID)
                                                    .putExtra("d1", startDateTosend)
                                                    .putExtra("d2", endDateTosend)


                    );

                }
            });
            // The total cell sends an empty pay_by, not a payment type.
            holder.txtTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(InventoryPayByReport.this, AdminInventoryReport.class)
                                                    .putExtra("id", "" + obj.getId())
                                                    .putExtra("pay_by", "")
                                                    .putExtra("store_id", StoreID)
                                                    .putExtra("d1", startDateTosend)
                                                    .putExtra("d2", endDateTosend)


                    );

                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per Datum in the list passed to the constructor.
            return list.size();
        }

        /**
         * Caches the five text views of one row_inventory_payby row, so binding does not have to
         * look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView txtItemName;
            private TextView txtTotal;
            private TextView txtCash;
            private TextView txtCheque;
            private TextView txtCard;

            public ViewHolder(View v) {
                super(v);
                txtItemName = (TextView) v.findViewById(R.id.txtItemName);
                txtCash = (TextView) v.findViewById(R.id.txtCash);
                txtCheque = (TextView) v.findViewById(R.id.txtCheque);
                txtCard = (TextView) v.findViewById(R.id.txtCard);

                txtTotal = (TextView) v.findViewById(R.id.txtTotal);
            }
        }
    }
}
