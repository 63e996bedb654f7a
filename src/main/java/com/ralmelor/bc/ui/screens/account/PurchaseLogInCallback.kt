package com.ralmelor.bc.ui.screens.account

import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.purchases.SubscribePromoActivity
import com.ralmelor.bc.utils.BCConnectAsynchResult
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import org.json.JSONObject

/**
 * Once the store knows the user, buys the monthly package of the plan offered on the screen; a
 * completed purchase is recorded on the account (UserSetInfo sub, subProduct). A refused or
 * cancelled purchase changes nothing and ends in onError.
 */
class PurchaseLogInCallback(
    private val activity: BCAccountSubscriptionInfoActivity,
    private val vm: BCAccountSubscriptionInfoViewModel,
    private val notLogged: () -> Unit,
    private val purchased: () -> Unit,
    private val failed: (String) -> Unit,
) : LogInCallback {

    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
        val monthly = vm.offer.value?.monthly ?: return
        SubscribePromoActivity.purchase(activity, monthly, object : BCConnectAsynchResult {
            override fun redirectToLogin() = notLogged()

            override fun onSuccess(response: JSONObject?) {
                response?.let { BCUser.setAndSaveActiveUser(it) }
                purchased()
            }

            override fun onError(message: String?, code: Int) = failed(message ?: "")
        })
    }

    override fun onError(error: PurchasesError) = failed(error.message)
}
