/*
 * Address with country code fixed to GB, exposing its four fields as ordered lines for IAddress.
 */
package com.ralmelor.bc.business.childcares.model

public data class UKAddress(
    val lineOne: String,
    val lineTwo: String,
    val city: String,
    val postalCode: String,
) : IAddress {
    override val countryCode: String = "GB"
    /**
     * Built once when the object is constructed, so copy() builds it again from the new fields.
     */
    override val lines: List<String> = listOf(
            lineOne,
            lineTwo,
            city,
            postalCode
        )
}
