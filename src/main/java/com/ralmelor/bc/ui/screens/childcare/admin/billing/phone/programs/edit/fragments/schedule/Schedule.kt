/*
 * Draws the schedule row of a billing program's edit screen and the bottom sheet used to change
 * that schedule. Schedule shows a tappable summary of the program's schedule labels and any
 * schedule error held by the view model. Tapping it clears that error and opens the sheet built by
 * showScheduleDetail. The sheet's content is EditSchedule, drawn on the view model's edit() data.
 * Its Save header runs validateSchedule and calls openNext only on success, while Cancel always
 * calls openNext. Two previews render each composable from the preview data provider.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramPreviewDataProvider
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet

@Composable
fun IChildcareAdminBillingProgramViewModel.Schedule(
    program: ChildcareAdminBillingProgramData,
    openNext: () -> Unit
) {
    // The bottom padding comes before the background, so the 15dp gap stays outside the coloured
    // area, while the later 10dp padding sits inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(color = MaterialTheme.colorScheme.background)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // showScheduleDetail returns the sheet opener, a function taking a BottomSheetState. The
        // click first clears any earlier schedule error, then passes OPEN so the sheet is shown.
        showScheduleDetail(
            openNext = openNext
        ).let { openDialog ->
            BCBackgroundButton(
                onClick = {
                    scheduleError.value = null
                    openDialog(BottomSheetState.OPEN)
                },
                contentPadding = PaddingValues(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
            ) {
                // Weights 3f and 7f give the title and the details column a 3:7 share of the
                // button's space.
                BCText(
                    text = stringResource(id = R.string.billing_program_edit_schedule),
                    modifier = Modifier.weight(3f),
                    style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
                )
                Column(
                    modifier = Modifier
                        .weight(7f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The error row is composed only while scheduleError holds a value, and it is
                    // right-aligned above the schedule labels.
                    scheduleError.value?.let { error ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            BCError(error)
                        }
                    }
                    // With no schedule on the program, the details column shows nothing beyond a
                    // possible error, leaving only the title visible.
                    program.schedule?.let {
                        // Each label is built by the schedule from the current Context, so the
                        // text comes from the app's resources.
                        BCText(
                            text = it.mainFrequencyLabel(LocalContext.current),
                            style = textStyle()
                        )
                        BCText(
                            text = it.mainPaymentDueLabel(LocalContext.current),
                            style = textStyle()
                        )
                        BCText(
                            text = it.mainStartsLabel(LocalContext.current),
                            style = textStyle()
                        )
                        BCText(
                            text = it.mainEndsLabel(LocalContext.current),
                            style = textStyle()
                        )
                        // The next-invoice line is optional. When present, a 20dp spacer sets it
                        // apart from the four main labels.
                        it.nextInvoice?.let { nextInvoiceLabel ->
                            Spacer(modifier = Modifier.height(20.dp))
                            BCText(
                                text = nextInvoiceLabel,
                                style = textStyle()
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * Both buttons lead to openNext, but Save does so only when validateSchedule returns true. A
 * failed validation returns without calling openNext.
 */
@Composable
fun IChildcareAdminBillingProgramViewModel.showScheduleDetail(
    openNext: () -> Unit
) = bottomSheet(
    confirmHeader = { sheetState ->
        SheetConfirmHeader(
            sheetState = sheetState,
            confirmText = stringResource(R.string.common_save),
            cancelText = stringResource(R.string.common_cancel),
            onConfirm = {
                validateSchedule().also {
                    if (it) {
                        openNext()
                    }
                }
            },
            onDismiss = {
                openNext()
            },
            title = stringResource(R.string.billing_program_edit_schedule)
        )
    },
    background = MaterialTheme.colorScheme.background,
    content = {
        edit()!!.let { program ->
            EditSchedule(program, this@showScheduleDetail)
        }
    }
)

/**
 * EditSchedule is not an extension, so the view model is passed in explicitly to reach the field
 * editors.
 */
@Composable
private fun EditSchedule(
    program: ChildcareAdminBillingProgramEditData,
    model: IChildcareAdminBillingProgramViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each editor receives the same edit data object, so they all read and write one shared
        // schedule state.
        model.FrequencyUpdate(program)
        Spacer(modifier = Modifier.height(10.dp))
        model.SendInvoiceTimeUpdate(program)
        // The error flag and text are read through .value, so this row appears or disappears as
        // the send field's validation state changes. A missing supporting text falls back to an
        // empty message.
        if (program.schedule.send1.isError.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                BCError(program.schedule.send1.supportingText.value ?: "")
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        model.PaymentDueUpdate(program)
        Spacer(modifier = Modifier.height(10.dp))
        model.StartDateUpdate(program)
        // This follows the same pattern as the send field, but for the start date, with its error
        // shown right under StartDateUpdate.
        if (program.schedule.startDate.isError.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                BCError(program.schedule.startDate.supportingText.value ?: "")
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        model.EndDateUpdate(program)
        // The end-date error is placed directly under EndDateUpdate, following the same pattern.
        if (program.schedule.endDate.isError.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                BCError(program.schedule.endDate.supportingText.value ?: "")
            }
        }
    }
}

/**
 * Schedule is drawn with a no-op openNext. If the preview model has no program, nothing is drawn
 * inside the theme.
 */
@Composable
@Preview(showBackground = true)
fun SchedulePreview(@PreviewParameter(ChildcareAdminBillingProgramPreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingProgramViewModel>) {
    ThemingPreview(data) {
        data.data!!.let { model ->
            model.program.value?.let { program ->
                model.Schedule(
                    program = program,
                    openNext = {}
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun EditSchedulePreview(@PreviewParameter(ChildcareAdminBillingProgramPreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingProgramViewModel>) {
    ThemingPreview(data) {
        // Safe calls make this preview draw nothing when the preview data or its edit data is
        // absent.
        data.data?.edit()?.let { program ->
            EditSchedule(
                program = program,
                model = data.data
            )
        }
    }
}
