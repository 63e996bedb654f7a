/*
 * Gson data holder for a user record, with JSON keys mapped onto property names, such as "ovd"
 * onto overdue.
 */
package com.ralmelor.bc.repository.users.dto

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("trialEnd")
    val trialEndDate: String?,

    @SerializedName("ovd")
    val overdue: Boolean,

    @SerializedName("sub")
    val subscriptionCode: String?
)
