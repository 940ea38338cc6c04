/*
 * Edits one existing inventory record passed in through the "value" intent extra. It fills the
 * form from that record and seeds the date picker from the record's dd-MM-yyyy date. It then loads
 * the item list from the server to fill the item spinner and preselect the record's item.
 * Submitting runs the field checks in a fixed order and asks for confirmation. Then it sends
 * editInventory with the record's id and the chosen item's id. On a non-"0" status it returns to
 * AdminMainActivity, clearing the screens above it, and finishes.
 */
package com.elberex;

import android.app.DatePickerDialog;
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

import detailModel.Inventory;

import extra.HttpApi;
import extra.config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.AdminSalesDelete;
import models.InventoryItemList;
import models.Item;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class InventoryEditActivity extends MainActivity {
    EditText addinventEditTxtInvoiceNo, addinventEditTxtprice, addinventEditTxtqty, addinventedtrvendor,edtchequeno;
    Spinner addinventSpnrItem,spnrpayby;
    TextView txtDate;
    ScrollView scrlView;
    DatePickerDialog mDatePicker;
    Button btnSubmit;
    LinearLayout linchequeno;
    SharedPreferences preferences;

    /**
     * Record being edited; its id is sent with the update so the server knows which entry to
     * change.
     */
    Inventory inventory;
    String id;
    String spnItem;

    /**
     * Replaced by the server list in getItemList, in the same order as the spinner adapter, so
     * getSelectedItemPosition indexes it directly in submitInventory.
     */
    List<Item> items = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_inventory);
        setTitle("Inventory Edit");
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

        // The order of these labels fixes the spinner positions, and adapter.getPosition matches
        // the saved pay_by text against them exactly.
        String[] arraySpinner = new String[] {
                "Cash", "Cheque", "Card"
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, arraySpinner);
        spnrpayby.setAdapter(adapter);
        spnrpayby.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Case-insensitive match on the label, so only "Cheque" shows the cheque-number
                // row; other choices hide it and free its space (GONE).
                if(spnrpayby.getSelectedItem().toString().toLowerCase().equals("cheque")){
                    linchequeno.setVisibility(View.VISIBLE);
                }else {
                    linchequeno.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Bundle bundle = getIntent().getExtras();
        inventory = (Inventory) bundle.getSerializable("value");

        Log.e("DTATA", new Gson().toJson(bundle.getSerializable("value")));

        spnItem = inventory.getItem();
        id = inventory.getId();

        addinventedtrvendor.setText(inventory.getVendor());
        addinventEditTxtInvoiceNo.setText(inventory.getInvoice_no());
        addinventEditTxtqty.setText(inventory.getQuantity());
        addinventEditTxtprice.setText(inventory.getPrice());
        txtDate.setText(inventory.getDate());
        // Selects the saved payment method by exact label text, e.g. "Card" selects position 2.
        spnrpayby.setSelection(adapter.getPosition(inventory.getPay_by()));
        edtchequeno.setText(inventory.getCheque_no());

        // Asynchronous: the item spinner stays empty until the response, which is why submit first
        // checks for a null selected item.
        getItemList();

        scrlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returns false so the touch still reaches the ScrollView and scrolling works
                // after the keyboard is hidden.
                return false;
            }
        });
        // The record date is expected as dd-MM-yyyy. If it does not parse, the exception is
        // printed and the calendar keeps the current date.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar newCalendar = Calendar.getInstance();

        try {
            newCalendar.setTime(sdf2.parse(inventory.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int mYear = newCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so it is passed
        // without adjustment.
        int mMonth = newCalendar.get(Calendar.MONTH);
        int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);

        mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Shown as day-month-year with month converted to 1-based and no zero padding,
                // e.g. day 5 with month index 2 shows "5-3-" followed by the year.
                txtDate.setText((day) + "-" + (month + 1) + "-" + year);
            }

        }, mYear, mMonth, mDay);
        mDatePicker.setTitle("Select Date");
        keepDateOnCancel(mDatePicker);
        // Caps the picker at the current moment, so future dates cannot be chosen.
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
               // Checks run in this order: item, cheque number (only for Cheque), vendor, invoice,
               // quantity, price. Only the first failure is reported. A lone "." is rejected like
               // a blank field.
               if (addinventSpnrItem.getSelectedItem() == null) {
                   Toast.makeText(InventoryEditActivity.this, "Please select Item", Toast.LENGTH_LONG).show();
               }
               else if(spnrpayby.getSelectedItem().toString().toLowerCase().equals("cheque") && TextUtils.isEmpty(edtchequeno.getText().toString())){
                   edtchequeno.setError("Cheque No. Can't be Empty");
                   edtchequeno.requestFocus();
               }
              else if (addinventedtrvendor.getText().toString().trim().equals("") || addinventedtrvendor.getText().toString().trim().equals(".")) {
                    addinventedtrvendor.setError("Vendor Name can't be Blank !");
                    addinventedtrvendor.requestFocus();
                } else if (addinventEditTxtInvoiceNo.getText().toString().trim().equals("") || addinventEditTxtInvoiceNo.getText().toString().trim().equals(".")) {
                    addinventEditTxtInvoiceNo.setError("Invoice No. can't be Blank !");
                    addinventEditTxtInvoiceNo.requestFocus();
                } else if (addinventEditTxtqty.getText().toString().trim().equals("") || addinventEditTxtqty.getText().toString().trim().equals(".")) {
                    addinventEditTxtqty.setError("Quantity can't be Blank !");
                    addinventEditTxtqty.requestFocus();
                } else if (addinventEditTxtprice.getText().toString().trim().equals("") || addinventEditTxtprice.getText().toString().trim().equals(".")) {
                    addinventEditTxtprice.setError("Price can't be Blank !");
                    addinventEditTxtprice.requestFocus();
                } else {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Values are read into finals now, so the confirmation sends what was on
                    // screen when Submit was tapped.
                    final String voucherNo = addinventEditTxtInvoiceNo.getText().toString();
                    final String selectedItem = addinventSpnrItem.getSelectedItem().toString();
                    final String vendorName = addinventedtrvendor.getText().toString();

                    final String price = addinventEditTxtprice.getText().toString();
                    final String qty = addinventEditTxtqty.getText().toString();

                    // Total is quantity times price as a double string, e.g. qty "3" and price
                    // "2.5" give "7.5", and "3" with "2" give "6.0".
                    final String totalAmount = "" + (Double.parseDouble(qty) * (Double.parseDouble(price)));
                    // The cheque number is sent only for the Cheque method; every other method
                    // sends an empty string.
                    final String chequeno = spnrpayby.getSelectedItem().toString().toLowerCase().equals("cheque")?edtchequeno.getText().toString():"";
                    new AlertDialog.Builder(InventoryEditActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure you want to update?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.e("date ",mDatePicker.getDatePicker().getYear() + "-" + mDatePicker.getDatePicker().getMonth() + "-" + mDatePicker.getDatePicker().getDayOfMonth());
                                    // The date comes from the picker, not from the text view, in
                                    // year-month-day order with month made 1-based. For example,
                                    // picker month index 2, day 5 gives "year-3-5". The status
                                    // argument is always "1".
                                    submitInventory(mDatePicker.getDatePicker().getYear() + "-" + (mDatePicker.getDatePicker().getMonth() + 1) + "-" + mDatePicker.getDatePicker().getDayOfMonth(),
                                            voucherNo, selectedItem, vendorName, qty, price, totalAmount, "1", spnrpayby.getSelectedItem().toString(), chequeno);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .show();

                }
            }
        });
    }

    protected void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The item id is looked up in items by spinner position, and the record id comes from the
     * intent, not from the form.
     */
    void submitInventory(String date, String invoiceno, String selectedItem, String vendorName, String qty, String price, String totalAmount, String status, String paybyString, String chequeNo) {
        HttpApi api = HttpApi.getInstance(InventoryEditActivity.this);

        // Preferences are used here only to add the user id to the log line.
        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
        Call<AdminSalesDelete> call = api.getService().editInventory(date,
                invoiceno, "" + items.get(addinventSpnrItem.getSelectedItemPosition()).getId(), vendorName, qty, price, totalAmount, status, id, paybyString, chequeNo);

        Log.e("Params", date + " " + invoiceno + " " + items.get(addinventSpnrItem.getSelectedItemPosition()).getId() + " " + vendorName + " " + qty + " "
                + price + " " + totalAmount + " " + status + " " + preferences.getString(config.USER_ID, "") + "|" + chequeNo);

        // Shown before enqueueing and dismissed on both callback paths, so it never stays up after
        // the call ends.
        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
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

                    // Status "0" shows the server's message and keeps the form open for another
                    // try. Any other status shows the message, brings AdminMainActivity forward
                    // with CLEAR_TOP and finishes this screen.
                    if (response.body().getStatus().equals("0"))
                        Toast.makeText(InventoryEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                    else {
                        Toast.makeText(InventoryEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(InventoryEditActivity.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(InventoryEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches every inventory item and fills the item spinner, then selects the one whose id
     * matches the record's item.
     */
    void getItemList() {
        final HttpApi api = HttpApi.getInstance(this);
        Call<InventoryItemList> itemtList = api.getService().getItemtList();
        progressDialog.show();
        itemtList.enqueue(new Callback<InventoryItemList>() {
            @Override
            public void onResponse(Response<InventoryItemList> response, Retrofit retrofit) {
                progressDialog.dismiss();

                if (!response.isSuccess()) {
                    Log.e("ItemsList", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // On HTTP failure the spinner stays without an adapter, so submit keeps
                    // reporting "Please select Item".
                    return;
                }

                Log.e("ItemsList", "Call Success" + response.body().getStatus() + "   " + new Gson().toJson(response.body()));

                // Status "0" is reported with the same unreachable-server message as a network
                // failure.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(InventoryEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

                } else {
                    ArrayAdapter<Item> adapter = new ArrayAdapter<Item>(InventoryEditActivity.this, android.R.layout.simple_dropdown_item_1line, response.body().getItems());
                    // Replaced together with the adapter so that list positions and spinner
                    // positions stay aligned.
                    items =response.body().getItems();
                    addinventSpnrItem.setAdapter(adapter);
                    // Defaults to the first item when no id matches, e.g. if the record's item is
                    // no longer in the list.
                    int index = 0;
                    for (int i = 0; i < response.body().getItems().size(); i++) {
                        // Ids are compared as strings: the numeric id is turned into text and
                        // matched against the record's item string.
                        if (("" + response.body().getItems().get(i).getId()).equals(inventory.getItem())) {
                            index = i;
                            break;
                        }
                    }
                    addinventSpnrItem.setSelection(index);
                    Log.e("ItemsList", new Gson().toJson(response.body()));

                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed on Failure");
                Toast.makeText(InventoryEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }
}
