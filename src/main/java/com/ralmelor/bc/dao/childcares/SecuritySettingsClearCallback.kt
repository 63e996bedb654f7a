/*
 * When invoked with an HttpOk result, it ignores the payload and clears the locally stored
 * security settings for the childcare id given at construction.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.repository.http.HttpOk

//region SecuritySettingsClearCallback
internal class SecuritySettingsClearCallback(private val dao: ChildcareDAO,
                                             private val childcareId: Long) : (HttpOk<Unit>) -> Unit {
    override fun invoke(result: HttpOk<Unit>) {
        dao.childcareLocalRepository.clearSecuritySettings(childcareId)
    }
}
//endregion
