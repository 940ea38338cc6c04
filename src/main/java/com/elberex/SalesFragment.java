/*
 * Collects six sales amounts for a store, checks that each one is filled in, asks the user to
 * confirm, and posts them with their rounded sum to the server. onCreateView binds the fields and
 * sets up the keyboard-hiding touch listener and the submit button, whose confirmation dialog
 * calls addSales. addSales reads the sale date, store id and user id from shared preferences,
 * enqueues add_sale_report with a progress dialog showing, and returns to HomeActivity when the
 * server accepts. The first amount is checked after trimming and is parsed on its own, apart from
 * the other five.
 */
package com.elberex;

import android.app.DatePickerDialog;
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

import models.SalesModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The views are kept in fields so that the button handler and addSales, which run later, work on
 * the same widgets that onCreateView bound.
 */
public class SalesFragment extends Fragment {
    /**
     * The first six fields are the amounts, checked in order: inside, tax, gas, phone card,
     * instant, lottery.
     */
    EditText salesFragmentEditTxtInside,salesFragmentEditTxttax,salesFragmentEditTxtGas,salesFragmentEditTxtPhoneCard,salesFragmentEditTxtInstant,salesFragmentEditTxtLottery,salesFragmentEditTxtTotalSale;
    Button salesFragmentBtnSubmit;
    SharedPreferences preferences;
    SimpleDateFormat simpleDateFormat,df;
    DatePickerDialog mDatePicker;
    ScrollView scroll;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view= inflater.inflate(R.layout.sales_fragment, container, false);
        scroll=(ScrollView)view.findViewById(R.id.ScrollId);
        // This id must exist in sales_fragment; otherwise the field is null and the first check on
        // submit throws.
        salesFragmentEditTxtInside=(EditText)view.findViewById(R.id.edtBeer);
        salesFragmentEditTxttax=(EditText)view.findViewById(R.id.salesFragment_editTxttax);
        salesFragmentEditTxtGas=(EditText)view.findViewById(R.id.salesFragment_editTxtGas);
        salesFragmentEditTxtPhoneCard=(EditText)view.findViewById(R.id.salesFragment_editTxtPhoneCard);
         salesFragmentEditTxtInstant=(EditText)view.findViewById(R.id.salesFragment_editTxtInstant);
         salesFragmentEditTxtLottery=(EditText)view.findViewById(R.id.salesFragment_editTxtLottery);
         salesFragmentBtnSubmit=(Button)view.findViewById(R.id.salesFragment_btnSubmit);
        // Hides the keyboard on any touch in the scroll area; returning false lets the scroll view
        // still handle the gesture.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
          // Checks run in the listed order and stop at the first failing field, which gets the
          // error text and focus; the dialog opens only when all six pass.
          salesFragmentBtnSubmit.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Only this first check trims, so an inside amount made of spaces fails here;
                  // the other fields compare their raw text, where "" and "." fail.
                  if(!salesFragmentEditTxtInside.getText().toString().trim().equals("")&&!salesFragmentEditTxtInside.getText().toString().equals(".")){
                      if(!salesFragmentEditTxttax.getText().toString().equals("")&&!salesFragmentEditTxttax.getText().toString().equals(".")){
                          if(!salesFragmentEditTxtGas.getText().toString().equals("")&&!salesFragmentEditTxtGas.getText().toString().equals(".")){
                             if(!salesFragmentEditTxtPhoneCard.getText().toString().equals("")&&!salesFragmentEditTxtPhoneCard.getText().toString().equals(".")){
                                 if(!salesFragmentEditTxtInstant.getText().toString().equals("")&&!salesFragmentEditTxtInstant.getText().toString().equals(".")){
                                     if(!salesFragmentEditTxtLottery.getText().toString().equals("")&&!salesFragmentEditTxtLottery.getText().toString().equals(".")){
                                         // Flag 0 closes the keyboard however it was opened,
                                         // before the confirmation dialog appears.
                                         InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                         imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                         // Sending happens only from Yes; No has a null listener,
                                         // so it only dismisses the dialog and leaves the fields
                                         // as typed.
                                         new AlertDialog.Builder(getActivity())
                                                 .setTitle("Submit")
                                                 .setMessage("Are you sure want to submit?")

                                                 .setNegativeButton(android.R.string.no, null)
                                                 .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                                     @Override
                                                     public void onClick(DialogInterface arg0, int arg1) {
                                                        addSales();
                                                     }
                                                 }).create().show();


                                     }
                                     else {

                                         salesFragmentEditTxtLottery.setError("Lottery Amount can't be Blank !");
                                         salesFragmentEditTxtLottery.requestFocus();
                                     }

                                 }else {

                                     salesFragmentEditTxtInstant.setError("Instant Amount can't be Blank !");
                                     salesFragmentEditTxtInstant.requestFocus();
                                 }

                             }else {

                                 salesFragmentEditTxtPhoneCard.setError("Phone card Amount can't be Blank !");
                                 salesFragmentEditTxtPhoneCard.requestFocus();
                              }
                          }else {

                              salesFragmentEditTxtGas.setError("Gas Amount can't be Blank !");
                              salesFragmentEditTxtGas.requestFocus();
                          }
                      }else {

                          salesFragmentEditTxttax.setError("Tax Amount can't be Blank !");
                          salesFragmentEditTxttax.requestFocus();
                      }
                  }else {

                      // Inside is checked first, so while it fails, errors on later fields are not
                      // shown.
                      salesFragmentEditTxtInside.setError("Inside Amount can't be Blank !");
                      salesFragmentEditTxtInside.requestFocus();
                  }


              }
          });
        return view;
    }
    /**
     * HIDE_IMPLICIT_ONLY keeps a keyboard the user opened explicitly; the touched view's window
     * token tells the manager which window to act on.
     */
    protected void hideKeyboard(View view)
    {
        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


   /**
    * Called only from the confirmation's Yes button, after all six fields have passed the check.
    * It sends the amounts as typed text plus a total computed from their parsed values.
    */
   void addSales(){

       Calendar calendar1 = Calendar.getInstance();

        // Reads the app's shared preferences file; any missing key among sale date, store id and
        // user id is sent as an empty string.
        preferences=getActivity().getSharedPreferences(config.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();

       // an unparsable inside amount counts as zero in the total
       double inside_amount=0.0;
       // Even when parsing fails, the field's raw text is still sent unchanged as the inside
       // parameter; only the total uses the fallback.
       try {
           inside_amount= Double.parseDouble(salesFragmentEditTxtInside.getText().toString());
       }catch (Exception e){}
       // The total is the sum of all six amounts, to the cent. For example, inside 100 + tax 8 + gas 40 + phone
       // card 10 + instant 20 + lottery 12 gives 190.0, sent as "190.0".
       String total_sale=String.valueOf(Math.round(100 * (inside_amount + Double.parseDouble(salesFragmentEditTxttax.getText().toString())+ Double.parseDouble(salesFragmentEditTxtGas.getText().toString())
                                                      + Double.parseDouble(salesFragmentEditTxtPhoneCard.getText().toString())+ Double.parseDouble(salesFragmentEditTxtInstant.getText().toString())
                                                      + Double.parseDouble(salesFragmentEditTxtLottery.getText().toString()))) / 100.0);


        // Here STORE_ID comes before total_sale; arguments are positional, so this order must
        // match add_sale_report's parameter list.
        Call<SalesModel> call = HttpApi.getInstance(getActivity()).getService().add_sale_report(
                preferences.getString("HEADER_SALE_DATE",""),
                salesFragmentEditTxtInside.getText().toString(),
                salesFragmentEditTxttax.getText().toString(),
                salesFragmentEditTxtGas.getText().toString(),
                salesFragmentEditTxtPhoneCard.getText().toString(),
                salesFragmentEditTxtInstant.getText().toString(),
                salesFragmentEditTxtLottery.getText().toString(),
                preferences.getString("STORE_ID",""),
                total_sale,
                preferences.getString(config.USER_ID,""));

        // Shown before enqueue and dismissed in whichever callback runs, so it covers the time the
        // request is pending.
        final ProgressDialog progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        // Retrofit runs the request in the background and calls back on Android's main thread,
        // where views and toasts may be used.
        call.enqueue(new Callback<SalesModel>() {
            @Override
            public void onResponse(Response<SalesModel> response, Retrofit retrofit) {
                // A screen left meanwhile has nothing to show this on.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                // A reply outside the success range is only logged; the user sees the progress
                // dialog close with no message.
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
                    // Status "0" in the body means the server rejected the report and error_msg is
                    // shown; any other status means success and data is shown.
                    if(response.body().status.toString().equals("0")) {
                        Toast.makeText(getActivity(),response.body().error_msg,Toast.LENGTH_LONG).show();

                    }else{
                        Toast.makeText(getActivity(),response.body().data,Toast.LENGTH_LONG).show();
                        // Returns to an existing HomeActivity by clearing everything above it,
                        // then finishes the host so Back does not reopen this form.
                        startActivity(new Intent(getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        getActivity().finish();

                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network errors and unreadable replies arrive here; after the activity check the
                // user gets a toast and keeps the entered amounts.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                Log.e("Trace", t.toString());
                Toast.makeText(getActivity(),"Server is Unreachable",Toast.LENGTH_LONG).show();
            }
        });
    }
}
