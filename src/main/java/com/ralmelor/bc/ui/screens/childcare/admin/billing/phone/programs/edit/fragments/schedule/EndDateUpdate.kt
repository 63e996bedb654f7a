/*
 * Shows the program's schedule end date as a tappable row whose button opens a bottom sheet
 * holding a date picker. Which days can be picked comes from the receiver view model's
 * isEndDateSelectable. Confirming the sheet writes the chosen day, or null, straight into the
 * schedule's end date field. The row then shows the field's current value through endDateLabel.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@Composable
fun IChildcareAdminBillingProgramViewModel.EndDateUpdate(
    program: ChildcareAdminBillingProgramEditData
) {
    // The anonymous SelectableDates hands each day's UTC millis to the view model, so the view
    // model alone decides which days are allowed.
    @OptIn(ExperimentalMaterial3Api::class)
    val datePickerState: DatePickerState = rememberDatePickerState(selectableDates = object: SelectableDates{
        @OptIn(ExperimentalMaterial3Api::class)
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            return isEndDateSelectable(utcTimeMillis)
        }
    })

    // bottomSheet returns an opener function; the primary action runs only when the sheet is
    // confirmed and reads the picker state at that moment.
    val onShowEndDateUpdate: (BottomSheetState) -> Unit = bottomSheet(
        contentTitle = {}, primaryAction = {
            val endDate = datePickerState.selectedDateMillis?.let {
                // Reads the picker's UTC millis as a calendar date and takes the start of that
                // day in the device's default zone.
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(it), ZoneOffset.UTC
                ).toLocalDate().atStartOfDay(ZoneOffset.systemDefault())
            }
            program.schedule.endDate.field.value = endDate
        }
    ) {
        Spacer(
            modifier = Modifier.height(
                10.dp
            )
        )

        // Turning off the mode toggle keeps the picker in calendar mode only.
        DatePicker(state = datePickerState, showModeToggle = false)
    }

    // Old errors on the end date are cleared each time the sheet opens, so stale messages do not
    // stay while a new date is chosen.
    BCBackgroundButton(onClick = { 
        program.schedule.endDate.clearErrors()
        onShowEndDateUpdate(BottomSheetState.OPEN) }, contentPadding = PaddingValues(0.dp)) {
        // SpaceBetween keeps the icon and title group on the left and the date value on the right.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.time),
                    contentDescription = stringResource(id = R.string.billing_program_edit_schedule_end_date),
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint(),
                )
                Spacer(modifier = Modifier.width(5.dp))
                AutoSizeText(stringResource(id = R.string.billing_program_edit_schedule_end_date))
            }
            // With full width and end alignment, the value sits against the right edge of the
            // space left after the title.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // The label is read from the schedule again on each recomposition, so a date
                // confirmed in the sheet appears here.
                AutoSizeText(program.schedule.endDateLabel(LocalContext.current), maxLines = 1)
            }
        }
    }
}
