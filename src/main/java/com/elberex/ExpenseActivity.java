/*
 * Records an expense against an item chosen from a list the server supplies. onCreate binds the
 * views, requests the item list to fill the spinner, shows today's date and prepares a date picker
 * capped at today. Submit checks that an item is selected and that the title and amount are
 * filled, then asks for confirmation. It then builds the item id and a year-month-day string from
 * the picker and calls addExpense. addExpense adds the store and user ids from the inherited prefs
 * plus getDateTime(), and on success returns to HomeActivity.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.AddExpenseModel;
import models.ExpenseItemModel;
import models.Expenseitem;

public class ExpenseActivity extends MainActivity {

    EditText edtTitle, edtAmount;
    Spinner spnrExpItem;
    TextView txtDate;
    DatePickerDialog mDatePicker;

    Button btnsubmit;

    /**
     * Backing list for the spinner. It is empty until getItemList succeeds, then replaced by the
     * same server list the adapter shows, so spinner position N maps to items.get(N).
     */
    List<Expenseitem> items = new ArrayList<Expenseitem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);

        setTitle("Expense");

        edtTitle = (EditText)findViewById(R.id.expense_EdittxtTitle);
        edtAmount = (EditText)findViewById(R.id.expense_EdittxtAmount);
        spnrExpItem = (Spinner) findViewById(R.id.expense_spnrExpItem);
        txtDate = (TextView)findViewById(R.id.Exp_Date);
        btnsubmit = (Button)findViewById(R.id.expense_btnSubmit);

        getItemList();

        // The initial label uses MM/dd/yyyy with zero padding. Dates picked later are written
        // month/day/year without padding, so the label's format can change after a pick.
        String formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        txtDate.setText(formattedDate);
        getItemList();

        // The picker opens on today's date, which matches the initial label and is the date
        // submitted if the user never picks one.
        Calendar newCalendar = Calendar.getInstance();
        int year = newCalendar.get(Calendar.YEAR);
        int month = newCalendar.get(Calendar.MONTH);
        int dayofmonth = newCalendar.get(Calendar.DAY_OF_MONTH);

        mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {

                // DatePicker months are zero-based, so one is added for display.
                txtDate.setText((selectedmonth+1)+"/"+selectedday+"/"+selectedyear);
            }
        }, year, month, dayofmonth);
        mDatePicker.setTitle("Select Date");
        keepDateOnCancel(mDatePicker);
        // Capping at the current time keeps future dates out of the picker.
        mDatePicker.getDatePicker().setMaxDate(new Date().getTime());

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });


        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getSelectedItem is null while the spinner has no adapter or an empty list, for
                // example before getItemList has answered or after it failed.
                if(spnrExpItem.getSelectedItem() == null)
                {
                    Toast.makeText(ExpenseActivity.this, "Please select Item", Toast.LENGTH_LONG).show();
                }
                else if(edtTitle.getText().toString().trim().equals(""))
                {
                    edtTitle.setError("Expense Title can't be blank");
                    edtTitle.requestFocus();
                }
                else if(edtAmount.getText().toString().trim().equals(""))
                {
                    edtAmount.setError("Expense Amount can't be blank");
                    edtAmount.requestFocus();
                }

                else
                {


                    new AlertDialog.Builder(ExpenseActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure want to submit?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.

                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Looks up the chosen item by spinner position in items and
                                    // turns its id into a string by concatenation.
                                    String itemid = "" + items.get(spnrExpItem.getSelectedItemPosition()).getId();
                                    // The submitted date is read from the picker, not from the
                                    // label, as year-month-day with a one-based month and no
                                    // padding. For example, month index 0 and day 5 give year-1-5.
                                    String date = mDatePicker.getDatePicker().getYear()
                                            + "-" + (mDatePicker.getDatePicker().getMonth() + 1)
                                            + "-" + mDatePicker.getDatePicker().getDayOfMonth();
                                    Log.e("AddExpense",edtTitle.getText().toString()+"|"+edtAmount.getText().toString()+"|"+"1"+"|"+itemid
                                            +"|"+txtDate.getText());

                                    String amount = edtAmount.getText().toString();
                                    // The title is trimmed and the amount is not; "1" fills the
                                    // totalcharge slot.
                                    addExpense(edtTitle.getText().toString().trim(), amount,"1" ,itemid, date);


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
     * Sends the expense and reacts to the reply. The store id comes from prefs under the literal
     * key "STORE_ID", and the user id comes under config.USER_ID. A missing key gives an empty
     * string, which is sent as is. getDateTime supplies the last argument.
     */
    void addExpense(final String title, final String price, final String totalcharge, final String itemId, final String date) {

        retrofit.Call<AddExpenseModel> call = HttpApi.getInstance(this).getService().addExpense(title,price, prefs.getString("STORE_ID",""),itemId,date,
                prefs.getString(config.USER_ID,""),getDateTime());
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new retrofit.Callback<AddExpenseModel>() {
            @Override
            public void onResponse(retrofit.Response<AddExpenseModel> response, retrofit.Retrofit retrofit) {
                progressDialog.dismiss();
                // An HTTP-level failure only logs and returns, leaving the form filled for another
                // try.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                //If we got here than the request was a success
                Log.e("Trace", "Call Success" + response.body().getStatus());
                // A body status of "0" means the server refused the expense. The same message as
                // for a transport failure is shown, not one the server supplies.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(ExpenseActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

                } else {


                    Toast.makeText(ExpenseActivity.this, "Expense Successfully Submitted!", Toast.LENGTH_LONG).show();
                    // On success the flags bring HomeActivity forward and clear the screens above
                    // it, and this screen finishes.
                    Intent i = new Intent(ExpenseActivity.this, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();

                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(ExpenseActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Fetches the expense items and installs them as the spinner's choices. It uses the inherited
     * progressDialog rather than creating one; the dialog is shown here and dismissed in every
     * callback.
     */
    void getItemList()
    {
        retrofit.Call<ExpenseItemModel> call= HttpApi.getInstance(this).getService().getExpItem();
        progressDialog.show();
        call.enqueue(new retrofit.Callback<ExpenseItemModel>() {
            @Override
            public void onResponse(retrofit.Response<ExpenseItemModel> response, retrofit.Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("ItemsList", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e("ItemsList", "Call Success" + response.body().getStatus() + "   " + new Gson().toJson(response.body()));
                if (response.body().getStatus().equals("0")) {

                    Toast.makeText(ExpenseActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

                } else {

                    // ArrayAdapter labels each row with the item's toString().
                    ArrayAdapter<Expenseitem> spnrAdapter= new ArrayAdapter<Expenseitem>(ExpenseActivity.this,android.R.layout.simple_dropdown_item_1line,response.body().getExpenseitems());
                    items = response.body().getExpenseitems();
                    spnrExpItem.setAdapter(spnrAdapter);
                    Log.e("ItemsList", new Gson().toJson(response.body()));

                }

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(ExpenseActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

}
