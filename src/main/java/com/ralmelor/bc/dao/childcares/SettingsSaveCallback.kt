/*
 * Saves the settings carried by an HttpOk response into the local repository, and leaves local
 * settings untouched when getOrNull yields null.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.repository.childcares.dto.ChildcareSettingsDto
import com.ralmelor.bc.repository.http.HttpOk

//region SettingsSaveCallback
internal class SettingsSaveCallback(private val dao: ChildcareDAO) : (HttpOk<ChildcareSettingsDto>) -> Unit {
    override fun invoke(result: HttpOk<ChildcareSettingsDto>) {
        result.getOrNull()?.run {
            dao.childcareLocalRepository.setSettings(this)
        }
    }
}
//endregion
