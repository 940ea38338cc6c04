/*
 * Shows the signed-in user's stores in a list and lets the user add, edit and delete them through
 * remote calls made with Retrofit. onCreate calls getAllStore, which fetches the list and binds it
 * to InvReportAdapter. The add menu item and each row's edit and delete controls open dialogs, and
 * those dialogs call addStore, updateStore or deleteStore. Every request sends the user id read
 * from prefs under config.USER_ID and shows a progress dialog until its callback runs. After a
 * successful add, update or delete, the activity starts a new copy of itself and finishes, so
 * onCreate loads the list again.
 */
package com.elberex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.util.List;

import models.AddStoreModel;
import models.DeleteStoreModel;
import models.StoreDataModel;
import models.Store_list;
import models.UpdateStoreModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Extends MainActivity, which supplies the prefs field read by every request method here, since
 * prefs is not declared in this class.
 */
public class StoreManageActivity extends MainActivity {

    /**
     * Used only by the parameter log in getAllStore; the callbacks log under their own tags.
     */
    private String TAG = "StoreManageActivity";
    /**
     * Looked up once in onCreate; getAllStore gives it a new adapter each time a fetch succeeds.
     */
    RecyclerView recyclerView;
    /**
     * Shared by the add dialog and the row edit dialog: opening either dialog reassigns these
     * fields, so their click listeners always read the views of the most recently opened dialog.
     */
    Button btnDialogOk, btnDialogCancel;
    EditText edtStoreName, edtAddress, edtContactNo;

    /**
     * The content view must be set before findViewById, and recyclerView must be assigned before
     * getAllStore, because the fetch callback sets the adapter on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage);
        recyclerView = (RecyclerView) findViewById(R.id.Recycle_Store);
        getAllStore();
    }
    /**
     * Returning true makes the inflated add item appear in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    /**
     * Only action_add is handled here; any other item goes to MainActivity's handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_add:
                // The dialog is not cancelable, so the back key and outside touches leave it open
                // and only the Cancel button dismisses it.
                final Dialog dialog = new Dialog(StoreManageActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.custom_dialog);

                edtStoreName=(EditText)dialog.findViewById(R.id.edtStoreName);
                edtAddress=(EditText)dialog.findViewById(R.id.edtAddress);
                edtContactNo=(EditText)dialog.findViewById(R.id.edtContactNo);


                btnDialogOk =  (Button)dialog.findViewById(R.id.btnOk);
                btnDialogCancel=(Button)dialog.findViewById(R.id.btnCancel);


                // Fields are checked in order and only the first failure is flagged and focused.
                // For example, a blank name stops the check before the address or contact number
                // is looked at.
                btnDialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name and address are trimmed before the blank test, so input made only
                        // of spaces counts as blank.
                        if (edtStoreName.getText().toString().trim().equals("")){
                            edtStoreName.setError("Store Name can't be blank");
                            edtStoreName.requestFocus();
                        }
                        else if (edtAddress.getText().toString().trim().equals("")){
                            edtAddress.setError("Address can't be blank");
                            edtAddress.requestFocus();
                        }
                        else if (edtContactNo.getText().toString().equals("")){
                            edtContactNo.setError("Contact No. can't be blank");
                            edtContactNo.requestFocus();
                        }
                        else if (edtContactNo.getText().toString().length()!=11){
                            edtContactNo.setError("Contact No. must be 11 digits long");
                            edtContactNo.requestFocus();
                        }
                        else {
                            // The name is sent as typed and the address trimmed. The dialog stays
                            // open during the request, so after a status of "0" or a failure the
                            // user can correct the input and press OK again; on success the
                            // activity is replaced.
                            addStore(edtStoreName.getText().toString(),edtAddress.getText().toString().trim(),edtContactNo.getText().toString());

                        }

                    }

                });

                btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // True marks the menu event as handled.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }








    /**
     * Fetches all stores for the user id in prefs, with "" sent when none is stored.
     */
    void getAllStore() {
        final HttpApi buildingApi = HttpApi.getInstance(StoreManageActivity.this);
        Log.e(TAG,"Params : user_id:"+prefs.getString(config.USER_ID,""));
        Call<StoreDataModel> call = buildingApi.getService().getStoreList(prefs.getString(config.USER_ID,""));
        // The progress dialog is dismissed first in both callbacks, so it closes whatever the
        // outcome.
        final ProgressDialog progressDialog = new ProgressDialog(StoreManageActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();

        call.enqueue(new Callback<StoreDataModel>() {
            @Override
            public void onResponse(retrofit.Response<StoreDataModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                // A non-success HTTP code only logs the error body and returns; the list keeps
                // whatever it showed before, or stays empty on first load.
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());
                // A status of "0" shows the same message as a network failure; any other status
                // value is treated as success and the rows are bound.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(StoreManageActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
                } else {
                    Log.e("Data", new Gson().toJson(response.body()));
                    // A new adapter and layout manager are set on every successful fetch,
                    // replacing any earlier ones.
                    StoreManageActivity.InvReportAdapter inv_adapter = new StoreManageActivity.InvReportAdapter(response.body().getStore_list());
                    recyclerView.setLayoutManager(new LinearLayoutManager(StoreManageActivity.this));
                    recyclerView.setAdapter(inv_adapter);

                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(StoreManageActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });

    }


    /**
     * Deletes the store with the given id for the current user; the id comes from the row the user
     * confirmed in the delete dialog.
     */
    void deleteStore(String store_id){
        final HttpApi api = HttpApi.getInstance(StoreManageActivity.this);
        Call<DeleteStoreModel> call = api.getService().deleteStore(store_id,prefs.getString(config.USER_ID,""));

        final ProgressDialog progressDialog = new ProgressDialog(StoreManageActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();


        call.enqueue(new Callback<DeleteStoreModel>()
        {
            @Override
            public void onResponse(retrofit.Response<DeleteStoreModel> response, Retrofit retrofit)
            {
                progressDialog.dismiss();
                if (!response.isSuccess())
                {
                    Log.e("Trace", "Call Failed");
                    try
                    {
                        System.out.println(response.errorBody().toString());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());
                // Both branches show the server's data text. Only a status other than "0" goes on
                // to reload the screen.
                if (response.body().getStatus().equals("0"))
                {
                    Toast.makeText(StoreManageActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(StoreManageActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                    // Restart this screen so the store list is reloaded
                    startActivity(new Intent(StoreManageActivity.this, StoreManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    // Finishing this instance leaves only the new copy, whose onCreate calls
                    // getAllStore and so shows the store list without the deleted store.
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(StoreManageActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Sends a new store for the current user; the caller has already validated the fields and
     * trimmed the address.
     */
    void addStore(String name,String address,String contact) {
        final HttpApi buildingApi = HttpApi.getInstance(StoreManageActivity.this);
        Call<AddStoreModel> call = buildingApi.getService().addStore(name,address,contact,prefs.getString(config.USER_ID,""));
        final ProgressDialog progressDialog = new ProgressDialog(StoreManageActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();

        call.enqueue(new Callback<AddStoreModel>() {
            @Override
            public void onResponse(retrofit.Response<AddStoreModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());
                // As in deleteStore, status "0" only shows the server's message and leaves the
                // dialog open; any other status reloads the screen.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(StoreManageActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(StoreManageActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                    // Restarts the screen and finishes this copy so the new store appears in a
                    // freshly fetched list.
                    startActivity(new Intent(StoreManageActivity.this, StoreManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(StoreManageActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * Sends the edited fields together with the store's id; the id comes from the row whose edit
     * control was tapped.
     */
    void updateStore(String store_id,String name,String address,String contact) {
        final HttpApi buildingApi = HttpApi.getInstance(StoreManageActivity.this);
        Call<UpdateStoreModel> call = buildingApi.getService().updateStore(store_id,name,address,contact,prefs.getString(config.USER_ID,""));
        final ProgressDialog progressDialog = new ProgressDialog(StoreManageActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();

        call.enqueue(new Callback<UpdateStoreModel>() {
            @Override
            public void onResponse(retrofit.Response<UpdateStoreModel> response, Retrofit retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Log.e("Trace", "Call Failed");
                    try {
                        System.out.println(response.errorBody().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.e("Trace", "Call Success" + response.body().getStatus());
                // Status "0" keeps the edit dialog open with the server's message shown; any other
                // status restarts the screen with a fresh list.
                if (response.body().getStatus().equals("0")) {
                    Toast.makeText(StoreManageActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(StoreManageActivity.this, response.body().getData().toString(), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(StoreManageActivity.this, StoreManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Log.e("Trace", "Call Failed2");
                Toast.makeText(StoreManageActivity.this, "Server is Unreachable", Toast.LENGTH_LONG).show();

            }
        });


    }


    /**
     * An inner class rather than a static one, so its row listeners can reach the activity's
     * dialog fields and its updateStore and deleteStore methods.
     */
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {

        /**
         * Holds the list object from the response body as given, and both binding and row clicks
         * index into it.
         */
        List<Store_list> list;

        public InvReportAdapter(List<Store_list> list) {
            this.list = list;
        }

        @Override
        public StoreManageActivity.InvReportAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_row_store, viewGroup, false);
            return new StoreManageActivity.InvReportAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StoreManageActivity.InvReportAdapter.ViewHolder holder, int i) {
            // i is the adapter position, so each row shows the store at that index.
            Store_list obj = list.get(i);
            holder.txtStoreName.setText(obj.getName());
            holder.txtContactNo.setText(obj.getContact_no());
            holder.txtAddress.setText(obj.getAddress());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Click listeners are attached once, when the holder is created. They call
         * getLayoutPosition at click time, so a recycled holder acts on whatever row it currently
         * shows, not the row it first showed.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtStoreName,txtContactNo,txtAddress;
            LinearLayout LinearEdit,linearDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                txtStoreName = (TextView) itemView.findViewById(R.id.txtStoreName);
                txtContactNo = (TextView) itemView.findViewById(R.id.recrow_store_contact);
                txtAddress = (TextView) itemView.findViewById(R.id.recrow_storemgmt_txtAddress);
                LinearEdit = (LinearLayout) itemView.findViewById(R.id.LinearEdit1);
                linearDelete = (LinearLayout) itemView.findViewById(R.id.linearDelete);



                LinearEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reuses the add dialog's layout and non-cancelable setup, prefilled with
                        // the tapped store's values so the form works as an edit form.
                        final Dialog dialog = new Dialog(StoreManageActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.custom_dialog);

                        edtStoreName=(EditText)dialog.findViewById(R.id.edtStoreName);
                        edtAddress=(EditText)dialog.findViewById(R.id.edtAddress);
                        edtContactNo=(EditText)dialog.findViewById(R.id.edtContactNo);

                        // Each line looks up the row again by position, so all three values come
                        // from the same store.
                        edtStoreName.setText(list.get(getLayoutPosition()).getName());
                        edtAddress.setText(list.get(getLayoutPosition()).getAddress());
                        edtContactNo.setText(list.get(getLayoutPosition()).getContact_no());


                        btnDialogOk =  (Button)dialog.findViewById(R.id.btnOk);
                        btnDialogCancel=(Button)dialog.findViewById(R.id.btnCancel);


                        btnDialogOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same rules as the add dialog, except that the contact number is
                                // trimmed for the blank test. The length test still counts the
                                // untrimmed text, so surrounding spaces count toward the 11
                                // characters.
                                if (edtStoreName.getText().toString().trim().equals("")){
                                    edtStoreName.setError("Store Name can't be blank");
                                    edtStoreName.requestFocus();
                                }
                                else if (edtAddress.getText().toString().trim().equals("")){
                                    edtAddress.setError("Address can't be blank");
                                    edtAddress.requestFocus();
                                }
                               else if (edtContactNo.getText().toString().trim().equals("")){
                                    edtContactNo.setError("Contact No. can't be blank");
                                    edtContactNo.requestFocus();
                                }
                               else if (edtContactNo.getText().toString().length()!=11){
                                    edtContactNo.setError("Contact No. must be 11 digits long");
                                    edtContactNo.requestFocus();
                                }

                                else {
                                    // The store id is taken from the row at the moment OK is
                                    // pressed.
                                    updateStore(list.get(getLayoutPosition()).getId(), edtStoreName.getText().toString(), edtAddress.getText().toString().trim(),edtContactNo.getText().toString());

                                }

                            }

                        });

                        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();


                    }
                });

                linearDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Deletion happens only through the positive button. The negative listener
                        // does nothing, and the AlertDialog closes itself after either button.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(StoreManageActivity.this);
                        builder.setMessage("Are you sure want to delete?")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // getLayoutPosition is read when OK is pressed, so the id
                                        // belongs to the row this holder shows at that moment.
                                        deleteStore(list.get(getLayoutPosition()).getId());
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        builder.show();

                    }
                });

            }
        }
    }



}
