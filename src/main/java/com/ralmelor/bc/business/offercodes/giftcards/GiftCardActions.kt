/*
 * Wraps the server's gift card endpoints under rest/me as suspend calls on one shared object.
 * Creating a gift card and mailing it both post a DTO and parse the reply as a GiftCardDto.
 * Listing fetches purchased and burned cards. Redeeming a code sends a PUT and, on success,
 * refreshes the user from the server before reporting a UI state.
 */
package com.ralmelor.bc.business.offercodes.giftcards

import android.app.Activity
import com.ralmelor.bc.business.offercodes.giftcards.dto.BurnGiftCardDto
import com.ralmelor.bc.business.offercodes.giftcards.dto.GiftCardCreationDto
import com.ralmelor.bc.business.offercodes.giftcards.dto.GiftCardDto
import com.ralmelor.bc.business.offercodes.giftcards.dto.GiftCardSendEmailDto
import com.ralmelor.bc.business.user.LegacyUpdateUserFromServerUseCase
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.UIState
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level

object GiftCardActions {
    /**
     * One instance is shared by every burnGiftCard call.
     */
    private val updateUserFromServer = LegacyUpdateUserFromServerUseCase()

    // ----- GIFT CARD -----

    suspend fun sendMail(id: String, name: String, email: String, message: String): HttpResult<GiftCardDto> {
        return HttpClient.httpClient.post(
            url = "rest/me/gift-cards/$id/email",
            body = GiftCardSendEmailDto(name, email, message),
            type = GiftCardDto::class.java
        )
    }

    @Suppress("LongParameterList")
    suspend fun createGiftCard(
        giftedTo: String,
        message: String,
        email: String,
        duration: Int,
        support: String,
        purchaseToken: String,
        orderId: String
    ): HttpResult<GiftCardDto> {
        // The DTO takes its values positionally in its own order: duration first, then recipient,
        // support, message, email, token and order ID. This differs from this method's parameter
        // order.
        return HttpClient.httpClient.post(
            url = "rest/me/gift-cards",
            body = GiftCardCreationDto(duration, giftedTo, support, message, email, purchaseToken, orderId),
            type = GiftCardDto::class.java
        )
    }

    /**
     * Kotlin evaluates the activity default on each call, so it reads whatever main activity is
     * set at that moment.
     */
    suspend fun burnGiftCard(
        qrCode: String,
        activity: Activity = HomeActivity.gMainActivity,
        onResult: (UIState) -> Unit
    ) {
        when (val result = HttpClient.httpClient.put("rest/me/gift-cards", BurnGiftCardDto(qrCode), emptyMap(), Unit::class.java)) {
            is HttpOk -> {
                // DONE is sent from inside the refresh callback, so the UI learns of success only
                // once that refresh calls back.
                updateUserFromServer.invoke(activity) {
                    onResult(UIState.DONE)
                }
            }
            is HttpRalmelorError -> {
                BCUtils.log(Level.INFO, "Could not burn gift code (${result.message.label} ${result.message.description.orEmpty()})")
                // A null label becomes an empty string, and the description is passed as is.
                onResult(UIState.ERROR(result.message.label ?: "", result.message.description))
            }
            is HttpGlobalError -> {
                BCUtils.log(Level.INFO, "Could not burn gift code (${result.error.message})")
                // Transport-level failures get the fixed label UNKNOWN_ERROR together with the
                // exception message.
                onResult(UIState.ERROR("UNKNOWN_ERROR", result.error.message))
            }
        }
    }

    suspend fun getGiftCards(): List<GiftCardDto>? {
        // The status parameter is repeated to ask for both PURCHASED and BURNED cards. The type
        // token supplies the generic list type, and getOrNull leaves callers only a nullable list
        // without error details.
        return HttpClient.httpClient.get<List<GiftCardDto>>("rest/me/gift-cards?status=PURCHASED&status=BURNED", type = GiftCardsTypeToken().type).getOrNull()
    }
}
