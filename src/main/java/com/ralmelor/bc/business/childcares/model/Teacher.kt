/*
 * Immutable teacher record holding identity, optional contact details, a pincode and classroom
 * assignment.
 */
package com.ralmelor.bc.business.childcares.model

public data class Teacher(
    val id: Long,
    val name: String,
    val pictureUri: String?,
    val employeeId: String?,
    val allClassrooms: Boolean,
    val classrooms: List<Long>?,
    val email: String?,
    val phone: IPhone?,
    val pincode: String?,
)
