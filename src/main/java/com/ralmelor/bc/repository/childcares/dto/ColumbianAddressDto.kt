/*
 * Holds an address whose parts are all nullable; Gson keys match the property names except adArea,
 * which fills administrativeArea.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class ColumbianAddressDto(
    @SerializedName("lineOne") val lineOne: String?,
    @SerializedName("lineTwo") val lineTwo: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("adArea") val administrativeArea: String?
) : IAddressDto {
    /**
     * This fixed type code sits in the body, so it is left out of equals, hashCode and copy.
     */
    override val type = "co"
}
