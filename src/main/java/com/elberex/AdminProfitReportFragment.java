/*
 * Fetches per-store sales figures with the ViewReports call and lists one row per store with its
 * name and sales. onCreateView inflates the layout, binds the RecyclerView and the no-data text,
 * and starts getProfitReports before returning the view. getProfitReports creates its own
 * ProgressDialog, since a Fragment has no inherited one, and its Retrofit callbacks dismiss that
 * dialog before filling the list through InvReportAdapter. Both callbacks return early once the
 * fragment has no activity.
 */
package com.elberex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;

import java.util.List;

import models.Store;
import models.ViewReports;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AdminProfitReportFragment extends Fragment {
    /**
     * Receives a new InvReportAdapter on each successful response.
     */
    RecyclerView recyclerView;
    /**
     * Shown only when the server returns an empty store list.
     */
    TextView nodata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.admin_profit_report_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.admin_ProfitReport_Recycler);
        nodata = (TextView) v.findViewById(R.id.profit_report_nodata);
        // The request is asynchronous, so both view fields are already set by the time the
        // callback uses them.
        getProfitReports();
        return v;
    }

    void getProfitReports() {
        Call<models.ViewReports> call = HttpApi.getInstance(getActivity()).getService().ViewReports();
        // Created on each call and kept local and final so the anonymous callbacks can dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new Callback<ViewReports>() {
            @Override
            public void onResponse(Response<ViewReports> response, Retrofit retrofitInstance) {
                // A screen left meanwhile has nothing to show this on.
                if (getActivity() == null) return;
                progressDialog.dismiss();

                // On an HTTP error, the body is printed and the method returns without a toast,
                // leaving the list empty.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());
                // Status "0" shows only a toast. The no-data text keeps the visibility set in the
                // layout.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(getActivity(), "No Data!", Toast.LENGTH_LONG).show();
                } else {
                    List<Store> list = response.body().getStores();
                    InvReportAdapter adapter = new InvReportAdapter(list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                    // An empty list swaps the list out for the no-data text. A non-empty list
                    // leaves both views as the layout set them.
                    if (list.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    Log.e("Profit", new Gson().toJson(response.body()));
                }


            }

            @Override
            public void onFailure(Throwable t) {
                // Same detach check as in onResponse, applied before dismissing the dialog and
                // showing the error toast.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(getActivity(), "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Keeps a reference to the server's store list. Row count and binding read it directly.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {
        List<Store> list;

        public InvReportAdapter(List<Store> list) {
            this.list = list;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtStoreName, itemtxtSales, itemtxtProfit;
            ImageView itemimgMore;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtStoreName = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_StoreName);
                itemtxtSales = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_TotalSales);
                itemtxtProfit = (TextView) itemView.findViewById(R.id.recrow_admin_ProfitReport_txtView_Profit);
                itemimgMore = (ImageView) itemView.findViewById(R.id.recrow_admin_ProfitReport_imgMore);
                itemimgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(itemView.getContext(), AdminViewReportDetails.class);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fills only the store name and the sales value, shown exactly as the Store model
            // returns it with no label.
            Store obj = list.get(position);
            holder.itemtxtSales.setText(obj.getSales());
            holder.itemtxtStoreName.setText(obj.getName());

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches each row to its parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recrow_admin_profitreports, parent, false);
            return new ViewHolder(view);
        }
    }
}
