/*
 * Lists the active user's kids with names and photos after sign-up. Tapping a kid opens
 * KidSettingsActivity for it; the continue button or the back key closes the screen and starts an
 * immediate synchronization. With no active user or no kids the screen finishes at once.
 */
package com.ralmelor.bc.ui.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.LazyAdapter;

public class RegisterKidDefinedActivity extends BCActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registerkidexist);

		findViewById(R.id.continueButton).setOnClickListener(this);
		ListView kidsList = (ListView) findViewById(R.id.list);
		BCUser user = BCUser.getActiveUser();
		// A missing active user counts as zero kids, so the screen closes before building the
		// list.
		int kidsCount = user == null ? 0 : user.kids.size();
		if (kidsCount == 0) {
			finish();
			return;
		}
		final String[] names = new String[kidsCount];
        final String[] imageUrls = new String[kidsCount];
		for (int i=0; i<kidsCount; i++) {
			BCKid kid = user.kids.get(i);
			imageUrls[i] = kid.getPhotoUrl(true);
			names[i] = kid.name;
		}
		// The names and imageUrls arrays share indices, so position i in the list is kid i.
		LazyAdapter adapter = new LazyAdapter(this, names, imageUrls, R.layout.listitem_kids) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.findViewById(R.id.kid).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View clickedView) {
						// The kid is fetched again from the active user at tap time by list
						// position, so the list order must still match user.kids.
						BCKid kid = BCUser.getActiveUser().kids.get(position);
						KidSettingsActivity.startActivity(RegisterKidDefinedActivity.this, kid);
					}
				});
				return view;
			}
		};
		kidsList.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		doAction(R.id.continueButton);
	}

	@Override
	public void onClick(View v) {
		doAction(v.getId());
	}

	public boolean doAction(int id) {
		if (id == R.id.continueButton) {
			finish();
			// Synchronization is requested after finish, from both the continue button and back.
			BCSynchronizer.getSynchronizer().synchronizeNow();
		} else {
			return false;
		}
		return true;
	}
	
}
