package storeapi;

import static storeapi.StoreApiServer.fail;
import static storeapi.StoreApiServer.ok;
import static storeapi.StoreApiServer.reply;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the store API stand-in (see StoreApiServer): sign-in, passwords, the app's config and
 * the users and stores that the admin manages. A user's status is "1", or "0" when blocked.
 */
class Accounts {

    static void register(StoreApiServer s) {
        s.open.put("login", (u, p) -> {
            Map<String, String> user = s.find("users", r -> r.get("email").equalsIgnoreCase(p.get("email")));
            if (user == null || !user.get("password").equals(p.get("password"))) {
                return fail("Invalid email or password");
            }
            if (user.get("status").equals("0")) {
                return fail("Your account is blocked");
            }
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, user.get("id"));
            return reply("1", "token", token, "user", Collections.singletonList(shown(s, user)));
        });
        s.signedIn.put("logout", (u, p) -> {
            s.tokens.values().removeIf(id -> id.equals(u.get("id")));
            return ok("Logged out");
        });
        s.open.put("forgot_password", (u, p) -> {
            Map<String, String> user = s.find("users", r -> r.get("email").equalsIgnoreCase(p.get("email")));
            if (user == null) {
                return fail("No user has this email");
            }
            s.table("mails").add(new LinkedHashMap<>(Map.of("to", user.get("email"), "subject", "Password reset")));
            return ok("Password reset instructions are sent to " + user.get("email"));
        });
        s.signedIn.put("change_password", (u, p) -> {
            Map<String, String> user = s.byId("users", p.get("id"));
            if (user == null || !(user.get("id").equals(u.get("id")) || u.get("role").equals("admin"))) {
                return fail("You can't change this password");
            }
            user.put("password", p.get("password"));
            return ok("Password changed");
        });
        // The update check: it also records the device's messaging token for the caller, if any.
        s.open.put("get_config", (u, p) -> {
            s.table("devices").add(new LinkedHashMap<>(Map.of("firebase_token", p.get("firebase_token"),
                    "device_type", p.get("device_type"), "user_id", u == null ? "" : u.get("id"))));
            return reply("1", "androidversion", s.config.get("androidversion"),
                    "compulsary", s.config.get("compulsary"), "message", s.config.get("message"));
        });
    }

    /** The admin's calls on stores and staff users. */
    static void registerAdmin(StoreApiServer s) {
        s.signedIn.put("store_list", (u, p) -> reply("1", "store_list", s.table("stores")));
        s.signedIn.put("add_store", (u, p) -> {
            s.insert("stores", new LinkedHashMap<>(Map.of("name", p.get("name"), "address", p.get("address"),
                    "contact_no", p.get("contact_no"), "user_id", u.get("id"), "game", "0", "game_atm_access", "0", "percentage", "0")));
            return ok("Store added");
        });
        s.signedIn.put("update_store_info", (u, p) -> {
            Map<String, String> store = s.byId("stores", p.get("id"));
            if (store == null) {
                return fail("No such store");
            }
            store.put("name", p.get("name"));
            store.put("address", p.get("address"));
            store.put("contact_no", p.get("contact_no"));
            return ok("Store updated");
        });
        s.signedIn.put("delete_store", (u, p) ->
                s.table("stores").removeIf(r -> r.get("id").equals(p.get("id"))) ? ok("Store deleted") : fail("No such store"));
        s.signedIn.put("user_list", (u, p) -> {
            java.util.List<Map<String, String>> staff = new java.util.ArrayList<>();
            for (Map<String, String> user : s.all("users", r -> r.get("role").equals("staff"))) {
                staff.add(shown(s, user));
            }
            return reply("1", "user_list", staff);
        });
        s.signedIn.put("add_user", (u, p) -> {
            if (s.find("users", r -> r.get("email").equalsIgnoreCase(p.get("email"))) != null) {
                return fail("This email is already in use");
            }
            Map<String, String> user = new LinkedHashMap<>();
            for (String key : new String[]{"name", "email", "password", "role", "mobile", "store_id"}) {
                user.put(key, p.get(key));
            }
            user.put("address", "");
            user.put("user_shift", p.get("shift").toLowerCase());
            user.put("status", "1");
            user.put("can_edit_reports", "no");
            s.insert("users", user);
            return ok("User added");
        });
        s.signedIn.put("update_user_info", (u, p) -> {
            Map<String, String> user = s.byId("users", p.get("id"));
            if (user == null) {
                return fail("No such user");
            }
            if (s.find("users", r -> r.get("email").equalsIgnoreCase(p.get("email")) && r != user) != null) {
                return fail("This email is already in use");
            }
            for (String key : new String[]{"name", "email", "mobile", "store_id"}) {
                user.put(key, p.get(key));
            }
            user.put("user_shift", p.get("user_shift").toLowerCase());
            return ok("User updated");
        });
        // Blocks a user, or unblocks a blocked one; a blocked user's sign-in is refused.
        s.signedIn.put("delete_user", (u, p) -> {
            Map<String, String> user = s.byId("users", p.get("id"));
            if (user == null) {
                return fail("No such user");
            }
            user.put("status", user.get("status").equals("0") ? "1" : "0");
            s.tokens.values().removeIf(id -> user.get("status").equals("0") && id.equals(user.get("id")));
            return ok(user.get("status").equals("0") ? "User blocked" : "User unblocked");
        });
        s.signedIn.put("del_user", (u, p) -> {
            s.tokens.values().removeIf(id -> id.equals(p.get("id")));
            return s.table("users").removeIf(r -> r.get("id").equals(p.get("id"))) ? ok("User deleted") : fail("No such user");
        });
    }

    /** A user as the app reads it: everything but the password, with the store's name. */
    static Map<String, String> shown(StoreApiServer s, Map<String, String> user) {
        Map<String, String> out = new LinkedHashMap<>(user);
        out.remove("password");
        Map<String, String> store = s.byId("stores", user.get("store_id"));
        out.put("store_name", store == null ? "" : store.get("name"));
        return out;
    }
}
