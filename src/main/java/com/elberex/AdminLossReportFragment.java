/*
 * Fetches per-store loss figures when its view is created and lists each store's name and sales.
 * onCreateView inflates the layout, keeps the list and no-data label, and starts getLossReports.
 * That method shows its own progress dialog and enqueues the ViewReports request. Once the
 * fragment is detached, its callbacks do nothing. Otherwise status "0" shows a no-data toast, and
 * any other status fills InvReportAdapter with the returned stores, showing the label only when
 * that list is empty.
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

public class AdminLossReportFragment extends Fragment {
    RecyclerView recyclerView;
    TextView nodata;
    public AdminLossReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.admin_loss_report_fragment, container, false);
        recyclerView=(RecyclerView)view.findViewById(R.id.admin_LossReport_Recycler);
        nodata=(TextView)view.findViewById(R.id.loss_report_nodata);
        // The request starts before the view is returned, so the list and label fields must
        // already be set by the two lines above, since the callbacks write to them.
        getLossReports();
        return view;

    }

    void getLossReports(){

        Call<ViewReports> call = HttpApi.getInstance(getActivity()).getService().ViewReports();
        // The dialog is a local captured by the callback, so each call dismisses its own instance;
        // two calls put up two dialogs, each closed by its own reply.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new Callback<ViewReports>() {
            @Override
            public void onResponse(Response<ViewReports> response, Retrofit retrofit) {
                // A screen left meanwhile has nothing to show this on.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                // An HTTP error closes the dialog but leaves list and label untouched; the try
                // only guards printing the error body.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    // With status "0" neither the adapter nor the label changes, so a toast is the
                    // only sign of no data.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(getActivity(), "No Data!", Toast.LENGTH_LONG).show();
                    } else {

                        List<Store> store = response.body().getStores();

                        // The adapter is set even for an empty store list, giving zero rows; the
                        // label below then covers that case.
                        InvReportAdapter adapter = new InvReportAdapter(store);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(adapter);

                        if(store.isEmpty()){
                            nodata.setVisibility(View.VISIBLE);
                        }else {
                            nodata.setVisibility(View.GONE);
                        }
                        Log.e("Loss", new Gson().toJson(response.body()));
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // The same detach check as in onResponse: without an activity there is no context
                // for the dialog or the toast.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(getActivity(), "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
}

    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder>{

        List<Store> list ;

        /**
         * Stores the reply's list by reference; getItemCount and onBindViewHolder read it
         * directly.
         */
        public InvReportAdapter(List<Store> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Store item = list.get(position);
            holder.itemtxtSales.setText(item.getSales());
            holder.itemtxtStoreName.setText(item.getName());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recrow_admin_lossreports,parent,false);
            return new ViewHolder(view);
        }



        /**
         * Looks up the row's views once per inflated row; the loss label and the more icon are
         * found here, while onBindViewHolder fills only name and sales.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{

            TextView itemtxtStoreName, itemtxtSales, itemtxtProfitLoss;
            ImageView itemimgMore;
            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtStoreName = (TextView)itemView.findViewById(R.id.recrow_admin_LossReport_txtView_StoreName);
                itemtxtSales = (TextView)itemView.findViewById(R.id.recrow_admin_LossReport_txtView_TotalSales);
                itemtxtProfitLoss = (TextView)itemView.findViewById(R.id.recrow_admin_LossReport_txtView_Loss);
                itemimgMore = (ImageView)itemView.findViewById(R.id.recrow_admin_LossReport_imgMore);

                itemimgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(itemView.getContext(), AdminViewReportDetails.class);
                    }
                });
            }
        }
    }
}
