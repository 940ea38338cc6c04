/*
 * Shows an inventory report screen: a list of five fixed sample rows and a date label that opens a
 * date picker. onCreate wires the date label, builds the sample list and hands that same list to
 * InvReportAdapter, which binds each row's five strings into an inflated row layout. The adapter
 * keeps the list reference, so the row Delete handler removes entries from the very list built in
 * onCreate and notifies the RecyclerView that only that row went away.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InventoryReportActivity extends MainActivity {
    /**
     * Tapping this label opens the picker, and its text is overwritten with each chosen date;
     * nothing else in this class reads it back.
     */
    TextView txtdate;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_report);
        recyclerView = (RecyclerView) findViewById(R.id.invReport_Recycler);
        txtdate = (TextView) findViewById(R.id.invReport_Date);
        // A new DatePickerDialog is built on every tap, so it always opens on today's date rather
        // than on the date last chosen.
        txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To show current date in the datepicker
                final Calendar mcurrentDate=Calendar.getInstance();
                int mYear=mcurrentDate.get(Calendar.YEAR);
                int mMonth=mcurrentDate.get(Calendar.MONTH);
                int mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);

                // The dialog reports the month zero-based, like Calendar.MONTH, and the three
                // values from above seed its initial selection.
                DatePickerDialog mDatePicker=new DatePickerDialog(InventoryReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // One is added to the month for display: picking day 5 with month index 2
                        // shows "5/3/" followed by the year. Day and month are not zero-padded.
                        txtdate.setText(selectedday+"/"+(selectedmonth+1)+"/"+selectedyear);
                    }
                },mYear, mMonth, mDay);
                mDatePicker.setTitle("Select Date");
                mDatePicker.show();
            }
        });


        // Constructor order is item name, invoice number, vendor name, quantity, price, so each
        // sample row has quantity "50" and price "500".
        List<model_InvReport> mList = new ArrayList<model_InvReport>();
        mList.add(new model_InvReport("Beer","123456789","ABC","50","500"));
        mList.add(new model_InvReport("Cigarette","123456789","ABC","50","500"));
        mList.add(new model_InvReport("Food","123456789","ABC","50","500"));
        mList.add(new model_InvReport("Pizza","123456789","ABC","50","500"));
        mList.add(new model_InvReport("Grocery","123456789","ABC","50","500"));
        InvReportAdapter mAdapter=new InvReportAdapter(mList);
        // The RecyclerView lays out no rows until a layout manager is set; this one stacks them in
        // a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }
    class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder>
    {
        /**
         * This is the same list object the activity built, not a copy, so removals here change it
         * directly.
         */
        List<model_InvReport> list;

        public InvReportAdapter(List<model_InvReport> list) {
            this.list = list;
        }
        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position runs from 0 to getItemCount() - 1, so get stays inside the list as long as
            // every removal is followed by its notification.
            model_InvReport l = list.get(position);
            holder.itemtxtitemName.setText(l.getItemName());
            holder.itemtxtinvoiceNo.setText(l.getInvoiceNo());
            holder.itemtxtvendorName.setText(l.getVendorName());
            // These values are Strings, so setText takes them as text; an int here would be read
            // as a string resource id.
            holder.itemtxtprice.setText(l.getPrice());
            holder.itemtxtquantity.setText(l.getQuantity());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself; parent is
            // passed only so the row's layout parameters resolve.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerrow_inv_report, parent, false);
            return new ViewHolder(view);
        }

        /**
         * This is a non-static inner class, so Delete below works on the enclosing adapter's list.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView itemtxtitemName;
            TextView itemtxtinvoiceNo;
            TextView itemtxtvendorName;
            TextView itemtxtprice;
            TextView itemtxtquantity;
            LinearLayout btnEdit,btnDelete;
            /**
             * View lookups and click listeners are set once per holder here, not in
             * onBindViewHolder, because holders are recycled across positions.
             */
            public ViewHolder(final View itemView) {
                super(itemView);
                itemtxtitemName = (TextView) itemView.findViewById(R.id.recrow_invreport_txtView_ItemName);
                itemtxtvendorName = (TextView) itemView.findViewById(R.id.recrow_invreport_txtView_VendorName);
                itemtxtinvoiceNo = (TextView) itemView.findViewById(R.id.recrow_invreport_txtView_InvoiceNo);
                itemtxtquantity = (TextView) itemView.findViewById(R.id.recrow_invreport_txtView_qty);
                itemtxtprice = (TextView) itemView.findViewById(R.id.recrow_invreport_txtView_price);
                btnEdit = (LinearLayout) itemView.findViewById(R.id.recrow_inveReport_LinearEdit);
                btnDelete = (LinearLayout) itemView.findViewById(R.id.recrow_inveReport_linearDelete);
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete takes this row out of the list the adapter shows.
                        list.remove(getAdapterPosition());
                        // notifyItemRemoved tells the RecyclerView which single index went away,
                        // so it removes that row and shifts the ones below instead of rebinding
                        // the whole list.
                        notifyItemRemoved(getAdapterPosition());
                    }
                });
            }
        }
    }
    class model_InvReport
    {
        /**
         * All five values, quantity and price included, are kept as Strings and shown exactly as
         * given, with no number parsing.
         */
        String itemName,invoiceNo,vendorName,quantity,price;

        public model_InvReport(String itemName, String invoiceNo, String vendorName, String quantity, String price) {
            this.itemName = itemName;
            this.invoiceNo = invoiceNo;
            this.vendorName = vendorName;
            this.quantity = quantity;
            this.price = price;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
