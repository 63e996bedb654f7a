/*
 * US postal address with the same lines as the UK form plus a state; all fields may be null.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class USAddressDto(
    @SerializedName("lineOne")
    val lineOne: String?,
    @SerializedName("lineTwo")
    val lineTwo: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("state")
    val state: String?
) : IAddressDto{
    /**
     * The tag us tells this shape apart from the uk one behind IAddressDto.
     */
    override val type = "us"
}
