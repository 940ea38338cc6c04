/*
 * Collects seven payment amounts for a store, checks that each one is filled in, asks the user to
 * confirm, and posts them with their rounded sum to the server. onCreateView binds the fields and
 * sets up two listeners: touching the scroll area hides the keyboard, and the submit button runs
 * the checks and then the confirmation dialog, whose Yes button calls addPayment. addPayment reads
 * the sale date, store id and user id from the app's shared preferences, enqueues the request and
 * shows a progress dialog until a callback arrives. If the server accepts, the app returns to
 * HomeActivity; if it rejects, or the request fails, the form stays as it is and a toast explains.
 */
package com.elberex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import models.PaymentModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The views are kept in fields so that the click handler and addPayment, which runs later from the
 * dialog, read the same EditTexts that onCreateView bound.
 */
public class PaymentFragment extends Fragment {
    /**
     * The first seven fields are checked in declaration order on submit, and each is sent to the
     * server as its raw text.
     */
    EditText paymentFragmentEditTxtTotalcash,paymentFragmentEditTxtTotalcredit,paymentFragmentEditTxtTotalEBT,paymentFragmentEditTxtOnlineCashOut,paymentFragment_editTxtLotteryInstantCashOut,paymentFragment_editTxtLotteryCashOut,paymentFragment_editTxtLotteryCashPayOut,paymentFragment_editTxtNettTotal;
    Button paymentFragmentBtnSubmit;
    /**
     * Assigned in addPayment on every submit; it supplies the sale date, store id and user id sent
     * with the request.
     */
    SharedPreferences preferences;
    SimpleDateFormat simpleDateFormat,df;
    ScrollView Scroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view=inflater.inflate(R.layout.payment_fragment, container, false);
        Scroll=(ScrollView)view.findViewById(R.id.Scroll);
        paymentFragmentEditTxtTotalcash=(EditText)view.findViewById(R.id.paymentFragment_editTxtTotalcash);
        paymentFragmentEditTxtTotalcredit=(EditText)view.findViewById(R.id.paymentFragment_editTxtTotalcredit);
        paymentFragmentEditTxtTotalEBT=(EditText)view.findViewById(R.id.paymentFragment_editTxtTotalEBT);
        // findViewById returns null for an id that is not in payment_fragment, so every id here
        // must exist in that layout, whatever prefix it uses.
        paymentFragmentEditTxtOnlineCashOut=(EditText)view.findViewById(R.id.editTxtLotteryOnlineCashOut);
        paymentFragment_editTxtLotteryInstantCashOut=(EditText)view.findViewById(R.id.paymentFragment_editTxtLotteryInstantCashOut);
        paymentFragment_editTxtLotteryCashOut=(EditText)view.findViewById(R.id.editTxtLotteryCashOut);
        paymentFragment_editTxtLotteryCashPayOut=(EditText)view.findViewById(R.id.paymentFragment_editTxtLotteryCashPayOut);
        paymentFragment_editTxtNettTotal=(EditText)view.findViewById(R.id.paymentFragment_editTxtNettTotal);
        paymentFragmentBtnSubmit=(Button)view.findViewById(R.id.paymentFragment_btnSubmit);
        // Touching anywhere in the scroll area hides the keyboard; returning false leaves the
        // touch unconsumed, so scrolling and taps still reach their views.
        Scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });

        // Validation goes field by field in screen order and stops at the first failure, so only
        // that one field gets an error and focus. A field fails only when its text is empty or
        // exactly "."; any other text passes on to the parser in addPayment.
        paymentFragmentBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, if cash is "12" but credit is empty, only credit is marked, and no
                // dialog appears until it is filled.
                if(!paymentFragmentEditTxtTotalcash.getText().toString().equals("")&&!paymentFragmentEditTxtTotalcash.getText().toString().equals(".")){
                    if(!paymentFragmentEditTxtTotalcredit.getText().toString().equals("")&&!paymentFragmentEditTxtTotalcredit.getText().toString().equals(".")){
                        if(!paymentFragmentEditTxtTotalEBT.getText().toString().equals("")&&!paymentFragmentEditTxtTotalEBT.getText().toString().equals(".")){
                            if(!paymentFragmentEditTxtOnlineCashOut.getText().toString().equals("")&&!paymentFragmentEditTxtOnlineCashOut.getText().toString().equals(".")){
                                if(!paymentFragment_editTxtLotteryInstantCashOut.getText().toString().equals("")&&!paymentFragment_editTxtLotteryInstantCashOut.getText().toString().equals(".")){
                                    if(!paymentFragment_editTxtLotteryCashOut.getText().toString().equals("")&&!paymentFragment_editTxtLotteryCashOut.getText().toString().equals(".")){
                                        if(!paymentFragment_editTxtLotteryCashPayOut.getText().toString().equals("")&&!paymentFragment_editTxtLotteryCashPayOut.getText().toString().equals(".")){

                                        // Flag 0 hides the keyboard whether it was opened
                                        // implicitly or explicitly, unlike hideKeyboard, which
                                        // leaves an explicitly opened one on screen.
                                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                        // Nothing is sent until the user taps Yes; No has a null
                                        // listener, so it only dismisses the dialog.
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("Submit")
                                                .setMessage("Are you sure want to submit?")

                                                .setNegativeButton(android.R.string.no, null)
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                      addPayment();
                                                    }
                                                }).create().show();

                                        } else {
                                            paymentFragment_editTxtLotteryCashPayOut.setError("Total Cash Pay Amount can't be Blank !");
                                            paymentFragment_editTxtLotteryCashPayOut.requestFocus();
                                        }
                                    }
                                     else {
                                        paymentFragment_editTxtLotteryCashOut.setError("Total Lottery Cash Amount can't be Blank !");
                                        paymentFragment_editTxtLotteryCashOut.requestFocus();
                                    }

                                } else {
                                    paymentFragment_editTxtLotteryInstantCashOut.setError("Total Lottery Instant Cash Out can't be Blank !");
                                    paymentFragment_editTxtLotteryInstantCashOut.requestFocus();
                                }
                            } else {
                                paymentFragmentEditTxtOnlineCashOut.setError("Total Lottery Online Cash Out can't be Blank !");
                                paymentFragmentEditTxtOnlineCashOut.requestFocus();
                            }

                        } else {
                            paymentFragmentEditTxtTotalEBT.setError("Total EBT Amount can't be Blank !");
                            paymentFragmentEditTxtTotalEBT.requestFocus();
                        }

                    } else {
                        paymentFragmentEditTxtTotalcredit.setError("Total Credit Amount can't be Blank !");
                        paymentFragmentEditTxtTotalcredit.requestFocus();
                    }
                } else {
                    // Cash is the first field checked, so while it is blank no other field's error
                    // is shown.
                    paymentFragmentEditTxtTotalcash.setError("Total Cash Amount can't be Blank !");
                    paymentFragmentEditTxtTotalcash.requestFocus();
                }

            }
        });
        return view;
    }
    /**
     * HIDE_IMPLICIT_ONLY leaves a keyboard the user opened explicitly on screen; the touched
     * view's window token tells the manager which window to act on.
     */
    protected void hideKeyboard(View view)
    {
        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    /**
     * Builds and sends the payment report. It is called only from the dialog's Yes button, after
     * all seven fields have passed the check. Each amount is sent as the text the user typed, and
     * only total_sale is computed from parsed values.
     */
    void addPayment(){
        Calendar calendar1 = Calendar.getInstance();
        df = new SimpleDateFormat("yyyy-MM-dd");
        // Same preferences file as the rest of the app, named by config.PREF_NAME;
        // HEADER_SALE_DATE, STORE_ID and the user id each fall back to an empty string when
        // absent.
        preferences=getActivity().getSharedPreferences(config.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // The total is the sum of all seven fields as doubles, rounded to cents. For example, 100 +
        // 50 + 20 + 5 + 10 + 15 + 0 gives 200.0, sent as the text "200.0". String.valueOf always
        // produces a decimal point, even for whole sums.
        String total_sale=String.valueOf(Math.round(100 * (Double.parseDouble(paymentFragmentEditTxtTotalcash.getText().toString())+
                Double.parseDouble(paymentFragmentEditTxtTotalcredit.getText().toString())+Double.parseDouble(paymentFragmentEditTxtTotalEBT.getText().toString())+
                Double.parseDouble(paymentFragmentEditTxtOnlineCashOut.getText().toString())+Double.parseDouble(paymentFragment_editTxtLotteryInstantCashOut.getText().toString())+
                Double.parseDouble(paymentFragment_editTxtLotteryCashOut.getText().toString())+Double.parseDouble(paymentFragment_editTxtLotteryCashPayOut.getText().toString()))) / 100.0);

        // Arguments are positional, so this order must match add_payment_report's parameter list:
        // date, the seven amounts, total, store id, user id.
        Call<PaymentModel> call = HttpApi.getInstance(getActivity()).getService().add_payment_report(
                preferences.getString("HEADER_SALE_DATE",""),
                paymentFragmentEditTxtTotalcash.getText().toString(),
                paymentFragmentEditTxtTotalcredit.getText().toString(),
                paymentFragmentEditTxtTotalEBT.getText().toString(),
                paymentFragmentEditTxtOnlineCashOut.getText().toString(),
                paymentFragment_editTxtLotteryInstantCashOut.getText().toString(),
                paymentFragment_editTxtLotteryCashOut.getText().toString(),
                paymentFragment_editTxtLotteryCashPayOut.getText().toString(),
                total_sale,
                preferences.getString("STORE_ID",""),
                preferences.getString(config.USER_ID,""));

        // Shown before enqueue and dismissed in either callback, so it stays up while the request
        // is pending.
        final ProgressDialog progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        // enqueue runs the call off the main thread, and Retrofit delivers the callbacks on
        // Android's main thread, so they can touch views and show toasts.
        call.enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Response<PaymentModel> response, Retrofit retrofit) {
                // A screen left meanwhile has nothing to show this on.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                // A reply outside the success range is only logged: the progress dialog closes, no
                // toast is shown, and the filled form stays for another try.
                if(!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{

                    Gson gson= new Gson();
                    Log.e("Trace", "Call Success "+gson.toJson(response.body()));
                    Log.e("Trace", "Data "+response.body().data);
                    // The server reports its own verdict in the body: status "0" means rejected
                    // and error_msg is shown; any other status means accepted and data is shown as
                    // the message.
                    if(response.body().status.toString().equals("0")) {
                        Toast.makeText(getActivity(),response.body().error_msg,Toast.LENGTH_LONG).show();

                    }else{
                        Toast.makeText(getActivity(),response.body().data,Toast.LENGTH_LONG).show();
                        // CLEAR_TOP with NEW_TASK brings an existing HomeActivity forward and
                        // removes activities above it; finishing the host afterwards means Back
                        // does not return to this form.
                        startActivity(new Intent(getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        getActivity().finish();

                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Covers network errors and unreadable replies; after the same activity check as
                // onResponse it shows a toast and leaves the entered values for a retry.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                Log.e("Trace", t.toString());
                Toast.makeText(getActivity(),"Server is Unreachable",Toast.LENGTH_LONG).show();
            }
        });
    }
}
