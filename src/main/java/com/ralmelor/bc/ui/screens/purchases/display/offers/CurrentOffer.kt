/*
 * Pairs an offer code with its duration and an optional googleCode.
 */
package com.ralmelor.bc.ui.screens.purchases.display.offers

data class CurrentOffer(
    val code: String,
    val duration: Int,
    val googleCode: String?,
)
