/*
 * Records a day's lottery figures: book counts, an EFT amount and a commission, together with a
 * date the user picks. A label shows a running total, computed as inventory plus added books minus
 * active books minus returned books, and it updates as any of the four count fields changes. The
 * submit button checks every field, asks for confirmation, and then posts the values through
 * HttpApi's add_lottery call along with the store and user ids read from prefs. A successful reply
 * returns the user to HomeActivity. The prefs, getDateTime and keepDateOnCancel members used here
 * come from MainActivity.
 */
package com.elberex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import models.LotteryModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LotteryActivity extends MainActivity implements View.OnClickListener, TextWatcher {
    private static final String TAG = LotteryActivity.class.getSimpleName();
    private EditText edtAddInventory;
    private EditText edtActiveBook;
    private EditText edtAddBook;
    private TextView txtTotalBook;
    private Button salesFragmentBtnSubmit;
    private EditText edtcommision, edteft, edtReturnBook;
    private TextView txtdate;

    ScrollView scrl12;
    /**
     * Holds the chosen date. The submit step reads the year, month and day back from this dialog's
     * picker, not from the text shown in txtdate.
     */
    DatePickerDialog mDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        setTitle("Lottery");
        findViews();

    }


    private void findViews() {
        scrl12=(ScrollView)findViewById(R.id.scrl12);
        edtAddInventory = (EditText) findViewById(R.id.edtAddInventory);
        edtActiveBook = (EditText) findViewById(R.id.edtActiveBook);
        edtAddBook = (EditText) findViewById(R.id.edtAddBook);
        txtTotalBook = (TextView) findViewById(R.id.txtTotalBook);
        salesFragmentBtnSubmit = (Button) findViewById(R.id.salesFragment_btnSubmit);
        txtdate = (TextView) findViewById(R.id.lotter_txtdate);
        edteft = (EditText) findViewById(R.id.edtEFTAmount);
        edtcommision = (EditText) findViewById(R.id.edtcommision);
        edtReturnBook = (EditText) findViewById(R.id.edtReturnBook);
        // DatePicker
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // The starting label uses a two-digit month and day, while dates picked later are shown
        // without zero padding.
        String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        txtdate.setText(date);
        mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // The picker's month is zero-based, hence the +1; picking March 7 shows "3/7/"
                // followed by the year.
                String selectedDate=(selectedmonth+1) + "/" + selectedday + "/" + selectedyear;
                txtdate.setText(selectedDate);

            }
        }, mYear, mMonth, mDay);
        mDatePicker.setTitle("Select Date");
        keepDateOnCancel(mDatePicker);
        // Sets the maximum date to now, so future days cannot be selected.
        mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        scrl12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
                }
        });
        txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });

        salesFragmentBtnSubmit.setOnClickListener(this);
        // All four count fields share this activity as their TextWatcher, so editing any of them
        // recomputes the total. EFT and commission are not watched because they are not part of
        // the total.
        edtAddInventory.addTextChangedListener(this);
        edtAddBook.addTextChangedListener(this);
        edtActiveBook.addTextChangedListener(this);
        edtReturnBook.addTextChangedListener(this);
    }
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Six fields are checked in order and only the first failure is flagged. A lone "." is
     * rejected along with blank input because Double.parseDouble cannot parse either, and the
     * confirmation step parses four of these fields.
     */
    @Override
    public void onClick(View v) {

                if (edtAddInventory.getText().toString().trim().equals("") || edtAddInventory.getText().toString().trim().equals(".")) {
                    edtAddInventory.setError("This Field can't be blank");
                    edtAddInventory.requestFocus();
                } else if (edtAddBook.getText().toString().trim().equals("") || edtAddBook.getText().toString().trim().equals(".")) {
                    edtAddBook.setError("This Field can't be blank");
                    edtAddBook.requestFocus();
                } else if (edtActiveBook.getText().toString().trim().equals("") || edtActiveBook.getText().toString().trim().equals(".")) {
                    edtActiveBook.setError("This Field can't be blank");
                    edtActiveBook.requestFocus();
                } else if (edtReturnBook.getText().toString().trim().equals("") || edtReturnBook.getText().toString().trim().equals(".")) {
                    edtReturnBook.setError("This Field can't be blank");
                    edtReturnBook.requestFocus();
                } else if (edteft.getText().toString().trim().equals("") || edteft.getText().toString().trim().equals(".")) {
                    edteft.setError("This Field can't be blank");
                    edteft.requestFocus();
                } else if (edtcommision.getText().toString().trim().equals("") || edtcommision.getText().toString().trim().equals(".")) {
                    edtcommision.setError("This Field can't be blank");
                    edtcommision.requestFocus();
                } else {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);

                    // Hides the keyboard before the confirmation dialog appears so it does not
                    // cover the dialog.
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                    new AlertDialog.Builder(LotteryActivity.this)

                            .setTitle("Confirmation")
                            .setMessage("Are you sure want to submit?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    String addInventory = edtAddInventory.getText().toString();
                                    String addBook = edtAddBook.getText().toString();
                                    String activeBook = edtActiveBook.getText().toString();
                                    // The total is recomputed from the current field text, not
                                    // taken from the label. For example, inventory 10, added 5,
                                    // active 3 and returned 2 give 10.0, which toString sends as
                                    // "10.0".
                                    Double totalBook = (Double.parseDouble(addInventory) + Double.parseDouble(addBook) - Double.parseDouble(activeBook)) - Double.parseDouble(edtReturnBook.getText().toString());
                                    Log.e("TOTAL LOTTERY", "" + totalBook);

                                    // Built as year-month-day without zero padding, for example
                                    // month index 2 and day 7 give "-3-7" after the year.
                                    String date = mDatePicker.getDatePicker().getYear() +
                                            "-"+(mDatePicker.getDatePicker().getMonth()+1) +
                                            "-"+mDatePicker.getDatePicker().getDayOfMonth();
                                    Log.e("Date", "Nodata" + date);
                                    // The arguments follow lotteryCall's parameter order, so the
                                    // returned count goes last as returnNo.
                                    lotteryCall(addInventory, addBook, activeBook, totalBook.toString(), date, edteft.getText().toString(), edtcommision.getText().toString(), edtReturnBook.getText().toString());
                                }
                            })

                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                                // Choosing No leaves every field exactly as entered and sends
                                // nothing.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }

    }

    /**
     * Takes all values as strings and adds the store id, the user id and a getDateTime() timestamp
     * before enqueuing add_lottery.
     */
    void lotteryCall(final String inventory, final String addBook,final String activeBook,  final String total, final String date, final String eft, final String commission, final String returnNo) {
        Log.e("DATE Lottery", getDateTime());

        Log.e(TAG,"Params :"+inventory+"|"+addBook+"|"+activeBook+"|"+total+"|"+date+"|"+prefs.getString("STORE_ID", "") +"|"+prefs.getString(config.USER_ID,"")+"|"+eft+"|"+commission+"|"+getDateTime());
        // The literal "STORE_ID" key matches the one LoginActivity writes, and the user id uses
        // config.USER_ID. Both fall back to "" when nothing was stored.
        Call<LotteryModel> call = HttpApi.getInstance(LotteryActivity.this).getService().add_lottery(inventory,addBook,activeBook,total,date,prefs.getString("STORE_ID", ""),prefs.getString(config.USER_ID,""),eft,commission,getDateTime(),returnNo);

        final ProgressDialog progressDialog = new ProgressDialog(LotteryActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new Callback<LotteryModel>() {
            @Override
            public void onResponse(Response<LotteryModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    Log.e("Trace", "Call Success" + response.body().toString());
                    Log.e("Trace", "Call Success" + new Gson().toJson(response.body()));
                    // A status of "0" means the server rejected the entry and its error_msg is
                    // shown. Any other status shows the server's data text and returns to
                    // HomeActivity.
                    if (response.body().status.equals("0")) {
                        Toast.makeText(LotteryActivity.this, response.body().error_msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LotteryActivity.this, response.body().data, Toast.LENGTH_LONG).show();
                        // The CLEAR_TOP and NEW_TASK flags, followed by finish(), keep this form
                        // from staying on the back stack after a successful submit.
                        startActivity(new Intent(LotteryActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Dismisses the dialog and shows a generic message; the entered values stay in the
                // fields so the user can submit again.
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(LotteryActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Left empty because the total only needs the final text, which onTextChanged reads.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each field is reread on every change rather than using s, because the total needs all four
     * values. With inventory 10, added 5, and active left empty, the parse fails at active, so
     * active and returned count as 0 and the label shows "Total : 15.0".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double addInventory = 0.0d;
        double addBook = 0.0d;
        double activeBook = 0.0d;
        double returnBook =0.0d;
        try {
            addInventory = Double.parseDouble(edtAddInventory.getText().toString());
            addBook = Double.parseDouble(edtAddBook.getText().toString());
            activeBook = Double.parseDouble(edtActiveBook.getText().toString());
            returnBook = Double.parseDouble(edtReturnBook.getText().toString());
        } catch (Exception e) {
            // values after the first unparsable field stay at zero
        }
        // Uses the same formula as the confirmation step, so the label matches the total that is
        // sent once all fields hold numbers.
        Double totalBook=(addInventory+addBook)-activeBook-returnBook;
        txtTotalBook.setText("Total : " + totalBook);

    }

    /**
     * Left empty because onTextChanged has already updated the label for this edit.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }


}
