/*
 * Holds two composable lambdas for the charges list: an add-charge icon with label for a row slot,
 * and a standalone overflow icon for per-charge actions. Both draw Material icons with the default
 * content tint, unlike the amount and quantity rows, which apply bcIconLightTint.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R

object ChargesComposables {
    /**
     * Icon and Text share one string, so screen readers and sighted users get the same name for
     * the add action; a 10 dp spacer separates them.
     */
    internal val addChargeIconAndLabel = @Composable { it: RowScope ->
        Icon(
            Icons.Rounded.AddCircle,
            stringResource(R.string.billing_program_edit_charges_add_charge)
        )
        Spacer(Modifier.width(10.dp))
        Text(stringResource(R.string.billing_program_edit_charges_add_charge))
    }

    /**
     * Takes no parameters, so it fits any slot that expects a plain composable; its content
     * description names the actions menu.
     */
    internal val chargeActionsIcon = @Composable {
        Icon(Icons.Default.MoreVert, stringResource(R.string.billing_program_edit_charges_actions))
    }
}
