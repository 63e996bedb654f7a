/*
 * Holds Compose state for a subscription screen: a gift-card flag, the offering to show and the
 * plan labels. loadOffer either sets the gift-card flag or asks RevenueCat for offerings, keeps
 * the two named ones, then picks one from the active user's sub. purchase logs into RevenueCat
 * with the user id and hands the result to PurchaseLogInCallback. create gets the instance through
 * ViewModelProvider, so it outlives activity recreation.
 */
package com.ralmelor.bc.ui.screens.account

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.ralmelor.bc.R
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.ViewModelFactory
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level

/**
 * Loads offers.
 * Handles purchases.
 */
class BCAccountSubscriptionInfoViewModel(activity: BCAccountSubscriptionInfoActivity) : AndroidViewModel(activity.application) {

    /**
     * Set to true only for a gift-card user; offerings are then never fetched, so offer and labels
     * stay null.
     */
    val underGiftCard = mutableStateOf(false)

    /**
     * Each entry pairs the current plan's name and child count with the text for switching to the
     * other plan: PROFESSIONAL allows 15 children, FAMILY 5.
     */
    enum class SubscriptionInfo(
        @StringRes val subscriptionLabel: Int,
        val subscriptionChildrenCount: Int,
        @StringRes val switchPlanLabel: Int,
        @StringRes val switchPlanButton: Int
    ) {
        PROFESSIONAL(R.string.Professional, 15, R.string.SwitchToFamily, R.string.SwitchToFamilyButton),
        FAMILY(R.string.Family, 5, R.string.SwitchToPro, R.string.UpgradeToProButton);
    }

    /**
     * Both stay null until onReceived runs, or if no offering has that identifier.
     */
    private var familyOffer: Offering? = null
    private var profesionnalOffer: Offering? = null
    val offer = mutableStateOf<Offering?>(null)

    /**
     * Describes the user's current plan, while offer holds the other plan.
     */
    val labels = mutableStateOf<SubscriptionInfo?>(null)

    fun loadOffer(onError: (PurchasesError) -> Unit) {

        if (BCUser.getActiveUser().isUnderGiftCard) {
            underGiftCard.value = true
        } else {

            //Load offerings
            Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
                // Runs asynchronously, so both offers are stored before presentAccordingToUser
                // reads them.
                override fun onReceived(offerings: Offerings) {
                    BCUtils.log(Level.INFO, "Purchases.getOfferings.onReceived: ")
                    familyOffer = offerings.getOffering("Premium Family")
                    profesionnalOffer = offerings.getOffering("Premium Professional")
                    presentAccordingToUser()
                }

                override fun onError(error: PurchasesError) {
                    BCUtils.log(Level.INFO, "Purchases.getOfferings.onError")

                    // Only the caller learns of the failure; offer and labels keep their earlier
                    // values.
                    onError(error)
                }
            })
        }
    }

    fun purchase(
        activity: BCAccountSubscriptionInfoActivity,
        onError: (String) -> Unit,
        onNotLogged: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // Uses the active user's id as the app user id; the callback gets the activity, this view
        // model and the three handlers to report the outcome.
        Purchases.sharedInstance.logIn(
            BCUser.getActiveUser().userId.toString(),
            PurchaseLogInCallback(activity, this, onNotLogged, onSuccess, onError)
        )
    }

    // A family subscriber is offered the professional plan, anyone else the family plan
    private fun presentAccordingToUser() {

        val sub = BCUser.getActiveUser().sub
        // For example, sub "PF1" shows the professional offer with FAMILY labels; any other sub,
        // including an empty one, shows the family offer with PROFESSIONAL labels.
        if (sub.startsWith("PF")) {
            offer.value = profesionnalOffer
            labels.value = SubscriptionInfo.FAMILY
        } else {
            offer.value = familyOffer
            labels.value = SubscriptionInfo.PROFESSIONAL
        }
    }

    companion object {
        fun create(activity: BCAccountSubscriptionInfoActivity): BCAccountSubscriptionInfoViewModel {
            val act = activity as ComponentActivity?
                ?: throw IllegalArgumentException("You can only access the viewModel after onActivityCreated()")
            // The factory lambda runs only when the activity's store has no instance yet; later
            // calls return the stored one.
            return ViewModelProvider(act as ViewModelStoreOwner, ViewModelFactory(act, BCAccountSubscriptionInfoViewModel::class.java) {
                BCAccountSubscriptionInfoViewModel(activity)
            })
                .get(BCAccountSubscriptionInfoViewModel::class.java)
        }
    }


}
