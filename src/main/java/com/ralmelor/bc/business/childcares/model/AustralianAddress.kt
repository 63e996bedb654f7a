/*
 * Adapts Australian address fields to IAddress with country code AU and three address lines.
 */
package com.ralmelor.bc.business.childcares.model

data class AustralianAddress(
    val lineOne: String,
    val lineTwo: String,
    val city: String,
    val postalCode: String,
    val state: String
) : IAddress {
    override val countryCode: String = "AU"
    /**
     * Computed at construction, so copy() rebuilds it; for example, Sydney, NSW and 2000 give
     * "Sydney NSW 2000".
     */
    override val lines: List<String> = listOf(
        lineOne,
        lineTwo,
        "$city $state $postalCode"
    )
}
