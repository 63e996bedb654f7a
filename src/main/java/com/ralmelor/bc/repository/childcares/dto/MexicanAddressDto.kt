/*
 * Nullable address fields mapped to same-named JSON keys by Gson.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class MexicanAddressDto(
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
     * Always mx; it sits outside the constructor, so equals and copy ignore it.
     */
    override val type: String = "mx"
}
