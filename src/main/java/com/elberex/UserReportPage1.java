/*
 * Shows a per-user entry report for a date range, a user and a shift, with one row per user and a
 * block of totals. onCreate finds the views and builds the filter dialog, then UserlistCall loads
 * the users into the dialog's spinner and, on success, requests today's report for all users and
 * shifts. The today, yesterday, last week and last month links and the dialog's OK button each
 * work out a yyyy-MM-dd range, store it in d1 and d2, and call getUser_Report. That method fills
 * the RecyclerView through InvReportAdapter and writes the totals into the summary text views.
 * Tapping a row opens UserReportPage4 with d1, d2, the shift spinner's value and that row's user
 * id, so the detail screen gets whatever range a link or OK last set.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.ResponseBody;

import extra.HttpApi;
import extra.config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.StoreDataModel;
import models.Store_list;
import models.User_list;
import models.UserlistModel;
import models.user_report.Store;
import models.user_report.Total;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * prefs and progressDialog are not declared here and come from MainActivity; every request reads
 * the logged-in user id from prefs and shows progressDialog while it runs.
 */
public class UserReportPage1 extends MainActivity {
    private static final String TAG = UserReportPage1.class.getSimpleName();
    /**
     * Holds one row per Store from the latest report reply; its adapter and layout manager are
     * replaced on every reply.
     */
    private RecyclerView adminProfitReportRecycler;

    /**
     * Made visible only when the latest reply produced no rows.
     */
    private TextView profitReportNodata;
    private TextView txtTotalSale;
    private TextView txtTotalInventory;
    private TextView txtTotalAtm;
    private TextView txtTotalCigarette;
    private TextView txtTotalExpense;
    private TextView txtTotalTax;
    private TextView txtTotalInside;
    private TextView txtOverShort;
    private TextView txtEFT;
    private TextView txtGas;
    private TextView txtCommision;
    /**
     * Built once in findViews and only shown or hidden afterwards, so its date fields and spinners
     * keep the last choices between openings.
     */
    Dialog dialog;
    /**
     * Start date field inside the filter dialog, shown as MM/dd/yyyy and parsed back with that
     * pattern by the OK handler.
     */
    TextView indate;
    /**
     * End date field inside the filter dialog, in the same MM/dd/yyyy form as indate.
     */
    TextView outdate;
    private TextView txtLastMonth;
    ArrayAdapter<String> adapter;
    TextView txtLastWeek;
    TextView txtYesterday;
    TextView txtToday;
    private TextView txtTotalPayment;
    private TextView txtTotalFP;
    private TextView txtTotalFPCash;
    private TextView txtweeklyLotteryCash;
    private TextView txtTotallottery;
    private TextView txtphonecard;
    private TextView txtTotallotterySale;
    private TextView txtTotalCash;
    private Button btnCancel;
    private Button btnOk;
    private Spinner spnrShift;

    /**
     * Captured when the activity instance is created; the m fields below read it once, so they
     * hold that moment and not the time a picker is opened later.
     */
    final Calendar c = Calendar.getInstance();
    /**
     * Most recent date picked; the end picker opens at it. After setdates it is the same object as
     * c.
     */
    Calendar currntSelected = Calendar.getInstance();
    String startDateTosend = "", endDateTosend = "";
    int mYear = c.get(Calendar.YEAR); // current year
    int mMonth = c.get(Calendar.MONTH); // current month
    int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
    int mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
    int mMinut = c.get(Calendar.MINUTE); // current minut
    DatePickerDialog dpd;
    DatePickerDialog dpd2;
    /**
     * Range last requested by a link or the OK button, in yyyy-MM-dd; each of those paths writes
     * both before calling getUser_Report, and row clicks read them.
     */
    String d1, d2;


    List<Store_list> allStores = new ArrayList<>();
    private Spinner spnrUserName;
    /**
     * Kept index-aligned with the user spinner: entry 0 is the added "All" user with id "0",
     * followed by the users from the server.
     */
    List<User_list> userList = new ArrayList<>();
    private TextView txtViewInside;

    /**
     * findViews must run first, because setdates writes into the dialog's date fields and
     * UserlistCall's callback sets the spinner adapter and fills the report views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report);

        //Actionbar
        setTitle("User Entry Report");

        findViews();
        // Both dialog date fields start at the date in c, which is today.
        setdates(indate, outdate);

        // The first report is loaded only from this call's success path, so a failed user list
        // leaves the screen empty until a link or OK is used.
        UserlistCall();

    }

    /**
     * Looks up the activity's views and the filter dialog's views, then attaches the four
     * quick-range links. The dialog's widgets are not in the activity layout, so they must be
     * found through dialog.findViewById.
     */
    private void findViews() {

        adminProfitReportRecycler = (RecyclerView) findViewById(R.id.admin_ProfitReport_Recycler);
        profitReportNodata = (TextView) findViewById(R.id.profit_report_nodata);
        txtTotalSale = (TextView) findViewById(R.id.txtTotalSale);
        txtTotalPayment = (TextView) findViewById(R.id.txtTotalPayment);
        txtTotalInside = (TextView) findViewById(R.id.txtTotalInside);
        txtTotalTax = (TextView) findViewById(R.id.txtTotalTax);
        txtphonecard = (TextView) findViewById(R.id.txtphonecard);
        txtTotalInventory = (TextView) findViewById(R.id.txtTotalInventory);
        txtTotalAtm = (TextView) findViewById(R.id.txtTotalAtm);
        txtTotalCigarette = (TextView) findViewById(R.id.txtTotalCigarette);
        txtTotalExpense = (TextView) findViewById(R.id.txtTotalExpense);
        txtTotallottery = (TextView) findViewById(R.id.txtTotallottery);
        txtTotallotterySale = (TextView) findViewById(R.id.txtTotallotterySale);
        txtweeklyLotteryCash = (TextView) findViewById(R.id.txtweeklyLotteryCash);

        txtOverShort = (TextView) findViewById(R.id.txtOverShort);
        txtEFT = (TextView) findViewById(R.id.txtEFT);
        txtGas = (TextView) findViewById(R.id.txtTotalGas);

        txtCommision = (TextView) findViewById(R.id.txtCommision);
        txtTotalFP = (TextView) findViewById(R.id.txtTotalFP);
        txtTotalFPCash = (TextView) findViewById(R.id.txtTotalFPCash);
        txtTotalCash = (TextView) findViewById(R.id.txtTotalCash);
        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable false, the back key and outside touches do not close the dialog; only
        // the Cancel and OK buttons hide it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_filter_user_reports);

        indate = (TextView) dialog.findViewById(R.id.edtAddress);
        outdate = (TextView) dialog.findViewById(R.id.edtContactNo);

        txtYesterday = (TextView) findViewById(R.id.txtYesterday);
        txtToday = (TextView) findViewById(R.id.txtToday);
        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        spnrUserName = (Spinner) dialog.findViewById(R.id.spnrUserName);
        spnrShift = (Spinner) dialog.findViewById(R.id.spnrShift);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnOk = (Button) dialog.findViewById(R.id.btnOk);

        txtViewInside = (TextView) findViewById(R.id.txtViewInside);

        // The OK handler and row clicks turn these labels into "ALL" or the first letter, so "Day"
        // sends "D" and "Night" sends "N"; renaming a label changes the code sent.
        String[] shfits = {"All", "Day", "Night"};
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, shfits);
        spnrShift.setAdapter(adapter);

        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String start, end;
                Calendar calendar = Calendar.getInstance();


                // Steps back to the first day of the current week, then seven more days. Example
                // with Sunday as first day (1) on a Wednesday (4): (4 - 1 + 7) % 7 = 3, so the add
                // is -3 - 7 = -10, landing on the Sunday of last week.
                calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7) - 7);


                start = d1 = CalToYMD(calendar);

                // Six days after the start gives the last day of that week, the Saturday in the
                // example above.
                calendar.add(Calendar.DAY_OF_MONTH, 6);

                end = d2 = CalToYMD(calendar);

                Log.e(TAG, "Start of Last Week : " + start + "End of Last Week : " + end + " | " + config.lastweek);

                // Always asks for all users ("0") and all shifts, whatever the dialog's spinners
                // show.
                getUser_Report(start, end, "0" , "ALL", config.lastweek);
            }
        });

        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();
                // add rolls over months and years, so on the first of a month this gives the last
                // day of the previous month.
                calendar1.add(Calendar.DAY_OF_MONTH, -1);            // -1 = yesterday


                d1 = d2 = CalToYMD(calendar1);

                Log.e(TAG, d2 + "|" + CalToYMD(calendar1));

                getUser_Report(d1, d2, "0", "ALL", config.yesterday);

            }
        });
        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                // Start and end are the same day, so the range covers today only.
                d1 = d2 = CalToYMD(calendar);

                Log.e(TAG, CalToYMD(calendar));


                // Unlike the other links, today passes an empty filter rather than a config
                // constant.
                getUser_Report(d1, d2, "0", "ALL", "");

            }
        });
        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // Calendar is lenient by default, so in January the month becomes -1 and resolves
                // to December of the previous year.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);

                // Both set calls are applied together when the date is next read, so day 1 is in
                // place before the month is resolved and a 31st does not spill into the following
                // month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                String firstDayOfMonth = CalToYMD(calendar);

                d1 = firstDayOfMonth;

                // getActualMaximum gives the real length of the target month, for example 30 for
                // April or 29 for February in a leap year.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String lastDayOfMonth = CalToYMD(calendar);

                d2 = lastDayOfMonth;

                Log.e(TAG, "First Day of Month : " + firstDayOfMonth + "Last Day of Month : " + lastDayOfMonth);

                getUser_Report(d1, d2, "0", "ALL", config.lastmonth);
            }
        });

    }

    /**
     * Formats the calendar's instant as yyyy-MM-dd in the default time zone; the long millisecond
     * value is accepted because DateFormat.format(Object) takes a Number.
     */
    private String CalToYMD(Calendar currentDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String iDate = "";
        iDate = iDate + dateFormat.format(currentDate.getTimeInMillis());

        return iDate;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.admin_new__view__report, menu);
        return true;
    }

    /**
     * Writes the date in c into both fields as MM/dd/yyyy and makes currntSelected refer to c, so
     * the end picker first opens at today.
     */
    private void setdates(TextView df, TextView df2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");

        df.setText(simpleDateFormat.format(c.getTime()));

        currntSelected = c;
        df2.setText(simpleDateFormat.format(currntSelected.getTime()));
    }


    /**
     * Each tap on action_settings rewires the date fields and buttons, recreates the start picker
     * and shows the filter dialog; other items go to the superclass. DateFormat is the yyyy-MM-dd
     * pattern the OK handler uses for d1 and d2.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Date formating
        SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_settings) {


            // dpd is created further down in this method before dialog.show, so it already exists
            // when the user can tap this field.
            indate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dpd.show();
                }
            });

            outdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The end picker is rebuilt on every tap so that it opens at currntSelected.
                    dpd2 = new DatePickerDialog(UserReportPage1.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, so one is added before building
                            // the MM-dd-yyyy string.
                            monthOfYear += 1;
                            String date = (monthOfYear) + "-" + dayOfMonth + "-" + year;
                            SimpleDateFormat df =new SimpleDateFormat("MM-dd-yyyy");

                            Calendar calendar = Calendar.getInstance();
                            String date2 =  dayOfMonth + "" ;
                            try {
                                // If parsing fails, calendar keeps the current time and that
                                // becomes the end date.
                                calendar.setTime(df.parse(date));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            currntSelected = calendar;
                            SimpleDateFormat formatdate =new SimpleDateFormat("MM/dd/yyyy");
                            outdate.setText((formatdate.format(calendar.getTime())));
                        }

                    },currntSelected.get(Calendar.YEAR), currntSelected.get(Calendar.MONTH),
                            currntSelected.get(Calendar.DAY_OF_MONTH));

                    // The minimum for the end picker is taken from the start picker's current
                    // date. It is rebuilt as day-month-year text, and SimpleDateFormat accepts
                    // one-digit day and month values here because the fields are separated by
                    // dashes.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar calendar = Calendar.getInstance();

                    String date = dpd.getDatePicker().getDayOfMonth() + "-" + (dpd.getDatePicker().getMonth()+ 1 ) + "-" + dpd.getDatePicker().getYear();
                    Log.e("PICKER WITH MIN", date);
                    try {
                        calendar.setTime(simpleDateFormat.parse(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clears the time fields so the minimum is midnight; this matters when parsing
                    // failed and calendar still holds the current time.
                    calendar.set(java.util.Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
                    calendar.set(java.util.Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
                    calendar.set(java.util.Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
                    calendar.set(java.util.Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));

                    Log.e("ACTUAL MIN", calendar.get(Calendar.DAY_OF_MONTH) + " - " + calendar.get(Calendar.MONTH) + " - " + calendar.get(Calendar.YEAR));
                    // The end picker cannot go earlier than the start date.
                    dpd2.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    dpd2.show();

                }
            });


            // These locals refer to the same buttons as the btnOk and btnCancel fields.
            Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hide rather than dismiss keeps the dialog and its selections for the next
                    // opening.
                    dialog.hide();
                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cal = Calendar.getInstance();
                    Calendar cal2 = Calendar.getInstance();
                    try {

                        // An unparseable field leaves the Calendar at the current time, so today
                        // is sent for that end of the range.
                        cal.setTime(format1.parse(indate.getText().toString()));
                    } catch (Exception pe) {
                        pe.printStackTrace();
                    }
                    try {
                        cal2.setTime(format1.parse(outdate.getText().toString()));
                    } catch (Exception pe2) {
                        pe2.printStackTrace();
                        pe2.printStackTrace();
                    }
                    // Converts the displayed MM/dd/yyyy dates into the yyyy-MM-dd form the report
                    // call takes.
                    d1 = DateFormat.format(cal.getTime());
                    d2 = DateFormat.format(cal2.getTime());

                    Log.e("data", indate.getText().toString().trim() + "  -  " + outdate.getText().toString().trim() + " - " + DateFormat.format(cal.getTime()));

                    // Example: "All" gives "ALL", "Night" gives "N".
                    String shift = spnrShift.getSelectedItem().toString().toLowerCase().equals("all") ? "ALL" : spnrShift.getSelectedItem().toString().charAt(0) + "";
                    // Spinner positions match userList indexes because the spinner adapter is
                    // built from that list. Position 0 is the "All" entry with id "0", which is
                    // also sent when the user list failed to load.
                    String user = spnrUserName.getSelectedItemPosition() < 0 ? "0" : userList.get(spnrUserName.getSelectedItemPosition()).getId() + "";

                    Log.e("Params", "onClick: " + user + "||" + shift + "|" + d1 + "|" + d2);

                    // The dialog sends an empty filter; only the links pass config filter
                    // constants.
                    getUser_Report(d1, d2, user, shift, "");
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.hide();
                }
            });

            // Recreated on every menu tap, so it opens at mYear, mMonth and mDay, the time the
            // activity was created, and not at the previous pick.
            dpd = new DatePickerDialog(UserReportPage1.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    monthOfYear += 1;
                    String date = (monthOfYear) + "-" + dayOfMonth + "-" + year;
                    SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");

                    Calendar calendar = Calendar.getInstance();
                    String date2 = dayOfMonth + "";
                    try {
                        calendar.setTime(df.parse(date));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat formatdate = new SimpleDateFormat("MM/dd/yyyy");
                    String strDate = formatdate.format(calendar.getTime());
                    // Picking a start date also sets the end date to the same day and makes
                    // currntSelected that date, so the end picker opens there.
                    indate.setText(strDate);
                    String strD = df.format(calendar.getTime());
                    currntSelected = calendar;
                    outdate.setText((formatdate.format(currntSelected.getTime())));
                }

            }, mYear, mMonth, mDay);


            dialog.show();

            return true;
        }

        // Any other menu item is handled by MainActivity.
        return super.onOptionsItemSelected(item);
    }

    void getAllStore() {

        Call<StoreDataModel> call = HttpApi.getInstance(this).getService().getStoreList(prefs.getString(config.USER_ID, ""));

        progressDialog.show();
        call.enqueue(new retrofit.Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {

                if (!response.isSuccess()) {
                    Log.e("Trace2", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }

                    return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());

                // A status of "0" in the body is treated as a failure and shown as a toast;
                // otherwise the reply is only logged.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(UserReportPage1.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                } else {
                    Log.e("Data", new Gson().toJson(response.body()));
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Throwable t) {

                progressDialog.dismiss();

                t.printStackTrace();

                Log.e("Trace", "Call Failed2");

                c.add(Calendar.DATE, 1);

            }
        });


    }

    /**
     * Loads the users for the logged-in id, rebuilds userList with "All" first, attaches it to the
     * user spinner and then requests today's report.
     */
    void UserlistCall() {
        progressDialog.show();
        Call<UserlistModel> call =
                HttpApi.getInstance(UserReportPage1.this).getService().userlist(prefs.getString(config.USER_ID, ""));

        call.enqueue(new Callback<UserlistModel>() {
            @Override
            public void onResponse(Response<UserlistModel> response, Retrofit retrofit) {

                // On an HTTP error the spinner and the report stay empty.
                if (!response.isSuccess()) {
                    progressDialog.dismiss();
                    Log.e("Trace", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }

                    return;
                }
                Log.e("Trace", "Call Success " + new Gson().toJson(response.body()));

                // A body status of "0" means the list could not be loaded; no report is requested
                // in that case.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(UserReportPage1.this, "Server is Unreachable ", Toast.LENGTH_LONG).show();
                } else {


                    // A new list replaces the old one, so a repeated call does not duplicate
                    // entries; the added "All" user with id "0" keeps spinner position 0 meaning
                    // all users.
                    userList = new ArrayList<>();

                    User_list user_list = new User_list();
                    user_list.setId("0");
                    user_list.setName("All");

                    userList.add(user_list);
                    userList.addAll(response.body().getUser_list());

                    // ArrayAdapter shows each User_list through its toString.
                    ArrayAdapter<User_list> adapter = new ArrayAdapter<>(UserReportPage1.this, android.R.layout.simple_list_item_1, userList);
                    spnrUserName.setAdapter(adapter);

                    Log.e("DATA AJAY", config.formatCalYMD(Calendar.getInstance()) + " " + config.formatCalYMD(Calendar.getInstance()));

                    // Today's date is used for both ends, with all users and all shifts and no
                    // filter.
                    getUser_Report(config.formatCalYMD(Calendar.getInstance()), config.formatCalYMD(Calendar.getInstance()), "0", "ALL", "");

                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {

                Log.e("Trace", "Call Failed2");
                t.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(UserReportPage1.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * from and to are yyyy-MM-dd. user is "0" for all users. shift is "ALL", "D" or "N". filter is a
     * config filter constant or "". The logged-in id is read from prefs and defaults to "0".
     */
    void getUser_Report(String from, String to, String user, String shift, String filter) {

        // Retrofit delivers the callbacks on the main thread, which the view updates in onResponse
        // rely on.
        HttpApi httpApi = HttpApi.getInstance(this);
        Log.e("Params", "from : " + from + "\nto : " + to + "\nid : " + user + "\nuser_id : " + prefs.getString(config.USER_ID, "0") + "\nshift : " + shift + "\nfilter : " + filter);
        Call<ResponseBody> call = httpApi.getService().user_report(from, to, user, prefs.getString(config.USER_ID, "0"), shift, filter);


        progressDialog.show();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                // Dismissed before any branch, so error replies also clear the progress dialog.
                progressDialog.dismiss();

                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }

                    return;
                }
                Log.e("Trace", "Call Success " + new Gson().toJson(response.body()));
                // The reply holds a row per user (stores) and the totals, read through the
                // user_report models.
                try {
                    // The body is read as a raw string and parsed into a JsonObject, then
                    // "status", "stores" and "total" are picked out by key.
                    JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
                    // A status of "0" yields an empty row list instead of reading "stores".
                    List<Store> rows = body.get("status").getAsString().equals("0") ? new ArrayList<Store>()
                            : new Gson().<List<Store>>fromJson(body.get("stores"), new TypeToken<List<Store>>() { }.getType());
                    adminProfitReportRecycler.setLayoutManager(new LinearLayoutManager(UserReportPage1.this));
                    adminProfitReportRecycler.setAdapter(new InvReportAdapter(rows));
                    profitReportNodata.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    // With no rows, a fresh Total is used instead of the reply's totals.
                    Total total = rows.isEmpty() ? new Total() : new Gson().fromJson(body.get("total"), Total.class);
                    txtTotalSale.setText(total.getTotal_sales());
                    txtTotalPayment.setText(total.getTotal_payments());
                    txtTotalInside.setText(total.getTotal_inside());
                    txtTotalTax.setText(total.getTotal_tax());
                    txtphonecard.setText(total.getPhone_card());
                    txtTotalInventory.setText(total.getTotal_inventory());
                    txtTotalAtm.setText(total.getTotal_atm());
                    txtTotalCigarette.setText(total.getTotal_cigarettes());
                    txtTotalExpense.setText(total.getTotal_expense());
                    txtTotallottery.setText(total.getTotal_lottery());
                    txtTotallotterySale.setText(total.getTotal_lottery_sale());
                    txtweeklyLotteryCash.setText(total.getTotal_weekly_cash_out());
                    txtOverShort.setText(total.getOversort());
                    txtEFT.setText(total.getTotal_weekly_eft_ammount());
                    txtCommision.setText(total.getTotal_weekly_commission());
                    txtGas.setText(total.getTotal_gas());
                    txtTotalFP.setText(total.getTotal_fp());
                    txtTotalFPCash.setText(total.getTotal_cash());
                    txtTotalCash.setText(total.getGrand_total_cash());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                // A network or conversion failure only shows a toast; the previous report stays on
                // screen.
                Toast.makeText(UserReportPage1.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Binds each Store of one reply to a row; the list passed in is used as is.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {
        List<Store> list;

        public InvReportAdapter(List<Store> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recrow_admin_profitreports, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Declared final so the inside-details listener below can capture this row's Store.
            final Store objviewRprt = list.get(position);

            holder.itemtxtSales.setText(objviewRprt.getSales());
            holder.itemtxtStoreName.setText(objviewRprt.getName());
            // Appending "" turns each value into a String, so a null value shows as "null".
            holder.itemtxtProfit.setText(objviewRprt.getPayments() + "");
            holder.itemtxtInventory.setText(objviewRprt.getInventory() + "");
            holder.itemtxtAtm.setText(objviewRprt.getAtm() + "");
            holder.itemtxtCigarette.setText(objviewRprt.getCigarettes() + "");
            holder.itemtxtExpense.setText(objviewRprt.getExpense() + "");
            holder.itemtxtLottery.setText(objviewRprt.getLottery() + "");
            holder.itemtxteft.setText(objviewRprt.getWeekly_eft_ammount() + "");
            holder.itemtxtcommission.setText(objviewRprt.getWeekly_commission() + "");
            holder.txttotalweeklyLottery.setText(objviewRprt.getWeekly_cash_out() + "");
            holder.txtcashplusfp.setText(objviewRprt.getTotal_fp() + "");
            holder.txtinside.setText(objviewRprt.getTotal_inside() + "");
            holder.txttax.setText(objviewRprt.getTotal_tax() + "");
            holder.txtGas.setText(objviewRprt.getTotal_gas() + "");
            holder.txttotallotterysale.setText(objviewRprt.getTotal_lottery_sale() + "");
            holder.txtOverShort.setText(objviewRprt.getOversort() + "");
            holder.totalfpcash.setText(objviewRprt.getTotal_cash() + "");
            holder.txtphonecard.setText(objviewRprt.getPhone_card() + "");
            holder.txtTotalCash.setText(objviewRprt.getGrand_total_cash() + "");


            // Set on every bind so the listener always uses the Store now shown in this holder; it
            // passes that row's category amounts to showInsideDialog, which is not declared in
            // this class.
            holder.txtViewInside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInsideDialog(objviewRprt.getBeer(), objviewRprt.getGrocery(), objviewRprt.getPizza(),
                            objviewRprt.getDeli(), objviewRprt.getCigarette(), objviewRprt.getEbt1(),
                            objviewRprt.getNontax(), objviewRprt.getNovelty(), objviewRprt.getMerchandise(),
                            objviewRprt.getTotal_meat());

                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the row's views; the click listener is attached once per holder when it is
         * created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtSales, itemtxtStoreName, itemtxtProfit, itemtxtInventory, itemtxtExpense,
                    itemtxtAtm, itemtxtLottery, itemtxtCigarette, itemtxtcommission, itemtxteft, totalfpcash, txttotalweeklyLottery,
                    txtcashplusfp, txtOverShort, txtinside, txttax, txtGas, txttotallotterysale, txtTotalCash, txtphonecard, txtViewInside;
            ImageView itemimgMore;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtStoreName = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_StoreName);
                itemtxtSales = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_TotalSales);
                itemtxtProfit = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit);
                itemtxtInventory = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit1);
                itemtxtAtm = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_atm);
                itemtxtCigarette = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Cigarette);
                itemtxtExpense = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Expense);
                itemtxtLottery = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Lottery);
                itemimgMore = (ImageView) itemView.findViewById(R.id.recrow_admin_ProfitReport_imgMore);
                itemtxteft = (TextView) itemView.findViewById(R.id.txtEFT);
                itemtxtcommission = (TextView) itemView.findViewById(R.id.txtCommission);
                txttotalweeklyLottery = (TextView) itemView.findViewById(R.id.txttotalweeklyLottery);
                txtcashplusfp = (TextView) itemView.findViewById(R.id.txtcashplusfp);
                txtinside = (TextView) itemView.findViewById(R.id.txtinside);
                txttax = (TextView) itemView.findViewById(R.id.txttax);
                txtGas = (TextView) itemView.findViewById(R.id.txtgas);
                txttotallotterysale = (TextView) itemView.findViewById(R.id.txttotallotterysale);
                txtOverShort = (TextView) itemView.findViewById(R.id.txtOverShort);
                totalfpcash = (TextView) itemView.findViewById(R.id.txtTotalFPCash);
                txtphonecard = (TextView) itemView.findViewById(R.id.txtphonecard);
                txtTotalCash = (TextView) itemView.findViewById(R.id.txtTotalCash);
                txtViewInside = (TextView) itemView.findViewById(R.id.txtViewInside);
                // Made visible for every row, whatever the layout's default.
                txtViewInside.setVisibility(View.VISIBLE);


                // The row is resolved at click time through getLayoutPosition, so a recycled
                // holder opens the user now shown in it.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(itemView.getContext(), UserReportPage4.class);

                        // The shift is read from the spinner at click time, using the same "ALL"
                        // or first-letter rule as the OK handler; the dates come from d1 and d2.
                        intent.putExtra("START_DATE", d1).putExtra("END_DATE", d2).putExtra("pay_by", spnrShift.getSelectedItem().toString().equals("All")? "ALL" : spnrShift.getSelectedItem().toString().charAt(0)+ "")
                                .putExtra("id", list.get(getLayoutPosition()).getUser_id() + "");

                        // CLEAR_TOP means that if UserReportPage4 is already in the task, the
                        // activities above it are closed instead of a new copy being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        Log.e("Store_id", list.get(getLayoutPosition()).getId() + "|" + prefs.getString("STORE_ID", ""));

                        startActivity(intent);
                    }
                });
            }
        }
    }

}
