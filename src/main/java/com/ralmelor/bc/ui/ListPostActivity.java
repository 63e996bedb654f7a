/*
 * Shows status entries, optionally narrowed by a "filter" extra, and keeps the list current with
 * sync. onCreate wires the views, registers a local receiver for "onListChangeInternal" and starts
 * a sync. onStart and each broadcast rebuild the adapter through showFilteredList, and the
 * broadcast also stops the pull-to-refresh spinner. Clicking a row opens a slideshow for photos or
 * the status editor otherwise, and records the scroll position so onResume can restore it.
 */
package com.ralmelor.bc.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Date;

public class ListPostActivity extends BCActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	ListView listView;

	SwipeRefreshLayout swipeLayout;

	Date currentDate;

	BaseAdapter statusListAdapter;

	/**
	 * Category filter. It stays 0 when the intent has no extras and becomes -1 when extras exist
	 * without the key.
	 */
	int filter;
	String titleBack;

	/**
	 * Scroll position saved on click and restored in onResume; yIndex is the first visible row's
	 * offset from the list's top padding.
	 */
	int firstVisibleItem = 0;
	int yIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listpostlayout);

		listView = (ListView) findViewById(R.id.ListView);
		listView.setOnItemClickListener(this);

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The sync result arrives later through the broadcast, which is what clears the
				// spinner.
				BCSynchronizer.getSynchronizer().synchronizeNow();
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			filter = extras.getInt("filter", -1);
			// Label for the back button, defaulting to the AddNew string when not supplied.
			titleBack = extras.getString("titleBack", BCUtils.getLabel(R.string.AddNew));
		} else {
			titleBack = BCUtils.getLabel(R.string.AddNew);
		}

		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		((TextView) findViewById(R.id.titleBack)).setText(titleBack);

		BCUtils.safeSetOnClickListener(R.id.backButton, this, this);

		// register to know we should disable the sync icon
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
				new IntentFilter("onListChangeInternal"));

		// start a sync
		BCSynchronizer.getSynchronizer().synchronizeNow();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rebuilt on every start, so returning from an editor shows its changes.
		showFilteredList();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Zero means no saved position, so nothing is restored. The post defers the call until the
		// list has laid out the rows from the adapter set in onStart.
		if (firstVisibleItem != 0) {
			listView.post(new Runnable() {
				@Override
				public void run() {
					listView.setSelectionFromTop(firstVisibleItem, yIndex);
				}
			});
		}
	}

	public void showFilteredList() {
		// A new adapter each time; its data is loaded through refresh before it is attached to the
		// list.
		NewStatusListDayAdapter tmpListAdapter = new NewStatusListDayAdapter(this);
		tmpListAdapter.filter = filter;
		tmpListAdapter.refresh();
		statusListAdapter = tmpListAdapter;
		listView.setAdapter(tmpListAdapter);
		statusListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A null item past position 0 under a non-negative filter is taken as the "..." row;
		// paging only happens in filtered lists.
		BCStatus status = (BCStatus) statusListAdapter.getItem(position);

		// point de suspension
		if (status == null && position > 0 && filter >= 0) {
			// clic sur l'element "..." de la liste
			((NewStatusListDayAdapter) statusListAdapter).getMore();
		}
		// edition normal
		else {
			// The normalized category is used only for the photo check; the editor receives the
			// raw category.
			int category = BCStatus.normalizeCategory(status.category);

			if (category == BCStatus.SCSTATUS_PHOTO) {

				Intent intent = new Intent(getBaseContext(), PhotoSlideShowLayout.class);
				intent.putExtra("Status", status);
				startActivity(intent);
			}else{
				StatusUIHelper.editStatus(status.category, status, this, 0);
			}
		}

		// Captured after the launch so the position is ready when onResume runs on return.
		firstVisibleItem = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);
		yIndex = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
	}

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any list change rebuilds the whole adapter rather than updating rows.
			showFilteredList();
			if (swipeLayout != null) {
				swipeLayout.setRefreshing(false);
			}
		}
	};

	@Override
	public void onDestroy() {
		// Mirrors the registration in onCreate so the receiver does not outlive the activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			finish();
		}
	}

}
