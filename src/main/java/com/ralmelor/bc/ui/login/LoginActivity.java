/*
 * Signs a user in: the email and password fields, or the Done key on the password, send a
 * user-info request whose response comes back through onSuccess and is handed to
 * handleUserInfoResult. That shared static helper saves the returned user. When the user has rooms
 * to teach and no teacher set, it either reissues the request for one room or asks which room to
 * use, and returns false so the caller stops. When it returns true, the screen opens kid setup for
 * a user with no kids and no child cares, or refreshes the home screen, then starts a sync and
 * closes. The other buttons open password recovery or account registration.
 */
package com.ralmelor.bc.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint(BCActivity.class)
public class LoginActivity extends Hilt_LoginActivity implements View.OnClickListener, BCConnectAsynchResult, TextView.OnEditorActionListener
{
	private EditText email;
	private EditText passord;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// set the view
		setContentView(R.layout.login);
		
		// Clears the stored uuid before any request; a user-info response carrying a "k" key
		// stores the new one in handleUserInfoResult.
		BCPreferences.setUuid(null);
									
		findViewById(R.id.login).setOnClickListener(this);
				
		findViewById(R.id.forgotPassowodButton).setOnClickListener(this);
		findViewById(R.id.createAccountButton).setOnClickListener(this);

		// word about Focus
		// on first txt we use nextFocus to go to next txt. We do not know how to get to the doAction.. 
		// so for now, for the password, we use the IME.ACTION and set we text view.
		
		email = (EditText) findViewById(R.id.email);
		passord = (EditText) findViewById(R.id.password);
		passord.setOnEditorActionListener(this);
		
        // A caller can pass the "login" extra to prefill the email; focus then moves to the
        // password so only it needs typing.
        String login = getIntent().getStringExtra("login");  
        
        if ( login != null)
        {
	        email.setText(login);
	        passord.requestFocus();
        }
        
		if ( BCPreferences.isNewPricingActivated())
		{
			Button createAccountButton = (Button) findViewById(R.id.createAccountButton);
			createAccountButton.setText(BCUtils.getLabel(R.string.loginRegisterButton));
		}

		buildHeader();


        // Starts with both fields out of the error state.
        showError(null);
    }

    public void buildHeader()
	{
		ImageView headerImage = (ImageView)findViewById(R.id.headerImage);
		headerImage.setImageResource(BCPreferences.isDailyConnect() ? R.drawable.header_small_dc : R.drawable.header_small);

		TextView headerTitle = (TextView)findViewById(R.id.headerTitle);
		headerTitle.setText(BCPreferences.getAppName());
	}

	public void onError(String message, int requestStatus)
	{
		BCUtils.showError(this, message);
	}

    /**
     * The connection layer's redirect-to-login callback is answered here by showing the
     * invalid-login message under the fields, since this is already the login screen.
     */
    @Override
    public void redirectToLogin() {
        showError(BCUtils.getLabel(R.string.errorInvalidLogin));
    }

	/**
	 * A non-null text puts both fields into the error state but prints the text only under the
	 * password. The email layout gets a single space, so it is highlighted without repeating the
	 * message. Null clears both fields.
	 */
	public void showError(String text)
	{
		TextInputLayout emailError = (TextInputLayout) findViewById(R.id.emailError);
		TextInputLayout passwordError = (TextInputLayout) findViewById(R.id.passwordError);

		if ( text != null )
		{
            emailError.setErrorEnabled(true);
            emailError.setError(" ");

            passwordError.setErrorEnabled(true);
            passwordError.setError(text);
		}
		else
		{

            emailError.setErrorEnabled(false);
            emailError.setError(null);

            passwordError.setErrorEnabled(false);
            passwordError.setError(null);
		}
	}
	
	@Override
	public void onSuccess(JSONObject result) throws JSONException
	{
		// The runnable is what handleUserInfoResult runs when the admin or personal entry is
		// picked in its room dialog; it only syncs and closes, skipping the kid-setup check below.
		final LoginActivity self = this;
		if ( handleUserInfoResult(this, this, result, ()->{
			BCSynchronizer.getSynchronizer().synchronizeNow();

			self.finish();
			return;
		}) )
		{
			BCUser user = BCUser.getActiveUser();
			// A user with no kids and no child-care list has nothing to show yet, so kid settings
			// open first; otherwise an existing home screen is told to reload its kid.
			if ( user.kids.size() == 0 && (user.getCcl() == null || user.getCcl().size() == 0 ) )
			{	
				Intent intent = new Intent(self, KidSettingsActivity.class);
				startActivity(intent);
			}
			else
			{
				if ( HomeActivity.gMainActivity != null )
					HomeActivity.gMainActivity.onKidChangedInternal();
			}					

			BCSynchronizer.getSynchronizer().synchronizeNow();

			self.finish();
		}
	}

	/**
	 * Returns true only when the user can go on as is: no rooms to teach, or a teacher already
	 * set. A "BadRole" reply shows its message and returns before anything is saved. Every false
	 * return leaves the next step to a new request sent to connectAsynchResult or to the room
	 * dialog.
	 */
	public static boolean handleUserInfoResult(Activity activity, final BCConnectAsynchResult connectAsynchResult, JSONObject result, Runnable blockToRunWhenAdminIsSelected) throws JSONException
	{
		BCPreferences.s_xavDebug = false;

		if ( result.has("BadRole") )
		{
			BCUtils.showError(activity, result.getString("BadRole"));
			return false;
		}

		// The user is saved before the room checks, so the room branch below reads the fresh
		// record.
		BCUser.setAndSaveActiveUser(result);
		
		if ( result.has("k") )
			BCPreferences.setUuid(result.getString("k"));		
		
		// make sure Uuid is up-to-date
		
		BCUser user = BCUser.getActiveUser();
		
		if ( user.teacher == null && user.roomsAvailableToTeach != null && user.roomsAvailableToTeach.length() > 0 )
		{
			// a single room and no own kid: log in directly as that room
			if ( user.roomsAvailableToTeach.length() == 1 && user.kids.size() == 0  )
			{
				// The asroom request reports to the same callback, so on this screen its response
				// passes through this method again.
				String cmd = "UserInfo&v=2&withDisable=true&asroom="+user.roomsAvailableToTeach.getJSONObject(0).getLong("id")+"&pdt="+BCDateUtils.getDayTimeStampFromDate(new Date());
				BCConnect.asynchCommandRequest(activity, R.string.loginPleaseWait, cmd, connectAsynchResult, null);
				return false;
			}
			boolean isAdmin = false;
			BCChildCare child = null;
			// A clccid of 0 skips the child-care lookup, so the user is not treated as admin.
			if ( user.clccid != 0 )
				child = user.getChildCare(user.clccid);
				
			if ( child != null && child.isAdmin() )
				isAdmin = true;
			// One extra slot holds an id -1 entry, for an admin or for a user with own kids.
			// Example: three rooms and an admin child care give four slots, with index 3 holding
			// the admin entry.
			JSONObject[] list = new JSONObject[user.roomsAvailableToTeach.length() + (isAdmin || (user.kids.size()>0) ? 1 : 0)];
			for ( int i = 0; i < user.roomsAvailableToTeach.length(); i++)
				list[i] = user.roomsAvailableToTeach.getJSONObject(i);
			if ( isAdmin )
			{
				list[user.roomsAvailableToTeach.length()] = new JSONObject().put("name", BCUtils.getLabel(R.string.login_as_teacher_admin).replace("%NAME%", user.name)).put("id", -1); 
			}
			else if( user.kids.size() > 0)
			{
				list[user.roomsAvailableToTeach.length()] = new JSONObject().put("name", BCUtils.getLabel(R.string.login_as_teacher_perso).replace("%NAME%", user.name)).put("id", -1); 
			}
			final JSONObject[] sortedRooms = list;
			// rooms sorted by name, the entry with id -1 goes last
			Arrays.sort(sortedRooms, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b)
				{
					// Checking a first makes the -1 entry compare greater in either position, so
					// it ends up last. Example: rooms "B" and "A" plus the admin entry sort to A,
					// B, admin.
					if ( a.optLong("id") == -1 )
						return 1;
					if ( b.optLong("id") == -1 )
						return -1;
					return a.optString("name").compareTo(b.optString("name"));
				}
			});
			//force in UI Thread not in socket
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{	
					// Labels follow the sorted array, so the clicked index indexes sortedRooms
					// directly.
					String [] list = new String[sortedRooms.length];
					
					for  ( int i =0; i < list.length; i++ )
						list[i] = sortedRooms[i].optString("name");
																	
					// show dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(BCUtils.getLabel(R.string.login_as_teacher_title));

					builder.setSingleChoiceItems(list, -1, new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int which) 
					    {
							long id = sortedRooms[which].optLong("id");
							// A positive room id reissues the user-info request for that room. The
							// -1 entry, or any id of 0 or less, only closes the dialog and runs
							// the block if one was given.
							if ( id > 0 )
							{
								// refresh cmd
								String cmd = "UserInfo&v=2&withDisable=true&asroom="+id+"&pdt="+BCDateUtils.getDayTimeStampFromDate(new Date());
								BCConnect.asynchCommandRequest(activity, R.string.loginPleaseWait, cmd, connectAsynchResult, null);
								dialog.dismiss();
							}
							else
							{
								dialog.dismiss();
								if ( blockToRunWhenAdminIsSelected != null )
								{
									blockToRunWhenAdminIsSelected.run();
								}
							}
					    }
					});
					AlertDialog dialog = builder.create();
					dialog.show();
					
				}});
			return false;
		}
		else
			return true;
	}

	@Override
	public void onBackPressed() 
	{
		HomeActivity.exit();
		finish();
	}
	
	/**
	 * Shared by button clicks and the password Done key; returns true when the id matched one of
	 * the three buttons.
	 */
	public boolean doAction(int id)
	{
		switch(id)
		{
			case R.id.login:
				{
					// Clears the previous user and saves the typed email and password before
					// sending the request; its response arrives in onSuccess or onError.
					BCUser.clearActiveUser();
					BCPreferences.setUserName(((TextView) (findViewById(R.id.email))).getText().toString(), ((TextView) (findViewById(R.id.password))).getText().toString());					
					String command = "UserInfo&withDisable=true&v=2&pdt="+BCDateUtils.getDayTimeStampFromDate(new Date());
					BCConnect.asynchCommandRequest(this, R.string.loginPleaseWait, command, this, null); 
					BCPreferences.setBooleanSettings("FirstTime", false);
				}
				return true;
				
			case R.id.forgotPassowodButton:
				{
					// Opens the server's forgot-password page in a browser, passing the current
					// language as lg.
					String url = BCPreferences.getNonSecuredServerUrl()+"forgotpassword";	
					url += "?lg="+BCPreferences.lg;
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}
				return true;

			// Registration replaces this screen: the form chosen depends on the new-pricing flag,
			// and the login screen finishes either way.
			case R.id.createAccountButton:
				if ( BCPreferences.isNewPricingActivated() )
				{
					Intent intent = new Intent(this, RegisterWithEmailOrCodeActivity.class);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(this, RegisterActivity.class);
					startActivity(intent);
				}
				finish();
				return true;
		}
		return false;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Only the Done action logs in; other editor actions return false and keep their default
		// handling.
		if ( actionId == EditorInfo.IME_ACTION_DONE )
			return doAction(R.id.login);
		return false;
	}

	public void onClick(View v)
	{
		doAction(v.getId());
	}
}
