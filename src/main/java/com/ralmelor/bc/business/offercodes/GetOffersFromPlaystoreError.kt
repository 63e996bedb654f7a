/*
 * Lists the ways fetching offers from the Play Store can fail; the two objects carry fixed message
 * codes, while PlaystoreError also keeps a numeric code and a description.
 */
package com.ralmelor.bc.business.offercodes

sealed interface GetOffersFromPlaystoreError {
    val message: String

    object ProspectsOnly : GetOffersFromPlaystoreError {
        override val message = "PROSPECTS_ONLY"
    }

    object NoAvailableOffers : GetOffersFromPlaystoreError {
        override val message = "NO_OFFERS"
    }

    data class PlaystoreError(
        val code: Int,
        val description: String,
        override val message: String
    ) : GetOffersFromPlaystoreError
}
