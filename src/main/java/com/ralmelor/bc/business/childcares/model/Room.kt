/*
 * Holds a room's id, name and ratio, plus an optional email and password.
 */
package com.ralmelor.bc.business.childcares.model

data class Room(
    val id: Long,
    val name: String,
    val ratio: Int,
    val email: String?,
    val password: String?
)
