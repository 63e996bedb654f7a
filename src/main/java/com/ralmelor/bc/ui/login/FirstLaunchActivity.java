/*
 * Entry screen that offers a choice between registering and logging in. onCreate fills two labels
 * with the app name, wires the two buttons, then sets the header from preferences. Either button
 * starts the next screen and finishes this one, so going back from that screen does not return
 * here. Pressing back here calls HomeActivity.exit() and then finishes.
 */
package com.ralmelor.bc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCUtils;

public class FirstLaunchActivity extends BCActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_launch);

		// Labels come from BCUtils.getLabel rather than straight from resources, and each "%1" in
		// them is replaced by BCPreferences.getAppName().
		TextView tx = (TextView) findViewById(R.id.registerLabel);
        tx.setText(BCUtils.getLabel(R.string.loginRegisterDescription).replace("%1", BCPreferences.getAppName()));
 
         tx = (TextView) findViewById(R.id.loginLabel);
         tx.setText(BCUtils.getLabel(R.string.alreadyHasAccount).replace("%1", BCPreferences.getAppName())); 
 
         Button button = (Button)findViewById(R.id.registerButton);
         button.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 doRegister();
            }
        });

		button = (Button)findViewById(R.id.loginButton);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doLogin();
			}
		});
		
		buildHeader();
	}

	/**
	 * Picks the small header drawable according to BCPreferences.isDailyConnect() and titles the
	 * header with the app name. It must run after setContentView, because both views are found in
	 * that layout.
	 */
	public void buildHeader()
	{
		((ImageView) findViewById(R.id.headerImage)).setImageResource(BCPreferences.isDailyConnect() ? R.drawable.header_small_dc : R.drawable.header_small);
        ((TextView) findViewById(R.id.headerTitle)).setText(BCPreferences.getAppName());
	}
	
    public void doRegister()
    {
    	// With the new-pricing flag on, registration starts at the email-or-code screen; otherwise
    	// it starts at RegisterActivity. Either way finish() takes this screen off the back stack.
    	if (BCPreferences.isNewPricingActivated())
    		startActivity(new Intent(FirstLaunchActivity.this, RegisterWithEmailOrCodeActivity.class));
    	else
    		startActivity(new Intent(FirstLaunchActivity.this, RegisterActivity.class));
    	finish();
    }

    public void doLogin()
    {
		startActivity(new Intent(FirstLaunchActivity.this, LoginActivity.class));
		finish();
    }
    
    @Override
    public void onBackPressed() {
    	// Back does not simply pop this screen: HomeActivity.exit() is called before finishing.
    	HomeActivity.exit();
    	finish();
    }
}
