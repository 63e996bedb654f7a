/*
 * Models an address in Colombia with a fixed country code and four display lines.
 */
package com.ralmelor.bc.business.childcares.model

data class ColumbianAddress(
    val lineOne: String,
    val lineTwo: String,
    val city: String,
    val postalCode: String,
    val administrativeArea: String,
) : IAddress {
    override val countryCode = "CO"
    /**
     * City and postal code share the third line, so its entries are computed once at construction.
     */
    override val lines = listOf(
        lineOne,
        lineTwo,
        "$city $postalCode",
        administrativeArea,
    )
}
