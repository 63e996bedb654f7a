/*
 * Supplies the view models that themed previews render. The single entry has no parent, so the
 * form shows in its state before anything is loaded.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminParentAddCreditViewModel>() {
    override fun data(): List<IChildcareAdminParentAddCreditViewModel> =
        listOf(
            object : PreviewChildcareAdminParentAddCreditViewModel() {
                override val parent: State<ChildcareAdminParentAddCreditViewModel.ParentData?> =
                    mutableStateOf(null)
            },
        )
}
