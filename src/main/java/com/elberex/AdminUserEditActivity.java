/*
 * Lets an admin edit one user passed in the launching intent as a User_list under "value".
 * onCreate copies that user's fields, fills the form and starts getAllStore to load the store
 * spinner. Submit runs the checks in onClick and, after a confirmation, calls updateUserInfo; the
 * block, delete and change-password controls lead to blockUser, deleteUser and changepassword. For
 * these four requests a status other than "0" returns to UserManagementActivity and finishes this
 * screen, while "0" shows a toast and keeps the form open. The store list field is filled by
 * getAllStore and indexed by spinner position in updateUserInfo.
 */
package com.elberex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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

import models.AdminBlockUserModel;
import models.AdminUserUpdate;
import models.ChangePassword;
import models.StoreDataModel;
import models.Store_list;
import models.User_list;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Uses prefs and progressDialog without declaring them, so both are inherited from MainActivity;
 * the OnClickListener interface serves only the submit button.
 */
public class AdminUserEditActivity extends MainActivity implements View.OnClickListener {

    EditText edtName,edtEmail,edtMobile ;
    Spinner spnrStore,spnrShift ;
    TextView txtChangePass ;
    Button btnSubmit,btnBlock,btnDelete ;
    /**
     * Filled from the intent in onCreate. store_id receives getStore_name() and is compared with
     * store names in getAllStore, id names the edited user in every request, and status only sets
     * the block button label.
     */
    String name,email,store_id,mobile,id,status ;
    /**
     * Starts empty and is replaced by the server list in getAllStore. The spinner adapter is built
     * from the same list, so a spinner position is also an index into this list.
     */
    List<Store_list> store = new ArrayList<Store_list>() ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_edit);
        getIntent().getExtras();
        // The intent must carry a serializable User_list under "value"; every field below is read
        // from it.
        final User_list data=(User_list)getIntent().getSerializableExtra("value");
         id=data.getId() ;
         name=data.getName() ;
         email=data.getEmail() ;
         mobile=data.getMobile() ;
         store_id=data.getStore_name() ;
         status=data.getStatus() ;
        edtName=(EditText)findViewById(R.id.changepwd_EdittxtName);
        edtEmail=(EditText)findViewById(R.id.edtEmail);
        spnrStore=(Spinner)findViewById(R.id.edtStoreName);
        edtMobile=(EditText)findViewById(R.id.edtMobile);
        spnrShift=(Spinner)findViewById(R.id.spnrShift);
        txtChangePass=(TextView)findViewById(R.id.txtChangePass) ;
        btnSubmit=(Button)findViewById(R.id.admin_userEdit_btnSubmit) ;
        btnBlock=(Button)findViewById(R.id.admin_userEdit_btnBlock) ;
        btnDelete=(Button)findViewById(R.id.admin_userEdit_btnDelete) ;
        // Index 0 is Day and index 1 is Night; updateUserInfo later sends the first letter of the
        // selected entry.
        String []shift={"Day","Night"} ;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AdminUserEditActivity.this, android.R.layout.simple_list_item_1,shift);
        spnrShift.setAdapter(adapter);
       // Only the first letter of the stored shift decides the selection, ignoring case: "Night"
       // or "night" gives "n" and selects index 1, and any other first letter selects Day.
       String sh=data.getUser_shift().toLowerCase().charAt(0)+"" ;
        if(sh.equals("n")) {
            spnrShift.setSelection(1);
        }
        else {
            spnrShift.setSelection(0);
        }
        Log.e("data","data"+ data.getUser_shift());

        // Status "0" labels the button UNBLOCK and any other value BLOCK; this label is the only
        // thing status changes on this screen.
        if(status.equals("0"))
        {
            btnBlock.setText("UNBLOCK");
        }
        else {
            btnBlock.setText("BLOCK");
        }
        btnSubmit.setOnClickListener(this);

        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms; "no" just closes the dialog because its
                // listener is null.
                new android.support.v7.app.AlertDialog.Builder(AdminUserEditActivity.this)
                        .setTitle("Block")
                        .setMessage("Are you sure want to block user?")
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                blockUser();
                            }
                        }).create().show();

            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new android.support.v7.app.AlertDialog.Builder(AdminUserEditActivity.this)
                        .setTitle("Delete")
                        .setMessage("Are you sure want to delete user?")
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                deleteUser();
                            }
                        }).create().show();

            }
        });
       // Opens a titleless, cancelable dialog with its own password field. An empty entry is
       // flagged in place; otherwise changepassword runs with the edited user's id. This handler
       // never dismisses the dialog.
       txtChangePass.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               final Dialog dialog = new Dialog(AdminUserEditActivity.this) ;
               dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
               dialog.setCancelable(true);
               dialog.setContentView(R.layout.custom_forgot);
               final EditText edtPass = (EditText) dialog.findViewById(R.id.edtnewpass);
               Button btnSend = (Button) dialog.findViewById(R.id.btnSendPass);
               btnSend.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (TextUtils.isEmpty(edtPass.getText().toString())) {
                           edtPass.setError("This Field can't be blank");
                           edtPass.requestFocus();
                       } else {
                           changepassword(id,edtPass.getText().toString());

                       }

                   }
               });
               dialog.show() ;
           }
       });
        // The store request runs asynchronously, so the text fields below are filled before the
        // spinner holds any stores.
        getAllStore() ;
        edtName.setText(name);
        edtEmail.setText(email);
        edtMobile.setText(mobile);
        Log.e("Bundle Data",id+" "+name+" "+email+" "+mobile+" "+store_id) ;

    }
    /**
     * Sends the edited form together with the logged-in admin's USER_ID from prefs. The store id
     * comes from the store list at the spinner's position. onClick calls this only after its
     * checks pass, and those checks need a selected store, so the list is not empty here.
     */
    void updateUserInfo()
    {
        String store_sel=store.get(spnrStore.getSelectedItemPosition()).getId() ;
        Log.e("gjgj",store_sel) ;

        // The first letter of the spinner entry: Day gives "D" and Night gives "N".
        String shift=spnrShift.getSelectedItem().toString().charAt(0)+"" ;
        HttpApi httpApi = HttpApi.getInstance(this);
        Log.e("params",edtName.getText().toString()+"|"+edtEmail.getText().toString()+"|"+edtMobile.getText().toString()+"|"+id+"|"+store_sel+"|"+prefs.getString(config.USER_ID,"")+"|"+shift);
        Call<AdminUserUpdate> call = httpApi.getService().AdminUpdateProfile(edtName.getText().toString(), edtEmail.getText().toString(),edtMobile.getText().toString(),id, store_sel,prefs.getString(config.USER_ID,""),shift);
        // Shown before enqueue and dismissed in both onResponse and onFailure, so every outcome
        // closes it.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait..");
        dialog.show();
        call.enqueue(new Callback<AdminUserUpdate>() {
            @Override
            public void onResponse(Response<AdminUserUpdate> response, Retrofit retrofit) {
                dialog.dismiss();
                // An unsuccessful HTTP response is only logged; the form stays as it is and no
                // toast appears.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success" + response.body().getStatus());
                    // Status "0" shows the server's message and keeps the form open; any other
                    // status shows the message and leaves the screen.
                    if (response.body().getStatus().equals("0")) {
                        Toast.makeText(AdminUserEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("EditProfile", new Gson().toJson(response.body()));
                        Toast.makeText(AdminUserEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        // CLEAR_TOP brings back an existing UserManagementActivity in the task and
                        // drops the activities above it, and finish() also removes this screen.
                        Intent l1 = new Intent(AdminUserEditActivity.this, UserManagementActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(l1);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dialog.dismiss();
                t.printStackTrace();
                Toast.makeText(AdminUserEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first one that fails, marking it with an error
     * or a toast. Only when all pass does it hide the keyboard and ask for confirmation before
     * updateUserInfo.
     */
    @Override
    public void onClick(View v) {
        if (edtName.getText().toString().trim().equals("")) {
            edtName.setError("User name can't be blank");
            edtName.requestFocus();
        }
        else if (edtEmail.getText().toString().trim().equals("")) {
            edtEmail.setError("User name can't be blank");
            edtEmail.requestFocus();
        }
        else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches()) {
            edtEmail.setError("Invalid Email address");
            edtEmail.requestFocus();
        }
        else if (spnrStore.getSelectedItem() == null || spnrStore.getSelectedItem().toString().equals("Please select Store")){
            Toast.makeText(this, "Please select Store",Toast.LENGTH_LONG).show();
        }
        else if (edtMobile.getText().toString().trim().equals("")) {
        edtMobile.setError("Mobile number can't be blank");
        edtMobile.requestFocus();
        }
        else if (edtMobile.getText().toString().length() != 11)
        {
            edtMobile.setError("Mobile number must be 11 digits long.!");
            edtMobile.requestFocus();
        }
        else
        {
            // Hides the keyboard through the pressed view before the confirmation dialog.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            new android.support.v7.app.AlertDialog.Builder(AdminUserEditActivity.this)
                    .setTitle("Update")
                    .setMessage("Are you sure want to update user?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            updateUserInfo();
                        }
                    }).create().show();

        }

    }
    /**
     * Asks for the stores of the logged-in admin's USER_ID. It replaces the store field with the
     * result, binds the same list to the spinner and selects the entry whose name equals store_id.
     */
    void getAllStore()
    {
        HttpApi httpApi = HttpApi.getInstance(this);
        Call<StoreDataModel> call = httpApi.getService().getStoreList(prefs.getString(config.USER_ID,"")) ;
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait..");
        dialog.show() ;
        call.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(Response<StoreDataModel> response, Retrofit retrofit) {
                dialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Trace", "Call Success" + response.body().getStatus());

                    // Status "0" shows the unreachable-server message and leaves the spinner
                    // without an adapter.
                    if(response.body().getStatus().equalsIgnoreCase("0"))
                    {
                        Toast.makeText(AdminUserEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Log.e("Data", new Gson().toJson(response.body()));
                        ArrayAdapter<Store_list> store_list = new ArrayAdapter<Store_list>(AdminUserEditActivity.this, android.R.layout.simple_dropdown_item_1line, response.body().getStore_list());
                        store=response.body().getStore_list() ;
                        spnrStore.setAdapter(store_list);
                        // Falls back to the first store when no name matches. For stores named A,
                        // B and C with store_id "B", the loop stops at i = 1.
                        int position = 0 ;
                        for (int i = 0; i <store.size() ; i++) {
                            if(store.get(i).getName().equals(store_id))
                            {
                                position = i ;
                                break ;
                            }
                        }
                        spnrStore.setSelection(position);
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                dialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(AdminUserEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        }) ;

    }
    /**
     * Sends the edited user's id and the admin's USER_ID to block_user. A status other than "0"
     * shows the server message, opens UserManagementActivity without extra flags and finishes this
     * screen.
     */
    void blockUser()
    {

        HttpApi httpApi = HttpApi.getInstance(this);
        Call<AdminBlockUserModel> call = httpApi.getService().block_user(id,prefs.getString(config.USER_ID,""));
        final ProgressDialog dialog=new ProgressDialog(this) ;
        dialog.setMessage("Please Wait..");
        dialog.show();
        call.enqueue(new Callback<AdminBlockUserModel>() {
            @Override
            public void onResponse(Response<AdminBlockUserModel> response, Retrofit retrofit) {
                dialog.dismiss();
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
                        Toast.makeText(AdminUserEditActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(AdminUserEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent l1 = new Intent(AdminUserEditActivity.this,UserManagementActivity.class);
                        startActivity(l1);
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                dialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(AdminUserEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * The id parameter shadows the field, and onCreate passes the field's value. Unlike the other
     * requests, this one shows the inherited progressDialog instead of creating a new one.
     */
    void changepassword(String id,String pass)
    {
        {
            HttpApi httpApi = HttpApi.getInstance(this);
            Call<ChangePassword> call = httpApi.getService().changePassword(id, pass);
            progressDialog.show();
            call.enqueue(new Callback<ChangePassword>() {
                @Override
                public void onResponse(Response<ChangePassword> response, Retrofit retrofit) {
                    progressDialog.dismiss();
                    if (!response.isSuccess()) {
                        Log.e("Trace", "Call Failed");
                        try {
                            System.out.println(response.errorBody().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("Trace", "Call Success" + new Gson().toJson(response.body()));
                        // Status "0" shows a fixed failure text instead of the server's message.
                        if (response.body().getStatus().equals("0"))
                        {
                            Toast.makeText(AdminUserEditActivity.this, "Something went Wrong ! Password didn't Changed !", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(AdminUserEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                            Intent l1 = new Intent(AdminUserEditActivity.this,UserManagementActivity.class);
                            startActivity(l1);
                            finish();
                        }

                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(AdminUserEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * Follows blockUser but calls delete_user, with the same AdminBlockUserModel response type and
     * the same status handling.
     */
    void  deleteUser()
    {
        HttpApi httpApi = HttpApi.getInstance(this);
        Call<AdminBlockUserModel> call = httpApi.getService().delete_user(id,prefs.getString(config.USER_ID,""));
        final ProgressDialog dialog=new ProgressDialog(this) ;
        dialog.setMessage("Please Wait..");
        dialog.show();
        call.enqueue(new Callback<AdminBlockUserModel>() {
            @Override
            public void onResponse(Response<AdminBlockUserModel> response, Retrofit retrofit) {
                dialog.dismiss();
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
                        Toast.makeText(AdminUserEditActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(AdminUserEditActivity.this, response.body().getData(), Toast.LENGTH_LONG).show();
                        Intent l1 = new Intent(AdminUserEditActivity.this,UserManagementActivity.class);
                        startActivity(l1);
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                dialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(AdminUserEditActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }
}
