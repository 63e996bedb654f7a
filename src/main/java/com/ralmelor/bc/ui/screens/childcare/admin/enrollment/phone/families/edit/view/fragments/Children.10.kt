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
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

// Tappable row that shows the child's date of birth and opens the bottom sheet when pressed.
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.Birthday(sheetState: (BottomSheetState) -> Unit) {
    // remember keyed on sheetState keeps the same click lambda across recompositions and rebuilds
    // it only when a different callback is passed. A tap always requests OPEN and never closes the
    // sheet.
    BCButtonNoBackground(onClick = remember(sheetState) { { sheetState(BottomSheetState.OPEN) } }, paddingValues = PaddingValues(0.dp)) {
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(end = 10.dp)
            ) {
                // The 5dp end padding inside the 25dp box plus the 5dp spacer leaves 10dp between
                // the glyph and the label.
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
            // Filling the remaining width and aligning to End pushes the value to the right edge,
            // away from the label.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Center
            ) {
                // A null birthday shows the tap-to-set prompt instead of a date. maxLines = 1
                // keeps either text on a single line.
                AutoSizeText(childBirthday.value?.formatted() ?: stringResource(R.string.childcare_admin_tap_to_set), maxLines = 1)
            }
        }
    }
}
