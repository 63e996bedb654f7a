/*
 * Renders the start-date step of admitting a child: a heading, a button showing the model's chosen
 * date or a prompt, an error line, and a bottom sheet holding a date picker. SelectStartDate gets
 * the sheet's state setter from startDatePicker and passes it to StartDate, whose click clears
 * startDateError and opens the sheet. When the sheet is dismissed, the picker's selection is
 * written to model.startDate as a LocalDate, which the button then reads.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.IChildcareAdminEnrollmentAdmitChildViewModel
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet

import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@Composable
fun SelectStartDate(model: IChildcareAdminEnrollmentAdmitChildViewModel) {
    BCText(
        text = stringResource(R.string.enrollment_families_admit_child_start_date),
        modifier = Modifier
            .padding(10.dp)
            .padding(top = 10.dp),
        style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold)
    )

    // startDatePicker is called here during composition because it remembers the picker state. The
    // setter it returns is how StartDate opens the sheet.
    val setBottomSheetState = startDatePicker(model)
    StartDate(model, setBottomSheetState)
}

@Composable
private fun StartDate(
    model: IChildcareAdminEnrollmentAdmitChildViewModel,
    setBottomSheetState: (BottomSheetState) -> Unit,
) {
    // Tapping clears any earlier start-date error before opening the sheet, so an old message does
    // not stay under the button while a new date is picked.
    BCBackgroundButton(
        onClick = {
            model.startDateError.value = null
            setBottomSheetState(BottomSheetState.OPEN)
        },
        contentPadding = PaddingValues(0.dp),
        content = {
            Row(
                horizontalArrangement = if (model.startDate.value != null) Arrangement.SpaceBetween else Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            ) {
                // formatted() is a member extension of the model, so it needs the model as
                // receiver through with. With no date, nothing is drawn here, and the row's End
                // arrangement puts the prompt on the right.
                model.startDate.value?.let { with(model) { it.formatted() } }?.let { AutoSizeText(it, maxLines = 1) }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End,
                ) {
                    // With no date the column shows the tap-to-set prompt; once a date exists it
                    // shows only a chevron beside the date text.
                    AutoSizeText(
                        if (model.startDate.value == null) stringResource(id = R.string.childcare_admin_tap_to_set) else "  〉",
                        maxLines = 1
                    )
                }
            }
        },
    )
    // Shows whatever the model stores in startDateError, which the button's click resets to null.
    BCError(
        errorMessage = model.startDateError.value,
        modifier = Modifier.padding(horizontal = 10.dp)
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun startDatePicker(model: IChildcareAdminEnrollmentAdmitChildViewModel): (BottomSheetState) -> Unit {
    // The picker state is remembered, so a day picked earlier is still selected if the sheet opens
    // again.
    val datePickerState = rememberDatePickerState()
    // The model is updated only on dismissal, not on each tap inside the picker. If no day was
    // ever selected, null is written.
    return bottomSheet(
        onDismissed = {
            // The picker reports the selected day as UTC midnight
            model.startDate.value =
                datePickerState.selectedDateMillis?.let {
                    // Converting in UTC rather than the device zone keeps the picked calendar day.
                    // UTC midnight read in a zone behind UTC, such as UTC−5, would fall on the
                    // previous evening and move the date back one day.
                    ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(it),
                        ZoneOffset.UTC
                    ).toLocalDate()
                }
        },
        dragHandle = {}
    ) {
        val spacing = 10.dp
        Spacer(Modifier.height(spacing))
        // showModeToggle = false keeps the picker in calendar mode without the switch to typed
        // entry.
        DatePicker(
            state = datePickerState,
            showModeToggle = false
        )
    }
}
