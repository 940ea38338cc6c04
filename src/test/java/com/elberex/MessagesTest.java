/*
 * Tests messaging, profile editing, push notifications and token refresh against the seeded
 * server, whose base users include the staff user Sam (user 2) and an admin. A staff message with
 * a picked photo is saved, then followed through the admin's hub and three message screens down to
 * its attachment. Profile edits are saved and read back by a fresh screen. A refused edit keeps
 * the stored email, and a missing token sends the user to log in again. Each push type builds a
 * notification whose content intent opens a matching screen, and a token refresh stores the
 * Firebase token in the devices table.
 */
package com.elberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import extra.MyFirebaseInstanceIDService;
import extra.MyFirebaseMessagingService;
import extra.config;

public class MessagesTest extends ServerTest {

    @Test
    public void messageWithPickedPhotoReachesTheAdminsScreens() throws Exception {
        signIn("staff@store.test", "staff123");
        MessageActivity message = start(MessageActivity.class);
        message.findViewById(R.id.linearPickImage).performClick();
        Intent picker = shadowOf(message).getNextStartedActivityForResult().intent;
        shadowOf(message).getNextStartedActivity();
        // The started intent is a chooser, and the GET_CONTENT request sits in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Writes a real 40 by 30 PNG into the cache dir, so the returned file URI points at an
        // image that can be decoded into the preview.
        File photo = new File(message.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(message).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) message.findViewById(R.id.imageOriginal)).getDrawable());
        type(message, R.id.message_EdittxtSubject, "Freezer");
        type(message, R.id.message_EdittxtBody, "The freezer is warm");
        message.findViewById(R.id.message_btnSubmit).performClick();
        // Sending first asks for confirmation; the positive button goes on with the upload.
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> shadowOf(message).peekNextStartedActivity() != null);
        // The sent message is read back as the table's first row and is kept under the sender's
        // name, not the email used to sign in.
        Map<String, String> kept = server.table("messages").get(0);
        assertEquals("Sam Staff", kept.get("username"));

        // Signing in as the admin replaces the staff session. The intent that signIn returns is
        // not needed here.
        signIn("admin@store.test", "admin123");
        AdminMessagesOvershort hub = start(AdminMessagesOvershort.class);
        hub.findViewById(R.id.btnMessage).performClick();
        // The hub's button starts screen one; that recorded intent is used to start it.
        AdminMessageScreenOne one = start(AdminMessageScreenOne.class, shadowOf(hub).getNextStartedActivity());
        Intent toTwo = tapRow(one, R.id.admin_mesaage_recycle, 0);
        // Row 0 of screen one is the sender, handed on to screen two as config.USER_ID.
        assertEquals("2", toTwo.getStringExtra(config.USER_ID));
        AdminMessageScreenTwo two = start(AdminMessageScreenTwo.class, toTwo);
        // screen joins every visible text of the list, so the check finds the subject line as it
        // is shown.
        assertTrue(screen(two.findViewById(R.id._recycle_mesaage_details)).contains("Subject : Freezer"));
        AdminMessageScreenThree three = start(AdminMessageScreenThree.class, tapRow(two, R.id._recycle_mesaage_details, 0));
        assertEquals("The freezer is warm", text(three.getWindow().getDecorView(), R.id.txtMessage));
        // The user name is read from the root of the view holding txtSubject, which is the same
        // screen three layout.
        assertEquals("Sam Staff", text(three.findViewById(R.id.txtSubject).getRootView(), R.id.txtUserName));
        ImageView image = three.findViewById(R.id.imgAttachment);
        // The attachment loads asynchronously after the screen starts, so the test polls until the
        // image view has a drawable.
        await(() -> image.getDrawable() != null);
    }

    @Test
    public void profileIsEditedAndReadBack() {
        signIn("staff@store.test", "staff123");
        EditProfileActivity profile = start(EditProfileActivity.class);
        // The username field is filled with the signed-in email.
        assertEquals("staff@store.test", text(profile.getWindow().getDecorView(), R.id.editProfile_EdittxtuserName));
        type(profile, R.id.editProfile_EdittxtName, "Sam Stone");
        type(profile, R.id.editProfile_EdittxtContact, "15550009999");
        profile.findViewById(R.id.editprofile_btnSave).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // A successful save starts another screen; waiting for it makes sure the update reply has
        // been handled.
        await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // A second screen loads the profile from the server again, so the values it shows prove
        // that the update was stored.
        EditProfileActivity again = start(EditProfileActivity.class);
        assertEquals("Sam Stone", text(again.getWindow().getDecorView(), R.id.editProfile_EdittxtName));
        assertEquals("15550009999", text(again.getWindow().getDecorView(), R.id.editProfile_EdittxtContact));
    }

    @Test
    public void refusedProfileUpdateShowsItsMessage() {
        signIn("staff@store.test", "staff123");
        EditProfileActivity profile = start(EditProfileActivity.class);
        // Changing the email to the admin's address makes the server refuse the update.
        type(profile, R.id.editProfile_EdittxtuserName, "admin@store.test");
        profile.findViewById(R.id.editprofile_btnSave).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> "This email is already in use".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves user 2's email unchanged in the server.
        assertEquals("staff@store.test", server.byId("users", "2").get("email"));

        // commit writes synchronously, so the screen started next already finds no token.
        RuntimeEnvironment.getApplication().getSharedPreferences(config.PREF_NAME, Context.MODE_PRIVATE).edit().remove(config.TOKEN).commit();
        start(EditProfileActivity.class);
        // Without a token, the profile screen shows this toast instead of loading.
        assertEquals("Please login again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushOfEachTypeOpensItsScreen() {
        // Each pair holds a push type and the short class name of the screen its notification must
        // open. The leading dot appears because these classes sit in the app's own package.
        String[][] types = {{"msg", ".AdminMessageScreenThree"}, {"reportc", ".Admin_Cigarrete_Page_Two"},
                {"reportl", ".Admin_Lottery_Page_Two"}, {"reporto", ".Admin_Overshort_Page_Two"}};
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (String[] type : types) {
            Intent push = new Intent().putExtra("type", type[0]).putExtra("message", "New " + type[0])
                    .putExtra("msg_id", "7").putExtra("date", "2026-12-01").putExtra("store_id", "1");
            // Builds the service with the push as its intent and runs one start command, which
            // posts the notification.
            Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
            // Every push is read back under notification id 0, so each pass checks the newest one.
            Notification shown = shadowOf(manager).getNotification(0);
            assertEquals("New " + type[0], shadowOf(shown).getContentText());
            Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(type[1], opens.getComponent().getShortClassName());
            // Only the report types are checked for a store id, handed on as config.STORE_ID.
            if (!type[0].equals("msg")) {
                assertEquals("1", opens.getStringExtra(config.STORE_ID));
            }
        }
        // A later push for store 2 replaces the notification at id 0. Its content intent must
        // carry 2, so extras kept from the earlier push for store 1 would fail here.
        Intent again = new Intent().putExtra("type", "reportl").putExtra("message", "Later").putExtra("date", "2026-12-02").putExtra("store_id", "2");
        Robolectric.buildService(MyFirebaseMessagingService.class, again).create().startCommand(0, 1);
        assertEquals("2", shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent().getStringExtra(config.STORE_ID));
    }

    @Test
    public void tokenRefreshReachesGetConfig() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // The token is sent asynchronously, so the test waits until a device row arrives.
        await(() -> !server.table("devices").isEmpty());
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), server.table("devices").get(0).get("firebase_token"));
    }
}
