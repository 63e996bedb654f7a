/*
 * Provides a preview view model whose flags are false, whose child list and headers are empty, and
 * whose actions do nothing. Only parents is left abstract, so each preview subclass must supply
 * it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BottomSheetState

abstract class PreviewChildcareParentsViewModel : IChildcareParentsViewModel {
    override val childcareId: Long = 1L
    /**
     * Exposed as MutableState so preview subclasses can flip the flag, while invitingAllParents
     * below is only readable as State.
     */
    override val showNoParentMessage: MutableState<Boolean> = mutableStateOf(false)
    override var showChildren: (BottomSheetState) -> Unit = {}
    override val children: MutableState<List<ChildcareParentsViewKid>> = mutableStateOf(listOf())
    override val invitingAllParents: State<Boolean> = mutableStateOf(false)
    /**
     * An empty map, so a preview sends no headers.
     */
    override fun headers(): Map<String, String> = mapOf()

    override fun loadParents() {}

    override fun showChildrenToAddParent() {}

    override fun goToAddParent(nav: BCNavController, childId: Long) {}

    override fun inviteParent(parentId: Long) {}

    override fun inviteAllParents() {}
}
