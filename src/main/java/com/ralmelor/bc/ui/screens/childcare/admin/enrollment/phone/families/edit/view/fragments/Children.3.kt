package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bottomSheet
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * Builds the child edit sheet and returns its open/close control. The sheet closes only when
 * saveAction calls the callback it receives, and a null actions leaves the header's left slot
 * empty.
 */
@Composable
private fun ediChildBottomSheet(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    saveAction: (closeSheet: () -> Unit) -> Unit,
    actions: (@Composable (sheet: (BottomSheetState) -> Unit) -> Unit)? = null
): (BottomSheetState) -> Unit {
    return bottomSheet(
        background = MaterialTheme.colorScheme.background
    ) { sheet->
        SheetConfirmHeader(
            state = sheet,
            saveTxt = stringResource(id = R.string.common_save),
            cancelTxt = stringResource(id = R.string.common_cancel),
            actionsLeft = actions?.let { acts -> { acts.invoke(sheet) } } ?: {},
            saveClick = { saveAction { sheet(BottomSheetState.CLOSE) } },
        )
        Spacer(Modifier.height(10.dp))
        Column(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            var nameFR = remember { FocusRequester() }
            // These flags are each shared by two neighbouring fields, linking one field to the
            // next in the form.
            var foods = remember {
                mutableStateOf(false)
            }
            var diapering = remember {
                mutableStateOf(false)
            }
            var status = remember {
                mutableStateOf(false)
            }
            var mealType = remember {
                mutableStateOf(false)
            }
            var legalNameFR = remember { FocusRequester() }
            // Created in reverse order because each picker opens the next: address chains to
            // birthday, birthday chains to start date, so the target must exist first.
            val startDateSheet = startDatePicker(edition, status)
            val birthdateSheet = birthdayPicker(edition, startDateSheet)
            val addressSheet = editAddressSheet(edition,birthdateSheet)
            var allergiesFR = remember {
                FocusRequester()
            }
            val remManager = LocalFocusManager.current
            Name(edition, remManager,foods, nameFR)
            Gender(edition, foods, diapering)
            BloodType(edition, diapering, legalNameFR)
            LegalName(edition, remManager, legalNameFR, addressSheet)
            Address(edition, addressSheet)
            Birthday(edition, birthdateSheet)
            StartDate(edition, startDateSheet)
            Status(edition, status, allergiesFR)
            Allergies(edition,remManager,allergiesFR, mealType)
            MealType(edition,mealType)
            ChildNotes(edition)
            // Keyed on Unit, so it runs once when the content enters composition and puts focus on
            // the name field.
            LaunchedEffect(Unit){
                nameFR.requestFocus()
            }
        }

    }

    }
/**
 * Returns the birthday sheet's open/close control; expandStartDate is the start date sheet's
 * control.
 */
@Composable
private fun birthdayPicker(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    expandStartDate: (BottomSheetState) -> Unit
): (BottomSheetState) -> Unit {
    // Remembered with the sheet, so the last selection stays when the sheet is reopened.
    val state = rememberDatePickerState()
    // A cleared selection stores null. Otherwise the epoch millis are turned into a date in the
    // device's default zone.
    return bottomSheet(
        saveClick = {
            edition.childBirthday.value = state.selectedDateMillis
                ?.let { date->
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneOffset.systemDefault()).toLocalDate()
                }
            // Chain into the start date picker when no start date is set yet
            if(edition.childStartDate.value == null){
                expandStartDate.invoke(BottomSheetState.OPEN)
            }
        },
        headerMid = {
            Text(text = stringResource(id = R.string.admin_enrollments_family_edit_mealtype))
        }
    ) {
        Spacer(Modifier.height(10.dp))
        DatePicker(state, showModeToggle = false)
    }
}
