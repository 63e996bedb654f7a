/*
 * Marks an admission as coming from an existing family's child.
 */
package com.ralmelor.bc.business.childcares.enrollment.child

data class FamilyAdmissionSource(
    val familyId: Long,
    val childId: String,
) : AdmissionSource
