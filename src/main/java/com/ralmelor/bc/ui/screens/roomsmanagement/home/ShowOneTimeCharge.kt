/*
 * Callback that replaces the current view with a new OneTimeChargeContent and hands it the same
 * replaceView and close, so the shown screen can pass them on to Main.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.runtime.Composable
import com.ralmelor.bc.ui.ChildMenuAbstractActivity

class ShowOneTimeCharge(
    private val replaceView: (@Composable () -> Unit) -> Unit,
    private val activity: ChildMenuAbstractActivity,
    private val close: () -> Unit
): () -> Unit {
    override fun invoke() {
        replaceView(OneTimeChargeContent(activity, replaceView, close))
    }
}
