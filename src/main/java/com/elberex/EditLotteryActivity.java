/*
 * Lets the user edit one lottery record. onCreate fills inventory, added books, active books,
 * weekly EFT, commission and total from the Lottery passed under "data". It then watches the first
 * three fields, so the total is recomputed as inventory plus added minus active. Submit checks
 * five fields, asks for confirmation, and submitlottery posts them with the displayed total and
 * the record id. A success reply returns to AdminMainActivity.
 */
package com.elberex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import detailModel.Lottery;

import extra.HttpApi;
import extra.config;

import java.util.ArrayList;
import java.util.List;

import models.AdminSalesDelete;
import models.Item;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EditLotteryActivity extends MainActivity implements TextWatcher {

    EditText inventory, addbook, activebook, eft, commission;
    TextView txtDate, txttotal;
    /**
     * Unlike txttotal, this String is never set.
     */
    String total;
    Button btnSubmit;

    ScrollView scrlView;
    SharedPreferences preferences;
    List<Item> items = new ArrayList<>();
    /**
     * The record being edited; its getLotid() tells the server which row to change.
     */
    Lottery lottery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_lottery);
        setTitle("Edit Lottery");

        Bundle bundle = getIntent().getExtras();
        // The screen must be started with a Lottery under "data"; without extras, this line fails
        // before any view is set up.
        lottery = (Lottery) bundle.getSerializable("data");

        Log.e("DTATA", new Gson().toJson(bundle.getSerializable("data")));


        scrlView = (ScrollView) findViewById(R.id.scrlView);

        inventory = (EditText) findViewById(R.id.lottery_edtinventory);
        addbook = (EditText) findViewById(R.id.lottery_edtaddbook);
        activebook = (EditText) findViewById(R.id.lottery_edtactiveBook);
        eft = (EditText) findViewById(R.id.lottery_edtweeklyeft);
        commission = (EditText) findViewById(R.id.lottery_edtweeklyCommission);
        txttotal = (TextView) findViewById(R.id.lottery_txtTotal);
        btnSubmit = (Button) findViewById(R.id.lottery_btnsubmit);


        // The fields are filled before the watchers are added below, so the stored total is shown
        // unchanged. EFT and commission go through toString(), so the record must carry both
        // values.
        inventory.setText(lottery.getInventory());
        addbook.setText(lottery.getAdd_book());
        activebook.setText(lottery.getActive_book());
        eft.setText(lottery.getWeekly_eft_ammount().toString());
        commission.setText(lottery.getWeekly_commission().toString());
        // The stored total stays until one of the three watched fields changes.
        txttotal.setText(lottery.getTotal());
        lottery.getLotdate();
        final String store_id = lottery.getStore_id();
        Log.e("DATA", store_id + "NULL");



        // Only these three feed the total; editing EFT or commission leaves it as it is.
        inventory.addTextChangedListener(this);
        addbook.addTextChangedListener(this);
        activebook.addTextChangedListener(this);


        // Touching the scroll area hides the keyboard; returning false lets scrolling continue.
        scrlView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five inputs are checked in order, and only the first failing one gets an
                // error and focus. Text that trims to empty or a lone "." is blank. The total is a
                // TextView and is not checked.
                if (inventory.getText().toString().trim().equals("") || inventory.getText().toString().trim().equals(".")) {
                    inventory.setError("This Field can't be Blank !");
                    inventory.requestFocus();
                } else if (addbook.getText().toString().trim().equals("") || addbook.getText().toString().trim().equals(".")) {
                    addbook.setError("Add Book can't be Blank !");
                    addbook.requestFocus();
                } else if (activebook.getText().toString().trim().equals("") || activebook.getText().toString().trim().equals(".")) {
                    activebook.setError("Active Book can't be Blank !");
                    activebook.requestFocus();
                } else if (eft.getText().toString().trim().equals("") || eft.getText().toString().trim().equals(".")) {
                    eft.setError("Weekly EFT can't be Blank !");
                    eft.requestFocus();
                } else if (commission.getText().toString().trim().equals("") || commission.getText().toString().trim().equals(".")) {
                    commission.setError("Weekly Commission can't be Blank !");
                    commission.requestFocus();
                } else {

                    // The keyboard is closed before the confirmation dialog opens.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    new AlertDialog.Builder(EditLotteryActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure you want to submit?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Log.e("SEND DATA", inventory.getText().toString() + "|" + addbook.getText().toString() + "|" +
                                            activebook.getText().toString() + "|" + store_id + "|" + eft.getText().toString() + "|" + commission.getText().toString());

                                    // The total is sent as its displayed text, either as loaded
                                    // from the record or as last computed, e.g. "24.0". Only the
                                    // lottery id identifies the row; no store id is passed.
                                    submitlottery(inventory.getText().toString(), addbook.getText().toString(), activebook.getText().toString(),
                                            txttotal.getText().toString(), lottery.getLotid() , eft.getText().toString(), commission.getText().toString());

                                }
                            })

                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            }
        });
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    void submitlottery(String inventory, String addbook, String activebook, String total, String lotid, String eft, String commission) {


        HttpApi api = HttpApi.getInstance(EditLotteryActivity.this);
        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);

        // The request arguments are sent in this order: inventory, added, active, total, lottery
        // id, EFT, commission.
        Call<AdminSalesDelete> call = api.getService().admin_lottery_edit(inventory, addbook, activebook, total, lotid, eft, commission);
        // Shown before the call is queued and dismissed first in both callbacks, so it closes on
        // every outcome.
        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // A non-2xx HTTP reply is only logged, and the form stays open with no message.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success" + new Gson().toJson(response.body()));
                    // Status "0" shows the server's error text and keeps the form; any other
                    // status shows the data text and leaves.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(EditLotteryActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(EditLotteryActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        // CLEAR_TOP with NEW_TASK brings back AdminMainActivity and drops the
                        // screens above it, and finish removes this editor.
                        Intent intent = new Intent(EditLotteryActivity.this, AdminMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Network or parse failures show a toast; the form keeps its values.
                progressDialog.dismiss();
                Toast.makeText(EditLotteryActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each field is parsed in its own try, so a blank or non-numeric field counts as 0 and
        // does not affect the others. For example, 20, 4, "" gives 24.0, and 20, 4, 6 gives 18.0.
        double inven = 0, added = 0, active = 0;
        try {
            inven = Double.parseDouble(inventory.getText().toString());
        } catch (Exception e) {

        }
        try {
            added = Double.parseDouble(addbook.getText().toString());
        } catch (Exception e) {

        }
        try {
            active = Double.parseDouble(activebook.getText().toString());
        } catch (Exception e) {

        }
        double result = inven + added - active;
        // The double is written as text, so whole numbers show with ".0", and that text is what
        // submit sends.
        txttotal.setText(result + "");

    }

    /**
     * TextWatcher requires this method and the one below; the total is updated only in
     * onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


}
