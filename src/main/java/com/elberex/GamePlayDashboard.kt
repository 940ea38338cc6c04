/*
 * Shows a dashboard whose entry button is shown or hidden based on a server reply. onCreate sets
 * the layout and calls findViews, which starts the store-list request and then wires the report
 * and entry buttons to their screens. The request runs asynchronously. Its callback dismisses the
 * progress dialog on every outcome, and only a successful reply changes the entry button's
 * visibility.
 */
package com.elberex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.percent.PercentRelativeLayout
import android.view.View
import android.widget.Toast
import com.squareup.okhttp.ResponseBody
import extra.HttpApi
import extra.config
import org.json.JSONObject
import retrofit.Call
import retrofit.Callback
import retrofit.Response
import retrofit.Retrofit

class GamePlayDashboard : MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_play_dash_board)
        // Must follow setContentView, because findViews looks up views in that layout.
        findViews()
    }

    private fun findViews() {
        getStoreList()
        val btnUserReport = findViewById<PercentRelativeLayout>(R.id.relBtnUserReport)
        btnUserReport.setOnClickListener {
            val reportPage = Intent(this, FreePlayReport::class.java)
            startActivity(reportPage)

        }
        val btnEntry = findViewById<PercentRelativeLayout>(R.id.relBtnEntry)
        btnEntry.setOnClickListener {
            val entryPage = Intent(this, GameCashAdminEntry::class.java)
            startActivity(entryPage)

        }

    }

    /**
     * Requests the store list for the saved user ID, or an empty string if none is saved, and uses
     * only the reply's status field.
     */
    private fun getStoreList() {
        val client = HttpApi.getInstance(this@GamePlayDashboard)
        val call = client.service.getGameStoreList(prefs.getString(config.USER_ID,""))
        // Shown before enqueue; both callbacks dismiss it.
        progressDialog.show()

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(response: Response<ResponseBody>, arg1: Retrofit) {
                progressDialog.dismiss()
                val status: Any
                // On an HTTP error the entry button keeps the visibility the layout gives it.
                if (!response.isSuccess) {
                    try {
                        val error = response.errorBody().toString()
                        println(error)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return
                } else {
                    val bodyString = response.body().string()

                    val res = JSONObject(bodyString)
                    status = res["status"]



                    // Only a status equal to the string "0" hides the entry button; any other
                    // value shows it.
                    if (status == "0") {
                        val btnEntry = findViewById<PercentRelativeLayout>(R.id.relBtnEntry)
                        btnEntry.visibility = View.GONE;

                    } else {
                        val btnEntry = findViewById<PercentRelativeLayout>(R.id.relBtnEntry)
                        btnEntry.visibility = View.VISIBLE;
                    }

                }

            }

            // On a network or conversion failure, a toast replaces any change to the entry button.
            override fun onFailure(arg0: Throwable) {
                progressDialog.dismiss()
                arg0.printStackTrace()
                Toast.makeText(this@GamePlayDashboard, "Server is Unreachable !", Toast.LENGTH_LONG).show()

            }
        })
    }

}
