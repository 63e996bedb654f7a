package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

// Draws the child's enrollment status as a button that opens a dropdown menu to change it.
// The menu content is defined elsewhere in this file.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.Status(
    expand: MutableState<Boolean>,
    next: FocusRequester,
) {
        // Zero padding keeps the button from adding its own inset.
        BCButtonNoBackground(
            onClick = {expand.value = true},
            padding = PaddingValues(0.dp),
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
                    // The 25dp width includes the 5dp end padding, leaving a 20dp glyph; with the
                    // 5dp spacer that makes a 10dp gap before the label.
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
                // Full width with End alignment pushes the value to the right edge.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // With no status yet, a one-line placeholder asks the user to tap.
                    if(childStatus.value == null) {
                        AutoSizeText(
                            text = stringResource(R.string.childcare_admin_tap_to_set),
                            maxLines = 1,
                        )
                    }else{
                        // Reads the state a second time, so the safe call draws nothing if the
                        // value became null in between.
                        childStatus.value?.Label()
                    }


                    // Placed inside the value column so the menu opens at the status value. It
                    // shows while expand is true and closes on dismiss, and the menu content
                    // receives this receiver, expand and the next focus target.
                    DropdownMenu(
                        expanded = expand.value,
                        onDismissRequest = { expand.value = false },
                        content = statusMenuContent(this@Status, expand, next)
                    )
                }
            }

        }
    }
