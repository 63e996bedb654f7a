package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader

// Header of the desired start date bottom sheet
internal val desiredStartDateSheetHeader: @Composable ((BottomSheetState) -> Unit) -> Unit = {
    SheetConfirmHeader(
        it,
        stringResource(R.string.common_done),
        title = stringResource(R.string.enrollment_families_admit_child_desired_start_date)
    )
}
