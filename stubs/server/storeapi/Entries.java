package storeapi;

import static storeapi.StoreApiServer.fail;
import static storeapi.StoreApiServer.ok;
import static storeapi.StoreApiServer.reply;

import java.util.Collections;
import java.util.Map;

/**
 * Part of the store API stand-in (see StoreApiServer): the staff's entries. Each add keeps every
 * field it is sent, with its store, user, day and insert time, in its table: sales and payments
 * (one add_sales_payment fills both), lottery, cigarettes, atm, expenses, inventory, western.
 */
class Entries {

    static void register(StoreApiServer s) {
        s.signedIn.put("user_sift", (u, p) ->
                reply("1", "data", Collections.singletonList(Map.of("sift", u.get("user_shift")))));
        s.signedIn.put("add_sales_payment", (u, p) -> added(s, u, p, "Sales and payment saved", "sales", "payments"));
        s.signedIn.put("add_lottery", (u, p) -> added(s, u, p, "Lottery saved", "lottery"));
        s.signedIn.put("add_cigarette", (u, p) -> added(s, u, p, "Cigarettes saved", "cigarettes"));
        s.signedIn.put("add_atm", (u, p) -> added(s, u, p, "ATM saved", "atm"));
        s.signedIn.put("add_western_union", (u, p) -> added(s, u, p, "Western Union saved", "western"));
        s.signedIn.put("check_game_atm_access", (u, p) -> {
            Map<String, String> store = s.byId("stores", p.get("store_id"));
            return reply(store == null ? "0" : store.get("game_atm_access"));
        });
        s.signedIn.put("get_expense_items", (u, p) -> reply("1", "expenseitems", s.table("expense_items")));
        s.signedIn.put("get_vendor_items", (u, p) -> reply("1", "items", s.table("vendor_items")));
        s.signedIn.put("add_expense", (u, p) -> {
            Map<String, String> item = s.byId("expense_items", p.get("item_id"));
            if (item == null) {
                return fail("Unknown expense item");
            }
            s.keep("expenses", u, p).put("item_name", item.get("name"));
            return ok("Expense saved");
        });
        s.signedIn.put("add_inventory", (u, p) -> {
            Map<String, String> item = s.byId("vendor_items", p.get("item"));
            if (item == null) {
                return fail("Unknown item");
            }
            s.keep("inventory", u, p).put("item_name", item.get("name"));
            return ok("Inventory saved");
        });
    }

    /** Keeps an entry of a known store in each of the tables. */
    private static Object added(StoreApiServer s, Map<String, String> u, Map<String, String> p, String message, String... tables) {
        if (s.byId("stores", p.get("store_id")) == null) {
            return fail("Unknown store");
        }
        for (String table : tables) {
            s.keep(table, u, p);
        }
        return ok(message);
    }
}
