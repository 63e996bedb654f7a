/*
 * Represents one RevenueCat subscription package for the purchase screen. It holds the shared
 * selection state, the month count and preformatted prices. It can start a store purchase for
 * itself or turn itself into offer-button data for Compose. A purchase first asks a use case
 * whether the user has an active Android subscription, then builds the purchase parameters from
 * that answer, and reports every outcome through a single callback.
 */
package com.ralmelor.bc.ui.screens.purchases.display.packages

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.StoreTransaction
import com.ralmelor.bc.R
import com.ralmelor.bc.business.purchases.PurchasesHasAndroidActiveSubscriptionUseCase
import com.ralmelor.bc.ui.screens.purchases.display.offers.CurrentOffer
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCOfferButton
import com.ralmelor.bc.ui.theme.components.BCOfferButtonData
import com.revenuecat.purchases.Package

data class DisplayRevCatPackage(
    override val selected: MutableState<Boolean>,
    override val subscriptionCode: String,
    val nbMonth: Int,
    val pricePerMonth: String,
    val save: String? = null,
    val pack: Package,
) : DisplayPackage(){
    /**
     * The ordering key is the month count, so a 12-month plan gets 12 and a monthly plan gets 1.
     */
    override val sort: Int = nbMonth.toInt()

    /**
     * On success the callback gets the transaction and customer info, with the error and the
     * cancel flag null. On error only the last two are set. The default callback discards the
     * result.
     */
    fun purchase(
        activity: Activity,
        currentOffer: CurrentOffer? = null,
        onCompleted: (StoreTransaction?, CustomerInfo?, PurchasesError?, Boolean?) -> Unit = { _, _, _, _ -> }
    ) = PurchasesHasAndroidActiveSubscriptionUseCase().invoke { hasActiveSubscription ->
        val purchaseParams = PurchaseParams.Builder(activity, this@DisplayRevCatPackage.pack)
            .apply {
                // An active store subscription is replaced by the new one instead of stacking
                currentOffer?.googleCode?.let { oldProduct ->
                    if (hasActiveSubscription) {
                        // The old product is replaced only when the current offer has a Google
                        // code and the use case reports an active subscription. Otherwise this is
                        // a plain new purchase.
                        oldProductId(oldProduct)
                        googleReplacementMode(GoogleReplacementMode.WITHOUT_PRORATION)
                    }
                }
            }
            .build()

        Purchases.sharedInstance.purchase(
            purchaseParams,
            object : PurchaseCallback {
                override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                    onCompleted.invoke(storeTransaction, customerInfo, null, null)
                }

                // userCancelled lets callers tell a user backing out from a real failure.
                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    onCompleted.invoke(null, null, error, userCancelled)
                }
            }
        )
    }

    /**
     * This must be composable because it reads LocalContext and string resources. The subtitle's
     * plural form is chosen by nbMonth (1 versus 6), and the save badge appears only when save is
     * non-null.
     */
    @Composable
    fun toBCOfferButtonData(onClick: () -> Unit): BCOfferButtonData = BCOfferButtonData(
        selected = selected,
        onClick = onClick,
        title = nbMonth.toString(),
        subTitle = LocalContext.current.resources.getQuantityString(R.plurals.activity_daily_connect_subscription_plan_months, nbMonth.toInt()),
        save = save?.let { BCOfferButton.Save(it) },
        explanation = string(R.string.activity_daily_connect_subscription_plan_price_per_month, pricePerMonth)
    )
}
