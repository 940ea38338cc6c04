/*
 * Records a game cash amount for a chosen store, user and date, and sends it to the server. On
 * creation it loads a store spinner from the server. Picking a store, or a new date, reloads the
 * user spinner for that store and date. Both lists start with a placeholder whose id or atmid is
 * "0". The submit button checks the store, then the user, then the amount before posting.
 * allStores and userList are shared by the callbacks, and spinner positions index straight into
 * them, so each list must stay in step with its spinner's adapter.
 */
package com.elberex

import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import com.google.gson.Gson
import com.squareup.okhttp.ResponseBody
import extra.HttpApi
import extra.config
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_game_cash_admin_entry.*
import models.GameStoreModel
import org.json.JSONArray
import org.json.JSONObject
import retrofit.Call
import retrofit.Callback
import retrofit.Response
import retrofit.Retrofit

class GameCashAdminEntry : MainActivity() {
    lateinit var preferences: SharedPreferences
    /**
     * Filled by getStoreList; after loading, spinner position 0 is the "Select Store" placeholder
     * and server stores follow from position 1.
     */
    val allStores:ArrayList<GameStoreModel>  = ArrayList();
    /**
     * Rebuilt on each user load or store reset: cleared, refilled, placeholder at index 0, then
     * handed to a new spnrUserName adapter.
     */
    private val userList = ArrayList<ModelSpinnerUser>()
    private val TAG = this::class.java.name

    /**
     * atmid is the value sent on submit; a placeholder row uses "0" for both id and atmid.
     */
    data class ModelSpinnerUser(
            var id: String,
            var atmid: String,
            var name: String
    ){
        // The spinner shows the user's name
        override fun toString(): String {
            return name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_cash_admin_entry);

        // findViews wires the listeners and also starts the first store request.
        findViews();
    }




    /**
     * Requests the stores for the user id saved in preferences (empty string if none). On an
     * unsuccessful HTTP response it only prints, so the store spinner stays empty and submit
     * reports "Please Select Store".
     */
    private fun getStoreList() {
        val instance = HttpApi.getInstance(this)
        val call = instance.service.getGameStoreList(prefs.getString(config.USER_ID, ""));

        progressDialog.show();
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(response: Response<ResponseBody>, retrofit: Retrofit) {
                progressDialog.dismiss();
                if (!response.isSuccess) {
                    try {
                        val resString = response.errorBody().toString();
                        println(resString);
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }

                    return;
                }
                val resStr = response.body().string();

                val obj = JSONObject(resStr);
                // Status is compared with the string "0"; any other value takes the list branch,
                // which expects a Store_game_list array.
                if (obj.get("status") == "0") {
                    Toast.makeText(this@GameCashAdminEntry, "Game List Not Available", Toast.LENGTH_LONG)
                            .show();

                } else {
                    Log.i("Response", obj.get("Store_game_list").toString());
                    val jsonArray = obj.getJSONArray("Store_game_list");
                    val size = jsonArray.length();
                    for (i in 0 until size) {
                        val json = jsonArray.getJSONObject(i);
                        val id = json.getString("id");

                        val name = json.getString("name");
                        allStores.add(GameStoreModel(id,name));

                    }
                    // The placeholder is inserted after the loop, so two server stores end up at
                    // positions 1 and 2.
                    allStores.add(0, GameStoreModel("0","Select Store"));

                    val adapter = ArrayAdapter<GameStoreModel>(this@GameCashAdminEntry, android.R.layout.simple_list_item_1, allStores)
                    val spinner = findViewById<Spinner>(R.id.spnrStore);
                    spinner.adapter = adapter


                }
            }

            override fun onFailure(arg0: Throwable) {
                progressDialog.dismiss();
                arg0.printStackTrace();
                Toast.makeText(this@GameCashAdminEntry, "Server is Unreachable !", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Loads the users for one store on one date (passed in formatCalYMD form). Each onResponse
     * outcome rebuilds userList with the placeholder first; a network failure leaves the previous
     * list in place.
     */
    fun getUserList(storeID: String, date: String) {
        val instance = HttpApi.getInstance(this)
        val call: Call<ResponseBody> =
                instance.getService().check_atm_entry(storeID, date)
        Log.e(TAG, "store_id $storeID date $date")
        progressDialog.show()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(response: Response<ResponseBody>, retrofit: Retrofit) {
                progressDialog.dismiss()
                // Clearing first makes each response replace the earlier users instead of adding
                // to them.
                userList.clear()
                if (!response.isSuccess) {
                    // The spinner goes back to the placeholder with the list it shows.
                    userList.add(0, ModelSpinnerUser("0", "0", "Select User"))
                    spnrUserName.adapter = ArrayAdapter<ModelSpinnerUser>(this@GameCashAdminEntry, android.R.layout.simple_list_item_1, userList)
                    Toast.makeText(this@GameCashAdminEntry, response.code().toString() + " : " + response.body(), Toast.LENGTH_LONG)
                            .show()
                    return
                }
                val resStr: String = response.body().string()
                val obj = JSONObject(resStr)
                // On status "0" the spinner shows only the placeholder, and the server's error_msg
                // is shown as a toast.
                if (obj.get("status") == "0") {
                    userList.add(0, ModelSpinnerUser("0", "0", "Select User"))
                    val adapter = ArrayAdapter<ModelSpinnerUser>(
                            this@GameCashAdminEntry,
                            android.R.layout.simple_list_item_1,
                            userList
                    )
                    val spinner = findViewById<Spinner>(R.id.spnrUserName)
                    spinner.adapter = adapter
                    Toast.makeText(
                            this@GameCashAdminEntry,
                            obj.get("error_msg").toString(),
                            Toast.LENGTH_LONG
                    ).show()
                } else {
                    val jsonArray: JSONArray = obj.getJSONArray("data")
                    val size = jsonArray.length()
                    for (i in 0 until size) {
                        val json = jsonArray.getJSONObject(i)
                        userList.add(
                                ModelSpinnerUser(
                                        json.getString("id"),
                                        json.getString("atmid"),
                                        json.getString("name")
                                )
                        )
                    }
                    // Added after the loop, so three returned users sit at positions 1 to 3 behind
                    // "Select User".
                    userList.add(0, ModelSpinnerUser("0", "0", "Select User"))
                    Log.e(TAG, "users : " + Gson().toJson(jsonArray))
                    Log.e(TAG, "userList : " + Gson().toJson(userList))
                    val adapter = ArrayAdapter<ModelSpinnerUser>(
                            this@GameCashAdminEntry,
                            android.R.layout.simple_list_item_1,
                            userList
                    )
                    val spinner = findViewById<Spinner>(R.id.spnrUserName)
                    spinner.adapter = adapter
                }
            }

            // userList and the user spinner keep whatever they held before this request.
            override fun onFailure(arg0: Throwable) {
                progressDialog.dismiss()
                arg0.printStackTrace()
                Toast.makeText(this@GameCashAdminEntry, "Server is Unreachable !", Toast.LENGTH_LONG)
                        .show()
            }
        })
    }

    private fun findViews() {
        // The text shows the date in month-day-year form, while the tag keeps the Calendar itself;
        // store selection and submit read the tag back with a cast and format it year-month-day.
        txtDate.text = config.formatCalMDY(Calendar.getInstance());
        txtDate.tag = Calendar.getInstance();

        txtDate.setOnClickListener {
            // The picker opens on today's date rather than on the date already held in the tag.
            val calendar = Calendar.getInstance()
            val dialog = DatePickerDialog(
                this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.DATE, dayOfMonth)
                    txtDate.text = config.formatCalMDY(calendar);
                    // Storing the picked Calendar in the tag makes later store changes and submit
                    // use this date.
                    txtDate.tag = calendar;

                    // Changing the date reloads the users for the selected store. With the
                    // placeholder selected, or no store list, there is nothing to load.
                    val model= allStores.getOrNull(spnrStore.selectedItemPosition);
                    if(model == null || model.id=="0"){
                            Toast.makeText(this, "Please Select Store", Toast.LENGTH_SHORT).show();

                    }
                    else {
                        // Uses the same spinner position that was just checked, so storeID belongs
                        // to the non-placeholder model.
                        val storeID = allStores.get(spnrStore.selectedItemPosition).id;
                        val formattedDate = config.formatCalYMD(calendar)
                        getUserList(storeID, formattedDate)
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
            )

            dialog.setTitle("Select Date")
            dialog.show()

        }
        // Selecting a store either resets the users to the placeholder or loads the users for that
        // store on the date in txtDate.tag.
        spnrStore.onItemSelectedListener  = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val model= allStores.get(position);
                // For the placeholder store no request is made; the user spinner is reset so no
                // user from an earlier store stays selectable.
                if(model.id == "0"){

                    userList.clear();
                    userList.add(0, ModelSpinnerUser("0", "0", "Select User"))
                    val adapter = ArrayAdapter<ModelSpinnerUser>(
                            this@GameCashAdminEntry,
                            android.R.layout.simple_list_item_1,
                            userList
                    )
                    val spinner = findViewById<Spinner>(R.id.spnrUserName)
                    spinner.adapter = adapter

                }
                else {

                    val storeID = allStores.get(position).id
                    // The tag was set in findViews before any selection can happen, so this cast
                    // finds a Calendar.
                    val cal = txtDate.tag as Calendar
                    val formattedDate = config.formatCalYMD(cal)
                    getUserList(storeID, formattedDate)

                }
            }

        }
        // Called after the listeners are wired, so the store selection listener is already set
        // when the adapter arrives.
        getStoreList();
        btnSubmit.setOnClickListener(View.OnClickListener {
            val model= allStores.getOrNull(spnrStore.selectedItemPosition);
            // Checks run in order: store first (none without a store list), then user
            // (placeholder atmid "0"), then amount. Each failure shows a toast and stops.
            if(model == null || model.id=="0"){
                Toast.makeText(this, "Please Select Store", Toast.LENGTH_SHORT).show();

            }
            else {
                // Reads the user at the spinner position; the placeholder row has atmid "0".
                val userModel=userList.get(spnrUserName.selectedItemPosition);
                if(userModel.atmid=="0")
                {
                    Toast.makeText(this, "Please Select User", Toast.LENGTH_SHORT).show();

                }
                else{
                    // Only an exactly empty field is rejected; any other text is sent as typed.
                    if(edtGameCashAmmount.text.toString()=="")
                    {
                        Toast.makeText(this, "Please Enter Game Cash Amount", Toast.LENGTH_SHORT).show();

                    }
                    else {

                        addGameAtm();
                    }
                }
            }
        });
    }

    /**
     * Posts the entry: date (year-month-day from the tag), amount text, store id, saved user id,
     * getDateTime() and the chosen atmid. Spinner positions are read again here, so they must
     * still match allStores and userList.
     */
    private fun addGameAtm() {
        val instance = HttpApi.getInstance(this)
        // The lateinit preferences field is assigned here, before its first read on the next
        // lines.
        preferences = getSharedPreferences(config.PREF_NAME, Context.MODE_PRIVATE);
        // Logs the same values the call below sends.
        Log.e("Params","date:"+config.formatCalYMD(txtDate.tag as Calendar)+"\ncash:"+edtGameCashAmmount.text+"\nstore_id:"+allStores.get(spnrStore.selectedItemPosition).id+"\nuser_id:"+preferences.getString(config.USER_ID, "")+"\natmid:"+userList.get(spnrUserName.selectedItemPosition).atmid);
        val call = instance.service.addGameAtm(config.formatCalYMD(txtDate.tag as Calendar),edtGameCashAmmount.text.toString(), allStores.get(spnrStore.selectedItemPosition).id,preferences.getString(config.USER_ID, ""),getDateTime(),userList.get(spnrUserName.selectedItemPosition).atmid);


        progressDialog.show();
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(t: Throwable?) {
                progressDialog.dismiss();
                t?.printStackTrace();
                Toast.makeText(this@GameCashAdminEntry, "Server is Unreachable !", Toast.LENGTH_LONG).show();
            }

            override fun onResponse(response: Response<ResponseBody>?, retrofit: Retrofit?) {
                progressDialog.dismiss();
                // A null response is turned into a NullPointerException on the callback thread.
                if (response == null) {
                    throw  NullPointerException();

                }
                else {
                    // On an HTTP error the screen stays open with the code shown, so the user can
                    // submit again.
                    if (!response.isSuccess) {
                        Toast.makeText(this@GameCashAdminEntry, response.code().toString() + " : " + response.body(), Toast.LENGTH_LONG)
                                .show();


                    } else {
                        try {
                            val resStr = response.body().string();
                            val json = JSONObject(resStr);
                            // The server's error_msg is shown whatever the status, so it carries
                            // both success and failure text.
                            Toast.makeText(this@GameCashAdminEntry, json.getString("error_msg"), Toast.LENGTH_LONG).show();

                            if (json.getString("status") == "1") {
                                this@GameCashAdminEntry.finish();


                            }
                        }catch (e:Exception){
                            e.printStackTrace();
                        }
                        // This finish runs after the try as well, so any successful HTTP response
                        // closes the screen, whether the status is "1" or not, and even if the
                        // body fails to parse.
                        this@GameCashAdminEntry.finish();

                    }
                }
            }
        })
    }
}
