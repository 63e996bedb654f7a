package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

// Blood type row: a button showing the current value that opens a dropdown of the blood type choices.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.BloodType(expand: MutableState<Boolean>, next: FocusRequester) =
    BCButtonNoBackground(
        { expand.value = true },
        contentPaddingValues = PaddingValues(0.dp),
        content = {
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(end = 10.dp)
                ) {
                    // Padding is applied after width, so the glyph draws in 20dp of its 25dp box;
                    // with the 5dp spacer this leaves 10dp before the label.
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
                // Filling the remaining width with End alignment pins the value to the right edge.
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.End, modifier = Modifier.fillMaxWidth()) {
                    // Null means no value yet, so the tap-to-set prompt shows; otherwise the label
                    // is followed by a right angle bracket.
                    val bloodType = childBloodType.value
                    AutoSizeText(
                        text = bloodType?.let { "${it.label}  \u3009" } ?: stringResource(R.string.childcare_admin_tap_to_set),
                        maxLines = 1
                    )

                    // Reading the state here makes the menu open and close on recomposition,
                    // anchored to this value column.
                    val expanded = expand.value
                    // Keyed on the state object so the dismiss lambda stays the same across
                    // recompositions and is rebuilt only when a different MutableState is passed
                    // in.
                    val onDismissRequest = remember(expand) { { expand.value = false } }
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = onDismissRequest
                    ) {
                        // Lists every blood type in declaration order; a pick stores it, closes
                        // the menu, then moves focus to the next field.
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
