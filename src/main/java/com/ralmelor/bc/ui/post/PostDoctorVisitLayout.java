/*
 * Edits a doctor-visit entry that carries a phone number, weight, height and head-size readings,
 * and a vaccine list. initValues splits statusToEdit.params on ';' into these fields and resolves
 * the linked status ids through findEntryForId. Clicks go through onClick and doAction. They open
 * a status editor, the calendar or a contact screen, and the editor results come back in
 * onActivityResult. That method updates the weight, height, headSize and vaccines fields and their
 * status references, then calls updateButtons to refresh the rows. getStatusParam writes the same
 * fields back in the same order that initValues reads them.
 */
package com.ralmelor.bc.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.logging.Level;

public class PostDoctorVisitLayout extends PostGenericLayout2 implements View.OnClickListener
{
	TextView lastWeight;
	TextView lastHeight;
	TextView lastHeadSize;
	TextView lastVaccines;
	TextView textPhoneDoctor;
	Button   buttonAddToCal;
	String weight;
	String height;
	String headSize;
	String vaccines;
	BCStatus weightStatus;
	BCStatus heightStatus;
	BCStatus headStatus;
	
	public void onCreate(Bundle savedInstanceState)
	{
		// These fields are assigned before super.onCreate, so they are already set while the base
		// setup runs.
		category = 2000;
		canSaveInFuture = true;
		disableShare = true;
		showAgeWithDate = true;

		super.onCreate(savedInstanceState);

		if (isLandscapeOrientation)
			notes.setVisibility(View.VISIBLE);

		// The add-to-calendar button is hidden when no installed activity can handle an
		// ACTION_EDIT intent for calendar events, which is the same intent that doAction sends.
		Intent addEventIntent = new Intent(Intent.ACTION_EDIT);
		addEventIntent.setType("vnd.android.cursor.item/event");
		if (addEventIntent.resolveActivity(getPackageManager()) == null)
			findViewById(R.id.ButtonAddToCalendar).setVisibility(View.GONE);

		addOnClickListener();
	}
	
	public void redrawTintedView()
	{
		super.redrawTintedView();

		text.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
		buttonAddToCal.setTextColor(getBorderlessButtonTextColor());
	}
	
	public void initControls()
	{
		super.initControls();

		textPhoneDoctor = findViewById(R.id.Phone);
		lastHeadSize = findViewById(R.id.lastHeadSize);
		lastHeight = findViewById(R.id.lastHeight);
		lastWeight = findViewById(R.id.lastWeight);
		lastVaccines = findViewById(R.id.lastVaccines);
		buttonAddToCal = findViewById(R.id.ButtonAddToCalendar);
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.postdoctorvisitlayout;
	}
	
	/**
	 * Each of the four rows is shown with its text only when its value is non-null and non-empty,
	 * and is set to GONE otherwise; it runs after the values load and after each editor result.
	 */
	public void updateButtons()
	{
		if (weight != null && !weight.isEmpty())
		{
			lastWeight.setText(weight);
			lastWeight.setVisibility(View.VISIBLE);
		}
		else
			lastWeight.setVisibility(View.GONE);

		if (height != null && !height.isEmpty())
		{
			lastHeight.setText(height);
			lastHeight.setVisibility(View.VISIBLE);
		}
		else
			lastHeight.setVisibility(View.GONE);

		if (headSize != null && !headSize.isEmpty())
		{
			lastHeadSize.setText(headSize);
			lastHeadSize.setVisibility(View.VISIBLE);
		}
		else
			lastHeadSize.setVisibility(View.GONE);

		if (vaccines != null && !vaccines.isEmpty())
		{
			lastVaccines.setText(vaccines);
			lastVaccines.setVisibility(View.VISIBLE);
		}
		else
			lastVaccines.setVisibility(View.GONE);
	}
	
	public void initValues()
	{
		super.initValues();
		
		if (statusToEdit != null && statusToEdit.params != null)
		{
			// Java's split drops trailing empty strings, so a stored "555;5 kg;12;;;;;" yields
			// only 3 items; the length checks then leave height, headSize and vaccines null.
			String[] params = statusToEdit.params.split(";");
			if (params.length > 0)
				textPhoneDoctor.setText(params[0]);
			weight = (params.length > 1 ? params[1] : null);
			weightStatus = findEntryForId((params.length > 2 ? params[2] : null), 1700);
			height = (params.length > 3 ? params[3] : null);
			heightStatus = findEntryForId((params.length > 4 ? params[4] : null), 1800);
			headSize = (params.length > 5 ? params[5] : null);
			headStatus = findEntryForId((params.length > 6 ? params[6] : null), 1900);
			vaccines = (params.length > 7 ? params[7] : null);
			updateButtons();
		}
	}
	
	/**
	 * A positive id matches a server statusId and a negative id matches a localId by its negation,
	 * so "-7" finds localId 7. A null id, a zero id, an unparsable id (such as an empty field) or
	 * any exception all give null.
	 */
	BCStatus findEntryForId(String statusId, int category)
	{
		try
		{
			long id = statusId == null ? 0 : Long.valueOf(statusId).longValue();
			if (id == 0)
				return null;
			
			BCKid k = getKid();
			ArrayList<BCStatus> l = k == null ? null : k.getLocalInfo().getListForCategory(category, false);
			if (l != null)
				for (BCStatus e : l)
				{
					if (id > 0 && e.statusId == id)
						return e;
					else if (id < 0 && e.localId == -id)
						return e;
				}
		}
		catch (Exception e)
		{
		}

		return null;
	}

	public BCStatus getStatusForSave()
	{
		BCStatus status = super.getStatusForSave(getKid());
		// An entry with an empty title is saved under the visit title hint label instead.
		if (status.text.length() == 0)
			status.text = BCUtils.getLabel(R.string.visitTitleHint);
		return status;
	}
	
	public String getStatusParam()
	{
		// Phone;Weight;WeightStatusId;Height;HeightStatusId;HeadSize;HeadSizeStatusId;Vaccines
		String params = textPhoneDoctor.getText().toString() + ";";
		// Eight fields joined by seven separators. Example: phone "555", weight "5 kg" whose
		// status has statusId 12, and everything else null gives "555;5 kg;12;;;;;".
		params += (weight == null ? ";" : weight + ";");
		if (weightStatus != null)
			params += Long.toString(weightStatus.statusId > 0 ? weightStatus.statusId : -weightStatus.localId);
		params += (height == null ? ";;" : ";" + height + ";");
		if (heightStatus != null)
			params += Long.toString(heightStatus.statusId > 0 ? heightStatus.statusId : -heightStatus.localId);
		params += (headSize == null ? ";;" : ";" + headSize + ";");
		if (headStatus != null)
			params += Long.toString(headStatus.statusId > 0 ? headStatus.statusId : -headStatus.localId);
		params += (vaccines == null ? ";" : ";" + vaccines);
		return params;
	}
	
	/**
	 * This class's buttons are registered before the base class adds its own listeners.
	 */
	public void addOnClickListener()
	{
		findViewById(R.id.Weight).setOnClickListener(this);
		findViewById(R.id.Height).setOnClickListener(this);
		findViewById(R.id.HeadSize).setOnClickListener(this);
		findViewById(R.id.Vaccine).setOnClickListener(this);
		findViewById(R.id.ButtonAddToCalendar).setOnClickListener(this);
		findViewById(R.id.SelectContact).setOnClickListener(this);

		super.addOnClickListener();
	}
	
    public void onClick(View v)
    {
    	// doAction returns false on every path, so super.onClick also runs for every click,
    	// including the ones handled here.
    	if (!doAction(v.getId()))
    		super.onClick(v);
    }
    
    public boolean doAction(int actionId)
    {
    	switch (actionId)
    	{
		// Each editor's request code is its status type constant, which onActivityResult switches
		// on to tell the results apart.
		case R.id.Weight:
			StatusUIHelper.editStatus(BCStatus.SCSTATUS_WEIGHT, weightStatus, this, BCStatus.SCSTATUS_WEIGHT);
			break;
		case R.id.Height:
			StatusUIHelper.editStatus(BCStatus.SCSTATUS_HEIGHT, heightStatus, this, BCStatus.SCSTATUS_HEIGHT);
			break;
		case R.id.HeadSize:
			StatusUIHelper.editStatus(BCStatus.SCSTATUS_HEADSIZE, headStatus, this, BCStatus.SCSTATUS_HEADSIZE);
			break;
		case R.id.Vaccine:
			// The vaccine editor always starts empty because each result is appended to the list
			// rather than replacing it.
			StatusUIHelper.editStatus(BCStatus.SCSTATUS_VACCINE, null, this, BCStatus.SCSTATUS_VACCINE);
			break;
		
		case R.id.ButtonAddToCalendar:
		{
			Intent i = new Intent(Intent.ACTION_EDIT);
			i.setType("vnd.android.cursor.item/event");
			i.putExtra("beginTime", dateActivity.getTime());
			// The event runs one hour, 60 × 60 × 1000 = 3,600,000 ms, from the entry's date.
			i.putExtra("endTime", dateActivity.getTime() + 60 * 60 * 1000);
			String title = text.getText().toString();
			i.putExtra("title", title.length() == 0 ? BCUtils.getLabel(R.string.visitTitleHint) : title);
			startActivity(i);
			break;
		}
		
		case R.id.SelectContact:
			// When an existing entry has both a name and a phone number, the show-or-create
			// contact screen opens prefilled with them. The break runs only if startActivity
			// succeeds; if it throws, control falls through to the phone picker below.
			if (statusToEdit != null && text.getText().length() != 0 && textPhoneDoctor.getText().toString().trim().length() != 0)
			{
				try
				{
					Intent intent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse(String.format("tel: %s", textPhoneDoctor.getText())));
					intent.putExtra(ContactsContract.Intents.Insert.NAME, text.getText());
					intent.putExtra(ContactsContract.Intents.Insert.PHONE, textPhoneDoctor.getText());
					startActivity(intent);
					break;
				}
				catch (Exception e)
				{
					BCUtils.log(Level.SEVERE, "can't start activity", e);
				}
			}
			
			try
			{
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
				startActivityForResult(i, PICK_CONTACT);
			}
			catch (Exception e2)
			{
				BCUtils.log(Level.SEVERE, "can't start activity", e2);
			}
			break;
		}
    	
    	return false;
    }
    
	/**
	 * Request code for the phone picker, tested first in onActivityResult.
	 */
	public static final int PICK_CONTACT = 1;
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results change nothing.
		if (resultCode != Activity.RESULT_OK)
			return;

		if (requestCode == PICK_CONTACT)
		{
			Uri contactData = (data == null ? null : data.getData());
			if (contactData != null)
			{
				Cursor c = null;
				try
				{
					// The projection order fixes the column indexes: 0 is the display name and 1
					// is the number.
					c = getContentResolver().query(contactData, new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);

					// only if something is returned
					if ((c != null) && c.moveToFirst())
					{
						String phone = c.getString(1);
						String name = c.getString(0);
						
						text.setText(name == null ? "" : name);
						textPhoneDoctor.setText(phone == null ? "" : phone);
					}
				}
				catch (Exception e)
				{
					BCUtils.log(Level.SEVERE, "Error", e);
				}
				finally
				{
					if (c != null)
						c.close();
				}
			}
		}
		else
		{
			// Any request code other than PICK_CONTACT is treated as a status editor result.
			Bundle extras = data.getExtras();
			BCStatus s = (extras == null ? null : (BCStatus)extras.get("Status"));
			if (s != null && s.text != null)
			{
				// Text like "Weight: 5 kg" has the colon at index 6, and substring(8) skips the
				// colon and the next character to give "5 kg". With no colon, or a colon in the
				// first position, the value is null.
				int index = s.text.indexOf(':');
				switch (requestCode)
				{
				case BCStatus.SCSTATUS_WEIGHT:
					weightStatus = s;
					weight = (index<=0 ? null : s.text.substring(index+2));
					break;
				case BCStatus.SCSTATUS_HEIGHT:
					heightStatus = s;
					height = (index<=0 ? null : s.text.substring(index+2));
					break;
				case BCStatus.SCSTATUS_HEADSIZE:
					headStatus = s;
					headSize = (index<=0 ? null : s.text.substring(index+2));
					break;
				case BCStatus.SCSTATUS_VACCINE:
					// Vaccines accumulate, so "A" followed by "B" becomes "A, B".
					if (vaccines == null || vaccines.length() == 0)
						vaccines = s.text;
					else
						vaccines += ", " + s.text;
					break;
				}
				updateButtons();
			}
		}
	}	
}
