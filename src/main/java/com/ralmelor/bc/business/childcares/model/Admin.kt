/*
 * Holds an administrator's profile; picture and contact fields may be null.
 */
package com.ralmelor.bc.business.childcares.model

data class Admin(
    val id: Long,
    val name: String,
    val pictureUri: String?,
    val employeeId: String?,
    val email: String?,
    val phone: IPhone?,
    val role: String
)
