/*
 * Walks the admin's Western Union and user reports down their drill-down screens against data that
 * ReportData seeds, tapping list rows and opening the intents they start. The Western Union test
 * adds an entry for yesterday and follows store, then user, then day. It then edits and deletes
 * that day's first entry and checks the totals each screen shows afterwards. The user report test
 * goes from users to their stores, days and one day's sheet, then reapplies the filter dialog. The
 * last tests refuse list and delete routes and check that the screens still load, dismiss their
 * dialogs and leave the sales table unchanged.
 */
package com.elberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


public class UserAndWesternReportsTest extends ReportData {

    /**
     * Reads the In column of one row in a report list.
     */
    private static String inOf(Activity screen, int list, int position) {
        View row = row(screen, list, position);
        return text(row, R.id.txt_west_detail_in);
    }

    @Test
    public void westernUnionPerStorePerUserAndDay() {
        // Adds an entry of 70 in dated yesterday, and the totals below include it.
        entry("western", "2", "1", yesterday, "in", "70", "out", "20", "total", "50", "uhaul_in", "0",
                "uhaul_cash", "0", "uhaul_credit", "0", "uhaul_total", "0");
        AdminMessagesOvershort hub = start(AdminMessagesOvershort.class);
        hub.findViewById(R.id.btnWesternUnion).performClick();
        assertEquals(WesternUnionReportScreenOne.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        WesternUnionReportScreenOne one = filtered(WesternUnionReportScreenOne.class);
        // 470.00 is the 400.00 that the last test sees without this entry, plus 70. Corner Store's
        // 370.00 includes the added 70.
        assertEquals("470.00", text(one.getWindow().getDecorView(), R.id.txtTotalIn));
        assertEquals("Corner Store", text(row(one, R.id.admin_western_report, 0), R.id.txt_west_storename));
        assertEquals("370.00", text(row(one, R.id.admin_western_report, 0), R.id.txt_west_in));

        WesternReportDetailsScreenTwo two = (WesternReportDetailsScreenTwo) open(tapRow(one, R.id.admin_western_report, 0));
        assertEquals("Sam Staff", text(row(two, R.id.admin_western_report_detail, 0), R.id.txt_west_username));
        assertEquals("370.00", inOf(two, R.id.admin_western_report_detail, 0));
        Intent day = tapRow(two, R.id.admin_western_report_detail, 0);
        assertEquals(mdy(yesterday), day.getStringExtra("date"));

        WesternReportScreenThree three = (WesternReportScreenThree) open(day);
        // The day's first row shows 300.00, which together with the added 70 gives the 370.00
        // above.
        assertEquals("300.00", inOf(three, R.id.admin_western_report_detail_three, 0));
        row(three, R.id.admin_western_report_detail_three, 0).findViewById(R.id.LinearEdit1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edtTotalIn)).setText("350");
        edit.findViewById(R.id.btnOk).performClick();
        next(three);
        three = (WesternReportScreenThree) open(day);
        assertEquals("350.00", inOf(three, R.id.admin_western_report_detail_three, 0));

        // Deleting the edited row sends the admin back to the per-user screen for store 1. There
        // only the added 70 remains, and the western table keeps two rows.
        row(three, R.id.admin_western_report_detail_three, 0).findViewById(R.id.linearDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        Intent back = next(three);
        assertEquals("1", back.getStringExtra("STORE_ID"));
        WesternReportDetailsScreenTwo after = (WesternReportDetailsScreenTwo) open(back);
        assertEquals("70.00", inOf(after, R.id.admin_western_report_detail, 0));
        assertEquals(2, server.table("western").size());
    }

    @Test
    public void userReportsFromUsersToStoresToDaysToTheDaySheet() {
        UserReportPage1 one = filtered(UserReportPage1.class);
        // The total sale across all users is 230.00. Tapping the first user, Sam Staff, passes id
        // "2".
        assertEquals("230.00", text(one.getWindow().getDecorView(), R.id.txtTotalSale));
        assertEquals("Sam Staff", text(row(one, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_StoreName));
        Intent stores = tapRow(one, R.id.admin_ProfitReport_Recycler, 0);
        assertEquals("2", stores.getStringExtra("id"));

        UserReportPage4 four = (UserReportPage4) open(stores);
        // Page 4 lists the user's stores and has a settings menu item, which opens the filter
        // dialog used below.
        assertTrue(((android.support.v7.widget.Toolbar) four.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings) != null);
        assertEquals("Corner Store", text(row(four, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_StoreName));
        assertEquals("150.00", text(row(four, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_TotalSales));

        UserReportPage2 two = (UserReportPage2) open(tapRow(four, R.id.admin_ProfitReport_Recycler, 0));
        // Row 1 of the per-day list is yesterday. Its day sheet shows sales tax 5, lottery cash 6,
        // cash payout 7 and the expense Mop.
        assertEquals(mdy(yesterday), text(row(two, R.id.admin_ProfitReport_Recycler, 1), R.id.recrow_admin_ProfitReport_txtView_Date));
        UserReportPage3 three = (UserReportPage3) open(tapRow(two, R.id.admin_ProfitReport_Recycler, 1));
        assertEquals("5", text(three.getWindow().getDecorView(), R.id.admin_rprtViewDtlsSales_txtViewtax));
        assertEquals("6", text(three.getWindow().getDecorView(), R.id.admin_rprtViewDtlsPymt_txtViewLotteryCash));
        assertEquals("7", text(three.getWindow().getDecorView(), R.id.admin_rprtViewDtlsPymt_txtViewCashPayOut));
        assertEquals("Mop", text(row(three, R.id.Recycle_ExpenseItemlist, 0), R.id.expdtls_txtExpTitle));

        shadowOf(four).clickMenuItem(R.id.action_settings);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.spnrUserName)).setSelection(2);
        filter(filter, yesterday, today);
        settle();
        assertEquals("Lake Store", text(row(four, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_StoreName));
    }

    @Test
    public void userAndWesternReportsWithoutTheirLists() {
        // With the user and store lists refused, each report's dialog is still dismissed and the
        // totals load: 400.00 for Western Union and 230.00 for users. Filtering without a user
        // list still shows Corner Store first.
        server.refuse("user_list");
        server.refuse("store_list");
        start(WesternUnionReportScreenOne.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("400.00", text(filtered(WesternUnionReportScreenOne.class).getWindow().getDecorView(), R.id.txtTotalIn));
        start(UserReportPage1.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        UserReportPage1 one = filtered(UserReportPage1.class);
        assertEquals("230.00", text(one.getWindow().getDecorView(), R.id.txtTotalSale));
        UserReportPage4 four = (UserReportPage4) open(tapRow(one, R.id.admin_ProfitReport_Recycler, 0));
        shadowOf(four).clickMenuItem(R.id.action_settings);
        filter(ShadowDialog.getLatestDialog(), yesterday, today);
        settle();
        assertEquals("Corner Store", text(row(four, R.id.admin_ProfitReport_Recycler, 0), R.id.recrow_admin_ProfitReport_txtView_StoreName));
    }

    @Test
    public void daySheetErrorsLeaveNoProgressAndNothingToDelete() {
        Intent sheet = with(UserReportPage3.class).putExtra("id", "2").putExtra("name", "Corner Store")
                .putExtra("date", mdy(yesterday)).putExtra("storeid", "1");
        // With the delete refused, the day sheet's dialog is closed and all three sales rows stay
        // in place.
        server.refuse("admin_sales_delete");
        UserReportPage3 three = (UserReportPage3) open(sheet);
        three.findViewById(R.id.salesdlt).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, server.table("sales").size());

        // When the day's data can't load, the dialog is closed and the delete-all button removes
        // nothing.
        server.refuse("user_report_date");
        three = (UserReportPage3) open(sheet);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        three.findViewById(R.id.Alldel).performClick();
        assertEquals(3, server.table("sales").size());
    }
}
