/*
 * Lets a user enter one day's sales and payment figures and send them to the server in one
 * request. onCreate binds every input and starts getUsersift, whose reply stores the shift, opens
 * a modal cash dialog and shows or hides the night lottery fields. Text watchers turn the morning,
 * evening and night lottery readings into the lottery, online cash-out and instant cash-out
 * fields, and those fields' own watchers refresh the total lottery, total cash-out and weekly
 * cash-out labels. Submit checks the fields in a fixed order and asks for confirmation, then
 * addSalesPayment posts all values with two totals rounded to cents.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.GenericClass;
import extra.HttpApi;
import extra.config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import models.SalesModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * prefs and getDateTime() are used here without being declared in this class, so they come from
 * MainActivity.
 */
public class DailyEntryActivity extends MainActivity {


    ScrollView scroll;
    LinearLayout container;
    TextView dailyEntry_Date;
    LinearLayout dailyEntry_linear;
    DatePickerDialog mDatePicker;
    private static final String TAG = "DailyEntryActivity";
    /**
     * Holds "" until getUsersift gets a reply and checkControl copies the stored shift into it in
     * lower case. Only two values change behaviour: "d" switches the lottery formulas, and "n"
     * makes the night fields required on submit.
     */
    String shift = "";
    /**
     * preference and preferences both open the same private config.PREF_NAME file, so a shift
     * written through one is read back through the other in checkControl.
     */
    private SharedPreferences preference;
    SharedPreferences preferences;


    SimpleDateFormat df;


    SimpleDateFormat simpleDateFormat;

    EditText edtBeer;
    private EditText edtGrocery;
    private EditText edtPizza;
    private EditText edtDeli;
    private EditText edtCigarrete;
    private EditText edtEbt;
    private EditText edtNonTax;
    private EditText edtNovelty;
    private EditText edtMerchandise;

    /**
     * Meat, coupon and mobile coupon are required on submit and sent as typed, but neither total
     * includes them.
     */
    private EditText edtMeat;
    private EditText edtCoupon;

    private EditText edtMobileCoupon;


    EditText salesFragmentEditTxttax;
    EditText salesFragmentEditTxtGas;
    EditText salesFragmentEditTxtPhoneCard;
    EditText salesFragmentEditTxtInstant;
    EditText salesFragmentEditTxtLottery;
    /**
     * Bound to the same view as salesFragmentEditTxtLottery. When calculateLotterySales writes
     * here, that field's watcher fires and refreshes the lottery and weekly labels.
     */
    private EditText txtLotteryAmount;

    Button salesFragmentBtnSubmit;


    /**
     * Bound only in showDialog, from the cash dialog's layout rather than the screen;
     * addSalesPayment reads the cash amount from it.
     */
    EditText edtPaymentCash;
    /**
     * Required on submit and sent as its own argument; it is not part of either total.
     */
    EditText edtMoneyOrder;
    EditText paymentFragmentEditTxtTotalcredit;
    EditText paymentFragmentEditTxtTotalEBT;

    /**
     * Filled by calculateLotteryInstant; its watcher refreshes the cash-out and weekly labels.
     */
    EditText paymentFragment_editTxtLotteryInstantCashOut;

    /**
     * Shows total lottery minus total cash-out. totalweeklycashout works this out from the text of
     * the two labels, not from the input fields.
     */
    TextView txttotalweekly;


    EditText edtLotteryCash;
    /**
     * Holds "Total Cashout : <n>", written by totalcashoutpayment and parsed back by
     * totalweeklycashout.
     */
    TextView txtLotteryCash;
    EditText paymentFragmentEditTxtLotteryOnlineCashOut;
    EditText paymentFragmentEditTxtCashPayOut;

    /**
     * Western Union amount and payout are required on submit and sent as typed; neither enters a
     * total.
     */
    EditText edtWUAmount;
    EditText edtWUPayOut;

    EditText paymentFragment_editTxtNettTotal;


    Button paymentFragmentBtnSubmit;
    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Holds "Total Lottery : <n>", written by totallotterysales and parsed back by
     * totalweeklycashout, so the text must keep a colon before the number.
     */
    TextView txttotallottery;


    /**
     * Each of the three reading groups (sales, online, instant) feeds one calculate method, which
     * writes a single result field.
     */
    private EditText edtMorningLotterySales;
    private EditText edtEveningLotterySales;
    private EditText edtNightLotterySales;

    private EditText edtMorningLotteryOnline;
    private EditText edtEveningLotteryOnline;
    private EditText edtNightLotteryOnline;

    private EditText edtMorningLotteryInstant;
    private EditText edtEveningLotteryInstant;
    private EditText edtNightLotteryInstant;

    /**
     * Same view as paymentFragmentEditTxtLotteryOnlineCashOut; calculateLotteryOnline writes its
     * result here.
     */
    private EditText editTxtLotteryOnlineCashOut;


    /**
     * Cash entry dialog built in showDialog; only its OK button with a valid amount dismisses it.
     */
    Dialog dialog;

    /**
     * Binds the views, starts the shift request, sets today as the default sale date, and wires
     * the watchers and buttons. Until the shift reply arrives shift is "", so any lottery formula
     * run before then takes the non-"d" branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_fragment);


        // addSalesPayment reads the sale date, store id and user id from this file, and
        // checkControl reads the shift.
        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
        scroll = findViewById(R.id.ScrollId);
        dailyEntry_Date = findViewById(R.id.dailyEntry_Date);
        txttotallottery = findViewById(R.id.txttotallottery);
        dailyEntry_linear = findViewById(R.id.dailyEntry_linear);
        edtBeer = findViewById(R.id.edtBeer);
        edtGrocery = findViewById(R.id.edtGrocery);
        edtPizza = findViewById(R.id.edtPizza);
        edtDeli = findViewById(R.id.edtDeli);
        edtCigarrete = findViewById(R.id.edtCigarrete);
        edtEbt = findViewById(R.id.edtEbt);
        edtNonTax = findViewById(R.id.edtNonTax);
        edtNovelty = findViewById(R.id.edtNovelty);
        edtMerchandise = findViewById(R.id.edtMerchandise);
        salesFragmentEditTxttax = findViewById(R.id.salesFragment_editTxttax);
        salesFragmentEditTxtGas = findViewById(R.id.salesFragment_editTxtGas);
        salesFragmentEditTxtPhoneCard = findViewById(R.id.salesFragment_editTxtPhoneCard);
        salesFragmentEditTxtInstant = findViewById(R.id.salesFragment_editTxtInstant);
        salesFragmentEditTxtLottery = findViewById(R.id.salesFragment_editTxtLottery);
        salesFragmentBtnSubmit = findViewById(R.id.btnsubmit);
        edtMoneyOrder = findViewById(R.id.edtMoneyOrder);
        edtWUAmount = findViewById(R.id.edtWUAmount);
        edtWUPayOut = findViewById(R.id.edtWUPayOut);
        edtMeat = findViewById(R.id.edtMeat);
        edtCoupon = findViewById(R.id.edtCoupon);
        edtMobileCoupon = findViewById(R.id.edtMobileCoupon);


        txtLotteryAmount = findViewById(R.id.salesFragment_editTxtLottery);
        editTxtLotteryOnlineCashOut = findViewById(R.id.editTxtLotteryOnlineCashOut);


        paymentFragmentEditTxtTotalcredit = findViewById(R.id.paymentFragment_editTxtTotalcredit);
        paymentFragmentEditTxtTotalEBT = findViewById(R.id.paymentFragment_editTxtTotalEBT);
        // Binds the view already held in editTxtLotteryOnlineCashOut, so the watcher attached
        // through this reference fires whenever calculateLotteryOnline writes there.
        paymentFragmentEditTxtLotteryOnlineCashOut = findViewById(R.id.editTxtLotteryOnlineCashOut);
        txtLotteryCash = findViewById(R.id.txtLotteryCash);
        txttotalweekly = findViewById(R.id.txttotalweekly);
        paymentFragmentEditTxtCashPayOut = findViewById(R.id.paymentFragment_editTxtCashPayOut);
        edtLotteryCash = findViewById(R.id.edtLotteryCash);
        paymentFragment_editTxtNettTotal = findViewById(R.id.paymentFragment_editTxtNettTotal);
        paymentFragmentBtnSubmit = findViewById(R.id.paymentFragment_btnSubmit);


        edtMorningLotterySales = findViewById(R.id.edtMorningLotterySales);
        edtEveningLotterySales = findViewById(R.id.edtEveningLotterySales);
        edtNightLotterySales = findViewById(R.id.edtNightLotterySales);

        edtMorningLotteryOnline = findViewById(R.id.edtMorningLotteryOnline);
        edtEveningLotteryOnline = findViewById(R.id.edtEveningLotteryOnline);
        edtNightLotteryOnline = findViewById(R.id.edtNightLotteryOnline);

        edtMorningLotteryInstant = findViewById(R.id.edtMorningLotteryInstant);
        edtEveningLotteryInstant = findViewById(R.id.edtEveningLotteryInstant);
        edtNightLotteryInstant = findViewById(R.id.edtNightLotteryInstant);

        paymentFragment_editTxtLotteryInstantCashOut = findViewById(R.id.paymentFragment_editTxtLotteryInstantCashOut);


        preference = getSharedPreferences(config.PREF_NAME, Context.MODE_PRIVATE);
        // The shift, the cash dialog and the night field visibility all come from this call's
        // reply. A failed reply, or one whose status is not "1", closes the screen.
        getUsersift();

        // The shown date uses MM/dd/yyyy and the stored HEADER_SALE_DATE uses yyyy-MM-dd. Both
        // hold today until the picker changes them.
        String dateType="MM/dd/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateType);

        String todayDate = simpleDateFormat.format(new Date());
        dailyEntry_Date.setText(todayDate);
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // commit() writes synchronously, so the date is stored before any submit can read it.
        prefs.edit().putString("HEADER_SALE_DATE", format).commit();

        // The total lottery label is rebuilt before the weekly label, because totalweeklycashout
        // parses that label's text.
        salesFragmentEditTxtInstant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                totallotterysales();
                totalweeklycashout();
            }
        });
        // Fires on user edits and also when calculateLotterySales writes into this field through
        // txtLotteryAmount.
        salesFragmentEditTxtLottery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                totallotterysales();
                totalweeklycashout();
            }
        });


        scroll.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // while the keyboard is hidden.
                return false;
            }
        });

        // Today's date is the picker's first selection.
        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR); // current year
        final int mMonth = c.get(Calendar.MONTH); // current month
        final int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDate) {

                // show the picked date and store it as the sale date

                int month = selectedMonth + 1;
                // DatePicker months start at 0, so index 0 becomes 1 here. Day and month are not
                // zero-padded, unlike the yyyy-MM-dd text written in onCreate: month index 2 with
                // day 5 is shown as 3/5 and stored as <year>-3-5.
                dailyEntry_Date.setText(month + "/"
                        + selectedDate + "/" + selectedYear);
                prefs.edit().putString("HEADER_SALE_DATE", selectedYear + "-" + month + "-" + selectedDate).commit();
            }
        }, mYear, mMonth, mDay);

        mDatePicker.setTitle("Select Date");
        // Caps the picker at the current time, so no later day can be chosen.
        mDatePicker.getDatePicker().setMaxDate(new Date().getTime());

        // Tapping the date row reopens the same picker instance, which keeps the last choice.
        dailyEntry_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });

        // Checks run in a fixed order and stop at the first bad field, which gets the error text
        // and focus. A field is bad when it is blank after trimming or is a lone ".". The
        // confirmation appears only after every check passes.
        salesFragmentBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtBeer.getText().toString().trim()) || edtBeer.getText().toString().trim().equals(".")) {
                    edtBeer.setError("Beer Amount can't be Blank !");
                    edtBeer.requestFocus();
                } else if (TextUtils.isEmpty(edtGrocery.getText().toString().trim()) || edtGrocery.getText().toString().trim().equals(".")) {
                    edtGrocery.setError("Grocery Amount can't be Blank !");
                    edtGrocery.requestFocus();
                } else if (TextUtils.isEmpty(edtPizza.getText().toString().trim()) || edtPizza.getText().toString().trim().equals(".")) {
                    edtPizza.setError("Pizza Amount can't be Blank !");
                    edtPizza.requestFocus();
                } else if (TextUtils.isEmpty(edtDeli.getText().toString().trim()) || edtDeli.getText().toString().trim().equals(".")) {
                    edtDeli.setError("Deli Amount can't be Blank !");
                    edtDeli.requestFocus();
                } else if (TextUtils.isEmpty(edtCigarrete.getText().toString().trim()) || edtCigarrete.getText().toString().trim().equals(".")) {
                    edtCigarrete.setError("Cigarrete Amount can't be Blank !");
                    edtCigarrete.requestFocus();
                } else if (TextUtils.isEmpty(edtEbt.getText().toString().trim()) || edtEbt.getText().toString().trim().equals(".")) {
                    edtEbt.setError("EBT Amount can't be Blank !");
                    edtEbt.requestFocus();
                } else if (TextUtils.isEmpty(edtNonTax.getText().toString().trim()) || edtNonTax.getText().toString().trim().equals(".")) {
                    edtNonTax.setError("Non Tax Amount can't be Blank !");
                    edtNonTax.requestFocus();
                } else if (TextUtils.isEmpty(edtNovelty.getText().toString().trim()) || edtNovelty.getText().toString().trim().equals(".")) {
                    edtNovelty.setError("Novelty Amount can't be Blank !");
                    edtNovelty.requestFocus();
                } else if (TextUtils.isEmpty(edtMerchandise.getText().toString().trim()) || edtMerchandise.getText().toString().trim().equals(".")) {
                    edtMerchandise.setError("Merchandise Amount can't be Blank !");
                    edtMerchandise.requestFocus();
                } else if (TextUtils.isEmpty(edtMeat.getText().toString().trim()) || edtMeat.getText().toString().trim().equals(".")) {
                    edtMeat.setError("Meat Amount can't be Blank !");
                    edtMeat.requestFocus();
                } else if (TextUtils.isEmpty(edtMoneyOrder.getText().toString().trim()) || edtMoneyOrder.getText().toString().trim().equals(".")) {
                    edtMoneyOrder.setError("Money Order can't be Blank !");
                    edtMoneyOrder.requestFocus();
                } else if (salesFragmentEditTxttax.getText().toString().trim().equals("") || salesFragmentEditTxttax.getText().toString().trim().equals(".")) {
                    salesFragmentEditTxttax.setError("Tax Amount can't be Blank !");
                    salesFragmentEditTxttax.requestFocus();
                } else if (salesFragmentEditTxtGas.getText().toString().trim().equals("") || salesFragmentEditTxtGas.getText().toString().trim().equals(".")) {
                    salesFragmentEditTxtGas.setError("Gas Amount can't be Blank !");
                    salesFragmentEditTxtGas.requestFocus();
                } else if (salesFragmentEditTxtPhoneCard.getText().toString().trim().equals("") || salesFragmentEditTxtPhoneCard.getText().toString().trim().equals(".")) {
                    salesFragmentEditTxtPhoneCard.setError("Phone card Amount can't be Blank !");
                    salesFragmentEditTxtPhoneCard.requestFocus();
                } else if (salesFragmentEditTxtInstant.getText().toString().trim().equals("") || salesFragmentEditTxtInstant.getText().toString().trim().equals(".")) {
                    salesFragmentEditTxtInstant.setError("Instant Amount can't be Blank !");
                    salesFragmentEditTxtInstant.requestFocus();
                } else if (edtMorningLotterySales.getText().toString().trim().equals("") || edtMorningLotterySales.getText().toString().trim().equals(".")) {
                    edtMorningLotterySales.setError("Morning Lottery Amount can't be Blank !");
                    edtMorningLotterySales.requestFocus();
                } else if (edtEveningLotterySales.getText().toString().trim().equals("") || edtEveningLotterySales.getText().toString().trim().equals(".")) {
                    edtEveningLotterySales.setError("Evening Lottery Amount can't be Blank !");
                    edtEveningLotterySales.requestFocus();
                } else if (shift.toLowerCase().equals("n") && (edtNightLotterySales.getText().toString().trim().equals("") || edtNightLotterySales.getText().toString().trim().equals("."))) {
                    edtNightLotterySales.setError("Night Lottery Amount can't be Blank !");
                    edtNightLotterySales.requestFocus();
                } else if (edtWUAmount.getText().toString().trim().equals("") || edtWUAmount.getText().toString().trim().equals(".")) {
                    edtWUAmount.setError("Western Union Amount can't be Blank !");
                    edtWUAmount.requestFocus();
                } else if (paymentFragmentEditTxtTotalcredit.getText().toString().trim().equals("") || paymentFragmentEditTxtTotalcredit.getText().toString().trim().equals(".")) {
                    paymentFragmentEditTxtTotalcredit.setError("Total Credit Amount can't be Blank !");
                    paymentFragmentEditTxtTotalcredit.requestFocus();
                } else if (paymentFragmentEditTxtTotalEBT.getText().toString().trim().equals("") || paymentFragmentEditTxtTotalEBT.getText().toString().trim().equals(".")) {
                    paymentFragmentEditTxtTotalEBT.setError("Total EBT Amount can't be Blank !");
                    paymentFragmentEditTxtTotalEBT.requestFocus();
                } else if (edtMorningLotteryOnline.getText().toString().trim().equals("") || edtMorningLotteryOnline.getText().toString().trim().equals(".")) {
                    edtMorningLotteryOnline.setError("Morning Lottery Online can't be Blank !");
                    edtMorningLotteryOnline.requestFocus();
                } else if (edtEveningLotteryOnline.getText().toString().trim().equals("") || edtEveningLotteryOnline.getText().toString().trim().equals(".")) {
                    edtEveningLotteryOnline.setError("Evening Lottery Online can't be Blank !");
                    edtEveningLotteryOnline.requestFocus();
                } else if (shift.toLowerCase().equals("n") && (edtNightLotteryOnline.getText().toString().trim().equals("") || edtNightLotteryOnline.getText().toString().trim().equals("."))) {
                    edtNightLotteryOnline.setError("Night Lottery Online can't be Blank !");
                    edtNightLotteryOnline.requestFocus();
                } else if (edtMorningLotteryInstant.getText().toString().trim().equals("") || edtMorningLotteryInstant.getText().toString().trim().equals(".")) {
                    edtMorningLotteryInstant.setError("Morning Lottery Instant can't be Blank !");
                    edtMorningLotteryInstant.requestFocus();
                } else if (edtEveningLotteryInstant.getText().toString().trim().equals("") || edtEveningLotteryInstant.getText().toString().trim().equals(".")) {
                    edtEveningLotteryInstant.setError("Evening Lottery Instant can't be Blank !");
                    edtEveningLotteryInstant.requestFocus();
                } else if (shift.toLowerCase().equals("n") && (edtNightLotteryInstant.getText().toString().trim().equals("") || edtNightLotteryInstant.getText().toString().trim().equals("."))) {
                    edtNightLotteryInstant.setError("Night Lottery Instant can't be Blank !");
                    edtNightLotteryInstant.requestFocus();
                } else if (edtLotteryCash.getText().toString().trim().equals("") || edtLotteryCash.getText().toString().trim().equals(".")) {
                    edtLotteryCash.setError("Lottery Cash Amount can't be Blank !");
                    edtLotteryCash.requestFocus();
                } else if (paymentFragmentEditTxtCashPayOut.getText().toString().trim().equals("") || paymentFragmentEditTxtCashPayOut.getText().toString().trim().equals(".")) {
                    paymentFragmentEditTxtCashPayOut.setError("Cash pay out can't be Blank !");
                    paymentFragmentEditTxtCashPayOut.requestFocus();
                } else if (TextUtils.isEmpty(edtWUPayOut.getText().toString().trim()) || edtWUPayOut.getText().toString().trim().equals(".")) {
                    edtWUPayOut.setError("Western Union Payout can't be Blank !");
                    edtWUPayOut.requestFocus();
                } else if (TextUtils.isEmpty(edtCoupon.getText().toString().trim()) || edtCoupon.getText().toString().trim().equals(".")) {
                    edtCoupon.setError("Coupon can't be Blank !");
                    edtCoupon.requestFocus();
                } else if (TextUtils.isEmpty(edtMobileCoupon.getText().toString().trim()) || edtMobileCoupon.getText().toString().trim().equals(".")) {
                    edtMobileCoupon.setError("Mobile Coupon can't be Blank !");
                    edtMobileCoupon.requestFocus();
                } else {
                    // The keyboard is hidden before the confirmation dialog opens.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    new AlertDialog.Builder(DailyEntryActivity.this)
                            .setTitle("Submit")
                            .setMessage("Are you sure want to submit?")
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // addSalesPayment runs only on Yes; No just closes the dialog.
                                    addSalesPayment();
                                }
                            }).create().show();


                }

            }
        });

        // Fires on user edits and when calculateLotteryOnline writes here. The cash-out label is
        // rebuilt before the weekly label, which parses it.
        paymentFragmentEditTxtLotteryOnlineCashOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                totalcashoutpayment();
                totalweeklycashout();
            }
        });

        // Same order of updates for the instant cash-out field, which calculateLotteryInstant
        // fills.
        paymentFragment_editTxtLotteryInstantCashOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                totalcashoutpayment();
                totalweeklycashout();
            }
        });

        // Each call reads all three sales fields afresh, so the result reflects the current
        // morning, evening and night values whichever one changed.
        edtMorningLotterySales.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotterySales(edtMorningLotterySales.getText().toString(), edtEveningLotterySales.getText().toString(), edtNightLotterySales.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtEveningLotterySales.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotterySales(edtMorningLotterySales.getText().toString(), edtEveningLotterySales.getText().toString(), edtNightLotterySales.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtNightLotterySales.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotterySales(edtMorningLotterySales.getText().toString(), edtEveningLotterySales.getText().toString(), edtNightLotterySales.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Same pattern for the online readings, feeding calculateLotteryOnline.
        edtMorningLotteryOnline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotteryOnline(edtMorningLotteryOnline.getText().toString(), edtEveningLotteryOnline.getText().toString(), edtNightLotteryOnline.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtEveningLotteryOnline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotteryOnline(edtMorningLotteryOnline.getText().toString(), edtEveningLotteryOnline.getText().toString(), edtNightLotteryOnline.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtNightLotteryOnline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotteryOnline(edtMorningLotteryOnline.getText().toString(), edtEveningLotteryOnline.getText().toString(), edtNightLotteryOnline.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Same pattern for the instant readings, feeding calculateLotteryInstant.
        edtMorningLotteryInstant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotteryInstant(edtMorningLotteryInstant.getText().toString(), edtEveningLotteryInstant.getText().toString(), edtNightLotteryInstant.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtEveningLotteryInstant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotteryInstant(edtMorningLotteryInstant.getText().toString(), edtEveningLotteryInstant.getText().toString(), edtNightLotteryInstant.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtNightLotteryInstant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLotteryInstant(edtMorningLotteryInstant.getText().toString(), edtEveningLotteryInstant.getText().toString(), edtNightLotteryInstant.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Hides the soft keyboard for the touched view's window. HIDE_NOT_ALWAYS leaves it open if it
     * was shown with SHOW_FORCED.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager mgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


    }


    /**
     * Parses the amounts, builds two totals rounded to cents, logs everything, and sends it all in
     * one add_sales_payment call with a progress dialog until the reply. It needs showDialog to
     * have bound edtPaymentCash. It reads HEADER_SALE_DATE, STORE_ID and config.USER_ID from
     * preferences, each falling back to "" when absent.
     */
    void addSalesPayment() {

        df = new SimpleDateFormat("yyyy-MM-dd");

        Calendar today = Calendar.getInstance();

        preferences = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        // Only beer has a fallback: a value that fails to parse leaves it at 0 in the sales total.
        double beerDouble = 0;
        try {
            beerDouble = Double.parseDouble(edtBeer.getText().toString());
        } catch (Exception e) {
        }

        //Sales parameter
        double taxDouble = Double.parseDouble(salesFragmentEditTxttax.getText().toString());
        // These amounts are parsed directly; the submit checks have already refused blank and "."
        // for them.
        double instantDouble = Double.parseDouble(salesFragmentEditTxtInstant.getText().toString());
        double lotteryDouble = Double.parseDouble(salesFragmentEditTxtLottery.getText().toString());
        double gasDouble = Double.parseDouble(salesFragmentEditTxtGas.getText().toString());
        double phoneDouble = Double.parseDouble(salesFragmentEditTxtPhoneCard.getText().toString());
        // Only these six fields are summed, to the cent, e.g. beer 10 + tax 2 + gas 30 + phone 5 +
        // instant 20 + lottery 15 = 82.0. The other category amounts go to the server as separate parameters.
        String sales_total = String.valueOf(Math.round(100 * (beerDouble + taxDouble + gasDouble + phoneDouble + instantDouble + lotteryDouble)) / 100.0);


        //Payment Params
        double cashDouble = Double.parseDouble(edtPaymentCash.getText().toString());
        double totalcredDouble = Double.parseDouble(paymentFragmentEditTxtTotalcredit.getText().toString());
        double totalEBtdouble = Double.parseDouble(paymentFragmentEditTxtTotalEBT.getText().toString());
        double lotteryOnlineDouble = Double.parseDouble(paymentFragmentEditTxtLotteryOnlineCashOut.getText().toString());
        double lotteryInstantDouble = Double.parseDouble(paymentFragment_editTxtLotteryInstantCashOut.getText().toString());
        // The lottery cash entered in edtLotteryCash, as PaymentFragment and PaymentEditActivity
        // add it into the same total.
        double lotterycashDouble = Double.parseDouble(edtLotteryCash.getText().toString());
        double cashpayoutDouble = Double.parseDouble(paymentFragmentEditTxtCashPayOut.getText().toString());
        // Rounded the same way, e.g. cash 200 + credit 50 + EBT 10 + online 5 + lottery cash 20 +
        // instant 3 + payout 12 = 300.0. Math.round(100 * x) / 100.0 keeps two decimals, so 82.456
        // becomes 8246 / 100.0 = 82.46.
        String payment_total = String.valueOf(Math.round(100 * (cashDouble + totalcredDouble + totalEBtdouble + lotteryOnlineDouble + lotterycashDouble + lotteryInstantDouble + cashpayoutDouble)) / 100.0);



        HttpApi httpApi = HttpApi.getInstance(DailyEntryActivity.this);

        // Logs the sale date, the amounts, both totals, the store and user ids, the money order
        // and getDateTime(), joined by "|". The order matches the first twenty request arguments,
        // except that beer is logged second where the request passes "0".
        Log.e("PARAMS : ", preferences.getString("HEADER_SALE_DATE", "") + "|"+
                edtBeer.getText().toString() + "|" +
                salesFragmentEditTxttax.getText().toString() + "|" +
                salesFragmentEditTxtGas.getText().toString() + "|" +
                salesFragmentEditTxtPhoneCard.getText().toString() + "|" +
                salesFragmentEditTxtInstant.getText().toString() + "|" +
                salesFragmentEditTxtLottery.getText().toString() + "|" +
                edtPaymentCash.getText().toString() + "|" +
                paymentFragmentEditTxtTotalcredit.getText().toString() + "|"+
                paymentFragmentEditTxtTotalEBT.getText().toString() + "|"+
                paymentFragmentEditTxtLotteryOnlineCashOut.getText().toString() + "|" +
                paymentFragment_editTxtLotteryInstantCashOut.getText().toString() + "|" +
                edtLotteryCash.getText().toString() + "|" +
                paymentFragmentEditTxtCashPayOut.getText().toString() + "|" +
                sales_total + "|" +
                payment_total + "|" +
                preferences.getString("STORE_ID", "") + "|" +
                preferences.getString(config.USER_ID, "") + "|" +
                edtMoneyOrder.getText().toString() + "|" +
                getDateTime());


        // Arguments are positional, so their order must match the service method. They run: sale
        // date, a literal "0", the sales and payment fields, both totals, store and user ids,
        // money order and getDateTime(). After those come the beer, category, Western Union,
        // coupon and lottery reading fields as raw, untrimmed text.
        Call<SalesModel> call = httpApi.getService().add_sales_payment(preferences.getString("HEADER_SALE_DATE", ""),
                "0",
                salesFragmentEditTxttax.getText().toString(),
                salesFragmentEditTxtGas.getText().toString(),
                salesFragmentEditTxtPhoneCard.getText().toString(),
                salesFragmentEditTxtInstant.getText().toString(),
                salesFragmentEditTxtLottery.getText().toString(),
                edtPaymentCash.getText().toString(),
                paymentFragmentEditTxtTotalcredit.getText().toString(),
                paymentFragmentEditTxtTotalEBT.getText().toString(),
                paymentFragmentEditTxtLotteryOnlineCashOut.getText().toString(),
                paymentFragment_editTxtLotteryInstantCashOut.getText().toString(),
                edtLotteryCash.getText().toString(),
                paymentFragmentEditTxtCashPayOut.getText().toString(),
                sales_total,
                payment_total,
                preferences.getString("STORE_ID", ""),
                preferences.getString(config.USER_ID, ""),
                edtMoneyOrder.getText().toString(),
                getDateTime(),
                edtBeer.getText().toString(),
                edtGrocery.getText().toString(),
                edtPizza.getText().toString(),
                edtDeli.getText().toString(),
                edtCigarrete.getText().toString(),
                edtEbt.getText().toString(),
                edtNonTax.getText().toString(),
                edtNovelty.getText().toString(),
                edtMerchandise.getText().toString(),
                edtWUAmount.getText().toString(),
                edtWUPayOut.getText().toString(),
                edtMeat.getText().toString(),
                edtCoupon.getText().toString(),
                edtMobileCoupon.getText().toString(),
                edtMorningLotteryOnline.getText().toString(),
                edtEveningLotteryOnline.getText().toString(),
                edtNightLotteryOnline.getText().toString(),
                edtMorningLotteryInstant.getText().toString(),
                edtEveningLotteryInstant.getText().toString(),
                edtNightLotteryInstant.getText().toString(),
                edtMorningLotterySales.getText().toString(),
                edtEveningLotterySales.getText().toString(),
                edtNightLotterySales.getText().toString()
        );




        // Shown once the call is built and dismissed first thing in both callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(DailyEntryActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();

        call.enqueue(new Callback<SalesModel>() {
            @Override
            public void onResponse(Response<SalesModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // isSuccess() reflects only the HTTP status; the body's status field then decides
                // between error and success.
                if (response.isSuccess()) {
                    Log.e(TAG, "Response : " + new Gson().toJson(response.body()));
                    // Status "0" shows error_msg and keeps the screen with its entries, so the
                    // user can resend. Any other status shows data and returns to HomeActivity.
                    if (response.body().status.toString().equals("0")) {
                        Toast.makeText(DailyEntryActivity.this, response.body().error_msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(DailyEntryActivity.this, response.body().data, Toast.LENGTH_LONG).show();
                        // CLEAR_TOP removes any activities above an existing HomeActivity, and
                        // finish() closes this screen too.
                        startActivity(new Intent(DailyEntryActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();

                    }

                } else {
                    // The error body is only printed; the user sees a generic retry message and
                    // the form stays filled.
                    Log.e("Trace", "Call Failed on Success");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    Toast.makeText(DailyEntryActivity.this, "Something Went Wrong, Please Try Again !", Toast.LENGTH_SHORT).show();
                }
            }

            // Called when no usable reply arrives; the entries stay on screen for another try.
            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call failsed on Failure");
                Toast.makeText(DailyEntryActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });


    }


    /**
     * Sums the instant and lottery sales fields into the total lottery label. A field that fails
     * to parse counts as 0, so instant 20 with a blank lottery field gives "Total Lottery : 20.0".
     */
    void totallotterysales() {

        double instantd = 0;
        double lotteryd = 0;
        try {

            instantd = Double.parseDouble(salesFragmentEditTxtInstant.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();

        }
        try {

            lotteryd = Double.parseDouble(salesFragmentEditTxtLottery.getText().toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
        double result = 0;
        result = instantd + lotteryd;
        txttotallottery.setText("Total Lottery : " + result);


    }

    /**
     * Sums online and instant cash-out the same way, e.g. 5 and 7.5 give "Total Cashout : 12.5".
     */
    void totalcashoutpayment() {

        double lotteryInstant = 0;
        double lotteryOnline = 0;
        try {

            lotteryOnline = Double.parseDouble(paymentFragmentEditTxtLotteryOnlineCashOut.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();

        }
        try {

            lotteryInstant = Double.parseDouble(paymentFragment_editTxtLotteryInstantCashOut.getText().toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
        double result = lotteryOnline + lotteryInstant;
        txtLotteryCash.setText("Total Cashout : " + result);


    }

    /**
     * Reads the numbers back out of the two labels rather than the fields. Each caller refreshes
     * one label first, and the other label holds whatever was last written to it.
     */
    void totalweeklycashout() {

        double totalLottery = 0;
        double totalCashout = 0;
        try {

            // Takes the text after the first ":", and parseDouble ignores the leading space, so
            // "Total Lottery : 35.0" yields 35.0. Without a colon, indexOf returns -1 and the
            // whole text is parsed. Any parse failure leaves 0.
            totalLottery = Double.parseDouble(txttotallottery.getText().toString().substring(txttotallottery.getText().toString().indexOf(":") + 1, txttotallottery.getText().toString().length()));

        } catch (Exception e) {
            e.printStackTrace();

        }
        try {

            totalCashout = Double.parseDouble(txtLotteryCash.getText().toString().substring(txtLotteryCash.getText().toString().indexOf(":") + 1, txtLotteryCash.getText().toString().length()));


        } catch (Exception e) {
            e.printStackTrace();
        }
        // E.g. 35.0 lottery minus 12.5 cash-out gives "Total Weekly Cashout : 22.5"; the result
        // can be negative.
        double result = totalLottery - totalCashout;
        txttotalweekly.setText("Total Weekly Cashout : " + result);


    }


    /**
     * Turns the three online readings into the online cash-out value; blank or "." readings count
     * as 0.
     */
    private void calculateLotteryOnline(String m, String e, String n) {
        Double morning = 0.0d;
        Double evening = 0.0d;
        Double night = 0.0d;

        // Double.valueOf also accepts surrounding spaces, so a reading that passes the trimmed
        // check parses the same untrimmed.
        if (!m.trim().isEmpty() && !m.trim().equals("."))
            morning = Double.valueOf(m);

        if (!e.trim().isEmpty() && !e.trim().equals("."))
            evening = Double.valueOf(e);

        if (!n.trim().isEmpty() && !n.trim().equals("."))
            night = Double.valueOf(n);

        Double total;
        // For shift "d" the result is evening minus morning, ignoring night: morning 100 and
        // evening 150 give 50.0. For any other shift, including "" before the reply, it is morning
        // plus night minus evening: 100 + 40 - 120 = 20.0.
        if (shift.toLowerCase().equals("d")) {
            total = evening - morning;
        } else {
            total = morning + night - evening;
        }
        // Writing here fires the watcher attached through
        // paymentFragmentEditTxtLotteryOnlineCashOut, which updates the cash-out and weekly
        // labels. The text is Double's string form, such as "50.0".
        editTxtLotteryOnlineCashOut.setText("" + total);
    }

    /**
     * Same shift formula as calculateLotteryOnline, applied to the instant readings.
     */
    private void calculateLotteryInstant(String m, String e, String n) {


        Double morning = 0.0d;
        Double evening = 0.0d;
        Double night = 0.0d;

        if (!m.trim().isEmpty() && !m.trim().equals("."))
            morning = Double.valueOf(m);

        if (!e.trim().isEmpty() && !e.trim().equals("."))
            evening = Double.valueOf(e);

        if (!n.trim().isEmpty() && !n.trim().equals("."))
            night = Double.valueOf(n);

        Double total;
        if (shift.toLowerCase().equals("d")) {
            total = evening - morning;
        } else {
            total = morning + night - evening;
        }

        // Fires this field's watcher, which refreshes the cash-out and weekly labels.
        paymentFragment_editTxtLotteryInstantCashOut.setText("" + total);
    }

    /**
     * Same shift formula, applied to the lottery sales readings.
     */
    private void calculateLotterySales(String m, String e, String n) {

        Double morning = 0.0d;
        Double evening = 0.0d;
        Double night = 0.0d;

        if (!m.trim().isEmpty() && !m.trim().equals("."))
            morning = Double.valueOf(m);

        if (!e.trim().isEmpty() && !e.trim().equals("."))
            evening = Double.valueOf(e);

        if (!n.trim().isEmpty() && !n.trim().equals("."))
            night = Double.valueOf(n);

        Double total;
        if (shift.toLowerCase().equals("d")) {
            total = evening - morning;
        } else {
            total = morning + night - evening;
        }

        // txtLotteryAmount is the lottery sales field, so this overwrites any typed value there
        // and fires its watcher, refreshing the total lottery and weekly labels.
        txtLotteryAmount.setText("" + total);
    }



    /**
     * Copies the stored shift into shift, then hides the three night fields for "d" and shows them
     * otherwise. Night values already typed stay in the hidden fields and are still sent by
     * addSalesPayment.
     */
    void checkControl(){
        // Stored in lower case, so later comparisons against "d" and "n" see one form.
        shift = preferences.getString(config.SHIFT, "").toLowerCase();
        if(preferences.getString(config.SHIFT, "").toLowerCase().equals("d")){
            edtNightLotterySales.setVisibility(View.GONE);
            edtNightLotteryInstant.setVisibility(View.GONE);
            edtNightLotteryOnline.setVisibility(View.GONE);
        }else{
            edtNightLotterySales.setVisibility(View.VISIBLE);
            edtNightLotteryInstant.setVisibility(View.VISIBLE);
            edtNightLotteryOnline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the shift behind a progress dialog. On status "1" it stores the first entry's "sift"
     * value, opens the cash dialog and applies checkControl. On any other status it shows the
     * server message and closes the screen.
     */
    private void getUsersift() {

        final ProgressDialog progressDialog = new ProgressDialog(DailyEntryActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();

        HttpApi httpApi = HttpApi.getInstance(this);
        Call<GenericClass> call = httpApi.getService().getUsersift();
        call.enqueue(new Callback<GenericClass>() {
            @Override
            public void onResponse(Response<GenericClass> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // On an unsuccessful HTTP response nothing is stored, the cash dialog is never
                // shown and the screen closes, as the form can't be sent without the cash.
                if (!response.isSuccess()) {
                    Toast.makeText(DailyEntryActivity.this, R.string.errorWentWrong, Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                if (response.body().status.equals("1")) {

                    List<Map> list = response.body().data;
                    // Concatenating with "" turns a missing "sift" value into the text "null",
                    // which matches neither "d" nor "n". commit() finishes the write before
                    // checkControl reads it back.
                    preference.edit().putString(config.SHIFT, list.get(0).get("sift") + "").commit();
                    Log.e("SHIFT", new Gson().toJson(list.get(0).get("sift"))+ "!!");
                    showDialog();
                    // checkControl runs after showDialog, so the night fields change while the
                    // cash dialog is already open.
                    checkControl();
                } else {
                    Toast.makeText(DailyEntryActivity.this, response.body().errormsg, Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            // With no reply the screen closes, just as it does for a failed or refused reply.
            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(DailyEntryActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }


    /**
     * Builds a titleless modal cash dialog that a tap outside cannot close. The amount stays in
     * edtPaymentCash after the dialog closes, for addSalesPayment.
     */
    private void showDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_field);
        // Rebound each time showDialog runs, so edtPaymentCash points at the latest dialog's
        // field.
        edtPaymentCash = dialog.findViewById(R.id.edtPaymentCash);
        Button btn = dialog.findViewById(R.id.btnPayOk);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back leaves the form for HomeActivity, starting it with NEW_TASK and
                    // CLEAR_TASK, without dismissing the dialog here. Returning true consumes the
                    // key so the dialog's own handling does not run.
                    startActivity(new Intent(DailyEntryActivity.this, HomeActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    return true;
                }

                // Other keys reach the dialog as usual.
                return false;
            }
        });


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank amount or a lone "." is refused, as neither parses as a number.
                if (TextUtils.isEmpty(edtPaymentCash.getText().toString().trim()) || edtPaymentCash.getText().toString().trim().equals(".")) {
                    edtPaymentCash.setError("Cash Can't Be Empty !");
                    edtPaymentCash.requestFocus();
                } else {
                    dialog.dismiss();
                }
            }
        });

        // The dialog stays open until a valid cash amount is confirmed or back is pressed.
        dialog.show();
    }


}
