/*
 * Composable function object that renders the activity's Main; ShowOneTimeCharge passes an
 * instance of it to replaceView with the same replaceView and close.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.runtime.Composable
import com.ralmelor.bc.ui.ChildMenuAbstractActivity

class OneTimeChargeContent(
    private val activity: ChildMenuAbstractActivity,
    private val replaceView: (@Composable () -> Unit) -> Unit,
    private val close: () -> Unit
): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        activity.Main(replaceView, close)
    }
}
