/*
 * Lets the user change an existing subscription plan, or pick a new one. onCreate reads the active
 * user (or their teacher account) to set currentOffer and nbChildren. It then passes two
 * predicates to retrieveAndBuildOffers and shows the Compose screen. SubmitActions picks the
 * bottom buttons by comparing currentOffer with the selected offer. Those buttons either open the
 * web subscription page, run a store purchase through SubscribeButton, or show a help link. A
 * successful purchase ends in closeAfterSubscribing, which sets the activity result, sends the new
 * plan to the server and finishes.
 */
package com.ralmelor.bc.ui.screens.purchases

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.StoreTransaction
import com.ralmelor.bc.BCApplication
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.user.clearUserCache
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.startWebView
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.screens.purchases.display.CancelAnytime
import com.ralmelor.bc.ui.screens.purchases.display.offers.CurrentOffer
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayOffering
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayPackage
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayProfessionalPackage
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayRevCatPackage
import com.ralmelor.bc.ui.theme.DCLightColorScheme
import com.ralmelor.bc.ui.theme.DC_AppTheme
import com.ralmelor.bc.ui.theme.colorDCGreen
import com.ralmelor.bc.ui.theme.components.ErrorAlertDialog
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.FullClickableText
import com.ralmelor.bc.utils.BCConnect
import com.ralmelor.bc.utils.BCConnectAsynchResult
import com.ralmelor.bc.utils.Base64Coder
import kotlin.properties.Delegates
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate

class DailyConnectSubscriptionChangeActivity : ADailyConnectSubscriptionActivity() {

    /**
     * Set in onCreate before retrieveAndBuildOffers and setContent, which both read it through the
     * predicates and SubmitActions.
     */
    lateinit var currentOffer: CurrentOffer
    /**
     * Comes from the forceProfessional extra. Bundle.getBoolean gives false when extras exist but
     * the key is missing.
     */
    protected var forceProfessional: Boolean = false

    /**
     * Because this is false, only userSubTrialEndDate decides which cancel button SubmitActions
     * shows for a current F2 plan.
     */
    override val trial: Boolean = false
    var colorScheme: ColorScheme = DCLightColorScheme
    /**
     * Delegates.notNull throws if this is read before onCreate assigns it.
     */
    private var nbChildren: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Amazon builds open the web subscription page instead
        if(BCApplication.isAmazonMarket()) {
            // The id is the stored uuid when there is one, otherwise the stored password. The
            // query key is the Base64 of "userName:id".
            val userId = if(BCPreferences.getUuid() != null) BCPreferences.getUuid() else BCPreferences.getPassword()
            val k = Base64Coder.encode((BCPreferences.getUserName() + ':' + userId).toByteArray())
            startWebView(this, BCPreferences.getAppServerUrl() + "settings_subscribe_dc?m=1&k=" + String(k))
            this.finish()
        }

        intent.extras?.getString("title")?.let { title ->
            this.title = { Title(title) }
        }

        intent.extras?.getBoolean("forceProfessional")?.let { pro ->
            forceProfessional = pro
        }

        // If the teacher JSON cannot be parsed, the active user is kept unchanged.
        var activeUser = BCUser.getActiveUser()
        // Use the teacher account when there is one
        if (activeUser.teacher != null) {
            val teacherUser = BCUser()
            try {
                teacherUser.setFromJSON(activeUser.teacher)
                activeUser = teacherUser
            } catch (e: JSONException) {
                // keep the active user
            }
        }

        // nbChildren is the larger of the user's direct kids and the kids summed over every room
        // of every ccl entry. Example: 2 direct kids, plus rooms holding 3 and 1, gives max(2, 4)
        // = 4.
        activeUser.let { user ->
            nbChildren = maxOf(
                    user.kids.size,
                    user.ccl?.sumOf { ccl -> ccl.rooms?.sumOf { it.kids?.size ?: 0 } ?: 0 } ?: 0
            )

            (user.sub ?: "Free.6")
                .split(".")
                    .let {
                        // A missing sub counts as "Free.6". Codes P1, P1P and F2 keep their code.
                        // Their duration is the last dot part, or 1 when there is no dot, so
                        // "P1.12" gives (P1, 12) and "P1P" gives (P1P, 1). Every other code, the
                        // Free default included, becomes (F2, 6). The duration part must parse as
                        // an Int.
                        when {
                            it.first() in listOf("P1", "P1P", "F2") -> {
                                if (it.size == 1) it.first() to "1"
                                else it.first() to it.last()
                            }

                            else -> "F2" to "6"
                        }
                    }.let { (code, duration) ->  currentOffer = CurrentOffer(code, duration.toInt(), user.subProduct) }
        }

        // The first predicate is tested against an offer's subscriptionCode. With
        // forceProfessional it only matches F2. The second is tested against a packageType:
        // MONTHLY matches 1 month, ANNUAL matches 12, and any other type matches 6.
        retrieveAndBuildOffers (
            {
                if (forceProfessional) {
                    subscriptionCode == "F2"
                } else {
                    subscriptionCode == currentOffer.code
                            || currentOffer.code == "Free" && subscriptionCode == "P1P"
                }
            },
            {
                when (packageType) {
                    PackageType.MONTHLY -> currentOffer.duration == 1
                    PackageType.ANNUAL -> currentOffer.duration == 12
                    else -> currentOffer.duration == 6
                }
            }
        )

        setContent {
            DC_AppTheme {
                // Saves the theme's scheme on each composition, so colorScheme follows the active
                // DC_AppTheme.
                colorScheme = MaterialTheme.colorScheme
                Screen()
            }

        }
    }

    @Composable
    fun SubscribeButton() {
        val showUnauthorizedSubscriptionError = remember { mutableStateOf(false) }
        val showPurchaseError = remember { mutableStateOf(false) }

        BCButton(
            colors = ButtonDefaults.buttonColors(
                containerColor = colorDCGreen
            ),
            onClick = {
                // Check if the new offer authorize the user (only authorize the number of children registered in the DB)
                if(nbChildren > (selectedOffer.value as DisplayOffering<*>).offer.nbChildren.last) {
                    showUnauthorizedSubscriptionError.value = true
                    return@BCButton
                } else {
                    when (val displayPackage = selectedPackage.value) {
                        is DisplayRevCatPackage ->
                            displayPackage.purchase(
                                this,
                                if (currentOffer.code != "F2" && currentOffer.code != "Free") currentOffer
                                else null
                            ) { transaction, _, error, userCancelled ->
                                if (error == null && userCancelled != true) {
                                    displayPackage.closeAfterSubscribing(transaction)
                                } else if (userCancelled != true) {
                                    showPurchaseError.value = true
                                }
                            }
                        is DisplayProfessionalPackage ->
                            displayPackage.closeAfterSubscribing(null)
                    }
                }

            }
        ) {
            Text(text = string(R.string.activity_daily_connect_subscription_plan_purchase))
        }

        if (showUnauthorizedSubscriptionError.value) {
            ErrorAlertDialog(
                open = showUnauthorizedSubscriptionError,
                text = ( if ((selectedOffer.value as DisplayOffering<*>?)?.offer == Offers.FAMILY) {
                    string(R.string.activity_daily_connect_subscription_plan_purchase_downgrade_p1_error)
                } else {
                    string(R.string.activity_daily_connect_subscription_plan_purchase_downgrade_p1p_error)
                })
            )
        }

        // Always composed. showPurchaseError is set from the purchase callback above.
        ErrorAlertDialog(
            open = showPurchaseError,
            text = string(R.string.activity_daily_connect_subscription_plan_purchase_error)
        )
    }

    @Composable
    override fun SubmitActions() {

        // Buttons depend on both the current code and the selected offer's code. For Free,
        // choosing F2 opens the web page, and other offers go through SubscribeButton.
        if (currentOffer.code.startsWith("Free")) {

            when ((selectedOffer.value as DisplayOffering<*>?)?.offer?.subscriptionCode) {
                "F2" ->
                    BCButton(
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorDCGreen
                        ),
                        onClick = {
                            val userId = if (BCPreferences.getUuid() != null) BCPreferences.getUuid() else BCPreferences.getPassword()
                            val k = Base64Coder.encode((BCPreferences.getUserName() + ':' + userId).toByteArray())
                            startWebView(
                                this,
                                BCPreferences.getAppServerUrl() + "settings_subscribe_dc?m=1&k=" + String(k)
                            )
                        }
                    ) {
                        Text(text = string(R.string.downgrade_to))
                    }
                else -> {
                    SubscribeButton()
                }
            }

            CancelAnytime()

        } else if ((currentOffer.code.startsWith("F2"))) {
            // The current plan is F2. Selecting F2 again offers cancellation through the web page.
            // It is styled as red label text while the trial end date is still after today, and as
            // a normal button otherwise. Each style has its own spacer height.
            when ((selectedOffer.value as DisplayOffering<*>?)?.offer?.subscriptionCode) {
                "F2" -> {
                    if (!trial && userSubTrialEndDate?.isAfter(LocalDate.now()) == true) {
                        Button(
                            shape = RectangleShape,
                            contentPadding = PaddingValues(0.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.background,
                                contentColor = MaterialTheme.colorScheme.onBackground
                            ),
                            onClick = {
                                val userId = if (BCPreferences.getUuid() != null) BCPreferences.getUuid() else BCPreferences.getPassword()
                                val k = Base64Coder.encode((BCPreferences.getUserName() + ':' + userId).toByteArray())
                                startWebView(this, BCPreferences.getAppServerUrl() + "settings_subscribe_dc?m=1&k=" + String(k))
                            }
                        ) {
                            Text(
                                text = string(R.string.cancel_subscription),
                                style = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.error)
                            )
                        }
                        Spacer(modifier = Modifier.height(50.dp))
                    } else {
                        BCButton (
                            onClick = {
                                val userId = if (BCPreferences.getUuid() != null) BCPreferences.getUuid() else BCPreferences.getPassword()
                                val k = Base64Coder.encode((BCPreferences.getUserName() + ':' + userId).toByteArray())
                                startWebView(this, BCPreferences.getAppServerUrl() + "settings_subscribe_dc?m=1&k=" + String(k))
                            }
                        ) {
                            Text(text = string(R.string.cancel_subscription))
                        }
                        Spacer(modifier = Modifier.height(21.dp))
                    }

                }
                else -> {
                    SubscribeButton()

                    CancelAnytime()
                }
            }
        } else {
            Spacer(Modifier.height(10.dp))
            if ((selectedOffer.value as DisplayOffering<*>?)?.offer == Offers.PROFESSIONAL) {
                Spacer(Modifier.height(25.dp))
                FullClickableText(string(R.string.activity_daily_connect_subscription_plan_purchase_how_to_upgrade), "https://help.example/support/solutions/articles/48001241804")
                Spacer(Modifier.height(25.dp))
            } else {
                SubscribeButton()
                CancelAnytime()
            }
            Spacer(Modifier.height(10.dp))
        }
    }

    fun DisplayPackage.closeAfterSubscribing(storeTransaction: StoreTransaction?) {
        val displayPackage = this
        // The sub string uses the format onCreate parses. A RevCat package adds ".nbMonth" only
        // when it is above 1, so P1 yearly gives "P1.12" and monthly gives "P1".
        val sub = when(displayPackage) {
            is DisplayRevCatPackage ->
                displayPackage.subscriptionCode + (if (displayPackage.nbMonth > 1) ".${displayPackage.nbMonth}" else "")
            else -> displayPackage.subscriptionCode
        }
        // subCode is the transaction's first product id, or null without a transaction. SUB_CODE
        // is only added when there is a transaction.
        val subCode = storeTransaction?.productIds?.first()
        val result = Intent().apply {
            putExtra("SUB", sub)
            if(storeTransaction != null) {
                putExtra("SUB_CODE", subCode)
            }
        }

        // The result is set before the server call, so the caller gets SUB even if UserSetInfo
        // fails.
        setResult(RESULT_OK, result)

        // Every callback finishes the activity. Only onSuccess first clears the user cache and
        // stores the returned user as the active one.
        BCConnect.asynchCommandRequest(this@DailyConnectSubscriptionChangeActivity, 0, "UserSetInfo", object: BCConnectAsynchResult {
            override fun onError(crtMessage: String?, errorCode: Int) {
                finish()
            }

            override fun onSuccess(response: JSONObject?) {
                this@DailyConnectSubscriptionChangeActivity.clearUserCache()
                BCUser.setAndSaveActiveUser(response)
                finish()
            }

            override fun redirectToLogin() {
                finish()
            }
        }, mapOf("sub" to sub, "subProduct" to subCode))


    }
}
