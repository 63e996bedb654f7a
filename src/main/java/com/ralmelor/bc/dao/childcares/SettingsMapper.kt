/*
 * Converts a ChildcareSettingsDto into ChildcareSettings through the DAO's toChildcareSettings
 * conversion.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.ChildcareSettings
import com.ralmelor.bc.repository.childcares.dto.ChildcareSettingsDto

//region SettingsMapper
internal class SettingsMapper(private val dao: ChildcareDAO) : (ChildcareSettingsDto) -> ChildcareSettings {
    override fun invoke(settings: ChildcareSettingsDto): ChildcareSettings {
        // The !! asserts a non-null result, so a null conversion throws NullPointerException here.
        return with(dao) { settings.toChildcareSettings() }!!
    }
}
//endregion
