/*
 * Immutable family grouping its parents and detailed children with an optional note.
 */
package com.ralmelor.bc.business.childcares.model

data class EnrollmentFamily(
    val id: Long,
    val parents: List<EnrollmentParent>,
    val children: List<EnrollmentDetailedChild>,
    val note: String?
)
