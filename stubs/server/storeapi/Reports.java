package storeapi;

import static storeapi.StoreApiServer.fail;
import static storeapi.StoreApiServer.none;
import static storeapi.StoreApiServer.ok;
import static storeapi.StoreApiServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Part of the store API stand-in (see StoreApiServer): the admin's store report, its per-user
 * rows, one user's day sheet, and the corrections and deletes of single entries. Every figure is
 * summed from the entries kept for the stores, users and days asked for (see figures).
 */
class Reports {
    static final String[] TABLES = {"sales", "payments", "atm", "cigarettes", "lottery", "expenses", "inventory"};
    static final String[] INSIDE = {"beer", "grocery", "pizza", "deli", "cigarette", "ebt", "nontax", "novelty", "merchandise", "meat"};

    static double sum(List<Map<String, String>> rows, String... keys) {
        double total = 0;
        for (Map<String, String> row : rows) {
            for (String key : keys) {
                try {
                    total += Double.parseDouble(row.getOrDefault(key, "0"));
                } catch (NumberFormatException e) {
                    // a blank figure counts as 0
                }
            }
        }
        return total;
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    static Predicate<Map<String, String>> between(String from, String to) {
        String a = StoreApiServer.day(from);
        String b = StoreApiServer.day(to);
        return r -> r.get("date").compareTo(a) >= 0 && r.get("date").compareTo(b) <= 0;
    }

    /**
     * The report figures of the entries that pass the test, under each name the app's models
     * read, a total's name ("total_" + name) as well. The rules, where no screen gives one, are the
     * plainest reading of the names:
     * sales = sum of total_sales; payments = sum of the payments' total; inventory = sum of
     * total_price; atm = sum of total_money; cigarettes = cigarettes sold; expense = sum of price;
     * lottery = sum of the lottery books' total; weekly EFT and commission = their sums;
     * total_lottery_sale = instant + lottery sales; weekly_cash_out = total_lottery_sale - online
     * and instant cash-outs (DailyEntryActivity's "Total Weekly Cashout"); total_inside = the ten
     * inside categories; oversort = payments - sales; grand_total_cash = cash + ATM fp;
     * grand_lottery_cash = the lottery cash paid.
     */
    static Map<String, String> figures(StoreApiServer s, Predicate<Map<String, String>> which) {
        List<Map<String, String>> sales = s.all("sales", which);
        List<Map<String, String>> payments = s.all("payments", which);
        List<Map<String, String>> atm = s.all("atm", which);
        List<Map<String, String>> lottery = s.all("lottery", which);
        Map<String, Double> f = new LinkedHashMap<>();
        f.put("sales", sum(sales, "total_sales"));
        f.put("payments", sum(payments, "total"));
        f.put("inventory", sum(s.all("inventory", which), "total_price"));
        f.put("atm", sum(atm, "total_money"));
        f.put("cigarettes", sum(s.all("cigarettes", which), "sale_cigarette"));
        f.put("expense", sum(s.all("expenses", which), "price"));
        f.put("lottery", sum(lottery, "total"));
        f.put("weekly_eft_ammount", sum(lottery, "weekly_eft_ammount"));
        f.put("weekly_commission", sum(lottery, "weekly_commission"));
        f.put("lottery_sale", sum(sales, "instant", "lottery"));
        f.put("weekly_cash_out", f.get("lottery_sale") - sum(payments, "lottery_online_cashout", "lottery_instant_cashout"));
        f.put("cash", sum(payments, "total_cash"));
        f.put("fp", sum(atm, "fp"));
        f.put("tax", sum(sales, "tax"));
        f.put("gas", sum(sales, "gas"));
        f.put("phone_card", sum(sales, "phone_card"));
        for (String category : INSIDE) {
            f.put(category.equals("ebt") ? "ebt1" : category, sum(sales, category));
        }
        f.put("inside", sum(sales, INSIDE));
        f.put("coupon", sum(payments, "coupon"));
        f.put("mobile_coupon", sum(payments, "mobile_coupon"));
        f.put("oversort", f.get("payments") - f.get("sales"));
        f.put("grand_total_cash", f.get("cash") + f.get("fp"));
        f.put("grand_lottery_cash", sum(payments, "lottery_cash"));
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, Double> e : f.entrySet()) {
            out.put(e.getKey(), money(e.getValue()));
            out.put("total_" + e.getKey(), money(e.getValue()));
        }
        out.put("payement", out.get("payments"));
        out.put("sales_total", out.get("sales"));
        out.put("payments_total", out.get("payments"));
        out.put("cash_plus_fp", out.get("grand_total_cash"));
        out.put("weekly_lottery_cash", out.get("grand_lottery_cash"));
        out.put("grand_total", out.get("grand_total_cash"));
        return out;
    }

    /** True when some entry passes the test. */
    static boolean any(StoreApiServer s, Predicate<Map<String, String>> which) {
        for (String table : TABLES) {
            if (!s.all(table, which).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** True when the id asked for is this one, or is none or "0" (all). */
    static boolean chosen(String asked, String id) {
        return asked == null || asked.isEmpty() || asked.equals("0") || asked.equals(id);
    }

    static Predicate<Map<String, String>> store(String id) {
        return r -> chosen(id, r.get("store_id"));
    }

    static Predicate<Map<String, String>> user(String id) {
        return r -> r.get("user_id").equals(id);
    }

    /** A row per store with entries in the range, and the totals; status "0" when there are none. */
    static Map<String, Object> perStore(StoreApiServer s, Predicate<Map<String, String>> which, String storeId) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> store : s.all("stores", r -> chosen(storeId, r.get("id")))) {
            Predicate<Map<String, String>> here = which.and(store(store.get("id")));
            if (any(s, here)) {
                Map<String, String> row = figures(s, here);
                row.putAll(store);
                row.put("store_id", store.get("id"));
                rows.add(row);
            }
        }
        return rows.isEmpty() ? none("No data") : reply("1", "stores", rows, "data", rows, "total", figures(s, which.and(store(storeId))));
    }

    /** A row per user and day of the entries that pass the test, newest day first. */
    static List<Map<String, String>> perUserAndDay(StoreApiServer s, Predicate<Map<String, String>> which) {
        TreeMap<String, Map<String, String>> keys = new TreeMap<>();
        for (String table : TABLES) {
            for (Map<String, String> r : s.all(table, which)) {
                keys.put(r.get("date") + "|" + r.get("user_id") + "|" + r.get("store_id"), r);
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> key : keys.descendingMap().values()) {
            Map<String, String> row = figures(s, which.and(user(key.get("user_id"))).and(store(key.get("store_id")))
                    .and(r -> r.get("date").equals(key.get("date"))));
            Map<String, String> u = s.byId("users", key.get("user_id"));
            Map<String, String> st = s.byId("stores", key.get("store_id"));
            row.put("user_name", u == null ? "" : u.get("name"));
            row.put("user_fk", key.get("user_id"));
            row.put("store_id", key.get("store_id"));
            row.put("store_name", st == null ? "" : st.get("name"));
            String[] ymd = key.get("date").split("-");
            row.put("date", ymd[1] + "/" + ymd[2] + "/" + ymd[0]);
            rows.add(row);
        }
        return rows;
    }

    /** One user's entries of one day in one store, under the keys of the app's detail models. */
    static Map<String, Object> daySheet(StoreApiServer s, Map<String, String> p) {
        Predicate<Map<String, String>> which = user(p.get("id")).and(store(p.get("store_id")))
                .and(r -> r.get("date").equals(StoreApiServer.day(p.get("date"))));
        if (!any(s, which)) {
            return reply("0", "data", new LinkedHashMap<>());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sales", shown(s.all("sales", which), "sales_id", "sdate", "sinsert_timestamp", "total_meat", "meat"));
        data.put("payment", shown(s.all("payments", which), "payment_id", "pdate", "pinsert_timestamp",
                "total_coupon", "coupon", "total_mobile_coupon", "mobile_coupon"));
        data.put("atm", shown(s.all("atm", which), "atmid", "adate", "ainsert_timestamp"));
        data.put("cigarettes", shown(s.all("cigarettes", which), "cigid", "cigdate", "cinsert_timestamp"));
        data.put("lottery", shown(s.all("lottery", which), "lotid", "lotdate", "linsert_timestamp"));
        data.put("expense", shown(s.all("expenses", which), "expid", "edate", "einsert_timestamp"));
        List<Map<String, String>> inventory = shown(s.all("inventory", which), "id", "idate", "iinsert_timestamp", "itemName", "item_name");
        for (Map<String, String> row : inventory) {
            String[] ymd = row.get("idate").split("-");
            row.put("date", ymd[2] + "-" + ymd[1] + "-" + ymd[0]);
        }
        data.put("inventory", inventory);
        return reply("1", "data", data);
    }

    /** Copies of the entries with their id, day and insert time under the model's names, and other renames (name, from). */
    static List<Map<String, String>> shown(List<Map<String, String>> rows, String id, String date, String time, String... renames) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> copy = new LinkedHashMap<>(row);
            copy.put(id, row.get("id"));
            copy.put(date, row.get("date"));
            copy.put(time, row.get("insert_timestamp"));
            for (int i = 0; i < renames.length; i += 2) {
                copy.put(renames[i], row.get(renames[i + 1]));
            }
            out.add(copy);
        }
        return out;
    }

    /** Changes the entry named by id with every other field sent but its store, which a correction keeps. */
    static Object edit(StoreApiServer s, String table, Map<String, String> p) {
        Map<String, String> row = s.byId(table, p.get("id"));
        if (row == null) {
            return fail("No such entry");
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("store_id")) {
                row.put(e.getKey(), e.getKey().equals("date") ? StoreApiServer.day(e.getValue()) : e.getValue());
            }
        }
        return ok("Entry updated");
    }

    /** Removes the entries named by the comma-separated ids; false when none was there. */
    static boolean delete(StoreApiServer s, String table, String ids) {
        List<String> named = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            named.add(id.trim());
        }
        return s.table(table).removeIf(r -> named.contains(r.get("id")));
    }

    static void register(StoreApiServer s) {
        s.signedIn.put("store_in_profit2", (u, p) -> perStore(s, between(p.get("from"), p.get("to")), p.get("id")));
        s.signedIn.put("store_in_profit", (u, p) -> perStore(s, r -> true, "0"));
        s.signedIn.put("store_info2", (u, p) -> {
            List<Map<String, String>> rows = perUserAndDay(s, between(p.get("from"), p.get("to")).and(store(p.get("id"))));
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
        s.signedIn.put("user_entry_details", (u, p) -> daySheet(s, p));
        String[][] kinds = {{"sales", "sales"}, {"payment", "payments"}, {"atm", "atm"}, {"cigarette", "cigarettes"},
                {"lottery", "lottery"}, {"inventory", "inventory"}, {"expense", "expenses"}};
        for (String[] kind : kinds) {
            s.signedIn.put("admin_" + kind[0] + "_edit", (u, p) -> {
                Object out = edit(s, kind[1], p);
                Map<String, String> row = s.byId(kind[1], p.get("id"));
                String[] named = kind[1].equals("expenses") ? new String[]{"expense_items", "item_id"}
                        : kind[1].equals("inventory") ? new String[]{"vendor_items", "item"} : null;
                if (row != null && named != null && s.byId(named[0], row.get(named[1])) != null) {
                    row.put("item_name", s.byId(named[0], row.get(named[1])).get("name"));
                }
                return out;
            });
            s.signedIn.put("admin_" + kind[0] + "_delete", (u, p) ->
                    delete(s, kind[1], p.get("id")) ? ok("Entry deleted") : fail("No such entry"));
        }
        s.signedIn.put("del_multiple", (u, p) -> {
            boolean any = false;
            String[] fields = {"sales_id", "payment_id", "atm_id", "cigarette_id", "lottery_id", "inventory_id", "expense_id"};
            for (int i = 0; i < fields.length; i++) {
                any |= delete(s, kinds[i][1], p.get(fields[i]));
            }
            return any ? ok("Selected entries deleted") : fail("Nothing was deleted");
        });
    }
}
