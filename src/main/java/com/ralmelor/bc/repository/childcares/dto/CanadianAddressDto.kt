/*
 * Canadian address as sent by the server, with a province in place of a state.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class CanadianAddressDto(
    @SerializedName("lineOne")
    val lineOne: String?,
    @SerializedName("lineTwo")
    val lineTwo: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("province")
    val province: String?
) : IAddressDto {
    /**
     * Fixed to "ca", matched by AddressDtoDeserializer.
     */
    override val type = "ca"
}
