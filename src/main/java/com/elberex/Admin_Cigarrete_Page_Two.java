/*
 * Shows the cigarette rows for the one store and date range passed in by the first screen.
 * findViews reads START_DATE, END_DATE and STORE_ID from the launching Intent, then calls getData.
 * getData sends those values and the stored user id to getCigarretesUser, then fills the list or
 * shows the no-data text. Each row shows the name and cigarettes entries of one returned map.
 */
package com.elberex;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import models.Store_list;

import retrofit.Response;
import retrofit.Retrofit;

public class Admin_Cigarrete_Page_Two extends MainActivity {

    private static final String TAG = Admin_Cigarrete_Page_Two.class.getSimpleName();
    List<Store_list> allStores;
    TextView txtNoData;
    Calendar calendar;
    RecyclerView recyclerView;
    Spinner spnrStore;
    TextView txtStartDate;
    TextView txtEndDate;
    Dialog dialog;
    /**
     * If the launching Intent lacks an extra, getStringExtra gives null, and that null is what the
     * request receives.
     */
    String startDateYMD,store_id;
    String endDateYMD;

    public Admin_Cigarrete_Page_Two() {
        allStores = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__cigarrete__page__two);

        setTitle("View Cigarettes");
        findViews();
    }

    void findViews() {
        dialog = new Dialog(Admin_Cigarrete_Page_Two.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);

        spnrStore =  (Spinner) dialog.findViewById(R.id.edtStoreName);
        txtStartDate = (TextView) dialog.findViewById(R.id.edtAddress);
        txtEndDate = (TextView) dialog.findViewById(R.id.edtContactNo);


        txtNoData = (TextView)findViewById(R.id.txtNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // These keys are the ones the first screen's row tap puts into the Intent.
        startDateYMD = getIntent().getStringExtra("START_DATE");
        endDateYMD = getIntent().getStringExtra("END_DATE");
        store_id = getIntent().getStringExtra("STORE_ID");
        // getData runs only after the three extras are read, because it sends them as they stand.
        getData();

    }
    void getData(){

        Log.e("DATA",store_id+" - "+startDateYMD+" - "+endDateYMD);

        // Every path through the callback dismisses this dialog: a failed response, a successful
        // response and a network failure.
        progressDialog.show();
        HttpApi api = HttpApi.getInstance(Admin_Cigarrete_Page_Two.this);
        Log.e("traceMain",startDateYMD+"|"+endDateYMD+"|"+store_id+"|"+prefs.getString(config.USER_ID, "")+"|");
        api.getService().getCigarretesUser(startDateYMD,endDateYMD,store_id,prefs.getString(config.USER_ID, "")).enqueue(new retrofit.Callback<GenericClass>() {

            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {
                // A non-2xx response stops here and shows the generic error string. Network
                // failures go to onFailure instead.
                if (!response.isSuccess()) {
                    progressDialog.dismiss();
                    Log.e("Trace2","Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(Admin_Cigarrete_Page_Two.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    Log.e("Trace","Call Success"+new Gson().toJson(response.body().data));
                }

                // The same rule as the first screen applies: rows appear only when the status is
                // not "0" and at least one row came back.
                if(!response.body().status.equals("0")&&response.body().data.size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);

                    List<Map> data = response.body().data;
                    // Item decorations accumulate on a RecyclerView. Here getData is called only
                    // once, from findViews, so the list gets one divider.
                    recyclerView.addItemDecoration(new DividerItemDecoration(Admin_Cigarrete_Page_Two.this, DividerItemDecoration.VERTICAL));
                    recyclerView.setLayoutManager(new LinearLayoutManager(Admin_Cigarrete_Page_Two.this));
                    recyclerView.setAdapter(new RecyclerAdapter(data));

                }else {
                    recyclerView.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Admin_Cigarrete_Page_Two.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }




    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        List<Map> data;
        public RecyclerAdapter(List<Map> data) {

            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(Admin_Cigarrete_Page_Two.this).inflate(R.layout.row_overshort, parent, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Map map = data.get(position);
            holder.txtStoreName.setText(map.get("name")+"");
            // This screen shows the "cigarettes" entry in the field that the first screen uses for
            // cigarettes_overshort.
            holder.txtOverShort.setText(map.get("cigarettes")+"");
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
                // This screen's rows have no tap action, so the row layout's more icon is hidden.
                itemView.findViewById(R.id.recrow_admin_ProfitReport_imgMore).setVisibility(View.GONE);
                title.setText("Cigarettes");
            }
        }
    }

}
