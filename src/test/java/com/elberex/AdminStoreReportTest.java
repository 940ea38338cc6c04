/*
 * Checks the admin store report, its per-user drill-down and the day sheet of one user and store,
 * against figures the test server is seeded with. It also covers the editors opened from that
 * sheet and the sheet's single and bulk deletes. Most tests start from daySheet, which opens the
 * sheet for sheetUser and sheetStore at yesterday's date. The edit test changes those two fields
 * partway through, so later daySheet calls in that test open another user's sheet. Each edit is a
 * round trip: change a field, save, confirm, then reopen the sheet and read the field back.
 */
package com.elberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import extra.config;

public class AdminStoreReportTest extends ReportData {

    /**
     * Gives the same totals as filtering yesterday to today by hand, as the store-list test shows.
     */
    private Admin_new_View_Report report() {
        return filtered(Admin_new_View_Report.class);
    }

    /** The user and store whose day sheet daySheet opens. */
    private String sheetUser = "2", sheetStore = "1";

    /**
     * Builds the intent the per-user list would send: user id, store name, date as mdy(yesterday)
     * and store id. The store name stays "Corner Store" even when sheetStore changes.
     */
    private NewAdminViewReportDetails daySheet() {
        return start(NewAdminViewReportDetails.class, with(NewAdminViewReportDetails.class).putExtra("id", sheetUser)
                .putExtra("name", "Corner Store").putExtra("date", mdy(yesterday)).putExtra("storeid", sheetStore));
    }

    /**
     * text takes a view, so the activity's decor view is passed in order to search the whole
     * screen.
     */
    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void storeReportRowsAndTotalsForARange() {
        Admin_new_View_Report report = report();
        // Sales of 230.00 against payments of 245.00 give the overshort of 15.00 checked two lines
        // down (245 − 230).
        assertEquals("230.00", shown(report, R.id.txtTotalSale));
        assertEquals("245.00", shown(report, R.id.txtTotalPayment));
        assertEquals("15.00", report.txtOvershort.getText().toString());
        assertEquals("Corner Store", text(row(report, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_StoreName));
        // Row 0 is Corner Store with 150.00 of the 230.00; Lake Store follows in row 1.
        assertEquals("150.00", text(row(report, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_TotalSales));
        assertEquals("Lake Store", text(row(report, R.id.admin_ProfitReport_Recycler, 1), R.id.recrow_admin_ProfitReport_txtView_StoreName));
    }

    @Test
    public void storesPerUserRows() {
        // Tapping Corner Store passes its store id "1" on to the per-user list.
        Intent rows = tapRow(report(), R.id.admin_ProfitReport_Recycler, 0);
        assertEquals("1", rows.getStringExtra("id"));
        ViewReportDetails perUser = start(ViewReportDetails.class, rows);
        // Rows run newest first: today is in row 0, and row 1 is yesterday's row for user 2, which
        // then opens the sheet.
        assertEquals(mdy(today), text(row(perUser, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_Date));
        Intent sheet = tapRow(perUser, R.id.admin_ProfitReport_Recycler, 1);
        assertEquals(mdy(yesterday), sheet.getStringExtra("date"));
        assertEquals("2", sheet.getStringExtra("id"));
    }

    @Test
    public void daySheetShowsEveryKindOfEntry() {
        NewAdminViewReportDetails sheet = daySheet();
        // Each value is a seeded entry of user 2 at store 1 yesterday, shown without the two
        // decimals the report totals use.
        assertEquals("5", shown(sheet, R.id.admin_rprtViewDtlsSales_txtViewtax));
        assertEquals("110", shown(sheet, R.id.admin_rprtViewDtlsPymt_txtViewPayment));
        assertEquals("100", shown(sheet, R.id.admin_rprtViewDtlsPymt_txtViewMoney));
        assertEquals("12", shown(sheet, R.id.admin_rprtViewDtls_txtViewSaleCig));
        assertEquals("50", shown(sheet, R.id.admin_rprtViewDtlsAtm_txtViewlottery_weeklyEFT));
        assertEquals("Mop", text(row(sheet, R.id.Recycle_ExpenseItemlist, 0), R.id.expdtls_txtExpTitle));
        // The inventory row's vendor shows in rprtpymtFrag_txtViewTotalEbt, the same view the
        // inventory edit reads back.
        assertEquals("Acme", text(row(sheet, R.id.Recycle_StoreItemlist, 0), R.id.rprtpymtFrag_txtViewTotalEbt));
    }

    /** Opens an editor from the day sheet, changes one field, saves, and reads the day sheet again. */
    private String edited(int editIcon, int list, int field, String value, int save, int shownAt) {
        NewAdminViewReportDetails sheet = daySheet();
        // list 0 means the edit icon sits on the sheet itself. Otherwise the icon is in row 0 of
        // that list, and the result is read from row 0 of the reopened sheet.
        View icon = list == 0 ? sheet.findViewById(editIcon) : row(sheet, list, 0).findViewById(editIcon);
        icon.performClick();
        // getNextStartedActivity takes the intent off the queue, so each call handles only the
        // click just made.
        Activity editor = open(shadowOf(sheet).getNextStartedActivity());
        type(editor, field, value);
        editor.findViewById(save).performClick();
        // Each editor confirms before saving; next then waits for it to leave, by which time the
        // server holds the change.
        press(DialogInterface.BUTTON_POSITIVE);
        next(editor);
        // A fresh sheet is opened, so the value read comes back from the server rather than from
        // what was typed.
        NewAdminViewReportDetails again = daySheet();
        return list == 0 ? shown(again, shownAt) : text(row(again, list, 0), shownAt);
    }

    @Test
    public void eachEditorSavesWhatTheDaySheetThenShows() {
        // One editor per kind on the sheet: sales, payment, ATM, cigarettes, lottery, inventory
        // and expense.
        assertEquals("9", edited(R.id.salesedt, 0, R.id.adminSalesEdit_editTxttax, "9", R.id.adminSalesEdit_btnUpdate, R.id.admin_rprtViewDtlsSales_txtViewtax));
        assertEquals("61", edited(R.id.paymentedt, 0, R.id.paymentFragment_editTxtTotalcash, "61", R.id.paymentFragment_btnSubmit, R.id.admin_rprtViewDtlsPymt_txtViewTotalCash));
        assertEquals("120", edited(R.id.atmedt, 0, R.id.atm_edtmoney, "120", R.id.atm_btnsubmit, R.id.admin_rprtViewDtlsPymt_txtViewMoney));
        assertEquals("14", edited(R.id.Cigedt, 0, R.id.cigrate_edtSaleCigrate, "14", R.id.cig_btnsubmit, R.id.admin_rprtViewDtls_txtViewSaleCig));
        assertEquals("55", edited(R.id.lotteryedt, 0, R.id.lottery_edtweeklyeft, "55", R.id.lottery_btnsubmit, R.id.admin_rprtViewDtlsAtm_txtViewlottery_weeklyEFT));
        assertEquals("Apex", edited(R.id.edt, R.id.Recycle_StoreItemlist, R.id.addinvent_edtvendor, "Apex", R.id.addinvent_btnSubmit, R.id.rprtpymtFrag_txtViewTotalEbt));
        assertEquals("Broom", edited(R.id.expdtls_edt, R.id.Recycle_ExpenseItemlist, R.id.Expense_edtTitle, "Broom", R.id.Expense_btnsubmit, R.id.expdtls_txtExpTitle));
        // After all these edits the sales entry still belongs to store 1.
        assertEquals("1", server.table("sales").get(0).get("store_id"));
        // From here daySheet opens user 1001 at store 1000, whose inventory edit must save as
        // well.
        sheetUser = "1001";
        sheetStore = "1000";
        assertEquals("Zen", edited(R.id.edt, R.id.Recycle_StoreItemlist, R.id.addinvent_edtvendor, "Zen", R.id.addinvent_btnSubmit, R.id.rprtpymtFrag_txtViewTotalEbt));
        // a day-shift user's entries, whose hidden night readings are empty
        server.find("payments", r -> r.get("user_id").equals("1001")).putAll(java.util.Map.of("lottery_online_cashout_nght", "", "lottery_instant_cashout_nght", ""));
        server.find("sales", r -> r.get("user_id").equals("1001")).put("lottery_nght", "");
        // Both editors still save when those night readings are empty strings.
        assertEquals("62", edited(R.id.paymentedt, 0, R.id.paymentFragment_editTxtTotalcash, "62", R.id.paymentFragment_btnSubmit, R.id.admin_rprtViewDtlsPymt_txtViewTotalCash));
        assertEquals("8", edited(R.id.salesedt, 0, R.id.adminSalesEdit_editTxttax, "8", R.id.adminSalesEdit_btnUpdate, R.id.admin_rprtViewDtlsSales_txtViewtax));
    }

    @Test
    public void editorsRefuseAMissingItemAndALoneDecimalPoint() {
        // With both item lists refused no item can be selected, so each editor stops at its item
        // check and toasts instead of saving.
        server.refuse("get_vendor_items");
        server.refuse("get_expense_items");
        NewAdminViewReportDetails sheet = daySheet();
        row(sheet, R.id.Recycle_StoreItemlist, 0).findViewById(R.id.edt).performClick();
        Activity inventory = open(shadowOf(sheet).getNextStartedActivity());
        inventory.findViewById(R.id.addinvent_btnSubmit).performClick();
        assertEquals("Please select Item", ShadowToast.getTextOfLatestToast());
        row(sheet, R.id.Recycle_ExpenseItemlist, 0).findViewById(R.id.expdtls_edt).performClick();
        Activity expense = open(shadowOf(sheet).getNextStartedActivity());
        // Cleared, so the second assert proves the expense editor raised its own toast.
        ShadowToast.reset();
        expense.findViewById(R.id.Expense_btnsubmit).performClick();
        assertEquals("Please select Item", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.paymentedt).performClick();
        Activity payment = open(shadowOf(sheet).getNextStartedActivity());
        // A lone "." in the morning cash-out fields counts as zero, so the derived online cash-out
        // field shows "0.0" instead of failing.
        type(payment, R.id.edlottery_cashout_morning, ".");
        type(payment, R.id.edlottery_instant_morning, ".");
        assertEquals("0.0", text(payment.getWindow().getDecorView(), R.id.editTxtLotteryOnlineCashOut));
    }

    @Test
    public void filtersWorkWithoutTheStoreList() {
        // store_list refused: the report must still open with no dialog left up, and the filter
        // dialog still sends yesterday to today, giving the same 230.00 as report().
        server.refuse("store_list");
        Admin_new_View_Report report = start(Admin_new_View_Report.class);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        shadowOf(report).clickMenuItem(R.id.action_settings);
        filter(org.robolectric.shadows.ShadowDialog.getLatestDialog(), yesterday, today);
        settle();
        assertEquals("230.00", shown(report, R.id.txtTotalSale));

        // The per-user list is opened directly with today as both START_DATE and END_DATE.
        // Pressing OK in its filter dialog unchanged keeps today's row.
        ViewReportDetails perUser = start(ViewReportDetails.class, with(ViewReportDetails.class).putExtra("id", "1")
                .putExtra("START_DATE", today).putExtra("END_DATE", today));
        shadowOf(perUser).clickMenuItem(R.id.action_settings);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        settle();
        assertEquals(mdy(today), text(row(perUser, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_Date));
    }

    @Test
    public void singleAndBulkDeletesRemoveWhatTheyName() {
        NewAdminViewReportDetails sheet = daySheet();
        // Deleting the sales entry alone returns to AdminMainActivity and leaves two of the three
        // seeded sales.
        sheet.findViewById(R.id.salesdlt).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AdminMainActivity.class.getName(), next(sheet).getComponent().getClassName());
        assertEquals(2, server.table("sales").size());

        sheet = daySheet();
        ((CheckBox) sheet.findViewById(R.id.checkBoxPayment)).setChecked(true);
        ((CheckBox) row(sheet, R.id.Recycle_ExpenseItemlist, 0).findViewById(R.id.checkBoxExpense)).setChecked(true);
        // Only the checked parts go: the sheet's payment and its one expense row. Payments drop
        // from three to two, expenses are emptied and the unchecked ATM entry stays.
        sheet.findViewById(R.id.Alldel).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        next(sheet);
        assertEquals(2, server.table("payments").size());
        assertTrue(server.table("expenses").isEmpty());
        assertFalse(server.table("atm").isEmpty());
    }

    @Test
    public void bulkDeleteWithNothingSelectedShowsItsMessage() {
        NewAdminViewReportDetails sheet = daySheet();
        sheet.findViewById(R.id.Alldel).performClick();
        // With nothing checked the screen only toasts, and the ATM table keeps its one entry.
        assertEquals("You Dont't Have Select Any Checkbox. Please Select Atleast One!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("atm").size());
    }

    @Test
    public void bulkDeleteSendsOnlyWhatIsSelectedNow() {
        NewAdminViewReportDetails sheet = daySheet();
        CheckBox payment = sheet.findViewById(R.id.checkBoxPayment);
        // The first bulk delete, with payment checked, is cancelled. Payment is then unchecked and
        // ATM checked before the second, so only ATM is removed and all three payments remain.
        payment.setChecked(true);
        sheet.findViewById(R.id.Alldel).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        payment.setChecked(false);
        ((CheckBox) sheet.findViewById(R.id.checkBoxAtm)).setChecked(true);
        sheet.findViewById(R.id.Alldel).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        next(sheet);
        assertEquals(3, server.table("payments").size());
        assertTrue(server.table("atm").isEmpty());

        // With the sheet's own load refused, pressing Alldel removes no payment.
        server.refuse("user_entry_details");
        daySheet().findViewById(R.id.Alldel).performClick();
        assertEquals(3, server.table("payments").size());
    }
}
