package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader

// Header of the bottom sheet used to pick the program start date
val startDateUpdate: @Composable ((BottomSheetState) -> Unit) -> Unit = {
    SheetConfirmHeader(
        sheetState = it,
        title = stringResource(id = R.string.billing_program_edit_schedule_start_date),
        confirmText = stringResource(id = R.string.common_done)
    )
}
