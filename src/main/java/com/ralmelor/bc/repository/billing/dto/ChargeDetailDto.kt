/*
 * Describes one charge line for Gson, where uuid is the only non-nullable field and type is read
 * from the JSON key type.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName

data class ChargeDetailDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("note")
    val note : String?,
    @SerializedName("quantity")
    val quantity: Float?,
    @SerializedName("amount")
    val amount: Float?,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("childName")
    val childName: String? = null,
    @SerializedName("type")
    val type: String?
)
