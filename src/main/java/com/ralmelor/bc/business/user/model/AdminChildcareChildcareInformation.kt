/*
 * Immutable data class that groups one childcare's dashboard figures: pending approvals, signed-in
 * teacher and kid totals with per-room breakdowns, monthly income and overdue payments and
 * invoices.
 */
package com.ralmelor.bc.business.user.model

data class AdminChildcareChildcareInformation(
    val childcareId: Long,
    val nbPendingApprovals: Int,
    val signedInTeachers: Int,
    val signedInKids: Int,
    val signedInKidsPerRoom: List<AdminChildcareChildcareInformationSignedInPerRoom>,
    val signedInTeachersPerRoom: List<AdminChildcareChildcareInformationSignedInPerRoom>,
    val monthIncomes: Double,
    val paymentOverdue: Double,
    val nbInvoiceOverdue: Int,
    val nbInvitationsToSend: Int,
)
