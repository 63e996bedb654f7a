/*
 * Creates a user account, then redeems a scanned offer code and sends the user to a result screen
 * chosen by the kind of code. createAccountWithOfferCode registers its activity-result launchers
 * through the three helper functions at the bottom. It returns a function that sends the account
 * data. The BCConnect reply goes to a local callback, which on success stores the user, runs
 * UseOfferCodeUseCase and launches one of those launchers. onFinished receives null when creation
 * fails, otherwise the JSON returned by the launched screen.
 */
package com.ralmelor.bc.ui.screens.createaccount

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.offercodes.GiftCardCodeUsageResult
import com.ralmelor.bc.business.offercodes.InvalidCodeUsageResult
import com.ralmelor.bc.business.offercodes.OfferCodeUsageResult
import com.ralmelor.bc.business.offercodes.PromoCodeUsageResult
import com.ralmelor.bc.business.offercodes.ReferralCodeUsageResult
import com.ralmelor.bc.business.offercodes.UseOfferCodeUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.UIState
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity
import com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo.DisplayOffersForPromocodeActivity
import com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers.DisplayOffersForReferralActivity
import com.ralmelor.bc.ui.screens.share.giftcards.BurnGiftCardConfirmationActivity
import com.ralmelor.bc.ui.screens.share.giftcards.GiftCardInvalidQrCodeActivity
import com.ralmelor.bc.utils.BCConnect
import com.ralmelor.bc.utils.BCConnectAsynchResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Call this while the activity is being initialised, because registerForActivityResult may not be
 * called once the activity has started. The returned function can then be invoked any number of
 * times, and each call makes its own state and callback.
 */
fun ComponentActivity.createAccountWithOfferCode(qrCode: String?, onFinished: (JSONObject?) -> Any): (Map<String, String>) -> Unit {
    val useCase = UseOfferCodeUseCase()

    val giftCardBurnedLauncher = displayScreenAndReturnUserData(BurnGiftCardConfirmationActivity::class.java, onFinished)
    val promoCodeUsableLauncher = displayOfferScreenAndReturnUserData({ promoCode: PromoCodeUsageResult, userData: String? ->
        DisplayOffersForPromocodeActivity.displayOffersForPromoCodeIntent(this, promoCode, userData)
    }, onFinished)
    val referralCodeUsableLauncher = displayOfferScreenAndReturnUserData({ referralCode: ReferralCodeUsageResult, userData: String? ->
        DisplayOffersForReferralActivity.displayOffersForReferralIntent(this, referralCode, userData)
    }, onFinished)
    val giftCardInvalidQrCodeLauncher = displayScreenAndReturnUserData(GiftCardInvalidQrCodeActivity::class.java, onFinished)
    val invalidQrCodeLauncher = displayInvalidQrCodeScreenReturnUserData(onFinished)

    // Receives the reply to one UserCreate request; the returned lambda supplies the three states
    // for each request.
    class CallBack(
            private val displayAlert: MutableState<Boolean>,
            private val creatingAccount: MutableState<UIState>,
            private val creationFinished: MutableState<() -> Unit>

    ):  BCConnectAsynchResult {
        override fun redirectToLogin() { }

        // The error code becomes part of the label, so code 5 gives UIState.ERROR("CODE_5",
        // message), with an empty message when none was sent.
        override fun onError(message: String?, code: Int) {
            creatingAccount.value = UIState.ERROR("CODE_$code", message ?: "")
            displayAlert.value = true
            onFinished(null)
        }

        // creationFinished only stores a call to onFinished with the new user and nothing here
        // runs it, so on success onFinished is reached through the launched screen's result.
        override fun onSuccess(obj: JSONObject?) {
            creationFinished.value = { onFinished(obj) }
            creatingAccount.value = UIState.DONE
            // The user is saved as active before the offer code is redeemed, so the active user is
            // already set when the use case runs.
            BCUser.setAndSaveActiveUser(obj)
            this@createAccountWithOfferCode.lifecycleScope.launch {
                // A null qrCode is passed on as an empty string; the when launches the screen
                // matching the result type.
                useCase(qrCode ?: "") {
                    when (it) {
                        is GiftCardCodeUsageResult ->
                            continueWithGiftCardBurned(it.state, obj)
                        is PromoCodeUsageResult ->
                            continueWithPromoCode(it, obj)
                        is ReferralCodeUsageResult ->
                            continueWithReferralCode(it, obj)
                        is InvalidCodeUsageResult ->
                            invalidQrCodeLauncher.launch(it.state.label to obj)
                    }
                }
            }
        }

        private fun continueWithGiftCardBurned(uiState: UIState, obj: JSONObject?) {
            // Only a DONE state counts as a burned gift card; ERROR, ONGOING or any other state
            // leads to the invalid gift card screen.
            if (uiState is UIState.DONE) {
                giftCardBurnedLauncher.launch(obj)
            } else {
                giftCardInvalidQrCodeLauncher.launch(obj)
            }
        }

        private fun continueWithPromoCode(promoCode: PromoCodeUsageResult, obj: JSONObject?) {
            // An ERROR keeps its own label for the invalid-code screen, while a state that is
            // neither ERROR nor DONE falls back to the fixed label INVALID_OFFER_CODE.
            when(val state = promoCode.state) {
                is UIState.ERROR -> {
                    invalidQrCodeLauncher.launch(state.label to obj)
                }
                is UIState.DONE -> {
                    promoCodeUsableLauncher.launch(promoCode to obj)
                }
                else -> {
                    invalidQrCodeLauncher.launch("INVALID_OFFER_CODE" to obj)
                }
            }
        }

        private fun continueWithReferralCode(referralCode: ReferralCodeUsageResult, obj: JSONObject?) {
            // Same routing as the promo case, applied to referral results.
            when(val state = referralCode.state) {
                is UIState.ERROR -> {
                    invalidQrCodeLauncher.launch(state.label to obj)
                }
                is UIState.DONE -> {
                    referralCodeUsableLauncher.launch(referralCode to obj)
                }
                else -> {
                    invalidQrCodeLauncher.launch("INVALID_OFFER_CODE" to obj)
                }
            }
        }
    }

    return { userData: Map<String, String> ->
        val displayAlert = mutableStateOf(false)
        val creatingAccount = mutableStateOf<UIState>(UIState.ONGOING)
        val creationFinished = mutableStateOf<() -> Unit>({})
        val callback = CallBack(displayAlert, creatingAccount, creationFinished)

        this@createAccountWithOfferCode.lifecycleScope.launch {
            // Waits one second before sending; because this runs in lifecycleScope, the request is
            // never sent if the activity is destroyed during the wait.
            delay(1000)
            BCConnect.asynchCommandRequest(
                    this@createAccountWithOfferCode,
                    0,
                    "UserCreate",
                    callback,
                    userData)
        }
    }
}

/**
 * Registers a launcher whose input pairs an offer result with the new user's JSON, which reaches
 * the intent factory as a string or null.
 */
private fun <T: OfferCodeUsageResult<*>>ComponentActivity.displayOfferScreenAndReturnUserData(
    intentFactory: (T, String?) -> Intent,
    onFinished: (JSONObject?) -> Any
) = registerForActivityResult( object : ActivityResultContract<Pair<T, JSONObject?>, JSONObject>() {
    override fun createIntent(context: Context, input: Pair<T, JSONObject?>): Intent {
        return intentFactory(input.first, input.second?.toString())
    }

    // The result code is ignored. A missing intent or missing userData extra gives an empty
    // JSONObject, so onFinished gets a non-null object even when the screen closes without a
    // result. Malformed JSON in the extra makes the JSONObject constructor throw.
    override fun parseResult(resultCode: Int, intent: Intent?): JSONObject =
        JSONObject(intent?.getStringExtra("userData") ?: "{}")
}) { onFinished(it) }

/**
 * Opens the given activity class with the user JSON and passes the userData JSON it returns to
 * onFinished.
 */
fun ComponentActivity.displayScreenAndReturnUserData(
    screen: Class<out ComponentActivity>,
    onFinished: (JSONObject?) -> Any
) = registerForActivityResult( object : ActivityResultContract<JSONObject?, JSONObject>() {
    override fun createIntent(context: Context, input: JSONObject?): Intent =
        Intent(this@displayScreenAndReturnUserData, screen).apply {
            // With null input the extra is left out rather than set.
            input?.toString()?.let { putExtra("userData", it) }
        }

    override fun parseResult(resultCode: Int, intent: Intent?): JSONObject =
        JSONObject(intent?.getStringExtra("userData") ?: "{}")
}) { onFinished(it) }

fun ComponentActivity.displayInvalidQrCodeScreenReturnUserData(
    onFinished: (JSONObject?) -> Any
) = registerForActivityResult( object : ActivityResultContract<Pair<String, JSONObject?>, JSONObject>() {
    // The pair's first element is the label shown by the invalid-code screen, the second the user
    // JSON.
    override fun createIntent(context: Context, input: Pair<String, JSONObject?>): Intent {
        return OfferCodeInvalidActivity.createOfferCodeInvalidActivityIntent(
            this@displayInvalidQrCodeScreenReturnUserData,
            input.first,
            input.second)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): JSONObject =
        JSONObject(intent?.getStringExtra("userData") ?: "{}")
}) { onFinished(it) }
