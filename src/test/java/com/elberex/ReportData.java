/*
 * Seeds report data before each test and offers helpers that drive report screens as a user does.
 * keepEntries adds Lake Store and a second user, Tia, then stores sales, payments, atm,
 * cigarettes, lottery, expenses, inventory and western rows for yesterday and today, and signs in
 * as the admin last. entry builds each row, and pick, filter and filtered set date pickers and
 * report filter dialogs and then wait for the replies. The dates are worked out from the clock on
 * every run, so the expected figures depend only on the seeded values.
 */
package com.elberex;

import android.content.Intent;

import org.junit.Before;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entries of two users in two stores on two days, yesterday and today, kept in the stand-in:
 * Sam (user 2) in Corner Store (1) on both days, Tia (user 3) in Lake Store (2) yesterday.
 */
public abstract class ReportData extends ServerTest {
    /**
     * Sales and payments rows start with every one of these columns set to "0", so a report
     * reading a column that a test did not give still finds a number.
     */
    static final String[] SALES_PAYMENT = ("inside tax gas phone_card instant lottery total_cash total_credit total_debit "
            + "lottery_online_cashout lottery_instant_cashout lottery_cash lottery_out total_sales total add_money_order beer "
            + "grocery pizza deli cigarette ebt nontax novelty merchandise wu_amount wu_pay_out meat coupon mobile_coupon "
            + "lottery_online_cashout_mrg lottery_online_cashout_eve lottery_online_cashout_nght lottery_instant_cashout_mrg "
            + "lottery_instant_cashout_eve lottery_instant_cashout_nght lottery_mrg lottery_eve lottery_nght").split(" ");
    protected String yesterday;
    protected String today;

    /**
     * Returns the day that lies daysAgo before now, as year-month-day in the default time zone.
     * ymd(0) is today and ymd(1) is the day before.
     */
    static String ymd(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Reorders a year-month-day string into month/day/year and keeps the zero padding. A string
     * with fewer than two dashes throws ArrayIndexOutOfBoundsException.
     */
    static String mdy(String ymd) {
        String[] p = ymd.split("-");
        return p[1] + "/" + p[2] + "/" + p[0];
    }

    /**
     * fields holds key and value pairs; an odd count throws at fields[i + 1]. The zero defaults go
     * in first and are overridden by fields. user_id, store_id, date and insert_timestamp are set
     * last, so fields cannot override them.
     */
    Map<String, String> entry(String table, String user, String store, String date, String... fields) {
        Map<String, String> p = new LinkedHashMap<>();
        if (table.equals("sales") || table.equals("payments")) {
            for (String key : SALES_PAYMENT) {
                p.put(key, "0");
            }
        }
        for (int i = 0; i < fields.length; i += 2) {
            p.put(fields[i], fields[i + 1]);
        }
        p.put("user_id", user);
        p.put("store_id", store);
        p.put("date", date);
        p.put("insert_timestamp", date + " 10:00:00");
        // The row is kept together with the user's server record, looked up by the id given, so
        // that user must already exist.
        return server.keep(table, server.byId("users", user), p);
    }

    @Before
    public void keepEntries() {
        yesterday = ymd(1);
        today = ymd(0);
        // Lake Store has its game flag off.
        server.insert("stores", new LinkedHashMap<>(Map.of("name", "Lake Store", "address", "9 Lake Rd",
                "contact_no", "15551230002", "user_id", "1", "game", "0", "game_atm_access", "0", "percentage", "20")));
        // Tia is a copy of user 2 with its id removed, so the insert gives her a new id. Her
        // store_id is set to 1000, the store id that her rows below use with user id 1001.
        Map<String, String> tia = new LinkedHashMap<>(server.byId("users", "2"));
        tia.remove("id");
        tia.putAll(Map.of("name", "Tia Two", "email", "tia@store.test", "store_id", "1000", "user_shift", "d"));
        server.insert("users", tia);
        // Sam's figures in Corner Store yesterday feed the reports. For example, the lottery
        // over/short is lottery cash 6 minus (instant 10 + lottery 30 - online 8 - instant
        // cash-out 2), which is -24.
        entry("sales", "2", "1", yesterday, "total_sales", "100", "tax", "5", "gas", "20", "phone_card", "3",
                "instant", "10", "lottery", "30", "beer", "4", "meat", "2");
        entry("payments", "2", "1", yesterday, "total", "110", "total_cash", "60", "lottery_online_cashout", "8",
                "lottery_instant_cashout", "2", "lottery_cash", "6", "lottery_out", "7", "coupon", "1");
        // Cash 0 and fp 15 make this the row the game-play tests change and sum.
        entry("atm", "2", "1", yesterday, "money", "100", "add_money", "50", "total_money", "300", "total", "450", "cash", "0", "fp", "15");
        entry("cigarettes", "2", "1", yesterday, "inventory", "50", "add_cigarette", "10", "sale_cigarette", "12", "available_stock", "45");
        entry("lottery", "2", "1", yesterday, "inventory", "10", "add_book", "5", "active_book", "3", "return_book", "2",
                "total", "10", "weekly_eft_ammount", "50", "weekly_commission", "4");
        entry("expenses", "2", "1", yesterday, "title", "Mop", "price", "7", "item_id", "1", "item_name", "Cleaning");
        entry("inventory", "2", "1", yesterday, "item", "1", "item_name", "Beer", "invoice_no", "I1", "vendor", "Acme",
                "quantity", "5", "price", "5", "total_price", "25", "pay_by", "Cash", "cheque_no", "");
        entry("western", "2", "1", yesterday, "in", "300", "out", "120", "total", "180", "uhaul_in", "90",
                "uhaul_cash", "40", "uhaul_credit", "30", "uhaul_total", "20");
        // Today's rows add sales 50 and payments 45 for Sam, so a yesterday-to-today range holds
        // sales of 150 and payments of 155.
        entry("sales", "2", "1", today, "total_sales", "50");
        entry("payments", "2", "1", today, "total", "45");
        entry("sales", "1001", "1000", yesterday, "total_sales", "80");
        entry("payments", "1001", "1000", yesterday, "total", "90");
        entry("inventory", "1001", "1000", yesterday, "item", "2", "item_name", "Grocery", "invoice_no", "I2", "vendor", "Bolt",
                "quantity", "2", "price", "10", "total_price", "20", "pay_by", "Cheque", "cheque_no", "C9");
        entry("western", "1001", "1000", yesterday, "in", "100", "out", "40", "total", "60", "uhaul_in", "0",
                "uhaul_cash", "0", "uhaul_credit", "0", "uhaul_total", "0");
        // Signing in last means each test starts as the admin, unless it signs in as someone else.
        signIn("admin@store.test", "admin123");
    }

    /** Picks a day in the date picker that a tap on the field opens. */
    static void pick(android.view.View field, String ymd) {
        // The tap must open a DatePickerDialog as the latest dialog; otherwise the cast fails.
        field.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String[] p = ymd.split("-");
        // DatePicker months run from 0, so the month is lowered by one.
        picker.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date set callback, so the field shows the picked day before the caller
        // goes on.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks a filter dialog's dates, as a user does, and presses its Ok. */
    static void filter(android.app.Dialog dialog, String from, String to) {
        // Inventory filter dialogs have fromdate and todate fields; other dialogs use edtAddress
        // and edtContactNo as their date fields.
        boolean inventory = dialog.findViewById(R.id.fromdate) != null;
        pick(dialog.findViewById(inventory ? R.id.fromdate : R.id.edtAddress), from);
        pick(dialog.findViewById(inventory ? R.id.todate : R.id.edtContactNo), to);
        dialog.findViewById(R.id.btnOk).performClick();
    }

    /** Starts a report screen and filters it to yesterday and today, as a user does through its menu. */
    <T extends android.app.Activity> T filtered(Class<T> type) {
        T report = start(type);
        // The settings menu item opens the report's filter dialog, which then becomes the latest
        // dialog.
        org.robolectric.Shadows.shadowOf(report).clickMenuItem(R.id.action_settings);
        filter(org.robolectric.shadows.ShadowDialog.getLatestDialog(), yesterday, today);
        // Waits for the report request that Ok starts, so rows can be read straight away.
        settle();
        return report;
    }

    static Intent with(Class<?> type) {
        // Names the screen by package and class, so ServerTest.start can set its class on the
        // intent while the extras stay on it.
        return new Intent().setClassName("com.elberex", type.getName());
    }
}
