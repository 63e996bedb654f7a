/*
 * Supplies preview data for the family-edit screen: one preview view model whose family state
 * starts as null, so the preview shows the screen with no family data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.PreviewChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

internal class PreviewDataProvider :
    DCThemingPreviewDataProvider<PreviewChildcareAdminEnrollmentFamilyEdition>() {
    override fun data(): List<PreviewChildcareAdminEnrollmentFamilyEdition> {
        return listOf(
            object : PreviewChildcareAdminEnrollmentFamilyEdition() {
                // mutableStateOf makes family observable by Compose, so a later value would
                // recompose the screen; null stands for no family data yet.
                override val family = mutableStateOf<AChildcareAdminEnrollmentFamilyEdition.FamilyData?>(null)
            }
        )
    }
}
