/*
 * Decides on each app launch whether to ask the user to rate the app, and shows that prompt. Its
 * state lives in the "apprater" shared preferences: a launch count, the first launch time, a
 * "later" time and a never-again flag. app_launched is meant to run once per launch. It returns
 * early when the never-again flag is set or the build is a trial, and otherwise counts the launch
 * and checks the thresholds. showRateDialog builds the dialog in code with three buttons: open the
 * store and never ask again, ask again later, or never ask again.
 */
package com.ralmelor.bc.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;

public class AppRater {
	
    private final static int DAYS_UNTIL_PROMPT = 10;
    private final static int LAUNCHES_UNTIL_PROMPT = 50;
    
    /**
     * Keeps a second dialog from stacking on the first. showRateDialog sets it, and only the
     * dismiss listener clears it; being static, it is shared across all contexts.
     */
    static boolean showing = false;
	
	public static void app_launched(Context mContext) {
		// Shared Prefs
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }
        
        if (BCPreferences.isTrial())
        	return;

		// Ready Launch Count
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		
		// Get Date of First Launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		
		// Counting stops once the threshold is passed. Stored 49 becomes 50 and is saved; from
		// then on the stored value stays 50, and every later launch computes 51, which still
		// passes the check below.
		if(launch_count <= LAUNCHES_UNTIL_PROMPT || date_firstLaunch == 0) {
			// Increment launch counter
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("launch_count", launch_count);

			// Set Date of First Launch
			if (date_firstLaunch == 0)
			{
				date_firstLaunch=System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
				
			}

	        editor.apply();
		}
		
		// Have we crossed threshold?
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			Long showLaterTime = prefs.getLong("showlater", 0);
			if (showLaterTime > 0) {
				// A "later" choice replaces the first-launch rule: the prompt comes back once
				// 86,400,000 ms (one day) have passed since the button was pressed, however long
				// ago the first launch was.
				if(System.currentTimeMillis() >= showLaterTime + (1000 * 60 * 60 * 24))
				{ // Check if at least one day has expired since we chose to "ask me later"
					showRateDialog(mContext);
				}
			} else {
				// The product is int arithmetic: 10 days is 864,000,000 ms, which fits in an int
				// before it is widened for the long sum. A DAYS_UNTIL_PROMPT above 24 would
				// overflow.
				if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
					showRateDialog(mContext);
				}
			}
		}
		
	}
    
    public static void setDontShowAgain(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    	
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null){
            editor.putBoolean("dontshowagain", true);
            editor.apply();
        }
    }
 
	public static void showRateDialog(Context mContext) {
		if (showing) return ;
		showing = true;
		// The theme is set before the views are created so that they pick up this style.
		mContext.setTheme(R.style.BabyConnect);
	    final Dialog dialog = new Dialog(mContext);
	    
	    String app_name = BCPreferences.getAppName();

	    // The title reuses the RateButtonYes label. In every label, %APP_NAME% is replaced with
	    // the configured app name.
	    dialog.setTitle(BCUtils.getLabel(R.string.RateButtonYes).replace("%APP_NAME%", app_name));
	    LinearLayout ll = new LinearLayout(mContext);
	    ll.setOrientation(LinearLayout.VERTICAL);
	    
	    TextView tv = new TextView(mContext);
	    tv.setText(BCUtils.getLabel(R.string.RateAsk).replace("%APP_NAME%", app_name));
	    int padding = 20;
	    tv.setPadding(padding, 0, padding, 30);
	    ll.addView(tv);
	        
	    Button b1 = new Button(mContext);
	    b1.setText(BCUtils.getLabel(R.string.RateButtonYes).replace("%APP_NAME%", app_name));
	    b1.setWidth(240);
	    b1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Never-again is stored before the store is opened, so even a failed launch stops
	        	// future prompts.
	        	setDontShowAgain(mContext);
	        	String app_package = BCApplication.getContext().getApplicationInfo().packageName;
	            try {
	                // One of two store URI schemes is chosen by BCPreferences.s_isAmazon, and the
	                // package name is appended to it.
	                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((BCPreferences.s_isAmazon ? "amzn://apps/android?p=" : "market://details?id=") + app_package)));
	            } catch (ActivityNotFoundException e) {
	                // No installed app handles the store link; the dialog is still closed below.
	            }
				dialog.dismiss();
	        }
	    });        
	    ll.addView(b1);
	    
	    Button b2 = new Button(mContext);
	    b2.setText(BCUtils.getLabel(R.string.RateButtonLater));
	    b2.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
				SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				if (editor != null) {
					long lTime = System.currentTimeMillis();
					// app_launched compares this press time plus one day with the current time.
					// The launch count is already over the threshold, so the first launch after
					// that day shows the prompt again.
					editor.putLong("showlater", lTime);
					editor.apply();
				}
	        	dialog.dismiss();
	        }
	    });        
	    ll.addView(b2);
	    
	    Button b3 = new Button(mContext);
	    b3.setText(BCUtils.getLabel(R.string.RateButtonNo));
	    b3.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	setDontShowAgain(mContext);
	        	dialog.dismiss();
	        }
	    });        
	    ll.addView(b3);

		// Clears the guard however the dialog closes, including back or an outside tap, so a later
		// launch can prompt again.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showing = false;
			}
		});
	    
	    dialog.setContentView(ll);        
	    dialog.show();        
		mContext.setTheme(R.style.BabyConnect);
	}
}
