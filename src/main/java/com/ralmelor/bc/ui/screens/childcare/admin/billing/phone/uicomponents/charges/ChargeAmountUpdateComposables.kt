/*
 * Supplies a reusable composable lambda that draws the charge-amount row prefix: a tinted amount
 * icon followed by its text label, for any slot that hands over a RowScope.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

object ChargeAmountUpdateComposables {
    /**
     * The RowScope arrives as a plain parameter rather than a receiver and is never used, so the
     * icon, spacer and text are placed by the calling row.
     */
    internal val chargeAmountIconAndLabel = @Composable { it: RowScope ->
        Icon(
            painter = painterResource(R.drawable.amount),
            contentDescription = stringResource(R.string.billing_program_edit_charge_amount),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .padding(end = 5.dp),
            tint = bcIconLightTint(),
        )
        // The 5 dp end padding comes after the 25 dp size, so it sits inside the icon's box; this
        // spacer adds another 5 dp, 10 dp in total before the text.
        Spacer(
            modifier = Modifier.width(5.dp)
        )
        BCText(stringResource(R.string.billing_program_edit_charge_amount))
    }
}
