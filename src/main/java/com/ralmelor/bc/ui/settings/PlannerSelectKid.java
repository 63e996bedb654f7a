/*
 * Lets the user pick which kid, among those not in childcare, to open the planner for, sending
 * non-premium kids to the subscription page instead. With exactly one such kid, onCreate skips the
 * choice: it opens that kid's planner and closes, or opens the subscription page if the kid is not
 * premium. The list is rebuilt on every resume from the active user, and each row's kid view opens
 * the planner for the kid at that position.
 */
package com.ralmelor.bc.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.LazyAdapter;

public class PlannerSelectKid extends BCActivity {
	ListView list;

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plannerselectkid);

		// Only one kid? force kid redirection
		BCUser user = BCUser.getActiveUser();
		int nbKidNotInChildcare = user.getKidsNotInChildcareCount();
		// The non-premium single-kid case does not return, so the list is still set up behind the
		// subscription page.
		if (nbKidNotInChildcare == 1 && !BCPreferences.BabyConnect_isPremium((BCKid) user.getAllKidNotInChildcare().get(0))){
			openPremiumSubscriptionPage();
		} else if (nbKidNotInChildcare == 1) {
			openPlanner((BCKid) user.getAllKidNotInChildcare().get(0));
			finish();
			return;
		}

		list = findViewById(R.id.list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resetList();
	}

	protected void resetList() {
		BCUser user = BCUser.getActiveUser();

		// Reset all position
		int nbKidNotInChildcare = user.getKidsNotInChildcareCount();
		
		// Prepare the list
		final String[] names = new String[nbKidNotInChildcare];
		String[] images = new String[nbKidNotInChildcare];
		
		for(int i=0; i<nbKidNotInChildcare; i++) {
			// Arrays follow the order of getAllKidNotInChildcare, which the click handler relies
			// on to map a row index back to its kid.
			BCKid kid = (BCKid) user.getAllKidNotInChildcare().get(i);
			images[i] = kid.getPhotoUrl(true);
			names[i] = kid.name;
		}
		
		// Set up the list views
		LazyAdapter itemsDataAdapter = new LazyAdapter(this, names, images, R.layout.listitem_kids) {
			@Override
			public View getView(final int kidIndex, View convertView, ViewGroup parent) {
				// inflate the layout
				View v = super.getView(kidIndex, convertView, parent);
				
				// OnClick Listener for kid photo
				v.findViewById(R.id.kid).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						BCUser user = BCUser.getActiveUser();
						// The kid is read again from the active user at click time, by the row's
						// index.
						BCKid kid = (BCKid) user.getAllKidNotInChildcare().get(kidIndex);

						openPlanner(kid);
					}
				});
				
				// Delete control hidden, since rows here only select a kid.
				v.findViewById(R.id.delete).setVisibility(View.GONE);

				return v;
			}
		};
		list.setAdapter(itemsDataAdapter);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result returned to this screen closes it.
		finish();
	}


	private void openPlanner(BCKid kid){
		if (!BCPreferences.BabyConnect_isPremium(kid)){
			openPremiumSubscriptionPage();
		} else {
			Intent intent = new Intent(this, PlannerActivity.class);
			intent.putExtra("kid", kid);
			// If a planner is already in the task, the activities above it are cleared.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
