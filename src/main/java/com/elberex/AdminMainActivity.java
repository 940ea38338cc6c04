/*
 * Admin home screen: eight tiles open other screens, and at start the server is asked whether a
 * newer build exists. findViews binds the tiles and the preferences and makes the activity their
 * one click listener. onClick picks the target by comparing the clicked view with those fields.
 * checkAppUpdateCall sends the push token and device type and, on success, hands the server's
 * version, compulsory flag and message to checkVersion, which compares them with the installed
 * versionCode. A compulsory mismatch raises a prompt that stays up; an optional one raises a
 * reminder on a counter schedule until the user picks NEVER.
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

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AdminMainActivity extends MainActivity implements View.OnClickListener{
    private RelativeLayout btnAdminViewReport, btnInvReport, btnAdminUserReport, btnAdminStore;
    private RelativeLayout relBtnUserReport, relFPBtn, relBtnMessage, relBtnProfitLoss;

    /**
     * Read by checkVersion and by the NEVER button's listener, which writes through whatever
     * instance this field holds when clicked.
     */
    SharedPreferences preference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_activity_main2);
        findViews();
        checkAppUpdateCall();
    }

    private void findViews(){
        btnAdminViewReport = (RelativeLayout)findViewById(R.id.admin_home_relbtnViewReport);
        btnAdminUserReport = (RelativeLayout)findViewById(R.id.admin_home_relbtnUserMgmt);
        btnAdminStore = (RelativeLayout)findViewById(R.id.admin_home_relbtnStoreMgmt);
        btnInvReport = (RelativeLayout)findViewById(R.id.admin_home_relbtnInvReport);
        relBtnUserReport= (RelativeLayout)findViewById(R.id.rel_gameReport);
        relFPBtn= (RelativeLayout)findViewById(R.id.relFPBtn);
        relBtnMessage= (RelativeLayout)findViewById(R.id.relBtnMessage);
        relBtnProfitLoss= (RelativeLayout)findViewById(R.id.relBtnProfitLoss);
        // Set in onCreate before any click or update reply can arrive; checkVersion reassigns it
        // to the same preference file.
        preference = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);


        btnAdminViewReport.setOnClickListener(this);
        btnInvReport.setOnClickListener(this);
        btnAdminUserReport.setOnClickListener(this);
        btnAdminStore.setOnClickListener(this);
        relBtnUserReport.setOnClickListener(this);
        relFPBtn.setOnClickListener(this);
        relBtnMessage.setOnClickListener(this);
        relBtnProfitLoss.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // Views are matched by identity against the fields from findViews, so each tile needs both
        // a listener there and a branch here.
        if (v == btnAdminViewReport){
            intent.setClass(this,Admin_new_View_Report.class);
        }else if(v == btnInvReport){
            intent.setClass(this, InventoryPayByReport.class);
        }else if (v==btnAdminUserReport){
            intent.setClass(this,UserManagementActivity.class);
        }else if (v == btnAdminStore){
            intent.setClass(this, StoreManageActivity.class);
        }else if(v==relBtnUserReport){
            intent.setClass(this, UserReportPage1.class);
        }else if (v==relFPBtn){
            intent.setClass(this, GamePlayDashboard.class);
        }else if (v==relBtnMessage){
            intent.setClass(this, AdminMessagesOvershort.class);
        }else if (v==relBtnProfitLoss){
            intent.setClass(this, Store_ProfitLoss.class);
        }
        startActivity(intent);

    }

    /**
     * Check Application Version
     * **/
    protected void checkVersion(String version, final String compulsary, final String message){
        Log.e("VERSION OF APP",getCurrentVersion()+" -- "+version);
        // Both sides are compared as strings, with only the installed value trimmed, and any
        // difference, higher or lower, counts as an update. For example server "12" against
        // versionCode 12 gives no prompt, while "13" or "11" gives one.
        if (!version.equals(getCurrentVersion().trim())){
            if(compulsary.equals("1")){
                // The positive button gets a null listener in the builder and its real listener
                // only after show(), because getButton returns the button only once the dialog has
                // been shown.
                new AlertDialog.Builder(AdminMainActivity.this)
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
            }else {
                preference = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
                // After NEVER sets rememberMe, neither the reminder nor the counter runs again,
                // while compulsory prompts, tested first, still appear.
                if (!preference.getBoolean("rememberMe", false)) {

                    // Trace: the first check reads 0, shows the reminder and stores 1; reads of 1
                    // to 9 stay silent; a read of 10 prompts and stores 11; then 20, 30 and so on
                    // prompt.
                    int counter = preference.getInt("counter", 0);
                    if (counter == 0 || counter % 10 == 0) {
                        // Remind only on the first and every tenth check
                        new AlertDialog.Builder(AdminMainActivity.this)
                                .setMessage(message)
                                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        openPlayStore();
                                    }
                                })
                                .setNegativeButton("NEVER", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // commit writes the flag synchronously, so the next check
                                        // already skips the optional reminder.
                                        preference.edit().putBoolean("rememberMe", true).commit();
                                    }
                                })
                                .setNeutralButton("LATER", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                    // increment the launch counter
                    SharedPreferences.Editor editor = preference.edit();
                    // The pre-increment stores the next value, so the count advances on every
                    // optional mismatch, whether or not a reminder was shown.
                    editor.putInt("counter", ++counter).commit();
                }
            }
        }


    }

    /**
     * Open the app's store page
     * **/
    void openPlayStore(){
// Fall back to the web page when no store app can handle the market link.
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Get Current version of Application
     * **/
    private String getCurrentVersion(){
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo =  pm.getPackageInfo(this.getPackageName(),0);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // versionCode is the integer build number, not the display name; it is turned into a
        // string to match the server's value in checkVersion.
        String currentVersion = pInfo.versionCode +"";

        return currentVersion;
    }

    /**
     * Api Call for App Version
     * **/
    void checkAppUpdateCall(){
        // Only androidversion, compulsary and message are read from the reply, all inside
        // onResponse.
        Call<CheckAppUpdate> call = HttpApi.getInstance(this).getService().checkAppUpdate(config.fireBaseToken(), config.device_type);
        call.enqueue(new Callback<CheckAppUpdate>() {
            @Override
            public void onResponse(Response<CheckAppUpdate> response, Retrofit retrofit) {
                // A screen destroyed meanwhile, e.g. by a rotation, has no window for the prompt.
                if (isDestroyed()) return;
                // An HTTP error skips the version check, leaving only the printed error body as a
                // trace.
                if (!response.isSuccess()) {
                    Log.e("CheckVersion", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    Log.e("CheckVersion", "Call Success"+response.body().getAndroidversion()+"|"+response.body().getCompulsary()+"|"+response.body().getMessage());
                    checkVersion(response.body().getAndroidversion(), response.body().getCompulsary(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure only toasts; no version check runs again until the activity is
                // created anew.
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(AdminMainActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

}
