/*
 * Fills the meal type dropdown with one item per MealType constant, each labelled from its string
 * resource. Picking an item writes that constant into the edition's childMealType state and then
 * clears the expand flag, which collapses the menu.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

internal class MealTypeMenuContent(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val expand: MutableState<Boolean>,
) {

    /**
     * It is declared as a ColumnScope extension so it can serve as dropdown menu content, which
     * runs in a ColumnScope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Item order follows the enum's declaration order.
        AChildcareAdminEnrollmentFamilyEdition.MealType.values().forEach { type ->
            DropdownMenuItem(
                text = { Text(stringResource(type.label)) },
                onClick = {
                    edition.childMealType.value = type
                    expand.value = false
                },
            )
        }
    }
}
