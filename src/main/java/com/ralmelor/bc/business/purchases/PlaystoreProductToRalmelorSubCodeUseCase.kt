/*
 * Maps a Play Store product id and an optional offer id to a short subscription code, branching
 * first on BCPreferences.isBabyConnect() and then on substrings of the combined id.
 */
package com.ralmelor.bc.business.purchases

import com.ralmelor.bc.app.BCPreferences

/**
 * Conversion from playstore productId (type String) to ralmelor sub code
 */
class PlaystoreProductToRalmelorSubCodeUseCase {

    operator fun invoke(productId: String, offerId: String?): String {
        // A null offer id becomes empty, so the offer id is searched too; for example,
        // "com.ralmelor.bc.giftcard.6m" gives "com.ralmelor.bc.giftcard.6m:", then PF.6 when
        // isBabyConnect is true.
        val billingCode = "$productId:${offerId ?: ""}"
        return if (BCPreferences.isBabyConnect()) {
            if (billingCode.contains("professional")) {
                // "6m" is tested before "12m", so an id containing both yields the 6 code.
                if (billingCode.contains("6m")) {
                    return "PP.6"
                }
                if (billingCode.contains("12m")) {
                    return "PP.12"
                }
                "PP"
            } else {
                if (billingCode.contains("6m")) {
                    return "PF.6"
                }
                if (billingCode.contains("12m")) {
                    return "PF.12"
                }
                "PF"
            }
        } else {
            // "p1p" must be tested before "p1" because every id containing "p1p" also contains
            // "p1"; these suffix checks require a leading dot.
            return if (billingCode.contains("p1p")) {
                if (billingCode.contains(".6m")) {
                    return "P1P.6"
                }
                return if (billingCode.contains(".12m")) {
                    "P1P.12"
                } else "P1P"
            } else if (billingCode.contains("p1")) {
                if (billingCode.contains(".6m")) {
                    return "P1.6"
                }
                return if (billingCode.contains(".12m")) {
                    "P1.12"
                } else "P1"
            } else if (billingCode == "com.ralmelor.dailyconnect.premium.t7.6m") {
                return "P1"
            } else ""
        }
    }
}
