/*
 * Holds a free-form three-line address; its country code is taken as given and may be null.
 */
package com.ralmelor.bc.business.childcares.model

data class GenericAddress(
    val lineOne: String,
    val lineTwo: String,
    val lineThree: String,
    val country: String?
) : IAddress {

    override val countryCode: String? = country

    override val lines: List<String> = listOf(lineOne, lineTwo, lineThree)
}
