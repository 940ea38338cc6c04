/*
 * Supplies a shared base screen that wraps each subclass layout in a navigation drawer with a
 * toolbar, a user header and a three-row menu, all built in the overridden setContentView.
 * Subclasses call setContentView from onCreate, and that call is also where the preferences field
 * and the progress dialog are created, so both stay null until it runs. The menu routes to a home
 * screen chosen by role, to password change, or to logout, which sends a logout request, clears
 * the stored preferences and opens the login screen. Helpers format the current time, show a
 * ten-value summary dialog, and make a date picker restore its shown date on cancel.
 */
package com.elberex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import models.DeleteStoreModel;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class MainActivity extends AppCompatActivity {
    /**
     * Set in setContentView from config.PREF_NAME; subclasses such as MessageActivity read it
     * after their own setContentView call, and reading it before that call gives null.
     */
    SharedPreferences prefs;
    ActionBarDrawerToggle drawerToggle;
    ListView menulistView;
    String[] strings;
    TextView txtUserName,txtEmail;
    TextView txtTitle;
    ProgressDialog progressDialog;

    // Wraps the given activity layout inside the navigation drawer layout
    @Override
    public void setContentView(int layoutResID) {

        // Built before the layout so it exists for logout; being non-cancelable, the back key
        // cannot close it and only the dismiss calls do.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        // Inflated without a parent; it becomes the activity's root at super.setContentView below.
        DrawerLayout fullView = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_main, null);
        menulistView = (ListView) fullView.findViewById(R.id.menulist);

        FrameLayout activityContainer = (FrameLayout) fullView.findViewById(R.id.contentFrame);
        // attachToRoot true places the subclass layout inside contentFrame, so the subclass finds
        // its own views through the activity's findViewById as usual.
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        // Must come before the activity-level findViewById calls for the header texts below, which
        // search only content already attached to the activity.
        super.setContentView(fullView);
        prefs = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
         Toolbar toolbar = (Toolbar) fullView.findViewById(R.id.toolbar);
        txtUserName=(TextView)findViewById(R.id.txtUserName);
        txtEmail=(TextView)findViewById(R.id.txtEmail);


        // If either stored value is missing or empty, the guest header shows with the email line
        // hidden; only when both are present are name and email shown.
        if (prefs.getString(config.NAME, "").equals("") || prefs.getString(config.pref_userEmail, "").equals("")) {
            txtUserName.setText("Guest User");
            txtEmail.setVisibility(View.GONE);
        }else{
            txtUserName.setText(prefs.getString(config.NAME, ""));
            txtEmail.setText(prefs.getString(config.pref_userEmail, ""));


        }

        // useToolbar returns true here; a subclass returning false hides the toolbar instead of
        // installing it as the action bar.
        if (useToolbar()) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        // This array sets the order of the menu rows. The click handler picks the action by label.
        strings=new String[]{config.menuitem_Home,config.menuitem_changepwd,config.menuitem_logout};
        // The raw ArrayAdapter shows each label in the platform's single-line row layout.
        final ArrayAdapter adapter1 = new ArrayAdapter(MainActivity.this,android.R.layout.simple_list_item_1,strings);

        menulistView.setAdapter(adapter1);
        menulistView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes strings, so the row order set above decides which label, and so
                // which action, a tap matches.
                if (strings[position]==config.menuitem_Home) {
                    // The role is lower-cased and compared with "staff": any case of that word
                    // opens HomeActivity, and every other value, including a missing role read as
                    // empty, opens AdminMainActivity.
                    if(getSharedPreferences(config.PREF_NAME,MODE_PRIVATE).getString(config.ROLE,"").toLowerCase().equals("staff")){
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    }
                    else{
                        startActivity(new Intent(MainActivity.this, AdminMainActivity.class));
                    }
                } else if (strings[position]==config.menuitem_changepwd) {
                    startActivity(new Intent(MainActivity.this, ChangePasswordActivity.class));
                }else if (strings[position]==config.menuitem_logout) {
                    logout();
                }

            }
        });


            // With both hooks returning true the toggle branch runs here; the up-arrow branch is
            // reached only when a subclass turns the toggle off but keeps the toolbar.
            if (useDrawerToggle()) {
                drawerToggle = new ActionBarDrawerToggle(MainActivity.this, fullView, toolbar,  R.string.app_name, R.string.app_name) {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);

                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // Closing the drawer hides the soft keyboard for whichever view holds
                        // focus; with no focused view there is no window token to pass, so the
                        // call is skipped.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        View focused = getCurrentFocus();
                        if (focused != null) {
                            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                        }

                        super.onDrawerClosed(drawerView);
                    }
                };
                // The toggle listens to drawer slides to animate its icon; syncState then matches
                // the icon to the drawer's current open or closed state.
                fullView.setDrawerListener(drawerToggle);
                drawerToggle.syncState();
            } else if (useToolbar() && getSupportActionBar() != null) {
                Log.e("else if","else if");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            Log.e("trace", "Below ELSE IF" + useToolbar());

    }


    /**
     * Hook for subclasses; the base returns true.
     */
    public boolean useToolbar() {
        return true;
    }

    public boolean useDrawerToggle() {
        return true;
    }

     /**
      * Returns the local time as yyyy-MM-dd HH:mm:ss on a 24-hour clock; MessageActivity sends it
      * as the timestamp part of a message.
      */
     String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime()+"NULL");
        return dateFormat.format(cal.getTime());
    }

    /**
     * Asks for confirmation first; Cancel does nothing, while OK runs both the server request and
     * the local sign-out.
     */
    public void logout(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        dialog.setTitle("Logout")
                .setMessage("Are you sure want to logout?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is queued asynchronously with the progress dialog showing;
                        // execution then goes straight on to the local sign-out below without
                        // waiting for the callback.
                        Call<DeleteStoreModel> call = HttpApi.getInstance(MainActivity.this).getService().logout();
                        progressDialog.show();
                        call.enqueue(new retrofit.Callback<DeleteStoreModel>() {
                            @Override
                            public void onResponse(Response<DeleteStoreModel> response, Retrofit retrofit) {
                                // A non-success reply is only logged; any exception while printing
                                // the error body is caught and printed.
                                if (!response.isSuccess()) {
                                    Log.e("ItemsList", "Call Failed");
                                    try {
                                        System.out.println(response.errorBody().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.e("ItemsList", "Call Success" + response.body().getStatus() + "   " + new Gson().toJson(response.body()));
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                progressDialog.dismiss();
                                Log.e("Trace", "Call Failed2");
                                prefs = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
                            }
                        });
                        // commit writes the cleared preferences synchronously, so every key in
                        // config.PREF_NAME, including the name, email, role and user ID read by
                        // these screens, is gone before the login screen starts.
                        prefs = getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.clear();
                        editor.commit();
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        // Finishing this screen means Back from the login screen does not return
                        // here; its progress dialog goes with it.
                        progressDialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialog.show();
    }

    /**
     * Shows a title-less dialog from dialog_inside that puts each of the ten strings into its
     * matching text view in parameter order; the close button dismisses it.
     */
    protected void showInsideDialog(String beertxt, String grocerytxt, String pizzatxt, String delitxt, String cigarretetxt, String ebttxt, String nontaxtxt, String noveltytxt, String merchandisetxt, String meattxt) {

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_inside);
        // MATCH_PARENT on both sides stretches the dialog window over the whole screen.
        dialog.getWindow().setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT);

        TextView txtBeer=(TextView)dialog.findViewById(R.id.txtBeer);
        TextView txtGrocery=(TextView)dialog.findViewById(R.id.txtGrocery);
        TextView txtPizza=(TextView)dialog.findViewById(R.id.txtPizza);
        TextView txtDeli=(TextView)dialog.findViewById(R.id.txtDeli);
        TextView txtCigarette=(TextView)dialog.findViewById(R.id.txtCigarrete);
        TextView txtEbt=(TextView)dialog.findViewById(R.id.txtEbt);
        TextView txtNonTax=(TextView)dialog.findViewById(R.id.txtNonTax);
        TextView txtNovelty=(TextView)dialog.findViewById(R.id.txtNovelty);
        TextView txtMerchandise=(TextView)dialog.findViewById(R.id.txtMerchandise);
        TextView txtMeat=(TextView)dialog.findViewById(R.id.txtMeat);

        Button btnDialog = (Button) dialog.findViewById(R.id.btnClose);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtBeer.setText(beertxt);
        txtGrocery.setText(grocerytxt);
        txtPizza.setText(pizzatxt);
        txtDeli.setText(delitxt);
        txtCigarette.setText(cigarretetxt);
        txtEbt.setText(ebttxt);
        txtNonTax.setText(nontaxtxt);
        txtNovelty.setText(noveltytxt);
        txtMerchandise.setText(merchandisetxt);
        txtMeat.setText(meattxt);

        dialog.show();
    }

    /**
     * A cancelled pick puts the picker back on the date it showed when it opened, so the date a
     * screen reads from the picker is always the one last set.
     */
    static void keepDateOnCancel(final android.app.DatePickerDialog picker) {
        // Holds year, month and day captured at show time; a final array lets both listeners share
        // and update the values. The month is the picker's zero-based month, which updateDate
        // takes back in the same form.
        final int[] shown = new int[3];
        picker.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                shown[0] = picker.getDatePicker().getYear();
                shown[1] = picker.getDatePicker().getMonth();
                shown[2] = picker.getDatePicker().getDayOfMonth();
            }
        });
        picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Restores the values taken when the dialog was shown, undoing any changes the
                // user made before cancelling.
                picker.updateDate(shown[0], shown[1], shown[2]);
            }
        });
    }

}
