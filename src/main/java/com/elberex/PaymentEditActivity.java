/*
 * Lets an admin edit one saved payment record and send the changes to the server. The screen is
 * prefilled from a Payment passed in the launching Intent, and its shift value decides whether the
 * night lottery fields are shown. It also picks the formula that turns the morning, evening and
 * night readings into the online and instant cash-out totals, which are recomputed on every
 * keystroke. On submit the fields are checked in a fixed order, the user confirms, and
 * updatePayment posts all values plus a computed total, returning to AdminMainActivity when the
 * reply status is not "0".
 */
package com.elberex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import detailModel.Payment;

import extra.HttpApi;
import extra.config;

import models.AdminSalesDelete;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Handles clicks only for the submit button, which is the single view registered with this
 * listener in onCreate.
 */
public class PaymentEditActivity extends MainActivity implements View.OnClickListener {
    String TAG = "PaymentEditActivity";

    /**
     * pay_id identifies the record on the server and is filled once in onCreate; Total_pay is the
     * string form of total, rebuilt on each submit.
     */
    String pay_id, Total_pay;
    private SharedPreferences preferences;
    /**
     * Starts empty and is replaced in onCreate before checkControl or any calculation reads it, so
     * those calls must stay after that assignment.
     */
    private String shift="";
    /**
     * Sum of seven payment fields, set in updatePayment just before the request is built.
     */
    double total;
    Button btnSubmit;
    EditText edtTotCash, edtCredit, edtdebit, edtLotteryCash, edtPayCashOut, edtCoupon, edtInstantCashOut, edtOnlineCashOut,
            edlottery_cashout_evening, edlottery_cashout_morning, edlottery_cashout_night, edlottery_instant_evening,
            edlottery_instant_morning, edlottery_instant_night, edtWUPayOut, edtMobileCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_fragment);
        setTitle("Payment Edit");

        // The launching Intent must carry a serialized Payment under the key "data"; nothing here
        // handles its absence.
        Bundle bundle = getIntent().getExtras();
        preferences = getSharedPreferences(config.PREF_NAME, Context.MODE_PRIVATE);
        Payment payment = (Payment) bundle.getSerializable("data");

        // Appending "" turns the shift value into a String, so a null shift becomes "null" and is
        // treated like any non-day shift.
        shift= payment.getUser_sift()+"";
        Log.e("DTATA", new Gson().toJson(bundle.getSerializable("data")));
        edtTotCash = (EditText) findViewById(R.id.paymentFragment_editTxtTotalcash);
        edtCredit = (EditText) findViewById(R.id.paymentFragment_editTxtTotalcredit);
        edtdebit = (EditText) findViewById(R.id.paymentFragment_editTxtTotalEBT);
        edtLotteryCash = (EditText) findViewById(R.id.editTxtLotteryCashOut);
        edtPayCashOut = (EditText) findViewById(R.id.paymentFragment_editTxtLotteryCashPayOut);
        edtWUPayOut = (EditText) findViewById(R.id.edtWUPayOut);
        edtCoupon = (EditText) findViewById(R.id.edtCoupon);
        edtMobileCoupon = (EditText) findViewById(R.id.edtMobileCoupon);

        btnSubmit = (Button) findViewById(R.id.paymentFragment_btnSubmit);


        edlottery_cashout_morning = (EditText) findViewById(R.id.edlottery_cashout_morning);
        edlottery_cashout_evening = (EditText) findViewById(R.id.edlottery_cashout_evening);
        edlottery_cashout_night = (EditText) findViewById(R.id.edlottery_cashout_night);

        edlottery_instant_morning = (EditText) findViewById(R.id.edlottery_instant_morning);
        edlottery_instant_evening = (EditText) findViewById(R.id.edlottery_instant_evening);
        edlottery_instant_night = (EditText) findViewById(R.id.edlottery_instant_night);
        edtOnlineCashOut = (EditText) findViewById(R.id.editTxtLotteryOnlineCashOut);
        edtInstantCashOut = (EditText) findViewById(R.id.paymentFragment_editTxtLotteryInstantCashOut);
        // Runs after shift is known, so the night fields are hidden or shown before the user can
        // type in them.
        checkControl();

        btnSubmit.setOnClickListener(this);



        // The fields are filled before any TextWatcher is attached, so loading the record keeps
        // the stored online and instant cash-out totals instead of recomputing them.
        pay_id = payment.getPayment_id();
        edtTotCash.setText(payment.getTotal_cash());
        edtCredit.setText(payment.getTotal_credit());
        edtdebit.setText(payment.getTotal_debit());
        edtOnlineCashOut.setText(payment.getLottery_online_cashout());
        edtInstantCashOut.setText(payment.getLottery_instant_cashout());
        edtLotteryCash.setText(payment.getLottery_cash());
        edtPayCashOut.setText(payment.getLottery_out());
        edtWUPayOut.setText(payment.getWu_pay_out());
        edtCoupon.setText(payment.getTotal_coupon());
        edtMobileCoupon.setText(payment.getTotal_mobile_coupon());

        edlottery_cashout_morning.setText(payment.getLottery_online_cashout_mrg());
        edlottery_cashout_evening.setText(payment.getLottery_online_cashout_eve());
        edlottery_cashout_night.setText(payment.getLottery_online_cashout_nght());

        edlottery_instant_morning.setText(payment.getLottery_instant_cashout_mrg());
        edlottery_instant_evening.setText(payment.getLottery_instant_cashout_eve());
        edlottery_instant_night.setText(payment.getLottery_instant_cashout_nght());

        // Each watcher reads all three shift fields, not just the one that changed, so editing any
        // one of them recomputes edtOnlineCashOut from the current state of the whole group.
        edlottery_cashout_morning.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateLotteryOnline(edlottery_cashout_morning.getText().toString(),
                        edlottery_cashout_evening.getText().toString(),
                        edlottery_cashout_night.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edlottery_cashout_evening.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateLotteryOnline(edlottery_cashout_morning.getText().toString(),
                        edlottery_cashout_evening.getText().toString(),
                        edlottery_cashout_night.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edlottery_cashout_night.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateLotteryOnline(edlottery_cashout_morning.getText().toString(),
                        edlottery_cashout_evening.getText().toString(),
                        edlottery_cashout_night.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });





        // Same pattern as the online group, but these three watchers feed calculateLotteryInstant,
        // which writes into edtInstantCashOut.
        edlottery_instant_morning.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateLotteryInstant(edlottery_instant_morning.getText().toString(),
                        edlottery_instant_evening.getText().toString(),
                        edlottery_instant_night.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edlottery_instant_evening.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateLotteryInstant(edlottery_instant_morning.getText().toString(),
                        edlottery_instant_evening.getText().toString(),
                        edlottery_instant_night.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edlottery_instant_night.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateLotteryInstant(edlottery_instant_morning.getText().toString(),
                        edlottery_instant_evening.getText().toString(),
                        edlottery_instant_night.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    // The night fields only apply outside the day ("d") shift
    void checkControl(){

        // The comparison is case-insensitive, so "D" counts as the day shift too; any other value,
        // including "null", shows both night fields.
        if(shift.toLowerCase().equals("d")){
            edlottery_instant_night.setVisibility(View.GONE);
            edlottery_cashout_night.setVisibility(View.GONE);
        }else {
            edlottery_instant_night.setVisibility(View.VISIBLE);
            edlottery_cashout_night.setVisibility(View.VISIBLE);
        }


    }

    // Day shift: evening - morning; other shifts: morning + night - evening
    private void calculateLotteryOnline(String morning, String evening, String night) {
        // Empty or blank input, or a lone ".", counts as 0. Day shift with morning 100 and evening 250 gives
        // 150.0. Otherwise, morning 100, night 50 and evening 30 give 120.0. The result is written
        // as text such as "150.0".
        Double M=0.0,E=0.0,N=0.0,T=0.0;
        // Only blank text and a lone "." are skipped, which lets the user start typing a decimal
        // without the sum failing on the partial value.
        if(!morning.trim().isEmpty() && !morning.trim().equals(".")){
            M = Double.valueOf(morning);
        }
        if(!evening.trim().isEmpty() && !evening.trim().equals(".")){
            E = Double.valueOf(evening);
        }
        if(!night.trim().isEmpty() && !night.trim().equals(".")){
            N = Double.valueOf(night);
        }
        // The same shift test as checkControl picks the formula, so a night field hidden for the
        // day shift is never used in the sum.
        if(shift.toLowerCase().equals("d")){
            T = E-M;
        }else {
            T = M +N-E;

        }

        Log.e(TAG,""+shift.equals("d")+"\n" +
                " Evening : "+E +" Morning : "+M+ " Night : "+N+" Total : "+T);
        // Concatenating with "" writes the Double as Java prints it, so whole numbers gain a
        // trailing ".0", for example "150.0".
        edtOnlineCashOut.setText("" + T);
    }

    /**
     * Mirrors calculateLotteryOnline for the instant readings, with the same blank and "."
     * handling. Day shift with morning 20 and evening 70 gives 50.0; any other shift with morning
     * 40, night 10 and evening 15 gives 35.0, written into edtInstantCashOut.
     */
    private void calculateLotteryInstant(String morning, String evening, String night) {
        Double M=0.0,E=0.0,N=0.0,T=0.0;
        if(!morning.trim().isEmpty() && !morning.trim().equals(".")){
            M = Double.valueOf(morning);
        }
        if(!evening.trim().isEmpty() && !evening.trim().equals(".")){
            E = Double.valueOf(evening);
        }
        if(!night.trim().isEmpty() && !night.trim().equals(".")){
            N = Double.valueOf(night);
        }
        if(shift.toLowerCase().equals("d")){
            T = E-M;
        }else {
            T = M +N-E;

        }

        edtInstantCashOut.setText("" + T);
    }


    @Override
    public void onClick(View v) {
        // The checks run top to bottom and stop at the first field that is blank or only ".", so
        // one error is shown and focused per click. Coupon and mobile coupon are never checked and
        // may be sent empty.
        if (edtTotCash.getText().toString().trim().equals("") || edtTotCash.getText().toString().trim().equals(".")) {
            edtTotCash.setError("Total cash can't be blank");
            edtTotCash.requestFocus();
        } else if (edtCredit.getText().toString().trim().equals("") || edtCredit.getText().toString().trim().equals(".")) {
            edtCredit.setError("Total credit can't be blank");
            edtCredit.requestFocus();
        } else if (edtdebit.getText().toString().trim().equals("") || edtdebit.getText().toString().trim().equals(".")) {
            edtdebit.setError("Total debit can't be blank");
            edtdebit.requestFocus();
        } else if (edlottery_cashout_morning.getText().toString().trim().equals("") || edlottery_cashout_morning.getText().toString().trim().equals(".")) {
            edlottery_cashout_morning.setError("Morning Lottery Online can't be Blank !");
            edlottery_cashout_morning.requestFocus();
        } else if (edlottery_cashout_evening.getText().toString().trim().equals("") || edlottery_cashout_evening.getText().toString().trim().equals(".")) {
            edlottery_cashout_evening.setError("Evening Lottery Online can't be Blank !");
            edlottery_cashout_evening.requestFocus();
        } else if (edlottery_cashout_night.getVisibility() == View.VISIBLE && (edlottery_cashout_night.getText().toString().trim().equals("") || edlottery_cashout_night.getText().toString().trim().equals("."))) {
            // The night field is checked only where it is shown; the day shift hides it.
            edlottery_cashout_night.setError("Night Lottery Online can't be Blank !");
            edlottery_cashout_night.requestFocus();
        } else if (edtOnlineCashOut.getText().toString().trim().equals("") || edtOnlineCashOut.getText().toString().trim().equals(".")) {
            edtOnlineCashOut.setError("Lottery Online Cash Out can't be Blank !");
            edtOnlineCashOut.requestFocus();
        } else if (edlottery_instant_morning.getText().toString().trim().equals("") || edlottery_instant_morning.getText().toString().trim().equals(".")) {
            edlottery_instant_morning.setError("Morning Lottery Instant can't be Blank !");
            edlottery_instant_morning.requestFocus();
        } else if (edlottery_instant_evening.getText().toString().trim().equals("") || edlottery_instant_evening.getText().toString().trim().equals(".")) {
            edlottery_instant_evening.setError("Evening Lottery Instant can't be Blank !");
            edlottery_instant_evening.requestFocus();
        } else if (edlottery_instant_night.getVisibility() == View.VISIBLE && (edlottery_instant_night.getText().toString().trim().equals("") || edlottery_instant_night.getText().toString().trim().equals("."))) {
            edlottery_instant_night.setError("Night Lottery Instant can't be Blank !");
            edlottery_instant_night.requestFocus();
        } else if (edtInstantCashOut.getText().toString().trim().equals("") || edtInstantCashOut.getText().toString().trim().equals(".")) {
            edtInstantCashOut.setError("Lottery Instant Cash Out can't be Blank !");
            edtInstantCashOut.requestFocus();
        } else if (edtLotteryCash.getText().toString().trim().equals("") || edtLotteryCash.getText().toString().trim().equals(".")) {
            edtLotteryCash.setError("Total cash out can't be blank");
            edtLotteryCash.requestFocus();
        } else if (edtPayCashOut.getText().toString().trim().equals("") || edtPayCashOut.getText().toString().trim().equals(".")) {
            edtPayCashOut.setError("Total cash pay out can't be blank");
            edtPayCashOut.requestFocus();
        } else if (edtWUPayOut.getText().toString().trim().equals("") || edtWUPayOut.getText().toString().trim().equals(".")) {
            edtWUPayOut.setError("WU pay out can't be blank");
            edtWUPayOut.requestFocus();
        } else {
            // Sending happens only after the user confirms; the negative button has no listener,
            // so it just closes the dialog and nothing is sent.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Submit")
                    .setMessage("Are you sure want to submit?")
                    .setNegativeButton(android.R.string.no, null).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    updatePayment();
                }
            }).create().show();
        }
    }

    /**
     * Reads every field as text and sends it with pay_id. Most values go untrimmed, while the two
     * coupon fields are trimmed. The hidden night fields are still read and sent with whatever
     * text they hold.
     */
    void updatePayment() {
        Call<AdminSalesDelete> call;
        String t_cash = edtTotCash.getText().toString();
        String t_credit = edtCredit.getText().toString();
        String t_debit = edtdebit.getText().toString();
        String lot_online_cash = edtOnlineCashOut.getText().toString();
        String lot_instant_cash = edtInstantCashOut.getText().toString();
        String lot_cash_out = edtLotteryCash.getText().toString();
        String lot_cash_pay = edtPayCashOut.getText().toString();
        String WUpayout = edtWUPayOut.getText().toString();
        String lot_online_cash_morning = edlottery_cashout_morning.getText().toString();
        String lot_online_cash_evening = edlottery_cashout_evening.getText().toString();
        String lot_online_cash_night = edlottery_cashout_night.getText().toString();
        String lot_instant_cash_morning = edlottery_instant_morning.getText().toString();
        String lot_instant_cash_evening = edlottery_instant_evening.getText().toString();
        String lot_instant_cash_night = edlottery_instant_night.getText().toString();



        // Relies on onClick having rejected blank and "." in these seven fields, since parseDouble
        // needs a number. WU pay out and both coupons are sent as separate values but are left out
        // of this sum. Example: cash 100, credit 50, debit 25, online 150, instant 50, lottery
        // cash 10 and pay out 5 give 390.0.
        total = Double.parseDouble(t_cash) + Double.parseDouble(t_credit) + Double.parseDouble(t_debit) +
                Double.parseDouble(lot_online_cash) +
                Double.parseDouble(lot_instant_cash) + Double.parseDouble(lot_cash_out) +
                Double.parseDouble(lot_cash_pay);
        // The total travels as text, so it reaches the server in Java's double format, such as
        // "390.0".
        Total_pay = String.valueOf(total);


        // The argument order must match the parameter order of admin_payment_edit, because each
        // value is passed by position.
        call = HttpApi.getInstance(this).getService().admin_payment_edit(t_cash, t_credit, t_debit, lot_online_cash, lot_instant_cash,
                lot_cash_out, lot_cash_pay,pay_id, Total_pay,WUpayout,edtCoupon.getText().toString().trim(),
                edtMobileCoupon.getText().toString().trim(),lot_online_cash_morning,lot_online_cash_evening,
                lot_online_cash_night,lot_instant_cash_morning,lot_instant_cash_evening,lot_instant_cash_night);

        // Shown before the request is queued and dismissed first in both callbacks, so the dialog
        // closes whether the call succeeds, returns an error status or cannot reach the server.
        final ProgressDialog progressDialog = new ProgressDialog(PaymentEditActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // An HTTP reply outside the success range is only logged; the user stays on the
                // screen with the fields unchanged.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        // errorBody can itself fail to be read, so printing it is wrapped to keep
                        // the callback from throwing.
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    AdminSalesDelete adminSalesDelete = response.body();
                    // Status "0" shows the server's message and keeps the form open for another
                    // try; any other status shows the message and leaves the screen.
                    if (adminSalesDelete.getStatus().equals("0")) {
                        Toast.makeText(PaymentEditActivity.this, adminSalesDelete.getData(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PaymentEditActivity.this, adminSalesDelete.getData(), Toast.LENGTH_LONG).show();
                        // CLEAR_TOP removes any activities above an existing AdminMainActivity in
                        // the task, so the user lands back on that screen instead of stacking a
                        // new copy on top.
                        Intent intent = new Intent(PaymentEditActivity.this, AdminMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // Closes this editor so the back button cannot return to the submitted
                        // form.
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                // Reached when no HTTP reply arrives at all, for example when there is no network,
                // so the message names the server as unreachable rather than reporting an error
                // status.
                Toast.makeText(PaymentEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }
}
