package com.ralmelor.bc.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

internal val lambda1: @Composable (RowScope.() -> Unit) = { ->
    Text(
        stringResource(
            R.string.Next
        )
    )
}

internal val lambda2: @Composable (() -> Unit) = { ->
    Screen(ChildcareRegisterCompleteActivity())
}
