/*
 * Implements IGiftCardPurchaseViewModel with fixed state and no behavior: a sample code, no error,
 * and an email-screen flag taken from displayPayment. Both actions do nothing, so nothing here
 * ever changes.
 */
package com.ralmelor.bc.ui.screens.share.giftcards.purchase

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingFlowParams
import com.ralmelor.bc.business.purchases.BillingProduct
import com.ralmelor.bc.business.purchases.GiftCardProduct

class PreviewGiftCardPurchaseViewModel(displayPayment: Boolean = false) : IGiftCardPurchaseViewModel
{
  override val displayEmailSentSoonScreen = mutableStateOf(displayPayment)
  override val code = mutableStateOf("9999-8888-7777")
  override val giftCardCreationError = mutableStateOf(false)
  // Exposed as read-only LiveData that never gets a value, so observers receive no products.
  override val productsDetails: LiveData<Collection<BillingProduct>> = MutableLiveData<Collection<BillingProduct>>()
  // Holds null from the start, so no purchase flow is ever launched.
  override val launchPurchaseWorkflow = MutableLiveData<BillingFlowParams?>(null)
  override val launchPrintCardActivity = MutableLiveData<String>()
  override fun loadGiftCards() { }
  override fun purchase(
    activity: GiftCardPurchaseActivity,
    giftedTo: String,
    duration: Int,
    support: String,
    email: String,
    message: String,
    product: GiftCardProduct
  ) { }
}
