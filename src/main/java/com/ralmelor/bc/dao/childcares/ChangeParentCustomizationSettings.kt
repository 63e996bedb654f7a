/*
 * Takes a successful security-settings response and stores, in the local repository, the entry
 * whose id matches the configured childcare.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.repository.childcares.dto.ChildcareGetSecuritySettingsDto
import com.ralmelor.bc.repository.http.HttpOk

internal class ChangeParentCustomizationSettings(
    private val childcareId: Long,
    private val dao: ChildcareDAO
) : (HttpOk<ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto>) -> Unit {

    override fun invoke(response: HttpOk<ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto>) {
        // Only the first matching entry is saved; if none matches, nothing is written.
        response.body.cc.firstOrNull { it.id == childcareId }?.
            let { dao.childcareLocalRepository.setSecuritySettings(childcareId, it) }
    }
}
