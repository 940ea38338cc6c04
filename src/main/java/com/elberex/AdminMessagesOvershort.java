/*
 * Serves as the admin menu screen: six buttons each open a separate message or report screen.
 * onCreate sets the layout and title, then findViews attaches one click listener per button. Each
 * listener starts its target activity with a plain Intent carrying no extras, and this menu stays
 * on the back stack so the user can return to it.
 */
package com.elberex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AdminMessagesOvershort extends MainActivity {
    private static final String TAG = "AdminMessagesOvershort";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_messages_overshort1);
        setTitle("View Message");


            // Must run after setContentView, because findViewById finds the buttons only once the
            // layout is set; otherwise setOnClickListener would be called on null.
            findViews();


    }

    void findViews() {
        findViewById(R.id.btnMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entry point of the message flow, which goes on to the per-user list and then to
                // the single message screen.
                startActivity(new Intent(AdminMessagesOvershort.this, AdminMessageScreenOne.class));
            }
        });
        findViewById(R.id.btnOverShort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminMessagesOvershort.this, Admin_Overshort_Page_One.class));
            }
        });
        findViewById(R.id.btnCigarette).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminMessagesOvershort.this, Admin_Cigarrete_Page_One.class));
            }
        });
        findViewById(R.id.btnLottery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminMessagesOvershort.this, Admin_Lottery_Page_One.class));
            }
        });
        findViewById(R.id.btnInventoryProfit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminMessagesOvershort.this, Inventory_Profit_Report.class));
            }
        });
        findViewById(R.id.btnWesternUnion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminMessagesOvershort.this, WesternUnionReportScreenOne.class));
            }
        });
    }

}
