package com.ralmelor.bc.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

internal val registerCompleteNextLabel: @Composable (RowScope.() -> Unit) = { ->
    Text(
        stringResource(
            R.string.Next
        )
    )
}

internal val registerCompleteScreenContent: @Composable (() -> Unit) = { ->
    Screen(ChildcareRegisterCompleteActivity())
}
