/*
 * Shows and edits a list of phone contacts. The list belongs to one kid when the intent's data URI
 * carries a "kid" parameter, and to the active user when it does not. initKid picks the owner,
 * sets the matching title and points contacts at that owner's JSONArray. resetList calls it on
 * every resume and after each successful save, so the adapter always reads current data. Tapping a
 * row or Add New opens PhoneContactSetActivity. Delete asks for confirmation and then sends a
 * removecontact command keyed by the contact's name.
 */
package com.ralmelor.bc.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KidPhoneListActivity extends BCActivity implements DialogInterface.OnClickListener, BCConnectAsynchResult
{
	JSONArray contacts;
	BCKid kid;
	ListView list;
	/**
	 * The name of the contact picked in remove(), read by the dialog callback when the user
	 * confirms.
	 */
	String contactToRemove;
	LayoutInflater inflater;
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonelist);
        
        initKid();
        
        list = (ListView)findViewById(R.id.list);
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addOnClickListener();
    }
    
	protected void initKid()
	{
		Intent intent = getIntent();
        Uri uri = (intent == null) ? null : intent.getData();
        String kidId = (uri == null) ? null : uri.getQueryParameter("kid");
		// A missing kid parameter means the user's own list, not the active kid. The title text
		// and the command used for removal both depend on this.
		kid = (kidId == null) ? null : BCUser.getActiveUser().getKid(Long.parseLong(kidId)); 
        ((TextView)findViewById(R.id.title)).setText((kid == null) ? R.string.phoneListPrivateDesc : R.string.phoneListDesc);
        // contacts is the array held by the user or kid object itself, so it changes after
        // setAndSaveActiveUser only because initKid reads it again.
        contacts = (kid == null) ? BCUser.getActiveUser().contacts : kid.contacts;
	}
	
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	resetList();
    }

    protected void resetList()
    {
    	initKid();
    	
    	BaseAdapter adapter = new BaseAdapter()
        {
			public View getView(final int pos, View convertView, ViewGroup parent)
			{
				JSONObject contact = (JSONObject)getItem(pos);
				
				// Rows are reused without a holder. Every text and listener is set again on each
				// bind, so a recycled row shows the new contact.
				if (convertView == null)
					convertView = inflater.inflate(R.layout.listitem_phone, null);

	            TextView tv = (TextView) convertView.findViewById(R.id.name);
	            tv.setText(contact.optString("name"));
	            
				tv = (TextView) convertView.findViewById(R.id.phone);
	            tv.setText(contact.optString("phone"));

				// Remove
				ImageButton removeBtn = (ImageButton) convertView.findViewById(R.id.delete);
				removeBtn.setImageResource(isNightMode ? R.drawable.delete_white : R.drawable.delete);
	            removeBtn.setOnClickListener(new View.OnClickListener() 
	            {
					@Override
					public void onClick(View v)
					{
						remove(pos);
					}
				});

	        	convertView.setOnClickListener(new View.OnClickListener()
	            {
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(KidPhoneListActivity.this, PhoneContactSetActivity.class);
				        String params = ((kid == null) ? "" : "kid=" + kid.kidId + "&") + "position=" + pos;
				        intent.setData(Uri.parse("content://noskip?" + params));
				        startActivity(intent);
					}
				});
	            
	            return convertView;
			}
			
			public long getItemId(int position)
			{
				return position;
			}
			
			public Object getItem(int position)
			{
				// org.json throws JSONException when the index has no value. That error is only
				// printed, and null is returned.
				try
				{
		    		return contacts.get(position);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				return null;
			}
			
			public int getCount()
	    	{
	    		// The list has zero rows while contacts is null.
	    		return (contacts == null) ? 0 : contacts.length();
	    	}
		};
		
		list.setAdapter(adapter);
    }
   
    public void remove(int pos)
    {
    	try
    	{
    		JSONObject c = (JSONObject) contacts.get(pos);
    		// The contact's name is both the text of the confirmation message and the value later
    		// sent for removal. A missing "name" throws, and then no dialog is shown.
    		contactToRemove = c.getString("name");
    		
    		String msg = BCUtils.getLabel(R.string.kidRemoveConfirm).replace("%1", contactToRemove);
    		BCUtils.showYesNoAlert(this, msg, BCUtils.getLabel(R.string.Confirm), this);
    	}
    	catch (JSONException e)
    	{
    		e.printStackTrace();
    	}
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
    	dialog.cancel();
    	if (which == DialogInterface.BUTTON_POSITIVE)
    	{
    		// Example: kid 42 with the contact "Ann Lee" sends
    		// "KidSetInfo&kid=42&removecontact=Ann+Lee". For the user's own list it sends
    		// "UserSetInfo&removecontact=Ann+Lee".
    		String command = (kid == null) ? "UserSetInfo" : "KidSetInfo&kid=" + kid.kidId;
    		BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, command + "&removecontact=" + URLEncoder.encode(contactToRemove), this, null);
    	}
    }
    
	@Override
	public void redirectToLogin()
	{
		Intent redirectIntent = new Intent(this, LoginActivity.class);
		startActivity(redirectIntent);
	}

	@Override
	public void onError(String msg, int code)
	{
		BCUtils.showError(this, msg);
	}

	@Override
	public void onSuccess(JSONObject result) throws JSONException
	{
		// Saves the returned user JSON, then rebuilds the list, which calls initKid again and so
		// reads the updated contacts array.
		BCUser.setAndSaveActiveUser(result);
		resetList();
	}
	
    public void addOnClickListener()
    {
    	View button = findViewById(R.id.ButtonAddNew);
    	button.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v)
    		{
    			Intent intent = new Intent(KidPhoneListActivity.this, PhoneContactSetActivity.class);
    			// For the user's own list the intent carries no data URI at all.
    			if (kid != null)
    			{
    				intent.setData(Uri.parse("content://noskip?kid=" + kid.kidId));
    			}
    			startActivity(intent);
    		}
    	});
    }
}
