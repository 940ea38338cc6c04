/*
 * Shows a user entry report: one list row per store with that store's figures, plus overall
 * totals, for a date range, a user and a shift. onCreate binds the views, builds the filter dialog
 * once, starts loading the user list into the dialog's user spinner, and requests the report with
 * the START_DATE, END_DATE, id and pay_by values from the launching Intent. The options menu item
 * opens the filter dialog; OK turns its dates into yyyy-MM-dd and requests the report again.
 * getUser_Report fills the totals and hands the store list to InvReportAdapter, whose rows open
 * UserReportPage2 with the range in d1 and d2 and the tapped row's store and user ids. userList
 * and the spinner share positions, and currntSelected carries the end date between the two date
 * pickers.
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
import models.user_store_in_profit.Store;
import models.user_store_in_profit.Total;
import models.user_store_in_profit.User_store_in_profit;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserReportPage4 extends MainActivity {
    /**
     * THIS ACTIVIITRY WILL DISPLAY ALL THE STORES TOTALS
     */
    private static final String TAG = "UserReportPage4";
    /**
     * Holds one row per store from the last successful report; it is hidden and profitReportNodata
     * is shown when that report has no stores.
     */
    private RecyclerView adminProfitReportRecycler;
    private TextView profitReportNodata,
            txtTotalSale,txtTotalPayment;
    private TextView txtphonecard;
  private TextView txtTotalTax;
  private TextView txtTotalInventory;
  private TextView txtTotalAtm;
  private TextView txtTotalCigarette;
  private TextView txtTotalExpense;
  private TextView txtTotallottery;
  private TextView txtTotallotterySale;
  private TextView txtweeklyLotteryCash;
  private TextView txtOverShort;
  private TextView txtEFT;
  private TextView txtCommision;
  private TextView txtTotalInside;
  private TextView txtTotalFP;
  private TextView txtTotalFPCash;
  private TextView txtTotalGas;
  private TextView txtTotalCash;
  private TextView txtViewInside;
  /**
   * Start date sent with the report: the raw START_DATE extra after onCreate, then the yyyy-MM-dd
   * date from the filter dialog. List rows pass it to UserReportPage2 as it stands.
   */
  String d1;
  /**
   * Start date picker, built anew each time the menu item is chosen. The end date listener reads
   * its picker's date to set the earliest allowed end date.
   */
  DatePickerDialog dpd;
  /**
   * End date picker, built anew on each tap of the end date field so that it opens at
   * currntSelected and gets a fresh minimum date.
   */
  DatePickerDialog dpd2;
  /**
   * Filter dialog, built once in findViews. It is only hidden, never dismissed, so its fields and
   * spinners keep their values between openings.
   */
  Dialog dialog;
  /**
   * Start date text in MM/dd/yyyy. The OK handler parses this text back, so both pickers must
   * write the same pattern.
   */
  TextView indate;
  TextView outdate;
  ArrayAdapter<String> adapter;
  /**
   * Calendar taken when the activity is created. The default dates and the start picker's first
   * date come from it, not from the clock when the dialog opens.
   */
  final Calendar c = Calendar.getInstance();
  /**
   * End date the next end picker opens at. setdates points it at c, and each picker callback
   * replaces it with a new Calendar.
   */
  Calendar currntSelected = Calendar.getInstance();
  String startDateTosend = "";
  String endDateTosend = "";

  /**
   * These are read once when the instance is created, so the start picker opens on that day
   * however long the activity stays open.
   */
  int mYear = c.get(Calendar.YEAR); // current year
  int mMonth = c.get(Calendar.MONTH); // current month
  int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
  int mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
  int mMinut = c.get(Calendar.MINUTE);
  String d2;
  List<Store_list> allStores = new ArrayList<Store_list>();
  private Spinner spnrUserName;
    private Spinner spnrShift;
    private Button btnCancel;
    private Button btnOk;
    /**
     * Backs the user spinner position for position. After a successful load, index 0 is the added
     * "All" entry with id "0", followed by the server's users in order.
     */
    List<User_list> userList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViews, which looks up every view in this layout.
        setContentView(R.layout.activity_user_report_page4);
        setTitle("User Entry Report");
        findViews();
        // Needs indate and outdate, which findViews has just set, and fills both with the creation
        // day.
        setdates(indate, outdate);
        // Runs in the background, so the user spinner stays empty until the response comes back.
        UserlistCall();

        // Passed unchanged as the shift value of the first request.
        String shift=getIntent().getStringExtra("pay_by");

        d1 = getIntent().getStringExtra("START_DATE");
        d2 = getIntent().getStringExtra("END_DATE");
        String user_id=getIntent().getStringExtra("id");

        // Null or blank dates are replaced with today only inside getUser_Report; d1 and d2 keep
        // the Intent values.
        getUser_Report(d1, d2, user_id, shift);
    }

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
        txtTotalCigarette =(TextView) findViewById(R.id.txtTotalCigarette);
        txtTotalExpense = (TextView) findViewById(R.id.txtTotalExpense);
        txtTotallottery = (TextView) findViewById(R.id.txtTotallottery);
        txtTotallotterySale = (TextView) findViewById(R.id.txtTotallotterySale);
        txtweeklyLotteryCash = (TextView) findViewById(R.id.txtweeklyLotteryCash);
        txtOverShort = (TextView) findViewById(R.id.txtOverShort);
        txtEFT = (TextView) findViewById(R.id.txtEFT);
        txtCommision = (TextView) findViewById(R.id.txtCommision);
        txtTotalFP = (TextView) findViewById(R.id.txtTotalFP);
        txtTotalFPCash = (TextView) findViewById(R.id.txtTotalFPCash);
        txtTotalGas = (TextView) findViewById(R.id.txtTotalGas);
        txtTotalCash = (TextView) findViewById(R.id.txtTotalCash);
        txtViewInside = (TextView) findViewById(R.id.txtViewInside);

        // Built with no title and not cancelable, so only its Cancel and OK buttons close it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_filter_user_reports);

        indate = (TextView)dialog.findViewById(R.id.edtAddress);
        outdate = (TextView)dialog.findViewById(R.id.edtContactNo);
        spnrUserName = (Spinner) dialog.findViewById(R.id.spnrUserName);
        spnrShift = (Spinner) dialog.findViewById(R.id.spnrShift);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnOk = (Button)  dialog.findViewById(R.id.btnOk);


        // Labels for the shift spinner. The OK handler sends "ALL" for "All" and otherwise the
        // first letter, so "Day" becomes "D" and "Night" becomes "N".
        String[]arrShift={"All","Day","Night"};

        adapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,arrShift);
        spnrShift.setAdapter(adapter);

    }

    private void setdates(TextView start, TextView end) {
       // Both fields start on the date in c, in the MM/dd/yyyy pattern the OK handler parses.
       final SimpleDateFormat yFormatter = new SimpleDateFormat("MM/dd/yyyy");
       start.setText(yFormatter.format(c.getTime()));

       // Java copies the reference, not the calendar, so currntSelected and c are the same object
       // until a picker callback assigns a new Calendar.
       currntSelected = c;
       end.setText(yFormatter.format(currntSelected.getTime()));


   }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.admin_new__view__report, menu);
        return true;
    }

/**
 * Only action_settings is handled here. Each selection registers the dialog listeners again,
 * builds a new start picker and shows the filter dialog.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
   // Pattern the report request takes. The dialog fields show MM/dd/yyyy and are converted with
   // this on OK.
   final SimpleDateFormat yFormatterToSend = new SimpleDateFormat (
            "yyyy-MM-dd");

    int id = item.getItemId();

    if (id == R.id.action_settings) {

        // custom dialog


        indate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dpd is assigned further down in this method, before dialog.show(), so it exists
                // by the time the field can be tapped.
                dpd.show();
            }
        });
        outdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens at currntSelected, which is the last chosen end date, or the
                // start date if the start was picked more recently.
                dpd2 = new DatePickerDialog(UserReportPage4.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear counts from zero, hence the +1: the third month
                                // arrives as 2 and gives "3-". SimpleDateFormat accepts one-digit
                                // fields even with MM and dd, so the string parses.
                                String selecteddate = monthOfYear + 1 + "-"
                                        + dayOfMonth + "-" + year;
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "MM-dd-yyyy");

                                Calendar cal = Calendar.getInstance();


                                try {
                                    // If parsing fails, cal keeps the current time, so the end
                                    // date becomes today.
                                    cal.setTime(sdf.parse(selecteddate));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Makes the next end picker open at this date.
                                currntSelected = cal;
                                SimpleDateFormat yFormatter = new SimpleDateFormat (
                                        "MM/dd/yyyy");
                                String formattedDate = yFormatter.format(cal.getTime());
                                outdate.setText(formattedDate);
                            }
                        }, currntSelected.get(Calendar.YEAR),
                        currntSelected.get(Calendar.MONTH), currntSelected
                        .get(Calendar.DAY_OF_MONTH));

               // Rebuilds the start picker's current date as day-month-year text and parses it
               // back, so the end picker's minimum follows the start picker.
               SimpleDateFormat outFormat = new SimpleDateFormat("dd-MM-yyyy");
                Calendar c =Calendar.getInstance();
                String minDate=dpd.getDatePicker().getDayOfMonth()+"-"+(dpd.getDatePicker().getMonth()+1)+"-"+dpd.getDatePicker().getYear();

                Log.e("PICKER WITH MIN",minDate);

                try {
                    c.setTime(outFormat.parse(minDate));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // the end date may not be earlier than the start of the chosen start day
                c.set(Calendar.HOUR_OF_DAY,c.getMinimum(Calendar.HOUR_OF_DAY));
                c.set(Calendar.MINUTE,c.getMinimum(Calendar.MINUTE));
                c.set(Calendar.SECOND,c.getMinimum(Calendar.SECOND));
                c.set(Calendar.MILLISECOND,c.getMinimum(Calendar.MILLISECOND));

                Log.e("ACTUAL MIN",c.get(Calendar.DAY_OF_MONTH)+" - "+c.get(Calendar.MONTH)+" - "+c.get(Calendar.YEAR));
                // The picker refuses days before this value, so an end date earlier than the start
                // date cannot be chosen here.
                dpd2.getDatePicker().setMinDate(c.getTimeInMillis());
                dpd2.show();
            }
        });



        // These are the same buttons as btnOk and btnCancel. Setting the listeners again on each
        // menu selection replaces the old ones, so one handler runs per tap.
        Button btnOkInsideManu = (Button) dialog.findViewById(R.id.btnOk);
        Button btnCancelInsideMenu = (Button) dialog
                .findViewById(R.id.btnCancel);

        btnOkInsideManu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // hide() keeps the dialog and its chosen values for the next menu selection.
                dialog.hide();

                 Calendar cal1 = Calendar.getInstance();
                 Calendar cal2 = Calendar.getInstance();

                SimpleDateFormat sdf1 = new SimpleDateFormat(
                        "MM/dd/yyyy");

                try {
                    // Reads back the MM/dd/yyyy text. On a parse failure the calendar keeps the
                    // current time, so that end of the range falls back to today.
                    cal1.setTime(sdf1.parse(indate.getText()
                            .toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    cal2.setTime(sdf1.parse(outdate.getText()
                            .toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same day, rewritten from month/day/year text into the year-month-day form of the
                // request. d1 and d2 are kept for the list rows.
                d1 = yFormatterToSend.format(cal1.getTime());
                d2 = yFormatterToSend.format(cal2.getTime());
                Log.e("data",indate.getText().toString().trim()+"  -  "+outdate.getText().toString().trim() +" - "+d1);

                String shift="";

                // Compared in lower case, so only the "All" label maps to the literal "ALL"; any
                // other label sends its first character.
                if(spnrShift.getSelectedItem().toString().toLowerCase().equals("all")){
                    shift="ALL";
                }else {
                    shift=""+spnrShift.getSelectedItem().toString().charAt(0);
                }
                // The spinner adapter is built from userList in the same order, so spinner
                // positions line up with list indexes. Index 0 is the added "All" entry with id
                // "0", which is also sent when the user list failed to load.
                String user_id=spnrUserName.getSelectedItemPosition() < 0 ? "0" : ""+userList.get(spnrUserName.getSelectedItemPosition()).getId();

                Log.e("Params", "onClick: "+user_id+"||"+shift+"|"+d1+"|"+d2);
                // Replaces the list and totals with the result for the chosen range, user and
                // shift.
                getUser_Report(d1, d2, user_id, shift);



            }
        });

        btnCancelInsideMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides without sending anything; dates and spinner choices stay as the user left
                // them.
                dialog.hide();

            }
        });
        // The first date comes from the creation-time fields. Picking a start date also sets the
        // end field and currntSelected to the same day, so a fresh range covers a single day until
        // an end date is picked.
        dpd = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Same zero-based month handling as the end picker: month index 0 becomes
                        // "1-".
                        String selecteddate = monthOfYear + 1 + "-"
                                + dayOfMonth + "-" + year;
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "MM-dd-yyyy");

                        Calendar cal = Calendar.getInstance();


                        try {
                            // On a parse failure cal stays at the current time and both fields
                            // show today.
                            cal.setTime(sdf.parse(selecteddate));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat yFormatter = new SimpleDateFormat (
                                "MM/dd/yyyy");
                        String formattedDate = yFormatter.format(cal.getTime());
                        indate.setText(formattedDate);

                        // A new Calendar, so c and any earlier end date calendar are left
                        // unchanged.
                        currntSelected = cal;
                        outdate.setText(yFormatter.format(currntSelected
                                .getTime()));

                    }
                }, mYear, mMonth, mDay);

        // Returning true marks the menu event as handled.
        dialog.show();
        return true;
    }

    // Any other menu item goes to MainActivity.
    return super.onOptionsItemSelected(item);
}

    /**
     * Requests the store list for the user id saved in prefs. The progress dialog is shown until
     * the response or failure arrives, and a status of "0" shows a toast.
     */
    void getAllStore() {
        Call<StoreDataModel> call = HttpApi.getInstance(this).getService().getStoreList(prefs.getString(config.USER_ID, ""));
        progressDialog.show();
        call.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                progressDialog.dismiss();

                // A non-success HTTP status only prints the error body; nothing on screen changes.
                if (!response.isSuccess()) {
                    Log.e("Trace2", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {

                    Log.e("Trace", "Call Success" + response.body().getStatus());

                    // A status field of "0" in a successful HTTP response is handled as a server
                    // failure.
                    if (response.body().getStatus().equals("0")) {

                        Toast.makeText(UserReportPage4.this,
                                "Server is Unreachable",
                                Toast.LENGTH_LONG).show();

                    } else {

                        Log.e("Data",new Gson().toJson(response.body()));

                        Calendar cl = Calendar.getInstance();
                        SimpleDateFormat yFormatter = new SimpleDateFormat(
                                "yyyy-MM-dd");

                        String todaydate = yFormatter.format(cl.getTime());
                        cl.add(Calendar.DATE, -1);
                        String yestDate = yFormatter.format(cl.getTime());

                    }
                }


            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();

                t.printStackTrace();
                Log.e("Trace", "Call Failed2");
                SimpleDateFormat yFormatter = new SimpleDateFormat(
                        "yyyy-MM-dd");

                String tday = yFormatter.format((c.getTime()));

                c.add(Calendar.DATE, 1);


                tday = yFormatter.format((c.getTime()));

            }
        });
        // Runs right after the store request is queued, without waiting for it, so both requests
        // are in flight together.
        UserlistCall();
    }

    /**
     * Loads the users for the id in prefs into the filter dialog's user spinner. No progress
     * dialog is shown, so the report request can run alongside it.
     */
    void UserlistCall() {
        Call<UserlistModel> call = HttpApi.getInstance(this).getService().userlist(prefs.getString(config.USER_ID, ""));
        call.enqueue(new Callback<UserlistModel>() {
            @Override
            public void onResponse(Response<UserlistModel> response, Retrofit retrofit) {
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    Log.e("Trace", "Call Success " + new Gson().toJson(response.body()));
                    // Status "0" leaves userList and the spinner as they were.
                    if (response.body().getStatus().equals("0")) {

                        Toast.makeText(UserReportPage4.this,
                                "Server is Unreachable ",
                                Toast.LENGTH_LONG).show();


                    } else {
                        // A new list rather than clearing the old one; the adapter built just
                        // below takes it over.
                        userList = new ArrayList<>();
                        // Synthetic first entry with id "0", so spinner position 0 stands for all
                        // users and server users start at position 1.
                        User_list all=new User_list();
                        all.setId("0");
                        all.setName("All");
                        userList.add(all);
                        userList.addAll(response.body().getUser_list());
                        // ArrayAdapter shows each item's toString() as the row label, so the names
                        // shown depend on User_list.toString().
                        ArrayAdapter<User_list> adapter = new ArrayAdapter<User_list>(UserReportPage4.this,
                                android.R.layout.simple_list_item_1, userList);
                        spnrUserName.setAdapter(adapter);

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed load leaves the spinner as it was, empty on first load, and the OK
                // handler then sends user id "0".
                Log.e("Trace", "Call Failed2");
                Toast.makeText(UserReportPage4.this,
                        "Server is Unreachable",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests the report and fills the screen. Dates may be yyyy-MM-dd strings, null, blank or
     * the text "null"; the last three are replaced with today.
     */
    void getUser_Report(String fromDate,String toDate,String user_id,String shift){

        if (fromDate==null||fromDate.equals("null")||fromDate.trim().equals(""))
            fromDate= config.formatCalYMD(Calendar.getInstance());
        if (toDate==null||toDate.equals("null")||toDate.trim().equals(""))
            toDate= config.formatCalYMD(Calendar.getInstance());

        HttpApi api=HttpApi.getInstance(this);

        Log.e("Params", "From : "+fromDate+"| To : "+toDate+"|ID : "+user_id+"||User_ID : "+prefs.getString(config.USER_ID, "0") +"|Shift : "+shift);
        // Arguments in order: start date, end date, selected user id, logged-in user id from prefs
        // ("0" if unset), and shift.
        Call<User_store_in_profit> call=api.getService().user_store_in_profit(fromDate,toDate,user_id,prefs.getString(config.USER_ID, "0"),shift);

        // Dismissed in both callbacks, so any response or failure closes it.
        progressDialog.show();

        call.enqueue(new Callback<User_store_in_profit>() {
            @Override
            public void onResponse(final Response<User_store_in_profit> response, Retrofit retrofit) {
                progressDialog.dismiss();

                // An unsuccessful HTTP status leaves the previous list and totals on screen.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed"+new Gson().toJson(response.errorBody()));

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    Log.e("Trace", "Call Success " + new Gson().toJson(response.body()));
                    // Status "0" is handled as a server failure and the screen keeps its previous
                    // content.
                    if (response.body().getStatus().equals("0")) {

                        Toast.makeText(UserReportPage4.this,
                                "Server is Unreachable ",
                                Toast.LENGTH_LONG).show();


                    } else {
                        Log.e(TAG, "RESPONSE:\n"+new Gson().toJson(response.body().getStores()));
                        // With stores, a new adapter replaces the previous one and the list is
                        // shown; with none, only the no-data text is shown.
                        if (response.body().getStores().size()>0){
                            RecyclerView.Adapter adapter = new InvReportAdapter(response.body().getStores());
                            adminProfitReportRecycler
                                    .setLayoutManager(new LinearLayoutManager(UserReportPage4.this));
                            adminProfitReportRecycler.setAdapter(adapter);
                            profitReportNodata.setVisibility(View.GONE);
                            adminProfitReportRecycler.setVisibility(View.VISIBLE);
                        }else {
                            profitReportNodata.setVisibility(View.VISIBLE);
                            adminProfitReportRecycler.setVisibility(View.GONE);
                        }

                       // The totals are written whether or not there are stores. Prefixing ""
                       // turns each value into text whatever its type.
                       txtTotalSale.setText(""+response.body().getTotal().getTotal_sales());
                       txtTotalPayment.setText(""+response.body().getTotal().getTotal_payments());
                       txtTotalInside.setText(""+response.body().getTotal().getTotal_inside());
                       txtTotalTax.setText(""+response.body().getTotal().getTotal_tax());
                       txtphonecard.setText(""+response.body().getTotal().getPhone_card());
                       txtTotalInventory.setText(""+response.body().getTotal().getTotal_inventory());
                       txtTotalAtm.setText(""+response.body().getTotal().getTotal_atm());
                       txtTotalCigarette.setText(""+response.body().getTotal().getTotal_cigarettes());
                       txtTotalExpense.setText(""+response.body().getTotal().getTotal_expense());
                       txtTotallottery.setText(""+response.body().getTotal().getTotal_lottery());
                       txtTotallotterySale.setText(""+response.body().getTotal().getTotal_lottery_sale());
                       txtweeklyLotteryCash.setText(""+response.body().getTotal().getTotal_weekly_cash_out());
                       txtOverShort.setText(""+response.body().getTotal().getOversort());
                       txtEFT.setText(""+response.body().getTotal().getTotal_weekly_eft_ammount());;
                       txtCommision.setText(""+response.body().getTotal().getTotal_weekly_commission());
                       txtTotalFP.setText(""+response.body().getTotal().getTotal_fp());
                       txtTotalFPCash.setText(""+response.body().getTotal().getTotal_cash());
                       txtTotalGas.setText(""+response.body().getTotal().getTotal_gas());
                       txtTotalCash.setText(""+response.body().getTotal().getGrand_total_cash());
                       // Replaced on each report, so the breakdown shows the latest response's ten
                       // category totals.
                       txtViewInside.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               Total total = response.body().getTotal();
                               showInsideDialog(
                                       total.getTotal_beer(), total.getTotal_grocery(),
                                       total.getTotal_pizza(), total.getTotal_deli(),
                                       total.getTotal_cigarette(), total.getTotal_ebt1(),
                                       total.getTotal_nontax(), total.getTotal_novelty(),
                                       total.getTotal_merchandise(), total.getTotal_meat());
                           }
                       });
                       }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2",t);
                Toast.makeText(UserReportPage4.this,
                        "Server is Unreachable",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds each Store from the report to a row and opens UserReportPage2 for the tapped row. It
     * reads the activity's fields d1, d2, prefs and showInsideDialog.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {

    List<Store> list;
    public InvReportAdapter(List<Store> list) {
      this.list=list;
    }
    @Override
    public int getItemCount() {
      return list.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
      // The row's store is captured here so that the click listener set below shows this store's
      // categories.
      final Store objviewRprt=list.get(i);
        Log.e(TAG, "onBindViewHolder : "+new Gson().toJson(objviewRprt));
      viewHolder.itemtxtSales.setText(objviewRprt.getSales());
      viewHolder.itemtxtStoreName.setText(objviewRprt.getName());
      viewHolder.itemtxtProfit.setText(""+objviewRprt.getPayments());
      viewHolder.itemtxtInventory.setText(""+objviewRprt.getInventory());
      viewHolder.itemtxtAtm.setText(""+objviewRprt.getAtm());
      viewHolder.itemtxtCigarette.setText(""+objviewRprt.getCigarettes());
      viewHolder.itemtxtExpense.setText(""+objviewRprt.getExpense());
      viewHolder.itemtxtLottery.setText(""+objviewRprt.getLottery());

      viewHolder.itemtxteft.setText(""+objviewRprt.getWeekly_eft_ammount());;
      viewHolder.itemtxtcommission.setText(""+objviewRprt.getWeekly_commission());;
      viewHolder.txttotalweeklyLottery.setText(""+objviewRprt.getWeekly_cash_out());;
      viewHolder.txtcashplusfp.setText(""+objviewRprt.getTotal_fp());
      viewHolder.txtinside.setText(""+objviewRprt.getTotal_inside());
      viewHolder.txttax.setText(""+objviewRprt.getTotal_tax());
      viewHolder.txtgas.setText(""+objviewRprt.getTotal_gas());
      viewHolder.txttotallotterysale.setText(""+objviewRprt.getTotal_lottery_sale());
      viewHolder.txtOverShort.setText(""+objviewRprt.getOversort());
      viewHolder.totalfpcash.setText(""+objviewRprt.getTotal_cash());
      viewHolder.txtphonecard.setText(""+objviewRprt.getPhone_card());
      viewHolder.txtTotalCash.setText(""+objviewRprt.getGrand_total_cash());

        // Set on every bind because holders are reused; each bind points the button at the store
        // now in this row.
        viewHolder.txtViewInside.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showInsideDialog(
                    objviewRprt.getBeer(), objviewRprt.getGrocery(),
                    objviewRprt.getPizza(), objviewRprt.getDeli(),
                    objviewRprt.getCigarette(), objviewRprt.getEbt1(),
                    objviewRprt.getNontax(), objviewRprt.getNovelty(),
                    objviewRprt.getMerchandise(), objviewRprt.getTotal_meat());
          }
        });

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
      // is still passed so the row's layout params are applied.
      View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                                          .inflate(R.layout.recrow_admin_profitreports, viewGroup, false);
      return new ViewHolder(itemLayoutView);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemtxtStoreName;
        TextView itemtxtSales;
        TextView itemtxtProfit;
        TextView itemtxtInventory;
        TextView itemtxtAtm;
        TextView itemtxtCigarette ;
        TextView itemtxtExpense;
        TextView itemtxtLottery;
        ImageView itemimgMore;
        TextView itemtxteft;
        TextView itemtxtcommission;
        TextView txttotalweeklyLottery;
        TextView txtcashplusfp;
        TextView txtinside;
        TextView txttax;
        TextView txttotallotterysale;
        TextView txtOverShort;
        TextView totalfpcash;
        TextView txtgas;
        TextView txtphonecard;
        TextView txtTotalCash;
        TextView txtViewInside;

        public ViewHolder(final View itemView) {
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
          txttotallotterysale = (TextView) itemView.findViewById(R.id.txttotallotterysale);
          txtOverShort = (TextView) itemView.findViewById(R.id.txtOverShort);
          totalfpcash = (TextView) itemView.findViewById(R.id.txtTotalFPCash);
          txtgas = (TextView) itemView.findViewById(R.id.txtgas);
          txtphonecard = (TextView) itemView.findViewById(R.id.txtphonecard);
          txtTotalCash = (TextView) itemView.findViewById(R.id.txtTotalCash);

          txtViewInside = (TextView) itemView.findViewById(R.id.txtViewInside);
          // Forced visible in every row, whatever the row layout sets.
          txtViewInside.setVisibility(View.VISIBLE);


        // Set once per holder. The position is read when the row is tapped, so a reused holder
        // opens the store it shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent i = new Intent(itemView.getContext(), UserReportPage2.class);
            // Passes d1 and d2 as they are now: the Intent values, or the last dates sent from the
            // filter dialog.
            i.putExtra("START_DATE", d1); // START_DATE
            i.putExtra("END_DATE", d2); // END_DATE
            // Ids come from the tapped store entry, not from the user spinner.
            i.putExtra("store_id", ""+list.get(getLayoutPosition()).getStore_id());   // STORE_ID
            i.putExtra("id", ""+list.get(getLayoutPosition()).getUser_id()); // ID

            // CLEAR_TOP clears the activities above an existing UserReportPage2 in the task.
            // NEW_TASK is needed only when starting from a context that is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Log.e("Store_id",list.get(getLayoutPosition()).getUser_id()+"|"+prefs.getString("STORE_ID",""));


            startActivity(i);
          }
        });

      }
    }
  }

}
