/*
 * Shows one user's report entries for a store on a given date, and lets a user whose can_edit
 * preference is set edit or delete them. onCreate reads the id, name, date and storeid extras,
 * binds the views, sends the report request and sets which edit controls are visible. The response
 * fills the sales, payment, ATM, cigarette and lottery sections from the first record of each
 * list, fills the expense and inventory lists, and keeps the whole payload in allData. Each
 * section's edit button opens an editor with that record; its delete button calls a single-record
 * delete. The Alldelete button collects the ids from ticked sections and ticked list rows and
 * sends them in one multi-delete call. Every successful delete opens AdminMainActivity and
 * finishes this screen.
 */
package com.elberex;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import detailModel.Data;
import detailModel.Expense;
import detailModel.Inventory;
import detailModel.LastSummeryReportModel;

import extra.HttpApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import models.AdminSalesDelete;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Extends MainActivity and uses two of its members here: progressDialog, shown while each request
 * runs, and prefs, whose can_edit flag sets whether edit, delete and selection controls are
 * visible.
 */
public class UserReportPage3 extends MainActivity {
    /**
     * Report date as it arrives in the intent, expected in MM/dd/yyyy form; getStoreItem parses it
     * and sends it as yyyy-MM-dd.
     */
    String date;
    /**
     * name is only shown as the store title; id is the user id sent with the report request. The
     * dialog click handlers below declare an int parameter also called id, which hides this field
     * inside them.
     */
    String name, id;
    RecyclerView recyclerView, recyclerViewExp;
    private TextView txtdate;
    /**
     * Payload of the last report response that got past the status check; null until then. The
     * Alldelete handler returns at once while it is null, and otherwise reads record ids and row
     * check flags from it.
     */
    Data allData;
    TextView nodataexp, nodata;
    RelativeLayout RelSales,RelPayment,RelAtm,RelCig,RelLottery;
    private TextView txtstore;
    private TextView adminViewRprtDtlsTxtViewDate;
    private ImageView Alldelete;
    ImageView salesedt,paymentedt;
    private ImageView atmedt,Cigedt,lotteryedt;
    TextView sales_nodata,pay_nodata,atm_nodata,cig_nodata,lottery_nodata;
    ImageView salesdlt,paymentdlt;
    private ImageView atmdlt,Cigdlt,lotterydlt;
    private CheckBox CheckSale,CheckPayment,CheckAtm,CheckCigarette,CheckLottery;
    /**
     * Accumulators for the Alldelete handler, which resets them on every tap. The five section
     * strings hold at most one id each. expense and inventory start as one space so that cutting
     * off the last character before sending still works when no row is ticked: a lone space
     * becomes an empty string rather than causing an out-of-range substring.
     */
    String sales ="",payment="",Atm="",cigrate="",lottry="",expense=" ",inventory=" ",storeid = ""; //for multiple delete...
    private LinearLayout linSalesNight, linOnlineNight, linInstantNight;
    /**
     * Shift codes of the loaded sales and payment records, kept as text. checkControl hides the
     * matching night rows when a code equals d, ignoring case. Each stays empty when its section
     * has no record, which leaves the night rows visible.
     */
    String salesShift = "", paymentShift = "";

    //Sales..
    private TextView adminRprtViewDtlsSalesTxtViewtax,adminRprtViewDtlsSalesTxtViewGas,adminRprtViewDtlsSalesTxtViewPhoneCard,adminRprtViewDtlsSalesTxtViewInstant,adminRprtViewDtlsSalesTxtViewlottery,totalSales;
    TextView inside;
    //payment..
    private TextView adminRprtViewDtlsPymtTxtViewTotalCash,adminRprtViewDtlsPymtTxtViewTotalcredit,adminRprtViewDtlsPymtTxtViewTotalEbt,admin_rprtViewDtlsPymt_txtViewLotteryOnlineCashOut,adminRprtViewDtlsPymtTxtViewInstant,admin_rprtViewDtlsPymt_txtViewLotteryCashOut11,admin_rprtViewDtlsPymt_txtViewLotteryCashPayOut,admin_rprtViewDtlsPymt_txtViewPayment;
    //Atm..
    private TextView adminRprtViewDtlsAtmTxtViewAddCig,adminRprtViewDtlsAtmTxtViewCigInventory,adminRprtViewDtlsPymtTxtViewMoney,adminRprtViewDtlsAtmTxtViewAddMoney,adminRprtViewDtlsAtmTxtViewTotalMoney;
    TextView txtCash, txtFP;

    //Other Shops..
    private TextView adminRprtViewDtlsTxtViewAvaiCig,adminRprtViewDtlsTxtViewSaleCig,CigTotal;
    //Lottery..
    private TextView lotteryInventory,lotteryAddbook,lotteryActivebook,lotteryTotal,lotteryWeeklyEFT,lotteryWeeklyCommision,lottery_cash_morning,lottery_cash_evening,lottery_cash_night,lottery_cashout_morning,lottery_cashout_evening,lottery_cashout_night,lottery_instant_morning,lottery_instant_evening,lottery_instant_night;
    private TextView edtBeer,edtGrocery,edtPizza,edtDeli,edtCigarrete,edtEbt,edtNonTax,edtNovelty,edtMerchandise,edtMeat,edtWUPayOut,edtCoupon,edtMobileCoupon;
    TextView txtMoneyOrder;

    /**
     * The order here matters: views must be bound before the extras are written into them.
     * getStoreItem only enqueues the request, so checkEdit runs right away, before any response,
     * and only changes controls that already exist in the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_page3);
findViews();
        setTitle("User Entry Details");
        // The starting intent must carry all four extras; getExtras() gives null for an intent
        // with no extras, and the chained getString call would then throw.
        id = getIntent().getExtras().getString("id");
        name = getIntent().getExtras().getString("name");
        date = getIntent().getExtras().getString("date");
        storeid = getIntent().getExtras().getString("storeid");
txtstore.setText(name);
adminViewRprtDtlsTxtViewDate.setText(date);
        Log.e("Intent",id+"|"+name+"|"+date+"|"+storeid);
        // Starts the asynchronous report load; the sections and lists fill in later from the
        // callback.
        getStoreItem();
        // Sets the static per-section checkboxes and edit/delete icons from the can_edit
        // preference. The list rows read the same flag on their own while binding.
        checkEdit();

    }

    /**
     * Binds every view field and installs the Alldelete listener. The per-section edit and delete
     * listeners are added later in getStoreItem, because they read the response.
     */
    private void findViews() {
       RelSales = (RelativeLayout) findViewById(R.id.RelSales);
        RelPayment = (RelativeLayout) findViewById(R.id.RelPayment);
        RelAtm = (RelativeLayout) findViewById(R.id.RelativeAtm);
        RelCig = (RelativeLayout) findViewById(R.id.RelCig);
        RelLottery = (RelativeLayout) findViewById(R.id.RelLottery);
txtstore = (TextView)findViewById(R.id.admin_ViewRprtDtls_txtView_StoreName);
        Alldelete = (ImageView) findViewById(R.id.Alldel);
adminViewRprtDtlsTxtViewDate= (TextView)findViewById(R.id.admin_ViewRprtDtls_txtView_Date);
        //Sales
        salesedt = (ImageView) findViewById(R.id.salesedt);
        salesdlt = (ImageView) findViewById(R.id.salesdlt);
        CheckSale = (CheckBox) findViewById(R.id.checkBoxSale);
        // inside is bound to the txtViewtax11 view, not the txtViewtax one used by the tax field
        // below; keep the ids in mind when changing the layout.
        inside= (TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewtax11);
        txtMoneyOrder = (TextView) findViewById(R.id.txtMoneyOrder);
        adminRprtViewDtlsSalesTxtViewtax= (TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewtax);
        adminRprtViewDtlsSalesTxtViewGas= (TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewGas);
        adminRprtViewDtlsSalesTxtViewPhoneCard = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewPhoneCard);
        adminRprtViewDtlsSalesTxtViewInstant= (TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewInstant);
        adminRprtViewDtlsSalesTxtViewlottery= (TextView)findViewById(R.id.admin_rprtViewDtlsSales_txtViewlottery);
        // totalSales is bound to the view with the lottery1 id, next to the lottery field's
        // lottery id.
        totalSales = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewlottery1);
        sales_nodata = (TextView) findViewById(R.id.txtSales_nodata);

        //payment
        CheckPayment = (CheckBox)findViewById(R.id.checkBoxPayment);
        paymentedt = (ImageView) findViewById(R.id.paymentedt);
        paymentdlt = (ImageView) findViewById(R.id.paymentdlt);
        adminRprtViewDtlsPymtTxtViewTotalCash = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalCash);
        adminRprtViewDtlsPymtTxtViewTotalcredit = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalcredit);
        adminRprtViewDtlsPymtTxtViewTotalEbt = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalEbt);
        admin_rprtViewDtlsPymt_txtViewLotteryOnlineCashOut = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewLotteryOnlineCashOut);
        // The two fields here are crossed relative to their names: the one called Instant is bound
        // to the LotteryCashOut11 view and shows the instant cashout, and the next is bound to the
        // LotteryCash view. Match by id, not by field name, when editing the layout.
        adminRprtViewDtlsPymtTxtViewInstant = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewLotteryCashOut11);
        admin_rprtViewDtlsPymt_txtViewLotteryCashOut11 = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewLotteryCash);
        admin_rprtViewDtlsPymt_txtViewLotteryCashPayOut = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewCashPayOut);
        admin_rprtViewDtlsPymt_txtViewPayment = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewPayment);
        pay_nodata = (TextView) findViewById(R.id.txtPay_nodata);



        //Atm
        atmedt = (ImageView) findViewById(R.id.atmedt);
        atmdlt = (ImageView) findViewById(R.id.atmdlt);
        CheckAtm = (CheckBox)findViewById(R.id.checkBoxAtm);
        adminRprtViewDtlsPymtTxtViewMoney= (TextView)findViewById(R.id.admin_rprtViewDtlsPymt_txtViewMoney);
        adminRprtViewDtlsAtmTxtViewAddMoney= (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewAdd_money);
        adminRprtViewDtlsAtmTxtViewTotalMoney=(TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewTotalMoney);
        txtCash = (TextView) findViewById(R.id.txtCash);
        txtFP = (TextView) findViewById(R.id.txtFP);
        atm_nodata = (TextView) findViewById(R.id.txtAtm_Nodata);

        //other Shops
        CheckCigarette = (CheckBox)findViewById(R.id.checkBoxCigarette);
        Cigedt = (ImageView) findViewById(R.id.Cigedt);
        Cigdlt = (ImageView) findViewById(R.id.Cigdlt);
        adminRprtViewDtlsAtmTxtViewCigInventory= (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewCig_Inventory);
        adminRprtViewDtlsAtmTxtViewAddCig= (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewAddCig);
        adminRprtViewDtlsTxtViewSaleCig= (TextView)findViewById(R.id.admin_rprtViewDtls_txtViewSaleCig);
        adminRprtViewDtlsTxtViewAvaiCig= (TextView)findViewById(R.id.admin_rprtViewDtls_txtViewAvai_Cig);
        cig_nodata = (TextView) findViewById(R.id.txtCig_nodata);

        //Lottery
        lotteryedt = (ImageView) findViewById(R.id.lotteryedt);
        lotterydlt = (ImageView) findViewById(R.id.lotterydlt);
        CheckLottery = (CheckBox) findViewById(R.id.checkBoxLottery);
        lotteryInventory= (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_Inventory);
        lotteryAddbook = (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_addbook);
        lotteryActivebook = (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_activebook);
        lotteryTotal = (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_total);
        lotteryWeeklyEFT = (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_weeklyEFT);
        lotteryWeeklyCommision = (TextView)findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_weeklyCommision);
        lottery_nodata = (TextView) findViewById(R.id.txtLottery_nodata);
        // Expense list and its empty-state text; the response callback shows exactly one of the
        // two.
        recyclerViewExp = (RecyclerView) findViewById(R.id.Recycle_ExpenseItemlist);
        nodataexp = (TextView) findViewById(R.id.report_expnodata);
        // Inventory list and its empty-state text, toggled the same way as the expense pair.
        recyclerView= (RecyclerView)findViewById(R.id.Recycle_StoreItemlist);
        nodata = (TextView) findViewById(R.id.report_nodata);


        edtBeer = (TextView) findViewById(R.id.edtBeer);
        edtGrocery = (TextView) findViewById(R.id.edtGrocery);
        edtPizza = (TextView) findViewById(R.id.edtPizza);
        edtDeli = (TextView) findViewById(R.id.edtDeli);
        edtCigarrete = (TextView) findViewById(R.id.edtCigarrete);
        edtEbt= (TextView) findViewById(R.id.edtEbt);
        edtNonTax= (TextView) findViewById(R.id.edtNonTax);
        edtNovelty= (TextView) findViewById(R.id.edtNovelty);
        edtMerchandise = (TextView) findViewById(R.id.edtMerchandise);
        // edtMeat is bound to the edtMeat1 id and shows the sales record's total meat value.
        edtMeat = (TextView) findViewById(R.id.edtMeat1);
        edtWUPayOut = (TextView) findViewById(R.id.edtWUPayOut);
        edtCoupon = (TextView) findViewById(R.id.edtCoupon);
        edtMobileCoupon = (TextView) findViewById(R.id.edtMobileCoupon);


        // Per-shift lottery cash values, filled from the sales record; the three cashout and three
        // instant fields below are filled from the payment record.
        lottery_cash_morning = (TextView) findViewById(R.id.lottery_cash_morning);
        lottery_cash_evening = (TextView) findViewById(R.id.lottery_cash_evening);
        lottery_cash_night = (TextView) findViewById(R.id.lottery_cash_night);

        lottery_cashout_morning = (TextView) findViewById(R.id.lottery_cashout_morning);
        lottery_cashout_evening = (TextView) findViewById(R.id.lottery_cashout_evening);
        lottery_cashout_night = (TextView) findViewById(R.id.lottery_cashout_night);
        lottery_instant_morning = (TextView) findViewById(R.id.lottery_instant_morning);
        lottery_instant_evening = (TextView) findViewById(R.id.lottery_instant_evening);
        lottery_instant_night = (TextView) findViewById(R.id.lottery_instant_night);
        // Containers whose visibility checkControl sets from the shift codes once the report has
        // loaded.
        linSalesNight = (LinearLayout) findViewById(R.id.linSalesNight);
        linOnlineNight = (LinearLayout) findViewById(R.id.linOnlineNight);
        linInstantNight = (LinearLayout) findViewById(R.id.linInstantNight);



        // Multi-delete: gathers the ids of everything ticked on screen and sends them in one
        // request after the user confirms.
        Alldelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Start from an empty selection so earlier taps don't leak into this one
                sales = ""; payment = ""; Atm = ""; cigrate = ""; lottry = ""; expense = " "; inventory = " ";
                // Before the first usable response allData is null, so a tap that early does
                // nothing, not even the "select a checkbox" toast.
                if (allData == null) return;

                // Each section adds the id of its first record only when its checkbox is ticked
                // and its list is not empty; otherwise its string stays empty. Payment, ATM,
                // cigarette and lottery below follow the same rule.
                if(CheckSale.isChecked()){
                    if(allData.getSales().size()!=0){
                        sales = allData.getSales().get(0).getSales_id();
                    }
                }

                if(CheckPayment.isChecked()){
                    if(allData.getPayment().size()!=0){
                        payment = allData.getPayment().get(0).getPayment_id();
                    }
                }

                if(CheckAtm.isChecked()){
                    if(allData.getAtm().size()!=0){
                        Atm = allData.getAtm().get(0).getAtmid();
                    }
                }

                if(CheckCigarette.isChecked()){
                    if(allData.getCigarettes().size()!=0){
                        cigrate = allData.getCigarettes().get(0).getCigid();
                    }
                }

                if(CheckLottery.isChecked()){
                    if(allData.getLottery().size()!=0){
                        lottry = allData.getLottery().get(0).getLotid();
                    }
                }

                // Check the checked box and get the ids from list...
                for(int i = 0; i<=allData.getExpense().size()-1;i++){
                    // Each ticked expense id is appended with a trailing comma after the seed
                    // space: rows with ids 12 and 13 ticked give " 12,13,". The isChecked flags
                    // are those written by the ExpenseAdapter checkbox listeners.
                    if(allData.getExpense().get(i).isChecked() ==true) {
                       if(allData.getExpense().size()!=0) {
                           expense = expense + allData.getExpense().get(i).getExpid() +",";
                       }
                    }
                }
                // Inventory ids are built the same way from the InvReportAdapter checkbox flags:
                // rows with ids 4 and 9 ticked give " 4,9,".
                for(int i = 0; i<=allData.getInventory().size()-1;i++){
                    if(allData.getInventory().get(i).isChecked() ==true) {
                        if(allData.getInventory().size()!=0) {
                            inventory = inventory + allData.getInventory().get(i).getId() +",";
                        }
                    }
                }

                // expense and inventory are trimmed before this test because, with nothing ticked,
                // each is still the lone seed space, which must count as empty. Only when all
                // seven are empty is the toast shown instead of the dialog.
                if(sales.toString().equals("")
                        && payment.toString().equals("")
                        && Atm.toString().equals("")
                        && cigrate.toString().equals("")
                        && lottry.toString().equals("")
                        && expense.toString().trim().equals("")
                        && inventory.toString().trim().equals("")){
                    Toast.makeText(UserReportPage3.this, "You Dont't Have Select Any Checkbox. Please Select Atleast One!", Toast.LENGTH_LONG).show();
                }else{
                    // Nothing is sent until the user confirms; choosing No just closes the dialog,
                    // and the collected strings stay until the next tap resets them.
                    new AlertDialog.Builder(UserReportPage3.this)
                            .setTitle("Confirmation")
                            .setMessage("Are you sure you want to delete selected data?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Each substring drops the last character: " 12,13," becomes "
                                    // 12,13" with its leading space kept, and a lone space becomes
                                    // an empty string. The five section strings are passed
                                    // unchanged, empty when their section was not chosen.
                                    del_multiple(sales, payment, Atm, cigrate, lottry, expense.substring(0, expense.length() - 1), inventory.substring(0, inventory.length() - 1));
                                    }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) { }
                            }).show();
                }
            }
        });

    }

    /**
     * Loads the report for the user, store and date, then fills every section and list and
     * attaches their edit and delete listeners. The whole load happens in the asynchronous
     * callback; this method only starts the request.
     */
    void getStoreItem() {

        // Converts the intent date from MM/dd/yyyy to the yyyy-MM-dd form the request uses, for
        // example 03/07 with the year first becomes year-03-07.
        SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy");
        Date pDate = null;
        try {
            // On a parse failure the exception is only printed and pDate stays null, so the format
            // call below then throws; the date extra must therefore be in MM/dd/yyyy form.
            pDate = formater.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = targetFormat.format(pDate);

        Log.e("24-03", dateString + "|" + id+"|"+storeid);

        // Request parameters are the converted date, the user id and the store id, in that order.
        Call<LastSummeryReportModel> callParam = HttpApi.getInstance(UserReportPage3.this).getService().user_report_date(dateString, id,storeid);
        // Every path through both callbacks below dismisses this dialog.
        progressDialog.show();
        callParam.enqueue(new Callback<LastSummeryReportModel>() {
            @Override
            public void onResponse(final Response<LastSummeryReportModel> response, Retrofit retrofit) {
                // isSuccess covers HTTP success only; the body's own status field is checked next.
                if (response.isSuccess()) {
                    Log.e("TraceResponse", "Call Success" + new Gson().toJson(response.body()));
                    // A status of "0" in an HTTP-successful body is shown with the same message as
                    // a network failure. No section is filled, allData stays as before, and
                    // control still reaches the dialog dismiss and checkControl at the end.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));

                        try{
                        // Stored before any view is filled, so the Alldelete handler has the data
                        // even if one of the sections below throws part-way.
                        allData = response.body().getData();

                            //Sales..
                                try {
                                    // Each section has its own try, so an empty list or missing
                                    // value in one section only skips the rest of that section;
                                    // the later sections still render.
                                    if (response.body().getData().getSales().size() == 0) {
                                        sales_nodata.setVisibility(View.VISIBLE);
                                        RelSales.setVisibility(View.GONE);
                                    } else {
                                        // Only the first sales record is shown. The edit and
                                        // delete buttons and the multi-delete also use only index
                                        // 0, so any further records in the list are not reachable
                                        // from this screen.
                                        adminRprtViewDtlsSalesTxtViewtax.setText(response.body().getData().getSales().get(0).getTax());
                                        adminRprtViewDtlsSalesTxtViewGas.setText(response.body().getData().getSales().get(0).getGas());
                                        adminRprtViewDtlsSalesTxtViewPhoneCard.setText(response.body().getData().getSales().get(0).getPhone_card());
                                        adminRprtViewDtlsSalesTxtViewInstant.setText(response.body().getData().getSales().get(0).getInstant());
                                        adminRprtViewDtlsSalesTxtViewlottery.setText(response.body().getData().getSales().get(0).getLottery());
                                        inside.setText(response.body().getData().getSales().get(0).getInside());
                                        totalSales.setText(response.body().getData().getSales().get(0).getTotal_sales());
                                        txtMoneyOrder.setText(response.body().getData().getSales().get(0).getAdd_money_order());

                                        edtBeer.setText(response.body().getData().getSales().get(0).getBeer());
                                        edtGrocery.setText(response.body().getData().getSales().get(0).getGrocery());
                                        edtPizza.setText(response.body().getData().getSales().get(0).getPizza());
                                        edtDeli.setText(response.body().getData().getSales().get(0).getDeli());
                                        edtCigarrete.setText(response.body().getData().getSales().get(0).getCigarette());
                                        edtEbt.setText(response.body().getData().getSales().get(0).getEbt());
                                        edtNonTax.setText(response.body().getData().getSales().get(0).getNontax());
                                        edtNovelty.setText(response.body().getData().getSales().get(0).getNovelty());
                                        edtMerchandise.setText(response.body().getData().getSales().get(0).getMerchandise());
                                        edtMeat.setText(response.body().getData().getSales().get(0).getTotal_meat());

                                        // Morning, evening and night lottery cash come from the
                                        // sales record; the night value lives in a row that
                                        // checkControl may hide.
                                        lottery_cash_morning.setText(response.body().getData().getSales().get(0).getLottery_mrg());
                                        lottery_cash_evening.setText(response.body().getData().getSales().get(0).getLottery_eve());
                                        lottery_cash_night.setText(response.body().getData().getSales().get(0).getLottery_nght());

                                        sales_nodata.setVisibility(View.GONE);
                                        RelSales.setVisibility(View.VISIBLE);
                                    }

                                    // The listener is attached even when the list is empty. On
                                    // click it reads response.body() again, so it always opens the
                                    // first sales record of this response. Clearing the top and
                                    // finishing removes this screen from the stack while the
                                    // editor is open.
                                    salesedt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Bundle bundle = new Bundle();
                                            // The editor reads the record under the key "value";
                                            // payment, ATM, cigarette and lottery editors are sent
                                            // theirs under "data" instead, so the key must match
                                            // each receiving activity.
                                            bundle.putSerializable("value", response.body().getData().getSales().get(0));
                                            Intent intent = new Intent(UserReportPage3.this, SalesEditAdminReport.class);
                                            intent.putExtras(bundle);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();

                                        }
                                    });

                                    // Asks for confirmation first; on Yes the first sales record's
                                    // id goes to deletStoreSales, and on No or a cancel nothing is
                                    // sent.
                                    salesdlt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(UserReportPage3.this);
                                            builder.setMessage("are you sure you want to delete?");
                                            builder.setCancelable(true);
                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    deletStoreSales(response.body().getData().getSales().get(0).getSales_id());
                                                }
                                            });

                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int id) {
                                                    // if this button is clicked, just close
                                                    // the dialog box and do nothing
                                                    dialog.cancel();
                                                }
                                            });
                                            AlertDialog alert = builder.create();
                                            alert.show();

                                        }
                                    });

                                    // Appending "" turns a null shift into the text "null", which
                                    // checkControl treats as a non-day shift. When the list is
                                    // empty, get(0) throws here first and the catch leaves
                                    // salesShift at its empty default.
                                    salesShift = response.body().getData().getSales().get(0).getUser_sift() + "";

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                //Payment..
                                try {
                                    // Payment follows the sales pattern: first record only, its
                                    // own try, and listeners attached whether or not a record
                                    // exists.
                                    if (response.body().getData().getPayment().size() == 0) {
                                        pay_nodata.setVisibility(View.VISIBLE);
                                        RelPayment.setVisibility(View.GONE);
                                    } else {

                                        // The debit total is written to the field named TotalEbt.
                                        adminRprtViewDtlsPymtTxtViewTotalCash.setText(response.body().getData().getPayment().get(0).getTotal_cash());
                                        adminRprtViewDtlsPymtTxtViewTotalcredit.setText(response.body().getData().getPayment().get(0).getTotal_credit());
                                        adminRprtViewDtlsPymtTxtViewTotalEbt.setText(response.body().getData().getPayment().get(0).getTotal_debit());
                                        admin_rprtViewDtlsPymt_txtViewLotteryOnlineCashOut.setText(response.body().getData().getPayment().get(0).getLottery_online_cashout());
                                        adminRprtViewDtlsPymtTxtViewInstant.setText(response.body().getData().getPayment().get(0).getLottery_instant_cashout());
                                        // This field shows getLottery_cash(), and the next one,
                                        // named LotteryCashPayOut, shows getLottery_out().
                                        admin_rprtViewDtlsPymt_txtViewLotteryCashOut11.setText(response.body().getData().getPayment().get(0).getLottery_cash());
                                        admin_rprtViewDtlsPymt_txtViewLotteryCashPayOut.setText(response.body().getData().getPayment().get(0).getLottery_out());
                                        admin_rprtViewDtlsPymt_txtViewPayment.setText(response.body().getData().getPayment().get(0).getTotal());
                                        // The WU pay-out value goes into a field bound in the
                                        // sales area, not the payment block.
                                        edtWUPayOut.setText(response.body().getData().getPayment().get(0).getWu_pay_out());

                                        // Per-shift online and instant cashout values; the night
                                        // ones belong to the rows that checkControl hides for a
                                        // day-shift payment.
                                        lottery_cashout_morning.setText(response.body().getData().getPayment().get(0).getLottery_online_cashout_mrg());
                                        lottery_cashout_evening.setText(response.body().getData().getPayment().get(0).getLottery_online_cashout_eve());
                                        lottery_cashout_night.setText(response.body().getData().getPayment().get(0).getLottery_online_cashout_nght());
                                        lottery_instant_morning.setText(response.body().getData().getPayment().get(0).getLottery_instant_cashout_mrg());
                                        lottery_instant_evening.setText(response.body().getData().getPayment().get(0).getLottery_instant_cashout_eve());
                                        lottery_instant_night.setText(response.body().getData().getPayment().get(0).getLottery_instant_cashout_nght());
                                        // Coupon and mobile-coupon totals, also from the first
                                        // payment record.
                                        edtCoupon.setText(response.body().getData().getPayment().get(0).getTotal_coupon());
                                        edtMobileCoupon.setText(response.body().getData().getPayment().get(0).getTotal_mobile_coupon());

                                        pay_nodata.setVisibility(View.GONE);
                                        RelPayment.setVisibility(View.VISIBLE);

                                    }

                                    // Opens PaymentEditActivity with the first payment record
                                    // under the key "data", clearing this screen from the stack
                                    // the same way the sales editor does.
                                    paymentedt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", response.body().getData().getPayment().get(0));
                                            Log.e("bundle", bundle.toString());
                                            Intent intent = new Intent(UserReportPage3.this, PaymentEditActivity.class);
                                            intent.putExtras(bundle);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                    // Confirm-then-delete for the payment record; the id is read
                                    // from the response at the time Yes is pressed.
                                    paymentdlt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(UserReportPage3.this);
                                            builder.setMessage("are you sure you want to delete?");
                                            builder.setCancelable(true);
                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    deletPaymentSales(response.body().getData().getPayment().get(0).getPayment_id());
                                                }
                                            });

                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int id) {
                                                    // if this button is clicked, just close
                                                    // the dialog box and do nothing
                                                    dialog.cancel();
                                                }
                                            });
                                            AlertDialog alert = builder.create();
                                            alert.show();

                                        }
                                    });

                                    // Set last in the block, so an exception in any line above
                                    // leaves paymentShift empty and the night cashout rows
                                    // visible.
                                    paymentShift = response.body().getData().getPayment().get(0).getUser_sift() + "";
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                //Atm..
                                try {
                                    // The ATM section records no shift, so checkControl depends
                                    // only on the sales and payment codes.
                                    if (response.body().getData().getAtm().size() == 0) {
                                        atm_nodata.setVisibility(View.VISIBLE);
                                        RelAtm.setVisibility(View.GONE);
                                    } else {
                                        adminRprtViewDtlsPymtTxtViewMoney.setText(response.body().getData().getAtm().get(0).getMoney());
                                        adminRprtViewDtlsAtmTxtViewAddMoney.setText(response.body().getData().getAtm().get(0).getAdd_money());
                                        adminRprtViewDtlsAtmTxtViewTotalMoney.setText(response.body().getData().getAtm().get(0).getTotal_money());

                                        // Cash and FP values of the first ATM record.
                                        txtCash.setText(response.body().getData().getAtm().get(0).getCash());
                                        txtFP.setText(response.body().getData().getAtm().get(0).getFp());
                                        atm_nodata.setVisibility(View.GONE);
                                        RelAtm.setVisibility(View.VISIBLE);
                                    }

                                    // The ATM editor gets its record under "data" and this screen
                                    // finishes, as for sales and payment.
                                    atmedt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", response.body().getData().getAtm().get(0));
                                            Log.e("bundle", bundle.toString());
                                            Intent intent = new Intent(UserReportPage3.this, AtmEditActivity.class);
                                        intent.putExtras(bundle);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                    // Confirm-then-delete for the first ATM record through
                                    // deletAtm.
                                    atmdlt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(UserReportPage3.this);
                                            builder.setMessage("are you sure you want to delete?");
                                            builder.setCancelable(true);
                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    deletAtm(response.body().getData().getAtm().get(0).getAtmid());
                                                }
                                            });

                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                            AlertDialog alert = builder.create();
                                            alert.show();

                                        }
                                    });

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                //Cigarette..
                                try {
                                    // Cigarette section: inventory, added, sold and available
                                    // stock come from the first record.
                                    if (response.body().getData().getCigarettes().size() == 0) {
                                        cig_nodata.setVisibility(View.VISIBLE);
                                        RelCig.setVisibility(View.GONE);
                                    } else {
                                        adminRprtViewDtlsAtmTxtViewCigInventory.setText(response.body().getData().getCigarettes().get(0).getInventory());
                                        adminRprtViewDtlsAtmTxtViewAddCig.setText(response.body().getData().getCigarettes().get(0).getAdd_cigarette());
                                        adminRprtViewDtlsTxtViewSaleCig.setText(response.body().getData().getCigarettes().get(0).getSale_cigarette());
                                        adminRprtViewDtlsTxtViewAvaiCig.setText(response.body().getData().getCigarettes().get(0).getAvailable_stock());
                                        cig_nodata.setVisibility(View.GONE);
                                        RelCig.setVisibility(View.VISIBLE);
                                    }

                                    // The cigarette editor gets its record under "data", and this
                                    // screen finishes after starting it.
                                    Cigedt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", response.body().getData().getCigarettes().get(0));
                                            Log.e("bundle", bundle.toString());
                                            Intent intent = new Intent(UserReportPage3.this, CigarettesEditActivity.class);
                                            intent.putExtras(bundle);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();

                                        }
                                    });

                                    // Confirm-then-delete for the first cigarette record through
                                    // deletCigarette.
                                    Cigdlt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(UserReportPage3.this);
                                            builder.setMessage("are you sure you want to delete?");
                                            builder.setCancelable(true);
                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    deletCigarette(response.body().getData().getCigarettes().get(0).getCigid());
                                                }
                                            });

                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int id) {
                                                    // if this button is clicked, just close
                                                    // the dialog box and do nothing
                                                    dialog.cancel();
                                                }
                                            });
                                            AlertDialog alert = builder.create();
                                            alert.show();

                                        }
                                    });

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                //lottery
                                try {
                                    // Lottery section, filled from the first lottery record.
                                    if (response.body().getData().getLottery().size() == 0) {
                                        lottery_nodata.setVisibility(View.VISIBLE);
                                        RelLottery.setVisibility(View.GONE);
                                    } else {

                                        lotteryInventory.setText(response.body().getData().getLottery().get(0).getInventory());
                                        lotteryAddbook.setText(response.body().getData().getLottery().get(0).getAdd_book());
                                        lotteryActivebook.setText(response.body().getData().getLottery().get(0).getActive_book());
                                        lotteryTotal.setText(response.body().getData().getLottery().get(0).getTotal());
                                        // The weekly EFT and commission values are turned into
                                        // text with toString, so a null value throws here; the
                                        // catch then skips the visibility update and the lottery
                                        // listeners below.
                                        lotteryWeeklyEFT.setText(response.body().getData().getLottery().get(0).getWeekly_eft_ammount().toString());
                                        lotteryWeeklyCommision .setText(response.body().getData().getLottery().get(0).getWeekly_commission().toString());

                                        lottery_nodata.setVisibility(View.GONE);
                                        RelLottery.setVisibility(View.VISIBLE);
                                    }

                                    // Unlike the other section editors, this one adds no flags and
                                    // does not finish, so this screen stays underneath and
                                    // reappears unchanged, without reloading, when the editor
                                    // closes.
                                    lotteryedt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", response.body().getData().getLottery().get(0));
                                            Log.e("bundle", bundle.toString());
                                            Intent intent = new Intent(UserReportPage3.this, EditLotteryActivity.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                    // Confirm-then-delete for the first lottery record through
                                    // deletlottery.
                                    lotterydlt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(UserReportPage3.this);
                                            builder.setMessage("Are you sure you want to delete?");
                                            builder.setCancelable(true);
                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    deletlottery(response.body().getData().getLottery().get(0).getLotid());
                                                }
                                            });

                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int id) {
                                                    // if this button is clicked, just close
                                                    // the dialog box and do nothing
                                                    dialog.cancel();
                                                }
                                            });
                                            AlertDialog alert = builder.create();
                                            alert.show();

                                        }
                                    });

                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }

                                try {
                                    // A null expense list makes this line throw, and the catch
                                    // then leaves both the list and its empty-state text as the
                                    // layout set them.
                                    Log.e("Expense Size", response.body().getData().getExpense().size() + "");
                                    if (response.body().getData().getExpense().size() == 0) {
                                        nodataexp.setVisibility(View.VISIBLE);
                                        recyclerViewExp.setVisibility(View.GONE);
                                    } else {
                                        // The adapter keeps the list it is given, and its
                                        // checkboxes write selection flags onto those Expense
                                        // objects for the multi-delete to read.
                                        ExpenseAdapter adapter = new ExpenseAdapter(response.body().getData().getExpense());
                                        // A fresh vertical layout manager and adapter are set on
                                        // each successful load.
                                        recyclerViewExp.setLayoutManager(new LinearLayoutManager(UserReportPage3.this));
                                        recyclerViewExp.setAdapter(adapter);
                                        nodataexp.setVisibility(View.GONE);
                                        recyclerViewExp.setVisibility(View.VISIBLE);
                                    }
                                    Log.e("Expence Data", new Gson().toJson(response.body()));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                //Inventory...
                                try {
                                    if (response.body().getData().getInventory().size() == 0) {
                                        nodata.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    } else {
                                        // Inventory rows are shown the same way; the adapter's
                                        // checkboxes set the flags the multi-delete reads.
                                        InvReportAdapter adapter = new InvReportAdapter(response.body().getData().getInventory());
                                        recyclerView.setLayoutManager(new LinearLayoutManager(UserReportPage3.this));
                                        recyclerView.setAdapter(adapter);
                                        nodata.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    Log.e("Inventory Data", new Gson().toJson(response.body()));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }




                        }catch (Exception e){

                        }

                    }


                } else {
                    // HTTP failure: the error body is printed, the dialog is closed and the method
                    // returns early, so checkControl does not run for this response.
                    Log.e("Trace", "Call Failed");

                    // Reading the error body is wrapped so that a failure there is only printed
                    // and cannot skip the dismiss below.
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    return;
                }

                // Reached after every HTTP-successful response, whether or not the body status was
                // "0".
                progressDialog.dismiss();
                // Runs after the sections are filled, so the shift codes captured above (or their
                // empty defaults) decide which night rows show.
                checkControl();
            }

            @Override
            public void onFailure(Throwable t) {
                // Network or parsing failure: allData and the views keep whatever they held
                // before.
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes one sales record by id. The body status "0" means the server refused it: its
     * error_msg is shown and this screen stays. Any other status shows the server's data text,
     * opens AdminMainActivity and finishes this screen. An HTTP failure is only logged.
     */
    void deletStoreSales(String id){

        Call<AdminSalesDelete> callParam = HttpApi.getInstance(UserReportPage3.this).getService().adminSalesDelete(id);
        progressDialog.show();
        callParam.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(final Response<AdminSalesDelete> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        // CLEAR_TOP together with NEW_TASK brings up AdminMainActivity with the
                        // activities above any existing instance of it removed; finish also closes
                        // this screen in case it is not among those cleared.
                        startActivity(new Intent(UserReportPage3.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                } else {
                    Log.e("Trace", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The early return skips the dismiss at the end of onResponse, so this path
                    // closes the dialog itself.
                    progressDialog.dismiss();
                    return;
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                // Called for transport failures such as no connection; nothing was deleted, and
                // this screen stays with its data.
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as deletStoreSales, sent to the payment delete call with the payment id from
     * paymentdlt.
     */
    void deletPaymentSales(String id){

        Call<AdminSalesDelete> callParam = HttpApi.getInstance(UserReportPage3.this).getService().adminPaymentDelete(id);
        progressDialog.show();
        callParam.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(final Response<AdminSalesDelete> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        // On success the screen is left for AdminMainActivity with the same flags
                        // as after a sales delete.
                        startActivity(new Intent(UserReportPage3.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                } else {
                    Log.e("Trace", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    return;
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as deletStoreSales, sent to the cigarette delete call with the id from Cigdlt.
     */
    void deletCigarette(String id){

       Call<AdminSalesDelete> callParam = HttpApi.getInstance(UserReportPage3.this).getService().adminCigaretteDelete(id);
        progressDialog.show();
        callParam.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(final Response<AdminSalesDelete> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(UserReportPage3.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                } else {
                    Log.e("Trace", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    return;
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as deletStoreSales, sent to the ATM delete call with the id from atmdlt.
     */
    void deletAtm(String id){

        Call<AdminSalesDelete> callParam = HttpApi.getInstance(UserReportPage3.this).getService().adminAtmDelete(id);
        progressDialog.show();
        callParam.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(final Response<AdminSalesDelete> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(UserReportPage3.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                } else {
                    Log.e("Trace", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    return;
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as the other deletes, for a lottery record with the id from lotterydlt.
     */
    void deletlottery(String id){

        Call<AdminSalesDelete> callParam = HttpApi.getInstance(UserReportPage3.this).getService().adminlotteryDelete(id);
        progressDialog.show();
        callParam.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(final Response<AdminSalesDelete> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        // Unlike the sales, payment, ATM, cigarette and inventory deletes, this
                        // starts AdminMainActivity without CLEAR_TOP or NEW_TASK, so it is started
                        // on top of the existing back stack.
                        startActivity(new Intent(UserReportPage3.this, AdminMainActivity.class));
                        finish();
                    }

                } else {
                    Log.e("Trace", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    return;
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes one inventory row by the id from its row's delete button. The flow matches
     * deletStoreSales, including the flags on success.
     */
    void deletInventorySales(String id){
        Log.e("DELETE INVENTORY", "DELETE INVENTORY ID " +  id);
        Call<AdminSalesDelete> callParam = HttpApi.getInstance(UserReportPage3.this).getService().adminInventoryDelete(id);
        progressDialog.show();
        callParam.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(final Response<AdminSalesDelete> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(UserReportPage3.this, AdminMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                } else {
                    Log.e("Trace", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    return;
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adapter for the inventory rows. It binds each Inventory to a row, keeps the row checkbox and
     * the model's checked flag in step, and shows or hides the row controls from can_edit.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {
        List<Inventory> list;

        /**
         * The list is kept by reference, not copied, so checkbox changes land on the Inventory
         * objects it was given.
         */
        public InvReportAdapter(List<Inventory> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            // Only built after a non-empty size check, so list is not null here.
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            Inventory model = list.get(position);
            holder.itemtxtItemName.setText(model.getItemName());
            holder.itemtxtInvoice_no.setText(model.getInvoice_no());
            holder.itemtxtVendor.setText(model.getVendor());
            holder.itemtxtQuantity.setText(model.getQuantity());
            holder.itemtxtPrice.setText(model.getPrice());
            // Appending "" makes a null pay-by or cheque number show as the text "null" instead of
            // clearing the field.
            holder.txtpayby.setText(model.getPay_by() + "");
            holder.txtchequeno.setText(model.getCheque_no() + "");

            // Get the state

            holder.CheckInventory.setOnCheckedChangeListener(null);
            // The listener was removed on the line above so that this setChecked on a recycled
            // holder cannot fire the listener from the row it showed before and overwrite that
            // row's flag.
            holder.CheckInventory.setChecked(model.isChecked());
            holder.CheckInventory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // getAdapterPosition is read at click time, so the flag goes to the item the
                    // row shows now rather than the one bound originally. The Alldelete handler
                    // reads these flags back through allData.getInventory().
                    list.get(holder.getAdapterPosition()).setChecked(isChecked);
                }
            });

            // Row controls follow the same can_edit flag as the section controls; the flag is read
            // again on each bind.
            if(prefs.getBoolean("can_edit", false)){
                holder.edt.setVisibility(View.VISIBLE);
                holder.dlt.setVisibility(View.VISIBLE);
                holder.CheckInventory.setVisibility(View.VISIBLE);
            }else{
                holder.edt.setVisibility(View.GONE);
                holder.dlt.setVisibility(View.GONE);
                holder.CheckInventory.setVisibility(View.GONE);
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the inventory detail layout; the ViewHolder binds its views and
            // installs the row listeners.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inventory_detail, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Holds one row's views. Its edit and delete listeners are set once here and look up the
         * current item on each click.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtItemName, itemtxtInvoice_no, itemtxtVendor, itemtxtQuantity, itemtxtPrice, txtpayby, txtchequeno;
            ImageView edt, dlt,itemimgMore;
            CheckBox CheckInventory;

            public ViewHolder(View itemView) {
                super(itemView);
                // These fields are bound to ids with payment-style names: item name to the
                // Totalcredit view, invoice to TotalCash, vendor to TotalEbt, quantity to
                // LotteryOut and price to Instant.
                itemtxtItemName = (TextView) itemView.findViewById(R.id.rprtpymtFrag_txtViewTotalcredit);
                itemtxtInvoice_no = (TextView) itemView.findViewById(R.id.rprtpymtFrag_txtViewTotalCash);
                itemtxtVendor = (TextView) itemView.findViewById(R.id.rprtpymtFrag_txtViewTotalEbt);
                itemtxtQuantity = (TextView) itemView.findViewById(R.id.rprtpymtFrag_txtViewLotteryOut);
                itemtxtPrice = (TextView) itemView.findViewById(R.id.rprtpymtFrag_txtViewInstant);
                txtpayby = (TextView) itemView.findViewById(R.id.txtpayby);
                txtchequeno = (TextView) itemView.findViewById(R.id.txtchequeno);
                edt = (ImageView) itemView.findViewById(R.id.edt);
                dlt = (ImageView) itemView.findViewById(R.id.dlt);
                CheckInventory = (CheckBox) itemView.findViewById(R.id.checkBoxInventory);


                // getLayoutPosition picks the item this row shows when clicked. The editor
                // receives it under "value", and this screen finishes with its stack cleared.
                edt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("value", list.get(getLayoutPosition()));
                        Log.e("bundle", list.get(getLayoutPosition()).getDate() + "no data");

                        Intent intent = new Intent(UserReportPage3.this, InventoryEditActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();

                    }
                });

                // Confirm-then-delete for this row's inventory id through deletInventorySales; No
                // or a cancel sends nothing.
                dlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserReportPage3.this);
                        builder.setMessage("are you sure you want to delete?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                deletInventorySales(list.get(getLayoutPosition()).getId());
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });
            }

        }

    }

    /**
     * Adapter for the expense rows. It mirrors InvReportAdapter: it binds type, title and amount,
     * keeps the checkbox and each Expense's checked flag in step, and gates row controls on
     * can_edit.
     */
    class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ViewHolder> {
        List<Expense> list;

        public ExpenseAdapter(List<Expense> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Type shows the item name, title the title and amount the price of this Expense.
            final Expense model = list.get(position);
            holder.itemtxtExpType.setText(model.getItem_name());
            holder.itemtxtExpTitle.setText(model.getTitle());
            holder.itemtxtExpAmount.setText(model.getPrice());

            // Get the state

            holder.CheckExpense.setOnCheckedChangeListener(null);
            // Same guard as in the inventory adapter: the old listener is removed before the
            // recycled checkbox is set from the model.
            holder.CheckExpense.setChecked(model.isChecked());
            holder.CheckExpense.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The Alldelete handler reads these flags through allData.getExpense() when it
                    // builds the expense id list.
                    list.get(holder.getAdapterPosition()).setChecked(isChecked);
                }
            });

            // Expense row controls follow can_edit in the same way as the inventory rows.
            if(prefs.getBoolean("can_edit", false)){
                holder.edt.setVisibility(View.VISIBLE);
                holder.dlt.setVisibility(View.VISIBLE);
                holder.CheckExpense.setVisibility(View.VISIBLE);
            }else{
                holder.edt.setVisibility(View.GONE);
                holder.dlt.setVisibility(View.GONE);
                holder.CheckExpense.setVisibility(View.GONE);
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the expense detail layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense_details, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtExpTitle, itemtxtExpAmount, itemtxtExpType;
            ImageView edt, dlt;
            CheckBox CheckExpense;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtExpTitle = (TextView) itemView.findViewById(R.id.expdtls_txtExpTitle);
                itemtxtExpAmount = (TextView) itemView.findViewById(R.id.expdtls_txtExpAmount);
                itemtxtExpType = (TextView) itemView.findViewById(R.id.expdtls_txtExpType);
                edt = (ImageView) itemView.findViewById(R.id.expdtls_edt);
                dlt = (ImageView) itemView.findViewById(R.id.expdtls_dlt);
                CheckExpense = (CheckBox) itemView.findViewById(R.id.checkBoxExpense);


                // Opens EditExpenseActivity with the row's Expense under "value". It adds no flags
                // but still finishes this screen.
                edt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("value", list.get(getLayoutPosition()));
                        Intent intent = new Intent(UserReportPage3.this, EditExpenseActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });

                // Confirm-then-delete for this row's expense id through deleteExp.
                dlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserReportPage3.this);
                        builder.setMessage("are you sure you want to delete?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                deleteExp(list.get(getLayoutPosition()).getExpid());
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });
            }
        }
    }

    /**
     * Deletes one expense by id. Unlike the other deletes, it closes the dialog first in
     * onResponse, so every response path is covered by that one call. On success it starts
     * AdminMainActivity without flags and finishes.
     */
    void deleteExp(String id) {
        Call<AdminSalesDelete> callParam = HttpApi.getInstance(UserReportPage3.this).getService().adminExpenseDelete(id);
        progressDialog.show();
        callParam.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(final Response<AdminSalesDelete> response, Retrofit retrofit) {
                // Dismissed before the status checks, so the HTTP-failure branch below needs no
                // dismiss or return of its own.
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(UserReportPage3.this, AdminMainActivity.class));
                        finish();
                    }

                } else {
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
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the prepared selection in one request: one id or empty text for each of the five
     * sections, and comma-separated ids (possibly empty) for expenses and inventory.
     */
    void del_multiple(String sales, String payment, String Atm, String cigrate, String lottry, String expense, String inventory) {
        Call<AdminSalesDelete> callParam = HttpApi.getInstance(UserReportPage3.this).getService().adminDeleteMultiple(sales, payment, Atm, cigrate, lottry, expense, inventory);
        progressDialog.show();
        callParam.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(final Response<AdminSalesDelete> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + new Gson().toJson(response.body()));
                    // As with the single deletes, status "0" shows the server's error_msg and
                    // keeps this screen with its ticks and data.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserReportPage3.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("After Delete Multiple", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        // On success AdminMainActivity is started without flags, as in
                        // deletlottery and deleteExp, and this screen finishes.
                        startActivity(new Intent(UserReportPage3.this, AdminMainActivity.class));
                        finish();
                    }

                } else {
                    Log.e("Trace", "Call Failed Success False");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                    return;
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed on Failure");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(UserReportPage3.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows or hides all five sections' checkboxes and edit/delete icons together from prefs
     * can_edit, defaulting to hidden when the key is absent. List rows apply the same rule while
     * binding.
     */
    void checkEdit(){
        if(prefs.getBoolean("can_edit", false)){
            CheckSale.setVisibility(View.VISIBLE);
            salesedt.setVisibility(View.VISIBLE);
            salesdlt.setVisibility(View.VISIBLE);
            CheckPayment.setVisibility(View.VISIBLE);
            paymentedt.setVisibility(View.VISIBLE);
            paymentdlt.setVisibility(View.VISIBLE);
            CheckAtm.setVisibility(View.VISIBLE);
            atmedt.setVisibility(View.VISIBLE);
            atmdlt.setVisibility(View.VISIBLE);
            CheckCigarette.setVisibility(View.VISIBLE);
            Cigedt.setVisibility(View.VISIBLE);
            Cigdlt.setVisibility(View.VISIBLE);
            CheckLottery.setVisibility(View.VISIBLE);
            lotteryedt.setVisibility(View.VISIBLE);
            lotterydlt.setVisibility(View.VISIBLE);
        }else{
            CheckSale.setVisibility(View.GONE);
            salesedt.setVisibility(View.GONE);
            salesdlt.setVisibility(View.GONE);
            CheckPayment.setVisibility(View.GONE);
            paymentedt.setVisibility(View.GONE);
            paymentdlt.setVisibility(View.GONE);
            CheckAtm.setVisibility(View.GONE);
            atmedt.setVisibility(View.GONE);
            atmdlt.setVisibility(View.GONE);
            CheckCigarette.setVisibility(View.GONE);
            Cigedt.setVisibility(View.GONE);
            Cigdlt.setVisibility(View.GONE);
            CheckLottery.setVisibility(View.GONE);
            lotteryedt.setVisibility(View.GONE);
            lotterydlt.setVisibility(View.GONE);
        }
    }

    /**
     * Hides night rows for day-shift records. A sales shift of "D" or "d" hides the sales night
     * row; any other value, including the empty default or the text "null", leaves it visible.
     */
    void checkControl() {
        if (salesShift.toLowerCase().equals("d")) {
            linSalesNight.setVisibility(View.GONE);
        } else {
            linSalesNight.setVisibility(View.VISIBLE);
        }

        // The payment shift hides or shows both the instant and online night rows together.
        if (paymentShift.toLowerCase().equals("d")) {
            linInstantNight.setVisibility(View.GONE);
            linOnlineNight.setVisibility(View.GONE);
        } else {
            linInstantNight.setVisibility(View.VISIBLE);
            linOnlineNight.setVisibility(View.VISIBLE);
        }
    }

}
