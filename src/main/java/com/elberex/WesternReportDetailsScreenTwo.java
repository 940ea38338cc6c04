/*
 * Shows one store's report rows, one per user and date, fetched from the server, and opens a
 * drill-down screen for a tapped row. onCreate reads the store id from the launching intent,
 * builds a date-filter dialog with a store spinner, and calls getWesternReport. That request takes
 * its dates from the START_DATE and END_DATE intent extras and its store from the storeId field.
 * The response either fills the RecyclerView through InvReportAdapter or shows the no-data text.
 * getAllStore fills the dialog's spinner with an "All" entry followed by the server's store list.
 */
package com.elberex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import extra.HttpApi;
import extra.config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.StoreDataModel;
import models.Store_list;
import models.western_report.Model;
import models.western_report.WesternReportDetail;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@SuppressWarnings("Convert2Diamond")
public class WesternReportDetailsScreenTwo extends MainActivity {
	private static final String TAG = "WesternReportDetailsScreenTwo";
	RecyclerView recycle_admin_western_report;
	TextView indate, outdate, western_report_nodata;
	/**
	 * Captured once when the activity is constructed, so mYear, mMonth and mDay hold the
	 * construction-time date, not the date at any later use.
	 */
	final Calendar c = Calendar.getInstance();
	int mYear = c.get(Calendar.YEAR);
	int mMonth = c.get(Calendar.MONTH);
	int mDay = c.get(Calendar.DAY_OF_MONTH);
	/**
	 * setdates replaces this with c itself, so afterwards both names refer to one Calendar object.
	 */
	Calendar currntSelected = Calendar.getInstance();
	DatePickerDialog dpd,dpd2;
	Spinner spnStoreName;
	String storeId;
	Dialog dialog;
	List<Store_list> allStores = new ArrayList<>();
	/**
	 * Overwritten from the intent extras on every getWesternReport call, so these always mirror
	 * the launching intent.
	 */
	String startDateTosend = "", endDateTosend = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_western_report_details);
		setTitle("Western Union Reports Details");

		recycle_admin_western_report = (RecyclerView) findViewById(R.id.admin_western_report_detail);
		western_report_nodata = (TextView) findViewById(R.id.western_report_nodata);

		// The STORE_ID extra is required. getStringExtra returns null when it is absent, and the
		// toString call then throws a NullPointerException.
		storeId = getIntent().getStringExtra("STORE_ID").toString();

		// The dialog cannot be dismissed by back or an outside tap. The three views below come
		// from its layout, not the activity's, so they exist only inside the dialog.
		dialog = new Dialog(WesternReportDetailsScreenTwo.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dilog_filter_date);

		indate=(TextView)dialog.findViewById(R.id.edtAddress);
		outdate=(TextView)dialog.findViewById(R.id.edtContactNo);
		spnStoreName = (Spinner) dialog.findViewById(R.id.edtStoreName);

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


		// Both dates use yyyy-MM-dd. Subtracting one day of the month also rolls the month and
		// year back, so the first of a month yields the last day of the previous month.
		String todaysDate = dateFormat.format(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, -1);
		String yesterday = dateFormat.format(cal.getTime());

		// true shows the progress dialog while the request runs.
		getWesternReport(true, storeId, yesterday, todaysDate);
	}

	/**
	 * Loads the store list for the user id saved in preferences, falling back to an empty string.
	 * The shared progress dialog is shown until either callback dismisses it.
	 */
	void getAllStore() {
		Call<StoreDataModel> call = HttpApi
				.getInstance(WesternReportDetailsScreenTwo.this).getService()
				.getStoreList(
						prefs.getString(config.USER_ID,
								""));
		progressDialog.show();
		call.enqueue(new Callback<StoreDataModel>() {
			@Override
			public void onResponse(Response<StoreDataModel> response,
								   Retrofit retrofit) {
				progressDialog.dismiss();
				// A non-2xx HTTP result stops here, leaving the spinner without a new adapter.
				if (!response.isSuccess()) {
					Log.e("Trace2", "Call Failed");
					try {
						System.out.println(response.errorBody().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
				Log.e("Trace", "Call Success" + response.body().getStatus());
				// The server reports an application-level failure with status "0" even when HTTP
				// succeeds.
				if (response.body().getStatus().equals("0")) {
					// fail
					Toast.makeText(WesternReportDetailsScreenTwo.this,
							"Server is Unreachable", Toast.LENGTH_LONG).show();
				} else {
					Log.e("Data", new Gson().toJson(response.body()));

					// A synthetic first entry with id "0" lets the spinner offer every store as
					// one choice. allStores is never cleared, so each successful call appends
					// another "All" entry and another copy of the list.
					Store_list model = new Store_list();
					model.setId("0");
					model.setName("All");
					allStores.add(model);

					allStores.addAll(response.body().getStore_list());

				}

				// Reached on both status branches, so a status "0" reply still binds whatever
				// allStores already holds. ArrayAdapter shows each Store_list through its
				// toString.
				ArrayAdapter<Store_list> dataAdapter = new ArrayAdapter<Store_list>(
						WesternReportDetailsScreenTwo.this,
						android.R.layout.simple_list_item_1, allStores);
				spnStoreName.setAdapter(dataAdapter);

			}

			@Override
			public void onFailure(Throwable t) {

				progressDialog.dismiss();
				t.printStackTrace();
				Log.e("Trace", "Call Failed2");
				Toast.makeText(
						WesternReportDetailsScreenTwo.this,
						"Internet not available please try again. !",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Both text views get the same MM/dd/yyyy date taken from c, and currntSelected becomes an
	 * alias of c.
	 */
	private void setdates(final TextView indate, final TextView outdate) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");

		indate.setText(simpleDateFormat.format(c.getTime()));
		currntSelected = c;
		outdate.setText(simpleDateFormat.format(currntSelected.getTime()));

	}




	void getWesternReport(final boolean is_loading, String storeId, String InDate, String OutDate) {

		// The request dates come from these extras. The InDate, OutDate and storeId parameters are
		// not read.
		startDateTosend = getIntent().getExtras().getString("START_DATE");
		endDateTosend = getIntent().getExtras().getString("END_DATE");

		Log.e(TAG, ""  + startDateTosend + "|" + endDateTosend + "|" + getIntent().getStringExtra(config.USER_ID) + "|" + WesternReportDetailsScreenTwo.this.storeId);

		// When is_loading is false, no dialog is shown, but both callbacks still call dismiss.
		if (is_loading) progressDialog.show();
		final Call<WesternReportDetail> call = HttpApi.getInstance(WesternReportDetailsScreenTwo.this).getService().western_report_details(
				startDateTosend,
				endDateTosend,
				getIntent().getStringExtra(config.USER_ID),
				WesternReportDetailsScreenTwo.this.storeId);
		call.enqueue(new Callback<WesternReportDetail>() {
			@Override
			public void onResponse(Response<WesternReportDetail> response, Retrofit retrofit) {
				progressDialog.dismiss();
				// Non-2xx responses only log, and the current views stay unchanged.
				if (!response.isSuccess()) {
					Log.e("Trace1", "Call Failed");
					return;
				}
				// Status "0" means no rows: the placeholder text replaces the list.
				if (response.body().getStatus().equals("0")) {
					Toast.makeText(WesternReportDetailsScreenTwo.this, "No Data!", Toast.LENGTH_LONG).show();
					western_report_nodata.setVisibility(View.VISIBLE);
					recycle_admin_western_report.setVisibility(View.GONE);
				} else {
					western_report_nodata.setVisibility(View.GONE);
					recycle_admin_western_report.setVisibility(View.VISIBLE);
					List<Model> list = new ArrayList<Model>();
					list = response.body().getData();

					InvReportAdapter adapter = new InvReportAdapter(list);
					// Each successful response adds one more divider decoration to the same
					// RecyclerView.
					recycle_admin_western_report.addItemDecoration(new DividerItemDecoration(WesternReportDetailsScreenTwo.this, DividerItemDecoration.VERTICAL));
					recycle_admin_western_report.setLayoutManager(new LinearLayoutManager(WesternReportDetailsScreenTwo.this));
					recycle_admin_western_report.setAdapter(adapter);
					// The placeholder is shown by default and hidden only when the list has rows.
					// With zero rows, the screen shows the no-data text instead of an empty list.
					western_report_nodata.setVisibility(View.VISIBLE);
					if (list.size() == 0) {
						recycle_admin_western_report.setVisibility(View.GONE);
					} else {
						western_report_nodata.setVisibility(View.GONE);
						recycle_admin_western_report.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(Throwable t) {
				progressDialog.dismiss();
				t.printStackTrace();
				Log.e("Trace3", "Call Failed on failure");
				Toast.makeText(WesternReportDetailsScreenTwo.this, "Server is Unreachable", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Binds the rows from one response. It keeps the list reference it is given and reads it for
	 * item count, binding and clicks.
	 */
	class InvReportAdapter extends RecyclerView.Adapter<InvReportAdapter.ViewHolder> {
		List<Model> list;

		public InvReportAdapter(List<Model> list) {
			this.list = list;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.western_report_detail_row, parent, false);

			return new ViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			Model model;
			// Each row fills nine text views: user, in, out, total, date, and four U-Haul amounts.
			model = list.get(position);
			holder.itemtxtUserName.setText(model.getUser_name());
			holder.itemtxtIn.setText(model.getTotal_in());
			holder.itemtxtOut.setText(model.getTotal_out());
			holder.itemtxtTotal.setText(model.getTotal());
			holder.itemtxtDate.setText(model.getDate());
			Log.e(TAG, "TOTAL : " + model.getDate() + "|" + model.getTotal_uhaul_in() + "|");
			holder.txtUhaulIn.setText(model.getTotal_uhaul_in());
			holder.txtUHaulCash.setText(model.getTotal_uhaul_cash());
			holder.txtUHaulCredit.setText(model.getTotal_uhaul_credit());
			holder.txtUHaulTotal.setText(model.getTotal_uhaul_total());

			holder.txtUHaulTotal.setText(model.getTotal_uhaul_total());
		}

		@Override
		public int getItemCount() {
			// Sizes the list from the same list passed to the constructor.
			return list.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView  itemtxtUserName, itemtxtIn, itemtxtOut, itemtxtTotal,itemtxtDate;
			TextView txtUhaulIn, txtUHaulCash, txtUHaulCredit, txtUHaulTotal;

			public ViewHolder(final View itemView) {
				super(itemView);

				itemtxtUserName = (TextView) itemView.findViewById(R.id.txt_west_username);
				itemtxtIn = (TextView) itemView.findViewById(R.id.txt_west_detail_in);
				itemtxtOut = (TextView) itemView.findViewById(R.id.txt_west_detail_out);
				itemtxtTotal = (TextView) itemView.findViewById(R.id.txt_west_detail_total);
				itemtxtDate = (TextView) itemView.findViewById(R.id.txt_west_detail_date);
				txtUHaulTotal = (TextView) itemView.findViewById(R.id.txtUHaulTotal);
				txtUHaulCredit = (TextView) itemView.findViewById(R.id.txtUHaulCredit);
				txtUHaulCash = (TextView) itemView.findViewById(R.id.txtUHaulCash);
				txtUhaulIn = (TextView) itemView.findViewById(R.id.txtUhaulIn);

				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// getLayoutPosition is read at tap time, so the row's current position
						// selects the model. The store id sent is the row's own, not the
						// activity's storeId.
						Intent intent = new Intent(itemView.getContext(), WesternReportScreenThree.class).putExtra("date", list.get(getLayoutPosition()).getDate()).putExtra("id", list.get(getLayoutPosition()).getUser_id()).putExtra("STORE_ID", list.get(getLayoutPosition()).getStore_id());

						// CLEAR_TOP removes any activities above an existing
						// WesternReportScreenThree in the task before it is shown. NEW_TASK allows
						// the start from the item view's context.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Log.e("User id", list.get(getLayoutPosition()).getUser_id() + "|" + prefs.getString(config.USER_ID, ""));
						Log.e("Store_id", list.get(getLayoutPosition()).getStore_id() + "|" + storeId);
						startActivity(intent);

					}
				});

			}
		}
	}
}
