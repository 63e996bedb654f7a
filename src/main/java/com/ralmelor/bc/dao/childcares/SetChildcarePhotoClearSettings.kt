/*
 * After the Unit HTTP response succeeds, clears the locally stored settings of the childcare whose
 * id was supplied at construction.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.repository.http.HttpOk

internal class SetChildcarePhotoClearSettings(
    private val dao: ChildcareDAO,
    private val childcareId: Long) : (HttpOk<Unit>) -> Unit {

    override fun invoke(it: HttpOk<Unit>) {
        dao.childcareLocalRepository.clearSettings(childcareId)
    }
}
