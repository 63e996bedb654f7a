package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.textStyle
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.titleTextStyle
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.confirmDialog

// One child's row: tapping it opens the edit sheet, whose menu offers deletion behind a confirmation.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.Child(
    nav: BCNavController,
    child: AChildcareAdminEnrollmentFamilyEdition.ChildData,
) {
    // The sheet saves through saveChild; this lambda supplies its menu actions, and sheetControl
    // lets them close the sheet itself.
    val editChild = ediChildBottomSheet(this::saveChild) { sheetControl ->
        var expanded by remember { mutableStateOf(false) }
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
        Spacer(Modifier.width(2.dp))
        // The message names childName from the edition state rather than child.name, so it shows
        // the name as currently edited. Setting the returned value to true opens the dialog.
        val deleteParentDialog = confirmDialog(
            stringResource(R.string.enrollment_families_edition_child_delete_confirmation, childName.textOrBlank()),
            {
                // Runs only after the user confirms. The sheet is closed before popping the back
                // stack; if navigation is null, only the sheet closes.
                deleteChild {
                    sheetControl(BottomSheetState.CLOSE)
                    nav.navigation?.popBackStack()
                }
            },
        )
        // The menu's single item has no text, only a delete icon.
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

    // startEditChild must run before the sheet opens so that the sheet shows this child's values
    // rather than those of the previous one.
    BCButtonNoBackground(
        onClick = {
            startEditChild(child)
            editChild(BottomSheetState.OPEN)
        },
        contentPadding = PaddingValues(0.dp),
    ) {
        Column(modifier = Modifier.padding(vertical = 10.dp)) {
            // SpaceBetween keeps the name on the left and the status label on the right edge.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(child.name, style = textStyle().copy(fontSize = 18.sp))
                child.status.Label()
            }
            Spacer(Modifier.height(10.dp))
            // Each detail row appears only when its field is set; the null check also lets the
            // compiler treat the field as non-null inside the block.
            if (child.bloodType != null) {
                Row {
                    Text(
                        stringResource(R.string.enrollment_family_edition_children_blood_type),
                        modifier = Modifier.padding(end = 5.dp),
                        style = titleTextStyle(),
                    )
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
    // Drawn after every child, including the last.
    HorizontalDivider()
}
