/*
 * Classifies an entered code and checks or redeems it against the backend, reporting the outcome
 * only through a callback. Promo and referral checks turn the HTTP response into a DONE or ERROR
 * state. Gift cards go to a burn action that supplies its own result, and invalid codes make no
 * request.
 */
package com.ralmelor.bc.business.offercodes

import com.ralmelor.bc.business.offercodes.giftcards.GiftCardActions
import com.ralmelor.bc.business.offercodes.promo.PromoCodeActions
import com.ralmelor.bc.business.offercodes.referral.ReferralActions
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.bc.ui.UIState

class UseOfferCodeUseCase(
    private val toOfferCode: ToOfferCodeUseCase = ToOfferCodeUseCase(),
) {

    /**
     * Nothing is returned. The callback defaults to a no-op, so a caller that omits it never sees
     * the result.
     */
    suspend operator fun invoke(
        code: String,
        callback: (OfferCodeUsageResult<*>) -> Unit = {},
    ) {
        val offerCode = toOfferCode(code)

        when (offerCode) {
            is InvalidCode -> callback(InvalidCodeUsageResult(offerCode))
            is PromoCode -> {
                // On success, each returned item becomes a PromoCodeOffer. Both error cases keep
                // the code but report an empty offer list.
                when (val apiResult = PromoCodeActions.getPromotion(offerCode.code)) {
                    is HttpOk -> callback(PromoCodeUsageResult(
                        offerCode,
                        UIState.DONE,
                        apiResult.body.map {
                            // Copies only the product, base plan and offer identifiers from each
                            // response item.
                            PromoCodeOffer(
                                productId = it.productId,
                                basePlanId = it.basePlanId,
                                offerId = it.offerId,
                            )
                        }
                    ))
                    is HttpRalmelorError -> callback(PromoCodeUsageResult(
                        offerCode,
                        UIState.ERROR(apiResult.message.label ?: "", apiResult.message.description),
                        emptyList(),
                    ))
                    is HttpGlobalError -> callback(PromoCodeUsageResult(
                        offerCode, UIState.ERROR("UNKNOWN_ERROR", apiResult.error.message),
                        emptyList(),
                    ))
                }
            }
            is ReferralCode -> {
                // Same three-way mapping as for promo codes, but without offers. A missing server
                // label becomes an empty string, and a global failure gets the fixed label
                // UNKNOWN_ERROR with the error's own message.
                when (val apiResult = ReferralActions.checkReferralCode(offerCode.code)) {
                    is HttpOk -> callback(ReferralCodeUsageResult(
                        offerCode,
                        UIState.DONE
                    ))
                    is HttpRalmelorError -> callback(ReferralCodeUsageResult(
                        offerCode,
                        UIState.ERROR(apiResult.message.label ?: "", apiResult.message.description),
                    ))
                    is HttpGlobalError -> callback(ReferralCodeUsageResult(
                        offerCode,
                        UIState.ERROR("UNKNOWN_ERROR", apiResult.error.message),
                    ))
                }
            }
            is GiftCardCode -> {
                // The result arrives through onResult rather than a return value, and whatever
                // burnGiftCard supplies is passed straight through as the result's second field.
                GiftCardActions.burnGiftCard(
                    offerCode.code,
                    onResult = {
                        callback(GiftCardCodeUsageResult(
                            offerCode,
                            it,
                        ))
                    },
                )
            }
        }
    }
}
