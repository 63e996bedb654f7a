package com.ralmelor.bc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralmelor.bc.R;

/**
 * The sign-up choice that the guest sign-up goes back to in DC: the first-launch choices (register,
 * log in) and a guest account (RegisterGuestActivity).
 */
public class UserTypeChoiceActivity extends FirstLaunchActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Button guest = (Button) findViewById(R.id.guestButton);
		guest.setText(R.string.guest_account_choice);
		guest.setVisibility(View.VISIBLE);
		guest.setOnClickListener(v -> {
			startActivity(new Intent(UserTypeChoiceActivity.this, RegisterGuestActivity.class));
			finish();
		});
	}
}
