/*
 * Renders the classroom field of the admit-child form on the view model: a heading, a button
 * summarising the chosen class, any classes error beneath it, and a bottom sheet for picking a
 * class. Tapping the button opens the sheet through the callback that `classroomPicker` returns.
 * Inside the sheet, taps write only each class's `selecting` flag. The button reads only
 * `selected`, which this file never writes. The header's close callback calls `selectClass()`.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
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
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet

/**
 * Public entry point. It builds the picker sheet here and hands its state callback to the private
 * button, so the button and the sheet share one sheet instance.
 */
@Composable
fun IChildcareAdminEnrollmentAdmitChildViewModel.ClassRoom() {
    BCText(
        text = stringResource(R.string.enrollment_families_admit_child_classroom),
        modifier = Modifier
            .padding(10.dp)
            .padding(top = 10.dp),
        style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold)
    )
    Classroom(
        sheetState = classroomPicker()
    )
}

@Composable
private fun IChildcareAdminEnrollmentAdmitChildViewModel.Classroom(sheetState: (BottomSheetState) ->Unit) {
    // The click handler asks for the sheet to open by passing `BottomSheetState.OPEN` to the
    // callback from `classroomPicker`.
    BCBackgroundButton(
        onClick = { sheetState(BottomSheetState.OPEN) },
        contentPadding = PaddingValues(0.dp),
    ) {
        // `chosen` is true when any class is marked `selected`; with an empty list it is false and
        // the button shows the tap-to-set prompt.
        val chosen = classes.value.any {
            it.selected
        }
        // When a class is chosen, SpaceBetween puts its name at the start and the marker at the
        // end; otherwise End pushes the lone prompt to the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = if (chosen)
                Arrangement.SpaceBetween
            else
                Arrangement.End,
        ) {
            // Only the first selected class is named, so if several are flagged `selected` the
            // rest are not shown.
            classes.value.firstOrNull { it.selected }?.let {
                AutoSizeText(
                    text = it.name,
                    maxLines = 1
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                AutoSizeText(
                    text = if (!chosen) stringResource(R.string.childcare_admin_tap_to_set) else "  \u3009",
                    maxLines = 1
                )
            }
        }
    }
    // The error line is drawn below the button from `classesError`, independent of whether the
    // sheet is open.
    BCError(
        message = classesError.value,
        modifier = Modifier.padding(horizontal = 10.dp)
    )
}

/**
 * Returns whatever `bottomSheet` returns; `ClassRoom` passes it on as the `(BottomSheetState) ->
 * Unit` callback that the button calls.
 */
@Composable
private fun IChildcareAdminEnrollmentAdmitChildViewModel.classroomPicker() =
    bottomSheet(
        header = { BottomSheetState ->
            SheetConfirmHeader(
                state = BottomSheetState,
                confirm = stringResource(R.string.common_done),
                close = {
                    selectClass()
                },
                title = stringResource(R.string.enrollment_families_admit_child_classroom)
            )
        },
        contents = {
            Spacer(modifier = Modifier.height(10.dp))
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // One row per class, in list order, inside a vertically scrolling column so long
                // lists stay reachable.
                classes.value.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Tapping a radio button sets `selecting` to whether each entry's id
                        // matches the tapped one. For example, with ids 1, 2 and 3, tapping 2
                        // leaves them false, true, false. Entries that share an id would all
                        // become true.
                        RadioButton(
                            selected = it.selecting.value,
                            onClick = {
                                classes.value.forEach {result ->
                                    result.selecting.value = it.id == result.id
                                }
                            }
                        )
                        BCText(
                            text = it.name,
                            modifier = Modifier.clickable {
                                // Tapping the name runs the same id comparison as the radio
                                // button, so the whole label is a tap target.
                                classes.value.forEach {result ->
                                    result.selecting.value = it.id == result.id
                                }
                            }
                        )
                    }
                }
            }
        }
    )
