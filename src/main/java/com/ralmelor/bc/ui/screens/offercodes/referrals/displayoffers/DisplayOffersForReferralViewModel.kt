/*
 * Runs the referral offer screen: it loads Play Store offers for a referral, turns them into
 * display pricing held in Compose state, keeps track of one selection, and buys the selected
 * offer. `getOffers` has to fill `offers`, and `select` has to mark an entry, before `purchase` is
 * called. After a successful purchase, the referral code is applied, the user is updated on the
 * server, and the activity closes. A failed purchase is logged unless the user cancelled it.
 */
package com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.offercodes.DisplayRalmelorDiscountPricingData
import com.ralmelor.bc.business.offercodes.PlayStoreOfferToRalmelorPrincingUseCase
import com.ralmelor.bc.business.offercodes.promo.PurchasePromotionalOfferUseCase
import com.ralmelor.bc.business.offercodes.referral.GetPlaystoreOffersForReferralsUseCase
import com.ralmelor.bc.business.offercodes.referral.ReferralActions
import com.ralmelor.bc.business.purchases.PlaystoreProductToRalmelorSubCodeUseCase
import com.ralmelor.bc.business.purchases.SubscriptionPurchaseKo
import com.ralmelor.bc.business.purchases.SubscriptionPurchaseOk
import com.ralmelor.bc.business.user.UpdateUserToServerUseCase
import com.ralmelor.bc.ui.ViewModelFactory
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level
import kotlinx.coroutines.launch

class DisplayOffersForReferralViewModel(activity :DisplayOffersForReferralActivity) : AndroidViewModel(activity.application), IDisplayOffersForReferralViewModel {

    companion object {
        /**
         * Scopes the view model to the activity through `ViewModelProvider`, so repeated calls
         * return the stored instance. The factory lambda runs only when no instance exists yet.
         */
        fun create(activity :DisplayOffersForReferralActivity) : DisplayOffersForReferralViewModel {
            val componentActivity = activity as ComponentActivity
            return ViewModelProvider(
                componentActivity, ViewModelFactory(componentActivity,
                    DisplayOffersForReferralViewModel::class.java,
                    { DisplayOffersForReferralViewModel(activity) })
            ).get(DisplayOffersForReferralViewModel::class.java)
        }
    }

    private val purchasePromoOffer =
        PurchasePromotionalOfferUseCase()
    val updateUser = UpdateUserToServerUseCase()
    val productToSub =
        PlaystoreProductToRalmelorSubCodeUseCase()
    private val getReferralOffers =
        GetPlaystoreOffersForReferralsUseCase()
    private val playstoreOfferToRalmelorPricing =
        PlayStoreOfferToRalmelorPrincingUseCase()

    /**
     * Starts as an empty list. Assigning a new list to `value` lets Compose redraw the offers.
     */
    override val offers: MutableState<List<DisplayRalmelorDiscountPricingData>> = mutableStateOf(listOf<DisplayRalmelorDiscountPricingData>())

    override fun getOffers(activity: DisplayOffersForReferralActivity) {
        // On error, this opens the invalid-offer screen with the error message and finishes this
        // activity, so the user never sits on an empty list.
        getReferralOffers(
            activity,
            onError = {
                OfferCodeInvalidActivity.startOfferCodeInvalidActivity(activity, it.message, null)
                activity.finish()
            },
            onOffers = {
                offers.value = playstoreOfferToRalmelorPricing(it)
            })
    }

    override fun select(product: DisplayRalmelorDiscountPricingData) {
        // Sets `selected` to true for entries equal to `product` and false for the rest, so
        // choosing one offer clears any earlier choice.
        offers.value.forEach { it.selected.value = it == product }
    }

    override fun purchase(activity: DisplayOffersForReferralActivity, referralCode: String) {
        // `first` throws `NoSuchElementException` when no entry is selected, so a selection must
        // exist before buying.
        val product = offers.value.first { it.selected.value }
        purchasePromoOffer(activity, product.product.offer, callback = {
            when (it) {
                is SubscriptionPurchaseOk -> {
                    // Runs the follow-up steps in the activity's lifecycle scope, so they stop if
                    // the activity is destroyed.
                    activity.lifecycleScope.launch {
                        val sub = productToSub(product.product.details.productId, product.product.offer.id)
                        // The referral code is used with the derived subscription code before the
                        // user record is updated.
                        ReferralActions.useReferralCode(referralCode, sub)
                        // Sends `sub` and the transaction's first product id. `first()` throws if
                        // the transaction lists no products.
                        updateUser(
                            activity,
                            mapOf(
                                "sub" to sub,
                                "subProduct" to it.storeTransaction.productIds.first()
                            )
                        ) {
                            // The activity closes only when the update callback fires.
                            activity.finish()
                        }
                    }
                }
                is SubscriptionPurchaseKo -> {
                    // purchase failed
                    if (!it.userCancelled) {
                        // Logs product id, base plan id and offer id joined by colons, plus the
                        // error message. Cancellations are not logged.
                        BCUtils.log(
                            Level.WARNING,
                            "Something went wrong when purchasing offer ${product.product.details.productId}:${product.product.details.basePlanId}:${product.product.offer.id} => ${it.error.message}"
                        )
                    }
                }
            }
        })
    }
}
