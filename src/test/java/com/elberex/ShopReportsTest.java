package com.elberex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class ShopReportsTest extends ReportData {

    /** The name and figure of a report row (row_overshort). */
    private static String rowOf(Activity screen, int position) {
        android.view.View row = row(screen, R.id.recyclerView, position);
        return text(row, R.id.txtStoreName) + " " + text(row, R.id.txtOverShort);
    }

    /** Checks a per-store report's first row, then that its drill-down shows the store's user. */
    private void perStoreThenPerUser(Class<? extends Activity> pageOne, String storeRow, String userRow) {
        Activity one = filtered(pageOne);
        assertEquals(storeRow, rowOf(one, 0));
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
        perStoreThenPerUser(Admin_Overshort_Page_One.class, "Corner Store 5.00", "Sam Staff 5.00");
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
        assertEquals("25.0", text(report.getWindow().getDecorView(), R.id.txtTotalCash));
        assertEquals("20.0", text(report.getWindow().getDecorView(), R.id.txtTotalCheque));
        android.view.View grocery = row(report, R.id.recyclerView, 1);
        assertEquals("Grocery", text(grocery, R.id.txtItemName));
        grocery.findViewById(R.id.txtCheque).performClick();
        Intent lines = org.robolectric.Shadows.shadowOf(report).getNextStartedActivity();
        assertEquals("Cheque", lines.getStringExtra("pay_by"));
        AdminInventoryReport cell = (AdminInventoryReport) open(lines);
        android.view.View line = row(cell, R.id.admin_InvReport_Recycler, 0);
        assertEquals("Bolt", text(line, R.id.row_admin_InvReport_txtVendor));
        assertEquals("Lake Store", text(line, R.id.row_admin_InvReport_txtStoreName));
    }

    @Test
    public void inventoryProfitPerItem() {
        Inventory_Profit_Report report = filtered(Inventory_Profit_Report.class);
        android.view.View beer = row(report, R.id.recyclerView, 0);
        assertEquals("Beer", text(beer, R.id.txtItemName));
        assertEquals("4.00", text(beer, R.id.txtSales));
        assertEquals("25.00", text(beer, R.id.txtPurchase));
        assertEquals("-21.00", text(beer, R.id.txtProfit));
        assertEquals("45.00", text(report.getWindow().getDecorView(), R.id.txtTotalPurchase));
    }
}
