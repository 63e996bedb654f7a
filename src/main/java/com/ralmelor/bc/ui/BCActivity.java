/*
 * Base for the app's screens. It applies the saved language before the activity is created and
 * restarts the activity on resume if that language has changed. It tracks the visible activity in
 * static fields that are set on resume and cleared on pause. On resume it also shows or hides an
 * upgrade banner when the layout has one. It resumes the photo upload once camera or storage
 * permission is granted. Helpers read theme colours and open the subscription screen.
 */
package com.ralmelor.bc.ui;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.ui.post.PostGenericLayout2;
import com.ralmelor.bc.ui.purchases.SubscribeBCActivity;
import com.ralmelor.bc.ui.purchases.UpgradeDCAccountActivity;
import com.ralmelor.bc.utils.BCImagePicker;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.MyContextWrapper;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.Locale;
import java.util.logging.Level;

public abstract class BCActivity extends FragmentActivity implements
	ActivityCompat.OnRequestPermissionsResultCallback, ComponentCallbacks2{
	/**
	 * Language in force when this instance was created, compared with the saved preference in
	 * onResume.
	 */
	private String _lg;
	public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_TOUPLOADPHOTO = 2;
	public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_FORHOME = 3;
	public final static int MY_PERMISSIONS_REQUEST_CAMERA = 4;
	/**
	 * Set to the last resumed activity and reset to null in onPause.
	 */
	public static BCActivity topMostActivity = null;
	public static boolean activityVisible = false;// Variable that holds activity visibility
	protected boolean isNightMode ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The language is applied before super.onCreate. A null value means none is saved, and the
		// current locale stays.
		_lg = BCPreferences.getLanguageFromPrefs();
		if (_lg != null)
			setLanguage(_lg);
		BCUtils.log(Level.INFO, "onCreate " + getLocalClassName());
		isNightMode = ThemeUtils.getInstance().isNightModeEnabled();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(MyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onResume() {
		BCUtils.log(Level.INFO, "onResume " + getLocalClassName());
		
		String lg = BCPreferences.getLanguageFromPrefs();
		if (lg != null || _lg != null) {
			// The outer test skips the case where both values are null, and the short-circuit
			// order means equals runs only when both are non-null. On a change, the new instance
			// reads the new language in its own onCreate.
			if (lg == null && _lg != null || lg != null && _lg == null || !lg.equals(_lg)) {
				finish();
				Intent i = new Intent(BCActivity.this, getClass());
				startActivity(i);
			}
		}
		super.onResume();
		activityVisible = true;
		topMostActivity = this;
		checkAccountPurchased();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		activityVisible = false;
		topMostActivity = null;
	}

	public static void setLanguage(String _lg) {
		String language = _lg;
		Resources res = BCApplication.getContext().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		Locale locale;
		// For example, "fr_CA" becomes Locale("fr", "CA"). A string with no underscore, or one
		// that starts with an underscore, is used whole as the language. The update goes to the
		// application context's resources.
		int index = language.indexOf('_');
		if (index > 0) {
			locale = new Locale(language.substring(0, index), language.substring(index + 1));
		} else {
			locale = new Locale(language);
		}
		conf.setLocale(locale);
		res.updateConfiguration(conf, dm);
	}
	
	 @Override
	  public void onRequestPermissionsResult(int requestCode,
	      String[] permissions, int[] grantResults) {
	    // Only the first grant result is checked. Request 3 has no action here.
	    if (grantResults.length > 0
	        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	      switch (requestCode) {
	        case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_TOUPLOADPHOTO:
	        case MY_PERMISSIONS_REQUEST_CAMERA: {
	          // permission was granted, continue with the photo upload
	          BCImagePicker.doUploadPhoto(this);

	          break;
	        }
	      }
	    }
	  }
	
     /**
      * This is an instance field, so the automatic opening of the subscription screen happens at
      * most once for each activity instance.
      */
     boolean doneAlready=false;
	 public void checkAccountPurchased(){
	  // Only layouts that contain upgradeAccountView are affected.
	  if(findViewById(R.id.upgradeAccountView) !=null){
		  // PostGenericLayout2 screens test the active kid, and all other screens test account
		  // access.
		  boolean condition = PostGenericLayout2.class.isInstance(this) ? BCPreferences.cannotSaveInfoOnChild_NeedToSubscribe(BCKid.getActiveKid()) : BCPreferences.DailyConnect_hasNoAccesNeedToBuy();
	      if( condition ){
	        findViewById(R.id.upgradeAccountView).setVisibility(View.VISIBLE);
	        findViewById(R.id.upgradeAccountButton).setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View v) {
	            startActivity(new Intent(getBaseContext(), BCPreferences.isDailyConnect() ? UpgradeDCAccountActivity.class : SubscribeBCActivity.class));
	          }
	        });

	        // When the app is not DailyConnect, the subscription screen also opens automatically,
	        // once.
	        if(doneAlready ==false && !BCPreferences.isDailyConnect()){
	          startActivity(new Intent(getBaseContext(), SubscribeBCActivity.class));
	          doneAlready = true;
	        }
	      }else{
	        findViewById(R.id.upgradeAccountView).setVisibility(View.GONE);
	      }

	  }

    }
	
	/**Get Color of theme attribute
     * @param colorAttr
     * @return color value
     *
     */
    public int getThemeColor(int colorAttr) {
        // colorAttr is an index into the AppTheme styleable, not an attribute id. The method
        // returns 0 when that attribute is not set, and recycle releases the array.
        TypedArray typedArray = getTheme().obtainStyledAttributes(R.styleable.AppTheme);
        int mThemeBackgroundColor = typedArray.getColor(colorAttr, 0);
        typedArray.recycle();
        return mThemeBackgroundColor;
    }

    /**
     * Same lookup, using the theme of the given context.
     */
    public static int getThemeColor(Context c, int colorAttr) {
        TypedArray typedArray = c.getTheme().obtainStyledAttributes(R.styleable.AppTheme);
        int mThemeBackgroundColor = typedArray.getColor(colorAttr, 0);
        typedArray.recycle();
        return mThemeBackgroundColor;
    }

    public void safeSetVisibility(int id, int visibility) {
	  View v = findViewById(id); 
        if (v != null)
	         v.setVisibility(visibility);
	  else {
	    // A missing view is logged instead of throwing.
	    BCUtils.log(Level.INFO, "null view " + id);
	  }
	}

	public void openPremiumSubscriptionPage() {
		// Same destination choice as the banner button.
		startActivity(new Intent(getBaseContext(), BCPreferences.isDailyConnect() ? UpgradeDCAccountActivity.class : SubscribeBCActivity.class));
	}
}
