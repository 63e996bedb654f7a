/*
 * Hands the themed preview provider one view model that fills the two members the abstract base
 * leaves open: a parent named "Alex Sample" with its second field null, and a fixed date label.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment.ChildcareAdminParentRecordOfflinePaymentViewModel.ParentData
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

@Suppress("unused")
class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminParentRecordOfflinePaymentViewModel>()
{
    override fun data(): List<IChildcareAdminParentRecordOfflinePaymentViewModel>
    {
        return listOf(
            object : PreviewChildcareAdminParentRecordOfflinePaymentViewModel()
            {
                // Declared as MutableState, a subtype of the State the interface asks for, which
                // Kotlin allows on an overriding val.
                override val parent: MutableState<ParentData?> = mutableStateOf(
                    ParentData(
                        "Alex Sample",
                        null
                    )
                )
                override val dateLabel = "Apr 10, 2024"
            }
        )
    }
}
