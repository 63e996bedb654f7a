/*
 * Immutable staff record of id and name, with email, phone, picture and role nullable, and a
 * StaffDataType; data class equality compares all seven fields.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

data class ViewStaffExisting(
    val id: Long,
    val name: String,
    val email: String?,
    val phoneNumber: PhoneNumber?,
    val pictureUri: String?,
    val role: String?,
    val type: StaffDataType
) : ViewAdmin
