/*
 * Jetpack Compose UI for the children part of a family edition screen: it lists the family's
 * children, and lets the user add, edit or delete a child in a bottom sheet. Every field reads and
 * writes the edition's child properties (childName, childGender, childBirthday and so on)
 * directly, and the sheet's save button hands those values to createChild or saveChild. Opening
 * the sheet is always preceded by startEditChild, with or without a child. Inside the sheet,
 * finishing one field opens the next field that is still empty. This chaining is done with shared
 * Boolean states, focus requesters and sheet-opening functions built in ediChildBottomSheet and
 * passed down.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.textStyle
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.titleTextStyle
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.confirmDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bottomSheet
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun IChildcareAdminEnrollmentFamilyEdition.Children(
    nav: BCNavController) {
    // With no family loaded the function returns before drawing anything, including the trailing
    // spacer.
    val family = this.family.value?:return

    // One 10 dp value serves as the row's inner padding, the gap above the add button and the
    // spacer after the section.
    val paddingAll = 10.dp
    // The padding applied before background leaves a 15 dp gap under the row that is not filled
    // with the background colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(paddingAll),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 1 and 3 give the label a quarter of the row's width and the list three
        // quarters.
        BCText(
            text = stringResource(id = R.string.enrollment_family_edition_children),
            modifier = Modifier.weight(1f),
            style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
        )
        Row(
            modifier = Modifier
                .weight(3f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each child gets its own Child row, and each Child row builds its own edit sheet.
                family.children.forEach { child ->
                    Child(nav, child)
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = paddingAll),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The add sheet saves through createChild. ediChildBottomSheet returns the
                    // function that opens or closes that sheet.
                    val show = ediChildBottomSheet(this@Children, this@Children::createChild)

                    // startEditChild runs with no argument before the sheet opens, whereas Child
                    // passes its child. This lets the sheet fields show a new child rather than
                    // one being edited.
                    BCButton(onClick = {
                        this@Children.startEditChild()
                        show(BottomSheetState.OPEN)
                    }) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                }
                // Any error stored in childrenError is shown under the add button.
                BCError(error = this@Children.childrenError.value)
            }
        }

    }
    Spacer(modifier = Modifier.height(paddingAll))
}

// One child's row: tapping it opens the edit sheet, whose menu offers deletion behind a confirmation.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.Child(
    nav: BCNavController,
    child: AChildcareAdminEnrollmentFamilyEdition.ChildData,
) {
    // The edit sheet saves through saveChild. It also passes an actions slot, which receives the
    // sheet's own control function so the delete flow can close it.
    val editChild = ediChildBottomSheet(this, this::saveChild) { sheetControl ->
        var expanded by remember { mutableStateOf(false) }
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
        Spacer(Modifier.width(2.dp))
        // The confirmation text is built from the edition's childName field, which startEditChild
        // has loaded, and not from child.name.
        val deleteParentDialog = confirmDialog(
            stringResource(R.string.enrollment_families_edition_child_delete_confirmation, childName.textOrBlank()),
            {
                // deleteChild receives a callback that closes the sheet. Whether and when the
                // sheet closes after a delete depends on deleteChild calling it.
                deleteChild(nav) {
                    sheetControl(BottomSheetState.CLOSE)
                }
            },
        )
        // The menu holds a single item showing only a delete icon. Tapping it closes the menu and
        // raises the confirmation dialog.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            DropdownMenuItem(
                text = { Icon(Icons.Default.Delete, contentDescription = null) },
                onClick = {
                    expanded = false
                    deleteParentDialog.value = true
                },
            )
        }
    }

    // startEditChild(child) runs before the sheet opens, so the shared child fields hold this
    // child's values when the sheet draws them.
    BCButtonNoBackground(
        onClick = {
            startEditChild(child)
            editChild(BottomSheetState.OPEN)
        },
        contentPadding = PaddingValues(0.dp),
    ) {
        Column(modifier = Modifier.padding(vertical = 10.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // The child's name sits on the left and its status label on the right, because the
                // row uses SpaceBetween.
                Text(child.name, style = textStyle().copy(fontSize = 18.sp))
                child.status.Label()
            }
            Spacer(Modifier.height(10.dp))
            // Each detail row is drawn only when its value is non-null, so a child with no blood
            // type, birthday, start date or gender shows just the name row.
            if (child.bloodType != null) {
                Row {
                    Text(
                        stringResource(R.string.enrollment_family_edition_children_blood_type),
                        modifier = Modifier.padding(end = 5.dp),
                        style = titleTextStyle(),
                    )
                    // The blood type label is used as plain text, while the gender label further
                    // down is a string resource id passed to stringResource.
                    Text(child.bloodType.label, style = textStyle())
                }
            }
            if (child.birthday != null) {
                Row {
                    Text(
                        stringResource(R.string.enrollment_family_edition_children_date_of_birth),
                        modifier = Modifier.padding(end = 5.dp),
                        style = titleTextStyle(),
                    )
                    // The row shows the child's preformatted birthday text rather than the raw
                    // date.
                    Text(child.formattedBirthday, style = textStyle())
                }
            }
            if (child.startDate != null) {
                Row {
                    Text(
                        stringResource(R.string.enrollment_family_edition_children_desired_start_date),
                        modifier = Modifier.padding(end = 5.dp),
                        style = titleTextStyle(),
                    )
                    Text(child.formattedStartDate, style = textStyle())
                }
            }
            if (child.gender != null) {
                Row {
                    Text(
                        stringResource(R.string.enrollment_family_edition_children_gender),
                        modifier = Modifier.padding(end = 5.dp),
                        style = titleTextStyle(),
                    )
                    Text(stringResource(child.gender.label), style = textStyle())
                }
            }
        }
    }
    HorizontalDivider()
}

/**
 * Builds the child editor sheet and returns the function that opens or closes it. saveAction gets
 * a callback that closes the sheet, so the sheet stays open unless the action calls that callback.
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
            // These focus requesters and flags are remembered inside the sheet content and shared
            // between the fields below. Despite their names, the four Booleans open the gender,
            // blood type, status and meal type dropdowns in that order.
            var nameFR = remember { FocusRequester() }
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
            // The sheets are created in reverse order of use, because each one needs the opener of
            // the next. The start date sheet comes first, then the birthday sheet, which opens it,
            // then the address sheet, which opens the birthday sheet.
            val startDateSheet = edition.startDatePicker(status)
            val birthdateSheet = birthdayPicker(edition, startDateSheet)
            val addressSheet = edition.editAddressSheet(birthdateSheet)
            var allergiesFR = remember {
                FocusRequester()
            }
            // A single focus manager is shared by the name, legal name and allergies fields so
            // each can clear focus when it hands over to a dropdown or finishes.
            val remManager = LocalFocusManager.current
            // foods is passed to Name as the flag it sets on Next and to Gender as its menu flag.
            // Next on the name therefore opens the gender menu.
            Name(edition, remManager,foods, nameFR)
            // Picking a gender sets diapering, which BloodType uses as its menu flag.
            Gender(edition, foods, diapering)
            // Picking a blood type moves focus to legalNameFR, the requester attached to the legal
            // name field.
            edition.BloodType(diapering, legalNameFR)
            LegalName(edition, remManager, legalNameFR, addressSheet)
            edition.Address(addressSheet)
            edition.Birthday(birthdateSheet)
            edition.StartDate(startDateSheet)
            // allergiesFR is handed to the status menu, and Allergies uses the same requester, so
            // the status step can lead on to the allergies field.
            edition.Status(status, allergiesFR)
            // Next on the allergies field sets mealType, which opens the meal type menu when no
            // meal type is set yet.
            edition.Allergies(remManager,allergiesFR, mealType)
            edition.MealType(mealType)
            edition.ChildNotes()
            // LaunchedEffect keyed on Unit runs once each time the sheet content enters
            // composition, so focus starts on the name field.
            LaunchedEffect(Unit){
                nameFR.requestFocus()
            }
        }

    }

    }
@Composable
private fun birthdayPicker(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    expandStartDate: (BottomSheetState) -> Unit
): (BottomSheetState) -> Unit {
    // The state is created without an initial selection, so the birthday picker opens with no date
    // chosen.
    val state = rememberDatePickerState()
    // A cleared selection stores null. Otherwise the epoch millis are turned into a date in UTC,
    // the zone the picker uses for its selection.
    return bottomSheet(
        saveClick = {
            edition.childBirthday.value = state.selectedDateMillis
                ?.let { date->
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneOffset.UTC).toLocalDate()
                }
            // Chain into the start date picker when no start date is set yet
            if(edition.childStartDate.value == null){
                // The start date sheet is opened from here only when the start date is still null,
                // which continues the guided order.
                expandStartDate.invoke(BottomSheetState.OPEN)
            }
        },
        headerMid = {
            Text(text = stringResource(id = R.string.enrollment_families_edition_date_of_birth))
        }
    ) {
        Spacer(Modifier.height(10.dp))
        // showModeToggle = false keeps the picker in calendar mode with no switch to typed input.
        DatePicker(state, showModeToggle = false)
    }
}

// Bottom sheet picking the child's start date; opens the status selection when no status is set yet.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.startDatePicker(
    expandStatus: MutableState<Boolean>
): (BottomSheetState) -> Unit {
    // The stored start date is turned into epoch millis at midnight UTC to seed the picker. For
    // example, 1970-01-02 becomes 86400000, and the conversion in closingAction turns 86400000
    // back into 1970-01-02, so the value round-trips.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = childStartDate.value?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()
    )
    // The date and status hand-off run in closingAction rather than in a save button. This sheet's
    // title has no confirm button.
    val editEndDateControl =
        bottomSheet(
            closingAction = {
                childStartDate.value =
                    datePickerState.selectedDateMillis?.let {
                        // selectedDateMillis starts from the saved start date, so closing the sheet
                        // without a pick keeps it. A pick becomes a local date in UTC, the zone
                        // the picker uses for its selection.
                        ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate()
                    }
                if (childStatus.value == null) {
                    // Setting the shared flag opens the status dropdown drawn by Status, but only
                    // when no status has been chosen yet.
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

@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.editAddressSheet(
    birthDaySheetState: (BottomSheetState) -> Unit
): (BottomSheetState) -> Unit {
    // The header's confirmed action opens the birthday sheet only while childBirthday is null. The
    // address text itself is written straight into the childAddress fields as the user types.
    val editAddress =
        bottomSheet(
            backgroundColor = MaterialTheme.colorScheme.background,
            title = {
                SheetConfirmHeader(
                    sheet = it,
                    confirmText = stringResource(id = R.string.common_done),
                    title = stringResource(id = R.string.enrollment_families_edition_address),
                    confirmed = {
                        if (childBirthday.value == null) {
                            birthDaySheetState(BottomSheetState.OPEN)
                        }
                    }
                )
            }
        ) {
            val focusManager = LocalFocusManager.current
            // The three requesters chain the address lines: Next on line one focuses line two, and
            // Next on line two focuses line three. Done on line three clears focus.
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

            BCBasicTextField(
                value = childAddress3,
                modifier = Modifier.focusRequester(focus3),
                textStyle = bcTextStyleDefaults(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )

            // Focus goes to the first address line once each time the sheet content enters
            // composition.
            LaunchedEffect(Unit) {
                focus1.requestFocus()
            }
        }
    return editAddress
}

/**
 * bottomState is the flag the caller shares with Gender, so Next here clears the keyboard focus
 * and opens the gender dropdown.
 */
@Composable
private fun Name(
    viewModel: IChildcareAdminEnrollmentFamilyEdition,
    focus: FocusManager,
    bottomState: MutableState<Boolean>,
    nameFocusRequester: FocusRequester) {

    Row(
        modifier = Modifier
            .padding(bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BCBasicTextField(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .focusRequester(nameFocusRequester),
            value = viewModel.childName,
            label = stringResource(R.string.enrollment_families_edition_child_name),
            textStyle = bcTextStyleDefaults(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                focus.clearFocus()
                bottomState.value = true
            })
        )
    }
}

/**
 * nameFocusRequester is the legal name requester that BloodType focuses after a pick, so the legal
 * name field is where focus goes next.
 */
@Composable
private fun LegalName(
    viewModel: IChildcareAdminEnrollmentFamilyEdition,
    focus: FocusManager,
    nameFocusRequester: FocusRequester,
    bottomSheet: (BottomSheetState) -> Unit) {

    Row(
        modifier = Modifier.padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon is fixed at 25 dp square with 5 dp of it taken as end padding, matching the
        // other field icons.
        Icon(
            painter = painterResource(id = R.drawable.balance),
            contentDescription = stringResource(id = R.string.enrollment_families_edition_full_legal_name),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .padding(end = 5.dp),
            tint = bcIconLightTint()
        )

        // While the address is still empty, "Next" opens the address sheet.
        BCBasicTextField(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .focusRequester(nameFocusRequester),
            value = viewModel.childFullLegalName,
            label = stringResource(R.string.enrollment_families_edition_full_legal_name),
            textStyle = bcTextStyleDefaults(),
            keyboardOptions = KeyboardOptions(imeAction = if (viewModel.childAddress1.isBlank()) ImeAction.Next else ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focus.clearFocus()
                },
                onNext = {
                    bottomSheet(BottomSheetState.OPEN)
                })
        )
    }
}

// Allergies row: an icon followed by the allergies text field.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.Allergies(
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    expandMealType: MutableState<Boolean>
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(bottom = 5.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.health),
            contentDescription = stringResource(R.string.enrollment_families_edition_allergies),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .padding(end = 5.dp),
            tint = bcIconLightTint()
        )
        // The first two arguments are positional: the text value is childAllergies and the
        // modifier attaches focusRequester, which the status step shares.
        BCBasicTextField(
            childAllergies,
            Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .focusRequester(focusRequester),
            label = stringResource(R.string.enrollment_families_edition_allergies),
            textStyle = bcTextStyleDefaults(),
            // With no meal type chosen yet, "Next" moves on to the meal type dropdown.
            keyboardOptions = KeyboardOptions(
                imeAction = if (childMealType.value == null) ImeAction.Next else ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = {
                    focusManager.clearFocus()
                    expandMealType.value = true
                }
            )
        )
    }
}

@Composable
private fun Gender(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    expandGender: MutableState<Boolean>,
    expandBloodType: MutableState<Boolean>
) {
    // Tapping anywhere on the row sets the gender menu flag to true. The same flag is set by Next
    // on the name field.
    BCButtonNoBackground(contentPadding = PaddingValues(0.dp), onClick = {
        expandGender.value = true
    }) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.gender),
                    stringResource(R.string.enrollment_families_edition_gender),
                    modifier = Modifier
                        .width(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint()
                )
                Spacer(Modifier.width(5.dp))
                AutoSizeText(text = stringResource(R.string.enrollment_families_edition_gender))
            }
            // The value column fills the remaining width and aligns to the end, pushing the value
            // or the prompt to the right edge.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Center) {
                AutoSizeText(
                    text = edition.childGender.value?.let {
                        // A chosen gender shows its localized label followed by two spaces and a
                        // trailing mark. With no gender set, the tap-to-set prompt is shown
                        // instead.
                        stringResource(it.label) + "  \u3009"
                    } ?: stringResource(
                        R.string.childcare_admin_tap_to_set
                    ), maxLines = 1
                )

                DropdownMenu(
                    expanded = expandGender.value,
                    onDismissRequest = { expandGender.value = false }
                ) {
                    // Picking a gender stores it on the edition, closes this menu and sets
                    // expandBloodType to true, so the blood type menu opens next.
                    AChildcareAdminEnrollmentFamilyEdition.Gender.entries.forEach { gender ->
                        DropdownMenuItem(
                            text = { AutoSizeText(text = stringResource(gender.label)) },
                            onClick = {
                                edition.childGender.value = gender
                                expandGender.value = false
                                expandBloodType.value = true
                            }
                        )
                    }
                }
            }
        }
    }
}

// Blood type row: a button showing the current value that opens a dropdown of the blood type choices.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.BloodType(expand: MutableState<Boolean>, next: FocusRequester) =
    BCButtonNoBackground(
        { expand.value = true },
        contentPadding = PaddingValues(0.dp),
        content = {
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(end = 10.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.bloodtype),
                        contentDescription = stringResource(R.string.enrollment_families_edition_blood_type),
                        modifier = Modifier
                            .width(25.dp)
                            .padding(end = 5.dp),
                        tint = bcIconLightTint()
                    )
                    Spacer(Modifier.width(5.dp))
                    AutoSizeText(text = stringResource(R.string.enrollment_families_edition_blood_type))
                }
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.End, modifier = Modifier.fillMaxWidth()) {
                    // The current blood type is read once per recomposition. Null shows the
                    // tap-to-set prompt; otherwise its label is followed by the same trailing mark
                    // as gender.
                    val bloodType = childBloodType.value
                    AutoSizeText(
                        text = bloodType?.let { "${it.label}  \u3009" } ?: stringResource(R.string.childcare_admin_tap_to_set),
                        maxLines = 1
                    )

                    val expanded = expand.value
                    // The dismiss lambda is remembered with expand as its key, so it is rebuilt
                    // only when a different state object is passed.
                    val onDismissRequest = remember(expand) { { expand.value = false } }
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = onDismissRequest
                    ) {
                        // Every BloodType entry becomes a menu item, in the enum's declared order.
                        AChildcareAdminEnrollmentFamilyEdition.BloodType.entries.forEach { bt ->
                            DropdownMenuItem(
                                text = { Text(text = bt.label) },
                                onClick = {
                                    childBloodType.value = bt
                                    expand.value = false
                                    next.requestFocus()
                                }
                            )
                        }
                    }
                }
            }
        }
    )

// Draws the child's enrollment status as a button that opens a dropdown menu to change it.
// The menu content is defined elsewhere in this file.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.Status(
    expand: MutableState<Boolean>,
    next: FocusRequester,
) {
        BCButtonNoBackground(
            onClick = {expand.value = true},
            contentPadding = PaddingValues(0.dp),
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row (
                    modifier = Modifier
                        .padding(end = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Rounded.CheckCircle,
                        contentDescription = stringResource(R.string.enrollment_families_edition_child_status),
                        modifier = Modifier
                            .width(25.dp)
                            .padding(end = 5.dp),
                        tint = bcIconLightTint()
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    AutoSizeText(
                        text = stringResource(R.string.enrollment_families_edition_child_status),
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // A null status shows the tap-to-set prompt. Otherwise the status's own Label
                    // composable is drawn, the same one used in each child row.
                    if(childStatus.value == null) {
                        AutoSizeText(
                            text = stringResource(R.string.childcare_admin_tap_to_set),
                            maxLines = 1,
                        )
                    }else{
                        childStatus.value?.Label()
                    }


                    // The menu items come from statusMenuContent, which gets this edition, the
                    // expand flag and the next requester, allergiesFR in the editor sheet.
                    DropdownMenu(
                        expanded = expand.value,
                        onDismissRequest = { expand.value = false },
                        content = statusMenuContent(this@Status, expand, next)
                    )
                }
            }

        }
    }

// Tappable row that shows the child's date of birth and opens the bottom sheet when pressed.
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.Birthday(sheetState: (BottomSheetState) -> Unit) {
    // The click lambda is remembered with sheetState as its key, so the same lambda is kept until
    // a different opener is passed.
    BCButtonNoBackground(onClick = remember(sheetState) { { sheetState(BottomSheetState.OPEN) } }, contentPadding = PaddingValues(0.dp)) {
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(end = 10.dp)
            ) {
                Icon(
                    painterResource(R.drawable.birthday),
                    stringResource(R.string.enrollment_families_edition_date_of_birth),
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint()
                )
                Spacer(modifier = Modifier.width(5.dp))
                AutoSizeText(stringResource(R.string.enrollment_families_edition_date_of_birth))
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Center
            ) {
                // A set birthday is shown through formatted(); a null one shows the tap-to-set
                // prompt on one line.
                AutoSizeText(childBirthday.value?.formatted() ?: stringResource(R.string.childcare_admin_tap_to_set), maxLines = 1)
            }
        }
    }
}

// StartDate composable of the children screen: a button that opens the
// bottom sheet and shows the child's start date, or a prompt to set one
// when no date is chosen.
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.StartDate(sheetState: (s: BottomSheetState) -> Unit) {
    // Tapping the row opens the start date sheet. Closing that sheet then writes childStartDate
    // and may open the status menu.
    BCButtonNoBackground(
        onClick = {
            sheetState(BottomSheetState.OPEN)
        },
        contentPadding = PaddingValues(0.dp)
    ) {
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
                    contentDescription = stringResource(id = R.string.enrollment_families_edition_child_start_date),
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint()
                )
                Spacer(Modifier.width(5.dp))
                AutoSizeText(
                    text = stringResource(id = R.string.enrollment_families_edition_child_start_date)
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Center
            ) {
                // A set start date is shown through formatted(); a null one shows the tap-to-set
                // prompt, kept to one line.
                AutoSizeText(
                    text = childStartDate.value?.formatted() ?: stringResource(id = R.string.childcare_admin_tap_to_set),
                    maxLines = 1
                )
            }
        }
    }
}

// Meal type picker: a button that shows the chosen meal type and
// opens a dropdown menu of options.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.MealType(
    expand: MutableState<Boolean>
) {
    BCButtonNoBackground(
        contentPadding = PaddingValues(0.dp),
        onClick = { expand.value = true }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(end = 10.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.meal),
                    contentDescription = stringResource(id = R.string.enrollment_families_edition_meal_type),
                    modifier = Modifier
                        .width(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint()
                )

                Spacer(modifier = Modifier.width(5.dp))

                AutoSizeText(text = stringResource(id = R.string.enrollment_families_edition_meal_type))
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // A chosen meal type shows its localized label followed by two spaces and the
                // trailing mark used by gender and blood type. A null value shows the tap-to-set
                // prompt.
                val selectedMealType = childMealType.value
                val mealText =
                    selectedMealType?.let { stringResource(id = it.label) + "  \u3009" }
                        ?: stringResource(id = R.string.childcare_admin_tap_to_set)
                AutoSizeText(
                    text = mealText,
                    maxLines = 1
                )

                val isMenuShowing = expand.value
                DropdownMenu(
                    expanded = isMenuShowing,
                    onDismissRequest = { expand.value = false }
                ) {
                    // The items are built by MealTypeMenuItems, which gets the expand state so it
                    // can close the menu itself.
                    MealTypeMenuItems(
                        editionViewModel = this@MealType,
                        isShowing = expand
                    )
                }
            }
        }
    }

}

@Composable
fun IChildcareAdminEnrollmentFamilyEdition.ChildNotes() {
    // The notes sheet is created here, inside ChildNotes, unlike the other sheets, which
    // ediChildBottomSheet creates and passes in. Its text field edits childNotes directly.
    val editNote = bottomSheet(
        containerColor = MaterialTheme.colorScheme.background,
        title = {
            Text(text = stringResource(R.string.enrollment_families_edition_child_notes))
        },
        sheetContent = {
            val focusRequester = remember { FocusRequester() }
            BCBasicTextField(
                text = childNotes,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 5.dp)
                    .height(300.dp)
                    .focusRequester(focusRequester),
                textStyle = bcTextStyleDefaults(),
            )
            LaunchedEffect(Unit) {
                // The focus request is made once per entry of the sheet content into composition,
                // after a 100 ms pause.
                kotlinx.coroutines.delay(100)
                focusRequester.requestFocus()
            }
        }
    )
    // The click lambda is remembered with editNote as its key, so it is rebuilt only if the
    // sheet's control function changes.
    val onEditNotesClick =
        remember(editNote) {
            { editNote(BottomSheetState.OPEN) }
        }
    Row(verticalAlignment = Alignment.CenterVertically) {
        BCButtonNoBackground(
            onClick = onEditNotesClick,
            contentPadding = PaddingValues(0.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.description),
                contentDescription = stringResource(R.string.enrollment_families_edition_child_notes),
                tint = bcIconLightTint(),
                modifier =
                    Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .padding(end = 5.dp),
            )
            Spacer(modifier = Modifier.width(5.dp))
            // When childNotes has text, it is shown in the onBackground colour. Otherwise the
            // notes label is shown in the secondary colour as a placeholder.
            childNotes.textOrNull()?.let {
                // With softWrap = false, a line breaks only at explicit newlines. maxLines = 2
                // then keeps at most the first two lines of the notes and ends the text with an
                // ellipsis when it is cut.
                Text(
                    text = it,
                    style =
                        bcTextStyleDefaults().copy(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 16.sp,
                        ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    modifier = Modifier.fillMaxWidth(),
                )
            } ?:
                AutoSizeText(
                    text = stringResource(R.string.enrollment_families_edition_child_notes),
                    style =
                        bcTextStyleDefaults().copy(
                            color = MaterialTheme.colorScheme.secondary,
                        ),
                    modifier = Modifier.fillMaxWidth(),
                )
        }
    }
}

// Draws the address row: a button that opens the bottom sheet, holding a location icon
// and either the address lines or a placeholder label when no line is set.
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.Address(sheetState: (BottomSheetState) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BCButtonNoBackground(onClick = {
            sheetState(BottomSheetState.OPEN)
        }, contentPadding = PaddingValues(0.dp)) {
            Icon(
                painter = painterResource(id = R.drawable.ic_location_on),
                contentDescription = stringResource(id = R.string.enrollment_families_edition_address),
                modifier = Modifier
                    .width(25.dp)
                    .height(25.dp)
                    .padding(end = 5.dp),
                tint = bcIconLightTint(),
            )
            Spacer(Modifier.width(5.dp))
            // The placeholder appears only when all three address lines give null from textOrNull.
            // A single filled line is enough to switch to the address text.
            if (childAddress1.textOrNull() == null && childAddress2.textOrNull() == null && childAddress3.textOrNull() == null)
                AutoSizeText(
                    text = stringResource(id = R.string.enrollment_families_edition_address),
                    modifier = Modifier.fillMaxWidth(),
                    style = bcTextStyleDefaults().copy(color = MaterialTheme.colorScheme.secondary)
                )
            else
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = listOfNotNull(
                        childAddress1.textOrNull(),
                        childAddress2.textOrNull(),
                        childAddress3.textOrNull()
                    ).joinToString("\n"),
                    style = bcTextStyleDefaults().copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp
                    ),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
        }
    }
}
