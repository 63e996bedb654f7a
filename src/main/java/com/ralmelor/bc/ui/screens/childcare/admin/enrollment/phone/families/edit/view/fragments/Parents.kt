/*
 * Renders the parents section of a family edit screen: a label beside a list of the family's
 * parents, an add button and an error line. Parents lays out the section and calls Parent for each
 * entry. Parents and each Parent get a sheet opener from ediParentBottomSheet, passing
 * edition::createParent or edition::saveParent as the save action. Every path that opens a sheet
 * first calls edition.startEditParent, with the parent's data or without it, and only then opens
 * the sheet. The form binds to edition.parentName, parentEmail and parentPhone, and save or delete
 * hand edition a callback that closes the sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.confirmDialog
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

import kotlinx.coroutines.launch

/**
 * Draws the section only for a loaded family, and passes openParentEdition down so that at most
 * one parent's sheet can open by itself.
 */
@Composable
fun Parents(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    openParentEdition: Boolean
) {
    // When edition.family.value is null, nothing is emitted, not even the trailing spacer.
    edition.family.value?.let { family ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp)
                .background(MaterialTheme.colorScheme.background)
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes weight 1 and the list takes weight 3, so the label gets a quarter of
            // the row's width after padding.
            BCText(
                stringResource(R.string.enrollment_family_edition_parents),
                modifier = Modifier.weight(1f),
                style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
            )

            Row(
                modifier = Modifier.weight(3f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only index 0 can receive true, so openParentEdition opens the first parent's
                    // sheet at most; with an empty parents list, no sheet opens.
                    family.parents.forEachIndexed { index, parent ->
                        Parent(edition, parent, openParentEdition && index == 0)
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The sheet for a new parent is built on every composition, not on click,
                        // and saves through createParent; it passes no actions, so its header has
                        // an empty action slot.
                        val editChildBottomSheet =
                            ediParentBottomSheet(edition, edition::createParent)
                        // startEditParent is called with no argument before the sheet opens, so
                        // the form it shows is the one for a new parent rather than for an
                        // existing entry.
                        BCButton(
                            onClick = {
                                edition.startEditParent()
                                editChildBottomSheet.invoke(BottomSheetState.OPEN)
                            }
                        ) {
                            Text(
                                text = "+",
                                fontSize = 40.sp,
                                fontWeight = FontWeight.ExtraBold,
                                letterSpacing = (-2.5).sp,
                                modifier = Modifier
                            )
                        }
                    }
                    // Shows edition.parentsError.value under the add button, inside the same
                    // column as the list.
                    BCError(edition.parentsError.value)
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Draws one clickable parent entry with a divider under it and owns that parent's edit sheet,
 * which saves through saveParent and offers delete from an overflow menu in the sheet header.
 */
@Composable
private fun Parent(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    data: AChildcareAdminEnrollmentFamilyEdition.ParentData,
    openParentEdition: Boolean
) {
    // The actions lambda receives the sheet's state setter as sheetControl, which lets the delete
    // confirmation close this same sheet.
    val editChildBottomSheet = ediParentBottomSheet(edition, edition::saveParent) { sheetControl ->
        val showMenu = remember { mutableStateOf(false) }
        IconButton(onClick = { showMenu.value = true }) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }

        Spacer(modifier = Modifier.width(2.dp))

        // confirmDialog returns a state; setting its value to true from the menu item shows the
        // dialog, whose text is formatted with this parent's name.
        val childDeleteDialog = confirmDialog(
            text = stringResource(R.string.enrollment_family_edition_parent_delete_confirm, data.name),
            confirmAction = {
            edition.deleteParent {
                sheetControl(BottomSheetState.CLOSE)
            }
        })

        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.common_delete)) },
                onClick = { childDeleteDialog.value = true }
            )
        }

    }

    // A tap calls startEditParent with this parent's data and then opens its sheet; the order
    // matches the add button and the resume path.
    BCButtonNoBackground(
        onClick = {
            edition.startEditParent(data)
            editChildBottomSheet.invoke(BottomSheetState.OPEN)
        },
        contentPadding = PaddingValues(0.dp),
        content = {
            Column(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .fillMaxWidth()
            ) {
                BCText(data.name)

                // The email row is drawn only when email is non-null; a null email skips the icon
                // and the text.
                data.email?.also {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.MailOutline,
                            contentDescription = stringResource(R.string.enrollment_family_edition_parent_email),
                            modifier = Modifier
                                .height(20.dp)
                                .width(20.dp)
                                .padding(end = 5.dp),
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                        // The text is limited to one line with an ellipsis on overflow, and its
                        // auto-size constraint has a minimum of 11.sp.
                        AutoSizeText(
                            text = it,
                            autoSizeConstraint = AutoSizeConstraint(
                                min = 11.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // Same rule as the email row: a null phone leaves out the whole row.
                data.phone?.also {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Phone,
                            contentDescription = stringResource(R.string.enrollment_family_edition_parent_phone),
                            modifier = Modifier
                                .height(20.dp)
                                .width(20.dp)
                                .padding(end = 5.dp),
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                        AutoSizeText(
                            text = it,
                            autoSizeConstraint = AutoSizeConstraint(
                                min = 11.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    )
    // A divider follows every entry, the last one included.
    HorizontalDivider()

    // Opens the edition sheet of this parent when the screen resumes
    if(openParentEdition) {
        // The scope and the OnResume hook exist only while openParentEdition is true, so with only
        // the first entry eligible, only that entry registers them.
        val scope = rememberCoroutineScope()
        OnResume {
            // The opening runs in a coroutine of this composition's scope and repeats the same two
            // calls a tap on the entry makes.
            scope.launch {
                edition.startEditParent(data)
                editChildBottomSheet.invoke(BottomSheetState.OPEN)
            }
        }
    }
}

/**
 * Builds a bottom sheet with a save and cancel header and a name, email and phone form, and
 * returns the function that opens or closes it. saveAction receives a callback that closes the
 * sheet, so the sheet stays open unless the save action calls it. actions, when given, fills the
 * header slot with access to the sheet's state setter.
 */
@Composable
private fun ediParentBottomSheet(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    saveAction: (() -> Unit) -> Unit,
    actions: @Composable ((sheetState: (BottomSheetState) -> Unit) -> Unit)? = null
): (BottomSheetState) -> Unit {
    return bottomSheet(backgroundColor = MaterialTheme.colorScheme.background) { sheetState ->
        SheetConfirmHeader(
            sheetState,
            stringResource(R.string.common_save),
            stringResource(R.string.common_cancel),
            if (actions != null) { { actions(sheetState) } } else { {} },
        ) {
            // The save handler hands saveAction the closer; it does not close the sheet itself.
            saveAction { sheetState(BottomSheetState.CLOSE) }
        }

        Spacer(modifier = Modifier.height(10.dp))
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The three requesters chain the keyboard's Next action: name to email, email to
            // phone, and Done on phone clears focus.
            val nameFocusRequester = remember { FocusRequester() }
            val emailFocusRequester = remember { FocusRequester() }
            val phoneFocusRequester = remember { FocusRequester() }

            // The focus manager is read here so that the phone field's Done action can clear focus
            // from any field.
            val focusManager = LocalFocusManager.current

            Row(
                modifier = Modifier.padding(bottom = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The create sheet and every edit sheet bind to the same edition.parentName,
                // parentEmail and parentPhone, so the form shows whatever those hold when a sheet
                // is opened.
                BCBasicTextField(
                    value = edition.parentName,
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 5.dp)
                        .focusRequester(nameFocusRequester),
                    label = stringResource(R.string.enrollment_family_edition_parent_name),
                    style = bcTextStyleDefaults(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { emailFocusRequester.requestFocus() })
                )
            }
            // The email field uses the Email keyboard type and Next to move to the phone field.
            Row(
                modifier = Modifier.padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.MailOutline,
                    contentDescription = stringResource(R.string.enrollment_family_edition_parent_email),
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint()
                )
                // The icon's own end padding of 5.dp plus this 5.dp spacer puts 10.dp between the
                // icon and the field.
                Spacer(modifier = Modifier.width(5.dp))
                BCBasicTextField(
                    value = edition.parentEmail,
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 5.dp)
                        .focusRequester(emailFocusRequester),
                    label = stringResource(R.string.enrollment_family_edition_parent_email),
                    style = bcTextStyleDefaults(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = { phoneFocusRequester.requestFocus() })
                )
            }
            Row(
                modifier = Modifier.padding(top = 5.dp, bottom = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Phone,
                    contentDescription = stringResource(R.string.enrollment_family_edition_parent_phone),
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint()
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The phone field uses the Phone keyboard type and is the last field, so it ends
                // with Done instead of Next.
                BCBasicTextField(
                    value = edition.parentPhone,
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 5.dp)
                        .focusRequester(phoneFocusRequester),
                    label = stringResource(R.string.enrollment_family_edition_parent_phone),
                    style = bcTextStyleDefaults(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
            }

            // With Unit as the key, this runs once when the form enters composition and puts focus
            // on the name field.
            LaunchedEffect(Unit) { nameFocusRequester.requestFocus() }
        }
    }
}
