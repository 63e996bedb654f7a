/*
 * Lets the user turn dashboard customization on or off, and choose and order the dashboard
 * categories. The category codes come from BCPreferences as one Integer array, and each entry's
 * sign marks it as shown (positive) or hidden (negative), so order and shown state live in the
 * same array. Ticking a row flips its sign, dragging a row moves it through BCUtils.moveItem, and
 * each change is written back at once through save. recalcIndexLimit must run after any sign
 * change, because it sets the flag the adapter reads to lock unticked rows once three are ticked,
 * and it also rebuilds the list.
 */
package com.ralmelor.bc.ui.settings;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.TouchListView;

public class CustomizeDashboard extends AbstractCustomizeActivity implements View.OnClickListener, TouchListView.DropListener {

	private TouchListView list;
	private CheckBox custoEnable;
	/**
	 * True once three or more entries are positive; unticked rows are then disabled so that no
	 * fourth item can be picked.
	 */
	private boolean maxItemsChecked;
	private Integer[] categories;
	
	private LayoutInflater mInflater;
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customizedashboardlayout);
		
		mInflater = ((LayoutInflater) getSystemService( LAYOUT_INFLATER_SERVICE));
		
		list = (TouchListView)findViewById(R.id.customizeDashboardEnableList);
		list.setDropListener(this);		

		custoEnable = (CheckBox)findViewById(R.id.customizeDashboardEnableCheckbox);
		custoEnable.setChecked(BCPreferences.isDashBoardCustomizationEnable());
		custoEnable.setOnClickListener(this);

		if(isNightMode){
			// setButtonTintList on CompoundButton exists only from API 21, so older devices go
			// through the compat helper.
			if(Build.VERSION.SDK_INT<21)
				CompoundButtonCompat.setButtonTintList(custoEnable, ColorStateList.valueOf(-1));
			else
				custoEnable.setButtonTintList(ColorStateList.valueOf(-1));
		}

		findViewById(R.id.actionBarMenu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});  
		((View)findViewById(R.id.MainToolbar)).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

		// Categories must be loaded before recalcIndexLimit, which counts them and then builds the
		// adapter.
		initClassroom();
		initCategories(); 
		recalcIndexLimit();
		resetList();
		updateListVisibility();
	}
	
	private void initCategories() {
		categories = BCPreferences.getDashBoardCustomizationItems();
	}
	
	protected void resetList() {
		ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(CustomizeDashboard.this, R.layout.listitem_customizehome, R.id.content, categories) {
			@Override
			public View getView(final int row, View convertView, ViewGroup parent) {
				
				View v = convertView;
				
				if(v == null)
					v = mInflater.inflate(R.layout.listitem_customizehome, parent, false);
				
				// Row positions index straight into categories, so the sign is stripped here to
				// get the code used for the icon and label.
				int category = getCategoryForRow(row);
				
				//icon
				((ImageView)v.findViewById(R.id.icon)).setImageBitmap(BCStatus.getIcon(category));

				//name
				TextView nameView = (TextView)v.findViewById(R.id.name);
				nameView.setText(BCStatus.getCategoryLabel(category));
				
				//check = enable
				CheckBox check = (CheckBox)v.findViewById(R.id.check);
				
				check.setChecked(isRowChecked(row));

				if(isNightMode){
					if(Build.VERSION.SDK_INT<21)
						CompoundButtonCompat.setButtonTintList(check, ColorStateList.valueOf(-1));
					else
						check.setButtonTintList(ColorStateList.valueOf(-1));
				}

				
				// Example: with [300, -200, 400, 500] three rows are ticked, so the -200 row is
				// shown unticked and disabled, while the ticked rows stay enabled so one of them
				// can still be unticked.
				if(!check.isChecked() && maxItemsChecked)
					check.setEnabled(false);
				else
					check.setEnabled(true);

				 
				
				((CheckBox)v.findViewById(R.id.check)).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A new listener is set on each getView call, so a recycled row always
						// flips the entry of the row it now shows; negating keeps the code and
						// only toggles its shown state.
						categories[row] = -categories[row];
						save();
						// Recounting also rebuilds the adapter, which enables or disables the
						// boxes of the other rows.
						recalcIndexLimit();
					}
				});
				
				((ImageView)v.findViewById(R.id.grabber)).setImageResource(isNightMode ? R.drawable.up_down_white : R.drawable.up_down_gray);
				return v;
			}
		};
		
		list.setAdapter(adapter);
	}
	
	protected boolean isRowChecked(int row) {
		boolean res = false;
		// Out-of-range rows count as unticked.
		if(row>=0 && row<categories.length)
			res = categories[row]>0;
		
		return res;
	}

	/** a negative stored value means disabled; returns the category as a positive value */
	protected int getCategoryForRow(int row) {
		// Out-of-range rows and null entries give 0.
		int category=0;
		if(row>=0 && row<categories.length && categories[row]!=null)
			category = categories[row];
		
		return category>0 ? category : -category;
	}
	
	/**
	 * This moves the row and shifts the rows in between: dropping row 0 on row 2 of [a,b,c] gives
	 * [b,c,a]. The new order is saved at once.
	 */
	public void drop(int from, int to) {
		BCUtils.moveItem(categories, from, to);
		save();
		// The adapter maps positions straight to array entries, which now sit in a new order, so
		// the rows are rebuilt.
		resetList();
	}

	
	
	public void onClick(View v) {
		if(v.getId()==R.id.customizeDashboardEnableCheckbox) {
			// Only the on/off flag is saved here; the item array is kept as it is while the list
			// is hidden.
			BCPreferences.setDashBoardCustomizationEnable(custoEnable.isChecked());
			updateListVisibility();
		}
	}
	
	protected void updateListVisibility() {
		if(custoEnable.isChecked())
			list.setVisibility(View.VISIBLE);
		else
			list.setVisibility(View.GONE);
	}
	
	protected void recalcIndexLimit() {
		int countchecked = 0;
		for(int i=0; i<categories.length; i++)
			if(categories[i]>0) countchecked++;
		
		if(countchecked>=3)
			maxItemsChecked = true;
		else
			maxItemsChecked = false;
			
		resetList();
	}
	
	protected void save() {
		BCPreferences.setDashBoardCustomizationItems(categories);
	}

	@Override
	protected void updateClassrommName() {
		super.updateClassrommName();
		// Reloads the flag and the item array from preferences, then recounts so that the
		// three-item limit matches the reloaded signs.
		custoEnable.setChecked(BCPreferences.isDashBoardCustomizationEnable());
		updateListVisibility();
		initCategories();
		recalcIndexLimit();
		resetList();
	}
}
