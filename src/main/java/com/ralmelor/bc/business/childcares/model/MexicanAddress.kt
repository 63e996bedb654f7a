package com.ralmelor.bc.business.childcares.model

// Represents an address in the Mexican format: two street lines, then "postalCode city province"
data class MexicanAddress(
    val lineOne: String,
    val lineTwo: String,
    val city: String,
    val postalCode: String,
    val province: String,
) : IAddress {
    /**
     * Built once at construction, so it always holds three entries, even when lineTwo is empty.
     */
    override val lines: List<String> =
        listOf(lineOne, lineTwo, "$postalCode $city $province")

    override val countryCode: String = "MX"
}
