/*
 * Signs in as the seeded staff user before each test, then fills each entry screen the staff can
 * reach and submits it. For each one it checks the single row the server keeps: daily sales and
 * payments, lottery books, cigarette stock, ATM cash, expenses, inventory, and Western Union with
 * U-Haul. fill types pairs of view ids and values. submit confirms the dialog, waits for
 * HomeActivity, checks the row's user, store and date, and returns that row. The remaining tests
 * cover a shift that can't be loaded, item lists that fail to load, and blank required fields, and
 * each must leave the server's tables empty.
 */
package com.elberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StaffEntriesTest extends ServerTest {
    /**
     * Today's date is formatted in the default time zone as yyyy-MM-dd, the form in which submit
     * compares it with each row's date column.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void signInAsStaff() {
        signIn("staff@store.test", "staff123");
    }

    /**
     * Takes alternating view ids and texts. The array must have even length, with an Integer at
     * each even index and a String after it, or the loop throws ArrayIndexOutOfBoundsException or
     * ClassCastException. A later text for the same field replaces the earlier one: a "." followed
     * by "300" is saved as "300".
     */
    private static void fill(Activity screen, Object... idsAndValues) {
        for (int i = 0; i < idsAndValues.length; i += 2) {
            type(screen, (Integer) idsAndValues[i], (String) idsAndValues[i + 1]);
        }
    }

    /** Submits with no view focused, confirms, and checks that HomeActivity opens; returns the one row kept. */
    private Map<String, String> submit(Activity screen, int button, String table) {
        shadowOf(screen).setCurrentFocus(null);
        screen.findViewById(button).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // server.table returns every row stored under that name. Expecting exactly one means the
        // submit added one row to a table that started the test empty.
        List<Map<String, String>> rows = server.table(table);
        assertEquals(1, rows.size());
        Map<String, String> row = rows.get(0);
        // User "2" is the staff account signed in by signInAsStaff, the store must be "1", and the
        // date must be today's.
        assertEquals("2", row.get("user_id"));
        assertEquals("1", row.get("store_id"));
        assertEquals(today, row.get("date"));
        return row;
    }

    @Test
    public void dailySalesAndPaymentForANightShift() {
        DailyEntryActivity screen = start(DailyEntryActivity.class);
        // The night lottery field must be visible, because the night readings are filled below.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edtNightLotterySales).getVisibility());
        // The cash dialog opens with the screen. A lone "." keeps it open, while 100 closes it,
        // and that 100 is counted as cash in the payment total below.
        Dialog cash = ShadowDialog.getLatestDialog();
        ((EditText) cash.findViewById(R.id.edtPaymentCash)).setText(".");
        cash.findViewById(R.id.btnPayOk).performClick();
        assertTrue(cash.isShowing());
        ((EditText) cash.findViewById(R.id.edtPaymentCash)).setText("100");
        cash.findViewById(R.id.btnPayOk).performClick();
        assertFalse(cash.isShowing());
        // a reading begun with its decimal point
        fill(screen, R.id.edtMorningLotterySales, ".", R.id.edtMorningLotteryOnline, ".", R.id.edtMorningLotteryInstant, ".");
        // Each of these fields takes a plain number. The morning readings that were typed as "."
        // above are replaced here.
        fill(screen, R.id.edtBeer, "10", R.id.edtGrocery, "1", R.id.edtPizza, "1", R.id.edtDeli, "1",
                R.id.edtCigarrete, "1", R.id.edtEbt, "1", R.id.edtNonTax, "1", R.id.edtNovelty, "1",
                R.id.edtMerchandise, "1", R.id.edtMeat, "1", R.id.edtMoneyOrder, "5",
                R.id.salesFragment_editTxttax, "2", R.id.salesFragment_editTxtGas, "30",
                R.id.salesFragment_editTxtPhoneCard, "5", R.id.salesFragment_editTxtInstant, "20",
                R.id.edtMorningLotterySales, "100", R.id.edtEveningLotterySales, "50", R.id.edtNightLotterySales, "80",
                R.id.edtWUAmount, "1", R.id.paymentFragment_editTxtTotalcredit, "40.1", R.id.paymentFragment_editTxtTotalEBT, "3.2",
                R.id.edtMorningLotteryOnline, "10", R.id.edtEveningLotteryOnline, "5", R.id.edtNightLotteryOnline, "7",
                R.id.edtMorningLotteryInstant, "4", R.id.edtEveningLotteryInstant, "3", R.id.edtNightLotteryInstant, "1",
                R.id.edtLotteryCash, "6", R.id.paymentFragment_editTxtCashPayOut, "7", R.id.edtWUPayOut, "1",
                R.id.edtCoupon, "1", R.id.edtMobileCoupon, "1");
        // submit checks only the sales table. The payments row is read directly below, and get(0)
        // throws if the submit stored no payment.
        Map<String, String> sales = submit(screen, R.id.btnsubmit, "sales");
        assertEquals("130.0", sales.get("lottery"));
        assertEquals("197.0", sales.get("total_sales"));
        Map<String, String> payment = server.table("payments").get(0);
        assertEquals("12.0", payment.get("lottery_online_cashout"));
        assertEquals("2.0", payment.get("lottery_instant_cashout"));
        // cash 100 + credit 40.1 + EBT 3.2 + online 12 + lottery cash 6 + instant 2 + payout 7
        assertEquals("170.3", payment.get("total"));
    }

    @Test
    public void dailyEntryClosesWhenTheShiftCantBeHad() {
        server.refuse("user_sift");
        // When the shift lookup on user_sift is refused, the screen is already finishing by the
        // time start returns.
        assertTrue(start(DailyEntryActivity.class).isFinishing());
    }

    @Test
    public void lotteryBooks() {
        LotteryActivity screen = start(LotteryActivity.class);
        fill(screen, R.id.edtAddInventory, "10", R.id.edtAddBook, "5", R.id.edtActiveBook, "3",
                R.id.edtReturnBook, "2", R.id.edtEFTAmount, "50", R.id.edtcommision, "4");
        Map<String, String> row = submit(screen, R.id.salesFragment_btnSubmit, "lottery");
        assertEquals("5", row.get("add_book"));
        assertEquals("3", row.get("active_book"));
        // The book counts and the EFT amount come back as typed text, while total is stored as a
        // decimal.
        assertEquals("10.0", row.get("total"));
        assertEquals("50", row.get("weekly_eft_ammount"));
    }

    @Test
    public void cigaretteStock() {
        CigarettesActivity screen = start(CigarettesActivity.class);
        fill(screen, R.id.cigrate_edtinventory, "100", R.id.cigrate_edtaddcigrate, "20", R.id.cigrate_edtSaleCigrate, "30");
        // Stock is inventory plus added minus sold, 100 + 20 − 30 = 90.0, and it is shown while
        // the user types.
        assertEquals("90.0", text(screen.getWindow().getDecorView(), R.id.cigrate_edtStock));
        // Opening the date picker, changing its date and then cancelling must leave the entry
        // dated today, because submit checks the date column.
        screen.findViewById(R.id.cigaratte_txtViewDate).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 0, 1);
        picker.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Map<String, String> row = submit(screen, R.id.cig_btnsubmit, "cigarettes");
        assertEquals("90.0", row.get("available_stock"));
        assertEquals("30", row.get("sale_cigarette"));
    }

    @Test
    public void atmCashWithTheGameAccessOfTheStore() {
        AtmActivity screen = start(AtmActivity.class);
        // line6 is hidden for the store as seeded. Setting its game_atm_access to "0" below makes
        // it visible.
        assertEquals(View.GONE, screen.findViewById(R.id.line6).getVisibility());
        fill(screen, R.id.atm_edtmoney, "500", R.id.atm_edtaddmoney, "200", R.id.edtfp, "15");
        Map<String, String> row = submit(screen, R.id.atm_btnsubmit, "atm");
        assertEquals("500", row.get("money"));
        assertEquals("15", row.get("fp"));
        // Total is money plus added money, 500 + 200 = 700.0. The screen's total money field must
        // show the same text as the row's total_money.
        assertEquals("700.0", row.get("total"));
        assertEquals(row.get("total_money"), text(screen.getWindow().getDecorView(), R.id.atm_edt_totalmoney));

        server.byId("stores", "1").put("game_atm_access", "0");
        assertEquals(View.VISIBLE, start(AtmActivity.class).findViewById(R.id.line6).getVisibility());

        // With the access check refused, the latest dialog must still end up dismissed instead of
        // left showing.
        server.refuse("check_game_atm_access");
        start(AtmActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expenseWithItsItem() {
        ExpenseActivity screen = start(ExpenseActivity.class);
        Spinner items = screen.findViewById(R.id.expense_spnrExpItem);
        // The item spinner holds two entries. Position 1 is Repairs, which is saved as item_name
        // next to the title and price as typed.
        assertEquals(2, items.getCount());
        items.setSelection(1);
        fill(screen, R.id.expense_EdittxtTitle, "Mop", R.id.expense_EdittxtAmount, "12.5");
        Map<String, String> row = submit(screen, R.id.expense_btnSubmit, "expenses");
        assertEquals("Mop", row.get("title"));
        assertEquals("12.5", row.get("price"));
        assertEquals("Repairs", row.get("item_name"));
    }

    @Test
    public void inventoryPaidByCheque() {
        AddInventoryActivity screen = start(AddInventoryActivity.class);
        Spinner payBy = screen.findViewById(R.id.spnrpayby);
        payBy.setSelection(1);
        // A Spinner delivers its selection callback through a posted message. The looper is idled
        // so that choosing Cheque has revealed the cheque-number row before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Cheque", payBy.getSelectedItem().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linchequeno).getVisibility());
        fill(screen, R.id.addinvent_edtvendor, "Acme", R.id.addinvent_editTxtInvoiceNo, "INV-7",
                R.id.addinvent_editTxtqty, "4", R.id.addinvent_editTxtprice, "2.5", R.id.edtchequeno, "C-11");
        Map<String, String> row = submit(screen, R.id.addinvent_btnSubmit, "inventory");
        // Total price is quantity times price, 4 × 2.5 = 10.0. The row holds item Beer even though
        // the test selects no item.
        assertEquals("10.0", row.get("total_price"));
        assertEquals("C-11", row.get("cheque_no"));
        assertEquals("Beer", row.get("item_name"));
    }

    @Test
    public void westernUnionAndUHaul() {
        AddWesternUnion screen = start(AddWesternUnion.class);
        ((EditText) screen.findViewById(R.id.edtIn)).setText(".");
        // A lone "." counts as blank for the In field, so submit stops with that field's error.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("This Field can't be blank", ((EditText) screen.findViewById(R.id.edtIn)).getError().toString());
        fill(screen, R.id.edtIn, "300", R.id.edtOut, "120", R.id.edtUHaulIn, "90", R.id.edtUHaulCash, "40", R.id.edtUHaulCredit, "30");
        Map<String, String> row = submit(screen, R.id.btnSubmit, "western");
        // In keeps the typed text, while uhaul_in is stored as a parsed decimal.
        assertEquals("300", row.get("in"));
        assertEquals("90.0", row.get("uhaul_in"));
    }

    @Test
    public void itemListThatFailedToLoadKeepsTheFormOpen() {
        // With both item lists refused, neither form has an item to select, so each submit stops
        // at the "Please select Item" toast.
        server.refuse("get_expense_items");
        server.refuse("get_vendor_items");
        ExpenseActivity expense = start(ExpenseActivity.class);
        fill(expense, R.id.expense_EdittxtTitle, "Mop", R.id.expense_EdittxtAmount, "12.5");
        expense.findViewById(R.id.expense_btnSubmit).performClick();
        assertEquals("Please select Item", ShadowToast.getTextOfLatestToast());
        AddInventoryActivity inventory = start(AddInventoryActivity.class);
        fill(inventory, R.id.addinvent_edtvendor, "Acme", R.id.addinvent_editTxtInvoiceNo, "INV-7",
                R.id.addinvent_editTxtqty, "4", R.id.addinvent_editTxtprice, "2.5");
        // Resetting toasts first ensures the next assertion sees the inventory form's own toast,
        // not the one the expense form left.
        ShadowToast.reset();
        inventory.findViewById(R.id.addinvent_btnSubmit).performClick();
        assertEquals("Please select Item", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("expenses").isEmpty() && server.table("inventory").isEmpty());
    }

    @Test
    public void blankRequiredFieldShowsItsErrorAndSendsNothing() {
        LotteryActivity screen = start(LotteryActivity.class);
        // A single space counts as blank. Once add inventory is filled, the error moves on to add
        // book, so the fields are checked in order and the first blank one stops the submit.
        fill(screen, R.id.edtAddInventory, " ");
        screen.findViewById(R.id.salesFragment_btnSubmit).performClick();
        assertEquals("This Field can't be blank", ((EditText) screen.findViewById(R.id.edtAddInventory)).getError().toString());
        fill(screen, R.id.edtAddInventory, "10");
        screen.findViewById(R.id.salesFragment_btnSubmit).performClick();
        assertEquals("This Field can't be blank", ((EditText) screen.findViewById(R.id.edtAddBook)).getError().toString());
        // No confirmation dialog is showing and the lottery table stays empty, so nothing was
        // stored.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.table("lottery").isEmpty());
    }
}
