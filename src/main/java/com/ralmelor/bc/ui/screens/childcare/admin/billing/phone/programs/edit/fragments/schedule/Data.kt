/*
 * Adapts a nullable Material3 time picker state to a LocalTime of its hour and minute and reuses
 * the shared hour formatter, so a null state reaches that formatter as null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import com.ralmelor.bc.ui.formatHour
import org.threeten.bp.LocalTime

@OptIn(ExperimentalMaterial3Api::class)
fun TimePickerState?.formatHour(context: Context): String {
    return this?.let { LocalTime.of(it.hour, it.minute) }.formatHour(context)
}
