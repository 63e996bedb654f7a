/*
 * Maps the intent action to a web or store address, opens it with ACTION_VIEW and finishes at
 * once, so the activity never shows a screen of its own. Actions are the app ID plus a suffix such
 * as ".privacy", ".tos", ".shareRate" or ".followUsTwitter". Any other or missing action opens the
 * FAQ page in the current language.
 */
package com.ralmelor.bc.ui.settings;

import android.content.Intent;
import android.net.Uri;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.BCActivity;

public class OpenWebPage extends BCActivity
{
    @Override
    public void onStart()
    {
        super.onStart();

        String action = getIntent().getAction();

        String url = BCPreferences.getNonSecuredServerUrl() + "faqa?lg=" + BCPreferences.lg;

        // The privacy and terms checks stand apart from the chain below, but none of that chain's
        // actions can equal theirs, so the URL set here is kept.
        if(action != null && action.equals(BCPreferences.getAppID() + ".privacy"))
            url = "https://www." + BCPreferences.getUrlDomain() + "/privacy";
        else if(action != null && action.equals(BCPreferences.getAppID() + ".tos"))
            url = "https://www." + BCPreferences.getUrlDomain() + "/terms";

        if(action != null && action.equals(BCPreferences.getAppID() + ".nyu"))
            url = "https://www." + BCPreferences.getUrlDomain() + "/nyu_study";

        else if(action != null && action.equals(BCPreferences.getAppID() +  ".shareRate"))
        {
            // On a build from neither store, the FAQ address set above is used.
            if (BCApplication.isAmazonMarket())
                url = "https://www.amazon.com/gp/mas/dl/android?p=" + BCPreferences.getAppID();
            else if(BCApplication.isAndroidMarket())
                url = "market://details?id=" + BCPreferences.getAppID();
        }
        else if(action != null && action.equals(BCPreferences.getAppID() +  ".followUsFacebook"))
        {
            String facebook_page_uid = BCPreferences.getFacebookPageId();

            try
            {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebook_page_uid ));
                startActivity(facebookIntent);
                finish();
                return;
            }
            catch (Exception e)
            {
                // No Facebook app installed: fall back to the web page
                url = "https://www.facebook.com/" + facebook_page_uid;
            }
        }
        else if(action != null && action.equals(BCPreferences.getAppID() +  ".followUsTwitter"))
            url = "https://www.twitter.com/" + BCPreferences.getTwitterId();

        Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(myIntent);

        finish();
    }
}
