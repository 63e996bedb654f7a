package com.ralmelor.bc.ui.screens.share.giftcards.purchase

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingFlowParams
import com.ralmelor.bc.business.purchases.BillingProduct
import com.ralmelor.bc.business.purchases.GiftCardProduct

/**
 * The gift-card purchase screen's model: the products on sale, the purchase and what follows it
 * (the e-mail confirmation, the printing of the card, an error).
 */
interface IGiftCardPurchaseViewModel {
    val productsDetails: LiveData<Collection<BillingProduct>>
    val launchPurchaseWorkflow: LiveData<out BillingFlowParams?>
    val launchPrintCardActivity: LiveData<String>
    val displayEmailSentSoonScreen: MutableState<Boolean>
    val giftCardCreationError: MutableState<Boolean>
    val code: MutableState<String>

    fun loadGiftCards()

    fun purchase(
        activity: GiftCardPurchaseActivity,
        giftedTo: String,
        duration: Int,
        support: String,
        email: String,
        message: String,
        product: GiftCardProduct,
    )
}
