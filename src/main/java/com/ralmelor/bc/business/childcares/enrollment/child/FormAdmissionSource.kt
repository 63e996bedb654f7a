/*
 * Marks an admission as coming from a form, identified by formId.
 */
package com.ralmelor.bc.business.childcares.enrollment.child

data class FormAdmissionSource(
    val formId: Long
) : AdmissionSource
