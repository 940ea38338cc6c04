/*
 * Drives the admin store and user screens under Robolectric against the test server, signed in as
 * the admin before each test, and checks both what the screens show and the rows left in the
 * server's tables. Store tests fill the store dialog and wait for the screen to restart itself.
 * User tests add, edit and block a user, then try to sign in as that user. The last test refuses
 * store_list to show that no user is saved without a store.
 */
package com.elberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AdminManageTest extends ServerTest {

    @Before
    public void signInAsAdmin() {
        signIn("admin@store.test", "admin123");
    }

    /**
     * Works on whichever dialog opened last, so it must be called right after the click that opens
     * the store dialog; it returns that dialog so a caller can read field errors after OK.
     */
    private static Dialog fillStoreDialog(String name, String address, String contact) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtStoreName)).setText(name);
        ((EditText) dialog.findViewById(R.id.edtAddress)).setText(address);
        ((EditText) dialog.findViewById(R.id.edtContactNo)).setText(contact);
        dialog.findViewById(R.id.btnOk).performClick();
        return dialog;
    }

    /** Waits for the screen to reload itself and starts the new one. */
    private static StoreManageActivity reloaded(StoreManageActivity screen) {
        // Polls until the screen has asked to start an activity. peek leaves the intent queued, so
        // getNextStartedActivity on the next line can still take it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Callers replace their screen with this result, so later row lookups read the reloaded
        // list.
        return start(StoreManageActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void storeIsAddedEditedAndDeleted() {
        StoreManageActivity screen = start(StoreManageActivity.class);
        shadowOf(screen).clickMenuItem(R.id.action_add);
        fillStoreDialog("Hill Store", "5 Hill Rd", "15551112222");
        screen = reloaded(screen);
        // Row 1 is the new store. Row 0 holds the store the server already had, which is the one
        // the final assert counts.
        assertTrue(screen(row(screen, R.id.Recycle_Store, 1)).contains("Hill Store"));

        row(screen, R.id.Recycle_Store, 1).findViewById(R.id.LinearEdit1).performClick();
        fillStoreDialog("Hilltop Store", "5 Hill Rd", "15551112222");
        screen = reloaded(screen);
        assertEquals("Hilltop Store", text(row(screen, R.id.Recycle_Store, 1), R.id.txtStoreName));

        row(screen, R.id.Recycle_Store, 1).findViewById(R.id.linearDelete).performClick();
        // The delete asks for confirmation first; the screen reloads only after the positive
        // button.
        press(DialogInterface.BUTTON_POSITIVE);
        reloaded(screen);
        // Back to the single store the server started with.
        assertEquals(1, server.table("stores").size());
    }

    @Test
    public void contactNumberMustHaveElevenDigits() {
        StoreManageActivity screen = start(StoreManageActivity.class);
        shadowOf(screen).clickMenuItem(R.id.action_add);
        Dialog dialog = fillStoreDialog("Hill Store", "5 Hill Rd", "12345");
        // Lets pending work run, so the asserts below would catch a request if the short number
        // had been sent.
        settle();
        // Five digits fail the eleven-digit check. The error sits on the field, the table keeps
        // its one store and no reload starts.
        assertEquals("Contact No. must be 11 digits long", ((EditText) dialog.findViewById(R.id.edtContactNo)).getError().toString());
        assertEquals(1, server.table("stores").size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Opens the add-user dialog and fills in a new user, store and shift left as they are. */
    private static Dialog addUserDialog(UserManagementActivity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtAddUName)).setText("Nia New");
        ((EditText) dialog.findViewById(R.id.edtAddEmail)).setText("nia@store.test");
        ((EditText) dialog.findViewById(R.id.edtAddPass)).setText("nia123");
        ((EditText) dialog.findViewById(R.id.edtAddMobile)).setText("15553334444");
        return dialog;
    }

    @Test
    public void addedStaffUserSignsIn() {
        UserManagementActivity screen = start(UserManagementActivity.class);
        Dialog dialog = addUserDialog(screen);
        ((Spinner) dialog.findViewById(R.id.spnrShift)).setSelection(1);
        // Shift position 1 is stored as "n". The store spinner is left alone, so it keeps its
        // first store, whose id is "1".
        dialog.findViewById(R.id.btnAddOk).performClick();
        // Waits for the screen to move on after the save, so the users table below already holds
        // the new row.
        next(screen);
        // Index 2 is the third user, because the server starts with two.
        Map<String, String> added = server.table("users").get(2);
        assertEquals("n", added.get("user_shift"));
        assertEquals("1", added.get("store_id"));
        // A successful sign-in with the new email and password leads to HomeActivity.
        assertEquals(HomeActivity.class.getName(), signIn("nia@store.test", "nia123").getComponent().getClassName());
    }

    @Test
    public void editedAndBlockedUserCantSignIn() {
        UserManagementActivity list = start(UserManagementActivity.class);
        // Row 0 is the staff user (id 2), shown with its store's name.
        assertEquals("Corner Store", text(row(list, R.id.admin_userMgmt_Recycler, 0), R.id.recrow_admin_UserMgmt_txtView_StoreName));
        // The same edit intent is reused below to open a fresh editor, so the block works on the
        // user just renamed.
        Intent edit = tapRow(list, R.id.admin_userMgmt_Recycler, 0);
        AdminUserEditActivity screen = start(AdminUserEditActivity.class, edit);
        type(screen, R.id.changepwd_EdittxtName, "Sam Stone");
        screen.findViewById(R.id.admin_userEdit_btnSubmit).performClick();
        // The name reaches the server only after the save prompt is confirmed.
        press(DialogInterface.BUTTON_POSITIVE);
        next(screen);
        assertEquals("Sam Stone", server.byId("users", "2").get("name"));

        AdminUserEditActivity again = start(AdminUserEditActivity.class, edit);
        again.findViewById(R.id.admin_userEdit_btnBlock).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Blocking returns to the user list and sets the user's status to "0".
        assertEquals(UserManagementActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals("0", server.byId("users", "2").get("status"));

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_EdittxtMobileNo, "staff@store.test");
        type(login, R.id.login_EdittxtPassword, "staff123");
        login.findViewById(R.id.login_btnlogin).performClick();
        // The sign-in reply arrives later, so the toast is awaited. A blocked account gets this
        // message and no next screen starts.
        await(() -> "Your account is blocked".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void usersNeedAStoreWhenTheStoreListFails() {
        // With store_list refused no store can be picked, so both the add dialog and the editor
        // must stop at the store check before any request.
        server.refuse("store_list");
        UserManagementActivity screen = start(UserManagementActivity.class);
        Dialog dialog = addUserDialog(screen);
        dialog.findViewById(R.id.btnAddOk).performClick();
        assertEquals("Please select Store", ShadowToast.getTextOfLatestToast());

        // Clears the first toast, so the next assert can only pass if the editor shows its own.
        ShadowToast.reset();
        AdminUserEditActivity edit = start(AdminUserEditActivity.class, tapRow(screen, R.id.admin_userMgmt_Recycler, 0));
        edit.findViewById(R.id.admin_userEdit_btnSubmit).performClick();
        assertEquals("Please select Store", ShadowToast.getTextOfLatestToast());
        // Still the two users the server began with: neither attempt was saved.
        assertEquals(2, server.table("users").size());
    }
}
