package storeapi;

import static storeapi.Reports.between;
import static storeapi.Reports.money;
import static storeapi.Reports.of;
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
 * store, per day, the day sheet), summed from the entries kept.
 */
class UserReports {

    static String mdy(String ymd) {
        String[] p = ymd.split("-");
        return p[1] + "/" + p[2] + "/" + p[0];
    }

    /** The Western Union and U-Haul sums of the entries that pass the test. */
    static Map<String, String> western(StoreApiServer s, Predicate<Map<String, String>> which) {
        List<Map<String, String>> rows = of(s, "western", which);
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

    static void register(StoreApiServer s) {
        s.signedIn.put("western_union_report", (u, p) -> {
            Predicate<Map<String, String>> range = between(p.get("from"), p.get("to")).and(store(p.get("store_id")));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> st : s.table("stores")) {
                List<Map<String, String>> kept = of(s, "western", range.and(store(st.get("id"))));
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
            for (Map<String, String> r : of(s, "western", here)) {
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
            for (Map<String, String> r : of(s, "western", user(p.get("user_id")).and(store(p.get("store_id")))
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
            for (Map<String, String> staff : s.all("users", r -> store(p.get("id")).test(Map.of("store_id", r.get("id"))))) {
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
    }
}
