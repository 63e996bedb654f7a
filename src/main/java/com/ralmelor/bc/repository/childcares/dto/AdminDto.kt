/*
 * Admin record parsed by Gson; the phone field is read from the JSON key phoneI18n.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class AdminDto(
    val id: Long,
    val name: String,
    val employeeId: String?,
    val email: String?,
    @SerializedName("phoneI18n")
    val phone: IPhoneDto?,
    val role: String,
    val photoId: Long?,
)
