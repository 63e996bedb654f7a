package com.ralmelor.bc.business.childcares.model

/**
 * lines always holds three entries; lineTwo is kept even when it is blank.
 */
data class USAddress(
    val lineOne: String,
    val lineTwo: String,
    val city: String,
    val postalCode: String,
    val state: String
) : IAddress {

    override val countryCode: String = "US"

    /**
     * Provide the full printed address in a list of string lines
     */
    override val lines: List<String> = listOf(
        lineOne,
        lineTwo,
        "$city $state $postalCode"
    )
}
