/*
 * Shows a report screen driven by a date range and an optional store. On create it loads the
 * user's store list, fills the filter dialog's spinner with an "All" entry followed by the
 * server's stores, and then requests today's report. The today, yesterday, last week and last
 * month shortcuts and the custom filter dialog opened from the options menu all call
 * getWesternReport. That method posts the range, user id, store id and a filter tag, then renders
 * the response as totals plus a RecyclerView of per-store rows. The range it last requested is
 * kept in startDateTosend and endDateTosend, and tapping a row passes it with the row's ids to a
 * details activity.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.StoreDataModel;
import models.Store_list;
import models.western_report.Datum;
import models.western_report.WesternReport;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Relies on prefs for the saved user id and on progressDialog for the busy indicator; neither is
 * declared in this class.
 */
public class WesternUnionReportScreenOne extends MainActivity {
    private static final String TAG = "WesternUnionReportScreenOne";

    DatePickerDialog dpd;

    DatePickerDialog dpd2;

    TextView indate, outdate;
    /**
     * Captured once when the activity is created, so mYear, mMonth and mDay hold that moment, with
     * mMonth zero-based like Calendar.MONTH, and the start picker always opens on it.
     */
    final Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    Dialog dialog;
    RecyclerView recycle_admin_western_report;
    Spinner spnStoreName;
    /**
     * Anchor for the end-date picker: setdates points it at c itself, and each picked date
     * replaces it with a fresh Calendar.
     */
    Calendar currntSelected = Calendar.getInstance();
    /**
     * Spinner positions index this list directly; once stores load, position 0 is the "All" entry.
     */
    List<Store_list> allStores = new ArrayList<>();
    /**
     * Hold the yyyy-MM-dd range of the latest report request, overwritten by every
     * getWesternReport call and read when a row is tapped.
     */
    String startDateTosend = "", endDateTosend = "";
    TextView txtTotalIn, txtTotalOut, txtTotal, txtUhaulIn,
            txtUHaulCash, txtUHaulCredit, txtUHaulTotal, txtToday, txtYesterday,
            txtLastWeek, txtLastMonth, western_report_nodata;

    String d1, d2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_western_union_report);
        setTitle("Western Union Reports");
        recycle_admin_western_report = (RecyclerView) findViewById(R.id.admin_western_report);
        western_report_nodata = (TextView) findViewById(R.id.western_report_nodata);


        txtTotalIn = (TextView) findViewById(R.id.txtTotalIn);
        txtTotalOut = (TextView) findViewById(R.id.txtTotalOut);
        txtTotal = (TextView) findViewById(R.id.txtTotal);


        txtUhaulIn = (TextView) findViewById(R.id.txtUhaulIn);
        txtUHaulCash = (TextView) findViewById(R.id.txtUHaulCash);
        txtUHaulCredit = (TextView) findViewById(R.id.txtUHaulCredit);
        txtUHaulTotal = (TextView) findViewById(R.id.txtUHaulTotal);

        txtToday = (TextView) findViewById(R.id.txtToday);
        txtYesterday = (TextView) findViewById(R.id.txtYesterday);
        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);

        // Built once and reused: the buttons only hide it, so its fields and spinner selection
        // survive between openings, and with setCancelable(false) only those buttons close it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);
        indate = (TextView) dialog.findViewById(R.id.edtAddress);
        outdate = (TextView) dialog.findViewById(R.id.edtContactNo);

        // Both fields start on the creation date in MM/dd/yyyy, the exact pattern the OK handler
        // parses back.
        setdates(indate, outdate);

        spnStoreName = (Spinner) dialog.findViewById(R.id.edtStoreName);
        // Must follow the spinner lookup, because the store callback sets the adapter on
        // spnStoreName.
        getAllStore();

        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Move back to the first day of the previous week
                Calendar cal = Calendar.getInstance();
                // Steps back to the current week's first day, then a further seven days. With
                // Sunday first (value 1) and today Wednesday (4), (4 - 1 + 7) % 7 = 3, so the
                // shift is -10, landing on the previous Sunday. Adding 7 before the modulo keeps
                // it non-negative; on the first day itself it gives 0, so the shift is -7.
                cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7) - 7);
                startDateTosend = config.CalToYMD(cal);
                d1 = startDateTosend;

                // Six days on from the week's first day is its last day, for example Sunday
                // through Saturday.
                cal.add(Calendar.DATE, 6);
                endDateTosend = config.CalToYMD(cal);
                d2 = endDateTosend;
                Log.e(TAG, startDateTosend + " | " + endDateTosend + " " + config.lastweek);

                // Shortcuts send an empty store id, unlike the filter dialog, which sends "0" or a
                // real id.
                getWesternReport(true, "", startDateTosend, endDateTosend, config.lastweek);
            }
        });

        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                Calendar cal1 = Calendar.getInstance();
                // One day back; Calendar rolls across month and year, so the first of a month
                // becomes the last day of the previous month.
                cal1.add(Calendar.DATE, -(1));
                endDateTosend = config.CalToYMD(cal1);
                startDateTosend = endDateTosend;
                d2 = endDateTosend;
                Log.e(TAG, endDateTosend + " | " + endDateTosend + " " + config.yesterday);

                // A single-day range, since start and end are the same string.
                getWesternReport(true, "", endDateTosend, endDateTosend, config.yesterday);
            }
        });

        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                endDateTosend = config.CalToYMD(cal);
                startDateTosend = endDateTosend;
                d2 = endDateTosend;
                d1 = endDateTosend;


                // Today uses an empty filter tag, the same request the screen makes on first load.
                getWesternReport(true, "", endDateTosend, endDateTosend, "");
            }
        });

        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // In January this sets MONTH to -1, which the lenient Calendar normalises to
                // December of the previous year.
                cal.set(Calendar.MONTH, (cal.get(Calendar.MONTH) - 1));
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
                startDateTosend = config.CalToYMD(cal);


                // getActualMaximum follows that month and leap years, giving 28 to 31.
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDateTosend = config.CalToYMD(cal);

                Log.e(TAG, startDateTosend + " | " + endDateTosend + " " + config.lastmonth);
                getWesternReport(true, "", startDateTosend, endDateTosend, config.lastmonth);
            }
        });

    }

    /**
     * Fetches the stores for the saved user id and then triggers the first report. On success the
     * progress dialog stays open here, because getWesternReport is called without showing it and
     * its callback dismisses it.
     */
    void getAllStore() {
        Call<StoreDataModel> call = HttpApi.getInstance(this).getService().getStoreList(
                prefs.getString(config.USER_ID, ""));

        progressDialog.show();
        call.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {

                // On a non-success HTTP reply it stops: no adapter is set and no report is
                // requested.
                if (!response.isSuccess()) {
                    progressDialog.dismiss();
                    try {
                        Log.e(TAG, new Gson().toJson(response.errorBody().toString()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Status "0" is treated as a server failure; the adapter is still set below, so
                // the spinner shows whatever allStores holds.
                if (response.body().getStatus().equals("0")) {


                    Toast.makeText(WesternUnionReportScreenOne.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                } else {

                    Log.e(TAG, new Gson().toJson(response.body()));
                    // Putting "All" with id "0" first makes spinner position 0 request every
                    // store.
                    Store_list list = new Store_list();
                    list.setId("0");
                    list.setName("All");
                    allStores.add(list);
                    allStores.addAll(response.body().getStore_list());


                }
                // ArrayAdapter renders each Store_list with its toString for the spinner rows.
                ArrayAdapter<Store_list> arrayAdapter = new ArrayAdapter<Store_list>
                        (WesternUnionReportScreenOne.this, android.R.layout.simple_list_item_1, allStores);
                spnStoreName.setAdapter(arrayAdapter);

                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String startDate = sdf.format(cal.getTime());
                cal.add(Calendar.DATE, -(1));
                String endDate = sdf.format(cal.getTime());

                // isProgress is false because the dialog shown before the store request is still
                // open.
                getWesternReport(false, "", startDate, startDate, "");

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(WesternUnionReportScreenOne.this, "Internet not available please try again. !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills both date fields from c, and also makes currntSelected refer to that same Calendar
     * object.
     */
    private void setdates(TextView start, TextView end) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        start.setText(sdf.format(c.getTime()));
        currntSelected = c;
        end.setText(sdf.format(currntSelected.getTime()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.admin_new__view__report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each selection re-registers the field listeners and builds a new start picker before
        // showing the shared dialog.
        if (id == R.id.action_settings) {
            indate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dpd.show();

                }
            });
            outdate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Recreated on every tap so it opens on the current currntSelected date.
                    dpd2 = new DatePickerDialog(WesternUnionReportScreenOne.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            String orgDate;
                            // DatePicker months are zero-based; adding one gives 1 to 12. Day 5 of
                            // month index 2 in 2024 builds "3-5-2024", which the MM-dd-yyyy
                            // pattern still parses. If parsing fails, calendar keeps the current
                            // time.
                            int month = monthOfYear + 1;
                            orgDate = "" + month + "-" + dayOfMonth + "-" + year;
                            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
                            Calendar calendar = Calendar.getInstance();
                            try {
                                calendar.setTime(formatter.parse(orgDate));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Remembered so the next end picker opens on this day.
                            currntSelected = calendar;
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String strDate = sdf.format(calendar.getTime());
                            outdate.setText(strDate);
                        }
                    }, currntSelected.get(Calendar.YEAR), currntSelected.get(Calendar.MONTH), currntSelected.get(Calendar.DAY_OF_MONTH));
                    // The end date may not be earlier than the selected start date
                    String orgDate;
                    // Reads the date the start picker currently holds, formatted day first to
                    // match this pattern.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar calendar = Calendar.getInstance();
                    orgDate = dpd.getDatePicker().getDayOfMonth() + "-" + (dpd.getDatePicker().getMonth() + 1) + "-" + dpd.getDatePicker().getYear();
                    try {
                        calendar.setTime(formatter.parse(orgDate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clearing the time fields makes the minimum the very start of that day rather
                    // than the current time of day.
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
                    calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
                    calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
                    calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
                    dpd2.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    dpd2.show();
                }
            });

            Button btnOk, btnCancel;
            btnOk = (Button) dialog.findViewById(R.id.btnOk);
            btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hidden, not dismissed, so the dialog can be shown again from the menu.
                    dialog.hide();
                    Calendar cal = Calendar.getInstance();
                    Calendar cal1 = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    try {
                        // If a field fails to parse, its Calendar keeps the current time.
                        cal.setTime(sdf.parse(indate.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        cal1.setTime(sdf.parse(outdate.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.printStackTrace();
                    }

                    // Reformatted to yyyy-MM-dd, the same pattern getAllStore uses for its default
                    // request.
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String start = sdf.format(cal.getTime());
                    String end = sdf.format(cal1.getTime());

                    // The spinner position indexes allStores directly, so the adapter must keep
                    // the same order as the list; without a store list "All" ("0") is sent.
                    getWesternReport(true, spnStoreName.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnStoreName.getSelectedItemPosition()).getId(), start, end, "");

                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.hide();

                }
            });
            // Picking a start date also moves the end field and currntSelected to that day, so the
            // range starts as a single day that the end picker can only widen.
            dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String orgDate;
                    int month = monthOfYear + 1;
                    orgDate = "" + month + "-" + dayOfMonth + "-" + year;
                    SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(formatter.parse(orgDate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    String strDate = sdf.format(calendar.getTime());
                    indate.setText(strDate);

                    sdf = new SimpleDateFormat("MM/dd/yyyy");
                    strDate = sdf.format(calendar.getTime());

                    currntSelected = calendar;
                    sdf = new SimpleDateFormat("MM/dd/yyyy");
                    outdate.setText(sdf.format(currntSelected.getTime()));

                }
            }, mYear, mMonth, mDay);

            dialog.show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the range before the request so later row taps use it even if the call fails. Every
     * callback path dismisses progressDialog, whether or not this call showed it.
     */
    void getWesternReport(boolean isProgress, String store_id, String from_date, String to_date, String filter) {

        startDateTosend = from_date;
        endDateTosend = to_date;
        if (isProgress)
            progressDialog.show();
        Log.e(TAG, "from : " + from_date + " to : " + to_date + " user_id : " + prefs.getString(config.USER_ID, "") + " store_id : " + store_id + " filter : " + filter);
        HttpApi.getInstance(this).getService().western_report(from_date, to_date, prefs.getString(config.USER_ID, ""),
                store_id, filter).enqueue(new Callback<WesternReport>() {
            @Override
            public void onResponse(Response<WesternReport> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // On a non-success HTTP reply it returns, leaving the previous list and totals on
                // screen.
                if (!response.isSuccess()) {
                    try {
                        Log.e(TAG, new Gson().toJson(response.errorBody()));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e(TAG, new Gson().toJson(response.body()));
                // Status "0" shows the no-data text and hides the list, but the totals keep their
                // previous values.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(WesternUnionReportScreenOne.this, "No Data!", Toast.LENGTH_LONG).show();
                    western_report_nodata.setVisibility(View.VISIBLE);
                    recycle_admin_western_report.setVisibility(View.GONE);

                } else {
                    western_report_nodata.setVisibility(View.GONE);
                    recycle_admin_western_report.setVisibility(View.VISIBLE);
                    List<Datum> list = response.body().getData();
                    Log.e(TAG, "DATA : " + new Gson().toJson(response.body()));
                    // A new adapter replaces the old one on each response; rows bind the server's
                    // strings as they are.
                    InvReportAdapter adapter = new InvReportAdapter(list);
                    recycle_admin_western_report.addItemDecoration(new DividerItemDecoration(WesternUnionReportScreenOne.this, LinearLayoutManager.VERTICAL));
                    recycle_admin_western_report.setLayoutManager(new LinearLayoutManager(WesternUnionReportScreenOne.this));
                    recycle_admin_western_report.setAdapter(adapter);

                    txtTotalIn.setText(response.body().getTotal().getTotal_in());
                    txtTotalOut.setText(response.body().getTotal().getTotal_out());
                    txtTotal.setText(response.body().getTotal().getTotal());

                    txtUhaulIn.setText(response.body().getTotal().getTotal_uhaul_in());
                    txtUHaulCash.setText(response.body().getTotal().getTotal_uhaul_cash());
                    txtUHaulCredit.setText(response.body().getTotal().getTotal_uhaul_credit());
                    txtUHaulTotal.setText(response.body().getTotal().getTotal_uhaul_total());
                    // The no-data text is shown first and hidden again only for a non-empty list;
                    // totals are still updated when the list is empty.
                    western_report_nodata.setVisibility(View.VISIBLE);
                    if (list.size() == 0) {
                        recycle_admin_western_report.setVisibility(View.GONE);

                    } else {
                        western_report_nodata.setVisibility(View.GONE);
                        recycle_admin_western_report.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(WesternUnionReportScreenOne.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });


    }


    /**
     * Binds the report rows; it holds the list it was given and reads it on every bind and click.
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
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each Datum field is set straight into its TextView with no formatting or arithmetic.
            Datum current = list.get(position);
            holder.itemtxtStoreName.setText(current.getStore_name());
            holder.itemtxtIn.setText(current.getTotal_in());
            holder.itemtxtOut.setText(current.getTotal_out());
            holder.itemtxtTotal.setText(current.getTotal());
            holder.itemtxtDate.setText(current.getDate());

            holder.txtUhaulIn.setText(current.getTotal_uhaul_in());
            holder.txtUHaulCash.setText(current.getTotal_uhaul_cash());
            holder.txtUHaulCredit.setText(current.getTotal_uhaul_credit());
            holder.txtUHaulTotal.setText(current.getTotal_uhaul_total());

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.western_union_report, parent, false);
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtStoreName, itemtxtIn, itemtxtOut, itemtxtTotal,
                    itemtxtDate, txtUhaulIn, txtUHaulCash, txtUHaulCredit, txtUHaulTotal;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtStoreName = (TextView) itemView.findViewById(R.id.txt_west_storename);
                itemtxtIn = (TextView) itemView.findViewById(R.id.txt_west_in);
                itemtxtOut = (TextView) itemView.findViewById(R.id.txt_west_out);
                itemtxtTotal = (TextView) itemView.findViewById(R.id.txt_west_total);
                itemtxtDate = (TextView) itemView.findViewById(R.id.txt_west_date);

                // These ids match the activity's totals views but are looked up inside the row
                // view, so each row binds its own copies.
                txtUHaulTotal = (TextView) itemView.findViewById(R.id.txtUHaulTotal);
                txtUHaulCredit = (TextView) itemView.findViewById(R.id.txtUHaulCredit);
                txtUHaulCash = (TextView) itemView.findViewById(R.id.txtUHaulCash);
                txtUhaulIn = (TextView) itemView.findViewById(R.id.txtUhaulIn);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the current range plus the tapped row's store id under both "id"
                        // and "STORE_ID", and its user id under the config.USER_ID key;
                        // getLayoutPosition picks the row as currently laid out.
                        Intent intent = new Intent(itemView.getContext(), WesternReportDetailsScreenTwo.class)
                                .putExtra("START_DATE", startDateTosend).putExtra("END_DATE", endDateTosend).putExtra("id", list.get(getLayoutPosition()).getStore_id())
                                .putExtra(config.USER_ID, list.get(getLayoutPosition()).getUser_id().toString())
                                .putExtra("STORE_ID", list.get(getLayoutPosition()).getStore_id().toString());
                        // CLEAR_TOP finishes activities above an existing instance of the target
                        // in the task; NEW_TASK allows starting it from the row view's context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });


            }


        }
    }
}
