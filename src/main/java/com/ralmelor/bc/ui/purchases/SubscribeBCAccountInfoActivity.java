/*
 * Shows the active user's current subscription plan and offers a switch to the other plan. On
 * creation it identifies the user with the Purchases SDK by user id and fetches the available
 * offerings asynchronously. The two plan offerings are picked by name, and
 * recalcSubscriptionDisplay then fills in plan name, price, child limit and the switch controls.
 * The switch button buys the other plan's monthly package through SubscribeBCActivity.purchase. On
 * success it saves the returned user and redraws the screen.
 */
package com.ralmelor.bc.ui.purchases;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

//----------------------------------------------------------------------------------------------------------------------
public class SubscribeBCAccountInfoActivity extends BCActivity implements View.OnClickListener
{
	/**
	 * Set again from the user's sub code each time recalcSubscriptionDisplay runs. The initial
	 * true holds only until the first recalculation.
	 */
	public boolean isFamilySubscription = true;
	
	/**
	 * Created on each switch tap and dismissed in every purchase callback.
	 */
	private ProgressDialog waitDialog;
	
	/**
	 * Both offerings stay null until getOfferings reports success. If the lookup fails, or a name
	 * isn't found, they stay null.
	 */
	Offering familyOffering;
	Offering professionalOffering;
	Button  switchPlanButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.purchase_bc_accountinfo);

		switchPlanButton = (Button) findViewById(R.id.switchPlanButton);
		switchPlanButton.setOnClickListener(this);
		
		BCUser user = BCUser.getActiveUser();
		if (user != null) {
    		// The result only goes to the log; screen state does not depend on it.
    		Purchases.getSharedInstance().identify(String.valueOf(user.userId), new ReceivePurchaserInfoListener() {
				@Override
				public void onReceived(PurchaserInfo info) {
					BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
				}
				@Override
				public void onError(PurchasesError error) {
					BCUtils.log(Level.INFO, "Purchases.identify.onError");
				}
			});
		}

		Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
			
			@Override
			public void onReceived(Offerings offerings) {
				BCUtils.log(Level.INFO, "Purchases.getOfferings.onReceived: ");
				familyOffering = offerings.getOffering("Premium Family");
				professionalOffering = offerings.getOffering("Premium Professional");
				// The display is first filled once the offerings answer arrives, whether it
				// succeeds or fails.
				recalcSubscriptionDisplay();
			}
			
			@Override
			public void onError(PurchasesError error) {
				BCUtils.log(Level.INFO, "Purchases.getOfferings.onError");
				BCUtils.showError(SubscribeBCAccountInfoActivity.this, error.getMessage());
				// Redrawing with null offerings shows empty prices and hides the switch button.
				recalcSubscriptionDisplay();
			}
		});
		
		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481"));
				startActivity(browserIntent);
			}
		});
	}
	
	public void recalcSubscriptionDisplay()
	{
		BCUser user = BCUser.getActiveUser();

		isFamilySubscription = true;
		// Only the sub code "PF", in any letter case, counts as family. A null or any other code
		// is treated as professional.
		if (user.getSub() != null && user.getSub().equalsIgnoreCase("PF"))
		{
			isFamilySubscription = true;
		}
		else
		{
			isFamilySubscription = false;
		}


		// A missing offering gives an empty price string rather than skipping the field.
		String familyPriceString = familyOffering == null ? "" : familyOffering.getMonthly().getProduct().getOriginalPrice();
		String professionalPriceString = professionalOffering == null ? "" : professionalOffering.getMonthly().getProduct().getOriginalPrice();
		
		TextView subscriptionLabel = (TextView)findViewById(R.id.subscriptionLabel);
		subscriptionLabel.setText(isFamilySubscription ? R.string.Family : R.string.Professional);
		
		TextView subscriptionPrice = (TextView)findViewById(R.id.subscriptionPrice);
		subscriptionPrice.setText(isFamilySubscription ? familyPriceString : professionalPriceString);
		
		TextView subscriptionChildrenCount = (TextView)findViewById(R.id.subscriptionChildrenCount);
		// The label's %d is filled with 5 for family and 15 for professional.
		subscriptionChildrenCount.setText(BCUtils.getLabel(R.string.Up_to_xx_children).replace("%d", isFamilySubscription ? "5" : "15"));
		
		TextView switchPlanLabel = (TextView)findViewById(R.id.switchPlanLabel);
		switchPlanLabel.setText(isFamilySubscription ? R.string.SwitchToPro : R.string.SwitchToFamily);
		
		switchPlanButton.setText(isFamilySubscription ? R.string.UpgradeToProButton : R.string.SwitchToFamilyButton);
		
		TextView switchPlanPrice = (TextView)findViewById(R.id.switchPlanPrice);
		// The switch price is always the other plan's price, matching the switch button's target.
		switchPlanPrice.setText(isFamilySubscription ? professionalPriceString : familyPriceString);
		
		// The button shows only when both offerings were loaded. This makes sure onClick can reach
		// the target offering's monthly package.
		switchPlanButton.setVisibility(familyOffering == null || professionalOffering == null ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.switchPlanButton) {
			waitDialog = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);
			
			// Buys the monthly package of the plan the user is not on: professional from family,
			// family from professional.
			SubscribeBCActivity.purchase(SubscribeBCAccountInfoActivity.this, isFamilySubscription ? professionalOffering.getMonthly() : familyOffering.getMonthly(), new BCConnectAsynchResult() {

				@Override
				public void redirectToLogin() {
					waitDialog.dismiss();
					Intent intent = new Intent(SubscribeBCAccountInfoActivity.this, LoginActivity.class);
					startActivity(intent);
				}

				@Override
				public void onSuccess(JSONObject resultObject)
						throws JSONException {
					waitDialog.dismiss();

					if (resultObject != null) {							
						// A non-null result replaces the stored active user, so the redraw below
						// reads the new sub code.
						BCUser.setAndSaveActiveUser(resultObject);
					}

					recalcSubscriptionDisplay();
				}

				@Override
				public void onError(String errorMessage, int errorId) {
					// The dialog is dismissed before the error is shown, so the screen is not left
					// waiting.
					waitDialog.dismiss();
					BCUtils.showError(SubscribeBCAccountInfoActivity.this, errorMessage);
				}
			});
		}
	}
}
//----------------------------------------------------------------------------------------------------------------------
