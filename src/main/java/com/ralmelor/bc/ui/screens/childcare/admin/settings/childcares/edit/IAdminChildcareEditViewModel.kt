/*
 * Declares the contract the edit screen reads, so the Hilt view model and preview fakes can be
 * swapped behind it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface IAdminChildcareEditViewModel {
    val childcareId: Long
    val name: TextFieldValueHolder
    val saving: State<Boolean>

    fun loadChildcare()
    fun save(nav: BCNavController)
}
