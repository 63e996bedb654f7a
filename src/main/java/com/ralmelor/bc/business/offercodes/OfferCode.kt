package com.ralmelor.bc.business.offercodes

/**
 * A code a user enters, scans or opens from a link; its type says what it is for.
 */
sealed interface OfferCode {
    val code: String
}
