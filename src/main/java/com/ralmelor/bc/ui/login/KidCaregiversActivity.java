/*
 * Lists the caregivers of one kid and lets the user remove them, send them invitations or add new
 * ones. The kid comes from a "kid" query parameter on the intent's data URI, falling back to the
 * active kid. resetList re-resolves the kid on every onResume and after each successful server
 * update, so the rows match the user data that setAndSaveActiveUser last stored. Removal takes two
 * steps: remove() stores the chosen caregiver in userToRemove and shows a yes/no dialog, then the
 * dialog callback builds the KidSetInfo command from it. The activity itself is the listener for
 * dialog choices, the Add New button and server results.
 */
package com.ralmelor.bc.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.LazyAdapter;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class KidCaregiversActivity extends BCActivity implements DialogInterface.OnClickListener, BCConnectAsynchResult, View.OnClickListener
{
	/**
	 * The kid whose caregivers are shown. initKid reassigns it each time the list is rebuilt.
	 */
	BCKid kid;
	ListView list;
	/**
	 * The caregiver picked in remove(), read by the dialog callback once the user confirms. Only
	 * the most recent pick is kept.
	 */
	BCUser userToRemove;
	LayoutInflater inflater;
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kidcaregivers);
        
        initKid();
        
        TextView tv = (TextView)findViewById(R.id.title);
        // The layout's title text holds a "%1" that is replaced with the kid's name, so initKid
        // must have found a kid by this point.
        String title = tv.getText().toString().replace("%1", kid.name);
        tv.setText(title);
        
        list = (ListView)findViewById(R.id.list);
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        View button = findViewById(R.id.ButtonAddNew);
        button.setOnClickListener(this);
    }

	protected void initKid()
	{
		Intent intent = getIntent();
        Uri uri = (intent == null) ? null : intent.getData();
        String kidId = (uri == null) ? null : uri.getQueryParameter("kid");
		kid = (kidId == null) ? BCKid.getActiveKid() : BCUser.getActiveUser().getKid(Long.parseLong(kidId)); 
	}
	
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	// Rebuilding on each resume picks up caregivers added in RegisterNewKid2Activity when the
    	// user comes back from it.
    	resetList();
    }       
    
    protected void resetList()
    {
    	initKid();
    	
    	// A new anonymous adapter is built on every call instead of refreshing the old one. Its
    	// getItem and getCount read kid.getAllParents() when they are called.
    	BaseAdapter adapter = new BaseAdapter()
        {
			public View getView(final int pos, View convertView, ViewGroup parent)
			{
				final BCUser caregiver = (BCUser)getItem(pos);
				LazyAdapter.ViewHolder holder;
	            // The holder is created only for new rows; recycled rows get theirs back from the
	            // view tag.
	            if (convertView == null)
	            {
	                convertView = inflater.inflate(R.layout.listitem_caregivers, null);
	                
	                holder = new LazyAdapter.ViewHolder();
	                holder.text = (TextView) convertView.findViewById(R.id.text);
	                holder.image = (ImageView) convertView.findViewById(R.id.image);
	                
	                convertView.setTag(holder);
	            }
	            else
	            {
	                holder = (LazyAdapter.ViewHolder) convertView.getTag();
	            }
	            
	            // The invite button is hidden on every bind because rows are recycled. Only
	            // not-deployed caregivers show it again further down.
	            Button invite = (Button) convertView.findViewById(R.id.invite);
	            invite.setVisibility(View.GONE);			
	            
	            TextView tv = (TextView) convertView.findViewById(R.id.name);
	            String name = caregiver.name;
	            tv.setText((name == null) ? "" : caregiver.name);
	            
	            tv = (TextView) convertView.findViewById(R.id.email);
	            String email = caregiver.email;
	            if (email != null && (email.endsWith("@baby-connect.com") || email.endsWith("@babyconnect.com") || email.endsWith("@dailyconnect.com")))
	            	email = null;
	            tv.setVisibility((email == null) ? View.GONE : View.VISIBLE);
	            tv.setText((email != null) ? "<" + email + ">" : "");
	            
	            // The active user's own row gets no delete button, so users cannot remove
	            // themselves from this list.
	            boolean canRemove = (caregiver.userId != BCUser.getActiveUser().userId);
	            
				// Remove
				ImageButton removeBtn = (ImageButton) convertView.findViewById(R.id.delete);
				removeBtn.setImageResource(isNightMode ? R.drawable.delete_white : R.drawable.delete);
	            removeBtn.setVisibility((canRemove) ? View.VISIBLE : View.GONE);
	            removeBtn.setOnClickListener(new View.OnClickListener() 
	            {
					@Override
					public void onClick(View v)
					{
						remove(pos);	
					}
				});
				
	            // Send invitation
				ImageButton sendInvitation = (ImageButton) convertView.findViewById(R.id.sendButton);
				sendInvitation.setImageResource(isNightMode ? R.drawable.forward_mail_white : R.drawable.forward_mail);
				// Only caregivers with userId 0 get the send-invitation button. Its click passes
				// that caregiver's email to openSendInvitation.
				if(caregiver.userId == 0) {
					sendInvitation.setVisibility(View.VISIBLE);
		            sendInvitation.setOnClickListener(new View.OnClickListener()
		            {
						@Override
						public void onClick(View v)
						{
							openSendInvitation(caregiver.email);
						}
					});				
				}
				else {
					sendInvitation.setVisibility(View.GONE);
				}

                // Not deployed
                if (caregiver.isNotDeployed())
                {
    	            // For these caregivers the invite button takes the place of the send button.
    	            // Tapping it shows an information dialog with a single Close button.
    	            sendInvitation.setVisibility(View.GONE);
    				convertView.findViewById(R.id.invite).setVisibility(View.VISIBLE);
    				convertView.findViewById(R.id.invite).setOnClickListener(new View.OnClickListener()
    				{
                        public void onClick(View v)
                        {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(KidCaregiversActivity.this);
                			builder.setMessage(BCUtils.getLabel(R.string.ParentNotDeployedInfo))
                				.setCancelable(true)
                				.setPositiveButton(R.string.Close, new DialogInterface.OnClickListener()
                				{
                					public void onClick(DialogInterface dialog, int id)
                					{
                						dialog.cancel();
                					}
                				});
                			// Skips showing the dialog once the activity is finishing, because a
                			// dialog cannot be shown in a window that is going away.
                			if(KidCaregiversActivity.this.isFinishing()) {
                				return;
                			}
                			builder.create().show();
                        }
                    });
                }

                return convertView;
			}
			
			// Positions double as item ids, because rows are looked up by index in
			// kid.getAllParents().
			public long getItemId(int position)
			{
				return position;
			}
			
			public Object getItem(int position)
			{
	    		return kid.getAllParents().get(position);
			}
			
			public int getCount()
	    	{
	    		// The list has zero rows when there is no kid or the kid has no parent list.
	    		return (kid == null || kid.getAllParents() == null) ? 0 : kid.getAllParents().size();
	    	}
		};
		
		list.setAdapter(adapter);
    }
    
    /**
     * Builds the confirmation text by putting in the caregiver's name for "%1". If the name is
     * null it uses the email, and if both are null an empty string. This activity receives the
     * yes/no answer.
     */
    public void remove(int pos)
    {
		BCUser caregiver = (BCUser) kid.getAllParents().get(pos);
		String msg = BCUtils.getLabel(R.string.kidRemoveCargiverConfirm).replace("%1", (caregiver.name == null) ? ((caregiver.email == null) ? "" : caregiver.email) : caregiver.name);
		userToRemove = caregiver;
		BCUtils.showYesNoAlert(this, msg, BCUtils.getLabel(R.string.Confirm), this);
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
    	dialog.cancel();
    	if (which == DialogInterface.BUTTON_POSITIVE)
    	{
    		String params = "KidSetInfo&kid=" + kid.kidId;
    		if (userToRemove.userId > 0 && userToRemove.email != null)
    			params += "&removeparentid=" + userToRemove.userId;
    		else if (userToRemove.email != null)
    			params += "&removeparentemail=" + URLEncoder.encode(userToRemove.email);
    		else
    			params += "&removeccid=" + userToRemove.userId;
    		// The result comes back to this activity's onSuccess or onError.
    		BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, params, this, null);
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
		// Saves the returned JSON as the active user, then re-resolves the kid and rebuilds the
		// list so the removed caregiver disappears.
		BCUser.setAndSaveActiveUser(result);
		initKid();
		resetList();
	}

	@Override
	public void onClick(View v)
	{
		// Only the Add New button is registered here. It opens RegisterNewKid2Activity for this
		// kid, passing the kid id in a "noskip" data URI.
		if(v.getId() == R.id.ButtonAddNew)
		{
	        Intent intent = new Intent(this, RegisterNewKid2Activity.class);
	        intent.setData(Uri.parse("content://noskip?kid=" + kid.kidId));
	        startActivity(intent);
		}
	}
	
	/**
	 * Asks for confirmation, with the email put in for "%USER_EMAIL%". On yes it sends
	 * sendInvitationForKid with the kid id and the encoded email. The request uses its own
	 * callback instead of the activity's, so success does not reload the user or the list.
	 */
	private void openSendInvitation(final String email) {
		BCUtils.showYesNoAlert(this, 
				BCUtils.getLabel(R.string.cargivers_mail_send_invitation).replace("%USER_EMAIL%",email), 
				BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int which)
        		{
        			dialog.cancel();
        			if (which == DialogInterface.BUTTON_POSITIVE)
        			{	
        				String params = "InvitationCode&command=sendInvitationForKid&kidId=" + kid.kidId + "&email=" + URLEncoder.encode(email);
        				BCConnect.asynchCommandRequest(KidCaregiversActivity.this, R.string.savingPleaseWait, params, new BCConnectAsynchResult() {
							@Override
							public void redirectToLogin() {
								Intent redirectIntent = new Intent(KidCaregiversActivity.this, LoginActivity.class);
								startActivity(redirectIntent);
							}
							
							@Override
							public void onSuccess(JSONObject result) throws JSONException {
								// Shows the server's "Msg" string as an alert. getString throws
								// JSONException if the response has no such key.
								String message = result.getString("Msg");
								BCUtils.showAlert(KidCaregiversActivity.this, message);
							}
							
							@Override
							public void onError(String msg, int code) {
								BCUtils.showError(KidCaregiversActivity.this, msg);
							}
						}, null);
        			}
        		}
        	});
	}
}
