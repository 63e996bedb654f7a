/*
 * JSON request body for the AI endpoint; SerializedName keeps the wire keys fixed if properties
 * are renamed.
 */
package com.ralmelor.bc.repository.ai.dto

import com.google.gson.annotations.SerializedName

data class AiRequestDto(
    @SerializedName("id") val id: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("lg") val lg: String?,
)
