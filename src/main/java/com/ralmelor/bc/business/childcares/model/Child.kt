/*
 * Child record with a nullable birthdate and picture, its ChildParent entries, a status and Long
 * room ids.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.LocalDate

data class Child(
    val id: Long,
    val name: String,
    val birthdate: LocalDate?,
    val pictureUri: String?,
    val parents: List<ChildParent>,
    val status: ChildStatus,
    val rooms: List<Long>,
)
