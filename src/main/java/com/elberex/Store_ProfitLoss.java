/*
 * Loads a per-store profit report for a date range from the server and lists it, one row per
 * store, with each row opening a details screen for that store. On start it fills the filter
 * dialog's store spinner and asks for today's report across all stores (store id "0"). Four
 * quick-range labels and the filter dialog each work out a start and end date and pass them to
 * getData. getData saves that range in startDateYMD and endDateYMD, and a row reads those fields
 * when it is tapped, so the details screen gets the range of the latest request.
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
import android.widget.DatePicker;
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

import models.StoreDataModel;
import models.Store_list;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Reads the user id from the inherited prefs and shows the inherited progressDialog while requests
 * run.
 */
public class Store_ProfitLoss extends MainActivity {

    RecyclerView recyclerView;
    private TextView txtYesterday;
    private TextView txtToday;
    private TextView txtLastWeek;
    private TextView txtLastMonth;
    TextView txtStartDate, txtEndDate, txtNoData;
    /**
     * Built once in findViews and reused: each filterDialog call sets its button and date
     * listeners again on the same views.
     */
    Dialog dialog;
    Spinner spnrStore;
    /**
     * Shared by both date pickers in the filter dialog, so each picker starts from, and writes
     * into, the same date.
     */
    Calendar calendar;
    /**
     * Overwritten by every getData call and read by row clicks; the date pickers also write them,
     * but the next request replaces them.
     */
    String startDateYMD, endDateYMD;
    /**
     * After a successful store load, index 0 is the "All" entry (id "0") and later indexes follow
     * the server's order, matching spinner positions one to one.
     */
    List<Store_list> allStores = new ArrayList<Store_list>();
    private static final String TAG = "Store_ProfitLoss";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store__profit_loss);
        setTitle("View Profit");
        findViews();
    }

    void findViews() {

        // The dialog and its views must exist before filterDialog runs; it is not cancelable, so
        // only its Cancel and OK buttons close it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);

        spnrStore = (Spinner) dialog.findViewById(R.id.edtStoreName);
        txtStartDate = (TextView) dialog.findViewById(R.id.edtAddress);
        txtEndDate = (TextView) dialog.findViewById(R.id.edtContactNo);

        txtNoData = (TextView) findViewById(R.id.txtNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);
        txtToday = (TextView) findViewById(R.id.txtToday);
        txtYesterday = (TextView) findViewById(R.id.txtYesterday);

        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar mcal = Calendar.getInstance();
                int startDay = mcal.getFirstDayOfWeek();
                // Example: if the week starts on Sunday (1) and today is Wednesday (4), (4 - 1 +
                // 7) % 7 = 3 and 3 + 7 = 10 days back gives last week's Sunday, and six days on
                // gives its Saturday. If today is the first day of the week, the offset is 0 and
                // it moves back exactly 7 days.
                int currentDay = mcal.get(Calendar.DAY_OF_WEEK);
                //Go back to the first day of last week
                mcal.add(Calendar.DAY_OF_MONTH, -((currentDay - startDay + 7) % 7) - 7);
                String startDate = config.CalToYMD(mcal);
                //Add 6 days to get the last day of last week
                mcal.add(Calendar.DAY_OF_MONTH, 6);
                String endDate = config.CalToYMD(mcal);
                Log.e(TAG, "Start of Last Week : " + startDate + "End of Last Week : " + endDate);
                // Store id "0" asks for every store; the last argument passes the server filter
                // value for this range.
                getData(true, "0", startDate, endDate, config.lastweek);
                Log.e("LASTWEEK", startDate + " " + endDate);
            }
        });


        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // c1 stays at today and is only used in the log lines, to show it next to
                // yesterday.
                Calendar c1 = Calendar.getInstance();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -1);
                String yesterday = config.CalToYMD(c);
                Log.e(TAG, config.CalToYMD(c1) + "|" + config.CalToYMD(c));
                getData(true, "0", yesterday, yesterday, config.yesterday);
                Log.e("YESTERDAY", yesterday + " " + config.CalToYMD(c1));

            }
        });
        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String date = null;
                Calendar calendar = Calendar.getInstance();
                date = config.CalToYMD(calendar);
                Log.e(TAG, config.CalToYMD(calendar));
                // Today is a one-day range and, unlike the other quick ranges, is sent with an
                // empty filter.
                getData(true, "0", date, date, "");

                Log.e("TODAY", date + " " + date);
            }
        });

        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar Cal = Calendar.getInstance();
                // Calendar is lenient, so in January the month -1 becomes December of the previous
                // year. Fields are only recomputed on the next get, and day 1 is set before that,
                // so a day such as the 31st never spills over into the next month.
                Cal.set(Calendar.MONTH, Cal.get(Calendar.MONTH) - 1);
                Cal.set(Calendar.DAY_OF_MONTH, 1);
                String firstDayOfMonth = config.CalToYMD(Cal);
                // getActualMaximum gives the length of the chosen month, e.g. 28 or 29 for
                // February, so the range ends on its last day.
                Cal.set(Calendar.DAY_OF_MONTH, Cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                String lastDayOfMonth = config.CalToYMD(Cal);
                Log.e(TAG, "First Day of Month : " + firstDayOfMonth + "\n" + "Last Day of Month : " + lastDayOfMonth);
                getData(true, "0", firstDayOfMonth, lastDayOfMonth, config.lastmonth);
                Log.e("LAST", firstDayOfMonth + " " + lastDayOfMonth);
            }
        });


        // The store list is requested asynchronously and fills the spinner whenever it arrives;
        // the report request below does not wait for it.
        getAllStore();
        Log.e(TAG, "config.formatCalYMD() : " + config.formatCalYMD(Calendar.getInstance()));
        // The first load asks for today across all stores using formatCalYMD, while the
        // quick-range buttons pass dates from CalToYMD.
        endDateYMD = startDateYMD = config.formatCalYMD(Calendar.getInstance());
        getData(true, "0", startDateYMD, endDateYMD, "");

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.admin_new__view__report, menu);
        // Returning true shows the inflated menu, whose settings item opens the filter dialog.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the settings item is handled here; other items go to MainActivity.
        if (id == R.id.action_settings) {
            filterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each time it opens, the dialog resets both date labels to today in month/day/year form,
     * binds its buttons and pickers, and then shows itself.
     */
    void filterDialog() {

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // OK builds the request from the labels' text, converted to year/month/day by
                // config.formatYMD, and not from the fields the pickers set.
                Log.e(TAG, "formatYMD()" + config.formatYMD(txtStartDate.getText().toString()));
                // Spinner position indexes allStores directly, so position 0 is the "All" entry
                // with id "0", which is also sent when no stores loaded.
                getData(true, spnrStore.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnrStore.getSelectedItemPosition()).getId(), config.formatYMD(txtStartDate.getText().toString()), config.formatYMD(txtEndDate.getText().toString()), "");
            }
        });

        // Reset to the current date on every open, so the pickers start from today, not from the
        // last range picked.
        calendar = Calendar.getInstance();
        txtStartDate.setText(config.formatCalMDY(calendar));

        txtEndDate.setText(config.formatCalMDY(calendar));

        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(Store_ProfitLoss.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        calendar.set(Calendar.YEAR, i);
                        calendar.set(Calendar.MONTH, i1);
                        calendar.set(Calendar.DAY_OF_MONTH, i2);
                        // Picking a start date also sets the end date to the same day, giving a
                        // one-day range until an end date is picked.
                        startDateYMD = endDateYMD = config.formatCalYMD(calendar);
                        txtStartDate.setText(config.formatCalMDY(calendar));
                        txtEndDate.setText(config.formatCalMDY(calendar));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(Store_ProfitLoss.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        calendar.set(Calendar.YEAR, i);
                        calendar.set(Calendar.MONTH, i1);
                        calendar.set(Calendar.DAY_OF_MONTH, i2);
                        // Only the end changes here; the start label keeps its earlier value.
                        endDateYMD = config.formatCalYMD(calendar);
                        txtEndDate.setText(config.formatCalMDY(calendar));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // The lowest date allowed is whatever calendar holds: today if nothing was picked,
                // otherwise the last date picked in either picker. After a start is picked, the
                // end cannot come before it.
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

                dialog.show();
            }
        });

        dialog.show();
    }

    void getAllStore() {


        Log.e(TAG, prefs.getString(config.USER_ID, "") + "|");
        // The store list is requested for the user id stored in prefs, or for "" if none is saved.
        Call<StoreDataModel> call = HttpApi.getInstance(Store_ProfitLoss.this).getService().getStoreList(prefs.getString(config.USER_ID, ""));
        progressDialog.show();
        call.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                if (!response.isSuccess()) {
                    Log.e("Trace2", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    Log.e("Trace", "Call Success : " + response.body().getStatus());
                    // Status "0" in the body means the server refused the request, so no stores
                    // are added.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(Store_ProfitLoss.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    } else {
                        Gson gson = new Gson();
                        String s = gson.toJson(response.body());
                        Log.e("Data", s);
                        // "All" entry with id "0" comes first in the store list
                        Store_list store_list = new Store_list();
                        store_list.setId("0");
                        store_list.setName("All");
                        allStores.add(store_list);
                        allStores.addAll(response.body().getStore_list());
                    }
                }
                // Runs after both the success and the status-"0" branches, so the spinner may get
                // an empty list; ArrayAdapter shows each Store_list by its toString().
                ArrayAdapter adapter = new ArrayAdapter<>(Store_ProfitLoss.this, android.R.layout.simple_list_item_1, allStores);
                spnrStore.setAdapter(adapter);

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(Store_ProfitLoss.this, "Server is Unreachable !", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Sends one profit report request for the range and store id, where "0" means all stores, and
     * filter is passed to the server unchanged. The response either fills the list or shows the
     * no-data text, and show_progress decides whether the progress dialog is shown and dismissed.
     */
    void getData(final boolean show_progress, String store_id, String startDate, String endDate, final String filter) {
        Log.e("DATA", show_progress + " - " + store_id + " - " + startDate + " - " + endDate);
        // A tapped row opens this range's per-user rows.
        startDateYMD = startDate;
        endDateYMD = endDate;
        if (show_progress) {
            progressDialog.show();
        }
        HttpApi httpApi = HttpApi.getInstance(Store_ProfitLoss.this);
        Log.e(TAG, startDate + "|" + endDate + "|" + store_id + "|" + prefs.getString(config.USER_ID, "") + "|" + "filter : " + filter);
        Call<GenericClass> call = httpApi.getService().getProfitReport(
                startDate,
                endDate,
                store_id,
                prefs.getString(config.USER_ID, ""), filter
        );
        call.enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {
                // An HTTP error leaves the list and the no-data text as they were.
                if (!response.isSuccess()) {
                    if (show_progress)
                        progressDialog.dismiss();
                    Log.e("Trace2", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    Log.e("Trace", "Call Success :" + response.body().getStatus() + " Data " + response.body().data.size());
                    // A failed status or an empty data list hides the list, shows the no-data
                    // text, and shows the server's errormsg as a toast.
                    if (response.body().getStatus().equals("0") || response.body().data.size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                        Toast.makeText(Store_ProfitLoss.this, response.body().errormsg, Toast.LENGTH_LONG).show();
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoData.setVisibility(View.GONE);

                        // Each row is an untyped map parsed from the JSON response; the adapter
                        // reads its keys "name", "profit_lost" and "id".
                        List<Map> data = response.body().data;
                        recyclerView.addItemDecoration(new DividerItemDecoration(Store_ProfitLoss.this, DividerItemDecoration.VERTICAL));

                        recyclerView.setLayoutManager(new LinearLayoutManager(Store_ProfitLoss.this));
                        // A new adapter replaces any earlier list, so only the latest range is
                        // shown.
                        recyclerView.setAdapter(new RecyclerAdapter(data));
                    }
                }

                if (show_progress) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {

                if (show_progress) {
                    progressDialog.dismiss();
                }
                Toast.makeText(Store_ProfitLoss.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds each report map to a row layout and turns a tap into a details request for that store.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        List<Map> data;

        public RecyclerAdapter(List<Map> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(Store_ProfitLoss.this).inflate(R.layout.row_overshort, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final Map map = data.get(position);

            // Concatenating with "" turns any value type from the map into text for the label.
            holder.txtStoreName.setText(map.get("name") + "");
            holder.txtOverShort.setText(map.get("profit_lost") + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startDateYMD and endDateYMD are read at tap time, so the details screen gets
                    // the latest requested range, while STORE_ID comes from this row's "id".
                    startActivity(new Intent(Store_ProfitLoss.this, Admin_Store_PLDetails.class)
                            .putExtra("START_DATE", startDateYMD)
                            .putExtra("END_DATE", endDateYMD)
                            .putExtra("STORE_ID", "" + map.get("id")));
                }
            });

        }

        @Override
        public int getItemCount() {
            // Set from the response data list; getData only sets an adapter when that list is not
            // empty.
            return data.size();
        }

        /**
         * Finds the row's views once, hides its more image, and labels its title "Profit".
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtStoreName, txtOverShort, title;

            public ViewHolder(View itemView) {
                super(itemView);
                txtStoreName = (TextView) itemView.findViewById(R.id.txtStoreName);
                txtOverShort = (TextView) itemView.findViewById(R.id.txtOverShort);
                title = (TextView) itemView.findViewById(R.id.title);
                itemView.findViewById(R.id.recrow_admin_ProfitReport_imgMore).setVisibility(View.GONE);
                title.setText("Profit");
            }
        }
    }
}
