/*
 * Decides which screen the app opens on. When launched with a "type" extra while an admin is
 * logged in, it goes straight to the admin screen for that type and closes itself. Otherwise
 * splash waits 2500 ms and then routes by the stored login flag and role to the staff home, the
 * admin main screen or login. Both paths read IS_LOGIN and config.ROLE from the same preferences
 * file.
 */
package com.elberex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import extra.config;

public class SplashActivity extends Activity {
    /**
     * Assigned inside the delayed runnable, so it reflects the login state at routing time, not at
     * creation.
     */
    SharedPreferences preference;
    String TAG = "SplashActivity";
    /** Runs the delayed routing; what it still holds is dropped when this screen is destroyed. */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Without extras, only the delayed routing runs.
        if (getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();
            try {
                // Needs both a "type" key and an admin login. "msg" opens the message screen with
                // msg_id; "reportc" and "reportl" open their page-two screens; any other type
                // opens Admin_Overshort_Page_Two. Report screens get the notification's date as
                // both start and end, so they show a single day. A missing extra becomes the text
                // "null".
                if (bundle != null && bundle.containsKey("type") && isAdminLoggedIn()) {
                    // opened from a notification: go straight to the screen for its type
                    startActivity((bundle.get("type").toString().equals("msg") ? new Intent(SplashActivity.this, AdminMessageScreenThree.class).putExtra("msg_id",""+bundle.get("msg_id")) :
                              bundle.get("type").toString().equals("reportc") ? new Intent(SplashActivity.this, Admin_Cigarrete_Page_Two.class).putExtra("START_DATE",""+bundle.get("date"))
                                    .putExtra("END_DATE",""+bundle.get("date"))
                                    .putExtra("STORE_ID",""+bundle.get("store_id")):
                              bundle.get("type").toString().equals("reportl") ? new Intent(SplashActivity.this, Admin_Lottery_Page_Two.class).putExtra("START_DATE",""+bundle.get("date"))
                                  .putExtra("END_DATE",""+bundle.get("date"))
                                  .putExtra("STORE_ID",""+bundle.get("store_id")) :
                                 new Intent(SplashActivity.this, Admin_Overshort_Page_Two.class).putExtra("START_DATE",""+bundle.get("date"))
                                         .putExtra("END_DATE",""+bundle.get("date"))
                                         .putExtra("STORE_ID",""+bundle.get("store_id")))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    // Closes this activity and those below it with the same affinity, so Back from
                    // the target screen does not return here.
                    finishAffinity();
                } else {
                    splash();
                }
            } catch (Exception e) {
                // Any exception, such as a "type" key whose value is null, falls back to the
                // normal delayed routing.
                e.printStackTrace();
                splash();
            }
        } else {
            splash();
        }
    }

    /**
     * True only when IS_LOGIN is set and the stored role equals "admin" exactly, case included.
     */
    private boolean isAdminLoggedIn() {
        SharedPreferences prefs = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
        return prefs.getBoolean("IS_LOGIN", false) && "admin".equals(prefs.getString(config.ROLE, ""));
    }

    /**
     * Posts the routing on the handler with a 2500 ms delay, keeping the splash layout visible for
     * that time; onDestroy clears anything still pending.
     */
    void splash() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                preference = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);

                Log.e("bundle",""+preference.getBoolean("IS_LOGIN",false)+"  ->  role "+preference.getString(config.ROLE, ""));


                // Not logged in, or logged in with a role other than exactly "staff" or "admin",
                // both end at LoginActivity.
                if (preference.getBoolean("IS_LOGIN",false)) {
                    String role = preference.getString(config.ROLE, "");
                    Log.e("TAG", role);
                    if (role.equals("staff")) {


                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        // Each branch finishes the splash after starting its target, so Back never
                        // lands on the splash again.
                        finish();
                    } else if (role.equals("admin")) {
                        Log.e("DEEP", role);
                        startActivity(new Intent(SplashActivity.this, AdminMainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                } else {

                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay ends opens nothing afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
