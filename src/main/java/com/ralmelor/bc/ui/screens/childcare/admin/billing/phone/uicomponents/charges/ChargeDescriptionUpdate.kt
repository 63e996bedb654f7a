/*
 * Shows a charge's description as a tappable row and edits it in a bottom sheet. The bottomSheet
 * call builds the sheet and returns a value that the row's button invokes with
 * BottomSheetState.OPEN. Both the sheet's text field and the row's label read the same
 * charge.descriptionField, so what is typed in the sheet is what the row displays. When there is
 * no text, the row falls back to the localized placeholder in the secondary colour.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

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
fun IEditChargeVM.ChargeDescriptionUpdate(charge: EditChargeVMActions.ChildcareBillingEditChargeData) {
   // The sheet is built before the row so its opener exists when the button's onClick lambda is
   // created; the empty title leaves only the text field in the sheet.
   val bottomSheet = bottomSheet(
      containerColor = MaterialTheme.colorScheme.background,
      title = {},
      content = {
      val focusRequester = remember { FocusRequester() }
      BCBasicTextField(
         value = charge.descriptionField,
         modifier = Modifier
            .padding(
               top = 10.dp,
               bottom = 5.dp,
            )
            .height(300.dp)
            .focusRequester(focusRequester),
         textStyle = bcTextStyleDefaults(),
      )
      // Focus the description field as soon as the sheet content is shown
      LaunchedEffect(Unit) {
         // Keyed on Unit, the effect runs once each time the content enters composition, not on
         // every recomposition while typing.
         focusRequester.requestFocus()
      }
   })

   Row(verticalAlignment = Alignment.CenterVertically) {
      BCBackgroundButton(
         onClick = { bottomSheet(BottomSheetState.OPEN) },
         paddingValues = PaddingValues(all = 0.dp)
      ) {
         Icon(
            painter = painterResource(id = R.drawable.description),
            contentDescription = stringResource(id = R.string.billing_program_edit_charge_description),
            modifier = Modifier
               .width(25.dp)
               .height(25.dp)
               .padding(end = 5.dp),
            tint = bcIconLightTint()
         )
         Spacer(modifier = Modifier.width(5.dp))
         // A null here selects both the placeholder string and the secondary colour below; any
         // non-null text is drawn in onBackground.
         val description = charge.descriptionField.textOrNull()
         // Two lines with an ellipsis keep a long description from growing the row, while the full
         // text stays editable in the sheet's 300dp field.
         BCText(
            text = description ?: stringResource(id = R.string.billing_program_edit_charge_description),
            overflow = TextOverflow.Ellipsis,
            style = bcTextStyleDefaults().copy(
                color = description
                    ?.let { MaterialTheme.colorScheme.onBackground }
                    ?: MaterialTheme.colorScheme.secondary
            ),
            maxLines = 2,
         )
      }
   }
}
