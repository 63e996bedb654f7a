package com.ralmelor.bc.business.childcares.model

/**
 * Represents a parent's details.
 */
data class EnrollmentParent(
    /** The parent id */
    val id: String,
    /** The parent name */
    val name: String,
    /** The parent email (null for no email) */
    val email: String?,
    /** The parent phone (null for no phone) */
    val phone: String?
)
