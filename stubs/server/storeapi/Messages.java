package storeapi;

import static storeapi.StoreApiServer.fail;
import static storeapi.StoreApiServer.none;
import static storeapi.StoreApiServer.ok;
import static storeapi.StoreApiServer.reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the store API stand-in (see StoreApiServer): the staff's messages to the admin, with
 * their uploaded image served under the uploads path, and the signed-in user's profile.
 */
class Messages {

    static void register(StoreApiServer s) {
        s.signedIn.put("send_message", (u, p) -> {
            if (p.getOrDefault("subject", "").trim().isEmpty()) {
                return fail("Subject is required");
            }
            Map<String, String> row = s.keep("messages", u, p);
            row.putIfAbsent("image", "");
            return ok("Message sent");
        });
        // One row per user who wrote: that user's latest message.
        s.signedIn.put("messages", (u, p) -> {
            Map<String, Map<String, String>> latest = new LinkedHashMap<>();
            for (Map<String, String> m : s.table("messages")) {
                latest.remove(m.get("user_id"));
                latest.put(m.get("user_id"), m);
            }
            List<Map<String, String>> rows = new ArrayList<>(latest.values());
            Collections.reverse(rows);
            return rows.isEmpty() ? none("No messages") : reply("1", "data", rows);
        });
        s.signedIn.put("get_messages", (u, p) -> {
            List<Map<String, String>> rows = s.all("messages", m -> m.get("user_id").equals(p.get("user_id")));
            Collections.reverse(rows);
            return rows.isEmpty() ? none("No messages") : reply("1", "data", rows);
        });
        s.signedIn.put("get_messages_id", (u, p) -> {
            Map<String, String> m = s.byId("messages", p.get("msg_id"));
            return m == null ? none("No such message") : reply("1", "data", Collections.singletonList(m));
        });
        s.signedIn.put("edit_profile", (u, p) -> reply("1", "user", Accounts.shown(s, u)));
        s.signedIn.put("update_profile", (u, p) -> {
            Map<String, String> user = s.byId("users", p.get("id"));
            if (user == null || !user.get("id").equals(u.get("id"))) {
                return fail("You can't change this profile");
            }
            if (s.find("users", r -> r.get("email").equalsIgnoreCase(p.get("email")) && !r.get("id").equals(user.get("id"))) != null) {
                return fail("This email is already in use");
            }
            user.put("name", p.get("name"));
            user.put("email", p.get("email"));
            user.put("mobile", p.get("mobile"));
            return ok("Profile updated");
        });
    }
}
