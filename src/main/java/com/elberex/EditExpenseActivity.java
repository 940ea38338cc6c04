/*
 * Lets the user edit an expense entry. onCreate fills title and amount from the Expense passed
 * under "value" and starts getItemList. getItemList loads the expense item categories from the
 * server into the spinner and preselects the entry's current item. Submit requires a selected item
 * and an amount, asks for confirmation, and ExpenseUpdate sends title, amount, expense id and the
 * selected item's id. The items list is shared by the loader and ExpenseUpdate, which looks up the
 * id by spinner position, so both must keep the same order.
 */
package com.elberex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import detailModel.Expense;

import extra.HttpApi;

import java.util.ArrayList;
import java.util.List;

import models.AdminSalesDelete;
import models.ExpenseItemModel;
import models.Expenseitem;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EditExpenseActivity extends MainActivity {

    private EditText ExpenseEdtTitle, ExpenseEdtamount;
    private Button ExpenseBtnsubmit;
    private ScrollView scrlView;
    Spinner spnrExpItem;
    /**
     * The item list from the last successful load, in the same order as the spinner adapter; it is
     * empty until getItemList succeeds.
     */
    List<Expenseitem> items = new ArrayList<>();
    /**
     * The entry being edited; after the asynchronous load, its item id picks the spinner's
     * starting position.
     */
    Expense expense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_expense);
        setTitle("Edit Expense");

        ExpenseEdtTitle = (EditText) findViewById(R.id.Expense_edtTitle);
        ExpenseEdtamount = (EditText) findViewById(R.id.Expense_edtamount);
        ExpenseBtnsubmit = (Button) findViewById(R.id.Expense_btnsubmit);
        scrlView = (ScrollView) findViewById(R.id.scrlView);
        spnrExpItem = (Spinner) findViewById(R.id.exp_spnrExpItem);



        Bundle bundle = getIntent().getExtras();
        // The screen must be started with an Expense under "value". Its id is kept in a final
        // local so the confirm handler can send it.
        expense = (Expense) bundle.getSerializable("value");
        final String id = expense.getExpid();
        ExpenseEdtamount.setText(expense.getPrice());
        ExpenseEdtTitle.setText(expense.getTitle());

        // Loading is asynchronous, so the spinner stays empty until the reply arrives. Until then
        // getSelectedItem() returns null and submit is refused with a toast.
        getItemList();


        ExpenseBtnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item must have loaded, and the amount is checked. Blank input or a lone "." is
                // rejected, and the title may be sent empty.
                if (spnrExpItem.getSelectedItem() == null) {
                    Toast.makeText(EditExpenseActivity.this, "Please select Item", Toast.LENGTH_LONG).show();
                } else if (ExpenseEdtamount.getText().toString().trim().equals("") || ExpenseEdtamount.getText().toString().trim().equals(".")) {
                    ExpenseEdtamount.setError("Total cash can't be blank");
                    ExpenseEdtamount.requestFocus();
                } else {
                    new AlertDialog.Builder(EditExpenseActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure you want to update?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ExpenseUpdate(ExpenseEdtTitle.getText().toString(), ExpenseEdtamount.getText().toString(), id);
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

        // Any touch on the scroll area hides the keyboard; returning false lets the ScrollView
        // still handle the touch.
        scrlView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });


    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    void ExpenseUpdate(String title, String price, String id) {

        // Assumes items matches the spinner adapter, so spinner position i is element i here. The
        // id is made a string with + "" before sending.
        String exp_item_id = items.get(spnrExpItem.getSelectedItemPosition()).getId() + "";
        HttpApi api = HttpApi.getInstance(EditExpenseActivity.this);
        Call<AdminSalesDelete> call = api.getService().adminexpenseedit(title, price, id, exp_item_id);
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
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    // Both branches show the reply's data text. Only a status other than "0" opens
                    // AdminMainActivity and finishes this screen.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(EditExpenseActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(EditExpenseActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(EditExpenseActivity.this, AdminMainActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(EditExpenseActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    void getItemList() {
        HttpApi api = HttpApi.getInstance(EditExpenseActivity.this);

        Call<ExpenseItemModel> call = api.getService().getExpItem();
        // The same progress dialog serves this load and the later update; each call's own
        // callbacks dismiss it.
        progressDialog.show();
        call.enqueue(new Callback<ExpenseItemModel>() {
            @Override
            public void onResponse(Response<ExpenseItemModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("ItemsList", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("ItemsList", "Call Success" + response.body().getStatus() + "   " + new Gson().toJson(response.body()));

                    // A "0" status shows a generic message and leaves the spinner without an
                    // adapter, so submit stays blocked.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(EditExpenseActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    } else {
                        // ArrayAdapter shows each Expenseitem through its toString().
                        ArrayAdapter<Expenseitem> arAdapter = new ArrayAdapter<Expenseitem>(EditExpenseActivity.this, android.R.layout.simple_dropdown_item_1line, response.body().getExpenseitems());
                        // The same list backs both the adapter and items, keeping positions
                        // aligned for ExpenseUpdate.
                        items = response.body().getExpenseitems();

                        spnrExpItem.setAdapter(arAdapter);

                        // Picks the first item whose id, as a string, equals the expense's item
                        // id; with no match, position 0 is kept. For example, ids 3, 7, 9 and item
                        // id "7" select position 1.
                        int selectedID = 0;
                        for(int i=0;i<response.body().getExpenseitems().size();i++){
                            String id=response.body().getExpenseitems().get(i).getId()+"";
                            if(id.equals(expense.getItem_id())){
                                selectedID=i;
                                break;
                            }
                        }
                        spnrExpItem.setSelection(selectedID);

                        Log.e("ItemsList", new Gson().toJson(response.body()));
                    }

                }

            }

            @Override
            public void onFailure(Throwable t) {
                // On a network or parse failure the spinner stays empty, and submit keeps showing
                // "Please select Item".
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(EditExpenseActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }


}
