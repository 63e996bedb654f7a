/*
 * Home screen with three buttons: start/stop, the child profile manager and account settings.
 * onCreate fills the header and registers this activity as the click listener of each button, and
 * onClick routes by view id. The start/stop action waits until the synchronizer reports that
 * synchronization is complete. It then opens either a QR-code screen or the drop-off screen.
 * Pressing back opens the login screen instead of returning to an earlier activity.
 */
package com.ralmelor.bc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.login.ManageKids;
import com.ralmelor.bc.ui.post.PostDropoffLayout;
import com.ralmelor.bc.ui.qrcode.QRCodeActivity;
import com.ralmelor.bc.ui.settings.AccountSettings;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

public class HomeWithoutKidActivity extends BCActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_without_kid_layout);
        // buildHeader looks up views in the layout just set, so it must run after setContentView.
        buildHeader();
        LinearLayout startStopBtn = (LinearLayout) findViewById(R.id.startStopButton);
        startStopBtn.setOnClickListener(this);

        ImageView img = findViewById(R.id.startStopButtonImage);
        // Both the icon and the label of this button come from BCStatus.
        img.setImageResource(BCStatus.get2020DrawableIdForCategory(100, null));

        TextView lbl1 = findViewById(R.id.startStopButtonLabel);
        lbl1.setText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_STARTSTOP));

        LinearLayout childProfileButton = (LinearLayout) findViewById(R.id.childProfileButton);
        img = findViewById(R.id.childProfileButtonImage);
        // With night mode on, the white variant of the icon is loaded by drawable name; otherwise
        // the regular one is. The settings icon below follows the same rule.
        img.setImageDrawable(BCUtils.getDrawableByName(this, ThemeUtils.getInstance().isNightModeEnabled() ? "children_profile_white" : "children_profile"));
        childProfileButton.setOnClickListener(this);

        LinearLayout settingButton = (LinearLayout) findViewById(R.id.settingsButton);
        img = findViewById(R.id.settingsButtonImage);
        img.setImageDrawable(BCUtils.getDrawableByName(this, ThemeUtils.getInstance().isNightModeEnabled() ? "settings_white" : "settings"));
        settingButton.setOnClickListener(this);


    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.startStopButton) {
            // The lambda runs only once synchronization is complete, so the target screen is
            // chosen from the active user as it stands after sync.
            BCSynchronizer.getSynchronizer().execWhenSynchronizationIsCompleted(this, () -> {
                Intent intent = null;
                // With no active user, or a user without a sign-in QR code, the drop-off screen
                // opens.
                if (BCUser.getActiveUser() != null && BCUser.getActiveUser().hasSignInQRCode())
                    intent = new Intent(HomeWithoutKidActivity.this, QRCodeActivity.class);
                else
                    intent = new Intent(HomeWithoutKidActivity.this, PostDropoffLayout.class);
                // CLEAR_TOP closes the activities above an existing instance of the target in the
                // task. The target also receives the extra hideHistory set to true.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("hideHistory", true);
                startActivity(intent);
            });
        } else if (v.getId() == R.id.settingsButton) {
            Intent intent = new Intent(HomeWithoutKidActivity.this, AccountSettings.class);
            startActivity(intent);
        } else if (v.getId() == R.id.childProfileButton) {
            Intent intent = new Intent(HomeWithoutKidActivity.this, ManageKids.class);
            startActivity(intent);
        }
    }


    public void buildHeader() {
        ImageView imageView = (ImageView) findViewById(R.id.headerImage);
        imageView.setImageResource(R.drawable.header_small_dc);
        TextView title = (TextView) findViewById(R.id.headerTitle);
        // The title is the app name from preferences, while the header image is fixed.
        title.setText(BCPreferences.getAppName());
    }

    @Override
    public void onBackPressed() {
        // Back opens the login screen and finishes this activity, so this screen is taken off the
        // back stack rather than left behind it.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
