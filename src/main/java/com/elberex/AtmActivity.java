/*
 * Records an ATM entry for the current store: a date, a money amount, an added amount, their sum,
 * and cash and FP figures. onCreate binds the form and makes the money and add-money fields
 * recompute the total through this activity's TextWatcher. It also sets up a date picker limited
 * to today or earlier and calls getGameAtmAcess, whose reply decides whether the cash row line6 is
 * shown. The submit button validates the fields in order, asks for confirmation and then calls
 * submitAtm, which posts everything with the store and user ids from shared preferences. After a
 * successful save the activity returns to HomeActivity and finishes.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import extra.GenericClass;
import extra.HttpApi;
import extra.config;

import java.text.DateFormat;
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

public class AtmActivity extends MainActivity implements TextWatcher {
    EditText money,addMOney,edtcash,edtfp;
    TextView totalMoney,txtDate;
    Button btnSubmit;
    String total;
    LinearLayout line6;

    List<Item> items = new ArrayList<>();
    DatePickerDialog mDatePicker;
    SharedPreferences preferences;

    ScrollView scrlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atm);
        setTitle("Atm");
        scrlView = (ScrollView) findViewById(R.id.scrlView);
        txtDate=(TextView) findViewById(R.id.atm_txtViewDate);
        money=(EditText) findViewById(R.id.atm_edtmoney);
        edtcash=(EditText) findViewById(R.id.edtcash);
        edtfp=(EditText) findViewById(R.id.edtfp);
        addMOney=(EditText) findViewById(R.id.atm_edtaddmoney);
        totalMoney=(TextView) findViewById(R.id.atm_edt_totalmoney);
        btnSubmit=(Button) findViewById(R.id.atm_btnsubmit);
        line6 = (LinearLayout) findViewById(R.id.line6);
        money.addTextChangedListener(this);
        addMOney.addTextChangedListener(this);
        // Any touch on the scroll view hides the soft keyboard; returning false leaves the event
        // unconsumed, so scrolling still works.
        scrlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
        // The label starts as today's date in zero-padded MM/dd/yyyy, while later picks are
        // written without padding; a picked month index of 2 and day 7 show as 3/7 followed by the
        // year.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        java.util.Date date = new java.util.Date();
        String dt  =  dateFormat.format(date);
        txtDate.setText(dt);
        getGameAtmAcess();

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
         // The picker starts on today, so a user who never opens it still submits today's date,
         // because the submitted date is read back from the picker and not from the label.
         mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {

                // show the picked date as month/day/year
                int setmonth = selectedmonth + 1;
                txtDate.setText( setmonth + "/" + selectedday
                        + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.setTitle("Select Date");
        keepDateOnCancel(mDatePicker);
        // Setting the maximum to the current time stops future dates from being picked.
        mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });



        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and stop at the first failure, which gets the error and
                // focus; each one rejects a value that is empty after trimming or is a lone ".".
                if (money.getText().toString().trim().equals("") || money.getText().toString().trim().equals(".")){
                    money.setError("Money can't be Blank !");
                    money.requestFocus();
                }else if (addMOney.getText().toString().trim().equals("") || addMOney.getText().toString().trim().equals(".")){
                    addMOney.setError("Add Money can't be Blank !");
                    addMOney.requestFocus();
                }
                else if (totalMoney.getText().toString().trim().equals("") || totalMoney.getText().toString().trim().equals(".")){
                    totalMoney.setError("Total Money can't be Blank !");
                    totalMoney.requestFocus();
                }
                else if (line6.getVisibility() == View.VISIBLE ?
                        (edtcash.getText().toString().trim().equals("")|| edtcash.getText().toString().trim().equals("."))? true : false :false){
                    edtcash.setError("Cash can't be Blank !");
                    edtcash.requestFocus();
                }else if (edtfp.getText().toString().trim().equals("")|| edtfp.getText().toString().trim().equals(".")){
                    edtfp.setError("FP can't be Blank !");
                    edtfp.requestFocus();
                }else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    new AlertDialog.Builder(AtmActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure want to submit?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.e("date ", mDatePicker.getDatePicker().getYear() + "-" + mDatePicker.getDatePicker().getMonth() + "-" + mDatePicker.getDatePicker().getDayOfMonth());
                                    // The date sent is year-month-day built from the picker, with
                                    // the zero-based month moved up by one and no padding, so
                                    // month index 2 and day 7 give the year followed by -3-7.
                                    submitAtm(
                                            mDatePicker.getDatePicker().getYear() + "-" +
                                                    (mDatePicker.getDatePicker().getMonth() + 1)
                                                    + "-" + mDatePicker.getDatePicker().getDayOfMonth()
                                            , money.getText().toString(), addMOney.getText().toString(), totalMoney.getText().toString()
                                            , edtcash.getText().toString(), edtfp.getText().toString()
                                    );
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .show();


                }

            }
        });


    }

    /**
     * Reads STORE_ID from the preferences file named by config.PREF_NAME and asks the server about
     * game and ATM access for that store. A status other than "0" hides line6 and status "0" shows
     * it; a failed response or network error leaves line6 unchanged and shows a toast.
     */
    private void getGameAtmAcess() {

        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
        String data = preferences.getString("STORE_ID", "");
        Call<GenericClass> call = HttpApi.getInstance(this).getService().get_game_atm_access(data);
        progressDialog.show();

        call.enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {
                if (!response.isSuccess()) {
                    Log.e("Trace2", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    Toast.makeText(AtmActivity.this, R.string.errorWentWrong, Toast.LENGTH_SHORT).show();

                } else {
                    progressDialog.dismiss();
                    if (!response.body().status.equals("0")) {

                            line6.setVisibility(View.GONE);

                    } else {

                        line6.setVisibility(View.VISIBLE);


                    }




                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AtmActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hides the soft input for the given view's window; HIDE_NOT_ALWAYS keeps it open if the user
     * explicitly opened it.
     */
    protected void hideKeyboard(View view)
    {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs for edits to either money or addMOney and rebuilds the total from both fields each
     * time, not from the changed text s. A field that fails to parse, such as an empty field or a
     * lone ".", counts as 0, so "10" and "" show 10.0.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double totl = 0.0 , mon = 0.0 ,addmon =0.0;
        try {
            mon = Double.parseDouble(money.getText().toString());
        }catch (Exception e){

        }
        try {
            addmon = Double.parseDouble(addMOney.getText().toString());
        }catch (Exception e){

        }
        try {
            totl = mon + addmon;
        }catch (Exception e){

        }
        totalMoney.setText(""+ totl );

    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    /**
     * The logged total and the total sent to the server are mon + addmon, e.g. 10 and 5 send 15.0.
     */
    void submitAtm(String date,String mon,String addmon,String totl ,
                         String cash ,String fp){

        // mon and addmon are parsed again here instead of reusing totl; the checks before the
        // confirm dialog have already rejected blank and lone "." values for both.
        double total =  Double.parseDouble(mon) +
                Double.parseDouble(addmon);

        Log.e("Total",""+total);


        Log.e("DATE ATM", getDateTime() );
        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
        // The endpoint receives both the displayed total string totl and this recomputed total,
        // followed by cash, fp and getDateTime(); the argument order here must match the service
        // method's parameter order.
        Call<SubmitInventory> call = HttpApi.getInstance(this)
                .getService()
                .submitAtm(
                        date,
                        mon,
                        addmon,
                        totl,
                        preferences.getString("STORE_ID",""),
                        preferences.getString(config.USER_ID,""),
                        "" + total,
                        cash,
                        fp,
                        getDateTime()
                );
        progressDialog.show();
        Log.e("TAG", "submitAtm: " + date + "|" + mon + "|" + addmon + "|" + totl + "|"
                + preferences.getString("STORE_ID","") + "|" + preferences.getString(config.USER_ID,"")
                + "|" + total + "|" + cash + "|" + fp);
        call.enqueue(new Callback<SubmitInventory>() {
                    @Override
                    public void onResponse(Response<SubmitInventory> response, Retrofit retrofit) {
                        // The progress dialog is dismissed first, so each response branch closes
                        // it. Status "0" shows the server's error message and keeps the form open.
                        // Any other status shows the returned data text, then starts HomeActivity
                        // with CLEAR_TOP and NEW_TASK, which clears activities above an existing
                        // HomeActivity, and finish() closes this screen.
                        progressDialog.dismiss();
                        if(!response.isSuccess()){
                            Log.e("Trace","Call Failed");
                            try {
                                System.out.println(response.errorBody().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            Log.e("Trace","Call Success"+response.body().getStatus());
                            if(response.body().getStatus().equals("0")){
                                Toast.makeText(AtmActivity.this,response.body().getError_msg(),Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(AtmActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                                startActivity(new Intent(AtmActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                finish();
                            }

                        }
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(AtmActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
