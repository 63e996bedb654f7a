/*
 * Loads the Play Store promotional offers for a promo code, converts them into pricing items kept
 * in Compose state, tracks which item the user picked, and buys that item. getOffers fills the
 * offers state, select marks exactly one item as selected, and purchase needs that selection to
 * exist before it is called. A failed offer lookup sends the user to the invalid-code screen and
 * closes this one. A successful purchase runs promotionRedeemed in viewModelScope, sends the new
 * subscription fields to the server, and then closes the activity.
 */
package com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.offercodes.DisplayRalmelorDiscountPricingData
import com.ralmelor.bc.business.offercodes.PlayStoreOfferToRalmelorPrincingUseCase
import com.ralmelor.bc.business.offercodes.PromoCodeOffer
import com.ralmelor.bc.business.offercodes.promo.GetPlaystoreOffersUseCase
import com.ralmelor.bc.business.offercodes.promo.PurchasePromotionalOfferUseCase
import com.ralmelor.bc.business.purchases.PlaystoreProductToRalmelorSubCodeUseCase
import com.ralmelor.bc.business.purchases.SubscriptionPurchaseKo
import com.ralmelor.bc.business.purchases.SubscriptionPurchaseOk
import com.ralmelor.bc.business.user.UpdateUserToServerUseCase
import com.ralmelor.bc.ui.ViewModelFactory
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity
import com.ralmelor.bc.utils.BCUtils
import kotlinx.coroutines.launch
import java.util.logging.Level

class DisplayOffersForPromocodeViewModel(activity: DisplayOffersForPromocodeActivity) :
    AndroidViewModel(activity.application), IDisplayOffersForPromocodeViewModel {
    companion object {
        fun create(activity: DisplayOffersForPromocodeActivity): IDisplayOffersForPromocodeViewModel {
            // Using the activity as the ViewModelStoreOwner gives back the same instance for that
            // activity across configuration changes; the factory lambda only runs when no instance
            // is stored yet.
            return ViewModelProvider(
                activity
                    ?: throw kotlin.IllegalArgumentException("You can only access the viewModel after onActivityCreated()"),
                ViewModelFactory(activity, DisplayOffersForPromocodeViewModel::class.java) {
                    DisplayOffersForPromocodeViewModel(it)
                }
            ).get(DisplayOffersForPromocodeViewModel::class.java)
        }
    }

    private val getPlaystoreOffers = GetPlaystoreOffersUseCase()
    private val purchasePromoOffer = PurchasePromotionalOfferUseCase()
    private val updateUser = UpdateUserToServerUseCase()
    private val productToSub = PlaystoreProductToRalmelorSubCodeUseCase()
    private val playstoreOfferToRalmelorPricing = PlayStoreOfferToRalmelorPrincingUseCase()

    /**
     * Starts as an empty list, so the screen shows no items until the offer-details callback in
     * getOffers replaces the value.
     */
    private val offersState: MutableState<List<DisplayRalmelorDiscountPricingData>> = mutableStateOf(listOf())

    override fun getOffers(
        activity: DisplayOffersForPromocodeActivity,
        promo: List<PromoCodeOffer>,
    ) {
        // On a lookup error the user lands on the invalid-code screen with the error message, and
        // this activity finishes so an empty list is never left on screen.
        getPlaystoreOffers.invoke(
            activity,
            promo,
            onPurchaseError = {
                OfferCodeInvalidActivity.startOfferCodeInvalidActivity(activity, it.message, null)
                activity.finish()
            },
            onGetOfferDetails = { promoOffers ->
                offers.value = playstoreOfferToRalmelorPricing.invoke(promoOffers)
            }
        )
    }

    override fun select(product: DisplayRalmelorDiscountPricingData) {
        // Selection uses equality, so after select(B) on [A, B, C] only B is true; a product not
        // in the list leaves every item deselected.
        offers?.value?.forEach { item ->
            item.selected.value = item == product
        }
    }

    override fun purchase(
        promotionCode: String,
        activity: DisplayOffersForPromocodeActivity,
    ) {
        // first throws when no item is selected, so select must have run beforehand.
        val promotionalOffer = offers?.value?.first { it.selected.value }
        purchasePromoOffer.invoke(
            activity,
            promotionalOffer!!.product.offer,
            callback = { subPurchaseResult ->
                when (subPurchaseResult) {
                    is SubscriptionPurchaseOk -> {
                        // Launched without waiting, so it runs alongside the server update below
                        // and not before it.
                        viewModelScope.launch {
                            promotionRedeemed(promotionCode)
                        }
                        // Sends the subscription code built from the product id and offer id, plus
                        // the first product id of the store transaction, which must hold at least
                        // one id.
                        updateUser.invoke(
                            activity,
                            mapOf(
                                "sub" to productToSub.invoke(promotionalOffer.product.details.productId, promotionalOffer.product.offer.id),
                                "subProduct" to subPurchaseResult.storeTransaction.productIds.first()
                            )
                        ) {
                            // Close the screen whatever the update result is
                            activity.finish()
                        }
                    }

                    is SubscriptionPurchaseKo -> {

                        // A cancel by the user is dropped silently; other failures are logged as
                        // productId:basePlanId:offerId. In both cases the screen stays open for
                        // another try.
                        if (!subPurchaseResult.userCancelled) {
                            BCUtils.log(
                                Level.WARNING,
                                "Something went wrong when purchasing offer ${promotionalOffer.product.details.productId}:${promotionalOffer.product.details.basePlanId}:${promotionalOffer.product.offer.id}" +
                                        " => " + subPurchaseResult.error.message
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns the same backing state object, so writes through offers.value in getOffers update
     * offersState.
     */
    override val offers: MutableState<List<DisplayRalmelorDiscountPricingData>>
        get() = offersState
}
