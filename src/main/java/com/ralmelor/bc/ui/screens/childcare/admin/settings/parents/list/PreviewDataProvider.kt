/*
 * Supplies preview view models to the themed preview data provider, each an anonymous subclass of
 * the no-op preview base.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareParentsViewModel>() {
    /**
     * Builds a list typed to the preview base and returns it as the interface type. All three
     * entries are alike, each with an empty parents list.
     */
    override fun data(): List<IChildcareParentsViewModel> =
        listOf<PreviewChildcareParentsViewModel>(
            object : PreviewChildcareParentsViewModel() {
                // Each object creates its own state instance, so the previews share no parent
                // list.
                override val parents: State<List<ChildcareParentsViewParent>> = mutableStateOf(listOf())
            },
            object : PreviewChildcareParentsViewModel() {
                override val parents: State<List<ChildcareParentsViewParent>> = mutableStateOf(listOf())
            },
            object : PreviewChildcareParentsViewModel() {
                override val parents: State<List<ChildcareParentsViewParent>> = mutableStateOf(listOf())
            }
        )
}
