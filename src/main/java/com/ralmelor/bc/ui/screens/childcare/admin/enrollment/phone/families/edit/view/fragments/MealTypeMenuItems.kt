package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

/**
 * The meal type menu's items (MealTypeMenuContent); choosing one closes the menu through isShowing.
 */
@Composable
internal fun ColumnScope.MealTypeMenuItems(
    editionViewModel: IChildcareAdminEnrollmentFamilyEdition,
    isShowing: MutableState<Boolean>,
) = with(MealTypeMenuContent(editionViewModel, isShowing)) { this@MealTypeMenuItems() }
