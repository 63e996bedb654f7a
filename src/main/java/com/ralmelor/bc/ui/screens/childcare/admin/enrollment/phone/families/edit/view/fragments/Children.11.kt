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

// StartDate composable of the children screen: a button that opens the
// bottom sheet and shows the child's start date, or a prompt to set one
// when no date is chosen.
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.StartDate(sheetState: (s: BottomSheetState) -> Unit) {
    // Zero padding keeps the row flush with the button bounds.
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
                // The 25dp box includes 5dp of end padding, so the icon draws at 20dp wide. The
                // 5dp spacer adds to that, giving 10dp between icon and label.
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
            // Filling the width left after the label row, with End alignment, pins the date to the
            // right edge.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Center
            ) {
                // With no start date chosen (childStartDate.value is null), this shows the
                // tap-to-set prompt instead. A single line keeps the row height fixed whichever
                // text appears.
                AutoSizeText(
                    text = childStartDate.value?.formatted() ?: stringResource(id = R.string.childcare_admin_tap_to_set),
                    maxLines = 1
                )
            }
        }
    }
}
