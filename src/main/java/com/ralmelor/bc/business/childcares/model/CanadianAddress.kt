/*
 * Canadian address exposed through IAddress as three display lines with the country code fixed to
 * CA.
 */
package com.ralmelor.bc.business.childcares.model

data class CanadianAddress(
    val lineOne: String,
    val lineTwo: String,
    val city: String,
    val postalCode: String,
    val province: String,
) : IAddress {
    /**
     * Built once at construction; the third line joins city, province and postal code with spaces.
     */
    override val lines: List<String> = listOf(
        lineOne,
        lineTwo,
        "$city $province $postalCode",
    )
    override val countryCode: String = "CA"
}
