/*
 * Gives previews a fixed edit state: id 1, a prefilled name, saving off, and actions that do
 * nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewAdminChildcareEditViewModel : IAdminChildcareEditViewModel {
    override val childcareId = 1L
    override val name = TextFieldValueHolder("My Childcare")
    /**
     * Typed as read-only State because previews never change it.
     */
    override val saving: State<Boolean> = mutableStateOf(false)

    override fun loadChildcare() {}

    override fun save(nav: BCNavController) {}
}
