/*
 * Draws a row with an edit button and a name text field, as an extension on IBillingVM. One
 * remembered FocusRequester ties them together: the button and the optional autofocus effect both
 * move focus into the field. Pressing Done on the keyboard clears focus first and then calls
 * openNext, so the caller can move on to the next input.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField

@Composable
fun IBillingVM.EditableName(data: IEditableNameData, autofocus: Boolean = false, editable: Boolean = true, openNext: () -> Unit) {
	val focusManager = LocalFocusManager.current
	// remember keeps one FocusRequester across recompositions, so the button, the field and the
	// effect all point at the same requester that the field's modifier is attached to.
	val requester = remember { FocusRequester() }

	Row(Modifier
		.fillMaxWidth()
		.padding(bottom = 15.dp)
		.background(MaterialTheme.colorScheme.background)
		.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
		// Tapping the button moves focus into the name field
		BCBackgroundButton(onClick = { requester.requestFocus() }, Modifier.weight(3f), enabled = editable, contentPadding = PaddingValues(0.dp)) {
			Icon(Icons.Default.Edit, contentDescription = null)
		}
		// The field takes 7 of the 10 weight parts and the button 3, and the one editable flag
		// turns off both the field and the button.
		BCBasicTextField(data.name, editable = editable, modifier = Modifier
			.padding(top = 10.dp, bottom = 5.dp)
			.weight(7f).fillMaxWidth().focusRequester(requester), keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
			keyboardActions = KeyboardActions(onDone = {
				focusManager.clearFocus(true)
				openNext()
			}))

		// Keying on Unit starts the effect once when it first enters composition, not on every
		// recomposition; it runs after the row is applied, so the field already carries the
		// requester.
		if (autofocus) LaunchedEffect(Unit) { requester.requestFocus() }
	}
}
