/*
 * Composable function object that renders AddAbsence with the activity, replaceView and close it
 * was built with, so the screen can be passed around as a value.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.runtime.Composable
import com.ralmelor.bc.ui.ChildMenuAbstractActivity

class MainAbsenceContent(
    private val activity: ChildMenuAbstractActivity,
    private val replaceView: (@Composable () -> Unit) -> Unit,
    private val close: () -> Unit
): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        AddAbsence(activity, replaceView, close)
    }
}
