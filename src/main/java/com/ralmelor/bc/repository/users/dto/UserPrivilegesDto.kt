/*
 * Gson data holder for one user's privileges; short JSON keys like "ccid" and "priv" fill the
 * named properties.
 */
package com.ralmelor.bc.repository.users.dto

import com.google.gson.annotations.SerializedName

data class UserPrivilegesDto(
    @SerializedName("id")
    val userId: Long,

    @SerializedName("ccid")
    val childcareId: Long,

    @SerializedName("priv")
    val privileges: List<String>,

    @SerializedName("feat")
    val features: String?,

    @SerializedName("role")
    val role: String?
)
