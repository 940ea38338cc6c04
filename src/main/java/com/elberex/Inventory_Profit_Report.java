/*
 * Shows per-item profit for a date range and store, with totals for purchase, sales and profit.
 * findViews builds the filter dialog once, wires four quick-range labels, loads today's figures
 * and fetches the store list; every range, from a label or from the dialog's OK button, ends in
 * getItemList. That method calls the HTTP service asynchronously, sums three numeric fields over
 * the returned rows into the totals and replaces the RecyclerView adapter with one over those
 * rows. allStores feeds the dialog's spinner, and OK reads it back to pick a store id, with "0"
 * meaning all stores.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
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

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Inventory_Profit_Report extends MainActivity {
    private static final String TAG = "Inventory_Profit_Report";
    String startDateYMD, endDateYMD;
    /**
     * Built once in findViews and reused on every filter tap, so its views and the fields pointing
     * at them stay the same between openings.
     */
    Dialog dialog;
    /**
     * Shared by both date pickers in the filter dialog; it holds whichever date was picked last,
     * and the end picker uses that date as its minimum.
     */
    Calendar calendar;
    TextView txtStartDate, txtEndDate;
    Spinner spnStoreName;
    /**
     * getAllStore fills this with an "All" entry at index 0 followed by the server's stores;
     * spinner positions index straight into it.
     */
    List<Store_list> allStores = new ArrayList<>();
    LinearLayout linearLayoutTxt;
    TextView txtGrandTotal, txtTotalPurchase, txtTotalSales, txtToday, txtYesterday, txtLastWeek, txtLastMonth;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory__profit__report);
        setTitle("Inventory Profit Report");
        findViews();
    }

    private void findViews() {
        // The dialog is non-cancelable, so back or an outside tap won't close it; only its Cancel
        // and OK buttons dismiss it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);
        linearLayoutTxt = (LinearLayout) dialog.findViewById(R.id.linearText);
        txtStartDate = (TextView) dialog.findViewById(R.id.edtAddress);
        txtEndDate = (TextView) dialog.findViewById(R.id.edtContactNo);
        spnStoreName = (Spinner) dialog.findViewById(R.id.edtStoreName);
        txtYesterday = (TextView) findViewById(R.id.txtYesterday);
        txtToday = (TextView) findViewById(R.id.txtToday);
        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);
        txtTotalPurchase = (TextView) findViewById(R.id.txtTotalPurchase);
        txtTotalSales = (TextView) findViewById(R.id.txtTotalSales);
        txtGrandTotal = (TextView) findViewById(R.id.txtGrandTotal);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This local shadows the calendar field and only feeds the initial load at the end of this
        // method.
        Calendar calendar = Calendar.getInstance();

        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                // Steps back to the first day of the previous week. With Sunday as first day (1)
                // and today a Wednesday (4), (4 - 1 + 7) % 7 = 3 reaches this week's Sunday, and
                // -7 more reaches last Sunday; adding 6 then gives last Saturday. The + 7 keeps
                // the remainder non-negative when the locale's first day comes later in the
                // numbering than today, e.g. Monday first (2) on a Sunday (1) gives 6.
                calendar.add(Calendar.DATE, -((day - calendar.getFirstDayOfWeek() + 7) % 7) - 7);
                String firstDay = config.CalToYMD(calendar);
                calendar.add(Calendar.DATE, 6);
                String lastDay = config.CalToYMD(calendar);
                Log.e(TAG, "Start of Last Week : " + firstDay + "End of Last Week : " + lastDay);
                getItemList(firstDay, lastDay, "0", config.lastweek);
                Log.e(TAG, firstDay + " " + lastDay);
            }
        });

        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // today is used only in the log lines; the request sends yesterday as both start
                // and end, a one-day range.
                Calendar today = Calendar.getInstance();
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DATE, -1);
                String date1 = config.CalToYMD(today);
                String date2 = config.CalToYMD(yesterday);
                Log.e(TAG, date1 + "|" + config.CalToYMD(yesterday));
                getItemList(date2, date2, "0", config.yesterday);
                Log.e(TAG, date2 + " " + date1);
            }
        });

        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar today = Calendar.getInstance();
                String date2 = config.CalToYMD(today);
                Log.e(TAG, config.CalToYMD(today));
                // Today goes out as a one-day range with store "0" and an empty filter, the same
                // request the initial load makes.
                getItemList(date2, date2, "0", "");
                Log.e(TAG, date2 + " " + date2);
            }
        });

        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // In January this sets MONTH to -1, which the default lenient Calendar resolves to
                // December of the previous year. Day 1 then gives the month's start, and
                // getActualMaximum gives its real length of 28 to 31 days.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
                calendar.set(Calendar.DATE, 1);
                String date1 = config.CalToYMD(calendar);
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                String date2 = config.CalToYMD(calendar);
                Log.e(TAG, "First Day of Month : " + date1 + "\nLast Day of Month : " + date2);
                getItemList(date1, date2, "0", config.lastmonth);
                Log.e(TAG, date1 + " " + date2);
            }
        });


        // The first load covers today only, with store "0" and no filter, before the user picks
        // anything.
        getItemList(config.formatCalYMD(calendar), config.formatCalYMD(calendar), "0", "");
        getAllStore();
    }

    void getAllStore() {
        // The store list is requested for the user id held in the inherited prefs, or for "" when
        // none is stored.
        HttpApi.getInstance(this).getService().
                getStoreList(prefs.getString(config.USER_ID, ""))
                .enqueue(new Callback<StoreDataModel>() {
                    @Override
                    public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                        // On a non-success HTTP status the spinner is left without an adapter; the
                        // error body is only printed.
                        if (!response.isSuccess()) {
                            Log.e("Trace2", "Call Failed");
                            try {
                                System.out.println(response.errorBody().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // Status "0" leaves allStores empty, so the spinner gets an empty adapter
                        // and OK falls back to store "0".
                        if (response.body().getStatus().equals("0")) {
                            Toast.makeText(Inventory_Profit_Report.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

                        } else {

                            // The "All" entry carries id "0", the same id the quick-range labels
                            // send, so spinner position 0 covers every store.
                            Store_list all = new Store_list();
                            all.setId("0");
                            all.setName("All");
                            allStores.add(all);
                            allStores.addAll(response.body().getStore_list());
                        }

                        // ArrayAdapter labels each entry with its toString(), so the spinner text
                        // depends on what Store_list returns there.
                        ArrayAdapter<Store_list> aAdapter = new ArrayAdapter<Store_list>(Inventory_Profit_Report.this,
                                android.R.layout.simple_list_item_1, allStores);
                        spnStoreName.setAdapter(aAdapter);

                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    void getItemList(String from, String to, String id, String filter) {
        // progressDialog comes from MainActivity; both onResponse and onFailure dismiss it.
        progressDialog.show();
        HttpApi httpApi = HttpApi.getInstance(this);
        Log.e(TAG, "from : " + from + " to : " + to + " id : " + id + " filter : " + filter);
        httpApi.getService().getItemProfitLost(from, to, id, filter).enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(retrofit.Response<GenericClass> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // A non-success status shows a generic error and keeps the previous totals and
                // list on screen.
                if (!response.isSuccess()) {
                    Log.e("Trace1", "Call Failed");

                    try {

                        Log.e("Hello", new Gson().toJson(response.errorBody().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(Inventory_Profit_Report.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Status "0" shows "No Data!" but leaves the earlier totals and rows unchanged, so
                // they can still belong to an older range.
                if (response.body().status.equals("0")) {
                    Toast.makeText(Inventory_Profit_Report.this, "No Data!", Toast.LENGTH_LONG).show();
                } else {
                    Log.e(TAG, "Response : " + new Gson().toJson(response.body().data));
                    List<Map> data = response.body().data;
                    Double totalPurchase = 0.0;
                    Double totalSales = 0.0;
                    Double grandTotal = 0.0;
                    // Each value is turned into a String and parsed, so numbers and numeric
                    // strings both work; a missing key gives "null", and any non-numeric value
                    // throws NumberFormatException. Rows with profit 10 and 2.5 give a grand total
                    // of 12.5, shown as "12.50". The key names must match the response exactly,
                    // "purchese" included.
                    for (Map map : data) {
                        grandTotal += Double.parseDouble("" + map.get("profit"));
                        totalPurchase += Double.parseDouble("" + map.get("purchese"));
                        totalSales += Double.parseDouble("" + map.get("sales"));
                    }
                    // %.2f rounds to two decimals in the default locale, so the decimal separator
                    // follows the device's locale.
                    txtTotalPurchase.setText(String.format("%.2f", totalPurchase));
                    txtTotalSales.setText(String.format("%.2f", totalSales));
                    txtGrandTotal.setText(String.format("%.2f", grandTotal));
                    // A fresh adapter over this response's rows replaces the old one, so the list
                    // matches the latest successful request.
                    recyclerView.setAdapter(new InventoryProfitAdapter(data));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network and conversion failures land here; the progress dialog closes and, apart
                // from the toast, nothing on screen changes.
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace3", "Call Failed on failure");
                Toast.makeText(Inventory_Profit_Report.this, "Internet is not available please try again later.", Toast.LENGTH_LONG).show();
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

        // Only the action_settings item opens the filter dialog; every other item goes to the
        // superclass.
        if (id == R.id.action_settings) {
            filterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void filterDialog() {
        // Each call re-registers the button and field listeners and resets both date fields and
        // calendar to today, so the dialog reopens on today's date, not on the last filter.
        dialog.show();
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range is read from the two text fields, not from startDateYMD and
                // endDateYMD, so the fields' text must be in a form formatYMD can convert.
                dialog.dismiss();
                Log.e(TAG, "formatYMD()" + config.formatYMD(txtStartDate.getText().toString()));
                // The range comes from the text fields, converted by formatYMD. The store id is
                // read at the spinner's position in allStores, "All" ("0") without a store list.
                String storeId = spnStoreName.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnStoreName.getSelectedItemPosition()).getId();
                getItemList(config.formatYMD(txtStartDate.getText().toString()),
                        config.formatYMD(txtEndDate.getText().toString()),
                        storeId, "");
                Log.e("GETITEMFILTER", config.formatYMD(txtStartDate.getText().toString()) +
                        config.formatYMD(txtEndDate.getText().toString()) + storeId);


            }
        });
        calendar = Calendar.getInstance();
        txtStartDate.setText(config.formatCalMDY(calendar));
        txtEndDate.setText(config.formatCalMDY(calendar));
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(Inventory_Profit_Report.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                                calendar.set(Calendar.YEAR, arg1);
                                calendar.set(Calendar.MONTH, arg2);
                                calendar.set(Calendar.DATE, arg3);
                                // Choosing a start date also sets endDateYMD to that same day,
                                // while the end text field keeps its own value.
                                startDateYMD = endDateYMD = config.formatCalYMD(calendar);
                                txtStartDate.setText(config.formatCalMDY(calendar));
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(Inventory_Profit_Report.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                        calendar.set(Calendar.YEAR, arg1);
                        calendar.set(Calendar.MONTH, arg2);
                        calendar.set(Calendar.DATE, arg3);
                        endDateYMD = config.formatCalYMD(calendar);
                        txtEndDate.setText(config.formatCalMDY(calendar));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum comes from the shared calendar, so after a start date is picked, the
                // end picker cannot go earlier than that date.
                fromDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                fromDatePickerDialog.show();

            }
        });
    }

    /**
     * Shows each returned row as name, profit, purchase and sales. Each value is joined to "" so
     * it displays as text, and a missing key shows "null".
     */
    class InventoryProfitAdapter extends RecyclerView.Adapter<InventoryProfitAdapter.ViewHolder> {
        List<Map> data;

        public InventoryProfitAdapter(List<Map> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Map map = data.get(position);
            holder.txtItemName.setText("" + map.get("name"));
            holder.txtProfit.setText("" + map.get("profit"));
            holder.txtPurchase.setText("" + map.get("purchese"));
            holder.txtSales.setText("" + map.get("sales"));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_inventory_profit, viewGroup, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView txtItemName, txtPurchase, txtSales, txtProfit;

            public ViewHolder(View itemView) {
                super(itemView);
                txtItemName = (TextView) itemView.findViewById(R.id.txtItemName);
                txtPurchase = (TextView) itemView.findViewById(R.id.txtPurchase);
                txtSales = (TextView) itemView.findViewById(R.id.txtSales);
                txtProfit = (TextView) itemView.findViewById(R.id.txtProfit);
            }
        }
    }
}
