/*
 * Holds a shared composable lambda that draws the share button's text from the share_app_share
 * string resource inside a Row.
 */
package com.ralmelor.bc.ui.screens.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

object ComposableSingletonsShareAppActivityKt {

    // Content of the share button
    internal val shareLabel: @Composable RowScope.() -> Unit = {
        Text(string(R.string.share_app_share))
    }

}
