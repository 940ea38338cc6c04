/*
 * Lets the user edit one cigarette stock record for a store and send it to the server. onCreate
 * reads the Cigarette passed in the intent, fills the four fields, and watches the inventory,
 * added and sold fields. Each change to those fields recomputes available stock in onTextChanged.
 * Submit checks all four fields and asks for confirmation. submitCigaratte then posts the values
 * with the store id and record id, and a success reply returns to AdminMainActivity.
 */
package com.elberex;

import android.app.Activity;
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

import detailModel.Cigarette;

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

public class CigarettesEditActivity extends MainActivity implements TextWatcher {

    EditText inventory, addCigrate, saleCigrate, stock;
    TextView txtDateCigaratte;
    Button btnSubmit;
    ScrollView scrlView;
    SharedPreferences preferences;
    DatePickerDialog mDatePicker;
    List<Item> items = new ArrayList<>();
    /**
     * The record being edited, set in onCreate; its getCigid() tells the server which row the edit
     * changes.
     */
    Cigarette c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cigarette);
        setTitle("Edit Cigarette");

        Bundle bundle = getIntent().getExtras();
        // This screen must be started with a Cigarette under "data"; without extras or with
        // another type, this cast or the getters below fail before any view is used.
        c = (Cigarette) bundle.getSerializable("data");

        Log.e("DTATA", new Gson().toJson(bundle.getSerializable("data")));


        scrlView = (ScrollView) findViewById(R.id.scrlView);

        inventory = (EditText) findViewById(R.id.cigrate_edtinventory);
        addCigrate = (EditText) findViewById(R.id.cigrate_edtaddcigrate);
        saleCigrate = (EditText) findViewById(R.id.cigrate_edtSaleCigrate);
        stock = (EditText) findViewById(R.id.cigrate_edtStock);

        btnSubmit = (Button) findViewById(R.id.cig_btnsubmit);

        // The fields are filled before the watchers are added below, so loading does not call
        // onTextChanged. The stored available stock is shown as saved, not recomputed.
        inventory.setText(c.getInventory());
        addCigrate.setText(c.getAdd_cigarette());
        saleCigrate.setText(c.getSale_cigarette());
        stock.setText(c.getAvailable_stock());

        // Stock is left unwatched because it is the output: onTextChanged calls setText on it, and
        // a watcher there would call onTextChanged again from inside itself.
        inventory.addTextChangedListener(this);
        addCigrate.addTextChangedListener(this);
        saleCigrate.addTextChangedListener(this);


        // Any touch on the scroll area hides the soft keyboard; returning false leaves the event
        // unconsumed so the view still scrolls.
        scrlView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in order, and only the first failing one gets an error and
                // focus. A value that trims to empty or to a lone "." counts as blank, since
                // neither is a number.
                if (inventory.getText().toString().trim().equals("") || inventory.getText().toString().trim().equals(".")) {
                    inventory.setError("Inventory can't be Blank !");
                    inventory.requestFocus();
                } else if (addCigrate.getText().toString().trim().equals("") || addCigrate.getText().toString().trim().equals(".")) {
                    addCigrate.setError("Cigarette can't be Blank !");
                    addCigrate.requestFocus();
                } else if (saleCigrate.getText().toString().trim().equals("") || saleCigrate.getText().toString().trim().equals(".")) {
                    saleCigrate.setError(" Sale Cigarette can't be Blank !");
                    saleCigrate.requestFocus();
                } else if (stock.getText().toString().trim().equals("") || stock.getText().toString().trim().equals(".")) {
                    stock.setError("Available Stock can't be Blank !");
                    stock.requestFocus();
                } else {

                    // The keyboard is closed first so the confirmation dialog is shown without it.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    new AlertDialog.Builder(CigarettesEditActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure want to submit?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The raw, untrimmed texts are sent, and the stock value goes
                                    // whether it was typed or computed by onTextChanged.
                                    submitCigaratte(inventory.getText().toString(), addCigrate.getText().toString(), saleCigrate.getText().toString(),
                                            stock.getText().toString());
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


    void submitCigaratte(String inventory, String addCigrate, String saleCigrate, String availableStock) {

        // Each argument must parse as a double here; otherwise a NumberFormatException ends the
        // submit before any request is made.
        double total = Double.parseDouble(inventory) + Double.parseDouble(addCigrate) - Double.parseDouble(saleCigrate) + Double.parseDouble(availableStock);
        Log.e("Edit Cigratte Total ", total + "");

        HttpApi api = HttpApi.getInstance(CigarettesEditActivity.this);
        // The store id comes from the app's private preferences under "STORE_ID"; if none was
        // saved, an empty string is sent.
        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);

        Call<AdminSalesDelete> call = api.getService().editCigarette(inventory, addCigrate, saleCigrate, availableStock, preferences.getString("STORE_ID", ""), c.getCigid());
        // The progress dialog is shown before the call is queued, and both callbacks dismiss it
        // first, so it closes on every outcome.
        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // A non-2xx HTTP reply is only logged; the user stays on the form with no message.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    // Status "0" means the server refused the edit: its error text is shown and
                    // the form stays open for another try.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(CigarettesEditActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CigarettesEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        // On success, CLEAR_TOP with NEW_TASK brings back AdminMainActivity and
                        // drops the screens above it, and finish removes this editor as well.
                        Intent intent = new Intent(CigarettesEditActivity.this, AdminMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network or parse failures end up here; the form keeps its values so the user can
                // submit again.
                progressDialog.dismiss();
                Toast.makeText(CigarettesEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // All three parses share one try, so the first value that fails stays 0 and so do the ones
        // after it. For example, 10, "", 3 gives 10.0, while 10, 5, 3 gives 12.0.
        double inven = 0, addCig = 0, saleCig = 0;
        try {
            inven = Double.parseDouble(inventory.getText().toString());
            addCig = Double.parseDouble(addCigrate.getText().toString());
            saleCig = Double.parseDouble(saleCigrate.getText().toString());
        } catch (Exception e) {

        }
        double result = inven + addCig - saleCig;
        // The double is written as text, so whole numbers show with ".0". Any stock the user typed
        // is overwritten whenever one of the three watched fields changes.
        stock.setText(result + "");

    }

    /**
     * TextWatcher requires this method and the one below; all recomputation happens in
     * onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
