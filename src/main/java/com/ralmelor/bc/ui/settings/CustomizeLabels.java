/*
 * Lists the categories whose labels can be customized and opens the editor screen for the tapped
 * one. The list starts from the fixed code order in defaultCusto. Codes for features that
 * BCPreferences reports as unavailable are removed, and so is one code when the language is not
 * English. A tap opens CustomizeDropOff, CustomizeAssessment or CustomizeObservation for their own
 * categories and CustomizeCategory for the other known ones, passing the code as the "category"
 * extra. The list is rebuilt on each resume.
 */
package com.ralmelor.bc.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.CateroryAdapater;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.lang3.ArrayUtils;

public class CustomizeLabels extends AbstractCustomizeActivity {
	/**
	 * The order of these codes is the order of the rows on screen.
	 */
	final static int[] defaultCusto = {300, 2700, 200, 400, 2500, 600, 700, 1300, 500, 101, 1400, 1500, 1600, 401, 3000,
		3100, 3300, 3200, 3400, 3401, 201, 202, 2250};

	ListView list;
	List<Integer> listCategorie;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customizelabels);

		list = (ListView) findViewById(R.id.list);  
		((View)findViewById(R.id.MainToolbar)).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		
		findViewById(R.id.actionBarMenu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});        
		
		// A mutable copy is needed because entries are removed below; Arrays.asList alone gives a
		// fixed-size list.
		listCategorie = new ArrayList<Integer>(Arrays.asList(ArrayUtils.toObject(defaultCusto)));

		// indexOf returns an int, so remove treats it as a position and drops that entry. Example:
		// without the solid food type feature, 201 is removed and every code after it moves up one
		// row.
		if(!BCPreferences.isSolidFoodTypeFeatureAvailable())
			listCategorie.remove(listCategorie.indexOf(Integer.valueOf(201)));

		if(!BCPreferences.isObservationFeatureAvailable()){
			listCategorie.remove(listCategorie.indexOf(Integer.valueOf(3401)));
			listCategorie.remove(listCategorie.indexOf(Integer.valueOf(3400)));
		}

		if(!BCPreferences.isAssessmentFeatureAvailable()){
			listCategorie.remove(listCategorie.indexOf(Integer.valueOf(3200)));
		}

		/**
		 * this category is only for english app !
		 */
		if(!BCPreferences.lg.equals("en")){
			listCategorie.remove(listCategorie.indexOf(Integer.valueOf(400)));
		}
		 
		
		initClassroom();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// CustomizeCategory is the default target, and the switch replaces it for three
				// categories.
				Intent intent = new Intent(CustomizeLabels.this, CustomizeCategory.class);

				// drop-off, assessment and observation have their own screens
				switch (listCategorie.get(position)) {
				case BCStatus.SCSTATUS_DROPOFF:
					intent = new Intent(CustomizeLabels.this, CustomizeDropOff.class);
					break;
				case BCStatus.SCSTATUS_EATING:
				case BCStatus.SCSTATUS_SOLID_FOOD_TYPE:
				case BCStatus.SCSTATUS_SOLID_FOOD_UNIT:
				case BCStatus.SCSTATUS_BIB:
				case BCStatus.SCSTATUS_DIAPERS:
				case BCStatus.SCSTATUS_DIAPERS_BM:
				case BCStatus.SCSTATUS_SLEEP:
				case BCStatus.SCSTATUS_MOOD:
				case BCStatus.SCSTATUS_ACTIVITIES:
				case BCStatus.SCSTATUS_MILESTONE:
				case BCStatus.SCSTATUS_SICKNESS:
				case BCStatus.SCSTATUS_MEDICINE:
				case BCStatus.SCSTATUS_VACCINE:
				case BCStatus.SCSTATUS_MILK_STASH:
				case BCStatus.SCSTATUS_POTTY:
				case BCStatus.SCSTATUS_CUP:
				case BCStatus.SCSTATUS_NEED:
				case BCStatus.SCSTATUS_BEHAVIOR:
				case BCStatus.SCSTATUS_LESSON:
				case BCStatus.SCSTATUS_OBSERVATION_CUSTOM:
					break;
				case BCStatus.SCSTATUS_ASSESSMENT:
					intent = new Intent(CustomizeLabels.this, CustomizeAssessment.class);
					break;
				case BCStatus.SCSTATUS_OBSERVATION:
					intent = new Intent(CustomizeLabels.this, CustomizeObservation.class);
					break;
				// A code that none of the cases names is only logged, and no screen opens.
				default:
					BCUtils.log(Level.INFO, "Invalid category: "+listCategorie.get(position));
					return;
				}

				// Row positions match listCategorie, so the code of the tapped row is passed on.
				intent.putExtra("category", listCategorie.get(position));
				startActivity(intent);
			}
		});
	}
 
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here shows any labels changed in the editor screens after returning.
		resetList();
	}
	
	protected void resetList() {
		CateroryAdapater adapater = new CateroryAdapater(this, listCategorie);
		list.setAdapter(adapater);
	}
	
	@Override
	protected void updateClassrommName() {
		super.updateClassrommName();
		resetList();
	}

}
