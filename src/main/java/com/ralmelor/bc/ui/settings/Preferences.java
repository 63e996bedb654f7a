/*
 * Shows one of several Android settings screens, chosen by the launching intent's data string,
 * removes entries the active user or the enabled features don't allow, and sends account and
 * notification edits to the server. onCreate loads the chosen preference XML, sets one mode flag,
 * prunes entries, and registers the activity as a shared-preference listener; onDestroy
 * unregisters it. Each stored change reaches onSharedPreferenceChanged, which collects request
 * parameters and sends one "UserSetInfo" request; onSuccess saves the returned user, and onSuccess
 * and onError both call resetAccountInfoValues. resetAccountInfoValues rewrites the stored values
 * from the active user with the listener detached, so that refresh is not sent back as an edit.
 * onStart and onResume refresh summaries and titles every time the screen is shown.
 */
package com.ralmelor.bc.ui.settings;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amazon.device.messaging.ADM;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.ShowUpgradeAccountActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.HashMap;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class Preferences extends PreferenceActivity implements BCConnectAsynchResult, SharedPreferences.OnSharedPreferenceChangeListener, ActivityCompat.OnRequestPermissionsResultCallback  {
	
	/**
	 * onCreate sets at most one of these mode flags from the intent data string, and all stay
	 * false for the general screen; onStart, onSharedPreferenceChanged and resetAccountInfoValues
	 * branch on them.
	 */
	boolean isAccountInfo = false;
	boolean isNotifications = false;
	boolean isPreferences = false;
    boolean isCusto = false;
	/**
	 * Holds the value returned by setPreferenceTheme in onCreate; onStart compares it with the
	 * current night-mode setting to decide whether the activity must be recreated.
	 */
	boolean isNightMode ;

	public static final String PREFKEY_NOTIFICATIONS_PARAMS = "NotificationParams";
	public static final String PREFKEY_NOTIFICATIONS_SOUND = "NotificationsSound";
	public static final String PREFKEY_NOTIFICATIONS_VIBRATE = "NotificationsVibrate";
	public static final String PREFKEY_NOTIFICATIONS_MESSAGE_PARENTS = "NotificationsMessageFromParents";
	public static final String PREFKEY_NOTIFICATIONS_RATIO = "NotificationsRatio";
	public static final String PREFKEY_NOTIFICATIONS_CATEGORIES = "NotificationCategories";

	// Keys whose current value is shown as the preference summary
	static String[] s_showValueInSummary;

	/**
	 * Builds the array on the first call and returns that same shared instance afterwards, so
	 * onStart and onSharedPreferenceChanged always check the same keys.
	 */
	protected static String[] getPrefKeyToShowInSummary()
	{
		if(s_showValueInSummary == null)
		{
			s_showValueInSummary = new String[] {
					"BottleUnit",
					"WeightUnit",
					"HeightUnit",
					"HeadSizeUnit",
					"Temperature",
					"GrowthPercentile",
					"DateForPercentile",
					"PrefsReportTimeActivity",
					"PrefsReportTimeSleep",
					"PrefsReportTimeFeed",
					"PrefsEmailSortOrder",
					"PrefsSynchSchedule",
					"PrefsIntervalCalc",
					"PrefsSyncTimers2",
                    "Prefs2020IconStyle",
                    "CustoDiaperLabel",
                    "CustoPoopyLabel",
                    "CustoPoopyPottyLabel",
			};
		}
		return s_showValueInSummary;
	}

	/**
	 * Only used on the Amazon path of the notification switch, where it is shown and dismissed
	 * within the same call.
	 */
	ProgressDialog progressdialog;
	
    @Override protected void onStart() {
    	super.onStart();
    	// Runs first so stored account and notification values match the active user before any
    	// summary below reads them.
    	resetAccountInfoValues();

		String[] keyArr = getPrefKeyToShowInSummary();
		SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(this);
		
		// A ListPreference shows its entry label, the text paired with the stored value, rather
		// than the raw value. Any other type shows its stored string, or "" when nothing is
		// stored.
		if(isPreferences || isCusto)
		{
			for(String key: keyArr)	{
				Preference preference = findPreference(key);
				if(preference!=null)
				{
					if ( ListPreference.class.isInstance(preference))
						preference.setSummary(((ListPreference) preference).getEntry());
					else preference.setSummary(editor.getString(key, ""));
				};
			}
		}
		else
		{
			// The general screen only summarizes the language choice.
			Preference preference = findPreference("PrefsLanguage");
			if(preference!=null)
			{
				if (ListPreference.class.isInstance(preference))
					preference.setSummary(((ListPreference) preference).getEntry());
				else preference.setSummary(editor.getString("PrefsLanguage", ""));
			}
		}

		// The long-press handler is installed only when one of its two target entries is on this
		// screen.
		if(findPreference("PrefsSupportRequest")!=null|| findPreference("PrefsLanguage")!=null) {
			final ListView lv = getListView();
			if(lv!=null)
			{
				lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

						// The adapter row holds the Preference object itself, so the key can be
						// checked by type.
						Object obj = lv.getItemAtPosition(position);
						if( obj instanceof PreferenceScreen)
						{
							PreferenceScreen yourPreferenceScreen = ((PreferenceScreen) obj);
							if(yourPreferenceScreen.getKey()!=null &&  yourPreferenceScreen.getKey().equalsIgnoreCase("PrefsSupportRequest")) {
								// Returning true consumes the long press, so the support-request
								// screen does not also open.
								BCUtils.toggleDebugMode(Preferences.this);
								return true;
							}
						}
						if(obj instanceof ListPreference)
						{
							ListPreference yourListPreference = ((ListPreference) obj);
							if(yourListPreference.getKey()!=null &&  yourListPreference.getKey().equalsIgnoreCase("PrefsLanguage")) {
								// Swaps in the second pair of language arrays and returns false,
								// so the normal handling still runs after the swap.
								yourListPreference.setEntries(R.array.PrefsLanguage2);
								yourListPreference.setEntryValues(R.array.PrefsLanguageValues2);
							}
						}

						return false;
					}
				});
			}
		}

		{
			// The group can be missing, because onCreate removes it on phones and the other
			// screens may not contain it, hence the null checks before the cast.
			PreferenceGroup nightmodePreferenceGroup = (PreferenceGroup) findPreference("prefNightMode");
			CheckBoxPreference pref = nightmodePreferenceGroup==null?null:(CheckBoxPreference) nightmodePreferenceGroup.findPreference("PrefsNightMode");
			if(pref!=null)
			{
				boolean mode = isNightMode ;
				// If the night-mode setting changed after this activity was themed in onCreate,
				// recreating applies the new theme.
				if(mode!= ThemeUtils.getInstance().isNightModeEnabled())
				{
					recreate();
				}

				pref.setChecked(ThemeUtils.getInstance().isNightModeEnabled());
				pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue) {
						// Stores the choice as 1 or 0 in ThemeUtils and recreates. Returning false
						// leaves the checkbox value unsaved, so the next onStart sets it from
						// ThemeUtils.
						boolean isChecked = (boolean) newValue;
						int mode = isChecked ? 1 : 0;
						ThemeUtils.getInstance().setNightMode(mode);
						recreate() ;
						return false;
					}
				});

			}
		}


    }
    
    @SuppressWarnings("deprecation")
	@Override
     protected void onCreate(Bundle savedInstanceState) {
    	 // Language and theme are applied before super.onCreate so that the screen is inflated
    	 // with them.
    	 String lg = BCPreferences.getLanguageFromPrefs();
    	 if(lg!=null)BCActivity.setLanguage(lg);

    	 isNightMode = ThemeUtils.getInstance().setPreferenceTheme(this);

        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        
        // "account", "prefs", "custodiapers" and "notifications" each load their own XML; any
        // other string, including null, loads the general screen.
        String scheme = intent.getDataString();
        if (scheme!=null && scheme.equals("account")) {
        	isAccountInfo = true;
        	BCUser user = BCUser.getActiveUser();

	        addPreferencesFromResource(R.xml.preferences_account);
	        
	        if (user != null) {
	            // For these users the user-type entry is removed. Email and password are also
	            // removed when the child care that getChildCare(user.clccid) returns has more than
	            // one room. Each removal is followed by i-- because the next entry shifts into
	            // index i.
	            if (user.userType == 10 || user.clccid != 0) {
		        	PreferenceScreen prefScreen = getPreferenceScreen();
		        	for (int i = 0; prefScreen != null && i < prefScreen.getPreferenceCount(); i++) {
		        		Preference preference = prefScreen.getPreference(i);
		        		String preferenceKey = preference == null ? null : preference.getKey();
	        			if (preferenceKey != null) {
	        				if (preferenceKey.equalsIgnoreCase("AccountUserType")) {
	        					prefScreen.removePreference(preference);
	        					i--;
	        				} else if (user.clccid != 0
	        						&& (preferenceKey.equalsIgnoreCase("AccountEmail")
		        							|| preferenceKey.equalsIgnoreCase("AccountPassword"))) {
		            			BCChildCare childCare = user.getChildCare(user.clccid);
		            			if (childCare != null && childCare.rooms != null && childCare.rooms.size() > 1) {
		        					prefScreen.removePreference(preference);
		        					i--;
		        				}
		            		}
        				}
		        	}
	            }
	        }
	        
        	// Looks for the automaticSummaryEmail entry and stops at the first match. The entry
        	// stays only when the feature is available and getHasEmFromCC is non-empty; that name
        	// replaces %DAYCARE_NAME% in the title and summary, so "Sunny" produces labels that
        	// contain "Sunny".
        	PreferenceScreen prefScreen = getPreferenceScreen();
        	for (int i = 0; prefScreen != null && i < prefScreen.getPreferenceCount(); i++) {
        		Preference preference = prefScreen.getPreference(i);
        		if (preference != null
        				&& preference.getKey() != null
        				&& preference.getKey().equalsIgnoreCase("automaticSummaryEmail")) {
        			if (BCPreferences.isSendAutomaticEmailSettingAvailable()) {
	        			CheckBoxPreference autoSummaryPreference = (CheckBoxPreference) preference;
			        	String daycareName = user == null ? null : user.getHasEmFromCC();
			        	if (daycareName != null && daycareName.length() > 0) {
			    			autoSummaryPreference.setSummary(BCUtils.getLabel(R.string.settingsAccountAutomaticSummaryEmailSummary).replace("%DAYCARE_NAME%", daycareName));
			    			autoSummaryPreference.setTitle(BCUtils.getLabel(R.string.settingsAccountAutomaticSummaryEmailTitle).replace("%DAYCARE_NAME%", daycareName));
			    			// The checkbox shows the opposite of isEmDisable.
			    			// onSharedPreferenceChanged applies the same inversion when it sends
			    			// emO.
			    			autoSummaryPreference.setChecked(!BCUser.getActiveUser().isEmDisable());
			        	} else {
			        		prefScreen.removePreference(autoSummaryPreference);
			        	}
        			} else {
        				prefScreen.removePreference(preference);
        			}
        			break;
        		}
        	}
        } else if (scheme!=null && scheme.equals("prefs")) {
        	isPreferences = true;
	        addPreferencesFromResource(R.xml.preferences_prefs);


			Preference customizationPref = (Preference) findPreference("prefEnableCustomization");
			if(customizationPref!=null)
			{
				// The customization entry is removed when the new customization is already enabled
				// or when syncing customization is unavailable.
				if(BCPreferences.hasNewCustomizationEnable()||!BCPreferences.isCustoSynchronizationAvailable()) {
					PreferenceScreen prefScreen = getPreferenceScreen();
					prefScreen.removePreference(customizationPref);
				}
			}

            customizationPref = (Preference) findPreference("prefPinCode");
			if(customizationPref!=null)
			{
				if(!BCPreferences.isPincodeAvailable()) {
					PreferenceScreen prefScreen = getPreferenceScreen();
					prefScreen.removePreference(customizationPref);
				}
			}

            // Selects index 1 when the user prefers the old icons and 0 otherwise. The listener is
            // only registered at the end of onCreate, so this stored write sends nothing to the
            // server.
            customizationPref = (Preference) findPreference("Prefs2020IconStyle");
            BCUser activeUser = BCUser.getActiveUser() ;
            ((ListPreference)customizationPref).setValueIndex(activeUser!=null && activeUser.isPrefOld2019Icons()?1:0);



            Preference alertTimersPreference = null;
            Preference saveStartSleepingPreference = null ;
        	PreferenceGroup customPrefCategory = (PreferenceGroup) findPreference("prefSynchCategoryKey");
        	if(customPrefCategory!=null)
			{
				alertTimersPreference = customPrefCategory.findPreference("PrefsSyncTimers2");
				saveStartSleepingPreference = customPrefCategory.findPreference("PrefsSaveStartSleeping2");
			}

			// The two sync-timer entries are removed together, and only when the alert entry was
			// found and the feature is unavailable.
			if(alertTimersPreference != null && !BCPreferences.isSyncTimerFeatureAvailable()) {
				customPrefCategory.removePreference(alertTimersPreference);
				customPrefCategory.removePreference(saveStartSleepingPreference);
			}
        } else if (scheme!=null && scheme.equals("custodiapers")) {
            isCusto = true;
            // Only the XML is loaded here; onStart fills in the summaries for the custo keys.
            addPreferencesFromResource(R.xml.preferences_custodiapers);



        } else if (scheme!=null && scheme.equals("notifications")) {
        	isNotifications = true;
        	// Without access, the upgrade screen is started and no preferences are loaded on this
        	// screen.
        	if (BCPreferences.DailyConnect_hasNoAccesNeedToBuy()) {
        		Intent newIntent = new Intent(this, ShowUpgradeAccountActivity.class);
        		startActivity(newIntent);
        	} else {
        		
		        addPreferencesFromResource(R.xml.preferences_notifications);

				boolean vibratorInstalled = false;
				{
					Object service = null ;
					// On Amazon devices the vibrator is not looked up, so vibratorInstalled stays
					// false and the vibrate option is removed.
					if(!BCApplication.isAmazonDevice()) {
						service = getSystemService(VIBRATOR_SERVICE);
					}
					Vibrator vibrator =service!=null && service instanceof  Vibrator?(Vibrator) service:null;
					vibratorInstalled = vibrator!=null && vibrator.hasVibrator();

					if(vibratorInstalled) {
						int permissionCheck = ContextCompat.checkSelfPermission(this,
								Manifest.permission.VIBRATE);

						if (permissionCheck != PackageManager.PERMISSION_GRANTED
								&& permissionCheck != PackageManager.PERMISSION_GRANTED
						) {
							// The request is asynchronous. The answer arrives in
							// onRequestPermissionsResult with MY_PERMISSIONS_REQUEST_VIBRATE,
							// which removes the option unless the permission was granted.
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.VIBRATE},
									MY_PERMISSIONS_REQUEST_VIBRATE);
						}
					}

				}

				if(!vibratorInstalled)
				{
					removeVibratorOption();
				}

				// Users who are not child-care admins lose the ratio and parent-message entries;
				// admins keep them and get the admin title on the category.
				if (!BCUser.getActiveUser().isAdminChildCare()) {
		        	removeNoAdminOption(PREFKEY_NOTIFICATIONS_RATIO);
		        	removeNoAdminOption(PREFKEY_NOTIFICATIONS_MESSAGE_PARENTS);
		        } else {
		        	changeCategoryTitle(PREFKEY_NOTIFICATIONS_CATEGORIES, R.string.NotificationAdminCategories);
		        }
        	}
        } else {
        	addPreferencesFromResource(R.xml.preferences);

			BCUser user = BCUser.getActiveUser() ;
			// With no active user, userType defaults to 1, which fails both checks for 2 or 10, so
			// the dashboard and summary-email entries are removed.
			int userType = user==null?1:user.userType;



          boolean socialTabsNeeded = BCPreferences.getFacebookPageId()!=null;
			boolean twitterTabsNeeded = BCPreferences.getTwitterId()!=null;
			boolean needCustomizeDashboard = BCPreferences.isDashboardCustomizationFeatureAvailable()
					&& (userType==2 || userType==10);

			boolean needSummaryEmail = BCPreferences.isSummaryEmailFeatureAvailable()
					&& (userType==2 || userType==10);

			// The scan runs only when at least one of the entries below has to go.
			if(!socialTabsNeeded||!twitterTabsNeeded||!BCPreferences.lg.equals("en")||!needCustomizeDashboard||!needSummaryEmail) {
				PreferenceScreen prefScreen = getPreferenceScreen();
				for(int i = 0;i < prefScreen.getPreferenceCount(); i++) {
					Preference prefsItem = prefScreen.getPreference(i);
					if(prefsItem.getKey()!=null) {
						// Inside the ContactUs category, the Facebook or Twitter entry is removed
						// when its page ID is null, and j-- keeps the index on the entry that
						// shifted down. continue skips the other checks for that category.
						if(!socialTabsNeeded||!twitterTabsNeeded) {
							if(prefsItem.getKey().equalsIgnoreCase("ContactUs")) {
								if(prefsItem instanceof PreferenceCategory) {
									PreferenceCategory ct = (PreferenceCategory)prefsItem ;
									for(int j = 0; j < ct.getPreferenceCount(); j++){
										Preference prefsSub = ct.getPreference(j);
										if (prefsSub.getKey() != null && !socialTabsNeeded
												&& prefsSub.getKey().equalsIgnoreCase("FollowUsFacebook")) {
											ct.removePreference(prefsSub) ;
											j--;
										} else if (prefsSub.getKey() != null && !twitterTabsNeeded
												&& prefsSub.getKey().equalsIgnoreCase("FollowUsTwitter")) {
											ct.removePreference(prefsSub) ;
											j--;
										}
									}
								}

								continue;
							}
						}
						// About Us is kept only when the language is "en"; i-- compensates for the
						// removal.
						if(!BCPreferences.lg.equals("en")) {
							if(prefsItem.getKey().equalsIgnoreCase("settingsAboutUs")) {
								prefScreen.removePreference(prefsItem);
								i--;
								continue;
							}
						}
						if(!needCustomizeDashboard) {
							if(prefsItem.getKey().equalsIgnoreCase("CustomizeDashboard")) {
								prefScreen.removePreference(prefsItem);
								i--;
								continue;
							}
						}
						if(!needSummaryEmail) {
							if(prefsItem.getKey().equalsIgnoreCase("SummaryEmail")) {
								prefScreen.removePreference(prefsItem);
								i--;
								continue;
							}
						}
					}
				}
			}


        	// Exactly one of the two account groups stays, chosen by the user-photo feature.
        	if (BCPreferences.isUserPhotoFeatureAvailable()) { 
        		PreferenceGroup old = (PreferenceGroup) findPreference("prefsAccountOld");
        		getPreferenceScreen().removePreference(old);
        	} 
        	else {
        		PreferenceGroup old = (PreferenceGroup) findPreference("prefsAccount");
	        	getPreferenceScreen().removePreference(old);
        	}

			{
				PreferenceGroup nightmodePreferenceGroup = (PreferenceGroup) findPreference("prefNightMode");
				// The night-mode group stays only on tablets, so onStart finds no group on phones.
				if(!BCUtils.isTablet(this))
				{
					getPreferenceScreen().removePreference(nightmodePreferenceGroup);
				}
			}



			{
				// Documents and Calendar are kept only on tablets that have the matching feature.
				PreferenceScreen documentPreferenceScreen =  (PreferenceScreen) findPreference("PrefDocuments");
				if(!BCUtils.isTablet(this)||!BCPreferences.isDocumentsFeatureAvailable()) {
					getPreferenceScreen().removePreference(documentPreferenceScreen);
				}
			}


			{
				PreferenceScreen calendarPreferenceScreen = (PreferenceScreen) findPreference("PrefCalendar");
				if(!BCUtils.isTablet(this)||!BCPreferences.isCalendarFeatureAvailable()) {
					getPreferenceScreen().removePreference(calendarPreferenceScreen);
				}
			}

        	// Adds an admin-only entry at the end of the screen. It asks for an email address and
        	// sends "AdminLoginAs" with that address and m=1.
        	if (user != null && user.isBCAdmin()) {
        		Preference pref = new Preference(this);
        		pref.setTitle("Admin Login As");
        		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference clickedPreference) {
						BCUtils.showInputAlert(Preferences.this, "Email Address", "", "Login As", new BCUtils.InputAlertListener() {
							@Override
							public void onOkPressed(String result) {
								HashMap<String, String> params = new HashMap<String, String>();
								params.put("email", result);
								params.put("m", "1");
								// Captures the activity, because inside the nested anonymous
								// listener `this` is the listener and not the activity.
								final BCConnectAsynchResult thisRef = Preferences.this;
								BCConnect.asynchCommandRequest(Preferences.this, R.string.pleaseWait, "AdminLoginAs", new BCConnectAsynchResult() {
									@Override
									public void onError(String errorMessage, int errorCode) {
										thisRef.onError(errorMessage, errorCode);
									}
									@Override
									public void redirectToLogin() {
										thisRef.redirectToLogin();
									}
									@Override
									public void onSuccess(JSONObject result) throws JSONException {
										// Turns on the debug flag, stores the returned Email as
										// the user name, with a credential built from a fixed
										// prefix and the current user's email, and clears the
										// uuid. The activity's onSuccess then saves the result as
										// the active user.
										BCPreferences.s_xavDebug = true;
										String currentUserEmail = BCUser.getActiveUser().email;
										BCPreferences.setUserName(result.optString("Email",""), "Admin!@#$^&*():" + currentUserEmail);
										BCPreferences.setUuid(null);
										thisRef.onSuccess(result);
									}
								}, params);
							}
							@Override public void onCancelPressed() {}
						});
						return true;
					}
				});
        		getPreferenceScreen().addPreference(pref);
        	}

        	// In the Amazon market build, only the settingsRate entry inside the settingsShare
        	// category is retitled, and the inner loop stops at that match.
        	if(BCApplication.isAmazonMarket())
			{
				PreferenceScreen prefScreen = getPreferenceScreen();
				BCApplication.isAmazonDevice();
				for(int i = 0;i < prefScreen.getPreferenceCount(); i++) {
					Preference prefsItem = prefScreen.getPreference(i);
					if(prefsItem.getKey()!=null && prefsItem.getKey().equalsIgnoreCase("settingsShare")) {
						if(prefsItem instanceof PreferenceCategory) {
							PreferenceCategory category = (PreferenceCategory)prefsItem;
							for(int j = 0; j < category.getPreferenceCount(); j++){
								Preference prefsSub = category.getPreference(j);
								if (prefsSub.getKey() != null
										&& prefsSub.getKey().equalsIgnoreCase("settingsRate")) {
									prefsSub.setTitle(R.string.settingsShareRateAmazonTitle);break;
								}
							}
						}
					}
				}
			}

        }  
        // Registered last so that programmatic writes made while building the screen are not sent
        // as user edits; onDestroy removes it.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
     }
    /**
     * Request code shared by the permission request in onCreate and the check in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_VIBRATE = 4 ;

    /**
     * Looks only one level deep, into top-level categories. It removes the first vibrate entry of
     * each category and then breaks, because a removal shifts the indices that follow.
     */
    public void removeVibratorOption()
    {
	    PreferenceScreen prefScreen = getPreferenceScreen();
	    for(int i = 0;i < prefScreen.getPreferenceCount(); i++) {
		    Preference prefsItem = prefScreen.getPreference(i);
		    if(prefsItem instanceof PreferenceCategory) {
			    PreferenceCategory category = (PreferenceCategory)prefsItem;
			    for(int j = 0; j < category.getPreferenceCount(); j++){
				    Preference prefsSub = category.getPreference(j);
				    if (prefsSub.getKey() != null
						    && prefsSub.getKey().equalsIgnoreCase(PREFKEY_NOTIFICATIONS_VIBRATE)) {
					    category.removePreference(prefsSub) ;
					    break ;
				    }
			    }
		    }
	    }
    }
    
    /**
     * Removes entries whose key matches, ignoring case, from each top-level category. Entries that
     * sit directly on the screen are not examined.
     */
    public void removeNoAdminOption(String key) {
        PreferenceScreen prefScreen = getPreferenceScreen();
        for (int i = 0; i < prefScreen.getPreferenceCount(); i++) {
        	Preference prefsItem = prefScreen.getPreference(i);
        	if (prefsItem instanceof PreferenceCategory) {
	        	PreferenceCategory category = (PreferenceCategory) prefsItem;
	        	for (int j = 0; j < category.getPreferenceCount(); j++) {
	        		Preference prefsSub = category.getPreference(j);
	        		if (prefsSub.getKey() != null
	        				&& prefsSub.getKey().equalsIgnoreCase(key)) {
	        			category.removePreference(prefsSub);
	        		}
	        	}
        	}
        }
    }
    
    /**
     * A matching top-level entry is retitled first and the scan stops. Otherwise the first match
     * inside a category is retitled, and the method returns.
     */
    public void changeCategoryTitle(String key, int nStr) {
        PreferenceScreen prefScreen = getPreferenceScreen();
        for (int i = 0; i < prefScreen.getPreferenceCount(); i++) {
        	Preference prefsItem = prefScreen.getPreference(i);
        	if (prefsItem.getKey() != null
        			&& prefsItem.getKey().equalsIgnoreCase(key)) {
        		prefsItem.setTitle(nStr);
        		break;
        	}
        	if (prefsItem instanceof PreferenceCategory) {
	        	PreferenceCategory category = (PreferenceCategory) prefsItem;
	        	for (int j = 0; j < category.getPreferenceCount(); j++) {
	        		Preference prefsSub = category.getPreference(j);
	        		if (prefsSub.getKey() != null
	        				&& prefsSub.getKey().equalsIgnoreCase(key)) {
	        			prefsSub.setTitle(nStr);
	        			return;
	        		}
	        	}
        	}
        }
    }

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// If request is cancelled, the result arrays are empty.
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& requestCode == MY_PERMISSIONS_REQUEST_VIBRATE) {
			return;
		}
		removeVibratorOption() ;
	}

	@Override
    protected void onDestroy() {
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
    }

    /**
     * Every branch only adds to params or returns early. The single send at the end runs when
     * something was collected, and its reply arrives in onSuccess or onError.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    	HashMap<String, String> params = new HashMap<String, String>();
    	BCUser user = BCUser.getActiveUser();
    	if (isAccountInfo) {
    		if (key.equals("AccountEmail")) {
    			String newEmail = prefs.getString(key, "");
    			// Email is sent only when it differs from the user's value. An empty value shows
    			// an error and restores the stored fields; the early return means the request is
    			// never sent.
    			if (!newEmail.equals(user.getEmailForSettings())) {
    				params.put("email", newEmail);
    				if (newEmail == null || newEmail.length() == 0) {
    					BCUtils.showError(this, R.string.errorEmail);
    					resetAccountInfoValues();
    					return;
    				}
    			} 
    		} else if (key.equals("AccountName")) {
    			String newName = prefs.getString(key, "");
    			if (newName == null || newName.length() == 0)  {
    				BCUtils.showError(this, R.string.errorName);
    				resetAccountInfoValues();
    				return;
    			} else if(user != null && !newName.equals(user.getNameForSettings())) {
    				params.put("name", newName);
    			} 
    		} else if (key.equals("AccountPhone")) {
    			String newPhone = prefs.getString(key, "");
    			if (!newPhone.equals(user.getPhoneForSettings()) ) {
    				params.put("phone", newPhone);
    			}
    		} else if (key.equals("AccountPassword")) {
    			String newPassword = prefs.getString(key, "");
    			// The password is sent whenever it is non-empty. resetAccountInfoValues then
    			// stores "" again, so the typed password does not stay in preferences.
    			params.put("password", newPassword);
    			if (newPassword == null || newPassword.length() == 0)  {
    				BCUtils.showError(this, R.string.errorPasswordEmpty);
    				resetAccountInfoValues();
    				return;
    			}		
    		} else if (key.equals("AccountUserType")) {
    			String newUserType = prefs.getString(key, "0");
    			// The stored type is a string; for example, "2" against a userType of 10 differs,
    			// so ut=2 is sent.
    			if (Integer.valueOf(newUserType) != user.userType) {
    				params.put("ut", newUserType);
    			}
    		} else if (key.equals("automaticSummaryEmail"))
			{
				boolean check = prefs.getBoolean(key, false);
				// emO carries the inverse of the checkbox: checked sends "0" and unchecked sends
				// "1".
				params.put("emO",check?"0":"1");
			}
    	} else if (isNotifications) {
    		if (key.equals("Notifications")) {
    			// The master switch enables or disables the dependent entries and sets
    			// notification category 0 on the user before any registration work.
    			boolean enableFcm = prefs.getBoolean(key, false);
    			findPreference(PREFKEY_NOTIFICATIONS_CATEGORIES).setEnabled(enableFcm);
    			findPreference(PREFKEY_NOTIFICATIONS_PARAMS).setEnabled(enableFcm);
    			
    			user.enableNotification(0, enableFcm);
    			if (enableFcm) {
	    			// The defaults of true are written back so that both keys hold an explicit
	    			// value once notifications are on.
	    			boolean enableSound = prefs.getBoolean("NotificationsSound", true);
	    			boolean enableVibrate = prefs.getBoolean("NotificationsVibrate", true);

	    			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
	    			editor.putBoolean("NotificationsSound", enableSound);
	    			editor.putBoolean("NotificationsVibrate", enableVibrate);
	    			editor.apply();
	        	
	    			// On Amazon devices, a missing ADM registration ID starts registration, and an
	    			// ID that differs from androidapid is sent with the current notification
	    			// flags.
	    			if (BCApplication.isAmazonDevice()) {
	    				progressdialog = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);
	    				if (BCPreferences.isADMAvailable()) {
		    				final ADM adm = new ADM(this);
		    				String ID = adm.getRegistrationId();
		    				if (ID == null) {
		    					BCUtils.log(Level.INFO, "ADM register");
		    					adm.startRegister();
		    				} else if (!ID.equals(user.androidapid)) {
		    					params.put("amzRegid", ID);
		    					params.put("notifflagsnew", user.getNotificationFlagsString());
		    				}
	    				}
	    				if (progressdialog != null)  progressdialog.dismiss();
	    				progressdialog = null ;	
	    			}
	    			else  {
	    				
	    		        BCPreferences.getStringSettings("GCMRegistrationID", null);
	    		    	FirebaseInstanceId fid = FirebaseInstanceId.getInstance(BCApplication.firebaseApp);
	    		    	
	    		    	
	    		    	// Off Amazon, the token arrives asynchronously. The listener, bound to
	    		    	// HomeActivity.gMainActivity, sends its own UserSetInfo request, so params
	    		    	// stays empty for this key and the final send does not run.
	    		    	Task<InstanceIdResult> fidResult = fid != null?fid.getInstanceId():null ;
	    		    	if(fidResult == null) {
	    		    		BCUtils.log(Level.INFO, "Null fidResult - " + (fid == null?"null fid" : "non-null fid"));
	    		    	}
	    		    	
	    		    	if(fidResult!=null)
	    		    		fidResult.addOnSuccessListener(HomeActivity.gMainActivity, new OnSuccessListener<InstanceIdResult>() {
		    		    	      @Override
		    		    	      public void onSuccess(InstanceIdResult newToken) {
		    		    	    	BCUtils.log(Level.INFO, "Firebase New Token received");
	    	    	                  HashMap<String, String> params = new HashMap<String, String>();
	    			    	          params.put("androidfcmid", newToken.getToken()==null?"":newToken.getToken());
	    			    	          params.put("notifflagsnew", user.getNotificationFlagsString());
	    			    	          BCConnect.asynchCommandRequest(Preferences.this, R.string.pleaseWait, "UserSetInfo", Preferences.this, params);
		    		    	      }
		    		    	    });
	    			}
    			} else {
    				// Disabling clears androidapid. Unless the debug flag is set, the request then
    				// always carries an empty androidfcmid together with the flags.
    				user.androidapid = null;
    				if (!BCPreferences.s_xavDebug) {
    		    		params.put("androidfcmid", user.androidapid != null ? user.androidapid : "");
    		    		params.put("notifflagsnew", user.getNotificationFlagsString());
    				}
    			}
    		} else if (key.equals(PREFKEY_NOTIFICATIONS_RATIO)) {
    			// Category 1 (ratio) and category 2 (parent messages) update the user's flags, and
    			// the full flag string is sent.
    			user.enableNotification(1, prefs.getBoolean(key, false));
    			params.put("notifflagsnew", user.getNotificationFlagsString());
    		} else if (key.equals(PREFKEY_NOTIFICATIONS_MESSAGE_PARENTS)) {
    			user.enableNotification(2, prefs.getBoolean(key, false));
    			params.put("notifflagsnew", user.getNotificationFlagsString());
    		} else if (key.equals(PREFKEY_NOTIFICATIONS_SOUND)) {
    		} else if (key.equals(PREFKEY_NOTIFICATIONS_VIBRATE)) {
    		}
    	} else if (isPreferences || isCusto) {
		{
			// Refreshes the summary of the changed key only, using the same ListPreference rule as
			// onStart.
			String[] keyArr = getPrefKeyToShowInSummary();

			for (String key1 : keyArr) {
				if (key != null && key.equals(key1)) {
					Preference preference = findPreference(key1);
					if (preference != null) {
						if ( ListPreference.class.isInstance(preference))
							preference.setSummary(((ListPreference) preference).getEntry());
						else preference.setSummary(prefs.getString(key1, ""));
					};
					
					break;
				}
			}
		}
    		
    		if(isPreferences) {
                BCPreferences.onPreferenceChanged();
                // Only the stored string "1" selects the old icons. The user's whole preferences
                // JSON is then sent as "prefs".
                if(key.equals("Prefs2020IconStyle"))
				{
					String prefValue = prefs.getString(key, "0");
					user.setPrefOld2019Icons( prefValue!=null && prefValue.equals("1"));
					params.put("prefs", user.getPreferences().toString());
				}
			}
			else {
                BCPreferences.onCustoChanged();
            }
    	} else {
            // On the general screen a language change is applied and the activity recreated, so
            // every label is redrawn in the new language.
            if (key!=null && key.equals("PrefsLanguage") && prefs!=null) {
	    			BCPreferences.changeLanguage(prefs.getString(key, ""));
                    recreate();
	    	}
	    }
    	
    	if (params.size() > 0)
    		BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserSetInfo", this, params);
    }
    
    @Override
    public void redirectToLogin() {
    	// Starts the login screen and leaves this activity on the back stack.
    	Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
    
    @Override
    public void onError(String errorMessage, int errorCode) {
        // Restores the fields from the active user first, so the rejected edit no longer shows,
        // then displays the server's message.
        resetAccountInfoValues();
		BCUtils.showError(this, errorMessage);
    }
    
    @Override
    public void onSuccess(JSONObject result) throws JSONException {
		// Saves the returned JSON as the active user, then refreshes the fields from it.
		BCUser.setAndSaveActiveUser(result);
		
        resetAccountInfoValues();
    }
    
    public void resetAccountInfoValues() {
    	SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
        // The listener is detached while these values are rewritten and reattached at the end, so
        // the refresh is not picked up by onSharedPreferenceChanged and sent back to the server.
        preference.unregisterOnSharedPreferenceChangeListener(this);
    	BCUser user = BCUser.getActiveUser();
        
        if ((isAccountInfo || isNotifications) && user != null) {
        	SharedPreferences.Editor editor = preference.edit();
        	if (isAccountInfo) {
        		editor.putString("AccountEmail", user.getEmailForSettings());
        		editor.putString("AccountName", user.getNameForSettings());
        		editor.putString("AccountPhone", user.getPhoneForSettings());
	        	// The password field is always cleared; only a newly typed value is ever sent.
	        	editor.putString("AccountPassword", "");
	        	editor.putString("AccountUserType", Integer.toString(user.userType));
        	}
	        if (isNotifications) {
	        	// Notifications count as on only when androidapid is set and category 0 is
	        	// enabled; both conditions are needed.
	        	boolean isAndroid = user.androidapid != null && user.isNotificationEnableByCategory(0);
	        	editor.putBoolean("Notifications", isAndroid);
	        	if (user.isAdminChildCare()) {
		        	editor.putBoolean(PREFKEY_NOTIFICATIONS_RATIO, user.isNotificationEnableByCategory(1));
		        	editor.putBoolean(PREFKEY_NOTIFICATIONS_MESSAGE_PARENTS, user.isNotificationEnableByCategory(2));
		        }
	
	        	Preference pf = (Preference) findPreference(PREFKEY_NOTIFICATIONS_CATEGORIES) ;
	        	if (pf != null)
	        		pf.setEnabled(isAndroid);
	        	pf = (Preference) findPreference(PREFKEY_NOTIFICATIONS_PARAMS);
	        	if (pf != null)
	        		pf.setEnabled(isAndroid);
	        	if (isAndroid) {
	        		Preference pref2 = (Preference) findPreference("NotificationDetails");
	        		if (pref2 != null) {
	        			// The summary lists the labels returned by
	        			// NotificationDetails.getEnabledLabels.
	        			pref2.setSummary(NotificationDetails.getEnabledLabels());
	        		}
        		}
	        }
	        editor.apply();
        }
        
        // The account summaries are set only when the AccountEmail entry exists, that is, on the
        // account screen.
        Preference pref1 = (Preference) findPreference("AccountEmail") ;
        if (pref1 != null && user != null) {
        	pref1.setSummary(user.getEmailForSettings());
        	findPreference("AccountName").setSummary(user.getNameForSettings());
        	findPreference("AccountPhone").setSummary(user.getPhoneForSettings());
        	
        	pref1 = (Preference) findPreference("AccountUserType"); 
        	if(pref1!=null)
				pref1.setSummary(((ListPreference)pref1).getEntry());;
        }
        
        // Reads the stored switch back, so the dependent entries follow it even on screens where
        // this method did not rewrite it.
        boolean isAndroid = preference.getBoolean("Notifications", false) ;
        
        Preference pf = (Preference) findPreference(PREFKEY_NOTIFICATIONS_CATEGORIES) ;
    	if (pf != null) {
    		pf.setEnabled(isAndroid);
    		findPreference(PREFKEY_NOTIFICATIONS_PARAMS).setEnabled(isAndroid);
    	}
        
        preference.registerOnSharedPreferenceChangeListener(this);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_settings, menu);
        return true;
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item has an action, but every selection returns true.
        if (item.getItemId() == R.id.menuLogout) {
			ChildMenuAbstractActivity.logout(this);
        }
        return true;
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	String scheme = getIntent().getDataString();
    	// The "customize" data string retitles the category entries from the current labels on
    	// each resume. Observation entries stay only when the observation feature is available.
    	if (scheme != null && scheme.equals("customize")) {
    		PreferenceScreen prefScreen = getPreferenceScreen();
    		findPreference("bibPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_BIB));
    		findPreference("cupPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_CUP));
    		findPreference("solidPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_EATING));
    		findPreference("moodPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MOOD));
    		findPreference("activityPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_ACTIVITIES));
    		findPreference("milestonePreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MILESTONE));
    		findPreference("sleepPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_SLEEP));
    		findPreference("dropOffPickUpPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_STARTSTOP));
    		findPreference("healthPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_SICKNESS));
    		findPreference("medicinePreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MEDICINE));
    		findPreference("vaccinePreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_VACCINE));
    		findPreference("diaperPreference").setTitle(BCPreferences.getDiaperLabel(true, false));
    		findPreference("pottyPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_POTTY));
    		findPreference("needPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_NEED));
    		findPreference("behaviorPreference").setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_BEHAVIOR));

    		Preference solidFoodTypePref = findPreference("solidFoodTypePreference");
    		if (solidFoodTypePref != null) {
    			solidFoodTypePref.setTitle(BCUtils.getLabel(R.string.solid_food_type));
    			if (!BCPreferences.isSolidFoodTypeFeatureAvailable()) {
    				prefScreen.removePreference(solidFoodTypePref);
    			}
    		}

    		Preference solidFoodUnitPref = findPreference("solidFoodUnitPreference");
    		if (solidFoodUnitPref != null) {
    			solidFoodUnitPref.setTitle(BCUtils.getLabel(R.string.solid_food_unit));
    		}

    		Preference milkStashPref = findPreference("milkStashPreference");
    		if (milkStashPref != null) {
    			milkStashPref.setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MILK_STASH));
    		}

    		Preference observationCustomPref = findPreference("observationCustomPreference");
    		if (observationCustomPref != null) {
    			observationCustomPref.setTitle(BCUtils.getLabel(R.string.Assessment));
    			if (!BCPreferences.isObservationFeatureAvailable()) {
    				prefScreen.removePreference(observationCustomPref);
    			}
    		}

    		Preference observationPref = findPreference("observationPreference");
    		if (observationPref != null) {
    			observationPref.setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_OBSERVATION));
    			if (!BCPreferences.isObservationFeatureAvailable()) {
    				prefScreen.removePreference(observationPref);
    			}
    		}

    		// The assessment entry is only kept when the observation feature is off
    		Preference assessmentPref = findPreference("assessmentPreference");
    		if (assessmentPref != null) {
    			assessmentPref.setTitle(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_ASSESSMENT));
    			if (BCPreferences.isObservationFeatureAvailable()) {
    				prefScreen.removePreference(assessmentPref);
    			}
    		}
    	}
	}

    
    @Override
    public void onBackPressed() {
    	// The general screen, opened without data, goes back by starting HomeActivity; screens
    	// opened with a data string use the normal back behavior.
    	if (getIntent().getDataString() == null) {
	    	Intent intent = new Intent(getBaseContext(), HomeActivity.class);
			startActivity(intent);
    	} else {
    		super.onBackPressed();
    	}
    }
}
