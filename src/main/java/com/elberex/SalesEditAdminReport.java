/*
 * Lets an admin edit one stored sales record and send the changed figures back to the server.
 * onCreate reads a Sale from the launching Intent, fills every field from it, and uses the
 * record's shift to decide whether the night lottery field is shown. Three watchers on the
 * morning, evening and night lottery fields recompute the lottery total through
 * calculateLotterySales as the user types. Submitting checks the fields in a fixed order, asks for
 * confirmation, computes a total, and passes everything to UpdateStoreSales. UpdateStoreSales
 * posts the update asynchronously and, on a non-"0" status, returns to AdminMainActivity.
 */
package com.elberex;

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
import android.widget.Toast;

import com.google.gson.Gson;

import detailModel.Sale;

import extra.HttpApi;

import models.AdminSalesDelete;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Extends MainActivity, from which it takes progressDialog, used by UpdateStoreSales.
 */
public class SalesEditAdminReport extends MainActivity{


    /**
     * Filled only in the confirm handler, from the parsed field text, just before the update is
     * sent; they hold no value before the first confirmed submit.
     */
    double inside, tax, gas, phonecard, instant, lottery, total_sale;
    /**
     * String form of total_sale, sent to the server as the total argument.
     */
    String total;

    EditText adminSalesEditEditTxtInstant;
    Button adminSalesEditBtnSubmit;
    EditText adminSalesEditEditTxtGas;
    EditText adminSalesEditEditTxtPhoneCard;
    /**
     * The three shift lottery fields drive calculateLotterySales, which writes its result into
     * adminSalesEditEditTxtLottery.
     */
    private EditText edtMoneyOrder,edtLotteryMorning,edtLotteryEvening,edtLotteryNight;
    ScrollView scroll;
    EditText adminSalesEditEditTxtLottery;
    SharedPreferences preferences;
    private EditText edtNovelty;
    private EditText edtWUAmount;
    private EditText edtMerchandise,edtMeat;

    EditText adminSalesEditEditTxttax;
    private EditText edtBeer;
    private EditText edtGrocery;
    private EditText edtPizza;
    private EditText edtDeli;
    private EditText edtCigarrete;
    private EditText edtEbt;
    private EditText edtNonTax;
    /**
     * Set once in onCreate from the Sale record and compared case-insensitively with "d" by both
     * checkControl and calculateLotterySales.
     */
    private String shift;

    /**
     * Expects an Intent extra "value" holding a Sale; the later calls on value assume it is
     * present.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_edit_admin_report);
        this.setTitle("Sales Edit");


        scroll = (ScrollView) findViewById(R.id.adminSalesEditScrollId);

        edtBeer = (EditText) findViewById(R.id.edtBeer);
        edtGrocery = (EditText) findViewById(R.id.edtGrocery);
        edtPizza = (EditText) findViewById(R.id.edtPizza);
        edtDeli = (EditText) findViewById(R.id.edtDeli);
        edtCigarrete = (EditText) findViewById(R.id.edtCigarrete);
        edtEbt = (EditText) findViewById(R.id.edtEbt);
        edtNonTax = (EditText) findViewById(R.id.edtNonTax);
        edtNovelty = (EditText) findViewById(R.id.edtNovelty);
        edtMerchandise = (EditText) findViewById(R.id.edtMerchandise);
        edtWUAmount = (EditText) findViewById(R.id.edtWUAmount);
        adminSalesEditEditTxttax= (EditText) findViewById(R.id.adminSalesEdit_editTxttax);
        adminSalesEditEditTxtGas= (EditText) findViewById(R.id.adminSalesEdit_editTxtGas);
        adminSalesEditEditTxtPhoneCard= (EditText) findViewById(R.id.adminSalesEdit_editTxtPhoneCard);
        adminSalesEditEditTxtInstant= (EditText) findViewById(R.id.adminSalesEdit_editTxtInstant);
        adminSalesEditEditTxtLottery = (EditText) findViewById(R.id.adminSalesEdit_editTxtLottery);
        edtMoneyOrder = (EditText) findViewById(R.id.edtMoneyOrder);
        adminSalesEditBtnSubmit = (Button) findViewById(R.id.adminSalesEdit_btnUpdate);
        edtMeat=(EditText) findViewById(R.id.edtMeat);

        edtLotteryMorning = (EditText) findViewById(R.id.edlottery_morning);
        edtLotteryEvening = (EditText) findViewById(R.id.edlottery_evening);
        edtLotteryNight = (EditText) findViewById(R.id.edlottery_night);


        Intent i = getIntent();
        Sale value = (Sale) i.getSerializableExtra("value");

        // Concatenating with "" turns whatever getUser_sift returns into a String, so a null value
        // becomes the text "null" and counts as a non-"d" shift.
        shift = value.getUser_sift()+"";
        // Must run after shift is set, because checkControl reads it to show or hide the night
        // field.
        checkControl();
        edtBeer.setText(value.getInside());
        adminSalesEditEditTxttax.setText(value.getTax());
        adminSalesEditEditTxtGas.setText(value.getGas());
        adminSalesEditEditTxtPhoneCard.setText(value.getPhone_card());
        adminSalesEditEditTxtInstant.setText(value.getInstant());
        adminSalesEditEditTxtLottery.setText(value.getLottery());
        edtMoneyOrder.setText(value.getAdd_money_order());
        edtBeer.setText(value.getBeer());
        edtGrocery.setText(value.getGrocery());
        edtPizza.setText(value.getPizza());
        edtDeli.setText(value.getDeli());
        edtCigarrete.setText(value.getCigarette());
        edtEbt.setText(value.getEbt());
        edtNonTax.setText(value.getNontax());
        edtNovelty.setText(value.getNovelty());
        edtMerchandise.setText(value.getMerchandise());
        edtWUAmount.setText(value.getWu_amount());
        edtMeat.setText(value.getTotal_meat());

        // Declared final so the anonymous click listener below can capture it and send it as the
        // record id.
        final String Sales_id = value.getSales_id();

        // These fields are filled before their watchers are attached further down. Loading them
        // therefore does not recompute the lottery total, and the lottery field keeps the stored
        // value until one of them is edited.
        edtLotteryMorning.setText(value.getLottery_mrg());
        edtLotteryEvening.setText(value.getLottery_eve());
        edtLotteryNight.setText(value.getLottery_nght());

        // Any touch on the scroll view hides the soft keyboard.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the event unconsumed, so the view still scrolls normally.
                return false;
            }
        });



        // Each click reports at most one problem. The checks run in order, and only the first
        // field that is empty or only "." after trimming gets an error and focus. Only when every
        // check passes does the else branch open the confirmation dialog.
        adminSalesEditBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means whitespace-only text counts as blank, and a lone "." is rejected
                // because Double.parseDouble cannot read it.
                if( edtBeer.getText().toString().trim().equals("") || edtBeer.getText().toString().trim().equals("."))
                {
                    edtBeer.setError( "Beer Amount can't be Blank !" );

                    edtBeer.requestFocus();
                }

                else if(  edtGrocery.getText().toString().trim().equals("") || edtGrocery.getText().toString().trim().equals(".") )
                {
                    edtGrocery.setError( "Grocery Amount can't be Blank !" );

                    edtGrocery.requestFocus();
                }



                else if(  edtPizza.getText().toString().trim().equals("") || edtPizza.getText().toString().trim().equals(".") )
                {
                    edtPizza.setError( "Pizza Amount can't be Blank !" );

                    edtPizza.requestFocus();
                }

                else if(  edtDeli.getText().toString().trim().equals("") || edtDeli.getText().toString().trim().equals(".") )
                {
                    edtDeli.setError( "Deli Amount can't be Blank !" );

                    edtDeli.requestFocus();
                }

                else if(  edtCigarrete.getText().toString().trim().equals("") || edtCigarrete.getText().toString().trim().equals(".") )
                {
                    edtCigarrete.setError( "Cigarrete Amount can't be Blank !" );

                    edtCigarrete.requestFocus();
                }

                else if(  edtEbt.getText().toString().trim().equals("") || edtEbt.getText().toString().trim().equals(".") )
                {
                    edtEbt.setError( "EBT Amount can't be Blank !" );

                    edtEbt.requestFocus();
                }


                else if(  edtNonTax.getText().toString().trim().equals("") || edtNonTax.getText().toString().trim().equals(".") )
                {
                    edtNonTax.setError( "Non Tax Amount can't be Blank !" );

                    edtNonTax.requestFocus();
                }


                else if(  edtNovelty.getText().toString().trim().equals("") || edtNovelty.getText().toString().trim().equals(".") )
                {
                    edtNovelty.setError( "Novelty Amount can't be Blank !" );

                    edtNovelty.requestFocus();
                }


                else if(  edtMerchandise.getText().toString().trim().equals("") || edtMerchandise.getText().toString().trim().equals(".") )
                {
                    edtMerchandise.setError( "Merchandise Amount can't be Blank !" );

                    edtMerchandise.requestFocus();
                }


                else if( adminSalesEditEditTxttax.getText().toString().trim().equals("") || adminSalesEditEditTxttax.getText().toString().trim().equals(".") )

                {
                    adminSalesEditEditTxttax.setError( "Tax Amount can't be Blank !" );

                    adminSalesEditEditTxttax.requestFocus();
                }


                else if(  adminSalesEditEditTxtGas.getText().toString().trim().equals("") || adminSalesEditEditTxtGas.getText().toString().trim().equals(".") )
                {
                    adminSalesEditEditTxtGas.setError( "Gas Amount can't be Blank !" );

                    adminSalesEditEditTxtGas.requestFocus();
                }
                else if( adminSalesEditEditTxtPhoneCard.getText().toString().trim().equals("") || adminSalesEditEditTxtPhoneCard.getText().toString().trim().equals(".") )
                {
                    adminSalesEditEditTxtPhoneCard.setError( "Phone card Amount can't be Blank !" );

                    adminSalesEditEditTxtPhoneCard.requestFocus();
                }
                else if( adminSalesEditEditTxtInstant.getText().toString().trim().equals("") || adminSalesEditEditTxtInstant.getText().toString().trim().equals(".") )
                {
                    adminSalesEditEditTxtInstant.setError( "Instant Amount can't be Blank !" );

                    adminSalesEditEditTxtInstant.requestFocus();
                }

                else if(  edtLotteryMorning.getText().toString().trim().equals("") || edtLotteryMorning.getText().toString().trim().equals(".") )
                {
                    edtLotteryMorning.setError( "Morning Lottery can't be Blank !" );

                    edtLotteryMorning.requestFocus();
                }

                else if(  edtLotteryEvening.getText().toString().trim().equals("") || edtLotteryEvening.getText().toString().trim().equals(".") )
                {
                    edtLotteryEvening.setError( "Evening Lottery can't be Blank !" );

                    edtLotteryEvening.requestFocus();
                }

                else if(  edtLotteryNight.getVisibility() == View.VISIBLE && ( edtLotteryNight.getText().toString().trim().equals("") || edtLotteryNight.getText().toString().trim().equals(".") ) )
                {
                    edtLotteryNight.setError( "Night Lottery can't be Blank !" );

                    edtLotteryNight.requestFocus();
                }

                else if( adminSalesEditEditTxtLottery.getText().toString().trim().equals("") || adminSalesEditEditTxtLottery.getText().toString().trim().equals(".") )
                {
                    adminSalesEditEditTxtLottery.setError( "Lottery Amount can't be Blank !" );

                    adminSalesEditEditTxtLottery.requestFocus();
                }


                else if(  edtMoneyOrder.getText().toString().trim().equals("") || edtMoneyOrder.getText().toString().trim().equals(".") )
                {
                    edtMoneyOrder.setError( "Money Order can't be Blank !" );

                    edtMoneyOrder.requestFocus();
                }

                else if(  edtWUAmount.getText().toString().trim().equals("") || edtWUAmount.getText().toString().trim().equals(".") )
                {
                    edtWUAmount.setError( "WU Amount can't be Blank !" );

                    edtWUAmount.requestFocus();
                }



                else {



                    // Hides the keyboard before the dialog appears, using the window token of
                    // whichever view currently has focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //Find the currently focused view, so we can grab the correct window token from it.
                    View view = getCurrentFocus();
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // The negative button has a null listener, so "no" only closes the dialog and
                    // nothing is sent.
                    new AlertDialog.Builder(SalesEditAdminReport.this)
                            .setTitle("Submit").setMessage("Are you sure want to submit.?").setNegativeButton(android.R.string.no, null).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        // Runs only on "yes". It parses six fields, builds the total, and hands
                        // every field's raw text to UpdateStoreSales.
                        public void onClick(DialogInterface arg0, int arg1) {

                            // The beer field's value is stored in inside. These parses expect
                            // numeric text, because the earlier checks reject only blank and "."
                            // values.
                            inside = Double.parseDouble(edtBeer.getText().toString());
                            tax = Double.parseDouble(adminSalesEditEditTxttax.getText().toString());
                            gas = Double.parseDouble(adminSalesEditEditTxtGas.getText().toString());
                            phonecard = Double.parseDouble(adminSalesEditEditTxtPhoneCard.getText().toString());
                            instant = Double.parseDouble(adminSalesEditEditTxtInstant.getText().toString());
                            lottery =Double.parseDouble(adminSalesEditEditTxtLottery.getText().toString());
                            // Sums six fields only. For example, beer 10, tax 2, gas 30, phone
                            // card 5, instant 3 and lottery 150 give 200.0.
                            total_sale = inside + tax + gas + phonecard + instant +lottery;
                            Log.e("total", total_sale+" data");
                            // String.valueOf on a double always yields decimal form, so 200 is
                            // sent as "200.0".
                            total = String.valueOf(total_sale);
                            // Arguments are positional and must follow the parameter order of
                            // UpdateStoreSales. The remaining fields are passed as the user typed
                            // them, not as parsed numbers.
                            UpdateStoreSales(adminSalesEditEditTxttax.getText().toString(), adminSalesEditEditTxtGas.getText().toString(),adminSalesEditEditTxtPhoneCard.getText().toString(),adminSalesEditEditTxtInstant.getText().toString(),adminSalesEditEditTxtLottery.getText().toString(),Sales_id,total,edtMoneyOrder.getText().toString(),edtBeer.getText().toString(),edtGrocery.getText().toString(),edtPizza.getText().toString(),edtDeli.getText().toString(),edtCigarrete.getText().toString(),edtEbt.getText().toString(),edtNonTax.getText().toString(),edtNovelty.getText().toString(),edtMerchandise.getText().toString(),edtWUAmount.getText().toString(),edtMeat.getText().toString(),edtLotteryMorning.getText().toString(),edtLotteryEvening.getText().toString(),edtLotteryNight.getText().toString());
                        }
                    }).create().show();


                }

            }
        });

        edtLotteryMorning.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each of the three watchers recomputes from all three fields, not just the one
                // that changed, so the result reflects the current text of all three.
                calculateLotterySales(edtLotteryMorning.getText().toString(), edtLotteryEvening.getText().toString(), edtLotteryNight.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtLotteryEvening.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateLotterySales(edtLotteryMorning.getText().toString(), edtLotteryEvening.getText().toString(), edtLotteryNight.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtLotteryNight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateLotterySales(edtLotteryMorning.getText().toString(), edtLotteryEvening.getText().toString(), edtLotteryNight.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });







    }

    /**
     * Derives the lottery total from the three shift readings and writes it into the lottery
     * field, replacing whatever was there. Blank or "." inputs count as 0.0, while any other text
     * must be something Double.valueOf can parse.
     */
    private void calculateLotterySales(String startSales, String endSales, String nightSales) {
        Double startSale = 0.0;
        Double endSale = 0.0;
        Double nightSale = 0.0;
        Double totalLottery;
        // a lone "." is treated as blank, like in the submit checks
        if( !startSales.trim().isEmpty() && !startSales.trim().equals("."))
        {
            startSale = Double.valueOf(startSales);
        }

        if( !endSales.trim().isEmpty() && !endSales.trim().equals("."))
        {
            endSale = Double.valueOf(endSales);
        }

        if( !nightSales.trim().isEmpty() && !nightSales.trim().equals("."))
        {
            nightSale =Double.valueOf(nightSales);
        }
        // For shift "d", night is ignored. For example, start 100 and end 250 give 150.0.
        if(     shift.toLowerCase().equals("d"))
        {
            totalLottery = endSale- startSale;
        }
        else
        {
            // For any other shift, for example, start 500, night 40 and end 300 give 240.0.
            totalLottery = startSale+nightSale -endSale;
        }



        // Appending to a Double yields text such as "150.0", and a negative difference is written
        // as is. No watcher is attached to this field, so setting it triggers no further
        // recalculation.
        adminSalesEditEditTxtLottery.setText(totalLottery+"");

    }

    protected void hideKeyboard(View view)
    {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened explicitly by the user.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }





    /**
     * The night field is hidden only for shift "d", matching calculateLotterySales, which ignores
     * night for that shift. A hidden field is not checked on submit, but its text is still sent.
     */
    void checkControl() {



        // Uses the same "d" test as calculateLotterySales, so the night field's visibility matches
        // whether night counts in the total.
        if( shift.toLowerCase().equals("d"))
        {
            edtLotteryNight.setVisibility(View.GONE);
        }
        else
        {
            edtLotteryNight.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the edited sale as one positional service call. The argument order must match
     * adminSalesUpdate's parameters exactly, because each slot is a plain String and a swap would
     * not be caught at compile time.
     */
    void UpdateStoreSales(String tax,String gas,String phoneCard,String instant,String lottery,String id,String total,String moneyOrder,String beer,String grocery,String pizza,String deli,String cigarettes,String ebt,String non_tax,String nevelty,String merchandise,String wu_amount,String meat,String lottery_mrg,String lottery_eve,String lottery_nght) {
        Call<AdminSalesDelete> call = HttpApi.getInstance(SalesEditAdminReport.this).getService().adminSalesUpdate(tax,gas,phoneCard,instant,lottery,id,total,moneyOrder,beer,grocery,pizza,deli,cigarettes,ebt,non_tax,nevelty,merchandise,wu_amount,meat,lottery_mrg,lottery_eve,lottery_nght);
        // Shown before enqueue and dismissed in both onResponse and onFailure, so each request
        // path closes it.
        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {

            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();

                // isSuccess is false for a non-2xx HTTP status; such responses are only logged,
                // and no message is shown to the user.
                if (!response.isSuccess())
            {
                Log.e("Trace", "Call Failed");
                try {
                    System.out.println(response.errorBody().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {

                Log.e("Trace", "Call Success" + response.body().getStatus());
                // A status of "0" means the server refused the update. Its data text is shown, and
                // the screen stays open so the user can correct and resubmit.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(SalesEditAdminReport.this, response.body().getData(), Toast.LENGTH_LONG).show();
                } else {
                    Log.e("Data", new Gson().toJson(response.body()));
                    Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();

                    // On any other status, returns to AdminMainActivity. CLEAR_TOP removes
                    // activities stacked above an existing instance, and finish closes this screen
                    // as well.
                    Intent intent = new Intent(SalesEditAdminReport.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                }
            }
            }


            @Override
            public void onFailure(Throwable t) {

                // Reached when the request could not complete, for example on a network error,
                // rather than when the server answered with an error status.
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(SalesEditAdminReport.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });
    }




}
