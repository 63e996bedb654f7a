/*
 * Parent entry of a Child; userId, name and email may be null, but pictureUri may not.
 */
package com.ralmelor.bc.business.childcares.model

data class ChildParent(
    val id: Long,
    val userId: Long?,
    val name: String?,
    val email: String?,
    val financiallyResponsible: Boolean,
    val pictureUri: String,
)
