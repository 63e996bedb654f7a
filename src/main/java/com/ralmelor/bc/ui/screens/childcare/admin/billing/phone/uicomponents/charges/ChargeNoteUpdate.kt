/*
 * Shows a charge's note as a tappable row and edits it in a bottom sheet. Both the sheet's text
 * field and the row's label read the same charge.noteField, so what is typed in the sheet is what
 * the row shows. The sheet is built first, then opened from the row's button click.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

@Composable
fun IEditChargeVM.ChargeNoteUpdate(
    charge: EditChargeVMActions.ChildcareBillingEditChargeData
) {

    // The sheet builder's result is called with a BottomSheetState; the button below passes OPEN
    // to show it. The empty title lambda gives the sheet no title content.
    val editNoteSheet = bottomSheet(
        backgroundColor = MaterialTheme.colorScheme.background,
        title = { },
    ) {
        // remember keeps one FocusRequester across recompositions, so the modifier and the effect
        // below use the same instance.
        val focusRequester = remember { FocusRequester() }
        BCBasicTextField(
            state = charge.noteField,
            modifier = Modifier.padding(top = 10.dp, bottom = 5.dp).height(300.dp)
                .focusRequester(focusRequester),
            textStyle = bcTextStyleDefaults()
        )

        // Focus the note field as soon as the sheet is shown
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }

    // The row, button and sheet all read the note from charge.noteField rather than from local
    // state.
    Row(
        horizontalArrangement = Arrangement.Start
        , verticalAlignment = Alignment.CenterVertically
    ) {
        BCBackgroundButton(
            onClick = { editNoteSheet(BottomSheetState.OPEN) },
            contentPadding = PaddingValues(0.dp),
        ) {
            // The 25dp size includes the 5dp end padding, so the drawable itself gets 20dp of
            // width.
            Icon(
                modifier = Modifier
                    .width(25.dp)
                    .height(25.dp)
                    .padding(end = 5.dp),
                painter = painterResource(R.drawable.note),
                contentDescription = stringResource(R.string.billing_program_edit_charge_note),
                tint = bcIconLightTint()
            )
            // This 5dp adds to the icon's own 5dp end padding, giving 10dp between the drawing and
            // the text.
            Spacer(modifier = Modifier.width(5.dp))
            // A null note shows the note label, which is also the icon's content description, in
            // the secondary color. A real note uses onBackground and is cut to two lines with an
            // ellipsis.
            charge.noteField.textOrNull().let {
                BCText(
                    text = it ?: stringResource(R.string.billing_program_edit_charge_note),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = bcTextStyleDefaults().copy(
                        color = (if (it != null) MaterialTheme.colorScheme.onBackground
                        else null) ?: MaterialTheme.colorScheme.secondary
                    )
                )
            }
        }
    }
}
