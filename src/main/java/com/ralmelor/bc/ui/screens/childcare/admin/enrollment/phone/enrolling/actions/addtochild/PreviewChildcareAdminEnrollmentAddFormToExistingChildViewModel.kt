/*
 * Implements the add-to-existing-child view model interface with fixed, inert state: never
 * loading, an empty document holder, no child error, empty headers and no-op actions. Being
 * abstract, it leaves the remaining interface members, such as children, to subclasses.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminEnrollmentAddFormToExistingChildViewModel: IChildcareAdminEnrollmentAddFormToExistingChildViewModel {
    override val loading: State<Boolean> = mutableStateOf(false)
    override val document: TextFieldValueHolder = TextFieldValueHolder()
    override val childError: State<String?> = mutableStateOf(null)

    override fun load() {

    }

    override fun headers(): Map<String, String> {
       return mapOf()
    }

    /**
     * Always reports success, without changing any state.
     */
    override fun selectChild(): Boolean {
        return true
    }

    override fun cancelChild() {

    }

    override fun add(nav: BCNavController) {

    }

}
