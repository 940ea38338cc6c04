/*
 * Shows overshort totals per store for a date range, and lets the user change the range or the
 * store. onCreate calls findViews, which builds the filter dialog, wires the quick-range labels
 * and starts two requests: getAllStore fills allStores and the dialog spinner, and getData loads
 * today's totals into recyclerView through RecyclerAdapter. Each range change, from a quick label
 * or the dialog's OK button, rewrites startDateYMD and endDateYMD and calls getData again. Tapping
 * a row opens Admin_Overshort_Page_Two with those range fields and that row's id.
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

public class Admin_Overshort_Page_One extends MainActivity {

    private static final String TAG = "Admin_Overshort_Page_One";
    TextView txtNoData;

    /**
     * The filter dialog is built once in findViews and reused; filterDialog rewires its listeners
     * and shows it each time.
     */
    Dialog dialog;
    Spinner spnrStore;
    List<Store_list> allStores = new ArrayList<Store_list>();
    TextView txtStartDate, txtEndDate, txtToday, txtYesterday, txtLastWeek, txtLastMonth;
    Calendar calendar;
    /**
     * Range of the latest quick pick, date pick or OK, in the form config produces.
     * RecyclerAdapter forwards these to page two, so every path that changes the range must update
     * them.
     */
    String startDateYMD, endDateYMD;
    String d1, d2;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__overshort__page__one);
        setTitle("View Overshort");
        findViews();
    }

    void findViews() {
        // requestWindowFeature has to run before setContentView. The spinner and the two date
        // fields below are looked up in the dialog, not in the activity layout.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);
        spnrStore = (Spinner) dialog.findViewById(R.id.edtStoreName);
        txtStartDate = (TextView) dialog.findViewById(R.id.edtAddress);
        txtEndDate = (TextView) dialog.findViewById(R.id.edtContactNo);
        txtNoData = (TextView) findViewById(R.id.txtNoData);

        txtToday = (TextView) findViewById(R.id.txtToday);
        txtYesterday = (TextView) findViewById(R.id.txtYesterday);
        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // getAllStore and getData both show the shared progressDialog, so whichever reply arrives
        // first dismisses it.
        getAllStore();
        Log.e(TAG, "config.formatCalYMD() : " + config.formatCalYMD(Calendar.getInstance()));
        // The first load covers today alone, for store id "0", the id getAllStore gives its "All"
        // entry.
        startDateYMD = endDateYMD = config.formatCalYMD(Calendar.getInstance());
        getData(true, "0", startDateYMD, endDateYMD, "");
        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Getting current date
                 */
                Calendar c = Calendar.getInstance();

                // This reads DAY_OF_WEEK. start_day is the number of days since the first day of
                // the current week, 6 for a Sunday in a week that starts on Monday.
                int day_of_week = c.get(Calendar.DAY_OF_WEEK);
                int first_day_week = c.getFirstDayOfWeek();

                // Example with Sunday as first day (1) on a Wednesday (4): start_day = (4 - 1 + 7)
                // % 7 = 3. Adding 7 keeps the value non-negative before the modulo.
                int start_day = (day_of_week - first_day_week + 7) % 7;

                // Stepping back start_day + 7 days lands on the first day of the previous week. On
                // that Wednesday that is 10 days back, the previous Sunday, and adding 6 below
                // gives the following Saturday.
                c.add(Calendar.DAY_OF_MONTH, -(start_day) - 7);
                d1 = startDateYMD = config.CalToYMD(c);
                c.add(Calendar.DAY_OF_MONTH, 6);
                d2 = endDateYMD = config.CalToYMD(c);
                Log.e(TAG, "Start of Last Week : " + d1 + "End of Last Week : " + d2);
                getData(true, "0", d1, d2, config.lastweek);
            }
        });

        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // Calendar.add rolls across month and year boundaries, so on 1 March this yields
                // the last day of February.
                c.add(Calendar.DAY_OF_MONTH, -1);
                d1 = d2 = startDateYMD = endDateYMD = config.CalToYMD(c);
                Log.e(TAG, d1 + "|" + config.CalToYMD(c));
                getData(true, "0", d1, d2, config.yesterday);
            }
        });
        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                d2 = d1 = startDateYMD = endDateYMD = config.CalToYMD(c);
                Log.e(TAG, config.CalToYMD(c));
                // Today sends the same date as both bounds with an empty filter, the same request
                // findViews makes on start.
                getData(true, "0", d2, d2, "");
            }
        });
        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar monthStart = Calendar.getInstance();
                // The month is stepped back before the day is set to 1, so on 15 March this gives
                // 1 February.
                monthStart.add(Calendar.MONTH, -1);
                monthStart.set(Calendar.DATE, 1);
                d1 = startDateYMD = config.CalToYMD(monthStart);
                // getActualMaximum returns the length of the month calendar is now in, so the end
                // becomes 28 February, or 29 in a leap year.
                monthStart.set(Calendar.DATE, monthStart.getActualMaximum(Calendar.DAY_OF_MONTH));
                d2 = endDateYMD = config.CalToYMD(monthStart);
                Log.e(TAG, "First Day of Month : " + d1 + "\nLast Day of Month : " + d2);
                getData(true, "0", d1, d2, config.lastmonth);
            }
        });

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

        // The action_settings item opens the date and store filter dialog.
        if (id == R.id.action_settings) {
            filterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rewires the dialog's buttons and date fields on every call, resets both fields to today,
     * then shows the dialog. Only OK triggers a request.
     */
    void filterDialog() {

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. Range fields already changed by a date pick keep
                // their new values.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.e(TAG, "formatYMD()" +
                        config.formatYMD(txtStartDate.getText().toString()));
                // The spinner position is used as an index into allStores; without a store list
                // "All" ("0") is sent. The fields hold formatCalMDY text, which is passed through
                // config.formatYMD for the request and kept as the range page two gets.
                startDateYMD = config.formatYMD(txtStartDate.getText().toString());
                endDateYMD = config.formatYMD(txtEndDate.getText().toString());
                getData(true, spnrStore.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnrStore.getSelectedItemPosition()).getId(), startDateYMD, endDateYMD, "");
            }
        });
        // calendar is shared by both pickers and holds whichever date was picked last. It restarts
        // at today each time the dialog opens.
        calendar = Calendar.getInstance();
        txtStartDate.setText(config.formatCalMDY(calendar));
        txtEndDate.setText(config.formatCalMDY(calendar));
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Admin_Overshort_Page_One.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Picking a start date sets both bounds and both fields to that day, so an
                        // end date has to be picked after the start.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        startDateYMD = endDateYMD = config.formatCalYMD(calendar);
                        txtStartDate.setText(config.formatCalMDY(calendar));
                        txtEndDate.setText(config.formatCalMDY(calendar));

                    }
                }, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Admin_Overshort_Page_One.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Only the end bound changes here; the start keeps its earlier value.
                        endDateYMD = config.formatCalYMD(calendar);
                        txtEndDate.setText(config.formatCalMDY(calendar));

                    }
                }, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is calendar's current date, which after a start pick is that start,
                // so the end cannot fall before it.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });
        dialog.show();
    }

    /**
     * Requests the store list for the user id held in prefs. On success with a status other than
     * "0", it adds an "All" entry with id "0" ahead of the returned stores, so spinner position 0
     * means all stores. The spinner adapter is set on any successful reply, even when the list
     * stays empty. allStores is only appended to, and findViews fills it once.
     */
    void getAllStore() {
        Log.e(TAG, prefs.getString(config.USER_ID, "") + "|");
        Call<StoreDataModel> call = HttpApi.getInstance(Admin_Overshort_Page_One.this).getService().getStoreList(prefs.getString(config.USER_ID, ""));
        progressDialog.show();
        call.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(Admin_Overshort_Page_One.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Store_list storeObj = new Store_list();
                        storeObj.setId("0");
                        storeObj.setName("All");
                        allStores.add(storeObj);
                        allStores.addAll(response.body().getStore_list());
                    }
                    ArrayAdapter<Store_list> dataAdapter = new ArrayAdapter<Store_list>(Admin_Overshort_Page_One.this, android.R.layout.simple_list_item_1, allStores);
                    spnrStore.setAdapter(dataAdapter);
                } else {
                    Log.e("Trace2", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(Admin_Overshort_Page_One.this, "Server is Unreachable !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends the range, store id, user id from prefs and filter to getOvershort. A reply with
     * status "0" or no rows shows txtNoData; otherwise the rows go to a new RecyclerAdapter.
     * show_progress gates both the show and every dismiss, so the dialog stays paired on each
     * path.
     */
    void getData(boolean show_progress, String store_id, String date_from, String date_to, String filter) {

        Log.e("DATA", show_progress + " - " + store_id + " - " + date_from + " - " + date_to);
        if (show_progress)
            progressDialog.show();
        HttpApi httpApi = HttpApi.getInstance(Admin_Overshort_Page_One.this);
        Log.e(TAG, date_from + "|" + date_to + "|" + store_id + "|" + prefs.getString(config.USER_ID, "") + "|filter : " + filter);
        httpApi.getService().getOvershort(date_from, date_to, store_id, prefs.getString(config.USER_ID, ""), filter).enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {

                if (response.isSuccess()) {

                    // handle successfull responce
                    Log.e(TAG, new Gson().toJson(response.body()));
                    // Status is tested first, so with status "0" data.size() is never evaluated.
                    if (response.body().getStatus().equals("0") || response.body().data.size() <= 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        Log.e(TAG, "IF" + response.body().getStatus());
                        List<Map> data = response.body().data;
                        recyclerView.setLayoutManager(new LinearLayoutManager(Admin_Overshort_Page_One.this));
                        recyclerView.addItemDecoration(new DividerItemDecoration(Admin_Overshort_Page_One.this, DividerItemDecoration.VERTICAL));
                        // A new adapter replaces the previous rows on each load.
                        recyclerView.setAdapter(new RecyclerAdapter(data));
                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoData.setVisibility(View.GONE);
                    }

                } else {

                    Log.e("Trace2", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Non-2xx replies land here and only show a short error toast; the list keeps
                    // its previous contents.
                    Toast.makeText(Admin_Overshort_Page_One.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();
                }

                if (show_progress)
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {

                if (show_progress)
                    progressDialog.dismiss();
                Toast.makeText(Admin_Overshort_Page_One.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Binds each reply row, a map keyed by server field names, to row_overshort. "name" and
     * "oversort" are shown, and "id" becomes STORE_ID for page two.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        List<Map> data;

        public RecyclerAdapter(List<Map> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ViewHolder(LayoutInflater.from(Admin_Overshort_Page_One.this).inflate(R.layout.row_overshort, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // map is final so the click listener below can read this row's values.
            final Map map = data.get(position);
            holder.txtStoreName.setText("" + map.get("name"));
            holder.txtOverShort.setText("" + map.get("oversort"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startDateYMD and endDateYMD are read at click time, so page two gets
                    // whatever range the fields hold then.
                    Intent intent = new Intent(Admin_Overshort_Page_One.this, Admin_Overshort_Page_Two.class)
                            .putExtra("START_DATE", startDateYMD)
                            .putExtra("END_DATE", endDateYMD)
                            .putExtra("STORE_ID", "" + map.get("id"))
                            .putExtra(config.USER_ID, "" + map.get(""));

                    // With CLEAR_TOP, an Admin_Overshort_Page_Two already in the task has the
                    // activities above it closed instead of a second copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Log.e("Store_id", map.get("id") + "|" + prefs.getString("STORE_ID", ""));


                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtStoreName, txtOverShort, title;

            public ViewHolder(View itemView) {
                super(itemView);
                txtStoreName = (TextView) itemView.findViewById(R.id.txtStoreName);
                txtOverShort = (TextView) itemView.findViewById(R.id.txtOverShort);
                title = (TextView) itemView.findViewById(R.id.title);
                // Every row carries the same fixed heading.
                title.setText("OverShort");
            }
        }
    }
}
