/*
 * Shows the figures for one store record, named by the "id" string extra. onCreate reads the id,
 * binds the views in findViews, then calls getStore, which fetches a StoreDetailModel through
 * HttpApi and writes each amount into its TextView. The inherited progressDialog is shown while
 * the request runs and is dismissed on every outcome. Status "0" and network failure show a toast,
 * an unsuccessful HTTP response is only logged, and in each of these cases the views keep their
 * layout values.
 */
package com.elberex;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;

import models.StoreDetailModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AdminViewReportDetails extends MainActivity {
    /**
     * Read from the intent extras and passed to getStoreData.
     */
    String id ;
    private TextView txtstore,adminViewRprtDtlsTxtViewDate,adminRprtViewDtlsSalesTxtViewtax,adminRprtViewDtlsSalesTxtViewGas,adminRprtViewDtlsSalesTxtViewPhoneCard,adminRprtViewDtlsSalesTxtViewInstant,adminRprtViewDtlsSalesTxtViewlottery,adminRprtViewDtlsPymtTxtViewTotalCash,adminRprtViewDtlsPymtTxtViewTotalcredit,adminRprtViewDtlsPymtTxtViewTotalEbt,totalSales,adminRprtViewDtlsPymtTxtViewLotteryOut,adminRprtViewDtlsPymtTxtViewInstant;
    /**
     * Bound in findViews, but this class gives it no listener.
     */
    private LinearLayout adminRprtViewDtlsBtnProfitLoss;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_view_report_details);

        id=getIntent().getExtras().getString("id") ;
        findViews();
        getStore() ;

    }

    private void findViews(){
        txtstore=(TextView)findViewById(R.id.admin_ViewRprtDtls_txtView_StoreName);
        adminViewRprtDtlsTxtViewDate=(TextView)findViewById(R.id.admin_ViewRprtDtls_txtView_Date);
        adminRprtViewDtlsSalesTxtViewtax=(TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewtax);
        adminRprtViewDtlsSalesTxtViewGas=(TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewGas);
        adminRprtViewDtlsSalesTxtViewPhoneCard=(TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewPhoneCard);
        adminRprtViewDtlsSalesTxtViewInstant=(TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewInstant);
        adminRprtViewDtlsSalesTxtViewlottery=(TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewlottery);
        adminRprtViewDtlsPymtTxtViewTotalCash=(TextView)findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalCash);
        adminRprtViewDtlsPymtTxtViewTotalcredit=(TextView)findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalcredit);
        adminRprtViewDtlsPymtTxtViewTotalEbt=(TextView)findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalEbt);
        // Field names and view ids differ here. The lottery-out field is bound to the cash-payout
        // view and the instant field to the lottery-cash-out view, and getStore fills them from
        // getLottery_out and getPayment.
        adminRprtViewDtlsPymtTxtViewLotteryOut=(TextView)findViewById(R.id.admin_rprtViewDtlsPymt_txtViewCashPayOut);
        adminRprtViewDtlsPymtTxtViewInstant=(TextView)findViewById(R.id.admin_rprtViewDtlsPymt_txtViewLotteryCashOut11);
        adminRprtViewDtlsBtnProfitLoss=(LinearLayout)findViewById(R.id.admin_rprtViewDtls_btnProfitLoss);
        // Bound to the view whose id ends in lottery1; getStore writes getSales() into it.
        totalSales=(TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewlottery1);

    }
    void getStore()
    {
        HttpApi httpApi = HttpApi.getInstance(this);
        Call<StoreDetailModel> call = httpApi.getService().getStoreData(id) ;
        // progressDialog is inherited from MainActivity, not created for this request.
        progressDialog.show() ;
        call.enqueue(new Callback<StoreDetailModel>() {
            @Override
            public void onResponse(Response<StoreDetailModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success" + response.body().getStatus());

                    if(response.body().getStatus().equalsIgnoreCase("0"))
                    {
                        Toast.makeText(AdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        txtstore.setText(response.body().getStore_data().getName()) ;
                        // Each value is appended to "$" as returned, with no number formatting, so
                        // a returned amount of 12.5 shows as "$12.5".
                        adminRprtViewDtlsSalesTxtViewtax.setText("$"+response.body().getStore_data().getTax());
                        adminRprtViewDtlsSalesTxtViewGas.setText("$"+response.body().getStore_data().getGas());
                        adminRprtViewDtlsSalesTxtViewPhoneCard.setText("$"+response.body().getStore_data().getPhone_card());
                        // The instant sales view shows getInside().
                        adminRprtViewDtlsSalesTxtViewInstant.setText("$"+response.body().getStore_data().getInside());
                        adminRprtViewDtlsSalesTxtViewlottery.setText("$"+response.body().getStore_data().getLottery());
                        adminRprtViewDtlsPymtTxtViewTotalCash.setText("$"+response.body().getStore_data().getTotal_cash());
                        adminRprtViewDtlsPymtTxtViewTotalcredit.setText("$"+response.body().getStore_data().getTotal_credit());
                        // The EBT view shows getTotal_debit().
                        adminRprtViewDtlsPymtTxtViewTotalEbt.setText("$"+response.body().getStore_data().getTotal_debit());
                        adminRprtViewDtlsPymtTxtViewLotteryOut.setText("$"+response.body().getStore_data().getLottery_out());
                        adminRprtViewDtlsPymtTxtViewInstant.setText("$"+response.body().getStore_data().getPayment());
                        totalSales.setText("$"+response.body().getStore_data().getSales());
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(AdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        }) ;
    }
}
