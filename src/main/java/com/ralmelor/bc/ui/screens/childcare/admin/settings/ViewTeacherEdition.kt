/*
 * Immutable teacher record with nullable contact fields and pincode, rooms held as Long ids;
 * usable wherever a ViewTeacher is expected.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

data class ViewTeacherEdition(
    val id: Long,
    val name: String,
    val email: String?,
    val phoneNumber: PhoneNumber?,
    val pictureUri: String?,
    val rooms: List<Long>,
    val pincode: String?
) : ViewTeacher
