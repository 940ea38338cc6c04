/*
 * Records Western Union in and out amounts and U-Haul in, cash and credit amounts, showing running
 * totals as the user types and posting them with a chosen date. The activity is its own
 * TextWatcher for all five amount fields and its own click listener for the submit button, and
 * every edit recomputes both totals. Submit checks the fields in order, asks for confirmation,
 * recomputes the totals from the current text and hands everything to westernCall. westernCall
 * posts the entry with user and store ids read from the inherited prefs, and success returns to
 * HomeActivity.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import models.LotteryModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AddWesternUnion extends MainActivity implements TextWatcher, View.OnClickListener {
    private EditText edtIn, edtOut, edtUHaulIn, edtUHaulCash, edtUHaulCredit;
    private TextView txtTotalWest, txtTotalUHaul, txtdate;
    private Button btnSubmit;
    DatePickerDialog mDatePicker;
    ScrollView scrlWest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_western_union);
        setTitle("Western Union");
        findViews();
    }

    /**
     * Binds views and wires all listeners. It must run after setContentView, since every lookup
     * targets that layout.
     */
    private void findViews() {
        scrlWest = (ScrollView) findViewById(R.id.scrlWest);

        edtIn = (EditText) findViewById(R.id.edtIn);
        edtOut = (EditText) findViewById(R.id.edtOut);
        txtTotalWest = (TextView) findViewById(R.id.txtTotalWest);
        edtUHaulIn = (EditText) findViewById(R.id.edtUHaulIn);
        edtUHaulCash = (EditText) findViewById(R.id.edtUHaulCash);
        edtUHaulCredit = (EditText) findViewById(R.id.edtUHaulCredit);
        txtTotalUHaul = (TextView) findViewById(R.id.txtTotalUHaul);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        txtdate = (TextView) findViewById(R.id.txtdate);




        Calendar mCalender = Calendar.getInstance();
        int year = mCalender.get(Calendar.YEAR);
        int month = mCalender.get(Calendar.MONTH);
        int day = mCalender.get(Calendar.DATE);

        // The label starts as today in zero-padded MM/dd/yyyy; later picks are written unpadded as
        // month/day/year.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = new Date();
        String localDate = dateFormat.format(date);
        txtdate.setText(localDate);
        mDatePicker = new DatePickerDialog(AddWesternUnion.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                txtdate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            }
        }, year, month, day);
        mDatePicker.setTitle("Select Date");
        keepDateOnCancel(mDatePicker);
        // Caps selection at the current moment, so future dates can't be chosen.
        mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        scrlWest.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard(view);
                // False lets the scroll view still handle the touch after the keyboard is hidden.
                return false;
            }
        });


        txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });

        // Any edit in these five fields triggers onTextChanged, which recomputes both totals from
        // all fields, not just the one edited.
        edtIn.addTextChangedListener(this);
        edtOut.addTextChangedListener(this);
        edtUHaulIn.addTextChangedListener(this);
        edtUHaulCash.addTextChangedListener(this);
        edtUHaulCredit.addTextChangedListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Posts the entry. The service argument order differs from this method's: total comes before
     * date, and the user id comes before the store id. A progress dialog local to this call is
     * shown and is dismissed on both callback paths.
     */
    void westernCall(String in, String out, String date, String total, String uHaulIn, String uHaulCash, String uHaulCredit, String uHaulTotal) {
        Log.e("DATATAAA", prefs.getString(config.USER_ID, "") + "||" + prefs.getString("STORE_ID", ""));
        Log.e("DATE Western", getDateTime());
        Call<LotteryModel> call = HttpApi.getInstance(this).getService().add_western(in, out, total, date, prefs.getString(config.USER_ID, ""), prefs.getString("STORE_ID", ""), getDateTime(), uHaulIn, uHaulCash, uHaulCredit, uHaulTotal);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new Callback<LotteryModel>() {
            @Override
            public void onResponse(Response<LotteryModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // Response Success or Fail
                if (response.isSuccess()) {

                    Log.e("Trace", "Call Success" + response.body().toString());
                    Log.e("Trace", "Call Success" + new Gson().toJson(response.body()));
                    // Status "0" means the server rejected the entry: its message is shown and the
                    // form stays filled.
                    if (response.body().status.equals("0")) {
                        Toast.makeText(AddWesternUnion.this, response.body().error_msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AddWesternUnion.this, response.body().data, Toast.LENGTH_LONG).show();
                        // Clears screens above HomeActivity on the back stack, then closes this
                        // one.
                        startActivity(new Intent(AddWesternUnion.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                } else {// Response Error
                    // HTTP error responses are only logged, with no message to the user.
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                // Reached when the request could not complete; the entered values remain for
                // another try.
                Toast.makeText(AddWesternUnion.this, "Internet is not available. please try again.", Toast.LENGTH_LONG).show();

            }
        });
    }

    // method to hide the keyboard
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Required by TextWatcher; totals are handled in onTextChanged only.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty or unparsable fields count as 0. Each try block stops at its first failing parse,
        // so the fields after it in that block also stay 0. With In "10" and Out "4" the label
        // reads "Total : 6.0", but with In empty and Out "4" it reads "Total : 0.0".
        Double in = 0d, out = 0d, uHaulIn = 0d, uHaulCash = 0d, uHaulCredit = 0d;
        try {
            in = Double.parseDouble(edtIn.getText().toString());
            out = Double.parseDouble(edtOut.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtTotalWest.setText("Total : " + (in - out));
        try {
            uHaulIn = Double.parseDouble(edtUHaulIn.getText().toString());
            uHaulCash = Double.parseDouble(edtUHaulCash.getText().toString());
            uHaulCredit = Double.parseDouble(edtUHaulCredit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // U-Haul balance is money in minus cash plus credit; for example, 100, 30 and 20 give
        // "Total : 50.0".
        txtTotalUHaul.setText("Total : " + (uHaulIn - (uHaulCash + uHaulCredit)));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // A blank field or a lone "." is refused, in field order, as neither parses as a number;
        // the first such field gets the error and focus.
        if (edtIn.getText().toString().trim().equals("") || edtIn.getText().toString().trim().equals(".")) {
            edtIn.setError("This Field can't be blank");
            edtIn.requestFocus();
        } else if (edtOut.getText().toString().trim().equals("") || edtOut.getText().toString().trim().equals(".")) {
            edtOut.setError("This Field can't be blank");
            edtOut.requestFocus();
        } else if (edtUHaulIn.getText().toString().trim().equals("") || edtUHaulIn.getText().toString().trim().equals(".")) {
            edtUHaulIn.setError("This Field can't be blank");
            edtUHaulIn.requestFocus();
        } else if (edtUHaulCash.getText().toString().trim().equals("") || edtUHaulCash.getText().toString().trim().equals(".")) {
            edtUHaulCash.setError("This Field can't be blank");
            edtUHaulCash.requestFocus();
        } else if (edtUHaulCredit.getText().toString().trim().equals("") || edtUHaulCredit.getText().toString().trim().equals(".")) {
            edtUHaulCredit.setError("This Field can't be blank");
            edtUHaulCredit.requestFocus();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            new AlertDialog.Builder(AddWesternUnion.this).setTitle("Confirmation").setMessage("Are you sure want to submit?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Values are re-read when Yes is tapped and parsed here after the
                            // checks above rejected blank and "." entries.
                            String in = edtIn.getText().toString();
                            String out = edtOut.getText().toString();

                            // Same arithmetic as the live display; for example, In "50" and Out
                            // "20" send total "30.0".
                            String total = (Double.parseDouble(in) - Double.parseDouble(out)) + "";
                            Double uHaulIn = Double.parseDouble(edtUHaulIn.getText().toString());
                            Double uHaulCash = Double.parseDouble(edtUHaulCash.getText().toString());
                            Double uHaulCredit = Double.parseDouble(edtUHaulCredit.getText().toString());
                            Double uHaulTotal = uHaulIn - (uHaulCash + uHaulCredit);
                            Log.e("TOTAL", total + "|" + uHaulTotal);
                            // The zero-based picker month is shifted by one and nothing is padded,
                            // so month index 0 and day 9 end in "-1-9".
                            String datedata = mDatePicker.getDatePicker().getYear() + "-" + (mDatePicker.getDatePicker().getMonth() + 1) + "-" + mDatePicker.getDatePicker().getDayOfMonth();
                            Log.e("Date", "Nodata" + datedata);

                            // The U-Haul values are sent as Double.toString text, so a typed "100"
                            // goes out as "100.0", while In and Out keep the exact typed text.
                            westernCall(in, out, datedata, total, uHaulIn.toString(), uHaulCash.toString(), uHaulCredit.toString(), uHaulTotal.toString());
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // The listener does nothing, so tapping No just dismisses the dialog and
                        // leaves the form as it was.
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
        }
    }
}
