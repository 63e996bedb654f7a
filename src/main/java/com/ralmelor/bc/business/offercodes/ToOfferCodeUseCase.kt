/*
 * Turns raw user input into a typed OfferCode by matching it against four fixed formats, each told
 * apart by its first letter. matches() needs the whole string to fit, so the captured group is the
 * entire input. Surrounding spaces or a lowercase first letter therefore make the code invalid.
 */
package com.ralmelor.bc.business.offercodes

private val regexGiftCard: Regex = Regex("(G[a-zA-Z_0-9]{6,19})")
/**
 * Both promotion formats become PromoCode: "P" plus exactly nine characters gives ten in all, as
 * in "PABC123456", and "L" plus six to eight gives seven to nine.
 */
private val regexPromotion1: Regex = Regex("(P[a-zA-Z_0-9]{9})")
private val regexPromotion2: Regex = Regex("(L[a-zA-Z_0-9]{6,8})")
private val regexReferral: Regex = Regex("(R[a-zA-Z_0-9]{6})")

class ToOfferCodeUseCase {

    private fun extractCode(code: String?): String? {
        return when {
            code?.matches(regexGiftCard) == true -> regexGiftCard.find(code)?.groups[1]?.value
            code?.matches(regexPromotion1) == true -> regexPromotion1.find(code)?.groups[1]?.value
            code?.matches(regexPromotion2) == true -> regexPromotion2.find(code)?.groups[1]?.value
            code?.matches(regexReferral) == true -> regexReferral.find(code)?.groups[1]?.value
            else -> null
        }
    }

    operator fun invoke(code: String?): OfferCode {
        val extractedCode = this.extractCode(code)

        return when {
            extractedCode == null -> InvalidCode("")
            extractedCode.startsWith("G") -> GiftCardCode(extractedCode)
            extractedCode.startsWith("P") -> PromoCode(extractedCode)
            extractedCode.startsWith("L") -> PromoCode(extractedCode)
            extractedCode.startsWith("R") -> ReferralCode(extractedCode)
            else -> InvalidCode(extractedCode)
        }
    }
}
