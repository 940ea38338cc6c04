/*
 * Shows a lottery report summary per store for a date range and lets the user open one store's
 * detail screen. onCreate builds the filter dialog and binds the views, loads the store list into
 * the dialog's spinner, and requests today's report. The four preset labels and the dialog's OK
 * button each call getData with a new range, and getData hands the returned rows to
 * RecyclerAdapter. A row click starts Admin_Lottery_Page_Two with the row's store id and with
 * startDateYMD and endDateYMD, which are shared state written by every range change and read only
 * at click time.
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

public class Admin_Lottery_Page_One extends MainActivity {

    private static final String TAG = "Admin_Lottery_Page_One";

    /**
     * Backing list for the store spinner. Once the list loads, index 0 is the added "All" entry
     * with id "0", so a spinner position maps straight to an index here.
     */
    List<Store_list> allStores = new ArrayList<>();
    RecyclerView recyclerView;
    TextView txtNoData;
    Calendar calendar;
    TextView txtStartDate, txtEndDate;
    Dialog dialog;
    TextView txtYesterday, txtToday, txtLastWeek, txtLastMonth;
    Spinner spnrStore;
    /**
     * Scratch values in the config.CalToYMD form, which is what the week, today and yesterday
     * presets send to the server.
     */
    String d1, d2;
    /**
     * Range in config.formatCalYMD form that a row click forwards to the detail screen. It is
     * written by every preset, by the dialog's OK button and by its date pickers.
     */
    String startDateYMD, endDateYMD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__lottery__page__one);
        setTitle("View Lottery");

        findViews();
    }

    /**
     * Builds the filter dialog once and keeps it for reuse by filterDialog, then binds the list
     * views. It then starts two independent asynchronous requests: the store list for the spinner,
     * and today's report with store "0" and no filter, so the report may arrive before the spinner
     * is filled.
     */
    void findViews() {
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

        getAllStore();
        // Both ends start as today, so a row click before any range change still forwards a
        // complete range.
        startDateYMD = endDateYMD = config.formatCalYMD(Calendar.getInstance());
        getData(true, "0", startDateYMD, endDateYMD, "");
        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar1 = Calendar.getInstance();
                // DAY_OF_WEEK minus the locale's first day gives how far today is into the current
                // week. For example, with Sunday as the first day and today Wednesday, 4 - 1 = 3;
                // with Monday as the first day and today Sunday, (1 - 2 + 7) % 7 = 6.
                int diff = (calendar1.get(Calendar.DAY_OF_WEEK) - calendar1.getFirstDayOfWeek() + 7) % 7;
                // Going back diff days reaches this week's first day, and 7 more reaches last
                // week's. With Sunday first and today Wednesday the 17th, 17 - 3 - 7 gives Sunday
                // the 7th, and adding 6 below gives Saturday the 13th.
                calendar1.add(Calendar.DATE, -diff - 7); // First day of last week
                d1 = config.CalToYMD(calendar1);

                // The YMD copies are what a row click forwards to the detail screen. Every preset
                // must update them along with the values it sends, or the detail screen opens
                // with the previous range.
                startDateYMD = config.formatCalYMD(calendar1);

                calendar1.add(Calendar.DATE, 6);// last day of last week
                d2 = config.CalToYMD(calendar1);

                endDateYMD = config.formatCalYMD(calendar1);

                Log.e(TAG, d1 + " | " + d2 + " " + config.lastweek);
                // The server gets the CalToYMD strings with the config.lastweek filter, while the
                // detail screen later gets the formatCalYMD copies of the same two days.
                getData(true, "0", d1, d2, config.lastweek);
            }
        });


        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar2 = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, -1); //Yesterday
                d1 = config.CalToYMD(calendar2);
                d2 = config.CalToYMD(calendar1);
                startDateYMD = endDateYMD = config.formatCalYMD(calendar1);
                Log.e(TAG, d2 + " | " + d2 + " " + config.lastweek);
                // Both ends of the sent range are yesterday, because d2 is passed twice, and the
                // config.yesterday filter is added. The YMD copies hold the same single day.
                getData(true, "0", d2, d2, config.yesterday);
            }
        });

        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar1 = Calendar.getInstance();
                d1 = d2 = config.CalToYMD(calendar1);
                startDateYMD = endDateYMD = config.formatCalYMD(calendar1);
                // Today sends an empty filter, the same as the initial load in findViews.
                getData(true, "0", d1, d2, "");
            }
        });

        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar1 = Calendar.getInstance();

                // Start from the first day so the month change cannot roll over
                calendar1.set(Calendar.DATE, 1);
                // Calendar is lenient by default, so in January MONTH - 1 is -1 and rolls back to
                // December of the previous year. For example, March 31 becomes March 1 above and
                // then February 1 here.
                calendar1.set(Calendar.MONTH, calendar1.get(Calendar.MONTH) - 1);
                startDateYMD = config.formatCalYMD(calendar1);

                String monthStart = config.CalToYMD(calendar1);

                // getActualMaximum gives the length of the month now set, so February ends on the
                // 28th or the 29th depending on the year.
                calendar1.set(Calendar.DATE, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDateYMD = config.formatCalYMD(calendar1);
                String monthEnd = config.CalToYMD(calendar1);
                Log.e(TAG, monthStart + " | " + monthEnd + " " + config.lastweek);
                getData(true, "0", monthStart, monthEnd, config.lastmonth);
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

        // This menu item opens the date and store filter dialog.
        if (id == R.id.action_settings) {
            filterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each time the dialog opens, its buttons and date fields get fresh listeners and both fields
     * are reset to today's date in MDY form, so an earlier custom range is not kept in the fields.
     */
    void filterDialog() {
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The fields show MDY text, and it is converted to YMD before sending and kept as
                // the range a row click hands on. The store id comes from allStores at the
                // spinner position, which is "0" when "All" is selected or no store list loaded.
                startDateYMD = config.formatYMD(txtStartDate.getText().toString());
                endDateYMD = config.formatYMD(txtEndDate.getText().toString());
                getData(true, spnrStore.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnrStore.getSelectedItemPosition()).getId()
                        , startDateYMD
                        , endDateYMD, "");

            }
        });
        // One Calendar holds whichever date was picked last in this dialog session. Both pickers
        // open on it and write back into it.
        calendar = Calendar.getInstance();

        txtStartDate.setText(config.formatCalMDY(calendar));
        txtEndDate.setText(config.formatCalMDY(calendar));
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(Admin_Lottery_Page_One.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        calendar.set(Calendar.YEAR, i);
                        calendar.set(Calendar.MONTH, i1);
                        calendar.set(Calendar.DAY_OF_MONTH, i2);
                        // Picking a start date also moves the end date to the same day, so the
                        // range defaults to one day and the end date is then pushed forward from
                        // there.
                        startDateYMD = endDateYMD = config.formatCalYMD(calendar);
                        txtStartDate.setText(config.formatCalMDY(calendar));
                        txtEndDate.setText(config.formatCalMDY(calendar));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1 = new DatePickerDialog(Admin_Lottery_Page_One.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        calendar.set(Calendar.YEAR, i);
                        calendar.set(Calendar.MONTH, i1);
                        calendar.set(Calendar.DAY_OF_MONTH, i2);
                        endDateYMD = config.formatCalYMD(calendar);
                        txtEndDate.setText(config.formatCalMDY(calendar));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The earliest selectable end date is the date held in calendar when the picker
                // opens: today, or the last date picked in this dialog session, such as the start
                // date just chosen.
                dialog1.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dialog1.show();
            }
        });

        dialog.show();
    }

    /**
     * Loads the stores for the user id stored in prefs into allStores and attaches them to the
     * spinner. When the status is "0" a toast is shown and the spinner gets an empty list. The
     * progressDialog shown here is the same one getData shows and dismisses.
     */
    void getAllStore() {
        Call<StoreDataModel> call =
                HttpApi.getInstance(Admin_Lottery_Page_One.this).getService().getStoreList(prefs.getString(config.USER_ID, ""));
        progressDialog.show();
        call.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                if (!response.isSuccess()) {
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(Admin_Lottery_Page_One.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    } else {

                        // The "All" entry goes first so that spinner position 0 maps to store id
                        // "0", the same id that every unfiltered report request uses.
                        Store_list all = new Store_list();
                        all.setId("0");
                        all.setName("All");
                        allStores.add(all);
                        allStores.addAll(response.body().getStore_list());
                    }
                    // The adapter is set on both status branches, and ArrayAdapter displays each
                    // Store_list through its toString.
                    ArrayAdapter<Store_list> storeListArrayAdapter =
                            new ArrayAdapter<>(Admin_Lottery_Page_One.this, android.R.layout.simple_list_item_1, allStores);
                    spnrStore.setAdapter(storeListArrayAdapter);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(Admin_Lottery_Page_One.this, "Server is Unreachable !", Toast.LENGTH_LONG).show();


            }
        });
    }

    /**
     * Requests the lottery report between startDate and endDate for one store id ("0" for all) and
     * the user id in prefs, with filter naming a preset or left empty for a plain range.
     * show_progress decides whether the progress dialog is shown and later dismissed, and every
     * caller here passes true. A failed HTTP status or a network failure shows a toast and leaves
     * the current list as it was.
     */
    void getData(final boolean show_progress, String id, String startDate, String endDate, String filter) {
        if (show_progress)
            progressDialog.show();

        HttpApi http = HttpApi.getInstance(this);

        Log.e(TAG, "from : " + startDate + " to : " + endDate + " id : " + id
                + " user_id : " + prefs.getString(config.USER_ID, "") + "filter : " + filter);

        Call<GenericClass> call = http.getService().getLotteryReport(startDate, endDate, id, prefs.getString(config.USER_ID, ""), filter);

        call.enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {
                if (!response.isSuccess()) {
                    if (show_progress)
                        progressDialog.dismiss();
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Toast.makeText(Admin_Lottery_Page_One.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();

                } else {

                    // A status of "0" and an empty data list are handled alike: the list is hidden
                    // and the no-data text is shown.
                    if (response.body().getStatus().equals("0") || response.body().data.size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        // A new adapter is built for each response and replaces the previous rows.
                        // Each row is a Map of the response's fields.
                        final List<Map> data = response.body().data;
                        recyclerView.addItemDecoration(new DividerItemDecoration
                                (Admin_Lottery_Page_One.this, DividerItemDecoration.VERTICAL));
                        recyclerView.setLayoutManager(new LinearLayoutManager(Admin_Lottery_Page_One.this));
                        recyclerView.setAdapter(new RecyclerAdapter(data));
                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoData.setVisibility(View.GONE);
                    }
                    if (show_progress)
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (show_progress)
                    progressDialog.dismiss();
                Toast.makeText(Admin_Lottery_Page_One.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds each report row Map to a row view showing its name and lottery_overshot, and makes
     * each row open the detail screen for its store.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        List<Map> data;

        public RecyclerAdapter(List<Map> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(Admin_Lottery_Page_One.this).inflate(R.layout.row_overshort, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            final Map map = data.get(i);
            // String concatenation turns a missing key into the text null instead of throwing.
            holder.txtStoreName.setText("" + map.get("name"));
            holder.txtOverShort.setText("" + map.get("lottery_overshot"));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The range is read from the fields when the row is clicked, so it reflects
                    // the latest preset or dialog choice even if that request's response has not
                    // arrived yet.
                    Intent intent = new Intent(Admin_Lottery_Page_One.this, Admin_Lottery_Page_Two.class)
                            .putExtra("START_DATE", startDateYMD)
                            .putExtra("END_DATE", endDateYMD)
                            .putExtra("STORE_ID", "" + map.get("id"));
                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing detail
                    // screen instance in the task before the intent is delivered.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                // The title is set once per holder, because holders are reused across rows and
                // binding does not touch it.
                title.setText("Lottery");
            }
        }
    }
}
