/*
 * Defines what the screen reads and calls on its view model. It exposes the loading flag, the
 * children list and the child error as read-only State, plus the document field holder. It offers
 * actions to load, to add, and to commit or cancel the child choice.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild

import androidx.compose.runtime.State
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.ChildcareAdminEnrollmentAddFormToExistingChildViewModel.ChildData

interface IChildcareAdminEnrollmentAddFormToExistingChildViewModel : IBCHttpValues {
    val loading: State<Boolean>
    val children: State<List<ChildData>?>
    val childError: State<String?>
    val document: TextFieldValueHolder
    fun load()
    fun add(nav: BCNavController)
    /**
     * The shown implementation always returns true after committing.
     */
    fun selectChild(): Boolean
    fun cancelChild()
}
