/*
 * UK postal address for JSON exchange; any line may be null.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class UKAddressDto(
    @SerializedName("lineOne")
    val lineOne: String?,
    @SerializedName("lineTwo")
    val lineTwo: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("postalCode")
    val postalCode: String?
) : IAddressDto{
    /**
     * Fixed tag uk, kept outside the constructor so it cannot be changed and does not take part in
     * equals or copy.
     */
    override val type = "uk"
}
