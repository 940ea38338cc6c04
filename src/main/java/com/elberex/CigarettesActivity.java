/*
 * Records a cigarette count for a chosen date, which starts as today, with a date picker that
 * cannot go past today. This activity watches the inventory, added and sold fields and shows the
 * stock as inventory plus added minus sold in a read-only TextView. Submitting checks four values,
 * asks for confirmation, and then sends them through the HTTP service. The call also carries the
 * picker's date, the saved store and user ids, and getDateTime(). A non-"0" status shows the
 * server's data text and returns to HomeActivity, while a "0" status shows the server's error
 * message.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import extra.HttpApi;
import extra.config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.Item;
import models.SubmitInventory;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CigarettesActivity extends MainActivity implements TextWatcher{
    ScrollView scrlView;
    TextView txtDateCigaratte;
    EditText inventory,addCigrate,saleCigrate;
    TextView stock;
    Button btnSubmit;
    List<Item> items = new ArrayList<>();
    SharedPreferences preferences;
    DatePickerDialog mDatePicker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cigarette);
        setTitle("Cigarette");
        scrlView=(ScrollView) findViewById(R.id.scrlView);
        txtDateCigaratte=(TextView) findViewById(R.id.cigaratte_txtViewDate);
        inventory=(EditText)findViewById(R.id.cigrate_edtinventory);
        addCigrate=(EditText)findViewById(R.id.cigrate_edtaddcigrate);
        saleCigrate=(EditText)findViewById(R.id.cigrate_edtSaleCigrate);
        stock=(TextView) findViewById(R.id.cigrate_edtStock);
        btnSubmit=(Button)findViewById(R.id.cig_btnsubmit);
        // All three fields share one watcher, so editing any of them recomputes the stock.
        inventory.addTextChangedListener(this);
        addCigrate.addTextChangedListener(this);
        saleCigrate.addTextChangedListener(this);
        scrlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideKeyboard(view);
                return false;
            }
        });
        // The date shown at start is zero-padded MM/dd/yyyy, but dates picked later appear as
        // unpadded month/day/year.
        SimpleDateFormat sdf0 = new SimpleDateFormat("MM/dd/yyyy");
        String date = sdf0.format(new Date());
        txtDateCigaratte.setText(date);
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        // The picker starts at today, and its year, month and day are what gets submitted, not the
        // text in txtDateCigaratte.
        mDatePicker=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // DatePicker months start at 0, so 1 is added for display; index 0 shows as 1.
                txtDateCigaratte.setText((selectedmonth + 1) + "/" + selectedday + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.setTitle("Select Date");
        keepDateOnCancel(mDatePicker);
        // Any day after today is disabled in the picker.
        mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
       txtDateCigaratte.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               mDatePicker.show();
           }
       });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inventory.getText().toString().trim().equals("")) {
                    inventory.setError("Inventory can't be Blank !");
                    inventory.requestFocus();
                } else if (addCigrate.getText().toString().trim().equals("")) {
                    addCigrate.setError("Cigarette can't be Blank !");
                    addCigrate.requestFocus();
                } else if (saleCigrate.getText().toString().trim().equals("")) {
                    saleCigrate.setError(" Sale Cigarette can't be Blank !");
                    saleCigrate.requestFocus();
                } else if (stock.getText().toString().trim().equals("")) {
                    stock.setError("Available Stock can't be Blank !");
                    stock.requestFocus();
                } else {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    new AlertDialog.Builder(CigarettesActivity.this)
                            .setTitle("Submit")
                            .setMessage("Are you sure want to submit?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The log shows the zero-based month, so it reads one lower
                                    // than the submitted date.
                                    Log.e("date ",mDatePicker.getDatePicker().getYear()+"-"+mDatePicker.getDatePicker().getMonth()+"-"+mDatePicker.getDatePicker().getDayOfMonth());
                                    // The date is sent as year-month-day with the month shifted by
                                    // one and no zero padding, so month index 2 and day 5 become
                                    // "…-3-5".
                                    submitCigaratte(mDatePicker.getDatePicker().getYear()+"-"+(mDatePicker.getDatePicker().getMonth()+1)+"-"+mDatePicker.getDatePicker().getDayOfMonth(),inventory.getText().toString(),addCigrate.getText().toString(),saleCigrate.getText().toString(),stock.getText().toString());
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
    protected void hideKeyboard(View view)
    {InputMethodManager in = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);}
    /**
     * Only dateOfInv is declared final; the other values are passed straight into the service
     * call.
     */
    void submitCigaratte(final String dateOfInv,String inventory,String addInventory,String saleCigarette,String stockCigarette){
        Log.e("DATE CIGARETTE",getDateTime());
        HttpApi httpApi=HttpApi.getInstance(this);
        preferences=getSharedPreferences(config.PREF_NAME,MODE_PRIVATE);

     // STORE_ID and USER_ID default to empty strings, and getDateTime() is called again here,
     // separately from the value logged above.
     Call<SubmitInventory>call=httpApi.getService().submitCigarette(dateOfInv,inventory,addInventory,saleCigarette,stockCigarette,preferences.getString("STORE_ID",""),preferences.getString(config.USER_ID,""),getDateTime());
        progressDialog.show();
        call.enqueue(new Callback<SubmitInventory>() {
            @Override
            public void onResponse(Response<SubmitInventory> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // An unsuccessful HTTP reply is logged and the user sees nothing, because the
                // progress dialog is already gone.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }return;}
                Log.e("Trace", "Call Success" + response.body().getStatus());
                // On status "0" the server's error_msg is shown and the form stays filled so it
                // can be sent again.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(CigarettesActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(CigarettesActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                    // CLEAR_TOP with NEW_TASK brings HomeActivity forward and drops the screens
                    // above it, and finish() closes this form.
                    startActivity(new Intent(CigarettesActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish(); }}

            @Override
            public void onFailure(Throwable t) {progressDialog.dismiss();
                Toast.makeText(CigarettesActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The parse order matters: if added is unparsable, sold is never read and stays 0.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stock = inventory + added - sold; values after the first unparsable one count as 0
        double inv=0,addInv=0,sale=0;
    try {
        inv=Double.parseDouble(inventory.getText().toString());
        addInv=Double.parseDouble(addCigrate.getText().toString());
        sale=Double.parseDouble(saleCigrate.getText().toString());
    }catch (Exception e){}

        // Example: inventory 100, added 20 and sold 30 give "90.0"; added "x" gives "100.0"; sold
        // 150 gives "-30.0", which is shown without a floor.
        stock.setText(""+(inv+addInv-sale));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
