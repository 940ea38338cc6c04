/*
 * Lists the users returned for the logged-in account, opens an edit screen for a tapped user, and
 * adds a staff user through a dialog opened from the action bar. onCreate fires two independent
 * requests: UserlistCall fills the RecyclerView, while getAllStore replaces the store field with
 * the server's store list. The add dialog later binds its store spinner to whatever store holds at
 * that moment, and AddUser reads the chosen store back from the same list by spinner position.
 * Every request sends the id kept in the inherited prefs under config.USER_ID, or an empty string
 * when none is stored.
 */
package com.elberex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.util.ArrayList;
import java.util.List;

import models.AdminAddUser;
import models.StoreDataModel;
import models.Store_list;
import models.User_list;
import models.UserlistModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserManagementActivity extends MainActivity {

    RecyclerView recyclerView;
    EditText edtName, edtEmail, edtPass, edtContactNo;
    Spinner spnStore;
    Spinner spnrShift;

    TextView txtdate;
    Button btnDialogOk,btnDialogCancel;
    String store_id;
    List<User_list> list;
    /**
     * Starts as an empty list so the store spinner has a non-null list even before getAllStore
     * returns; a successful response swaps in a new list object rather than adding to this one.
     */
    List<Store_list> store = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_management);

        recyclerView = (RecyclerView) findViewById(R.id.admin_userMgmt_Recycler);
        // Both requests are enqueued at once and may finish in any order; neither waits for the
        // other.
        UserlistCall();
        getAllStore();
    }

    /**
     * Shows one row per user from the list passed in, and opens the edit screen when a row is
     * tapped.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.userViewHolder> {

        List<User_list> list;


        public InvReportAdapter(List<User_list> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(userViewHolder holder, int position) {
            User_list user_list = list.get(position);

            holder.itemtxtuserName.setText(user_list.getName());
            holder.itemtxtContactno.setText(user_list.getMobile());
            holder.itemtxtAddress.setText(user_list.getAddress());
            holder.itemtxtStoreName.setText(user_list.getStore_name());
            // Prefixing an empty string turns the shift into a String, so setText shows its value
            // as text rather than treating a number as a resource id.
            holder.txtShift.setText(""+user_list.getUser_shift());
            Log.e("Userid", user_list.getId());
        }

        @Override
        public userViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recrow_usermgmt, parent, false);
            return new userViewHolder(view);
        }

        class userViewHolder extends RecyclerView.ViewHolder {

            TextView itemtxtuserName, itemtxtContactno, itemtxtAddress, itemtxtStoreName,txtShift;


            public userViewHolder(View itemView) {
                super(itemView);
                itemtxtuserName = (TextView) itemView.findViewById(R.id.recrow_admin_UserMgmt_txtView_userName);
                itemtxtContactno = (TextView) itemView.findViewById(R.id.recrow_admin_UserMgmt_txtView_ContactNo);
                itemtxtAddress = (TextView) itemView.findViewById(R.id.recrow_admin_UserMgmt_txtView_Address);
                itemtxtStoreName = (TextView) itemView.findViewById(R.id.recrow_admin_UserMgmt_txtView_StoreName);
                txtShift = (TextView) itemView.findViewById(R.id.txtShift);

                // getLayoutPosition is read at tap time, so the click picks the user shown in that
                // row now, not the one bound when the holder was made.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        // The whole User_list object travels under the key value; putSerializable
                        // requires it to be Serializable.
                        bundle.putSerializable("value", list.get(getLayoutPosition()));
                        Intent intent = new Intent(itemView.getContext(), AdminUserEditActivity.class);

                        intent.putExtras(bundle);
                        // CLEAR_TOP removes any activities above an existing AdminUserEditActivity
                        // in its task before it is shown.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * Asks the server for the user list and binds it on success. The progress dialog here is the
     * one inherited from MainActivity, shown before enqueueing and dismissed in both callbacks. A
     * status of "0" in the body gives an unreachable-server toast and leaves the list unchanged;
     * an HTTP error is only logged.
     */
    void UserlistCall() {
        Call<UserlistModel> call = HttpApi.getInstance(UserManagementActivity.this).getService().userlist(prefs.getString(config.USER_ID, ""));
        progressDialog.show();
        call.enqueue(new Callback<UserlistModel>() {
            @Override
            public void onResponse(Response<UserlistModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success " + new Gson().toJson(response.body()));
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserManagementActivity.this, "Server is Unreachable ", Toast.LENGTH_LONG).show();
                    } else {

                        InvReportAdapter adapter = new InvReportAdapter(response.body().getUser_list());
                        // A fresh layout manager and adapter replace any earlier ones each time
                        // the call succeeds.
                        recyclerView.setLayoutManager(new LinearLayoutManager(UserManagementActivity.this));
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(UserManagementActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_add:

                // The add dialog is built anew on each tap, and its views are stored in the
                // activity fields so that AddUser can read them after the OK button passes
                // validation.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With cancelling turned off, Back and outside taps leave the dialog open; the
                // Cancel button dismisses it.
                dialog.setCancelable(false);

                dialog.setContentView(R.layout.add_user_dialog);
                edtName = (EditText) dialog.findViewById(R.id.edtAddUName);
                edtEmail = (EditText) dialog.findViewById(R.id.edtAddEmail);
                edtPass = (EditText) dialog.findViewById(R.id.edtAddPass);
                spnStore = (Spinner) dialog.findViewById(R.id.spnAddStore);
                spnrShift = (Spinner) dialog.findViewById(R.id.spnrShift);
                edtContactNo = (EditText) dialog.findViewById(R.id.edtAddMobile);

                // Only the first letter of the chosen option is sent, so Day becomes D and Night
                // becomes N in AddUser.
                String[] option ={"Day","Night"};
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,option);
                spnrShift.setAdapter(adapter);

                btnDialogOk = (Button) dialog.findViewById(R.id.btnAddOk);
                btnDialogCancel = (Button) dialog.findViewById(R.id.btnAddCancel);
                btnDialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fields are checked in order and the first failure sets an error on that
                        // field and focuses it; for example a valid name with a blank email stops
                        // at the email, and AddUser runs only when every check passes.
                        if(edtName.getText().toString().trim().equals("")){
                            edtName.setError("This Field can't be blank");edtName.requestFocus();

                        }else if(edtEmail.getText().toString().trim().equals("")){
                            edtEmail.setError("This Field can't be blank");edtEmail.requestFocus();
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches()) {
                            edtEmail.setError("Invalid Email address");
                            edtEmail.requestFocus();
                        } else if(edtPass.getText().toString().trim().equals("")){
                            edtPass.setError("This Field can't be blank");edtPass.requestFocus();
                        } else if(edtContactNo.getText().toString().trim().equals("")){
                            edtContactNo.setError("This Field can't be blank");edtContactNo.requestFocus();
                        }else if(edtContactNo.getText().toString().length()!=11){
                           edtContactNo.setError("Mobile number must be 11 digits long !");edtContactNo.requestFocus();
                        }else if(spnStore.getSelectedItem() == null){
                            Toast.makeText(UserManagementActivity.this, "Please select Store", Toast.LENGTH_LONG).show();
                        }else {
                            AddUser();
                        }
                    }
                });

                btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The adapter is built from the store list as it stands at tap time; each entry is
                // shown with Store_list's toString.
                ArrayAdapter<Store_list> arrayAdapter = new ArrayAdapter<>(UserManagementActivity.this,android.R.layout.simple_dropdown_item_1line,store);
                spnStore.setAdapter(arrayAdapter);
                dialog.show();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the stores for the logged-in account into the store field. It uses its own local
     * progress dialog, which the user may cancel, rather than the inherited one. Status "0" gives
     * a toast and keeps the current list; an HTTP error is only logged.
     */
    void getAllStore() {

        Call<StoreDataModel> storeList = HttpApi.getInstance(UserManagementActivity.this).getService().getStoreList(prefs.getString(config.USER_ID, ""));
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(true);
        progressDialog.show();

        storeList.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserManagementActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    } else {

                        Log.e("Data", new Gson().toJson(response.body()));
                        // Replacing the reference affects only dialogs opened after this point,
                        // since an already open dialog's adapter still holds the old list.
                        store = response.body().getStore_list();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(UserManagementActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the new user with a fixed role of staff, the chosen store's id, the creator's id from
     * prefs and the one-letter shift. Validation in the OK handler must have passed first, because
     * the store and shift spinners are read here without null checks.
     */
    void AddUser() {

        // The spinner is filled from this same store list, because its position is used as an
        // index; the caller checks that a store is selected.
        String storeid = store.get(spnStore.getSelectedItemPosition()).getId();
        Log.e("gjgj",storeid);
        String shift=""+(spnrShift.getSelectedItem().toString().charAt(0));
        Call<AdminAddUser> call = HttpApi.getInstance(this).getService().add_user_admin(edtName.getText().toString(),edtEmail.getText().toString(),edtPass.getText().toString(), "staff", edtContactNo.getText().toString(),storeid,prefs.getString(config.USER_ID, "") ,shift);
        // The password is written as *** so the log line keeps the same field order without the
        // real value.
        Log.e("Params", edtName.getText().toString()+"|"+edtEmail.getText().toString()+"|"+"***"+"|"+"staff"+"|"+ edtContactNo.getText().toString()+"|"+storeid+"|"+prefs.getString(config.USER_ID, "") +"|"+shift);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        call.enqueue(new Callback<AdminAddUser>() {
            @Override
            public void onResponse(Response<AdminAddUser> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success " + new Gson().toJson(response.body()));
                    Log.e("Trace", "Data " + response.body().getData());
                    // A status of "0" shows the server's own error message; otherwise the returned
                    // data is shown, and the activity opens AdminMainActivity and finishes itself.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(UserManagementActivity.this, response.body().getError_msg(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(UserManagementActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(UserManagementActivity.this, AdminMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        UserManagementActivity.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace",t.toString());
                Toast.makeText(UserManagementActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }


}
