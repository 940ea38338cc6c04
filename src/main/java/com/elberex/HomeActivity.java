/*
 * Shows the user's home screen of tiles, each of which opens another screen, and on creation asks
 * the server which app version is current. When the server's version string differs from the
 * installed versionCode, it shows an update prompt that opens the app's store page. A compulsory
 * update gets a prompt that cannot be closed. An optional one is shown on every tenth check and
 * can be silenced for good, using two keys kept in shared preferences.
 */
package com.elberex;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import extra.CheckAppUpdate;
import extra.HttpApi;
import extra.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class HomeActivity extends MainActivity implements View.OnClickListener {

    /**
     * Tiles from the layout; the nine that get this class as click listener each map to one screen
     * in onClick.
     */
    RelativeLayout btninventory, btnsales, btnprofile, btnlottery, btnexpense, btnAtm, btnCigaratte,btnMessage,btnWesternUnion;
    SharedPreferences preference;
    List<Map> list = new ArrayList<>();
    private String TAG = "HomeActivity";
    RelativeLayout btnreport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_user);
        btninventory = (RelativeLayout) findViewById(R.id.btninventory);
        btnsales = (RelativeLayout) findViewById(R.id.btnSales);
        btnprofile = (RelativeLayout) findViewById(R.id.btnprofile);
        btnlottery = (RelativeLayout) findViewById(R.id.btnlottery);
        btnexpense = (RelativeLayout) findViewById(R.id.btnexpense);
        btnAtm = (RelativeLayout) findViewById(R.id.btnAtm);
        btnCigaratte = (RelativeLayout) findViewById(R.id.btnCigaratte);
        btnWesternUnion = (RelativeLayout) findViewById(R.id.btnWesternUnion);
        btnMessage = (RelativeLayout) findViewById(R.id.btnMessage);

        btninventory.setOnClickListener(this);
        btnsales.setOnClickListener(this);
        btnprofile.setOnClickListener(this);
        btnlottery.setOnClickListener(this);
        btnexpense.setOnClickListener(this);
        btnAtm.setOnClickListener(this);
        btnCigaratte.setOnClickListener(this);
        btnWesternUnion.setOnClickListener(this);
        btnMessage.setOnClickListener(this);

        // Opened before the update check starts, since checkVersion reads and writes the
        // "rememberMe" and "counter" keys through this field.
        preference = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
        checkAppUpdateCall();
    }

    @Override
    public void onClick(View v) {
        // One empty Intent; each branch only sets its target class. Tiles are told apart by view
        // id, so two tiles sharing an id would both open the first matching screen.
        Intent i = new Intent();

        if (v.getId() == btnsales.getId()) {
            i.setClass(this, DailyEntryActivity.class);
        } else if (v.getId() == btninventory.getId()) {
            i.setClass(this, AddInventoryActivity.class);
        } else if (v.getId() == btnprofile.getId()) {
            i.setClass(this, EditProfileActivity.class);
        } else if (v.getId() == btnlottery.getId()) {
            i.setClass(this, LotteryActivity.class);
        } else if (v.getId() == btnexpense.getId()) {
            i.setClass(this, ExpenseActivity.class);
        } else if (v.getId() == btnAtm.getId()) {
            i.setClass(this, AtmActivity.class);
        } else if (v.getId() == btnCigaratte.getId()) {
            i.setClass(this, CigarettesActivity.class);
        } else if (v.getId() == btnWesternUnion.getId()) {
            i.setClass(this, AddWesternUnion.class);
        } else if (v.getId() == btnMessage.getId()) {
            i.setClass(this, MessageActivity.class);
        }

        // Started on every click; each of the nine registered tiles has a branch, so the Intent
        // always has a target.
        startActivity(i);

    }

    /**
     * Compares strings for equality, not order, so any difference, older or newer, counts as an
     * update. Only the installed side is trimmed: a server value of "12 " never equals an
     * installed "12".
     */
    protected void checkVersion(String serverVersion, String compulsary, String message) {
        Log.e("VERSION OF APP", getCurrentVersion() + " -- " + serverVersion);
        if (!serverVersion.equals(getCurrentVersion().trim())) {
            // Only the exact string "1" makes the update compulsory; any other value, including
            // "0" or empty, takes the optional path.
            if (compulsary.equals("1")) {
                new AlertDialog.Builder(HomeActivity.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .setCancelable(false)
                        .show()
                        // Set on the button itself, so a tap opens the store and leaves the
                        // prompt up: the update can't be passed by.
                        .getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPlayStore();
                            }
                        });
            } else {
                // Once NEVER has been chosen, the optional path does nothing on any later launch,
                // and the counter stops advancing.
                if (!preference.getBoolean("rememberMe", false)) {
                    int counter = preference.getInt("counter", 0);
                    // The counter goes up once per check. Counts 0, 10, 20… show the dialog, so
                    // the prompt appears on the 1st, 11th, 21st check, and checks 2 to 10 stay
                    // silent.
                    if (counter == 0 || counter % 10 == 0) {
                        new AlertDialog.Builder(HomeActivity.this)
                                .setMessage(message)
                                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openPlayStore();
                                    }
                                })
                                .setNegativeButton("NEVER", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // commit() writes synchronously, so the choice is kept
                                        // even if the app closes right away.
                                        preference.edit().putBoolean("rememberMe", true).commit();
                                    }
                                })
                                .setNeutralButton("LATER", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                    // Incremented whether or not the dialog was shown, so the every-tenth cycle
                    // keeps running.
                    preference.edit().putInt("counter", counter + 1).commit();
                }
            }
        }

    }

    /**
     * Tries the market: scheme first; if no installed app handles it, startActivity throws
     * ActivityNotFoundException and the web page for the same package opens instead.
     */
    void openPlayStore() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Returns the integer versionCode as a decimal string, not versionName, so the server must
     * report versionCode too, e.g. 12 becomes "12".
     */
    private String getCurrentVersion() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode + "";
    }

    /**
     * Sends the stored token and the device type; the answer arrives later on the Retrofit
     * callback, which then calls checkVersion.
     */
    void checkAppUpdateCall() {
        final HttpApi api = HttpApi.getInstance(this);
        Call<CheckAppUpdate> call = api.getService().checkAppUpdate(config.fireBaseToken(), config.device_type);

        call.enqueue(new Callback<CheckAppUpdate>() {
            @Override
            public void onResponse(Response<CheckAppUpdate> response, Retrofit retrofit) {
                // A screen destroyed meanwhile, e.g. by a rotation, has no window for the prompt.
                if (isDestroyed()) return;

                // A non-success HTTP response only logs the error body; no prompt is shown.
                if (!response.isSuccess()) {
                    Log.e("CheckVersion", "Call Failed");

                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.e("CheckVersion", "Call Success" + response.body().getAndroidversion() + "|" + response.body().getCompulsary() + "|" + response.body().getMessage());
                    checkVersion(response.body().getAndroidversion(), response.body().getCompulsary(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Dismisses the progress dialog inherited from MainActivity, then shows a toast;
                // no retry is made.
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(HomeActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

}
