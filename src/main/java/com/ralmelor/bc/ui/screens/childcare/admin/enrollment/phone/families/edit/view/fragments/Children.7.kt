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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

@Composable
private fun Gender(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    expandGender: MutableState<Boolean>,
    expandBloodType: MutableState<Boolean>
) {
    // Tapping anywhere on the row opens the gender menu.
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
                // The 25dp width includes the 5dp end padding, so the glyph gets 20dp; with the
                // 5dp spacer, the label starts 10dp after it.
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
            // Filling the remaining width with End alignment pushes the value and its menu to the
            // right edge.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Center) {
                AutoSizeText(
                    text = edition.childGender.value?.let {
                        stringResource(it.label) + "  \u3009"
                    } ?: stringResource(
                        R.string.childcare_admin_tap_to_set
                    ), maxLines = 1
                )

                // Dismissing without a choice closes only this menu and leaves childGender
                // unchanged.
                DropdownMenu(
                    expanded = expandGender.value,
                    onDismissRequest = { expandGender.value = false }
                ) {
                    // Picking a gender stores it on the edition and also sets expandBloodType to
                    // false, so neither menu stays open after a choice.
                    AChildcareAdminEnrollmentFamilyEdition.Gender.entries.forEach { gender ->
                        DropdownMenuItem(
                            text = { AutoSizeText(text = stringResource(gender.label)) },
                            onClick = {
                                edition.childGender.value = gender
                                expandGender.value = false
                                expandBloodType.value = false
                            }
                        )
                    }
                }
            }
        }
    }
}
