/*
 * Lets the user pick which children to tag on a photo or video passed in the launching intent,
 * then returns the chosen kid ids to the caller as an activity result. onCreate shows the media,
 * wires the buttons and the In/All filter, builds the kid list with getKids and only then binds it
 * to the grid. The filter views must exist before getKids reads them. Tapping a cell, Select all
 * or a filter refreshes the adapter and the toolbar title. Done, Cancel and the no-active-kid case
 * all end through doDone.
 */
package com.ralmelor.bc.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.SegmentedButtonView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PhotoTagChildrenLayout extends BCActivity implements View.OnClickListener {
	
	public static final int REQUEST_CODE = 101;

	Bitmap image = null; 
	Uri videoUri = null;
	/**
	 * Filled only by the Done button, from the items selected at that moment; Cancel and the
	 * automatic finish in getKids return it as it stands.
	 */
	HashSet<Long> selectedKidIds = new HashSet<Long>();
	
	private KidTagGridViewAdapter adapter;
	private List<KidItem> listKids;
	SegmentedButtonView inButton, allButton;
	/**
	 * Read once when the activity is created; 0 means no classroom, which getClassroomSelected
	 * answers with null.
	 */
	private long classroomSelectedId = BCPreferences.getLongSettings("PrefsLastClassroomSelectedId", 0);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phototagchildrenlayout);
		
		// Hide the toolbar shadow in this screen
		findViewById(R.id.toolbarheaderShadow).setVisibility(View.GONE);
		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		// Runs before listKids exists; getSelectedKidsCount returns 0 for a null list, so the
		// title shows the generic label.
		recalcTitle();
		
		String imagePath = getIntent().getStringExtra("image");
		// An image path takes precedence; the video branch runs only when no path was passed.
		videoUri = getIntent().getParcelableExtra("video"); 
		if(imagePath != null){
			image = BCUtils.getImageFromFile(this, imagePath);
			ImageView imageView = (ImageView) findViewById(R.id.image);
			imageView.setImageBitmap(image);
		}else if(videoUri != null) {
			findViewById(R.id.image).setVisibility(View.GONE);
			final VideoView videoView = (VideoView) findViewById(R.id.video);
			videoView.setVisibility(View.VISIBLE);
			videoView.setVideoURI(videoUri);
			videoView.setZOrderOnTop(true);
			MediaController mediaController = new MediaController(this);
			mediaController.setAnchorView(videoView);		
			videoView.setMediaController(mediaController);
			
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
					@Override
					public void onPrepared(MediaPlayer mediaPlayer) {						
						final Handler h = new Handler();
						// Once the video is prepared, waits 500 ms through a Handler and then
						// seeks to the 100 ms position.
						h.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								videoView.seekTo(100);
							}
						}, 500);
					}
				});			
		}
		// Order matters: getKids reads the selection state of inButton and allButton, and
		// initGridView hands the adapter the listKids that getKids just built.
		initButtons();
		initSegmentedControl();
		getKids(true);
		initGridView();
		recalcTitle();
		
		BCUtils.safeSetOnClickListener(R.id.ButtonCancel, this, this);
	}

	private void initButtons() {
		Button selectAllButton = (Button) findViewById(R.id.selectAllButton);
		selectAllButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks only the items of the current filtered list, not kids hidden by the In
				// filter.
				for (KidItem kid : listKids) {
					kid.setSelected(true);
				}
				getAdapter().notifyDataSetChanged();
				recalcTitle();
			}
		});
		selectAllButton.setTextColor(BCPreferences.getColorButtonTextForKid(null));
		Button doneButton = (Button) findViewById(R.id.doneButton);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (KidItem kidItem : listKids) {
					if (kidItem.isSelected()) {
						selectedKidIds.add(kidItem.getKid().kidId);
					}
				}
				doDone();
			}
		});
	}

	private void doDone() {
		Intent intent = new Intent();
		intent.putExtra("listKids", selectedKidIds);
		// The image is returned by a fixed file name rather than as pixels; otherwise the video
		// Uri is returned, null if neither was passed. The result is RESULT_OK in every path,
		// Cancel included.
		if (image != null) {
			intent.putExtra("image", "tmpimage.png");
		} else {
			intent.putExtra("video", videoUri);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	private void initSegmentedControl() {
		// Buttons
		inButton = (SegmentedButtonView) findViewById(R.id.inButton);
		inButton.setMainText(String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", 0));
		inButton.setTintColor(BCPreferences.getNavBarColor(null));
		allButton = (SegmentedButtonView) findViewById(R.id.allButton);
		allButton.setMainText(BCUtils.getLabel(R.string.dashboard_all));
		allButton.setTintColor(BCPreferences.getNavBarColor(null));
		// All is the starting filter, so the first getKids call lists every kid.
		allButton.setSelected(true);

		inButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
	}
	
	private void initGridView() {
		GridView kidGridView = (GridView) findViewById(R.id.kidGridview);
		adapter = new KidTagGridViewAdapter(this);
		adapter.setListKids(listKids);
		kidGridView.setAdapter(adapter);
		kidGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes listKids directly, the same list the adapter was given.
				KidItem kidItem = listKids.get(position);
				kidItem.setSelected(!kidItem.isSelected());
				getAdapter().notifyDataSetChanged();
				recalcTitle();
			}
		});
	}
	
	/**
	 * Rebuilds listKids from scratch with new KidItem objects, so only the active kid starts
	 * selected and taps made before a filter change are not kept. Example: under the In filter a
	 * kid whose lastInOutStatusToday is null is skipped, yet the button's In count includes every
	 * kid with a status, whatever the filter.
	 */
	private void getKids(boolean forceDoneIfNoKidSelected) {
		listKids = new ArrayList<KidItem>();
		BCUser user = BCUser.getActiveUser();
		
		// Use the selected classroom's kids when the user has child cares, else the user's own kids
		List<BCKid> kids;
		
		// User type 10, or a user with a null or empty child care list, uses user.kids directly.
		if(user.userType == 10 || user.getCcl() == null || user.getCcl().size() == 0) {
			kids = user.kids;
		} else {			
			BCChildCareRoomInfo cclSelected = getClassroomSelected();
	
			// No classroom selected: fall back to the user's kids
			if(cclSelected != null){
				kids = cclSelected.getKids();
			}else{
				kids = user.kids;
			}
		}
		
		boolean hasActiveKidInList = false;
		int kidInCount = 0;
		for (BCKid kid : kids) {
			KidItem item = new KidItem(kid);		
			
			if(BCKid.getActiveKid() != null && (BCKid.getActiveKid().kidId == kid.kidId)){
				item.setSelected(true);
				hasActiveKidInList = true;
			}
			BCStatus lastInOutStatus = kid.getLocalInfo().lastInOutStatusToday();
			if(inButton.isSelected() && lastInOutStatus != null){
				listKids.add(item);
			}else if(allButton.isSelected()){
				listKids.add(item);
			}
			if(lastInOutStatus != null) kidInCount++;
		}	
		
		inButton.setMainText(String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", kidInCount));
		
		if(!hasActiveKidInList && forceDoneIfNoKidSelected){
			// No active kid in the list: finish right away without a selection
			doDone();
		}
	}

	public KidTagGridViewAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Retrieve the selected classroom among the administered child cares
	 */
	public BCChildCareRoomInfo getClassroomSelected() {
		if (classroomSelectedId == 0) {
			return null;
		}
		List<BCChildCare> ccl = BCUser.getActiveUser().getCcl();
		// Only rooms of child cares the user administers are searched, matched on the room's
		// userId; null entries and ones without rooms are skipped, and the first match wins.
		for (BCChildCare ccc : ccl) {
			if (ccc == null || ccc.rooms == null || ccc.isAdmin() == false){
				continue;
			}
			for (BCChildCareRoomInfo cc : ccc.rooms) {
				if (cc.userId == classroomSelectedId) {
					return cc;
				}
			}
		}
		return null;
	}


	public void setAdapter(KidTagGridViewAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onClick(View currentButton) {
		// Cancel returns through doDone like Done, but without collecting the grid's selections
		// first.
		if(currentButton.getId() == R.id.ButtonCancel){
			doDone();
			return;
		}else if(currentButton == inButton){
			inButton.setSelected(true);
			allButton.setSelected(false);
		}else if(currentButton == allButton){
			inButton.setSelected(false);
			allButton.setSelected(true);
		}else{
			// Any other view is ignored without rebuilding the list.
			return;
		}
		
		// Passing false means a filter change never finishes the screen, even if the active kid is
		// filtered out.
		getKids(false);
		// getKids made a new list object, so the adapter must be pointed at it again.
		adapter.setListKids(listKids);
		getAdapter().notifyDataSetChanged();
		recalcTitle();
	}
	
	public void recalcTitle() {
		int nbKidSelected = getSelectedKidsCount();
		// The count appears only when the language is English: the label's %1 token is replaced by
		// the number, e.g. 3 selected kids puts 3 there. Other languages always show the generic
		// label.
		if (nbKidSelected > 0 && BCPreferences.lg.equals("en") ) {
			((TextView) findViewById(R.id.toolBarName)).setText(BCUtils.getLabel(R.string.Selected).replaceAll("%1", String.valueOf(nbKidSelected)));
		} else {
			((TextView) findViewById(R.id.toolBarName)).setText(R.string.tag_children);
		}
	}

	/**
	 * Number of selected kids
	 */
	public int getSelectedKidsCount() {
		int count = 0;
		if(listKids != null){
			for (KidItem kidItem : listKids) {
				if (kidItem.isSelected())
					count++;
			}
		}
		return count;
	}
}
