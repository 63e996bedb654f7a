package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramScheduleFrequency
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

// Header of the bottom sheet used to pick the invoice sending time
val sendInvoiceTimeUpdate: @Composable ((BottomSheetState) -> Unit) -> Unit = {
    SheetConfirmHeader(
        sheetState = it,
        title = stringResource(id = R.string.billing_program_edit_schedule_send_invoices_on),
        confirmText = stringResource(id = R.string.common_done)
    )
}

/**
 * Button that shows the current send schedule and opens a bottom sheet for editing its days and
 * time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IChildcareAdminBillingProgramViewModel.SendInvoiceTimeUpdate(
    program: ChildcareAdminBillingProgramEditData
) {

    // The stored value is read back as a TimePickerState, so this field must hold one. Only its
    // hour, minute and 24-hour flag seed a new picker. Because rememberTimePickerState takes no
    // key, later changes to the field do not reseed this picker.
    val state = rememberTimePickerState(
        (program.schedule.sendTime.field.value as TimePickerState).hour,
        (program.schedule.sendTime.field.value as TimePickerState).minute,
        (program.schedule.sendTime.field.value as TimePickerState).is24hour
    )


    // The sheet shares the same picker state as this button, so a dismiss stores whatever time the
    // picker shows at that moment.
    val editInvoiceTime = bottomSheet(
        // Store the picked time once the sheet is dismissed
        onDismiss = {
            program.schedule.sendTime.field.value = state
        },
        title = {  },
        body = { EditTime(program, state) }
    )

    // Errors on both send days and the send time are cleared before the sheet opens. The button is
    // disabled until a frequency is chosen.
    BCBackgroundButton(
        padding = PaddingValues(0.dp),
        onClick = {
            program.schedule.send1.clearErrors()
            program.schedule.send2.clearErrors()
            program.schedule.sendTime.clearErrors()
            editInvoiceTime(BottomSheetState.OPEN)
        },
        enabled = program.schedule.frequency.field.value != null,
        content = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(end = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(R.drawable.fire_invoice),
                        stringResource(R.string.billing_program_edit_schedule_send_invoices_on),
                        modifier = Modifier
                            .width(25.dp)
                            .height(25.dp)
                            .padding(end = 5.dp),
                        tint = bcIconLightTint()
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    AutoSizeText(stringResource(R.string.billing_program_edit_schedule_send_invoices_on))
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // One line only, so a long schedule label shrinks to fit rather than wrapping.
                    AutoSizeText(program.schedule.editSendInvoiceLabel(LocalContext.current), maxLines = 1)
                }
            }
        })

}

/**
 * Day picks are written straight into data as soon as they are chosen. The time, however, stays in
 * state until the sheet's onDismiss copies it back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EditTime(
    data: ChildcareAdminBillingProgramEditData,
    state: TimePickerState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both branches below share these open flags. Only one branch is composed at a time, so
        // the flags never collide.
        val pickDay1State = remember { mutableStateOf(false) }
        val pickDay2State = remember { mutableStateOf(false) }

        // The same send1 field holds a day of the month (1 to 28) for monthly schedules and a
        // weekday (1 to 7) for weekly ones. Which meaning applies depends on the frequency read
        // here.
        when (data.schedule.frequency.field.value) {
            ChildcareAdminBillingProgramScheduleFrequency.MONTHLY, ChildcareAdminBillingProgramScheduleFrequency.BI_MONTHLY -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BCText(stringResource(R.string.billing_program_edit_schedule_send_day_of_month))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        BCBackgroundButton(
                            onClick = { pickDay1State.value = true },
                            color = MaterialTheme.colorScheme.surface,
                            content = {
                                BCText(
                                    data.schedule.send1Label(LocalContext.current)
                                )
                            }
                        )
                        DropdownMenu(
                            expanded = pickDay1State.value,
                            onDismissRequest = { pickDay1State.value = false },
                        ) {
                            // Indexes 0 to 27 become days 1 to 28. Every month, February included,
                            // has all of these days.
                            for (index in 0 until 28) {
                                DropdownMenuItem(
                                    text = { BCText((index + 1).toString()) },
                                    onClick = {
                                        data.schedule.send1.field.value = index + 1
                                        pickDay1State.value = false
                                    }
                                )
                            }
                        }
                    }
                    // The second day picker appears only when send2Label returns a label. With a
                    // null label, send2 cannot be edited here.
                    data.schedule.send2Label(LocalContext.current)?.let { label ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            BCBackgroundButton(
                                onClick = {
                                    pickDay2State.value = true
                                },
                                color = MaterialTheme.colorScheme.surface,
                                content = {
                                    BCText(label)
                                }
                            )
                            DropdownMenu(
                                expanded = pickDay2State.value,
                                onDismissRequest = { pickDay2State.value = false },
                            ) {
                                // Same 1 to 28 range as the first day. The pick is written to
                                // send2 instead of send1.
                                for (index in 0 until 28) {
                                    DropdownMenuItem(
                                        text = { BCText((index + 1).toString()) },
                                        onClick = {
                                            data.schedule.send2.field.value = index + 1
                                            pickDay2State.value = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Weekly schedules offer only one weekday, so send2 is never set from this branch.
            ChildcareAdminBillingProgramScheduleFrequency.WEEKLY, ChildcareAdminBillingProgramScheduleFrequency.BI_WEEKLY -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BCText(stringResource(R.string.billing_program_edit_schedule_send_day_of_week))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        BCBackgroundButton(
                            onClick = { pickDay1State.value = true },
                            color = MaterialTheme.colorScheme.surface,
                            content = {
                                BCText(data.schedule.send1Label(LocalContext.current))
                            }
                        )
                        DropdownMenu(
                            expanded = pickDay1State.value,
                            onDismissRequest = { pickDay1State.value = false },
                        ) {
                            // Weekdays are numbered Monday = 1 through Sunday = 7, the ISO-8601
                            // order also used by java.time.DayOfWeek.
                            listOf(
                                stringResource(R.string.day_monday) to 1,
                                stringResource(R.string.day_tuesday) to 2,
                                stringResource(R.string.day_wednesday) to 3,
                                stringResource(R.string.day_thursday) to 4,
                                stringResource(R.string.day_friday) to 5,
                                stringResource(R.string.day_saturday) to 6,
                                stringResource(R.string.day_sunday) to 7
                            ).forEach { (name, weekDay) ->
                                DropdownMenuItem(
                                    text = {
                                        BCText(name)
                                    },
                                    onClick = {
                                        data.schedule.send1.field.value = weekDay
                                        pickDay1State.value = false
                                    }
                                )
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }

        // The time picker is shown for every frequency, including ones that show no day picker.
        TimePicker(state)
    }
}
