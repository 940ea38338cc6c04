/*
 * Opens an inventory screen from intent extras. onCreate binds the list, total and no-data views,
 * reads the "id", "d1", "d2" and "storeid" extras and passes them to getInventoryReports. That
 * method records the two dates in fields and shows the inherited progressDialog when asked to.
 * InvReportAdapter renders a list of DatumInventory items as rows of item name and price.
 */
package com.elberex;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import models.DatumInventory;

public class AllInventoryActivity extends MainActivity {

    RecyclerView recyclerView;
    List<Map> data = new ArrayList<>();
    LinearLayout rel0;
    TextView txtTotal,txtnodata;

    /**
     * response starts empty, and the two date fields are overwritten on each getInventoryReports
     * call.
     */
    String response = "",startDateTosend= "",endDateTosend = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_inventory);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rel0 = (LinearLayout) findViewById(R.id.rel0);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtnodata = (TextView) findViewById(R.id.txtnodata);

        Log.e("id",getIntent().getStringExtra("id"));

         String item = getIntent().getStringExtra("id");
         String d1 = getIntent().getStringExtra("d1");
         String d2 = getIntent().getStringExtra("d2");
         String storeid = getIntent().getStringExtra("storeid");


        setTitle("All Inventory");


        getInventoryReports(true, item, d1, d2, storeid);

    }

    /**
     * isVisible only controls the progress dialog; the dates are stored in startDateTosend and
     * endDateTosend before that check, whatever its value.
     */
    void getInventoryReports(boolean isVisible, String item, String d1, String d2, String storeid){
        startDateTosend = d1;
        endDateTosend = d2;
        Log.e("DATA Call",isVisible+" - "+item+" - "+d1+" - "+d2+ " - "+storeid);
        if(isVisible){

            progressDialog.show();

        }


    }

    /**
     * Each row inflates row_all_inventory from the parent's context and shows the datum's item
     * name and price strings; getItemCount follows the size of the list the adapter was built
     * with.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {
        List<DatumInventory> list;

        public InvReportAdapter(List<DatumInventory> list) {
            this.list = list;
        }

        @Override
        public InvReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_inventory, parent, false);
            return new InvReportAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InvReportAdapter.ViewHolder holder, int position) {

            DatumInventory datum = list.get(position);
            holder.txtItem.setText(datum.getItem_name());
            holder.txtPrice.setText(datum.getPrice());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtItem,txtPrice;

            public ViewHolder(View v) {
                super(v);
                txtItem = (TextView) v.findViewById(R.id.txtItem);
                txtPrice = (TextView) v.findViewById(R.id.txtPrice);

            }
        }
    }
}
