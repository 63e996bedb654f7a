package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

// -----------------------------------------------------------------------------------------------------------------------------
// region: getter's for the lambda's in composables
// -----------------------------------------------------------------------------------------------------------------------------
internal val familiesLabel: @Composable RowScope.() -> Unit = {

    Text(
        text = stringResource(id = R.string.enrollment_waitlist_families),
        style = bcTextStyleDefaults(
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onPrimary,
        ),
    )

}
// endregion
// -----------------------------------------------------------------------------------------------------------------------------
