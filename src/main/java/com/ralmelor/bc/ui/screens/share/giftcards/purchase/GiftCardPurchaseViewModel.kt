/*
 * Drives the gift card purchase screen through observable state. loadGiftCards fetches products
 * into productsDetails. purchase runs the buy use case and turns the result into screen state: on
 * success it stores the card code, then either raises the email-sent flag or posts the code to
 * open printing, depending on support. A failure the user did not cancel raises
 * giftCardCreationError.
 */
package com.ralmelor.bc.ui.screens.share.giftcards.purchase

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingFlowParams
import com.ralmelor.bc.business.offercodes.giftcards.GetGiftCardProductsResultKo
import com.ralmelor.bc.business.offercodes.giftcards.GetGiftCardProductsResultOk
import com.ralmelor.bc.business.offercodes.giftcards.GetGiftCardProductsUseCase
import com.ralmelor.bc.business.offercodes.giftcards.PurchaseGiftCardUseCase
import com.ralmelor.bc.business.purchases.BillingProduct
import com.ralmelor.bc.business.purchases.GiftCardProduct
import com.ralmelor.bc.business.purchases.GiftCardPurchaseKo
import com.ralmelor.bc.business.purchases.GiftCardPurchaseOk
import com.ralmelor.bc.ui.ViewModelFactory

class GiftCardPurchaseViewModel(activity: GiftCardPurchaseActivity) : AndroidViewModel(activity.application), IGiftCardPurchaseViewModel {
  companion object {
    /**
     * ViewModelProvider keeps one instance per activity store, so repeated calls return the same
     * view model, and the factory lambda runs only when none exists yet.
     */
    fun create(activity: GiftCardPurchaseActivity): IGiftCardPurchaseViewModel {
      val a = activity as? ComponentActivity ?: throw IllegalArgumentException("You can only access the viewModel after onActivityCreated()")

      return ViewModelProvider(
        a,
        ViewModelFactory(a, GiftCardPurchaseViewModel::class.java) { GiftCardPurchaseViewModel(it as GiftCardPurchaseActivity) }
      ).get(GiftCardPurchaseViewModel::class.java)
    }
  }

  private val getGiftCardProducts = GetGiftCardProductsUseCase()

  private val purchaseGiftCard = PurchaseGiftCardUseCase()

  override val productsDetails = MutableLiveData<Collection<BillingProduct>>()
  override val launchPurchaseWorkflow = MutableLiveData<BillingFlowParams>()
  override val launchPrintCardActivity = MutableLiveData<String>()
  override val displayEmailSentSoonScreen = mutableStateOf(false)
  override val giftCardCreationError = mutableStateOf(false)

  override val code = mutableStateOf("")

  override fun loadGiftCards() {
    // A failed load is ignored and leaves productsDetails unchanged. postValue lets the result
    // arrive from a background thread.
    getGiftCardProducts {
      when (this) {
        is GetGiftCardProductsResultKo -> { }
        is GetGiftCardProductsResultOk -> productsDetails.postValue(this.products)
      }
    }
  }

  override fun purchase(
    activity: GiftCardPurchaseActivity,
    giftedTo: String,
    duration: Int,
    support: String,
    email: String,
    message: String,
    product: GiftCardProduct
    ) {
    // The callback receives the result as its receiver, so this inside when is the
    // GiftCardPurchaseOk or GiftCardPurchaseKo.
    purchaseGiftCard(activity, product, giftedTo, duration, support, email, message) {
      when (this) {
        is GiftCardPurchaseOk -> {
          code.value = this.giftCardCode
          // Only the exact value "email" shows the email screen. Any other support value,
          // including an empty one, posts the stored code to open printing.
          if (support == "email")
          displayEmailSentSoonScreen.value = true
          else
            launchPrintCardActivity.postValue(code.value)
        }
        is GiftCardPurchaseKo -> {
          // A user cancellation shows nothing, and only other failures set the error flag.
          if (!this.userCancelled) {
            giftCardCreationError.value = true
          }
        }
      }
    }
  }
}
