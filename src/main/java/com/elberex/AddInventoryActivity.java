/*
 * Lets a user record a stock purchase. The user picks an item from a list fetched from the server,
 * enters vendor, invoice number, quantity and price, chooses a payment method and date, and posts
 * it after a confirmation dialog. onCreate binds the views, starts the item fetch with
 * getItemList, and sets up the pay-by spinner, the date picker and the submit button. The submit
 * handler checks the fields in order and, once the user confirms, calls submitInventory. The items
 * field and the item spinner's adapter are filled together from the same server response, so a
 * spinner position indexes straight into items.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.InventoryItemList;
import models.Item;
import models.SubmitInventory;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AddInventoryActivity extends MainActivity {
    EditText addinventEditTxtInvoiceNo;
    Spinner addinventSpnrItem, spnrpayby;
    EditText addinventedtrvendor;
    EditText addinventEditTxtprice;
    EditText addinventEditTxtqty, edtchequeno;
    TextView txtDate;
    Button btnSubmit;
    SharedPreferences preferences;
    ScrollView scrlView;
    /**
     * Server item list behind the item spinner. It is empty until getItemList succeeds, and it is
     * replaced on each success together with the adapter, so positions stay aligned.
     */
    List<Item> items = new ArrayList<>();
    DatePickerDialog mDatePicker;
    LinearLayout linchequeno;
    /**
     * Cheque number captured on submit; it stays empty unless the pay-by choice is Cheque.
     */
    String chequeno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inventory);
        scrlView = (ScrollView) findViewById(R.id.scrlView);
        addinventSpnrItem = (Spinner) findViewById(R.id.addinvent_spnrItem);
        spnrpayby = (Spinner) findViewById(R.id.spnrpayby);
        linchequeno = (LinearLayout) findViewById(R.id.linchequeno);
        edtchequeno = (EditText) findViewById(R.id.edtchequeno);

        addinventedtrvendor = (EditText) findViewById(R.id.addinvent_edtvendor);
        addinventEditTxtInvoiceNo = (EditText) findViewById(R.id.addinvent_editTxtInvoiceNo);
        addinventEditTxtqty = (EditText) findViewById(R.id.addinvent_editTxtqty);
        addinventEditTxtprice = (EditText) findViewById(R.id.addinvent_editTxtprice);
        btnSubmit = (Button) findViewById(R.id.addinvent_btnSubmit);
        txtDate = (TextView) findViewById(R.id.addinvent_txtViewDate);

        // The cheque checks below compare the lower-cased label with "cheque", so renaming that
        // entry would stop the cheque row and its check from working.
        String[] paybygroup = {"Cash", "Cheque", "Card"};
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, paybygroup);
        spnrpayby.setAdapter(adapter2);
        spnrpayby.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Case-insensitive label match, so the cheque number row shows only for Cheque and
                // is hidden for Cash or Card.
                if (spnrpayby.getSelectedItem().toString().toLowerCase().equals("cheque")) {
                    linchequeno.setVisibility(View.VISIBLE);
                } else {
                    linchequeno.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        scrlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // while the keyboard is dismissed.
                hideKeyboard(view);
                return false;
            }
        });

        // The label starts as today in zero-padded MM/dd/yyyy. Later picks are written by
        // onDateSet without padding, so month index 0 and day 5 show as 1/5/ followed by the year.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = new Date();
        String localDate = dateFormat.format(date);
        txtDate.setText(localDate);


        // The fetch is asynchronous, so the item spinner stays empty until the response arrives;
        // this is why submit first checks for a null selection.
        getItemList();
        Calendar mCalender = Calendar.getInstance();
        int year = mCalender.get(Calendar.YEAR);
        int month = mCalender.get(Calendar.MONTH);
        int day = mCalender.get(Calendar.DATE);

        // The picker opens on today. Month is zero-based both in Calendar and in the callback,
        // hence the +1 when it is shown.
        mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                txtDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            }
        }, year, month, day);
        mDatePicker.setTitle("Select Date");
        keepDateOnCancel(mDatePicker);
        // Caps selection at the current moment, so future dates can't be picked.
        mDatePicker.getDatePicker().setMaxDate(new Date().getTime());

        txtDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, which gets the error and
                // focus. For quantity and price, a lone "." counts as blank because it would not
                // parse as a number.
                if (addinventSpnrItem.getSelectedItem() == null) {
                    Toast.makeText(AddInventoryActivity.this, "Please select Item", Toast.LENGTH_LONG).show();
                } else if (spnrpayby.getSelectedItem().toString().toLowerCase().equals("cheque") && TextUtils.isEmpty(edtchequeno.getText().toString())) {
                    edtchequeno.setError("Cheque No. Can't be Empty");
                    edtchequeno.requestFocus();
                } else if (addinventedtrvendor.getText().toString().trim().equals("")) {
                    addinventedtrvendor.setError("Vendor Name can't be Blank !");
                    addinventedtrvendor.requestFocus();
                } else if (addinventEditTxtInvoiceNo.getText().toString().trim().equals("")) {
                    addinventEditTxtInvoiceNo.setError("Invoice No. can't be Blank !");
                    addinventEditTxtInvoiceNo.requestFocus();
                } else if (addinventEditTxtqty.getText().toString().trim().equals("") || addinventEditTxtqty.getText().toString().trim().equals(".")) {
                    addinventEditTxtqty.setError("Quantity can't be Blank !");
                    addinventEditTxtqty.requestFocus();
                } else if (addinventEditTxtprice.getText().toString().trim().equals("") || addinventEditTxtprice.getText().toString().trim().equals(".")) {
                    addinventEditTxtprice.setError("Price can't be Blank !");
                    addinventEditTxtprice.requestFocus();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    final String invoice_no = addinventEditTxtInvoiceNo.getText().toString().trim();
                    final String item = addinventSpnrItem.getSelectedItem().toString();
                    final String vendor = addinventedtrvendor.getText().toString().trim();
                    final String price = addinventEditTxtprice.getText().toString().trim();
                    final String quantity = addinventEditTxtqty.getText().toString().trim();
                    // Computed before confirmation from the trimmed strings; for example, quantity
                    // "2" and price "3.5" give "7.0" through double-to-string concatenation.
                    final String total_price = "" + (Double.parseDouble(quantity) * Double.parseDouble(price));
                    // Re-evaluated on each submit, so switching away from Cheque sends an empty
                    // cheque number even if one was typed.
                    chequeno = spnrpayby.getSelectedItem().toString().toLowerCase().equals("cheque") ? edtchequeno.getText().toString() : "";

                    new AlertDialog.Builder(AddInventoryActivity.this)
                            .setTitle("Submit")
                            .setMessage("Are you sure want to submit?")
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Log.e("date ", mDatePicker.getDatePicker().getYear() + "-" + mDatePicker.getDatePicker().getMonth() + "-" + mDatePicker.getDatePicker().getDayOfMonth());
                                    // The date is read from the picker, not from txtDate. It is
                                    // built as year-month-day with the zero-based month shifted by
                                    // one and no padding, so month index 2 and day 7 end in
                                    // "-3-7"; the log line above prints the month unshifted.
                                    submitInventory(mDatePicker.getDatePicker().getYear() + "-" + (mDatePicker.getDatePicker().getMonth() + 1) + "-" + mDatePicker.getDatePicker().getDayOfMonth(), invoice_no, item, vendor, quantity, price, total_price, "1", spnrpayby.getSelectedItem().toString(), chequeno);
                                }
                            }).create().show();
                }
            }
        });
    }

    // method to hide the keyboard
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Posts one inventory record. The item id comes from items at the spinner's current position,
     * not from the item argument. Store and user ids come from shared preferences and fall back to
     * empty strings. The inherited progress dialog covers the call and is dismissed on every
     * callback path.
     */
    void submitInventory(String date, String invoice_no, String item, String vendor, String quantity, String price, String total_price, String flag, String type, String cheque_no) {
        HttpApi httpApi = HttpApi.getInstance(this);
        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
        Log.e("DATE Inventory", getDateTime());
        Log.e("Params", "submitInventory: " + date + "|" + invoice_no + "|" + items.get(addinventSpnrItem.getSelectedItemPosition()).getId() + "|" + vendor + "|" + quantity + "|" + price + "|" + total_price + "|" + preferences.getString("STORE_ID", "") + "|" + preferences.getString(config.USER_ID, "") + "|" + type + "|" + cheque_no);

        Call<SubmitInventory> call = httpApi.getService().submitInventory(date, invoice_no, items.get(addinventSpnrItem.getSelectedItemPosition()).getId() + "", vendor, quantity, price, total_price, preferences.getString("STORE_ID", ""), preferences.getString(config.USER_ID, ""), type, cheque_no, getDateTime());
        progressDialog.show();
        call.enqueue(new Callback<SubmitInventory>() {
            @Override
            public void onResponse(Response<SubmitInventory> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // Response Success or Fail
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + new Gson().toJson(response.body()));
                    // Status "0" is a server-side rejection: its error message is shown and the
                    // user stays on the filled form to retry.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(AddInventoryActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AddInventoryActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        // CLEAR_TOP drops any screens above an existing HomeActivity on the back
                        // stack, and finish() closes this screen in either case.
                        startActivity(new Intent(AddInventoryActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                } else {// Response Error
                    // HTTP error responses are only logged; the user gets no message on this path.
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
                // Reached when the request could not complete; the form keeps its values so the
                // user can submit again.
                Toast.makeText(AddInventoryActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Fetches the selectable items and, on a status other than "0", installs them into both the
     * spinner adapter and items. The spinner shows each Item through its toString, which is also
     * the text submit reads as the item name.
     */
    void getItemList() {
        Call<InventoryItemList> call1 = HttpApi.getInstance(this).getService().getItemtList();
        progressDialog.show();
        call1.enqueue(new Callback<InventoryItemList>() {
            @Override
            public void onResponse(Response<InventoryItemList> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // Response Success or Fail
                if (response.isSuccess()) {
                    Log.e("ItemsList", "Call Success" + response.body().getStatus() + "   " + new Gson().toJson(response.body()));
                    if (response.body().getStatus().equals("0")) {
                        // Status "0" is reported with the same text as a connection failure. The
                        // spinner stays empty, so submit will keep asking for an item.
                        Toast.makeText(AddInventoryActivity.this, "Server is Unreachable ", Toast.LENGTH_LONG).show();
                    } else {
                        ArrayAdapter<Item> itemsArrayAdapter = new ArrayAdapter<Item>(AddInventoryActivity.this, android.R.layout.simple_dropdown_item_1line, response.body().getItems());
                        items = response.body().getItems();
                        addinventSpnrItem.setAdapter(itemsArrayAdapter);
                        Log.e("ItemsList", new Gson().toJson(response.body()));
                    }
                } else {// Response Error
                    Log.e("ItemsList", "Call Failed  on Success");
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
                Log.e("Trace", "Call Failed on Failure");
                Toast.makeText(AddInventoryActivity.this, "Server is Unreachable ", Toast.LENGTH_LONG).show();

            }
        });
    }
}
