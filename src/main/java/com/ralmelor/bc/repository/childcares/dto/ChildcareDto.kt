/*
 * Holds one childcare record read from JSON by Gson, with each property bound to the key named in
 * its SerializedName annotation.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class ChildcareDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String?,
    @SerializedName("idOfCommonLoginForRooms") val idOfCommonLoginForRooms: Long?,
    @SerializedName("currency") val currency: String?
)
