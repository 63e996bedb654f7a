/*
 * Loads a childcare's security settings from the childcare DAO; unlike the Result-returning use
 * cases here, it returns the settings directly.
 */
package com.ralmelor.bc.business.childcares.settings

import com.ralmelor.bc.business.childcares.model.ChildcareSecuritySettings
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetChildcareSecuritySettingsUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long): ChildcareSecuritySettings =
        childcareDAO.getSecuritySettings(childcareId)
}
