/*
 * Shows a per-store free-play report for a date range, built from the server's JSON reply as one
 * row per store plus a totals bar. On creation the activity loads today's report for all stores
 * and fetches the store list. The quick buttons (yesterday, today, last week, last month) and the
 * filter dialog opened from the options menu each work out a from/to pair and call
 * getFPGameReport. The dialog, its views, the store list and the shared calendar live in fields
 * for the activity's lifetime, and the dialog's spinner relies on getAllStore having filled
 * allStores.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
import com.squareup.okhttp.ResponseBody;

import extra.HttpApi;
import extra.config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.StoreDataModel;
import models.Store_list;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class FreePlayReport extends MainActivity {
    private static String TAG="FreePlayReport";
    private TextView txtYesterday, txtToday, txtLastWeek, txtLastMonth,txtNoData;
    private RecyclerView recyclerView;
    private TextView txtTotalFP,txtTotalCash,txtTotalGameCash,txtTotalDepositAmount,txtTotalStoreProfit;
    /**
     * Date shared by both pickers in the filter dialog; filterDialog resets it to now, and each
     * pick then moves it, so the two pickers build on each other's last choice.
     */
    Calendar calendar;
    Dialog dialog;
    /**
     * Year-month-day strings set on first load and by the pickers; the OK button builds its
     * request from the dialog text fields instead.
     */
    String startDateYMD,endDateYMD;
    TextView txtStartDate,txtEndDate;
    Spinner spnrStore;
    /**
     * Backs the store spinner, so a spinner position is an index into this list; after a
     * successful load index 0 is the "All" entry with id "0".
     */
    List<Store_list> allStores=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_play_report);
        findViews();
    }

    /**
     * Binds the screen and dialog views, starts the store-list and today's report requests, and
     * wires the four quick-range buttons. The dialog is built once here and reused by every
     * filterDialog call.
     */
    private void findViews() {
        dialog=new Dialog(FreePlayReport.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps leave the dialog open; only the Cancel and OK buttons
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);
        spnrStore = (Spinner) dialog.findViewById(R.id.edtStoreName);
        txtStartDate = (TextView) dialog.findViewById(R.id.edtAddress);
        txtEndDate = (TextView) dialog.findViewById(R.id.edtContactNo);
        txtYesterday = (TextView) findViewById(R.id.txtYesterday);
        txtToday = (TextView) findViewById(R.id.txtToday);
        txtLastWeek = (TextView) findViewById(R.id.txtLastWeek);
        txtLastMonth = (TextView) findViewById(R.id.txtLastMonth);

        recyclerView = findViewById(R.id.recyclerView);
        txtNoData=findViewById(R.id.txtNoData);
        txtTotalFP=findViewById(R.id.txtTotalFP);
        txtTotalCash=findViewById(R.id.txtTotalCash);
        txtTotalGameCash=findViewById(R.id.txtTotalGameCash);
        txtTotalDepositAmount=findViewById(R.id.txtTotalDepositAmount);
        txtTotalStoreProfit=findViewById(R.id.txtTotalStoreProfit);

        // Both requests run at once and share progressDialog, so the first reply to arrive
        // dismisses it.
        getAllStore();
        // Start and end are both today, so the first report covers one day, with store id "0" for
        // all stores and an empty filter.
        endDateYMD = startDateYMD = config.formatCalYMD(Calendar.getInstance());
        getFPGameReport(startDateYMD, endDateYMD, "0","");

        txtLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Steps back to the first day of the current week, then 7 more days. Example with
                // Sunday as first day and today Wednesday (4): (4 - 1 + 7) % 7 = 3, so it goes
                // back 10 days, landing on last week's Sunday.
                now.add(Calendar.DAY_OF_MONTH, -((now.get(Calendar.DAY_OF_WEEK) - now.getFirstDayOfWeek() + 7) % 7) - 7);
                // The quick-range buttons format dates with config.CalToYMD. The initial load
                // formats with config.formatCalYMD instead.
                String start = config.CalToYMD(now);
                // Six days after that first day is the last day of the same week, so the range
                // spans 7 days.
                now.add(Calendar.DAY_OF_MONTH, 6);
                String end = config.CalToYMD(now);
                Log.e(TAG, "Start of Last Week : " + start + "End of Last Week : " + end + " | "+config.lastweek);
                getFPGameReport(start, end, "0",config.lastweek);
            }
        });
        txtYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar yesterday=Calendar.getInstance();
                // Yesterday is sent as both start and end, giving a one-day range.
                yesterday.add(Calendar.DAY_OF_MONTH,-1);
                String date=config.CalToYMD(yesterday);
                Log.e(TAG,date+"|"+config.CalToYMD(yesterday));
                getFPGameReport(date, date, "0",config.yesterday);
            }
        });
        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar today = Calendar.getInstance();
                String date=config.CalToYMD(today);
                Log.e(TAG,config.CalToYMD(today));
                // Same one-day range as the first load, with an empty filter rather than a named
                // one.
                getFPGameReport(date, date, "0","");
            }
        });

        txtLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The month goes back by one; in January this sets month -1, which the lenient
                // Calendar turns into December of the previous year.
                c.set(Calendar.MONTH, c.get(Calendar.MONTH)-1);
                // Day 1 of the month, then (below) the month's real last day, such as 30 or 31, or
                // 28 or 29 for February.
                c.set(Calendar.DATE, c.getActualMinimum(Calendar.DAY_OF_MONTH));
                String firstDayOfMonth=config.CalToYMD(c);
                c.set(Calendar.DATE, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                String lastDayofMonth=config.CalToYMD(c);
                Log.e(TAG, "First Day of Month : " + firstDayOfMonth + "Last Day of Month : " + lastDayofMonth);
                getFPGameReport(firstDayOfMonth, lastDayofMonth, "0",config.lastmonth);
            }
        });

    }

    /**
     * Requests the report for one date range and fills the list and totals from the reply. from/to
     * are year-month-day strings, id is a store id ("0" for all), and filter is passed to the
     * server unchanged. The reply is handled asynchronously, and a later call replaces the screen
     * contents of an earlier one.
     */
    void getFPGameReport(String from, String to,String id,String filter) {
        HttpApi httpApi = HttpApi.getInstance(this);
        Log.e("Params", "from : "+from
                +"\nto : "+to
                +"\nid : "+id
                +"\nuser_id : "+prefs.getString(config.USER_ID,"0")
                +"\nfilter : "+filter);

        // The logged-in user id comes from prefs, defaulting to "0" when none is stored.
        Call<ResponseBody> call = httpApi.getService().fpGameReport(from,to,id,prefs.getString(config.USER_ID,"0"),filter);
        progressDialog.show();

        call.enqueue(new retrofit.Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // A non-2xx reply only shows a toast; the list and totals keep their earlier
                // contents.
                if (!response.isSuccess()) {
                    Toast.makeText(FreePlayReport.this,"Error "+response.code()+" : "+response.message(),Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        String res=response.body().string();
                        JSONObject jsonObject=new JSONObject(res);

                        // Only a status that is the string "1" counts; a numeric 1 in the JSON
                        // would be an Integer and fail this equals check.
                        if(jsonObject.get("status").equals("1"))
                        {
                            JSONArray jsonArray=jsonObject.getJSONArray("stores");
                            List<Model> dataList=new ArrayList<>();
                            Float totalGameCash=0.0f;
                            Float totalDepositAmount=0.0f;
                            Float storeProfit=0f;

                            for(int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject object=jsonArray.getJSONObject(i);
                                // A blank field stays 0, so a store with no cash, free play or
                                // percentage still gets a row.
                                Float cash=0f,fp=0f,percent=0f;

                                // getString throws if a key is missing, which jumps to the catch
                                // below and drops the whole reply.
                                if(object.getString("total_cash")!=null && !object.getString("total_cash").trim().isEmpty())
                                    cash=Float.parseFloat(object.getString("total_cash"));

                                if(object.getString("total_fp")!=null && !object.getString("total_fp").trim().isEmpty())
                                    fp=Float.parseFloat(object.getString("total_fp"));

                                if(object.getString("pre")!=null && !object.getString("pre").trim().isEmpty())
                                    percent=Float.parseFloat(object.getString("pre"));

                                // Example: total_cash "100", total_fp "50", pre "20" give game
                                // cash 150, deposit 150 * 20 / 100 = 30 and profit 120, shown as
                                // "150.00", "30.00" and "120.00".
                                Float gameCash=cash+fp;
                                Float depositAmount=((gameCash*percent)/100);
                                Float profit=gameCash-depositAmount;
                                // Running sums across stores, shown in the totals bar once the
                                // loop ends.
                                totalGameCash+=gameCash;
                                totalDepositAmount+=depositAmount;
                                storeProfit+=profit;

                                // Cash and free play are shown as the server's raw strings; only
                                // the three derived values are formatted to two decimals.
                                Model model=new Model(object.getString("name"),
                                        object.getString("total_cash"),
                                        object.getString("total_fp"),
                                        String.format("%.2f",gameCash),
                                        String.format("%.2f",depositAmount),
                                        String.format("%.2f",profit));
                                dataList.add(model);
                            }
                            Log.e(TAG,new Gson().toJson(dataList));
                            // A new adapter on each reply replaces all previous rows.
                            recyclerView.setLayoutManager(new LinearLayoutManager(FreePlayReport.this));
                            recyclerView.setAdapter(new RecylerAdapter(dataList));
                            recyclerView.addItemDecoration(new DividerItemDecoration(FreePlayReport.this,DividerItemDecoration.VERTICAL));

                            recyclerView.setVisibility(View.VISIBLE);
                            txtNoData.setVisibility(View.GONE);

                            // Total cash and free play come from the server's "total" object,
                            // while the other three totals are the sums from the loop. A missing
                            // "total" throws after the rows are already on screen, so the totals
                            // bar keeps its earlier values.
                            JSONObject total=jsonObject.getJSONObject("total");
                            txtTotalGameCash.setText(String.format("%.2f",totalGameCash));
                            txtTotalDepositAmount.setText(String.format("%.2f",totalDepositAmount));
                            txtTotalStoreProfit.setText(String.format("%.2f",storeProfit));
                            txtTotalCash.setText(total.getString("total_cash"));
                            txtTotalFP.setText(total.getString("total_fp"));
                        }
                        else
                        {
                            // Any other status hides the list and shows the no-data text.
                            Toast.makeText(FreePlayReport.this,"Something went wrong !",Toast.LENGTH_SHORT).show();
                            txtNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged; the screen keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network failure: the dialog is closed and the screen keeps its previous
                // contents.
                progressDialog.dismiss();
                Toast.makeText(FreePlayReport.this,"Server is Unreachable",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the user's stores for the filter spinner. It appends to allStores rather than
     * replacing it, and is called once from findViews.
     */
    void getAllStore()
    {
        final HttpApi httpApi = HttpApi.getInstance(this);
        final Call<StoreDataModel> call = httpApi.getService().getStoreList(prefs.getString(config.USER_ID,""));
        progressDialog.show();

        call.enqueue(new retrofit.Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // Failed replies only print the error body; the spinner gets no adapter.
                if(!response.isSuccess()){
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Status "0" shows a toast and leaves allStores as it was, but the adapter
                    // below is still set.
                    if(response.body().getStatus().equals("0"))
                        Toast.makeText(FreePlayReport.this,"Server is Unreachable",Toast.LENGTH_LONG).show();
                    else {
                        // The "All" entry goes first with id "0", the same id the quick buttons
                        // send for all stores, so spinner position 0 means every store.
                        Store_list s=new Store_list();
                        s.setId("0");
                        s.setName("All");
                        allStores.add(s);
                        allStores.addAll(response.body().getStore_list());
                    }
                    // simple_list_item_1 with ArrayAdapter shows each Store_list through its
                    // toString.
                    ArrayAdapter arrayAdapter=new ArrayAdapter(FreePlayReport.this,android.R.layout.simple_list_item_1,allStores);
                    spnrStore.setAdapter(arrayAdapter);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(FreePlayReport.this,"Server is Unreachable !",Toast.LENGTH_LONG).show();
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
        // The action_settings item opens the date and store filter dialog; other items go to the
        // parent class.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            filterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the reused filter dialog. Each call resets both date fields and the shared calendar to
     * today and sets the button and field listeners again, replacing the earlier ones.
     */
    void filterDialog(){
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
                // The dialog fields hold month-day-year text, which is converted through
                // config.formatYMD before sending. The store id is looked up by spinner position
                // in allStores, "All" ("0") without a store list.
                getFPGameReport(config.formatYMD(txtStartDate.getText().toString())
                        ,config.formatYMD(txtEndDate.getText().toString())
                        ,spnrStore.getSelectedItemPosition() < 0 ? "0" : allStores.get(spnrStore.getSelectedItemPosition()).getId(),""
                );
            }
        });

        calendar = Calendar.getInstance();
        // The fields show month-day-year text; the OK button converts it back to year-month-day.
        txtStartDate.setText(config.formatCalMDY(calendar));
        txtEndDate.setText(config.formatCalMDY(calendar));

        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog picker = new DatePickerDialog(FreePlayReport.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // Picking a start date sets both fields to it, so the range starts
                                // as a single day until an end date is chosen.
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                endDateYMD = startDateYMD = config.formatCalYMD(calendar);
                                txtStartDate.setText(config.formatCalMDY(calendar));
                                txtEndDate.setText(config.formatCalMDY(calendar));
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                picker.show();
            }
        });

        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog picker = new DatePickerDialog(FreePlayReport.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // Picking an end date changes only the end field; the start field
                                // keeps its text.
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                endDateYMD = config.formatCalYMD(calendar);
                                txtEndDate.setText(config.formatCalMDY(calendar));
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The earliest date offered is whatever calendar holds when the picker opens,
                // which is the start date right after a start pick.
                picker.getDatePicker().setMinDate(calendar.getTimeInMillis());
                picker.show();
            }
        });
        dialog.show();
    }

    /**
     * Caches the six text views of one report row so binding does not search the layout again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTotalCash,txtTotalFP,txtStoreName,txtTotalGameCash,txtTotalDepositAmount,txtStoreProfit;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTotalCash=itemView.findViewById(R.id.txtTotalCash);
            txtTotalFP=itemView.findViewById(R.id.txtTotalFP);
            txtStoreName=itemView.findViewById(R.id.txtStoreName);
            txtTotalGameCash=itemView.findViewById(R.id.txtTotalGameCash);
            txtTotalDepositAmount=itemView.findViewById(R.id.txtTotalDepositAmount);
            txtStoreProfit=itemView.findViewById(R.id.txtStoreProfit);
        }
    }

    /**
     * Shows a fixed list of Model rows; a new list means a new adapter.
     */
    class RecylerAdapter extends RecyclerView.Adapter<ViewHolder>
    {
        List<Model> list;

        public RecylerAdapter(List<Model> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(FreePlayReport.this).inflate(R.layout.row_free_play,parent,false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every value is a ready-made string from getFPGameReport, so binding does no math or
            // formatting.
            Model object=list.get(position);
            holder.txtStoreName.setText(object.name);
            holder.txtTotalCash.setText(object.total_cash);
            holder.txtTotalFP.setText(object.total_fp);
            holder.txtTotalGameCash.setText(object.totalGameCash);
            holder.txtTotalDepositAmount.setText(object.deposit);
            holder.txtStoreProfit.setText(object.storeProfit);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    /**
     * One store's report row, holding display strings: the name, raw cash and free play from the
     * server, and the three two-decimal values worked out in getFPGameReport.
     */
    class Model{

        public String getTotalGameCash() {
            return totalGameCash;
        }

        public void setTotalGameCash(String totalGameCash) {
            this.totalGameCash = totalGameCash;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getStoreProfit() {
            return storeProfit;
        }

        public void setStoreProfit(String storeProfit) {
            this.storeProfit = storeProfit;
        }

        String name,total_cash,total_fp,totalGameCash,deposit,storeProfit;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotal_cash() {
            return total_cash;
        }

        public void setTotal_cash(String total_cash) {
            this.total_cash = total_cash;
        }

        public String getTotal_fp() {
            return total_fp;
        }

        public void setTotal_fp(String total_fp) {
            this.total_fp = total_fp;
        }

        public Model(String name, String total_cash, String total_fp, String totalGameCash, String deposit, String storeProfit) {
            this.name = name;
            this.total_cash = total_cash;
            this.total_fp = total_fp;
            this.totalGameCash = totalGameCash;
            this.deposit = deposit;
            this.storeProfit = storeProfit;
        }
    }
}
