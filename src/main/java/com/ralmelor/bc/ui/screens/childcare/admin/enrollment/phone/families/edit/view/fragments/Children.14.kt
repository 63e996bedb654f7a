package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

// Draws the address row: a button that opens the bottom sheet, holding a location icon
// and either the address lines or a placeholder label when no line is set.
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.Address(sheetState: (BottomSheetState) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Zero content padding keeps the icon aligned with the row's start edge.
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
            // With the icon's 5dp end padding inside its 25dp box, this makes a 10dp gap before
            // the text.
            Spacer(Modifier.width(5.dp))
            if (childAddress1.textOrNull() == null && childAddress2.textOrNull() == null && childAddress3.textOrNull() == null)
                // The placeholder reuses the icon's description string and the secondary color, so
                // an empty address reads differently from a filled one.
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
