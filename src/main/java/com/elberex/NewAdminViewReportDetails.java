/*
 * Shows one day's report for one store to an administrator and, when the can_edit preference is
 * on, lets the user edit or delete its parts. onCreate reads the report id, store name, date and
 * store id from the launching intent, binds the views, sets the edit controls from the preference,
 * and then calls getStoreItem. getStoreItem fetches the report and fills the sales, payment, ATM,
 * cigarette and lottery sections from the first record of each list, and fills the expense and
 * inventory lists through two adapters. The loaded Data is kept in allData, which is where the
 * bulk-delete button and the adapters' check boxes meet. Each delete is a Retrofit call that, on
 * success, replaces this screen with AdminMainActivity.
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
import detailModel.Sale;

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
 * progressDialog and prefs are not declared in this class and come from MainActivity. getStoreItem
 * and every delete method show progressDialog before enqueuing their call. checkEdit and both
 * adapters read the can_edit flag from prefs, with false as the default when the key is absent.
 */
public class NewAdminViewReportDetails extends MainActivity {

    /**
     * Sales-section views, written in getStoreItem from the first Sale of the report. totalSales
     * is bound to the layout id ending in lottery1, and inside is bound in findViews to the id
     * ending in tax11.
     */
    private TextView adminViewRprtDtlsTxtViewDate, adminRprtViewDtlsSalesTxtViewtax, adminRprtViewDtlsSalesTxtViewGas, adminRprtViewDtlsSalesTxtViewPhoneCard, adminRprtViewDtlsSalesTxtViewInstant, adminRprtViewDtlsSalesTxtViewlottery, totalSales;
    /**
     * Payment and ATM views. Note that adminRprtViewDtlsPymtTxtViewMoney belongs to the ATM
     * section: it shows the ATM money value, not a payment value.
     */
    private TextView adminRprtViewDtlsPymtTxtViewTotalcredit, adminRprtViewDtlsPymtTxtViewTotalCash, adminRprtViewDtlsPymtTxtViewTotalEbt, adminRprtViewDtlsPymtTxtViewMoney, adminRprtViewDtlsAtmTxtViewAddMoney, adminRprtViewDtlsAtmTxtViewTotalMoney;
    /**
     * Cigarette-section views showing inventory, added, sold and available stock, taken from the
     * first cigarette record.
     */
    private TextView adminRprtViewDtlsAtmTxtViewCigInventory, adminRprtViewDtlsAtmTxtViewAddCig, adminRprtViewDtlsTxtViewSaleCig, adminRprtViewDtlsTxtViewAvaiCig;
    /**
     * Payment views for the payment total and the lottery payout value.
     */
    private TextView admin_rprtViewDtlsPymt_txtViewPayment,admin_rprtViewDtlsPymt_txtViewLotteryCashPayOut;
    /**
     * Lottery-section views. The two weekly values are written with toString() because their
     * getters are not used as plain strings.
     */
    private TextView lotteryInventory, lotteryAddbook, lotteryActivebook, lotteryTotal, lotteryWeeklyEFT, lotteryWeeklyCommision;
    private TextView txtdate, txtstore, inside;
    /**
     * The txt*Date views show each section's insert timestamp as received. The edt* views are
     * read-only TextViews that show sales and payment detail amounts; nothing on this screen lets
     * the user edit them.
     */
    private TextView txtSalesDate, txtPaymentDate, txtAtmDate, txtCigaratteDate, txtLotteryDate, edtBeer, edtGrocery, edtPizza, edtDeli, edtCigarrete, edtEbt, edtNonTax, edtNovelty, edtMerchandise, edtWUAmount, edtWUPayOut;
    private TextView edtMeat, edtCoupon, edtMobileCoupon;
    private TextView txtCash, txtFP, txtMoneyOrder;
    /**
     * id and name come from the intent in onCreate. sales, payment, Atm, cigrate and lottry each
     * hold one selected record id for the bulk delete, and they stay empty when that section is
     * not selected.
     */
    String id, name, sales = "";
    String payment = "";
    String Atm = "";
    String cigrate = "";
    String lottry = "";
    /**
     * expense and inventory start as a single space, not an empty string. This lets the
     * bulk-delete handler strip one trailing character even when nothing was appended, and the
     * handler tests them with trim().
     */
    String expense = " ";
    String inventory = " ";
    /**
     * Store id from the intent. It is sent with the date and report id to fetch the report.
     */
    String storeid = "";
    /**
     * date must be in MM/dd/yyyy form because getStoreItem parses it with that pattern. The two
     * shift strings start empty, so checkControl shows the night rows unless a loaded record sets
     * a shift of "d".
     */
    String date, salesShift = "", paymentShift = "";
    /**
     * Placeholders shown in place of the inventory and expense lists when those lists are empty.
     */
    TextView nodata, nodataexp;
    /**
     * Per-section delete buttons. Alldelete starts the bulk delete of every checked section and
     * list row.
     */
    private ImageView salesdlt, paymentdlt, atmdlt, Cigdlt, lotterydlt, Alldelete;
    /**
     * Per-section edit buttons. Each opens that section's edit screen with the first record passed
     * as a Serializable extra.
     */
    private ImageView salesedt, paymentedt, atmedt, Cigedt, lotteryedt;
    /**
     * Per-section selection boxes, read only by the bulk-delete handler. They are shown or hidden
     * together with the edit controls by checkEdit.
     */
    private CheckBox CheckSale, CheckPayment, CheckAtm, CheckCigarette, CheckLottery;
    RecyclerView recyclerView, recyclerViewExp;
    /**
     * No-data labels, one per single-record section. Each is shown when that section's list comes
     * back empty.
     */
    TextView lottery_nodata, pay_nodata, cig_nodata, atm_nodata, sales_nodata;
    /**
     * Containers for the single-record sections. Each is hidden when its list is empty, so the
     * matching no-data label takes its place.
     */
    RelativeLayout RelSales, RelPayment, RelAtm, RelCig, RelLottery;
    private TextView admin_rprtViewDtlsPymt_txtViewLotteryCashOut11, txtPaymentLotteryOnlineMorning, txtPaymentLotteryOnlineEvening, txtPaymentLotteryOnlineNight, txtPaymentLotteryInstantMorning, txtPaymentLotteryInstantEvening, txtPaymentLotteryInstantNight;
    /**
     * The three night rows are hidden or shown by checkControl based on the shift codes of the
     * loaded sales and payment records.
     */
    private LinearLayout adminRprtViewDtlsBtnProfitLoss, linSalesNight, linOnlineNight, linInstantNight;
    private TextView adminRprtViewDtlsPymtTxtViewInstant, admin_rprtViewDtlsPymt_txtViewLotteryOnlineCashOut, txtxSalesMorning, txtxSalesEvening, txtSalesNight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_admin_view_report_details);

        // getExtras() returns null when the intent carries no extras, so this screen expects to be
        // started with id, name, date and storeid all set.
        id = getIntent().getExtras().getString("id");
        name = getIntent().getExtras().getString("name");
        date = getIntent().getExtras().getString("date");
        storeid = getIntent().getExtras().getString("storeid");
        sales_nodata = (TextView) findViewById(R.id.txtSales_nodata);
        txtMoneyOrder = (TextView) findViewById(R.id.txtMoneyOrder);
        txtCash = (TextView) findViewById(R.id.txtCash);
        txtFP = (TextView) findViewById(R.id.txtFP);
        edtWUPayOut = (TextView) findViewById(R.id.edtWUPayOut);
        edtMeat = (TextView) findViewById(R.id.edtMeat);
        edtCoupon = (TextView) findViewById(R.id.edtCoupon);
        edtMobileCoupon = (TextView) findViewById(R.id.edtMobileCoupon);
        RelSales = (RelativeLayout) findViewById(R.id.RelSales);
        RelPayment = (RelativeLayout) findViewById(R.id.RelPayment);
        pay_nodata = (TextView) findViewById(R.id.txtPay_nodata);
        RelAtm = (RelativeLayout) findViewById(R.id.RelativeAtm);
        atm_nodata = (TextView) findViewById(R.id.txtAtm_Nodata);
        RelCig = (RelativeLayout) findViewById(R.id.RelCig);
        cig_nodata = (TextView) findViewById(R.id.txtCig_nodata);
        RelLottery = (RelativeLayout) findViewById(R.id.RelLottery);
        lottery_nodata = (TextView) findViewById(R.id.txtLottery_nodata);
        txtxSalesMorning = (TextView) findViewById(R.id.lottery_cash_morning);
        txtxSalesEvening = (TextView) findViewById(R.id.lottery_cash_evening);
        txtSalesNight = (TextView) findViewById(R.id.lottery_cash_night);
        txtPaymentLotteryOnlineMorning = (TextView) findViewById(R.id.lottery_cashout_morning);
        txtPaymentLotteryOnlineEvening = (TextView) findViewById(R.id.lottery_cashout_evening);
        txtPaymentLotteryOnlineNight = (TextView) findViewById(R.id.lottery_cashout_night);
        txtPaymentLotteryInstantMorning = (TextView) findViewById(R.id.lottery_instant_morning);
        txtPaymentLotteryInstantEvening = (TextView) findViewById(R.id.lottery_instant_evening);
        txtPaymentLotteryInstantNight = (TextView) findViewById(R.id.lottery_instant_night);
        linSalesNight = (LinearLayout) findViewById(R.id.linSalesNight);
        linOnlineNight = (LinearLayout) findViewById(R.id.linOnlineNight);
        linInstantNight = (LinearLayout) findViewById(R.id.linInstantNight);
        // From here on, views are bound without a cast and rely on the generic findViewById return
        // type.
        recyclerViewExp = findViewById(R.id.Recycle_ExpenseItemlist);
        nodataexp = findViewById(R.id.report_expnodata);
        setTitle("View Reports Details");
        recyclerView = findViewById(R.id.Recycle_StoreItemlist);
        nodata = findViewById(R.id.report_nodata);

        // Logs the date and report id that will be used for the fetch.
        Log.e("date", date + " - " + id);

        findViews();
        checkEdit();
        getStoreItem();
    }

    /**
     * Binds the remaining views, fills the header, and attaches the bulk-delete listener. The
     * per-section edit and delete listeners are attached later, in getStoreItem, once the records
     * they act on are known.
     */
    private void findViews() {
        inside = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewtax11);

        salesdlt = findViewById(R.id.salesdlt);
        salesedt = findViewById(R.id.salesedt);
        CheckSale = findViewById(R.id.checkBoxSale);

        paymentedt = findViewById(R.id.paymentedt);
        paymentdlt = findViewById(R.id.paymentdlt);
        CheckPayment = findViewById(R.id.checkBoxPayment);

        txtdate = findViewById(R.id.admin_ViewRprtDtls_txtView_Date);
        txtstore = findViewById(R.id.admin_ViewRprtDtls_txtView_StoreName);
        // name and date were read from the intent in onCreate before this call, so the header
        // shows them right away, before the report arrives.
        txtstore.setText(name);
        txtdate.setText(date);
        // This binds the same view id as txtdate, so both fields refer to the same TextView.
        adminViewRprtDtlsTxtViewDate = (TextView) findViewById(R.id.admin_ViewRprtDtls_txtView_Date);
        adminRprtViewDtlsSalesTxtViewtax = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewtax);
        adminRprtViewDtlsSalesTxtViewGas = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewGas);
        adminRprtViewDtlsSalesTxtViewPhoneCard = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewPhoneCard);
        adminRprtViewDtlsSalesTxtViewInstant = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewInstant);
        adminRprtViewDtlsSalesTxtViewlottery = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewlottery);
        totalSales = (TextView) findViewById(R.id.admin_rprtViewDtlsSales_txtViewlottery1);

        RelPayment = (RelativeLayout) findViewById(R.id.RelPayment);
        adminRprtViewDtlsPymtTxtViewTotalCash = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalCash);
        adminRprtViewDtlsPymtTxtViewTotalcredit = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalcredit);
        adminRprtViewDtlsPymtTxtViewTotalEbt = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewTotalEbt);

        // The field names do not match the ids they are bound to.
        // adminRprtViewDtlsPymtTxtViewInstant gets the id ending in CashOut11 and later shows the
        // instant cashout, while admin_rprtViewDtlsPymt_txtViewLotteryCashOut11 gets the
        // LotteryCash id and shows lottery cash.
        adminRprtViewDtlsPymtTxtViewInstant = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewLotteryCashOut11);
        admin_rprtViewDtlsPymt_txtViewLotteryOnlineCashOut = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewLotteryOnlineCashOut);
        admin_rprtViewDtlsPymt_txtViewLotteryCashOut11 = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewLotteryCash);
        admin_rprtViewDtlsPymt_txtViewLotteryCashPayOut = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewCashPayOut);

        admin_rprtViewDtlsPymt_txtViewPayment = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewPayment);
        adminRprtViewDtlsBtnProfitLoss = (LinearLayout) findViewById(R.id.admin_rprtViewDtls_btnProfitLoss);

        atmedt = findViewById(R.id.atmedt);
        atmdlt = findViewById(R.id.atmdlt);
        CheckAtm = findViewById(R.id.checkBoxAtm);

        adminRprtViewDtlsPymtTxtViewMoney = (TextView) findViewById(R.id.admin_rprtViewDtlsPymt_txtViewMoney);
        adminRprtViewDtlsAtmTxtViewAddMoney = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewAdd_money);
        adminRprtViewDtlsAtmTxtViewTotalMoney = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewTotalMoney);

        Cigedt = findViewById(R.id.Cigedt);
        Cigdlt = findViewById(R.id.Cigdlt);
        CheckCigarette = findViewById(R.id.checkBoxCigarette);
        adminRprtViewDtlsAtmTxtViewCigInventory = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewCig_Inventory);
        adminRprtViewDtlsAtmTxtViewAddCig = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewAddCig);
        adminRprtViewDtlsTxtViewSaleCig = (TextView) findViewById(R.id.admin_rprtViewDtls_txtViewSaleCig);
        adminRprtViewDtlsTxtViewAvaiCig = (TextView) findViewById(R.id.admin_rprtViewDtls_txtViewAvai_Cig);

        lotteryedt = findViewById(R.id.lotteryedt);
        lotterydlt = findViewById(R.id.lotterydlt);
        CheckLottery = findViewById(R.id.checkBoxLottery);
        lotteryInventory = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_Inventory);
        lotteryAddbook = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_addbook);
        lotteryActivebook = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_activebook);
        lotteryTotal = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_total);
        lotteryWeeklyEFT = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_weeklyEFT);
        lotteryWeeklyCommision = (TextView) findViewById(R.id.admin_rprtViewDtlsAtm_txtViewlottery_weeklyCommision);

        Alldelete = findViewById(R.id.Alldel);

        txtSalesDate = findViewById(R.id.txtSalesDate);
        txtPaymentDate = findViewById(R.id.txtPaymentDate);
        txtAtmDate = findViewById(R.id.txtAtmDate);
        txtCigaratteDate = findViewById(R.id.txtCigaretteDate);
        txtLotteryDate = findViewById(R.id.txtLotteryDate);

        edtBeer = findViewById(R.id.edtBeer);
        edtGrocery = findViewById(R.id.edtGrocery);
        edtPizza = findViewById(R.id.edtPizza);
        edtDeli = findViewById(R.id.edtDeli);
        edtCigarrete = findViewById(R.id.edtCigarrete);
        edtEbt = findViewById(R.id.edtEbt);
        edtNonTax = findViewById(R.id.edtNonTax);
        edtNovelty = findViewById(R.id.edtNovelty);
        edtMerchandise = findViewById(R.id.edtMerchandise);
        edtWUAmount = findViewById(R.id.edtWUAmount);

        // Builds the bulk-delete request from the single-section boxes and the per-row check
        // flags, then asks for confirmation before sending it.
        Alldelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start from an empty selection so earlier taps don't leak into this one, and
                // delete nothing before a report has loaded.
                sales = ""; payment = ""; Atm = ""; cigrate = ""; lottry = ""; expense = " "; inventory = " ";
                if (allData == null) return;
                // A section whose box is unchecked, or whose list is empty, leaves its id empty.
                if (CheckSale.isChecked()) {
                    // Each section sends only the id of its first record, because the screen shows
                    // only that record.
                    if (allData.getSales().size() != 0) {
                        sales = allData.getSales().get(0).getSales_id();
                    }
                }
                if (CheckPayment.isChecked()) {
                    if (allData.getPayment().size() != 0) {
                        payment = allData.getPayment().get(0).getPayment_id();
                    }
                }
                if (CheckAtm.isChecked()) {
                    if (allData.getAtm().size() != 0) {
                        Atm = allData.getAtm().get(0).getAtmid();
                    }
                }
                if (CheckCigarette.isChecked()) {
                    if (allData.getCigarettes().size() != 0) {
                        cigrate = allData.getCigarettes().get(0).getCigid();
                    }
                }
                if (CheckLottery.isChecked()) {
                    if (allData.getLottery().size() != 0) {
                        lottry = allData.getLottery().get(0).getLotid();
                    }
                }
                // Collects every checked expense id into a comma-separated string after the
                // leading space. For example, if rows with ids 12 and 15 are checked, expense
                // becomes " 12,15,". Row flags are set by ExpenseAdapter's check boxes.
                for (int i = 0; i < allData.getExpense().size(); i++) {
                    if (allData.getExpense().get(i).isChecked()) {
                        if (allData.getExpense().size() != 0) {
                            expense += allData.getExpense().get(i).getExpid() + ",";
                        }
                    }
                }
                // Does the same for inventory rows, using the flags set by InvReportAdapter's
                // check boxes and each row's getId().
                for (int i = 0; i < allData.getInventory().size(); i++) {
                    if (allData.getInventory().get(i).isChecked()) {
                        if (allData.getInventory().size() != 0) {
                            inventory += allData.getInventory().get(i).getId() + ",";
                        }
                    }
                }
                // The toast appears only when no single-section id was picked and neither list
                // string holds anything beyond its leading space. trim() is what makes " " count
                // as empty here.
                if (sales.toString().equals("") && payment.toString().equals("") && Atm.toString().equals("") && cigrate.toString().equals("") && lottry.toString().equals("") && expense.toString().trim().equals("") && inventory.toString().trim().equals("")) {
                    Toast.makeText(NewAdminViewReportDetails.this, "You Dont't Have Select Any Checkbox. Please Select Atleast One!", Toast.LENGTH_LONG).show();
                } else {
                    new AlertDialog.Builder(NewAdminViewReportDetails.this).setTitle("Confirmation").setMessage("Are you sure you want to delete selected data?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Each substring drops the last character. " 12,15," becomes " 12,15",
                            // and an untouched " " becomes "". The leading space stays in a
                            // non-empty list. Unselected sections are passed as empty strings.
                            del_multiple(sales, payment, Atm, cigrate, lottry, expense.substring(0, expense.length() - 1), inventory.substring(0, inventory.length() - 1));
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * The report most recently received by getStoreItem. It stays null until the first successful
     * response, and the bulk-delete handler returns early while it is null.
     */
    Data allData;

    /**
     * Converts the intent date to the server's format, requests the report for that date, report
     * id and store id, and fills the screen in the callback. If the response status is "0", only a
     * toast is shown and nothing on screen changes.
     */
    void getStoreItem() {
        // The intent date is read as month/day/year and written out again as year-month-day. For
        // example, the MM/dd/yyyy pattern turns into yyyy-MM-dd, and the day and month values are
        // kept as they are.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date parsedDate = null;
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String outputDate = outputFormat.format(parsedDate);
        Log.e("24-03", outputDate + "|" + id + "|" + storeid);
        Call<LastSummeryReportModel> call = HttpApi.getInstance(this).getService().getUserEntryDetails(outputDate, id, storeid);

        // The dialog is shown before the call is queued. Both onResponse and onFailure dismiss it
        // first thing.
        progressDialog.show();
        call.enqueue(new Callback<LastSummeryReportModel>() {
            @Override
            public void onResponse(Response<LastSummeryReportModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("TraceResponse", "Call Success" + new Gson().toJson(response.body()));
                    // A status of "0" means the server rejected the request. The toast then shows
                    // the string form of the returned data, and allData is left unchanged.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        // allData is stored before any section is filled, so the bulk delete can
                        // use it even if a later section throws.
                        allData = response.body().getData();
                        // Each section has its own try block. When a list is empty, the no-data
                        // label is set first, then get(0) throws, and the catch skips the rest of
                        // that block. That section's text, shift value and edit and delete
                        // listeners are then left unset.
                        try {
                            if (response.body().getData().getSales().size() == 0) {
                                sales_nodata.setVisibility(View.VISIBLE);
                                RelSales.setVisibility(View.GONE);
                            } else {
                                sales_nodata.setVisibility(View.GONE);
                                RelSales.setVisibility(View.VISIBLE);
                            }
                            // Only the first Sale is displayed. Any later entries in the list are
                            // not shown on this screen.
                            Sale sale = response.body().getData().getSales().get(0);

                            adminRprtViewDtlsSalesTxtViewtax.setText(sale.getTax());
                            adminRprtViewDtlsSalesTxtViewGas.setText(sale.getGas());
                            adminRprtViewDtlsSalesTxtViewPhoneCard.setText(sale.getPhone_card());
                            adminRprtViewDtlsSalesTxtViewInstant.setText(sale.getInstant());
                            adminRprtViewDtlsSalesTxtViewlottery.setText(sale.getLottery());
                            inside.setText(sale.getInside());
                            totalSales.setText(sale.getTotal_sales());
                            txtMoneyOrder.setText(sale.getAdd_money_order());

                            edtBeer.setText(sale.getBeer());
                            edtGrocery.setText(sale.getGrocery());
                            edtPizza.setText(sale.getPizza());
                            edtDeli.setText(sale.getDeli());
                            edtCigarrete.setText(sale.getCigarette());
                            edtEbt.setText(sale.getEbt());
                            edtNonTax.setText(sale.getNontax());
                            edtNovelty.setText(sale.getNovelty());
                            edtMerchandise.setText(sale.getMerchandise());
                            edtWUAmount.setText(sale.getWu_amount());

                            edtMeat.setText(sale.getTotal_meat());
                            txtxSalesMorning.setText(sale.getLottery_mrg());
                            txtxSalesEvening.setText(sale.getLottery_eve());
                            txtSalesNight.setText(sale.getLottery_nght());

                            txtSalesDate.setText(response.body().getData().getSales().get(0).getSinsert_timestamp());
                            // The listener keeps this response and reads its first Sale when
                            // clicked. Edit and delete therefore act on the record loaded here,
                            // even if the user waits before tapping.
                            salesedt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("value", response.body().getData().getSales().get(0));
                                    Intent i = new Intent(NewAdminViewReportDetails.this, SalesEditAdminReport.class);
                                    i.putExtras(bundle);
                                    // CLEAR_TOP with NEW_TASK, followed by finish(), leaves the
                                    // edit screen in place of this one. This screen is not kept
                                    // underneath it.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            salesdlt.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {

                                    final AlertDialog.Builder builder = new AlertDialog.Builder(NewAdminViewReportDetails.this);
                                    builder.setMessage("are you sure you want to delete?");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    // Deletes by the id of the first Sale. On success,
                                                    // deletStoreSales navigates away from this screen.
                                                    deletStoreSales(response.body().getData().getSales().get(0).getSales_id());
                                                }
                                            });
                                    builder.setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    builder.create().show();
                                }
                            });
                            // Read by checkControl after every section is processed. It is set
                            // only when all sales lines above it ran without throwing.
                            salesShift = sale.getUser_sift();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (response.body().getData().getPayment().size() == 0) {
                                pay_nodata.setVisibility(View.VISIBLE);
                                RelPayment.setVisibility(View.GONE);
                            } else {
                                pay_nodata.setVisibility(View.GONE);
                                RelPayment.setVisibility(View.VISIBLE);
                            }
                            // This local variable shadows the String field payment that the bulk
                            // delete uses. Inside this block, payment means the first Payment
                            // record.
                            detailModel.Payment payment = response.body().getData().getPayment().get(0);
                            adminRprtViewDtlsPymtTxtViewTotalCash.setText(payment.getTotal_cash());
                            adminRprtViewDtlsPymtTxtViewTotalcredit.setText(payment.getTotal_credit());
                            adminRprtViewDtlsPymtTxtViewTotalEbt.setText(payment.getTotal_debit());

                            admin_rprtViewDtlsPymt_txtViewLotteryOnlineCashOut.setText(payment.getLottery_online_cashout());
                            // Instant cashout goes into the view with the CashOut11 id, and
                            // lottery cash goes into the view with the LotteryCash id. The mapping
                            // was set up in findViews.
                            adminRprtViewDtlsPymtTxtViewInstant.setText(payment.getLottery_instant_cashout());
                            admin_rprtViewDtlsPymt_txtViewLotteryCashOut11.setText(payment.getLottery_cash());
                            admin_rprtViewDtlsPymt_txtViewLotteryCashPayOut.setText(payment.getLottery_out());

                            admin_rprtViewDtlsPymt_txtViewPayment.setText(payment.getTotal());
                            txtPaymentDate.setText(response.body().getData().getPayment().get(0).getPinsert_timestamp());

                            edtWUPayOut.setText(payment.getWu_pay_out());
                            edtCoupon.setText(payment.getTotal_coupon());
                            edtMobileCoupon.setText(payment.getTotal_mobile_coupon());

                            // Morning, evening and night cashout values for online and instant
                            // lottery. The night rows may later be hidden by checkControl.
                            txtPaymentLotteryOnlineMorning.setText(payment.getLottery_online_cashout_mrg());
                            txtPaymentLotteryOnlineEvening.setText(payment.getLottery_online_cashout_eve());
                            txtPaymentLotteryOnlineNight.setText(payment.getLottery_online_cashout_nght());

                            txtPaymentLotteryInstantMorning.setText(payment.getLottery_instant_cashout_mrg());
                            txtPaymentLotteryInstantEvening.setText(payment.getLottery_instant_cashout_eve());
                            txtPaymentLotteryInstantNight.setText(payment.getLottery_instant_cashout_nght());

                            paymentedt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The payment, ATM, cigarette and lottery edit screens get
                                    // their record under the key "data". The sales and row edit
                                    // screens use the key "value".
                                    bundle.putSerializable("data", response.body().getData().getPayment().get(0));
                                    Log.e("bundle", bundle.toString());
                                    Intent i = new Intent(NewAdminViewReportDetails.this, PaymentEditActivity.class);
                                    i.putExtras(bundle);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            });

                            paymentdlt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(NewAdminViewReportDetails.this);
                                    builder.setMessage("are you sure you want to delete?");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    deletPaymentSales(response.body().getData().getPayment().get(0).getPayment_id());
                                                }
                                            });
                                    builder.setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    builder.create().show();
                                }
                            });

                            // Stored for checkControl, which decides from it whether the online
                            // and instant night rows are shown.
                            paymentShift = payment.getUser_sift();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (response.body().getData().getAtm().size() == 0) {
                                atm_nodata.setVisibility(View.VISIBLE);
                                RelAtm.setVisibility(View.GONE);
                            } else {
                                atm_nodata.setVisibility(View.GONE);
                                RelAtm.setVisibility(View.VISIBLE);
                            }
                            // The ATM section has no shift value, so checkControl does not affect
                            // it.
                            adminRprtViewDtlsPymtTxtViewMoney.setText(response.body().getData().getAtm().get(0).getMoney());
                            adminRprtViewDtlsAtmTxtViewAddMoney.setText(response.body().getData().getAtm().get(0).getAdd_money());
                            adminRprtViewDtlsAtmTxtViewTotalMoney.setText(response.body().getData().getAtm().get(0).getTotal_money());
                            txtCash.setText(response.body().getData().getAtm().get(0).getCash());
                            txtFP.setText(response.body().getData().getAtm().get(0).getFp());
                            txtAtmDate.setText(response.body().getData().getAtm().get(0).getAinsert_timestamp());

                            atmedt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", response.body().getData().getAtm().get(0));
                                    Log.e("bundle", bundle.toString());
                                    Intent i = new Intent(NewAdminViewReportDetails.this, AtmEditActivity.class);
                                    i.putExtras(bundle);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            atmdlt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(NewAdminViewReportDetails.this);
                                    builder.setMessage("are you sure you want to delete?");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    deletAtm(response.body().getData().getAtm().get(0).getAtmid());
                                                }
                                            });
                                    builder.setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    builder.create().show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (response.body().getData().getCigarettes().size() == 0) {
                                cig_nodata.setVisibility(View.VISIBLE);
                                RelCig.setVisibility(View.GONE);
                            } else {
                                cig_nodata.setVisibility(View.GONE);
                                RelCig.setVisibility(View.VISIBLE);
                            }
                            // Cigarette fields come from the first cigarette record, in the same
                            // way as the sections above.
                            adminRprtViewDtlsAtmTxtViewCigInventory.setText(response.body().getData().getCigarettes().get(0).getInventory());
                            adminRprtViewDtlsAtmTxtViewAddCig.setText(response.body().getData().getCigarettes().get(0).getAdd_cigarette());
                            adminRprtViewDtlsTxtViewSaleCig.setText(response.body().getData().getCigarettes().get(0).getSale_cigarette());
                            adminRprtViewDtlsTxtViewAvaiCig.setText(response.body().getData().getCigarettes().get(0).getAvailable_stock());
                            txtCigaratteDate.setText(response.body().getData().getCigarettes().get(0).getCinsert_timestamp());

                            Cigedt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", response.body().getData().getCigarettes().get(0));
                                    Log.e("bundle", bundle.toString());
                                    Intent i = new Intent(NewAdminViewReportDetails.this, CigarettesEditActivity.class);
                                    i.putExtras(bundle);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            Cigdlt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(NewAdminViewReportDetails.this);
                                    builder.setMessage("are you sure you want to delete?");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    deletCigarette(response.body().getData().getCigarettes().get(0).getCigid());
                                                }
                                            });
                                    builder.setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    builder.create().show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (response.body().getData().getLottery().size() == 0) {
                                lottery_nodata.setVisibility(View.VISIBLE);
                                RelLottery.setVisibility(View.GONE);
                            } else {
                                lottery_nodata.setVisibility(View.GONE);
                                RelLottery.setVisibility(View.VISIBLE);
                            }
                            lotteryInventory.setText(response.body().getData().getLottery().get(0).getInventory());
                            lotteryAddbook.setText(response.body().getData().getLottery().get(0).getAdd_book());
                            lotteryActivebook.setText(response.body().getData().getLottery().get(0).getActive_book());
                            lotteryTotal.setText(response.body().getData().getLottery().get(0).getTotal());
                            // The weekly EFT and commission values are converted with toString()
                            // before being shown.
                            lotteryWeeklyEFT.setText(response.body().getData().getLottery().get(0).getWeekly_eft_ammount().toString());
                            lotteryWeeklyCommision.setText(response.body().getData().getLottery().get(0).getWeekly_commission().toString());
                            txtLotteryDate.setText(response.body().getData().getLottery().get(0).getLinsert_timestamp());

                            lotteryedt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", response.body().getData().getLottery().get(0));
                                    Log.e("bundle", bundle.toString());
                                    // Unlike the other section editors, this one is started
                                    // without flags and without finish(). This screen stays on the
                                    // back stack under the lottery editor.
                                    Intent i = new Intent(
                                            NewAdminViewReportDetails.this,
                                            EditLotteryActivity.class);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                }
                            });
                            lotterydlt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(NewAdminViewReportDetails.this);
                                    builder.setMessage("Are you sure you want to delete?");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    // On success, deletlottery navigates away from this
                                                    // screen.
                                                    deletlottery(response.body().getData().getLottery().get(0).getLotid());

                                                }
                                            });
                                    builder.setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    builder.create().show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Log.e("Expense Size", "" + response.body().getData().getExpense().size());
                            // The adapter is given the expense list from this response. The
                            // Expense objects it checks are the ones the bulk-delete handler reads
                            // from allData.
                            ExpenseAdapter expenseAdapter = new ExpenseAdapter(response.body().getData().getExpense());
                            recyclerViewExp.setLayoutManager(new LinearLayoutManager(NewAdminViewReportDetails.this));
                            recyclerViewExp.setAdapter(expenseAdapter);
                            // The adapter is attached before this test runs. When the list is
                            // empty, the RecyclerView is simply hidden.
                            if (response.body().getData().getExpense().size() == 0) {
                                nodataexp.setVisibility(View.VISIBLE);
                                recyclerViewExp.setVisibility(View.GONE);
                            } else {
                                nodataexp.setVisibility(View.GONE);
                                recyclerViewExp.setVisibility(View.VISIBLE);
                            }
                            Log.e("Expence Data", new Gson().toJson(response.body()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Same wiring as expenses. The Inventory objects checked in this
                            // adapter are the ones the bulk delete later collects by getId().
                            InvReportAdapter invRprtAdapter = new InvReportAdapter(response.body().getData().getInventory());
                            recyclerView.setLayoutManager(new LinearLayoutManager(NewAdminViewReportDetails.this));
                            recyclerView.setAdapter(invRprtAdapter);
                            if (response.body().getData().getInventory().size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            Log.e("Inventory Data", new Gson().toJson(response.body()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Runs last, after both shift strings had their chance to be set from
                            // this response.
                            checkControl();
                        } catch (Exception e) {
                            // a missing shift value leaves the night rows as they are
                        }
                    }
                } else {
                    // A non-success HTTP result only logs the error body. The progress dialog is
                    // already dismissed and the user sees no message.
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }


            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a single sales-record delete. Status "0" shows the server's error message. Any other
     * status shows the returned data as a toast, opens AdminMainActivity over a cleared task and
     * finishes this screen, so the deleted record is never shown here again.
     */
    void deletStoreSales(String salesId) {
        Call<AdminSalesDelete> call = HttpApi.getInstance(this).getService().adminSalesDelete(salesId);

        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        // CLEAR_TOP with NEW_TASK removes activities above an existing
                        // AdminMainActivity in the task before it is shown again.
                        Intent i = new Intent(NewAdminViewReportDetails.this, AdminMainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();

                    }
                } else {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as deletStoreSales, but it calls the payment delete endpoint with the first
     * payment record's id.
     */
    void deletPaymentSales(String payment_id) {
        Call<AdminSalesDelete> call = HttpApi.getInstance(this).getService().adminPaymentDelete(payment_id);

        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(NewAdminViewReportDetails.this, AdminMainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                } else {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow for the cigarette endpoint. Here onFailure dismisses the dialog once, after
     * logging.
     */
    void deletCigarette(String cig_id) {
        Call<AdminSalesDelete> call = HttpApi.getInstance(this).getService().adminCigaretteDelete(cig_id);

        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(NewAdminViewReportDetails.this, AdminMainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                } else {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Same flow for the ATM endpoint, deleting the ATM record shown in the ATM section.
     */
    void deletAtm(String atm_id) {
        Call<AdminSalesDelete> call = HttpApi.getInstance(this).getService().adminAtmDelete(atm_id);

        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(NewAdminViewReportDetails.this, AdminMainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();

                    }
                } else {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow for the lottery endpoint. On success, AdminMainActivity is started without the
     * CLEAR_TOP and NEW_TASK flags the other single deletes use.
     */
    void deletlottery(String lottery_id) {
        Call<AdminSalesDelete> call = HttpApi.getInstance(this).getService().adminlotteryDelete(lottery_id);

        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(NewAdminViewReportDetails.this, AdminMainActivity.class);
                        startActivity(i);
                        finish();

                    }

                } else {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Deletes one inventory row, using the id passed by InvReportAdapter's delete button. The
     * success and failure handling is the same as deletStoreSales.
     */
    void deletInventorySales(String inventory_id) {
        Log.e("DELETE INVENTORY", "DELETE INVENTORY ID " + inventory_id);
        Call<AdminSalesDelete> call = HttpApi.getInstance(this).getService().adminInventoryDelete(inventory_id);

        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(NewAdminViewReportDetails.this, AdminMainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();

                    }

                } else {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Lists inventory rows with their vendor, quantity, price, payment method and cheque number.
     * Each row carries its own edit, delete and selection controls, all shown only when can_edit
     * is on.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {

        List<Inventory> list;

        public InvReportAdapter(List<Inventory> list) {
            this.list = list;
        }

        @Override
        public InvReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inventory_detail, parent, false);

            return new InvReportAdapter.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(final InvReportAdapter.ViewHolder holder, int position) {
            // Values are written straight from the model into the row's views.
            final Inventory inventory = list.get(position);
            holder.itemtxtItemName.setText(inventory.getItemName());
            holder.itemtxtInvoice_no.setText(inventory.getInvoice_no());
            holder.itemtxtVendor.setText(inventory.getVendor());
            holder.itemtxtQuantity.setText(inventory.getQuantity());
            holder.itemtxtPrice.setText(inventory.getPrice());
            // Concatenating with "" turns any value into text. A null pay_by or cheque_no shows as
            // the word null.
            holder.txtpayby.setText("" + inventory.getPay_by());
            holder.txtchequeno.setText("" + inventory.getCheque_no());
            // The old listener is cleared before setChecked. Otherwise a recycled holder's
            // listener would write this row's state into the item it showed before.
            holder.CheckInventory.setOnCheckedChangeListener(null);
            holder.CheckInventory.setChecked(inventory.isChecked());
            holder.CheckInventory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The position is looked up at change time, so the flag lands on the item the
                    // row shows now, not the one it showed when it was bound.
                    list.get(holder.getAdapterPosition()).setChecked(b);
                }
            });
            holder.txtInventoryDate.setText("" + inventory.getIinsert_timestamp());

            // can_edit is checked on every bind, so rows follow the same rule as the section
            // controls set by checkEdit.
            if (prefs.getBoolean("can_edit", false)) {
                holder.edt.setVisibility(View.VISIBLE);
                holder.dlt.setVisibility(View.VISIBLE);
                holder.CheckInventory.setVisibility(View.VISIBLE);
            } else {
                holder.edt.setVisibility(View.GONE);
                holder.dlt.setVisibility(View.GONE);
                holder.CheckInventory.setVisibility(View.GONE);
            }

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtItemName;
            TextView itemtxtInvoice_no;
            TextView itemtxtVendor;
            TextView itemtxtQuantity;
            TextView itemtxtPrice;
            TextView txtpayby;
            TextView txtchequeno;
            TextView txtInventoryDate;
            ImageView edt, dlt;
            CheckBox CheckInventory;

            ImageView itemimgMore;

            public ViewHolder(View itemView) {
                super(itemView);
                // The layout ids reuse payment-style names. Item name, invoice number, vendor,
                // quantity and price go into the views listed here, in that order.
                itemtxtItemName = itemView.findViewById(R.id.rprtpymtFrag_txtViewTotalcredit);
                itemtxtInvoice_no = itemView.findViewById(R.id.rprtpymtFrag_txtViewTotalCash);
                itemtxtVendor = itemView.findViewById(R.id.rprtpymtFrag_txtViewTotalEbt);
                itemtxtQuantity = itemView.findViewById(R.id.rprtpymtFrag_txtViewLotteryOut);
                itemtxtPrice = itemView.findViewById(R.id.rprtpymtFrag_txtViewInstant);
                txtpayby = itemView.findViewById(R.id.txtpayby);
                txtchequeno = itemView.findViewById(R.id.txtchequeno);
                txtInventoryDate = itemView.findViewById(R.id.txtInventoryDate);
                edt = itemView.findViewById(R.id.edt);
                dlt = itemView.findViewById(R.id.dlt);
                CheckInventory = itemView.findViewById(R.id.checkBoxInventory);

                // Listeners are attached once, when the holder is created. getLayoutPosition()
                // picks the current row at click time, so recycled holders act on the item they
                // now display.
                edt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The Inventory record is passed to InventoryEditActivity under the key
                        // "value", and this screen is finished.
                        bundle.putSerializable("value", list.get(getLayoutPosition()));
                        Log.e("bundle", list.get(getLayoutPosition()).getDate() + "no data");
                        Intent i = new Intent(NewAdminViewReportDetails.this, InventoryEditActivity.class);
                        i.putExtras(bundle);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();

                    }
                });

                dlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(NewAdminViewReportDetails.this);
                        builder.setMessage("are you sure you want to delete?");
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // Deletes the row's record by getId(). On success the
                                        // whole screen is replaced, so the list is not updated in
                                        // place.
                                        deletInventorySales(list.get(getLayoutPosition()).getId());
                                    }
                                });
                        builder.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.create().show();
                    }
                });

            }
        }
    }

    /**
     * Deletes one expense record by its id. On success it starts AdminMainActivity without extra
     * flags and finishes this screen. Status "0" shows the server's error message.
     */
    void deleteExp(String exp_id) {
        Call<AdminSalesDelete> call = HttpApi.getInstance(this).getService().adminExpenseDelete(exp_id);

        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {
            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(NewAdminViewReportDetails.this, AdminMainActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed2");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends all seven selections in one request. Sections with nothing selected are empty strings,
     * and the expense and inventory arguments are comma-separated id lists. Success shows the
     * returned data and moves to AdminMainActivity.
     */
    void del_multiple(String salesId, String paymentId, String atmId, String cigrateId, String lotteryId, String expenseId, String inventoryId) {
        Call<AdminSalesDelete> call = HttpApi.getInstance(this).getService().adminDeleteMultiple(salesId, paymentId, atmId, cigrateId, lotteryId, expenseId, inventoryId);

        progressDialog.show();
        call.enqueue(new Callback<AdminSalesDelete>() {


            @Override
            public void onResponse(Response<AdminSalesDelete> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    Log.e("Trace", "Call Success" + new Gson().toJson(response.body()));
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(NewAdminViewReportDetails.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("After Delete Multiple", new Gson().toJson(response.body()));
                        Toast.makeText(getApplicationContext(), response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(NewAdminViewReportDetails.this, AdminMainActivity.class);
                        startActivity(i);
                        finish();

                    }
                } else {
                    Log.e("Trace", "Call Failed Success False");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Trace", "Call Failed on Failure");
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(NewAdminViewReportDetails.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Lists expense rows with their type, title, amount and date. Each row carries its own edit,
     * delete and selection controls, shown only when can_edit is on.
     */
    class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ViewHolder> {

        List<Expense> list;

        public ExpenseAdapter(List<Expense> list) {
            this.list = list;
        }

        @Override
        public ExpenseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense_details, parent, false);

            return new ExpenseAdapter.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(final ExpenseAdapter.ViewHolder holder, int position) {
            final Expense expense = list.get(position);
            // The type view shows item_name and the amount view shows price, taken from the
            // Expense model.
            holder.itemtxtExpType.setText(expense.getItem_name());
            holder.itemtxtExpTitle.setText(expense.getTitle());
            holder.itemtxtExpAmount.setText(expense.getPrice());
            // Clearing the listener before setChecked keeps a recycled row's old listener from
            // flagging the wrong expense.
            holder.CheckExpense.setOnCheckedChangeListener(null);
            holder.CheckExpense.setChecked(expense.isChecked());
            holder.CheckExpense.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // This flag is what the bulk-delete loop tests with isChecked() when it builds
                    // the expense id list.
                    list.get(holder.getAdapterPosition()).setChecked(b);
                }
            });
            holder.txtExpenseDate.setText("" + expense.getEinsert_timestamp());

            if (prefs.getBoolean("can_edit", false)) {
                holder.edt.setVisibility(View.VISIBLE);
                holder.dlt.setVisibility(View.VISIBLE);
                holder.CheckExpense.setVisibility(View.VISIBLE);
            } else {
                holder.edt.setVisibility(View.GONE);
                holder.dlt.setVisibility(View.GONE);
                holder.CheckExpense.setVisibility(View.GONE);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemtxtExpTitle;
            TextView itemtxtExpAmount;
            TextView itemtxtExpType;
            ImageView edt, dlt;
            CheckBox CheckExpense;
            TextView txtExpenseDate;

            public ViewHolder(View itemView) {
                super(itemView);
                itemtxtExpTitle = itemView.findViewById(R.id.expdtls_txtExpTitle);
                itemtxtExpAmount = itemView.findViewById(R.id.expdtls_txtExpAmount);
                itemtxtExpType = itemView.findViewById(R.id.expdtls_txtExpType);
                edt = itemView.findViewById(R.id.expdtls_edt);
                dlt = itemView.findViewById(R.id.expdtls_dlt);
                CheckExpense = itemView.findViewById(R.id.checkBoxExpense);
                txtExpenseDate = itemView.findViewById(R.id.txtExpenseDate);
                edt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Passes the Expense under the key "value" to EditExpenseActivity. This
                        // screen is finished without task flags.
                        bundle.putSerializable("value", list.get(getLayoutPosition()));
                        Intent i = new Intent(NewAdminViewReportDetails.this, EditExpenseActivity.class);
                        i.putExtras(bundle);
                        startActivity(i);
                        finish();
                    }
                });

                dlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(NewAdminViewReportDetails.this);
                        builder.setMessage("are you sure you want to delete?");
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // Deletes by getExpid(), which is the same id the bulk
                                        // delete collects for checked expense rows.
                                        deleteExp(list.get(getLayoutPosition()).getExpid());
                                    }
                                });
                        builder.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.create().show();
                    }
                });

            }
        }
    }

    /**
     * Shows or hides all section edit, delete and selection controls, plus the bulk-delete button,
     * in one step. The decision uses can_edit, which defaults to false. This must run after
     * findViews, because it uses the views bound there.
     */
    void checkEdit() {
        if (prefs.getBoolean("can_edit", false)) {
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
            Alldelete.setVisibility(View.VISIBLE);
        } else {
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
            Alldelete.setVisibility(View.GONE);
        }
    }

    /**
     * Hides night rows for records whose shift code is "d". A sales shift of "D" lowercases to
     * "d", so the sales night row is hidden. An empty shift, left when no record set it, keeps the
     * row visible.
     */
    void checkControl() {
        if (salesShift.toLowerCase().equals("d")) {
            linSalesNight.setVisibility(View.GONE);
        } else {
            linSalesNight.setVisibility(View.VISIBLE);
        }

        // The payment shift controls both the online and the instant night cashout rows together.
        if (paymentShift.toLowerCase().equals("d")) {
            linInstantNight.setVisibility(View.GONE);
            linOnlineNight.setVisibility(View.GONE);
        } else {
            linInstantNight.setVisibility(View.VISIBLE);
            linOnlineNight.setVisibility(View.VISIBLE);
        }

    }
}
