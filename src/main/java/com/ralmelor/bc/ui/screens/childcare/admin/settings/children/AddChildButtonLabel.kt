/*
 * Draws the label for an add-child button: a rounded add icon followed by text, both using the
 * same string resource.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R

/**
 * Declared on RowScope, so it can only be called inside a row content lambda such as a button's;
 * the icon's 5 dp end padding keeps it apart from the text.
 */
@Composable
internal fun RowScope.AddChildButtonLabel() {

	// Button Icon
	Icon(
		Icons.Rounded.AddCircle,
		contentDescription = stringResource(R.string.adminchildcare_settings_children_add),
		modifier = Modifier.padding(end = 5.dp)
	)

	// Button Label
	Text(text = stringResource(R.string.adminchildcare_settings_children_add))
}
