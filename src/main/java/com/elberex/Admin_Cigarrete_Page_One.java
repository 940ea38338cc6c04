/*
 * Lists one cigarettes_overshort value per store for a date range and opens a second screen for a
 * tapped store. onCreate builds the views, and findViews loads the store spinner and requests
 * today's rows for all stores (id "0"). Every range choice (the four quick-range labels or the
 * filter dialog) first rewrites startDateYMD and endDateYMD, then calls getData, which fetches
 * rows and switches between the list and the no-data text. The row adapter reads those two fields
 * when a row is tapped, so the next screen always receives the range chosen last.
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
import retrofit.Response;
import retrofit.Retrofit;

public class Admin_Cigarrete_Page_One extends MainActivity {


    private static final String TAG = Admin_Cigarrete_Page_One.class.getSimpleName();
    /**
     * Spinner choices: "All" with id "0" first, then the server's stores in server order. The
     * spinner's ArrayAdapter wraps this same list, so a spinner position is also an index into it.
     */
    List<Store_list> allStores;
    TextView txtNoData;
    Calendar calendar;
    RecyclerView recyclerView;
    TextView txtToday,txtYesterday,txtLastWeek,txtLastMonth;
    Spinner spnrStore;
    TextView txtStartDate;
    TextView txtEndDate;
    /**
     * The filter dialog is built once in findViews and shown again by each filterDialog call. Its
     * spinner and date fields are looked up in the dialog's own content view, not in the activity
     * layout.
     */
    Dialog dialog;
    /**
     * The current range in year-month-day form. Every range choice sets it, and a row tap reads it
     * and passes it on as START_DATE and END_DATE.
     */
    String startDateYMD;
    String endDateYMD;
    /**
     * Scratch values that the quick-range handlers compute before copying them into startDateYMD
     * and endDateYMD.
     */
    String d1,d2;
    public Admin_Cigarrete_Page_One() {
        // The list is created here, before onCreate, so getAllStore's callback always has a list
        // to add to.
        allStores = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViews, because the activity's findViewById calls there look up views
        // in this layout.
        setContentView(R.layout.activity_admin__cigarrete__page__one);

        setTitle("View Cigarettes");
        findViews();

    }

    void findViews() {
        dialog = new Dialog(Admin_Cigarrete_Page_One.this);
        // Android requires the window feature to be requested before setContentView adds content,
        // so this call has to stay ahead of the next two.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);

        spnrStore =  (Spinner) dialog.findViewById(R.id.edtStoreName);
        txtStartDate = (TextView) dialog.findViewById(R.id.edtAddress);
        txtEndDate = (TextView) dialog.findViewById(R.id.edtContactNo);


        txtNoData = (TextView)findViewById(R.id.txtNoData);
        txtToday = (TextView) findViewById(R.id.txtToday);
        txtYesterday = (TextView) findViewById(R.id.txtYesterday);
        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The store request runs asynchronously, so the first getData call below can be sent
        // before the spinner has any items.
        getAllStore();
        // Start and end are both today, so the first list covers a single day for all stores, with
        // an empty filter value.
        startDateYMD = endDateYMD = config.formatCalYMD(Calendar.getInstance());
        getData(true, "0",startDateYMD,endDateYMD,"");


        txtLastWeek.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v){
                // Move back to the first day of the previous week, then span seven days
                Calendar calendar = Calendar.getInstance();
                // This is the 0-based position of today within the week, plus the first day of the
                // week. Example: if the week starts on Sunday (1) and today is Wednesday (4), it
                // gives (4-1+7)%7+1 = 4. If the week starts on Monday (2), Wednesday gives
                // (4-2+7)%7+2 = 4.
                int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK ) - calendar.getFirstDayOfWeek() + 7) % 7 + calendar.getFirstDayOfWeek();
                int weekOffset = calendar.getFirstDayOfWeek()-7;
                // The total shift is minus (position in week + 7) days. Example: Sunday-first
                // Wednesday gives -4 + (1-7) = -10 days, which lands on the previous week's
                // Sunday. Monday-first gives -4 + (2-7) = -9 days, which lands on the previous
                // week's Monday.
                calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek + weekOffset);
                d1 = config.CalToYMD(calendar);
                // Six days after the first day is the last day of that same week, so the range
                // covers seven days inclusive.
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                d2 = config.CalToYMD(calendar);
                startDateYMD = d1;
                endDateYMD = d2;

                Log.e(TAG,"LASTWEEKC"+"|"+d1+"|"+d2+"|"+config.lastweek);
                getData(true, "0",startDateYMD,endDateYMD,config.lastweek);
            }

        });

        txtYesterday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v){

                Calendar cal = Calendar.getInstance();
                Calendar cal1 = Calendar.getInstance();
                // Only the day before today is sent, as both start and end.
                cal1.add(Calendar.DATE,-1);
                d1 = config.CalToYMD(cal);
                d2 = config.CalToYMD(cal1);
                startDateYMD = d2;
                endDateYMD = d2;

                Log.e(TAG,"LASTMONTHC"+"|"+d2+"|"+d2+config.yesterday);
                getData(true, "0",startDateYMD,endDateYMD,config.yesterday);

            }

        });

        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                Calendar cal = Calendar.getInstance();
                // A single-day range for today, sent with an empty filter like the first load.
                d1 = d2 = config.CalToYMD(cal);
                startDateYMD = d1;
                endDateYMD = d2;
                getData(true, "0",startDateYMD,endDateYMD,"");

            }

        });

        txtLastMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v){

                Calendar calendar = Calendar.getInstance();
                // In January this sets the month to -1. The default lenient Calendar turns that
                // into December of the previous year.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)-1);
                // The day is set to 1 before any field is read, so a long current month (for
                // example the 31st) cannot spill over into the month after the short one.
                calendar.set(Calendar.DATE, 1);
                String from =  config.CalToYMD(calendar);
                // getActualMaximum gives that month's real length, for example 30 for a 30-day
                // month, so the range ends on the month's last day.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String to = config.CalToYMD(calendar);
                startDateYMD = from;
                endDateYMD = to;

                Log.e(TAG,"LASTMONTHC"+"|"+from+"|"+to+config.lastmonth);

                getData(true, "0",startDateYMD,endDateYMD,config.lastmonth);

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

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings menu item is the entry point to the custom date and store filter.
            filterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void filterDialog(){
        // The listeners are set again on every open. Setting a listener replaces the earlier one,
        // so each button has one active handler.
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
                // The spinner position indexes allStores directly, because the spinner adapter
                // wraps that same list; without a store list "All" ("0") is sent. The dialog text
                // is month-day-year, so it is converted to year-month-day and kept as the range a
                // row click hands on.
                startDateYMD = config.formatYMD(txtStartDate.getText().toString());
                endDateYMD = config.formatYMD(txtEndDate.getText().toString());
                getData(true,spnrStore.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnrStore.getSelectedItemPosition()).getId(), startDateYMD, endDateYMD,"");
            }
        });

        // Each open resets the shared calendar and both date texts to today. The text is shown
        // month-day-year, while startDateYMD and endDateYMD keep their values until a pick or OK
        // changes them.
        calendar = Calendar.getInstance();
        txtStartDate.setText(config.formatCalMDY(calendar));
        txtEndDate.setText(config.formatCalMDY(calendar));
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Both pickers write into this one shared calendar, so the end picker
                        // opens at, and is bounded by, whatever date was set last.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Picking a start date also moves the end date to the same day, so the
                        // range is valid until an end date is chosen.
                        startDateYMD = endDateYMD = config.formatCalYMD(calendar);
                        txtStartDate.setText(config.formatCalMDY(calendar));
                        txtEndDate.setText(config.formatCalMDY(calendar));
                    }


                };

                // The picker opens at the shared calendar's current date.
                new DatePickerDialog(Admin_Cigarrete_Page_One.this, date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Only the end of the range changes; the start text and start field keep
                        // their values.
                        endDateYMD = config.formatCalYMD(calendar);
                        txtEndDate.setText(config.formatCalMDY(calendar));
                    }


                };

                DatePickerDialog dpd =  new DatePickerDialog(Admin_Cigarrete_Page_One.this, date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // End date cannot be before the chosen start date
                dpd.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dpd.show();

            }
        });
        dialog.show();
    }


    void getAllStore() {
        // The user id comes from shared preferences, with "" when none is stored.
        Call<StoreDataModel> call = HttpApi.getInstance(Admin_Cigarrete_Page_One.this).getService().getStoreList(prefs.getString(config.USER_ID, ""));
        progressDialog.show();
        call.enqueue(new retrofit.Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                if (!response.isSuccess()) {
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // A status of "0" from the server is treated as a failure, and the spinner is left
                // with no stores.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(Admin_Cigarrete_Page_One.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                } else {
                    // This synthetic entry uses the same id "0" that getData sends to mean all
                    // stores.
                    Store_list store = new Store_list();
                    store.setId("0");
                    store.setName("All");
                    allStores.add(store);
                    allStores.addAll(response.body().getStore_list());
                }
                // The adapter is attached in both status branches. ArrayAdapter shows each
                // Store_list as text through its toString.
                ArrayAdapter<Store_list> adapter = new ArrayAdapter<Store_list>(Admin_Cigarrete_Page_One.this, android.R.layout.simple_list_item_1, allStores);
                spnrStore.setAdapter(adapter);

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(Admin_Cigarrete_Page_One.this, "Server is Unreachable !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * show_progress controls both showing and dismissing the progress dialog, so the two always
     * pair up. store_id "0" means all stores; from and to are year-month-day; filter is passed to
     * the server unchanged.
     */
    void getData(boolean show_progress, String store_id, String from, String to,String filter) {
        if(show_progress)
            progressDialog.show();

        HttpApi api = HttpApi.getInstance(Admin_Cigarrete_Page_One.this);
        Log.e(TAG,"from : "+ from + " to : " + to + " id : "+store_id +" user_id : "+prefs.getString(config.USER_ID, "")+" filter : "+filter);

        api.getService().getCigarretes(from,to,store_id,prefs.getString(config.USER_ID, ""),filter).enqueue(new retrofit.Callback<GenericClass>() {

            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {
                // A non-2xx response ends the call here. The list and the no-data text keep their
                // current state.
                if (!response.isSuccess()) {
                    if(show_progress)
                        progressDialog.dismiss();
                    try {
                        Log.e(TAG,new Gson().toJson(response.errorBody().toString()));
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // Rows are shown only when the status is not "0" and the data list is non-empty.
                // Any other case hides the list and shows the no-data text.
                if(!response.body().getStatus().equals("0")&&response.body().data.size()>0) {

                    Log.e(TAG,new Gson().toJson(response.body()));

                    recyclerView.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);

                    List<Map> data = response.body().data;
                    // A new layout manager and a new adapter are set on every successful response,
                    // so the old rows are fully replaced.
                    recyclerView.setLayoutManager(new LinearLayoutManager(Admin_Cigarrete_Page_One.this));
                    recyclerView.setAdapter(new RecyclerAdapter(data));
                }else {
                    recyclerView.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }
                if(show_progress)
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                if(show_progress)
                    progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(Admin_Cigarrete_Page_One.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Binds each returned map to one row and turns a row tap into a launch of the second screen.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        List<Map> data;
        public RecyclerAdapter(List<Map> data) {

            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(Admin_Cigarrete_Page_One.this).inflate(R.layout.row_overshort, parent, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Map currentData = data.get(position);
            // String concatenation turns any value type in the map, such as a number parsed from
            // JSON, into text for setText.
            holder.txtStoreName.setText(currentData.get("name")+"");
            holder.txtOverShort.setText(currentData.get("cigarettes_overshort")+"");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These extra keys match the ones Admin_Cigarrete_Page_Two reads from its
                    // Intent. The store id is taken from the tapped row's "id" entry.
                    Intent mIntent = new Intent(Admin_Cigarrete_Page_One.this,Admin_Cigarrete_Page_Two.class);
                    mIntent.putExtra("START_DATE",startDateYMD);
                    mIntent.putExtra("END_DATE",endDateYMD);
                    mIntent.putExtra("STORE_ID",currentData.get("id")+"");
                    // CLEAR_TOP removes activities above an existing Admin_Cigarrete_Page_Two in
                    // the task before it is brought up. NEW_TASK is added alongside it.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(mIntent);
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
                // The shared row_overshort layout carries a title view, which is set here to label
                // every row as cigarettes.
                title.setText("Cigarettes");
            }
        }
    }
}
