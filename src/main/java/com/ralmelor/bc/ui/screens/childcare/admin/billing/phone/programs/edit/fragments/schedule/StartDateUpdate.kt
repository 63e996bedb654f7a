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
import androidx.compose.material3.DatePicker
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

// Header of the bottom sheet used to pick the program start date
val startDateUpdate: @Composable ((BottomSheetState) -> Unit) -> Unit = {
    SheetConfirmHeader(
        sheetState = it,
        title = stringResource(id = R.string.billing_program_edit_schedule_start_date),
        confirmText = stringResource(id = R.string.common_done)
    )
}

@Composable
fun IChildcareAdminBillingProgramViewModel.StartDateUpdate(program: ChildcareAdminBillingProgramEditData) {
  // The picker state lives outside the sheet and is remembered across recompositions. Which days
  // can be picked is decided per day by isStartDateSelectable, which receives each day's UTC
  // millisecond value.
  val state = rememberDatePickerState(selectableDates = object : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
      return isStartDateSelectable(utcTimeMillis)
    }
  })
  // On submit, the picked UTC day is converted into the start of that day in the device's default zone.
  // If nothing is picked, the start date is set to null.
  val editStartDateControl = bottomSheet(
    doOnSubmit = {
      program.schedule.startDate.field.value = state.selectedDateMillis?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneOffset.systemDefault()) }
    },
    title = {
      AutoSizeText(stringResource(id = R.string.billing_program_edit_schedule_start_date))
    }
  ) {
    Spacer(Modifier.height(10.dp))
    // The mode toggle is hidden, so the date can only be chosen from the calendar, not typed in.
    DatePicker(state = state, showModeToggle = false)
  }
  // Errors are cleared before opening so an old validation message is not kept while a new date is
  // chosen.
  BCBackgroundButton(
    onClick = {
      program.schedule.startDate.clearErrors()
      editStartDateControl(BottomSheetState.OPEN)
    },
    contentPadding = PaddingValues(0.dp)
  ) {
    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(end = 10.dp)) {
        Icon(painter = painterResource(id = R.drawable.time), contentDescription = stringResource(id = R.string.billing_program_edit_schedule_start_date), modifier = Modifier
          .width(25.dp)
          .height(25.dp)
          .padding(end = 5.dp), tint = bcIconLightTint())
        Spacer(Modifier.width(5.dp))
        AutoSizeText(stringResource(id = R.string.billing_program_edit_schedule_start_date))
      }
      // Filling the remaining width with end alignment pushes the current start date label to the
      // right edge.
      Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.End) {
        AutoSizeText(program.schedule.startDateLabel(LocalContext.current), maxLines = 1)
      }
    }
  }
}
