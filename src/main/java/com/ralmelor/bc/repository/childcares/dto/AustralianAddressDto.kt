/*
 * Australian address as sent by the server, with a state field.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class AustralianAddressDto(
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
) : IAddressDto {
    /**
     * Fixed to "au", the type AddressDtoDeserializer maps to this class.
     */
    override val type = "au"
}
