package com.ralmelor.bc.business.childcares.enrollment.child

/**
 * Where a child being admitted comes from: a family on the waitlist or an enrollment form.
 */
sealed interface AdmissionSource
