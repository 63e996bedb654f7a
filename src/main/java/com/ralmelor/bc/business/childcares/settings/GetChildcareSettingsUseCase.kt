/*
 * Loads a childcare's settings and, when online payments are allowed, adds the bank account from a
 * second DAO lookup.
 */
package com.ralmelor.bc.business.childcares.settings

import com.ralmelor.bc.business.childcares.model.ChildcareSettings
import com.ralmelor.bc.dao.childcares.IChildcareDAO

import javax.inject.Inject

class GetChildcareSettingsUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {

    suspend operator fun invoke(childcareId: Long): ChildcareSettings? {
        childcareDAO.getSettings(childcareId)?.let { settings ->
            if (settings.canUseOnlinePayments) {
                return settings.copy(bankAccount = childcareDAO.getBankAccount(childcareId))
            }

            return settings
        }
        // Null only when the DAO has no settings for this childcare.
        return null
    }
}
