package com.elberex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app for a user to watch (README): the stand-in server, then SplashActivity in
 * Robolectric, then a sign-in as -Demail / -Dpassword (the seeded staff user by default). Prints
 * what each screen shows. Not one of the tests: it runs only when named with -Dtest=StartApp.
 */
public class StartApp extends ServerTest {

    private static void show(Activity screen) {
        System.out.println("==== " + screen.getClass().getSimpleName() + " ====");
        System.out.print(screen(screen.getWindow().getDecorView()));
    }

    @Test
    public void run() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        LoginActivity login = start(LoginActivity.class, next);
        show(login);
        type(login, R.id.login_EdittxtMobileNo, System.getProperty("email", "staff@store.test"));
        type(login, R.id.login_EdittxtPassword, System.getProperty("password", "staff123"));
        System.out.println("-- signing in as " + System.getProperty("email", "staff@store.test"));
        login.findViewById(R.id.login_btnlogin).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            System.out.println("-- " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            return;
        }
        show(open(next));
    }
}
