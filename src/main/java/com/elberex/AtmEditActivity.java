/*
 * Edits one ATM record that arrives as a serialized Atm in the launching intent, and shows its
 * money, added money, total, cash and FP values in editable fields. While money or added money is
 * typed, this activity acts as the TextWatcher and rewrites the total field as their sum.
 * Submitting checks all five fields, asks for confirmation, and then sends them through the HTTP
 * service with the saved store id and the record's ATM id. A non-"0" status shows the server's
 * data text and returns to AdminMainActivity. A "0" status or a network failure shows "Server is
 * Unreachable" and keeps the user on the form.
 */
package com.elberex;

import android.app.DatePickerDialog;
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

import detailModel.Atm;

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

public class AtmEditActivity extends MainActivity implements TextWatcher{
    ScrollView scrlView;
    TextView txtDate;
    EditText money,addMOney,totalMoney,edtcash,edtfp;
    Button btnSubmit;
    List<Item> items = new ArrayList<>();
    SharedPreferences preferences;
    DatePickerDialog mDatePicker;
    Atm atm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_atm);
        setTitle("Atm");
        Bundle bundle=getIntent().getExtras();
        // The intent must carry an Atm under the "data" key, because its getters fill the fields
        // below and later supply the ATM id sent in submitAtm.
        atm=(Atm) bundle.getSerializable("data");
        Log.e("DTATA",new Gson().toJson(bundle.getSerializable("data")));
        scrlView=(ScrollView) findViewById(R.id.scrlView);
        money=(EditText)findViewById(R.id.atm_edtmoney);
        addMOney=(EditText)findViewById(R.id.atm_edtaddmoney);
        edtcash=(EditText)findViewById(R.id.edtCash);
        edtfp=(EditText)findViewById(R.id.edtfp);
        totalMoney=(EditText)findViewById(R.id.atm_edt_totalmoney);
        btnSubmit=(Button)findViewById(R.id.atm_btnsubmit);
        // The watchers are attached before the fields are filled, so the setText calls on money
        // and addMOney each trigger onTextChanged and overwrite the total with a computed sum.
        money.addTextChangedListener(this);
        addMOney.addTextChangedListener(this);
        money.setText(atm.getMoney());
        addMOney.setText(atm.getAdd_money());
        // This runs after the watched fields are filled, so the total shown at start is the stored
        // value rather than the computed sum; the computed sum appears only after the user edits
        // money or added money.
        totalMoney.setText(atm.getTotal_money());
        edtcash.setText(atm.getCash());
        edtfp.setText(atm.getFp());
        // Touching the scroll area hides the keyboard; returning false lets the ScrollView still
        // handle the touch and scroll.
        scrlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
           public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;}
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in order and only the first invalid one gets an error and
                // focus. A lone "." is rejected along with blank text because it is not a number.
                if (money.getText().toString().trim().equals("") || money.getText().toString().trim().equals(".")) {
                    money.setError("Money can't be Blank !");
                    money.requestFocus();
                } else if (addMOney.getText().toString().trim().equals("") || addMOney.getText().toString().trim().equals(".")) {
                    addMOney.setError("Add Money can't be Blank !");
                    addMOney.requestFocus();
                } else if (totalMoney.getText().toString().trim().equals("") || totalMoney.getText().toString().trim().equals(".")) {
                    totalMoney.setError("Total Money can't be Blank !");
                    totalMoney.requestFocus();
                } else if (edtcash.getText().toString().trim().equals("") || edtcash.getText().toString().trim().equals(".")) {
                    edtcash.setError("Cash can't be Blank !");
                    edtcash.requestFocus();
                } else if (edtfp.getText().toString().trim().equals("") || edtfp.getText().toString().trim().equals(".")) {
                    edtfp.setError("FP can't be Blank !");
                    edtfp.requestFocus();
                } else {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before the confirmation dialog opens.
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    new AlertDialog.Builder(AtmEditActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure want to submit?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                // The raw field text is sent, not the trimmed text used in the
                                // checks, so any surrounding spaces reach the server.
                                submitAtm(money.getText().toString(),addMOney.getText().toString(),totalMoney.getText().toString(),edtcash.getText().toString(),edtfp.getText().toString());
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            }
        });
    }
    /**
     * HIDE_NOT_ALWAYS hides the keyboard only if the user did not open it explicitly.
     */
    protected void hideKeyboard(View view)
    {InputMethodManager in = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);}
    void submitAtm(String money,String addmoney,String totalmoney,String cash,String fp){
        HttpApi httpApi=HttpApi.getInstance(this);
        preferences=getSharedPreferences(config.PREF_NAME,MODE_PRIVATE);
         // STORE_ID falls back to an empty string when it was never saved.
         Call<AdminSalesDelete>call=httpApi.getService().EditAtm(money,addmoney,totalmoney,preferences.getString("STORE_ID",""),atm.getAtmid(),cash,fp);
        Log.e("money","money :"+money+" | addmoney : "+addmoney+"| totalMoney : "+totalmoney+" | STORE_ID : "+preferences.getString("STORE_ID","")+"| getAtmid :"+atm.getAtmid()+"| Cash :"+cash+"| FP :"+fp);
        // The inherited progress dialog stays visible until one of the two callbacks dismisses it.
        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // A non-2xx HTTP reply only logs the error body, and the form stays open with no
                // message to the user.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(AtmEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AtmEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                    // CLEAR_TOP removes the activities above an existing AdminMainActivity, and
                    // finish() also closes this editor.
                    startActivity(new Intent(AtmEditActivity.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish(); }}

            @Override
            public void onFailure(Throwable t) {progressDialog.dismiss();
                Toast.makeText(AtmEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * This runs for both watched fields and recomputes the total from the current text of each,
     * not from the CharSequence passed in.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each field counts as 0 when it can't be parsed
        double money=0,addMoney=0;
        try {
            money=Double.parseDouble(this.money.getText().toString());
        }catch (Exception e){}
        try {
            addMoney=Double.parseDouble(addMOney.getText().toString());
        }catch (Exception e){}

        // Example: money "10" and added money "2.5" give "12.5"; "10" and "5" give "15.0" because
        // a double is concatenated into the text.
        totalMoney.setText(""+(money+addMoney));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
