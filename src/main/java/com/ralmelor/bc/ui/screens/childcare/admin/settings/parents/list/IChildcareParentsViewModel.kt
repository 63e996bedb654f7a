/*
 * Sets the contract for the parents list screen's view model. The screen reads observable parent
 * and child lists and flags, gets HTTP header values through IBCHttpValues, and triggers actions
 * to load, invite and add parents.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BottomSheetState

interface IChildcareParentsViewModel : IBCHttpValues {
    val childcareId: Long

    val parents: State<List<ChildcareParentsViewParent>>

    val children: State<List<ChildcareParentsViewKid>>

    val showNoParentMessage: State<Boolean>

    val invitingAllParents: State<Boolean>

    /**
     * Function-typed var, so its handler can be reassigned after the view model exists.
     */
    var showChildren: (BottomSheetState) -> Unit

    fun loadParents()

    fun showChildrenToAddParent()

    fun goToAddParent(nav: BCNavController, childId: Long)

    fun inviteParent(parentId: Long)

    fun inviteAllParents()
}
