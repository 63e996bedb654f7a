/*
 * Handles the diary entry screen, with four photo slots, set up with canSaveInFuture and a
 * portfolio flag before the parent's onCreate. doSave refuses an empty title, getStatusParam flags
 * whether any photo slot is filled, and doEmail packs the title, notes and shared images into one
 * send intent.
 */
package com.ralmelor.bc.ui.post;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCUtils;

public class PostDiaryLayout extends PostGenericLayout2
{		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		category = 2600;
		canSaveInFuture = true;
		addToPortfolio = BCPreferences.canViewPortfolioButton();
		super.onCreate(savedInstanceState);

		for (int i=0; i<4; i++) //Max 4 photos en saisie
			listPhotos.add(null);
		initGridView();
	}
	
	@Override
	public void redrawTintedView() 
	{
		super.redrawTintedView();
		text.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	public String getStatusParam() 
	{
		// Returns "1" as soon as any slot holds a photo; an empty list or only empty slots give
		// null.
		if (listPhotos != null && !listPhotos.isEmpty())
		{
			for(Object photo : listPhotos)
				if(photo!=null)
					return "1";
		}	
		
		return null;
	}
	
	@Override
	public boolean doSave()
	{
		// An empty title blocks saving with an error alert and returns false.
		if(text.getText().length()==0)
		{
			BCUtils.showAlert(this, BCUtils.getLabel(R.string.error_title));
			return false;
		}
		return doSaveWithPhotos();
	}

	@Override
	public int getLayoutId() {
		return R.layout.postdiarylayout;
	}
	
	@Override
	public void doEmail()
	{
		final Intent emailIntent = new Intent();
		BCKid caregiver = getKid();
		// Recipients are the kid's caregivers other than the active user; with no kid, no
		// addresses are added.
		if (caregiver != null)
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, caregiver.getEmailListOfCaregiversExceptMe(BCUser.getActiveUser()));
		
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, text.getText().toString());
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, notes.getText().toString());
		// ACTION_SEND_MULTIPLE allows BCUtils.addImagesToEmail to attach several images to the
		// same intent.
		emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
	    emailIntent.setType("text/plain");
	    
	    if (getImagesToShare() != null)
	    	BCUtils.addImagesToEmail(this, getImagesToShare(), emailIntent, 100);
	    
	    startActivity(Intent.createChooser(emailIntent, BCUtils.getLabel(R.string.pleaseWait)));
	}
	
	@Override
	public void share()
	{
		BCUtils.shareMultiple(this, getPhotoStatusToShare());
	}
}
