package storeapi;

import static storeapi.Reports.between;
import static storeapi.Reports.chosen;
import static storeapi.Reports.money;
import static storeapi.Reports.store;
import static storeapi.Reports.sum;
import static storeapi.Reports.user;
import static storeapi.StoreApiServer.fail;
import static storeapi.StoreApiServer.none;
import static storeapi.StoreApiServer.ok;
import static storeapi.StoreApiServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Part of the store API stand-in (see StoreApiServer): the Western Union report (per store, per
 * user and day, one day's entries, their edit and delete) and the user reports (per user, per
 * store, per day, the day sheet) and the game play calls, summed from the entries kept.
 */
class UserReports {

    static String mdy(String ymd) {
        String[] p = ymd.split("-");
        return p[1] + "/" + p[2] + "/" + p[0];
    }

    /** The Western Union and U-Haul sums of the entries that pass the test. */
    static Map<String, String> western(StoreApiServer s, Predicate<Map<String, String>> which) {
        List<Map<String, String>> rows = s.all("western", which);
        Map<String, String> out = new LinkedHashMap<>();
        for (String[] key : new String[][]{{"total_in", "in"}, {"total_out", "out"}, {"total", "total"}, {"total_uhaul_in", "uhaul_in"},
                {"total_uhaul_cash", "uhaul_cash"}, {"total_uhaul_credit", "uhaul_credit"}, {"total_uhaul_total", "uhaul_total"}}) {
            out.put(key[0], money(sum(rows, key[1])));
        }
        return out;
    }

    /** A user's entries pass when the shift asked for ("ALL", "D" or "N") is the one they were kept under. */
    static Predicate<Map<String, String>> shift(String shift) {
        return r -> shift == null || shift.isEmpty() || shift.equalsIgnoreCase("all") || shift.equalsIgnoreCase(r.get("user_sift"));
    }

    /**
     * The game play calls: the stores whose record says they play games, the users with an ATM
     * entry in a store on a day, a game cash amount kept as that ATM entry's cash, and the report
     * that sums the ATM entries' cash and fp per store with the store's percentage as pre.
     */
    static void registerGames(StoreApiServer s) {
        s.signedIn.put("store_game_list", (u, p) -> {
            List<Map<String, String>> stores = new ArrayList<>();
            for (Map<String, String> st : s.all("stores", r -> "1".equals(r.get("game")))) {
                stores.add(Map.of("id", st.get("id"), "name", st.get("name")));
            }
            return stores.isEmpty() ? none("No game stores") : reply("1", "Store_game_list", stores);
        });
        s.signedIn.put("check_atm_entry", (u, p) -> {
            List<Map<String, String>> users = new ArrayList<>();
            for (Map<String, String> atm : s.all("atm", store(p.get("store_id")).and(r -> r.get("date").equals(StoreApiServer.day(p.get("date")))))) {
                Map<String, String> staff = s.byId("users", atm.get("user_id"));
                users.add(Map.of("id", atm.get("user_id"), "atmid", atm.get("id"), "name", staff == null ? "" : staff.get("name")));
            }
            return users.isEmpty() ? none("No ATM entry on this day") : reply("1", "data", users);
        });
        s.signedIn.put("add_game_atm", (u, p) -> {
            Map<String, String> atm = s.byId("atm", p.get("atmid"));
            if (atm == null || !atm.get("store_id").equals(p.get("store_id"))) {
                return none("No such ATM entry");
            }
            atm.put("cash", p.get("cash"));
            return reply("1", "error_msg", "Game cash saved");
        });
        s.signedIn.put("game_report", (u, p) -> {
            Predicate<Map<String, String>> range = between(p.get("from"), p.get("to"));
            List<Map<String, String>> stores = new ArrayList<>();
            for (Map<String, String> st : s.all("stores", r -> "1".equals(r.get("game")) && chosen(p.get("id"), r.get("id")))) {
                List<Map<String, String>> atm = s.all("atm", range.and(store(st.get("id"))));
                stores.add(Map.of("id", st.get("id"), "name", st.get("name"), "total_cash", money(sum(atm, "cash")),
                        "total_fp", money(sum(atm, "fp")), "pre", st.get("percentage")));
            }
            List<Map<String, String>> all = s.all("atm", range.and(r -> stores.stream().anyMatch(st -> st.get("id").equals(r.get("store_id")))));
            return stores.isEmpty() ? none("No game stores")
                    : reply("1", "stores", stores, "total", Map.of("total_cash", money(sum(all, "cash")), "total_fp", money(sum(all, "fp"))));
        });
    }

    static void register(StoreApiServer s) {
        s.signedIn.put("western_union_report", (u, p) -> {
            Predicate<Map<String, String>> range = between(p.get("from"), p.get("to")).and(store(p.get("store_id")));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> st : s.table("stores")) {
                List<Map<String, String>> kept = s.all("western", range.and(store(st.get("id"))));
                if (!kept.isEmpty()) {
                    Map<String, String> row = western(s, range.and(store(st.get("id"))));
                    row.putAll(Map.of("store_id", st.get("id"), "store_name", st.get("name"), "user_id", u.get("id"),
                            "date", mdy(kept.get(kept.size() - 1).get("date"))));
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows, "total", western(s, range));
        });
        s.signedIn.put("western_union_report2", (u, p) -> {
            Predicate<Map<String, String>> here = between(p.get("from"), p.get("to")).and(store(p.get("store_id")));
            TreeSet<String> days = new TreeSet<>();
            for (Map<String, String> r : s.all("western", here)) {
                days.add(r.get("date") + "|" + r.get("user_id"));
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (String day : days.descendingSet()) {
                String[] key = day.split("\\|");
                Map<String, String> row = western(s, here.and(user(key[1])).and(r -> r.get("date").equals(key[0])));
                Map<String, String> staff = s.byId("users", key[1]);
                row.putAll(Map.of("user_id", key[1], "user_name", staff == null ? "" : staff.get("name"),
                        "store_id", p.get("store_id"), "date", mdy(key[0])));
                rows.add(row);
            }
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
        s.signedIn.put("western_union_report3", (u, p) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> r : s.all("western", user(p.get("user_id")).and(store(p.get("store_id")))
                    .and(r -> r.get("date").equals(StoreApiServer.day(p.get("date")))))) {
                Map<String, String> row = western(s, e -> e == r);
                Map<String, String> staff = s.byId("users", r.get("user_id"));
                row.putAll(Map.of("id", r.get("id"), "user_id", r.get("user_id"), "store_id", r.get("store_id"),
                        "user_name", staff == null ? "" : staff.get("name"), "date", mdy(r.get("date")), "winsert_timestamp", r.get("insert_timestamp")));
                rows.add(row);
            }
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
        s.signedIn.put("admin_western_union_edit", (u, p) -> Reports.edit(s, "western", p));
        s.signedIn.put("admin_western_union_delete", (u, p) ->
                Reports.delete(s, "western", p.get("id")) ? ok("Entry deleted") : fail("No such entry"));

        // A row per staff user (or the one asked for) with entries in the range and shift.
        s.signedIn.put("user_report", (u, p) -> {
            Predicate<Map<String, String>> here = between(p.get("from"), p.get("to")).and(shift(p.get("shift")));
            List<Map<String, String>> rows = new ArrayList<>();
            Predicate<Map<String, String>> all = r -> false;
            for (Map<String, String> staff : s.all("users", r -> chosen(p.get("id"), r.get("id")))) {
                Predicate<Map<String, String>> theirs = here.and(user(staff.get("id")));
                if (Reports.any(s, theirs)) {
                    Map<String, String> row = Reports.figures(s, theirs);
                    row.putAll(Map.of("id", staff.get("id"), "user_id", staff.get("id"), "name", staff.get("name"),
                            "user_name", staff.get("name"), "shift", staff.get("user_shift")));
                    rows.add(row);
                    all = all.or(theirs);
                }
            }
            return rows.isEmpty() ? none("No data") : reply("1", "stores", rows, "total", Reports.figures(s, all));
        });
        s.signedIn.put("user_store_in_profit", (u, p) -> {
            Predicate<Map<String, String>> theirs = between(p.get("from"), p.get("to")).and(shift(p.get("shift"))).and(user(p.get("id")));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> st : s.table("stores")) {
                if (Reports.any(s, theirs.and(store(st.get("id"))))) {
                    Map<String, String> row = Reports.figures(s, theirs.and(store(st.get("id"))));
                    row.putAll(Map.of("store_id", st.get("id"), "name", st.get("name"), "user_id", p.get("id")));
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? none("No data") : reply("1", "stores", rows, "total", Reports.figures(s, theirs));
        });
        s.signedIn.put("user_report_store", (u, p) -> {
            List<Map<String, String>> rows = Reports.perUserAndDay(s, between(p.get("from"), p.get("to"))
                    .and(user(p.get("id"))).and(store(p.get("store_id"))));
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
        s.signedIn.put("user_report_date", (u, p) -> Reports.daySheet(s, p));
        registerGames(s);
    }
}
