/*
 * A subscription-plan screen that offers a trial, listing offers matched to the number of children
 * passed in the launch intent. On Amazon-market builds it opens a web subscription page instead.
 * The subscribe button buys a store package through its purchase callback, or closes at once for
 * professional packages. Either way it returns an OK result whose SUB extra holds the subscription
 * code and, for store purchases, whose SUB_CODE extra holds a product id.
 */
package com.ralmelor.bc.ui.screens.purchases

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.StoreTransaction
import com.ralmelor.bc.BCApplication
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.screens.purchases.display.CancelAnytime
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayProfessionalOffering
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayPackage
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayProfessionalPackage
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayRevCatPackage
import com.ralmelor.bc.ui.startWebView
import com.ralmelor.bc.ui.theme.colorDCGreen
import com.ralmelor.bc.ui.theme.DCLightColorScheme
import com.ralmelor.bc.ui.theme.DC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.utils.Base64Coder

class DailyConnectSubscriptionPlanActivity : ADailyConnectSubscriptionActivity() {
    override val trial = true

    /**
     * Holds the light scheme until composition runs, then is overwritten with the theme's scheme
     * on each composition.
     */
    private var colorScheme: ColorScheme = DCLightColorScheme

    @Composable
    override fun SubmitActions() {
        SubscribeButton()
        CancelAnytime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Amazon builds subscribe through the web page instead of the store
        if (BCApplication.isAmazonMarket()) {
            val queryParam = "settings_subscribe_dc"

            // The UUID is used when present; the stored password is used only when it is null.
            val user = BCPreferences.getUuid() ?: BCPreferences.getPassword()
            val token = BCPreferences.getUserName() + ":" + user
            // The "username:user" token is UTF-8 encoded, then Base64 encoded, and sent as the k
            // query parameter.
            val data =
                String(Base64Coder.encode(token.toByteArray(charset("UTF-8"))))
            val subUrl =
                BCPreferences.getAppServerUrl() + queryParam + "?m=1&k=" + data
            startWebView(this@DailyConnectSubscriptionPlanActivity, subUrl)
            finish()
        }

        // A missing extra gives 0, and so does a non-numeric string, since runCatching swallows
        // the parse error. For example, "3" gives 3 and "abc" gives 0.
        val nbChildrenDeclared: Int = kotlin.runCatching { intent.extras?.getString("nbChildrenDeclared")?.toInt() }.getOrNull() ?: 0

        // The first lambda keeps offers whose nbChildren range contains the declared count. The
        // second tests for six-month packages.
        retrieveAndBuildOffers({
            nbChildrenDeclared in nbChildren
        }, {
            packageType == PackageType.SIX_MONTH
        })

        setContent {
            DC_AppTheme {
                colorScheme = MaterialTheme.colorScheme
                Screen()
            }
        }
    }

    @Composable
    fun SubscribeButton() {
        // Remembered across recompositions, and set only when a store purchase fails without the
        // user cancelling.
        val showPurchaseError = remember { mutableStateOf(false) }
        BCButton(
            colors = ButtonDefaults.buttonColors(containerColor = colorDCGreen),
            onClick = {
                when (val it = selectedPackage.value) {
                    // With no package selected, a click does nothing.
                    null -> return@BCButton
                    is DisplayRevCatPackage -> it.purchase(this@DailyConnectSubscriptionPlanActivity,) { transaction, purchaserInfo, error, userCancelled ->
                        if (error != null || userCancelled == true) {
                            // A user cancellation is not shown as an error, even when an error
                            // object is present.
                            if (userCancelled != true) {
                                showPurchaseError.value = true
                            }
                        } else {
                            closeAfterSubscribing(it, transaction)
                        }
                    }
                    is DisplayProfessionalPackage -> closeAfterSubscribing(it)
                }
            },
            content = {
                Text(if (selectedOffer.value is DisplayProfessionalOffering)
                    getString(R.string.activity_daily_connect_subscription_plan_start_free_trial)
                else
                    getString(R.string.activity_daily_connect_subscription_plan_start_free_trial_and_subscribe)
                )
            }
        )
    }

    /**
     * For a store package, SUB is the code plus ".N" when nbMonth is above 1. For example, code X
     * with 6 months gives "X.6", and with 1 month gives "X". Professional packages return their
     * code unchanged.
     */
    private fun closeAfterSubscribing(displayPackage: DisplayPackage, storeTransaction: StoreTransaction? = null) {
        val resultIntent = Intent()
        val sub = if (displayPackage is DisplayRevCatPackage)
            "${displayPackage.subscriptionCode}${ if (displayPackage.nbMonth > 1) ".${displayPackage.nbMonth}" else ""}"
        else
            displayPackage.subscriptionCode
        resultIntent.putExtra("SUB", sub)
        storeTransaction?.let {
            // This extra is added only when a transaction exists, which is the store-purchase
            // path.
            resultIntent.putExtra("SUB_CODE", storeTransaction.productIds.first())
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
