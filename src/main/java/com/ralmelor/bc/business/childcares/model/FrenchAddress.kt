/*
 * Holds a French postal address; its country code is always FR.
 */
package com.ralmelor.bc.business.childcares.model

data class FrenchAddress(
    val lineOne: String,
    val lineTwo: String,
    val city: String,
    val postalCode: String
) : IAddress {

    override val countryCode: String = "FR"

    /**
     * Postal code comes before city: postalCode "69001" and city "Lyon" give "69001 Lyon".
     */
    override val lines: List<String> = listOf(lineOne, lineTwo, "$postalCode $city")
}
