/*
 * Sets up the generic timer post screen for activity entries by setting category, maximum
 * duration, timer id and display flags before the superclass onCreate runs, then seeding a photo
 * grid. The status text comes from the calendar event title when an event is present and custom
 * text is on, and otherwise from the wheel selection. When the kid changes while an event is
 * present, the screen switches to custom text, hides the wheel row, and fills the notes and start
 * time from the event.
 */
package com.ralmelor.bc.ui.post;

import android.os.Bundle;
import android.view.View;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

public class PostActivityLayout extends PostGenericWithTimerLayout2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		category = 700;
		MAX_DURATION = 60 * 60 * 24 ;	// 24h
		
		TIMER_ID = 3;
		
		canSaveInFuture = true;
		
		showCustomizeButton = true;
		
		forceReducePicker = true;
		
		addToPortfolio = BCPreferences.canViewPortfolioButton();
		
		// The fields above are assigned first so they are in place when the superclass setup runs.
		super.onCreate(savedInstanceState);
		
		// init default photo grid
		
		int numberImages = 4;
		
		// Four null entries act as empty photo slots before the grid is built.
		for (int i = 0; i < numberImages; i++) {
			listPhotos.add(null);
		}

		initGridView();
	}

	public void recalcStatusText() {
		if (calendarEvent != null) {
			if (isCustomText) {
				text.setText(calendarEvent.getTitle());
				if (forceReducePicker) {
					if (reducePickerText != null)
						reducePickerText.setText(calendarEvent.getTitle());
				}
				return;
			}
		}
		
		if (wheel == null)
			return;
		
		if (!isCustomText) {
			String fullTxt = recalcStatusTextForWheelIndex(wheel.getCurrentItem());
			text.setText(fullTxt);
			pickerTextTitle.setText(BCStatus.getCategoryLabel(category));
			int activity = wheel.getCurrentItem();
			// A wheel index outside titles falls back to the first title.
			if (activity < 0 || activity >= titles.length)
				activity = 0;
			pickerTextValue.setText(titles[activity]);
			if (forceReducePicker) {
				if (reducePickerText != null)
					reducePickerText.setText(fullTxt);
			}
		}
	}
	
	public void reinitLastStatusText() {
		setLastStatusText(BCUtils.getLabel(R.string.LastActivity), formatLastStatusFullText(BCUtils.getLabel(R.string.Is)));
	}
	
	@Override
	public boolean doSave() {
		return super.doSaveWithPhotos();
	}

	@Override
	public int getLayoutId() {
		// The no-scroll layout is used only in a dialog in portrait orientation.
		if (isInDialog && !isLandscapeOrientation)
			return R.layout.postactivitylayout_noscroll;
		return R.layout.postactivitylayout;
	}

	@Override
	public void onMultipleKidChanged() {
		super.onMultipleKidChanged();
		// An event replaces the wheel: text is marked custom and the reduced text row is shown in
		// place of the picker row.
		if (calendarEvent != null) {
				
			isCustomText = true;
			
			findViewById(R.id.rowPickerLayout).setVisibility(View.GONE);
			forceReducePicker = true;
			findViewById(R.id.PickerReduceTextLayout).setVisibility(View.VISIBLE);
			
			if (reducePickerText != null && statusToEdit != null)
				reducePickerText.setText(calendarEvent.getTitle());
			
			if (calendarEvent.getDescription() != null)
				notes.setText(calendarEvent.getDescription());
			
			// Only events that are not all-day set the start time.
			if (!calendarEvent.isAllDay())
				setStartTime(BCDateUtils.getCurrentDateWithTime(calendarEvent.getStartTime()));
			
			recalcStatusText();
		}
	}
}
