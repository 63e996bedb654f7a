/*
 * Has no screen of its own: on start it builds an ACTION_SEND intent, opens the system chooser and
 * finishes. An action equal to the app ID plus ".shareEmail" produces a share message whose
 * subject and body have %1 filled with the app name and domain. Any other launch produces a
 * support email addressed to the support mailbox on the app domain.
 */
package com.ralmelor.bc.ui.settings;

import android.content.Intent;
import android.os.Build;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCUtils;

public class SupportRequest extends BCActivity
{
    @Override
    public void onStart()
    {
        super.onStart();

        final String intentAction = getIntent().getAction();

        final Intent sendIntent = new Intent();

        if (intentAction != null && intentAction.equals(BCPreferences.getAppID() + ".shareEmail"))
        {
            sendIntent.setType("text/html");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, BCUtils.getLabel(R.string.settingsShareEmailTitle).replace("%1", BCPreferences.getAppName()));
            sendIntent.putExtra(Intent.EXTRA_TEXT, BCUtils.getLabel(R.string.settingsShareEmailBody).replace("%1", BCPreferences.getUrlDomain()));
        }
        else
        {
            final BCUser user = BCUser.getActiveUser();
            final String [] support_ids = new String[] { BCPreferences.getAppName() + " Support " + "<support@" + BCPreferences.getUrlDomain() + ">" };
            // Blank lines come first for the user's own text, then a divider, device model, SDK
            // level, app version and user id, with 0 when no user is active.
            final String emailText = "\n\n" + "\n--------------------------------\n" + "Model:" + Build.MODEL + " " + "v" + Build.VERSION.SDK_INT + "\n" + "Version: " + BCPreferences.getAppVersion() + "\n" + "Uid:" + (user == null ? 0 : user.userId);

            sendIntent.setType("text/html");

            sendIntent.putExtra(Intent.EXTRA_EMAIL, support_ids);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, BCUtils.getLabel(R.string.settingsSupportEmailTitle).replace("%1", BCPreferences.getAppName()));
            sendIntent.putExtra(Intent.EXTRA_TEXT, emailText);
        }

        sendIntent.setAction(Intent.ACTION_SEND);

        // Finishing right after launching the chooser leaves nothing of this activity behind once
        // the send app opens.
        startActivity(Intent.createChooser(sendIntent, BCUtils.getLabel(R.string.pleaseWait)));

        finish();
    }
}
