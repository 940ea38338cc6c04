package storeapi;

import static storeapi.Reports.between;
import static storeapi.Reports.chosen;
import static storeapi.Reports.money;
import static storeapi.Reports.store;
import static storeapi.Reports.sum;
import static storeapi.Reports.user;
import static storeapi.StoreApiServer.none;
import static storeapi.StoreApiServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the store API stand-in (see StoreApiServer): the admin's lottery, cigarette,
 * over/short, profit/loss and inventory reports, per store and per user, summed from the
 * entries kept in the range asked for. Rules, where the app gives none:
 * cigarette over/short = counted stock - (inventory + added - sold);
 * lottery over/short = lottery cash paid in - the weekly cash-out (lottery sales - cash-outs);
 * over/short = payments - sales; profit/loss = sales - inventory bought - expenses;
 * an item's sales = the sales of the category that bears its name, its purchase = the
 * inventory bought of it.
 */
class StoreReports {

    static double cigarettesOverShort(StoreApiServer s, Predicate<Map<String, String>> which) {
        List<Map<String, String>> rows = s.all("cigarettes", which);
        return sum(rows, "available_stock") - (sum(rows, "inventory", "add_cigarette") - sum(rows, "sale_cigarette"));
    }

    static double lotteryOverShort(StoreApiServer s, Predicate<Map<String, String>> which) {
        Map<String, String> f = Reports.figures(s, which);
        return Double.parseDouble(f.get("grand_lottery_cash")) - Double.parseDouble(f.get("weekly_cash_out"));
    }

    static double overShort(StoreApiServer s, Predicate<Map<String, String>> which) {
        return Double.parseDouble(Reports.figures(s, which).get("oversort"));
    }

    static double profitLoss(StoreApiServer s, Predicate<Map<String, String>> which) {
        Map<String, String> f = Reports.figures(s, which);
        return Double.parseDouble(f.get("sales")) - Double.parseDouble(f.get("inventory")) - Double.parseDouble(f.get("expense"));
    }

    /** A report with a row per store (id, name) that has entries in the range, and one with a row per user of a store. */
    static void report(StoreApiServer s, String name, String key, String userKey, String userName,
                       Function<Predicate<Map<String, String>>, Double> figure) {
        s.signedIn.put(name, (u, p) -> {
            Predicate<Map<String, String>> range = between(p.get("from"), p.get("to"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> st : s.all("stores", r -> chosen(p.get("id"), r.get("id")))) {
                Predicate<Map<String, String>> here = range.and(store(st.get("id")));
                if (Reports.any(s, here)) {
                    rows.add(Map.of("id", st.get("id"), "name", st.get("name"), key, money(figure.apply(here))));
                }
            }
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
        s.signedIn.put(name + "_user", (u, p) -> {
            Predicate<Map<String, String>> here = between(p.get("from"), p.get("to")).and(store(p.get("id")));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> staff : s.all("users", r -> Reports.any(s, here.and(user(r.get("id")))))) {
                rows.add(Map.of("id", staff.get("id"), userName, staff.get("name"), userKey, money(figure.apply(here.and(user(staff.get("id")))))));
            }
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
    }

    static void register(StoreApiServer s) {
        report(s, "cigarettes_report", "cigarettes_overshort", "cigarettes", "name", w -> cigarettesOverShort(s, w));
        report(s, "lottery_report", "lottery_overshot", "lottery", "name", w -> lotteryOverShort(s, w));
        report(s, "overshort_report", "oversort", "oversort", "user_name", w -> overShort(s, w));
        report(s, "profit_lost", "profit_lost", "profit_lost", "name", w -> profitLoss(s, w));
        s.signedIn.put("profit_lost_report", s.signedIn.remove("profit_lost"));
        s.signedIn.put("profit_lost_user_report", s.signedIn.remove("profit_lost_user"));
        // Inventory bought per item, by pay type.
        s.signedIn.put("inventory_filter", (u, p) -> {
            Predicate<Map<String, String>> here = between(p.get("from"), p.get("to")).and(store(p.get("store_id")));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> item : s.table("vendor_items")) {
                if (!chosen(p.get("id"), item.get("id"))) {
                    continue;
                }
                List<Map<String, String>> bought = s.all("inventory", here.and(r -> r.get("item").equals(item.get("id"))));
                if (!bought.isEmpty()) {
                    Map<String, String> row = new LinkedHashMap<>(item);
                    for (String type : new String[]{"Cash", "Cheque", "Card"}) {
                        row.put(type.toLowerCase(), money(sum(s.all("inventory", here.and(r -> r.get("item").equals(item.get("id"))
                                && r.get("pay_by").equalsIgnoreCase(type))), "total_price")));
                    }
                    row.put("total", money(sum(bought, "total_price")));
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
        // The lines behind one cell: an item's purchases of one pay type, or of all ("").
        s.signedIn.put("inventory_filter_page2", (u, p) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> r : s.all("inventory", between(p.get("from"), p.get("to")).and(store(p.get("store_id")))
                    .and(r -> r.get("item").equals(p.get("id")) && (p.get("pay_by").isEmpty() || r.get("pay_by").equalsIgnoreCase(p.get("pay_by")))))) {
                Map<String, String> row = new LinkedHashMap<>(r);
                row.put("idate", r.get("date"));
                Map<String, String> st = s.byId("stores", r.get("store_id"));
                row.put("store_name", st == null ? "" : st.get("name"));
                rows.add(row);
            }
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
        s.signedIn.put("item_profit_lost", (u, p) -> {
            Predicate<Map<String, String>> here = between(p.get("from"), p.get("to")).and(store(p.get("id")));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> item : s.table("vendor_items")) {
                double purchase = sum(s.all("inventory", here.and(r -> r.get("item").equals(item.get("id")))), "total_price");
                double sales = sum(s.all("sales", here), item.get("name").toLowerCase());
                if (purchase != 0 || sales != 0) {
                    rows.add(Map.of("id", item.get("id"), "name", item.get("name"), "sales", money(sales),
                            "purchese", money(purchase), "profit", money(sales - purchase)));
                }
            }
            return rows.isEmpty() ? none("No data") : reply("1", "data", rows);
        });
    }
}
