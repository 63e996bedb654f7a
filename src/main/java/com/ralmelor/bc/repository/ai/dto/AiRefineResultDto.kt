/*
 * Response body of an AI refine request; every field is nullable, so absent JSON keys become null.
 */
package com.ralmelor.bc.repository.ai.dto

import com.google.gson.annotations.SerializedName

data class AiRefineResultDto(
    @SerializedName("id") val id: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("result") val result: String?,
    @SerializedName("error") val error: String?,
    @SerializedName("errorCode") val errorCode: Int?,
)
