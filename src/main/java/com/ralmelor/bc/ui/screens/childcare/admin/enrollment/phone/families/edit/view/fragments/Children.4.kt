package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

// Bottom sheet picking the child's start date; opens the status selection when no status is set yet.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.startDatePicker(
    expandStatus: MutableState<Boolean>
): (BottomSheetState) -> Unit {
    val datePickerState = rememberDatePickerState()
    val editEndDateControl =
        bottomSheet(
            closingAction = {
                childStartDate.value =
                    datePickerState.selectedDateMillis?.let {
                        // selectedDateMillis is null until a day is picked, so closing the sheet
                        // without a pick sets the start date to null. A pick becomes a local date
                        // in the device's default zone.
                        ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.systemDefault()).toLocalDate()
                    }
                if (childStatus.value == null) {
                    // Chains the flow: after the start date, the status selection opens, but only
                    // while no status is set yet.
                    expandStatus.value = true
                }
            },
            title = {
                Text(text = stringResource(id = R.string.enrollment_families_edition_start_date))
            }
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            DatePicker(state = datePickerState, showModeToggle = false)
        }
    return editEndDateControl
}

/**
 * Bottom sheet editing the child's three address lines, with keyboard navigation from one line to
 * the next.
 */
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.editAddressSheet(
    birthDaySheetState: (BottomSheetState) -> Unit
): (BottomSheetState) -> Unit {
    val editAddress =
        bottomSheet(
            backgroundColor = MaterialTheme.colorScheme.background,
            title = {
                SheetConfirmHeader(
                    sheet = it,
                    title = stringResource(id = R.string.common_done),
                    secondTitle = stringResource(id = R.string.enrollment_families_edition_address),
                    confirmed = {
                        if (childBirthDate.value == null) {
                            // Chains the flow: confirming the address opens the birth date sheet,
                            // but only while no birth date is set.
                            birthDaySheetState(BottomSheetState.OPEN)
                        }
                    }
                )
            }
        ) {
            val focusManager = LocalFocusManager.current
            // The requesters are remembered so the same instances survive recomposition. Each Next
            // action moves focus to the following line.
            val focus1 = remember { FocusRequester() }
            val focus2 = remember { FocusRequester() }
            val focus3 = remember { FocusRequester() }

            BCBasicTextField(
                value = childAddress1,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .focusRequester(focus1),
                textStyle = bcTextStyleDefaults(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = remember<KeyboardActionScope.() -> Unit> { { focus2.requestFocus() } })
            )

            BCBasicTextField(
                value = childAddress2,
                modifier = Modifier.focusRequester(focus2),
                textStyle = bcTextStyleDefaults(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = remember<KeyboardActionScope.() -> Unit> { { focus3.requestFocus() } })
            )

            // As the last line, Done clears focus instead of moving it.
            BCBasicTextField(
                value = childAddress3,
                modifier = Modifier.focusRequester(focus3),
                textStyle = bcTextStyleDefaults(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )

            // The Unit key runs this only once, when the sheet content enters composition, so the
            // first line gets focus on opening and not on every recomposition.
            LaunchedEffect(Unit) {
                focus1.requestFocus()
            }
        }
    return editAddress
}
