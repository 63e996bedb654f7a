/*
 * Backend error JSON: "requirement" maps to label, "message" to description.
 */
package com.ralmelor.bc.repository.http

import com.google.gson.annotations.SerializedName

data class RalmelorBackendError(
        @SerializedName("requirement") val label: String?,
        @SerializedName("message") val description: String? = null,
)
