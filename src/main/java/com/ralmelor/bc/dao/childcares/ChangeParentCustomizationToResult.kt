/*
 * Receives a security-settings wrapper and returns Unit without reading it, so the value is
 * dropped.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.repository.childcares.dto.ChildcareGetSecuritySettingsDto

internal object ChangeParentCustomizationToResult : (ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto) -> Unit {
    override fun invoke(toResult: ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto) {
    }
}
