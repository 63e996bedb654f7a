/*
 * Shows two ways forward, an invitation code or a new child profile. Each button opens its next
 * screen and then finishes this one, so pressing Back on that screen does not return here.
 */
package com.ralmelor.bc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.BCActivity;

/**
 * After sign-up with no child: enter an invitation code, or create a child profile.
 */
public class EnterInvitationOrRegisterActivity extends BCActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_invitation_or_register_layout);

		Button invitationButton = (Button) findViewById(R.id.invitationButton);
		// The label is set in code, which replaces any text the layout gives the button; the
		// second button below is handled the same way.
		invitationButton.setText(R.string.invitation_code_register_label);
		invitationButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(EnterInvitationOrRegisterActivity.this, InvitationCodeActivity.class));
				finish();
			}
		});

		Button createButton = (Button) findViewById(R.id.createChildProfileButton);
		createButton.setText(R.string.adminchildcare_settings_children_add);
		createButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(EnterInvitationOrRegisterActivity.this, KidSettingsActivity.class));
				finish();
			}
		});
	}
}
