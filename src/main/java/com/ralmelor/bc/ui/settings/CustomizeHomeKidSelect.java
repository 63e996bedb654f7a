/*
 * Lets the user choose whether all kids share one home screen customization and, if they do not,
 * pick the kid to customize. The checkbox state is read from and written to CustomizeHome. When
 * the box is ticked, the list shows a single row with a title and no photo; otherwise it shows one
 * row per kid from getKids. Tapping a row opens CustomizeHome for that kid, or with null for the
 * shared setup. With no kids the screen is skipped: CustomizeHome opens directly once, and on the
 * next resume this screen closes.
 */
package com.ralmelor.bc.ui.settings;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.CustomizationHelper;
import com.ralmelor.bc.utils.LazyAdapter;

import java.util.List;

import org.json.JSONObject;

public class CustomizeHomeKidSelect extends AbstractCustomizeActivity implements View.OnClickListener {

	
	ListView list;
	CheckBox isOn;
	/**
	 * Set to false after the first resume without kids, so that coming back from CustomizeHome
	 * closes this screen instead of opening CustomizeHome again.
	 */
	boolean firstShow = true;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customizehomekidselect);
		
		list = (ListView)findViewById(R.id.list);
		isOn = (CheckBox)findViewById(R.id.kidSelect);
		isOn.setChecked(CustomizeHome.isSameCustoForAllKids());
		isOn.setOnClickListener(this);

		if(isNightMode){
			if(Build.VERSION.SDK_INT<21)
				CompoundButtonCompat.setButtonTintList(isOn, ColorStateList.valueOf(-1));
			else
				isOn.setButtonTintList(ColorStateList.valueOf(-1));
		}
		
		
		findViewById(R.id.actionBarMenu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});  
		((View)findViewById(R.id.MainToolbar)).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		
		initClassroom();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		List<BCKid> kids = getKids();
		// onResume runs each time the screen shows, so the kid list is checked again and rebuilt
		// after returning from CustomizeHome.
		if(kids==null || kids.size()==0) {
			if(firstShow) // only show a separate screen the first time
				CustomizeHome.startActivity(this, null);
			else
				finish();
			firstShow = false;
		} else
			resetList();
	}
	
	protected void resetList() {
		final String[] photoUrls;
		final String[] names;
		if(isOn.isChecked()) {
			names = new String[1];
			// The single shared row has no photo, and getView also hides its image view.
			photoUrls = new String[] { null };
			names[0] = BCUtils.getLabel(R.string.settingsCustomizeHomeTitle);
		} else {
			// This branch runs only when the box is unticked, so the count is always the number of
			// kids.
			int kidCount = isOn.isChecked() ? 1 : getKids().size();
			
			names = new String[kidCount];
			photoUrls = new String[kidCount];
			for(int i=0; i<kidCount; i++) {
				BCKid kid = getKids().get(i);
				photoUrls[i] = kid.getPhotoUrl(true);
				names[i] = kid.name;
			}
		}
		
		LazyAdapter adapter = new LazyAdapter(this, names, photoUrls, R.layout.listitem_kids_more) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				final int kidIndex = position;
				
				// Views are recycled, so visibility is set both ways on every call.
				v.findViewById(R.id.image).setVisibility(isOn.isChecked() ? View.GONE : View.VISIBLE);

				v.findViewById(R.id.kid).setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						BCKid kid=null;
						List<BCKid> kids = getKids();
						// Whenever no kid is found, because the box is ticked or the index is past
						// the current kid list, CustomizeHome opens with null, which is the shared
						// setup.
						if(!isOn.isChecked() && kids!=null && kidIndex<kids.size())
							kid = kids.get(kidIndex);
						
						CustomizeHome.startActivity(CustomizeHomeKidSelect.this, kid);
					}
				});
				return v;
			}
		};
		list.setAdapter(adapter);
	}
	

	public void onClick(View v) {
		if(v.getId()==R.id.kidSelect) {
			// The server entry is built from the box's new state, which the click has already set,
			// and it is queued before the local preference is updated.
			if(BCPreferences.hasNewCustomizationEnable()){
				sendCustomizationToServer();
			}
			CustomizeHome.setSameCustoForAllKids(isOn.isChecked());
			resetList();
		}
	}
	
	
	private void sendCustomizationToServer(){
		CustomizationHelper helper = new CustomizationHelper();
		JSONObject jsonObject = helper.buildHomeSame(isOn.isChecked());
		BCSynchronizer.getSynchronizer().addCustoEntryToSend(jsonObject);
	}
	
	@Override
	protected void updateClassrommName() {
		super.updateClassrommName();
		// Reloads the shared flag from CustomizeHome and redraws the rows.
		isOn.setChecked(CustomizeHome.isSameCustoForAllKids());
		resetList();
	}
}
