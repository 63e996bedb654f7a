/*
 * Sets up process-wide services when the application starts and exposes static helpers that the
 * rest of the app calls without holding a context. onCreate initialises preferences first, then
 * Firebase, analytics, file cleanup, reminders, the notification channel, widgets and the
 * purchases SDK. The helpers cover the shared context, a lazily built image loader, store and
 * device capability checks, trial-expiry handling, background upload of the FCM registration ID,
 * and Play services checks. Several helpers read HomeActivity.gMainActivity and fall back to a
 * default or do nothing when it is null.
 */
package com.ralmelor.bc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Purchases;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCImagePicker;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.MyContextWrapper;
import com.ralmelor.bc.widget.BCAbstractWidgetProvider;
import com.ralmelor.bc.widget.WidgetUtils;

import dagger.hilt.android.HiltAndroidApp;

import java.util.HashMap;
import java.util.logging.Level;

import org.json.JSONObject;

@HiltAndroidApp(Application.class)
public class BCApplication extends Hilt_BCApplication
{
	/**
	 * Assigned in both the constructor and onCreate; while it is null, getContext falls back to
	 * the main activity.
	 */
	private static Application instance = null;
	/**
	 * The framework calls attachBaseContext before onCreate, so the first attach sees false and
	 * keeps the plain base context; only attaches after onCreate wrap it.
	 */
	boolean created = false;
	
	public BCApplication()
	{
		super();
		instance = this;
	}

	@Override
	public void onCreate()
	{
		instance = this;
		// Preferences are initialised before super.onCreate and the later steps, which read them
		// (for example isDailyConnect).
		BCPreferences.initPreferences(this);
		
		super.onCreate();

		// Kept in a static field because getGcmSenderId reads its options; calling that before
		// onCreate has run would find null.
		firebaseApp = FirebaseApp.initializeApp(this);

		firebaseAnalytics = FirebaseAnalytics.getInstance(this);

		BCUtils.cleanupFiles();

		// restore reminders when app is created
		ReminderManager.load(getContext());

		created = true;
		
		// create notification channel
		FcmListenerService.createNotificationChannel(this);
		
		if (BCAbstractWidgetProvider.hasWidget(getContext()))
			WidgetUtils.initWidgets();
		
		try {
			// Skipped when isDailyConnect is set. Any exception is logged so that a failure here
			// does not abort startup.
			if (!BCPreferences.isDailyConnect())
				Purchases.configure(this, "REVENUECAT_API_KEY");
		} catch (Exception e) {
			BCUtils.log(Level.SEVERE,"Exception in Purchases.configure",e);
		}
	}

	@Override
	protected void attachBaseContext(Context base)
	{
		Context context = base;
		if (created)
			context = MyContextWrapper.wrap(base);
		super.attachBaseContext(context);
	}

	public static FirebaseAnalytics firebaseAnalytics = null;

	public static FirebaseApp firebaseApp = null;
	static final public String PROPERTY_REG_ID = "GCMRegistrationID";

	public static Context getContext()
	{
		return instance == null ? HomeActivity.gMainActivity : instance;
	}

	private static ImageLoader imageLoader = null;

	public static ImageLoader getImageLoader()
	{
		if (imageLoader == null)
			imageLoader = new ImageLoader(instance);
		return imageLoader;
	}

	public static boolean isAndroidMarket()
	{
		return !BCPreferences.s_isAmazon;
	}

	public static boolean isAmazonMarket()
	{
		return BCPreferences.s_isAmazon;
	}

	public static boolean isAmazonDevice()
	{
		String manufacturer = Build.MANUFACTURER;
		return manufacturer != null && manufacturer.indexOf("Amazon") >= 0;
	}

	public static boolean hasMap()
	{
		return !isAmazonDevice();
	}

	public static boolean hasPhoto()
	{
		// Outside the Android market, a picker is constructed as a probe: a VerifyError means its
		// class cannot be used on this device, so the result is false.
		if (isAndroidMarket())
			return true;
		else
			try {
				BCImagePicker picker = new BCImagePicker();
			} catch (VerifyError error) {
				return false;
			}
		return true;
	}

	public static boolean canCall()
	{
		// Returns true when there is no main activity whose package manager could be asked.
		if (HomeActivity.gMainActivity == null)
			return true;
		else
			return HomeActivity.gMainActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public static boolean checkTrialErrorResponse(JSONObject json)
	{
		// optInt yields 0 when "Code" is missing, so such responses return false.
		int code = json.optInt("Code");
		if (code == 8888 && HomeActivity.gMainActivity != null)
		{
			showTrialExpiredMessage();
			BCPreferences.setTrialExpired();
			return true;
		}
		return false;
	}

	public static boolean checkTrialExpired()
	{
		if (BCPreferences.hasTrialExpired())
		{
			showTrialExpiredMessage();
			return true;
		}
		return false;
	}

	/**
	 * Stops repeated trial checks from stacking dialogs; it is cleared when any button is clicked.
	 */
	static boolean s_showingTrialDialog = false;

	public static void showTrialExpiredMessage()
	{
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dlg, int nButton)
			{
				s_showingTrialDialog = false;
				if (nButton == DialogInterface.BUTTON_POSITIVE) // purchase
				{
					Intent i = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK is needed because the intent starts from getContext(), which may be
					// the application rather than an activity.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setData(Uri.parse("market://details?id=com.ralmelor.bc"));
					BCApplication.getContext().startActivity(i);
				}
				dlg.dismiss();
			}
		};

		if (!s_showingTrialDialog)
		{
			s_showingTrialDialog = true;
			String msg = BCUtils.getLabel(R.string.TrialExpired);
			// The label's "%1" and "%2" markers are replaced by the app name and the URL domain.
			msg = msg.replace("%1", BCPreferences.getAppName()).replace("%2", BCPreferences.getUrlDomain());
			BCUtils.showYesNoAlert(HomeActivity.gMainActivity, msg, BCUtils.getLabel(R.string.TrialExpiredTitle), listener,
					R.string.TrialPurchase, R.string.Cancel);
		}
	}

	/**
	 * Sends the stored FCM registration ID to the server in the background
	 * when it differs from the one known for the active user.
	 */
	public static void firebaseRegisterBackground(Context context)
	{
		new AsyncTask()
		{
			@Override
			protected String doInBackground(Object... params)
			{
				String regid = BCPreferences.getStringSettings(PROPERTY_REG_ID, null);

				BCUser user = BCUser.getActiveUser();

				BCUtils.log(Level.INFO,"firebaseRegisterBackground "+regid);

				// Nothing is sent without an active user and main activity, or when s_xavDebug is
				// set.
				if (user != null && HomeActivity.gMainActivity != null)
					if (!BCPreferences.s_xavDebug)
					{
						// Sends only when the stored ID and the user's differ, with null counted
						// as different from any value. For example, stored "abc" against null
						// sends "abc", stored null against "x" sends "", and null against null
						// sends nothing.
						if ((regid == null && user.androidapid != null) || (regid != null && !regid.equals(user.androidapid)))
						{
							HashMap<String, String> extraInfo = new HashMap<String, String>();
							extraInfo.put("androidfcmid", regid == null ? "" : regid);
							HomeActivity.gMainActivity.setUserInfo(user, extraInfo);
						}
					}

				return null;
			}
		}.execute(null, null, null);
	}
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	public static boolean checkPlayServices(Activity activity) {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(activity);
		if (result != ConnectionResult.SUCCESS) {
			// A resolvable error shows Google's dialog with request code 9000; the method returns
			// false whether or not the dialog is shown.
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(activity, result,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}
			else {
				Log.i("Register", "This device is not supported.");
			}
			return false;
		}
		return true;
	}

	/** The FCM/GCM sender id of the Firebase project the app was initialised with. */
	public static String getGcmSenderId() {
		return firebaseApp.getOptions().getGcmSenderId();
	}

	/** A dialog's content view, inflated with the application's context (no parent). */
	public static View inflateDialog(int layoutId) {
		// With a null root, the layout's own root layout params are not applied; the caller must
		// attach the view, for example to a dialog.
		return LayoutInflater.from(getContext()).inflate(layoutId, null);
	}
}
