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

    /** A user as the app reads it: everything but the password, with the store's name. */
    static Map<String, String> shown(StoreApiServer s, Map<String, String> user) {
        Map<String, String> out = new LinkedHashMap<>(user);
        out.remove("password");
        Map<String, String> store = s.byId("stores", user.get("store_id"));
        out.put("store_name", store == null ? "" : store.get("name"));
        return out;
    }
}
