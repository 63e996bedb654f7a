/*
 * Loads a childcare's admin home figures from the childcare DAO, with one flag per figure.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.business.user.model.AdminChildcareChildcareInformation
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

/**
 * The figures of the admin home; only the figures asked for are loaded.
 */
class GetAdminChildcareInformationUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    /**
     * Every flag defaults to false, so a call with only childcareId requests none of the figures;
     * callers name the ones they need, e.g. includeMonthIncome = true. The flags are passed by
     * position, so this order must match getChildcareInformation's parameters.
     */
    suspend operator fun invoke(
        childcareId: Long,
        includePendingApprovals: Boolean = false,
        includeSignedInTeachers: Boolean = false,
        includeSignedInKids: Boolean = false,
        includeKidsPerRoom: Boolean = false,
        includeTeachersPerRoom: Boolean = false,
        includeMonthIncome: Boolean = false,
        includePaymentOverdue: Boolean = false,
        includeOverduedInvoices: Boolean = false,
        includeInvitationsToSend: Boolean = false
    ): AdminChildcareChildcareInformation = childcareDAO.getChildcareInformation(
        childcareId,
        includePendingApprovals,
        includeSignedInTeachers,
        includeSignedInKids,
        includeKidsPerRoom,
        includeTeachersPerRoom,
        includeMonthIncome,
        includePaymentOverdue,
        includeOverduedInvoices,
        includeInvitationsToSend
    )
}
