/*
 * Shows one day's Western Union and U-Haul figures for a store as a list, and lets each row be
 * edited or deleted. onCreate turns the "date" extra from month/day/year into year-month-day and
 * passes it to getWesternReport, which fills InvReportAdapter from the server reply. A row's edit
 * button opens a dialog whose fields are held in activity fields. The activity itself is the
 * TextWatcher on those fields, so onTextChanged recomputes both totals as the user types. OK sends
 * the figures to updateWestern, and a confirmed delete calls deleteWestern; each one leaves this
 * screen on success.
 */
package com.elberex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.DeleteStoreModel;
import models.western_report.Model;
import models.western_report.UpdateWesternModel;
import models.western_report.WesternReportDetail;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implements TextWatcher so one onTextChanged can serve every edit-dialog field.
 * View.OnClickListener is also implemented, but its onClick is empty.
 */
public class WesternReportScreenThree extends MainActivity implements TextWatcher,View.OnClickListener {
    RecyclerView recycle_admin_western_report;
    TextView western_report_nodata;
    /**
     * Filter dialog built in onCreate from the date-filter layout. The indate, outdate and
     * spnStoreName views are looked up inside it.
     */
    Dialog dialog;
    TextView indate,outdate;
    Spinner spnStoreName;
    /**
     * Bound again each time a row's edit dialog opens. onTextChanged reads whatever these fields
     * last pointed to, so it always works on the most recently opened dialog.
     */
    EditText edtUserName,edtTotalIn,edtTotalOut,dlgedtUHaulIn,dlgedtUHaulCash,dlgedtUHaulCredit;
    TextView edtTotal;
    Button btnDialogOk,btnDialogCancel;
    /**
     * Set once when the activity instance is created, so mYear, mMonth and mDay hold that moment's
     * date, not the date being shown.
     */
    final Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Shared scratch value, written both by onCreate's parse and by the OK handler's parse of a
     * row's date.
     */
    Date date = null;
    /**
     * Year-month-day form of the edited row's date, sent by updateWestern. If that row's date
     * fails to parse, it keeps the value from the previous OK press.
     */
    String sendDate;
    /**
     * Year-month-day form of the screen's date. It is used for the load and is passed as both the
     * start and the end date when a delete returns to the second screen.
     */
    String outputDateStr;
    TextView dlgtxtUHaulTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wesrtern__report__three);
        setTitle("Western Union Reports Details");
        recycle_admin_western_report=(RecyclerView)findViewById(R.id.admin_western_report_detail_three);
        western_report_nodata=(TextView) findViewById(R.id.western_report_nodata);
        // Built with no title bar and not cancelable, so the back key does not close it.
        dialog= new Dialog(WesternReportScreenThree.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_filter_date);
        indate=(TextView)dialog.findViewById(R.id.edtAddress);
        outdate=(TextView)dialog.findViewById(R.id.edtContactNo);
        spnStoreName=(Spinner)dialog.findViewById(R.id.edtStoreName);
        // Intent dates arrive as MM/dd/yyyy, and the server calls here take yyyy-MM-dd.
        DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        DateFormat outputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        String input_date=getIntent().getStringExtra("date");
        try {
            // If the extra is missing or unparsable, the exception is only printed, and
            // outputDateStr stays null for the load below.
            date = inputFormat.parse(input_date);
            outputDateStr = outputFormat1.format(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("DEEEEEEEEEEEEEP",""+outputDateStr);
        // true makes the inherited progressDialog show until the call finishes.
        getWesternReport(true,outputDateStr);
    }

    /**
     * Asks the server for the detail rows of one date and swaps between the list and the "no data"
     * text. The call runs asynchronously through Retrofit's enqueue, and the UI changes happen in
     * its callbacks.
     */
    void getWesternReport(boolean visible, String date) {
        // progressDialog and prefs are not declared in this class, so they come from MainActivity.
        if (visible)
            progressDialog.show();

        HttpApi instance = HttpApi.getInstance(WesternReportScreenThree.this);
        Log.e("SSSSSSSSSS", prefs.getString(config.USER_ID, "") + "|" + getIntent().getStringExtra("STORE_ID"));
        // The arguments are, in order, the year-month-day date, the "id" extra and the "STORE_ID"
        // extra. The log line above prints the stored USER_ID instead, not the "id" sent.
        instance.getService().western_report_details_three(date,getIntent().getStringExtra("id"),getIntent().getStringExtra("STORE_ID")).enqueue(new Callback<WesternReportDetail>() {
            @Override
            public void onResponse(Response<WesternReportDetail> response, Retrofit retrofit) {
                // Dismissed before any branch, so every HTTP response, even an error, clears the
                // spinner.
                progressDialog.dismiss();
                // A non-2xx reply is only logged. The views keep the state they had and the user
                // sees no message.
                if (!response.isSuccess()) {
                    Log.e("Deep", "Call Failed");
                    try {
                        String s = new Gson().toJson(response.errorBody().toString());
                        Log.e("Hello", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Status "0" means the server found nothing. The text view replaces the list.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(WesternReportScreenThree.this, "No Data!", Toast.LENGTH_LONG).show();
                        western_report_nodata.setVisibility(View.VISIBLE);
                        recycle_admin_western_report.setVisibility(View.GONE);
                    } else {
                        western_report_nodata.setVisibility(View.GONE);
                        recycle_admin_western_report.setVisibility(View.VISIBLE);
                        List<Model> list = new ArrayList<>();
                        // The empty ArrayList made above is replaced at once by the reply's list,
                        // which the adapter keeps by reference.
                        list = response.body().getData();
                        InvReportAdapter invReportAdapter = new InvReportAdapter(list);
                        // A new layout manager and adapter are set on every load, so a reload
                        // fully replaces the rows.
                        recycle_admin_western_report.setLayoutManager(new LinearLayoutManager(WesternReportScreenThree.this));
                        recycle_admin_western_report.setAdapter(invReportAdapter);

                        // The "no data" text is shown first and hidden again only when the list
                        // has rows. A non-"0" status with an empty list therefore still shows the
                        // "no data" text.
                        western_report_nodata.setVisibility(View.VISIBLE);
                        if (list.size() == 0) {
                            recycle_admin_western_report.setVisibility(View.GONE);
                        } else {
                            western_report_nodata.setVisibility(View.GONE);
                            recycle_admin_western_report.setVisibility(View.VISIBLE);
                        }


                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Log.e("Trace3", "Call Failed on failure");
                Toast.makeText(WesternReportScreenThree.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Binds each Model to a row with nine text fields, plus edit and delete buttons that act on
     * the row's current position.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {
        List<Model> list;

        @Override
        public InvReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.western_report_data_edit_row, parent, false);
            return new InvReportAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(InvReportAdapter.ViewHolder holder, int position) {
            // Every value is set as a string exactly as the server sent it. No number formatting
            // happens here.
            Model model=list.get(position);
            holder.itemtxtUserName.setText(model.getUser_name());
            holder.itemtxtIn.setText(model.getTotal_in());
            holder.itemtxtOut.setText(model.getTotal_out());
            holder.itemtxtTotal.setText(model.getTotal());
            holder.itemtxtDate.setText(model.getWinsert_timestamp());
            holder.txtUhaulIn.setText(model.getTotal_uhaul_in());
            holder.txtUHaulCash.setText(model.getTotal_uhaul_cash());
            holder.txtUHaulCredit.setText(model.getTotal_uhaul_credit());
            holder.txtUHaulTotal.setText(model.getTotal_uhaul_total());
        }


        @Override
        public int getItemCount() {
            // Takes its size from the list passed to the constructor, which must not be null.
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtUserName,itemtxtIn, itemtxtOut,itemtxtTotal,itemtxtDate,txtUhaulIn,txtUHaulCash,txtUHaulCredit,txtUHaulTotal;
            LinearLayout LinearEdit,linearDelete;
            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtUserName=(TextView)itemView.findViewById(R.id.txt_west_username);
                itemtxtIn=(TextView)itemView.findViewById(R.id.txt_west_detail_in);
                itemtxtOut=(TextView)itemView.findViewById(R.id.txt_west_detail_out);
                itemtxtTotal=(TextView)itemView.findViewById(R.id.txt_west_detail_total);
                itemtxtDate=(TextView)itemView.findViewById(R.id.txt_west_detail_date);
                // LinearEdit and linearDelete are the row's two action areas. Their listeners are
                // attached once per holder, and the row is looked up again at click time.
                LinearEdit=(LinearLayout) itemView.findViewById(R.id.LinearEdit1);
                linearDelete=(LinearLayout)itemView.findViewById(R.id.linearDelete);
                txtUHaulTotal=(TextView)itemView.findViewById(R.id.txtUHaulTotal);
                txtUHaulCredit=(TextView)itemView.findViewById(R.id.txtUHaulCredit);
                txtUHaulCash=(TextView)itemView.findViewById(R.id.txtUHaulCash);
                txtUhaulIn=(TextView)itemView.findViewById(R.id.txtUhaulIn);

                LinearEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click builds a new dialog. This local variable hides the activity's
                        // filter-dialog field, so Cancel dismisses only this one.
                        final Dialog dialog=new Dialog(WesternReportScreenThree.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.custom_dialog_western);


                        // Stored in activity fields, not locals, so that onTextChanged can read
                        // and write them.
                        edtUserName=(EditText)dialog.findViewById(R.id.edtUserName);
                        edtTotalIn=(EditText)dialog.findViewById(R.id.edtTotalIn);
                        edtTotalOut=(EditText)dialog.findViewById(R.id.edtTotalOut);
                        edtTotal=(TextView)dialog.findViewById(R.id.edtTotal);

                        dlgedtUHaulIn=(EditText)dialog.findViewById(R.id.edtUHaulIn);
                        dlgedtUHaulCash=(EditText)dialog.findViewById(R.id.edtUHaulCash);
                        dlgedtUHaulCredit=(EditText)dialog.findViewById(R.id.edtUHaulCredit);
                        dlgtxtUHaulTotal=(TextView)dialog.findViewById(R.id.txtUHaulTotal);


                        // getLayoutPosition is called on each click, so a holder reused for
                        // another row edits the row it shows now.
                        edtUserName.setText(list.get(getLayoutPosition()).getUser_name());
                        edtTotalIn.setText(list.get(getLayoutPosition()).getTotal_in());
                        edtTotalOut.setText(list.get(getLayoutPosition()).getTotal_out());
                        edtTotal.setText(list.get(getLayoutPosition()).getTotal());

                        dlgedtUHaulIn.setText(list.get(getLayoutPosition()).getTotal_uhaul_in());
                        dlgedtUHaulCash.setText(list.get(getLayoutPosition()).getTotal_uhaul_cash());
                        dlgedtUHaulCredit.setText(list.get(getLayoutPosition()).getTotal_uhaul_credit());
                        dlgtxtUHaulTotal.setText(list.get(getLayoutPosition()).getTotal_uhaul_total());

                        btnDialogOk=(Button)dialog.findViewById(R.id.btnOk);
                        btnDialogCancel=(Button)dialog.findViewById(R.id.btnCancel);



                        // Each text change in these fields reaches onTextChanged, which rewrites
                        // the computed Total and U-Haul Total. Filling the fields above happens
                        // before these listeners are added, so it does not trigger a recompute.
                        edtTotalIn.addTextChangedListener(WesternReportScreenThree.this);
                        edtTotalOut.addTextChangedListener(WesternReportScreenThree.this);

                        dlgedtUHaulCash.addTextChangedListener(WesternReportScreenThree.this);
                        dlgedtUHaulCredit.addTextChangedListener(WesternReportScreenThree.this);
                        dlgedtUHaulIn.addTextChangedListener(WesternReportScreenThree.this);
                        txtUHaulTotal.addTextChangedListener(WesternReportScreenThree.this);


                        btnDialogOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks the fields top to bottom and stops at the first blank
                                // one, which gets the error and the focus. Nothing is sent until
                                // all seven are non-blank.
                                if (edtUserName.getText().toString().trim().equals("")) {
                                    edtUserName.setError("User Name can't be blank");
                                    edtUserName.requestFocus();
                                } else if (edtTotalIn.getText().toString().trim().equals("")) {
                                    edtTotalIn.setError("Total in can't be blank");
                                    edtTotalIn.requestFocus();
                                } else if (edtTotalOut.getText().toString().trim().equals("")) {
                                    edtTotalOut.setError("Total out can't be blank");
                                    edtTotalOut.requestFocus();
                                } else if (edtTotal.getText().toString().trim().equals("")) {
                                    edtTotal.setError("Total can't be blank");
                                    edtTotal.requestFocus();
                                    //Uhaul validations
                                } else if (dlgedtUHaulIn.getText().toString().trim().equals("")) {
                                    dlgedtUHaulIn.setError("U-Haul In in can't be blank");
                                    dlgedtUHaulIn.requestFocus();
                                } else if (dlgedtUHaulCash.getText().toString().trim().equals("")) {
                                    dlgedtUHaulCash.setError("U-Haul Cash can't be blank");
                                    dlgedtUHaulCash.requestFocus();
                                } else if (dlgedtUHaulCredit.getText().toString().trim().equals("")) {
                                    dlgedtUHaulCredit.setError("U-Haul Credit can't be blank");
                                    dlgedtUHaulCredit.requestFocus();
                                } else {

                                    DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                                    DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    // The row's own date is in MM/dd/yyyy and is changed to
                                    // yyyy-MM-dd before sending.
                                    String input_date = list.get(getLayoutPosition()).getDate();
                                    try {
                                        date = inputFormat.parse(input_date);
                                        sendDate = outputFormat.format(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Sends the ids from the row and the amounts from the dialog.
                                    // Only Total In is trimmed. The user-name field is checked
                                    // above but not sent.
                                    updateWestern(list.get(getLayoutPosition()).getId(), list.get(getLayoutPosition()).getUser_id(), list.get(getLayoutPosition()).getStore_id(), sendDate, edtTotalIn.getText().toString().trim(), edtTotalOut.getText().toString(), edtTotal.getText().toString(),
                                    dlgedtUHaulIn.getText().toString(), dlgedtUHaulCash.getText().toString(), dlgedtUHaulCredit.getText().toString(), dlgtxtUHaulTotal.getText().toString());
                                }
                            }
                        });

                        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the edit dialog only. Nothing is sent and the row is
                                // unchanged.
                                dialog.dismiss();
                            }
                        });

                        dialog.show();

                    }
                });

                // Deleting asks for confirmation first. Cancel does nothing, and OK sends the
                // row's id to deleteWestern.
                linearDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built on each delete click. Only the confirmation's positive button
                        // starts a server call.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(WesternReportScreenThree.this);

                        builder.setMessage("Are you sure want to delete?")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteWestern(list.get(getLayoutPosition()).getId());
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                        builder.show();

                    }
                });
            }
        }

        public InvReportAdapter(List<Model> list) {
            this.list = list;
        }
    }

    /**
     * Sends all edited values for one row. On status other than "0" it reloads the first report
     * screen and closes this one.
     */
    void updateWestern(String wid, String users_id, String stores_id, String date,  String total_in, String total_out, String total,
                     String uhaul_in, String uhaul_cash, String uhaul_credit, String uhaul_total) {
        Call<UpdateWesternModel> call = HttpApi.getInstance(WesternReportScreenThree.this).
                getService().admin_western_union_edit(wid,users_id,stores_id,date,total_in,total_out,total,uhaul_in,uhaul_cash,uhaul_credit,uhaul_total);
        // A local ProgressDialog, separate from the inherited one, so the edit dialog and its
        // progress can stay up together.
        final ProgressDialog progress = new ProgressDialog(WesternReportScreenThree.this);
        progress.setMessage("Please Wait..");
        progress.show();

        call.enqueue(new Callback<UpdateWesternModel>() {
            @Override
            public void onResponse(Response<UpdateWesternModel> response, Retrofit retrofit) {
                // Dismissed first so every outcome clears it. A non-2xx reply is then only
                // printed, and the edit dialog stays open.
                progress.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    Log.e("Trace", "Call Success" + response.body().getStatus());

                    // Status "0" shows the server's message and keeps the user on this screen. Any
                    // other status shows the same message and then navigates away.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(WesternReportScreenThree.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(WesternReportScreenThree.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                        // CLEAR_TOP with NEW_TASK brings the first report screen back to the front
                        // and clears the screens above it. finish then removes this one.
                        startActivity(new Intent(WesternReportScreenThree.this, WesternUnionReportScreenOne.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(WesternReportScreenThree.this, "Internet is not available please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes by row id, then goes back to the second report screen on success. It has the same
     * status "0" handling as updateWestern.
     */
    void deleteWestern(String wid) {
        Call<DeleteStoreModel> call = HttpApi.getInstance(WesternReportScreenThree.this).
                getService().admin_western_union_delete(wid);
        final ProgressDialog progress = new ProgressDialog(WesternReportScreenThree.this);
        progress.setMessage("Please Wait..");
        progress.show();

        call.enqueue(new Callback<DeleteStoreModel>() {
            @Override
            public void onResponse(Response<DeleteStoreModel> response, Retrofit retrofit) {
                // Same pattern as updateWestern: dismiss first, then only log a non-2xx reply.
                progress.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    Log.e("Trace", "Call Success" + response.body().getStatus());

                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(WesternReportScreenThree.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(WesternReportScreenThree.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                        // The second screen gets the store id, the logged-in user id from prefs,
                        // and outputDateStr as both START_DATE and END_DATE, so it reopens on this
                        // one day.
                        startActivity(new Intent(WesternReportScreenThree.this, WesternReportDetailsScreenTwo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("STORE_ID", getIntent().getStringExtra("STORE_ID")).putExtra(config.USER_ID, prefs.getString(config.USER_ID, ""))
                                .putExtra("START_DATE", outputDateStr).putExtra("END_DATE", outputDateStr));
                        finish();

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(WesternReportScreenThree.this, "Internet is not available please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs on every keystroke in any watched field. It reads all the dialog fields, whichever one
     * changed, and rewrites both computed totals.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each value starts at 0.0 and keeps that when parsing fails.
        double total_in=0.0,total_out=0.0,utotal_in=0.0,utotal_cash=0.0,utotal_credit=0.0;

        // Parsing stops at the first failure. If Total In is blank, Total Out is not parsed
        // either. For example, in "" and out "5" gives 0.0, not -5.0.
        try {
             total_in=Double.parseDouble(edtTotalIn.getText().toString());
             total_out=Double.parseDouble(edtTotalOut.getText().toString());
        }catch (Exception ex)
        {
            // unparsable input counts as zero
        }
        // Concatenating a double gives text such as "60.0". For example, in 100 and out 40 gives
        // "60.0".
        edtTotal.setText(""+(total_in-total_out));

        // Same order rule as above. A blank U-Haul In leaves cash and credit at 0 as well.
        try {
            utotal_in=Double.parseDouble(dlgedtUHaulIn.getText().toString());
            utotal_cash=Double.parseDouble(dlgedtUHaulCash.getText().toString());
            utotal_credit=Double.parseDouble(dlgedtUHaulCredit.getText().toString());
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // U-Haul total is In minus Cash plus Credit. For example, in 200, cash 50 and credit 30
        // gives 200 - 80 = "120.0".
        dlgtxtUHaulTotal.setText(""+(utotal_in-(utotal_cash+utotal_credit)));

    }

    /**
     * Required by TextWatcher. All the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Required by View.OnClickListener. Each button here has its own listener, so this one does
     * nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
