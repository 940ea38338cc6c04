/*
 * Tests the admin reports over ReportData's seeded rows. The lottery, cigarette, over/short and
 * profit-loss reports each show a per-store row that drills down to a per-user screen with the
 * same range and store. Other tests cover inventory totals by pay type and per-item profit, a
 * filter run after a quick range, refused report endpoints, totals in a German locale, deleting an
 * inventory row, and the store lists of the profit and loss fragments. Each report is reached
 * through filtered or start and read with row, text and tapRow.
 */
package com.elberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

public class ShopReportsTest extends ReportData {

    /** The name and figure of a report row (row_overshort). */
    private static String rowOf(Activity screen, int position) {
        // row lays the list out at 480 pixels wide, so the holder for the position exists before
        // its texts are read.
        android.view.View row = row(screen, R.id.recyclerView, position);
        return text(row, R.id.txtStoreName) + " " + text(row, R.id.txtOverShort);
    }

    /** Checks a per-store report's first row, then that its drill-down shows the store's user. */
    private void perStoreThenPerUser(Class<? extends Activity> pageOne, String storeRow, String userRow) {
        // Runs the report over yesterday to today; only Corner Store (store 1) has rows of these
        // kinds besides sales and payments, so it is row 0.
        Activity one = filtered(pageOne);
        assertEquals(storeRow, rowOf(one, 0));
        // The drill-down intent must carry the picked range and the store of the tapped row.
        Intent two = tapRow(one, R.id.recyclerView, 0);
        assertEquals(yesterday, two.getStringExtra("START_DATE"));
        assertEquals(today, two.getStringExtra("END_DATE"));
        assertEquals("1", two.getStringExtra("STORE_ID"));
        assertEquals(userRow, rowOf(open(two), 0));
    }

    @Test
    public void lotteryOverShortPerStoreThenPerUser() {
        // lottery cash 6 - (instant 10 + lottery 30 - online 8 - instant cash-out 2)
        perStoreThenPerUser(Admin_Lottery_Page_One.class, "Corner Store -24.00", "Sam Staff -24.00");
    }

    @Test
    public void cigaretteOverShortPerStoreThenPerUser() {
        // counted 45 - (50 + 10 - 12)
        perStoreThenPerUser(Admin_Cigarrete_Page_One.class, "Corner Store -3.00", "Sam Staff -3.00");
    }

    @Test
    public void overShortPerStoreThenPerUser() {
        // The figures match payments total minus sales total_sales over the range: Corner Store
        // (110 + 45) - (100 + 50) = 5, and Lake Store 90 - 80 = 10.
        perStoreThenPerUser(Admin_Overshort_Page_One.class, "Corner Store 5.00", "Sam Staff 5.00");
        // Lake Store, with its own sales and payments, is the second row.
        assertEquals("Lake Store 10.00", rowOf(filtered(Admin_Overshort_Page_One.class), 1));
    }

    @Test
    public void profitLossPerStoreThenPerUser() {
        // sales 150 - inventory 25 - expense 7
        perStoreThenPerUser(Store_ProfitLoss.class, "Corner Store 118.00", "Sam Staff 118.00");
    }

    @Test
    public void inventoryByPayTypeAndTheLinesOfOneCell() {
        InventoryPayByReport report = filtered(InventoryPayByReport.class);
        // Cash is the sum of the rows paid in cash, Sam's Beer at 25, and cheque is Tia's Grocery
        // at 20. These totals show one decimal place.
        assertEquals("25.0", text(report.getWindow().getDecorView(), R.id.txtTotalCash));
        assertEquals("20.0", text(report.getWindow().getDecorView(), R.id.txtTotalCheque));
        android.view.View grocery = row(report, R.id.recyclerView, 1);
        assertEquals("Grocery", text(grocery, R.id.txtItemName));
        // Tapping the cheque cell of the Grocery row starts the line list, filtered to cheque
        // payments.
        grocery.findViewById(R.id.txtCheque).performClick();
        Intent lines = org.robolectric.Shadows.shadowOf(report).getNextStartedActivity();
        assertEquals("Cheque", lines.getStringExtra("pay_by"));
        AdminInventoryReport cell = (AdminInventoryReport) open(lines);
        android.view.View line = row(cell, R.id.admin_InvReport_Recycler, 0);
        assertEquals("Bolt", text(line, R.id.row_admin_InvReport_txtVendor));
        // The one cheque line is Tia's row from Bolt, shown with Lake Store's name.
        assertEquals("Lake Store", text(line, R.id.row_admin_InvReport_txtStoreName));
    }

    @Test
    public void inventoryProfitPerItem() {
        Inventory_Profit_Report report = filtered(Inventory_Profit_Report.class);
        android.view.View beer = row(report, R.id.recyclerView, 0);
        assertEquals("Beer", text(beer, R.id.txtItemName));
        // Sales come from the sales row's beer column, 4, and purchase from the inventory row's
        // total_price, 25, so the profit is 4 - 25 = -21.
        assertEquals("4.00", text(beer, R.id.txtSales));
        assertEquals("25.00", text(beer, R.id.txtPurchase));
        assertEquals("-21.00", text(beer, R.id.txtProfit));
        // The purchase total adds both items, 25 + 20 = 45.
        assertEquals("45.00", text(report.getWindow().getDecorView(), R.id.txtTotalPurchase));
    }

    @Test
    public void filterAfterAQuickRangeHandsOnItsOwnRangeWithoutAStoreList() {
        // Without a store list, each page-one report is set to the Yesterday quick range, and then
        // its filter dialog is confirmed without picking anything.
        server.refuse("store_list");
        for (Class<? extends Activity> type : List.of(Admin_Lottery_Page_One.class, Admin_Cigarrete_Page_One.class,
                Admin_Overshort_Page_One.class, Store_ProfitLoss.class)) {
            Activity one = start(type);
            one.findViewById(R.id.txtYesterday).performClick();
            settle();
            shadowOf(one).clickMenuItem(R.id.action_settings);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            settle();
            Intent two = tapRow(one, R.id.recyclerView, 0);
            // The drill-down must carry the filter dialog's own range, today to today, not the
            // Yesterday range shown before. The class name in the message names the report that
            // fails.
            assertEquals(type.getSimpleName(), today, two.getStringExtra("START_DATE"));
            assertEquals(today, two.getStringExtra("END_DATE"));
        }
        for (Class<? extends Activity> type : List.of(Inventory_Profit_Report.class, InventoryPayByReport.class)) {
            filtered(type); // its Ok, with no store to read, still loads the report
        }
    }

    @Test
    public void aFailedReportLeavesNoProgressShown() {
        // Refuses the per-store and per-user report endpoints of the lottery, cigarette and
        // profit-loss screens.
        for (String endpoint : List.of("lottery_report", "cigarettes_report", "profit_lost_report", "lottery_report_user",
                "cigarettes_report_user", "profit_lost_user_report")) {
            server.refuse(endpoint);
        }
        for (Class<? extends Activity> type : List.of(Admin_Lottery_Page_One.class, Admin_Cigarrete_Page_One.class, Store_ProfitLoss.class,
                Admin_Lottery_Page_Two.class, Admin_Cigarrete_Page_Two.class, Admin_Store_PLDetails.class)) {
            // Each screen is started with a today range for store 1. Its progress dialog must be
            // the latest dialog and must be hidden once the refused reply is handled.
            start(type, with(type).putExtra("START_DATE", today).putExtra("END_DATE", today).putExtra("STORE_ID", "1"));
            assertFalse(type.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void inventoryCellsHandOnTheStoreOfTheRangeShownInAnyLocale() {
        // A decimal price of 25.5 shows whether the total is read with a dot while the default
        // locale, German, writes a comma.
        server.find("inventory", r -> r.get("user_id").equals("2")).put("total_price", "25.5");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            InventoryPayByReport report = start(InventoryPayByReport.class);
            shadowOf(report).clickMenuItem(R.id.action_settings);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((android.widget.Spinner) dialog.findViewById(R.id.spnrstore)).setSelection(1);
            filter(dialog, yesterday, today);
            settle();
            assertEquals("25.5", text(report.getWindow().getDecorView(), R.id.txtTotalCash));
            report.findViewById(R.id.txtYesterday).performClick();
            settle();
            row(report, R.id.recyclerView, 0).findViewById(R.id.txtCash).performClick();
            // After the Yesterday quick range, the cash cell hands on store_id 0 rather than the
            // store picked in the filter dialog.
            assertEquals("0", shadowOf(report).getNextStartedActivity().getStringExtra("store_id"));
        } finally {
            // The default locale is shared by the whole JVM, so it is put back even when an
            // assertion fails, keeping later tests in their usual locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void deleteTakesTheRowOutOfTheInventoryReport() {
        InventoryReportActivity report = start(InventoryReportActivity.class);
        // Deleting row 0 leaves four items in the adapter, and the delete tap starts no other
        // screen.
        row(report, R.id.invReport_Recycler, 0).findViewById(R.id.recrow_inveReport_linearDelete).performClick();
        assertEquals(4, ((android.support.v7.widget.RecyclerView) report.findViewById(R.id.invReport_Recycler)).getAdapter().getItemCount());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void profitAndLossFragmentsListTheStores() {
        AdminMainActivity host = start(AdminMainActivity.class);
        for (android.support.v4.app.Fragment fragment : List.of(new AdminProfitReportFragment(), new AdminLossReportFragment())) {
            // commitNow attaches each fragment at once, so its view exists when settle waits for
            // its store list reply.
            host.getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment).commitNow();
            settle();
            android.support.v7.widget.RecyclerView rows = fragment.getView().findViewById(
                    fragment instanceof AdminProfitReportFragment ? R.id.admin_ProfitReport_Recycler : R.id.admin_LossReport_Recycler);
            // Both fragments list the two seeded stores.
            assertEquals(2, rows.getAdapter().getItemCount());
        }
    }
}
