/*
 * Robolectric tests of the game-play screens, run against the seeded store API server and
 * ReportData's rows. They check that the dashboard's entry follows the store's "game" flag, that
 * the game cash admin screen writes cash into a user's atm entry, and that the screen asks for a
 * store or a user when it has none. They also check that the free play report sums cash and fp per
 * store over the yesterday-to-today range.
 */
package com.elberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GamePlayTest extends ReportData {

    @Test
    public void dashboardShowsTheEntryOnlyWithGameStores() {
        assertEquals(View.VISIBLE, start(GamePlayDashboard.class).findViewById(R.id.relBtnEntry).getVisibility());
        // Store 1 starts with its game flag on. Turning the flag off in the server and starting a
        // new dashboard hides the entry, so the dashboard reads the flag when it starts.
        server.byId("stores", "1").put("game", "0");
        assertEquals(View.GONE, start(GamePlayDashboard.class).findViewById(R.id.relBtnEntry).getVisibility());
    }

    /**
     * Adds today's atm entry for Sam in store 1, opens the game cash screen and selects store
     * position 1. settle lets the user list that this selection loads arrive before the screen is
     * returned.
     */
    private GameCashAdminEntry entryForToday() {
        // keepEntries already stored yesterday's atm entry as row 0, so this one becomes row 1 of
        // the atm table, the row that the save is checked against.
        entry("atm", "2", "1", today, "money", "10", "add_money", "0", "total_money", "10", "total", "20", "cash", "0", "fp", "5");
        GameCashAdminEntry screen = start(GameCashAdminEntry.class);
        ((Spinner) screen.findViewById(R.id.spnrStore)).setSelection(1);
        settle();
        return screen;
    }

    @Test
    public void gameCashEntryReachesTheUsersAtmEntry() {
        GameCashAdminEntry screen = entryForToday();
        Spinner users = screen.findViewById(R.id.spnrUserName);
        assertEquals("Sam Staff", users.getItemAtPosition(1).toString());
        users.setSelection(1);
        type(screen, R.id.edtGameCashAmmount, "75");
        screen.findViewById(R.id.btnSubmit).performClick();
        // The screen finishes only after the save reply is handled, so waiting on isFinishing also
        // waits for the request.
        await(screen::isFinishing);
        assertEquals("Game cash saved", ShadowToast.getTextOfLatestToast());
        // The typed 75 replaces the entry's cash of 0 in row 1, today's entry. Yesterday's row 0
        // keeps its own cash.
        assertEquals("75", server.table("atm").get(1).get("cash"));
    }

    @Test
    public void submittingWithoutAUserAsksForOne() {
        GameCashAdminEntry screen = entryForToday();
        type(screen, R.id.edtGameCashAmmount, "75");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select User", ShadowToast.getTextOfLatestToast());
        // A refused submit shows the toast and keeps the screen open.
        assertTrue(!screen.isFinishing());

        ((Spinner) screen.findViewById(R.id.spnrUserName)).setSelection(1);
        // With check_atm_entry refused, picking the date again leaves the screen still asking for
        // a user, although position 1 was chosen above.
        server.refuse("check_atm_entry");
        ReportData.pick(screen.findViewById(R.id.txtDate), today);
        settle();
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select User", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gamePlayWithoutTheStoreLists() {
        // With both store lists refused, the store spinner stays empty, so picking a date and
        // submitting both ask for a store.
        server.refuse("store_game_list");
        server.refuse("store_list");
        GameCashAdminEntry screen = start(GameCashAdminEntry.class);
        ReportData.pick(screen.findViewById(R.id.txtDate), today);
        assertEquals("Please Select Store", ShadowToast.getTextOfLatestToast());
        // Clears the toast, so the next assertion is about a toast raised by the submit and not
        // the one left over from the date pick.
        ShadowToast.reset();
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Store", ShadowToast.getTextOfLatestToast());
        // Gives yesterday's atm row cash 35, as in the next test; the free play report still lists
        // Corner Store although both store list endpoints are refused.
        server.table("atm").get(0).put("cash", "35");
        assertEquals("Corner Store", text(row(filtered(FreePlayReport.class), R.id.recyclerView, 0), R.id.txtStoreName));
    }

    @Test
    public void freePlayReportPerStoreForARange() {
        // Row 0 is yesterday's seeded atm entry for Corner Store, with fp 15 and cash 0 until this
        // line.
        server.table("atm").get(0).put("cash", "35");
        FreePlayReport report = filtered(FreePlayReport.class);
        View corner = row(report, R.id.recyclerView, 0);
        assertEquals("Corner Store", text(corner, R.id.txtStoreName));
        // game cash = cash 35 + fp 15; deposit = 10% of it; profit = the rest
        assertEquals("50.00", text(corner, R.id.txtTotalGameCash));
        assertEquals("5.00", text(corner, R.id.txtTotalDepositAmount));
        assertEquals("45.00", text(corner, R.id.txtStoreProfit));
        // The screen's cash total holds only the cash column, 35, without the fp 15 that the row's
        // game cash adds in.
        assertEquals("35.00", text(report.getWindow().getDecorView(), R.id.txtTotalCash));
    }
}
