/*
 * Drives the sign-in side of the app through Robolectric against the server that ServerTest
 * provides. It covers the splash screen's routing, the login form, password reset and change, the
 * drawer's home and logout items, and the version check on the dashboards. Each test starts
 * screens, types into fields and clicks. It then waits on the main looper or on toast text before
 * asserting on the next started activity, on stored preferences or on the server's data. signIn
 * leaves the user id and role in preferences, and the later steps of a test run inside that
 * session.
 */
package com.elberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import extra.config;

public class SignInTest extends ServerTest {

    /**
     * Returns the short class name of the activity the splash starts, for example ".HomeActivity".
     * A null role writes nothing, so the splash sees only what the preferences already hold. Any
     * other role marks the user as logged in with that role.
     */
    private static String routeOf(String role, Intent extras) {
        if (role != null) {
            // commit() writes synchronously, so the login flag and role are stored before the
            // splash is built and reads them.
            RuntimeEnvironment.getApplication().getSharedPreferences(config.PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean("IS_LOGIN", true).putString(config.ROLE, role).commit();
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, extras).setup().get();
        // Idling the main looper for 2.5 s runs whatever the splash posted within that time. If no
        // activity had been started by then, getNextStartedActivity would return null and the
        // chained getComponent call would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is paused, stopped and destroyed before the looper is idled. Any start it had
        // queued must therefore be dropped by its own teardown for the null assertion to hold.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void startRoutesByLoginStateAndRole() {
        // A user who is not logged in goes to login, and the staff and admin roles go to their own
        // dashboards. An admin opened with type "reportl" and a store_id extra goes straight to
        // Admin_Lottery_Page_Two. Each call builds a new splash, and a later role overwrites the
        // one stored before it.
        assertEquals(".LoginActivity", routeOf(null, new Intent()));
        assertEquals(".HomeActivity", routeOf("staff", new Intent()));
        assertEquals(".AdminMainActivity", routeOf("admin", new Intent()));
        assertEquals(".Admin_Lottery_Page_Two", routeOf("admin", new Intent().putExtra("type", "reportl").putExtra("store_id", "1")));
    }

    @Test
    public void signInOpensTheRolesDashboard() {
        assertEquals(HomeActivity.class.getName(), signIn("staff@store.test", "staff123").getComponent().getClassName());
        // The staff account is stored with user id "2", the same user_id StaffEntriesTest expects
        // on every saved row.
        assertEquals("2", pref(config.USER_ID));
        assertEquals("staff", pref(config.ROLE));
        assertEquals(AdminMainActivity.class.getName(), signIn("admin@store.test", "admin123").getComponent().getClassName());
        assertEquals("admin", pref(config.ROLE));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_EdittxtMobileNo, "staff@store.test");
        type(login, R.id.login_EdittxtPassword, "nope");
        login.findViewById(R.id.login_btnlogin).performClick();
        // await polls until the toast shows the server's exact message. The failed sign-in starts
        // no activity and stores no token.
        await(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(pref(config.TOKEN));
    }

    @Test
    public void forgotPasswordForKnownAndUnknownEmail() {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        // Both addresses are typed with a trailing space. The known one is still matched, and its
        // success toast names it without the space.
        type(forgot, R.id.forgotpwd_EdittxtEmail, "nobody@store.test ");
        forgot.findViewById(R.id.forgotpwd_btnSubmit).performClick();
        await(() -> "No user has this email".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forgot).getNextStartedActivity());

        type(forgot, R.id.forgotpwd_EdittxtEmail, "staff@store.test ");
        forgot.findViewById(R.id.forgotpwd_btnSubmit).performClick();
        // Waiting on the started activity, not the toast, ensures both the success toast and the
        // move back to login have happened before the assertions.
        await(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        assertEquals("Password reset instructions are sent to staff@store.test", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedPasswordSignsIn() {
        signIn("staff@store.test", "staff123");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.changepwd_Edittxtnewpassword, "fresh456");
        // The confirmation differs only in the case of its first letter. The comparison is
        // case-sensitive, so the confirm field gets the mismatch error.
        type(change, R.id.changepwd_EdittxtConfirmpassword, "Fresh456");
        change.findViewById(R.id.changepwd_btnSubmit).performClick();
        assertEquals("Both Password does not Match !", ((android.widget.EditText) change.findViewById(R.id.changepwd_EdittxtConfirmpassword)).getError().toString());
        type(change, R.id.changepwd_EdittxtConfirmpassword, "fresh456");
        change.findViewById(R.id.changepwd_btnSubmit).performClick();
        // Once the two passwords match, submit shows a confirmation dialog, and its positive
        // button is pressed before waiting for navigation.
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("Password Successfully Changed !", ShadowToast.getTextOfLatestToast());
        // After the change, only the new password is used to sign in, and it opens the staff
        // dashboard.
        assertEquals(HomeActivity.class.getName(), signIn("staff@store.test", "fresh456").getComponent().getClassName());
    }

    @Test
    public void logoutClearsPreferencesAndDrawerHomeOpensDashboard() {
        signIn("admin@store.test", "admin123");
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        // The drawer and its header are shown on ChangePasswordActivity too. Item 0 is home, which
        // in an admin session opens AdminMainActivity.
        ListView menu = screen.findViewById(R.id.menulist);
        assertEquals("Ada Admin", text(screen.getWindow().getDecorView(), R.id.txtUserName));
        menu.performItemClick(null, 0, 0);
        assertEquals(AdminMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        server.refuse("logout");
        // Item 2 is logout. Even with the logout route refused, confirming closes the dialog,
        // opens login, clears the token preference and finishes the screen.
        menu.performItemClick(null, 2, 2);
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(pref(config.TOKEN));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateCheckShowsDialogWhenVersionsDiffer() {
        signIn("staff@store.test", "staff123");
        start(HomeActivity.class);
        // Before any version is set on the server, no AlertDialog shows. instanceof is false on
        // null, so having no dialog at all also passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Setting androidversion to "2" makes the versions differ, and the dashboard then shows a
        // dialog whose positive button reads UPDATE.
        server.config().put("androidversion", "2");
        start(HomeActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("UPDATE", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // With compulsary set to "1", pressing UPDATE leaves the dialog showing on both
        // dashboards. Each dashboard's simple name labels the assertion that fails.
        server.config().put("compulsary", "1");
        for (Class<? extends android.app.Activity> dashboard : java.util.List.of(HomeActivity.class, AdminMainActivity.class)) {
            start(dashboard);
            press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(dashboard.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
