/*
 * Draws a tappable row for choosing the billing frequency of a program's schedule. The row shows a
 * title, the current frequency label and any validation message, and opens a menu of four
 * frequencies when tapped. Choosing an item passes that frequency to the schedule's
 * updateFrequency and closes the menu. Only the local expanded flag controls whether the menu
 * shows: a tap sets it, and dismissing the menu or choosing an item clears it.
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
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramScheduleFrequency
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

/**
 * Declared as an extension on the view model interface, so it can only be called where such a view
 * model is the receiver; all edits go through the passed program's schedule.
 */
@Composable
fun IChildcareAdminBillingProgramViewModel.FrequencyUpdate(program: ChildcareAdminBillingProgramEditData) {
    // Survives recomposition but not removal from composition, so the menu always starts closed
    // when the row first appears.
    var expanded by remember { mutableStateOf(false) }

    // Zero content padding lets the inner rows set all spacing, and the whole button surface is
    // the tap target that opens the menu.
    BCBackgroundButton(contentPadding = PaddingValues(0.dp), onClick = { expanded = true }) {
        // SpaceBetween keeps the icon and title at the start and the value column at the end.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 5dp end padding inside the 25dp icon plus the 5dp spacer below gives about
                // 10dp between the icon glyph and the title.
                Icon(
                    painter = painterResource(id = R.drawable.frequency),
                    contentDescription = stringResource(id = R.string.billing_program_edit_schedule_frequency),
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint()
                )
                Spacer(modifier = Modifier.width(5.dp))
                AutoSizeText(text = stringResource(id = R.string.billing_program_edit_schedule_frequency))
            }
            // fillMaxWidth takes the width left after the title row, and End alignment
            // right-aligns the label, the error and the menu anchor.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Center
            ) {
                // The schedule builds its own label from the current Context; maxLines = 1 keeps a
                // long label from growing the row's height.
                AutoSizeText(text = program.schedule.editFrequencyLabel(LocalContext.current), maxLines = 1)

                // Shows the frequency field's supporting text as an error under the label.
                BCError(text = program.schedule.frequency.supportingText.value)

                // Placed inside the value column, so the menu opens anchored to that column rather
                // than to the title side.
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Each item passes its frequency to updateFrequency first and then sets
                    // expanded to false, so the menu closes after every choice.
                    DropdownMenuItem(
                        text = { Text(text = stringResource(id = R.string.childcare_enum_billing_frequency_weekly)) },
                        onClick = {
                            program.schedule.updateFrequency(ChildcareAdminBillingProgramScheduleFrequency.WEEKLY)
                            expanded = false
                        })
                    DropdownMenuItem(
                        text = { Text(text = stringResource(id = R.string.childcare_enum_billing_frequency_biweekly)) },
                        onClick = {
                            program.schedule.updateFrequency(ChildcareAdminBillingProgramScheduleFrequency.BI_WEEKLY)
                            expanded = false
                        })
                    DropdownMenuItem(
                        text = { Text(text = stringResource(id = R.string.childcare_enum_billing_frequency_monthly)) },
                        onClick = {
                            program.schedule.updateFrequency(ChildcareAdminBillingProgramScheduleFrequency.MONTHLY)
                            expanded = false
                        })
                    // The four items give the only frequencies this row can set: weekly,
                    // bi-weekly, monthly and bi-monthly.
                    DropdownMenuItem(
                        text = { Text(text = stringResource(id = R.string.childcare_enum_billing_frequency_bimonthly)) },
                        onClick = {
                            program.schedule.updateFrequency(ChildcareAdminBillingProgramScheduleFrequency.BI_MONTHLY)
                            expanded = false
                        })
                }
            }
        }
    }
}
