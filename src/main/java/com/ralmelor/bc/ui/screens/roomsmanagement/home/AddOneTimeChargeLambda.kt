/*
 * Wraps an activity and two callbacks so they can later be invoked as a composable that renders
 * the activity's AddOneTimeCharge content.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.runtime.Composable
import com.ralmelor.bc.ui.ChildMenuAbstractActivity

/**
 * Composable wrapper that shows [AddOneTimeCharge] for the given activity.
 */
internal class AddOneTimeChargeLambda(
    private val activity: ChildMenuAbstractActivity,
    private val replaceView: ((@Composable () -> Unit) -> Unit),
    private val close: () -> Unit
){
    @Composable
    operator fun invoke() {
        // Both callbacks pass through unchanged, so that content can swap the view or close
        // itself.
        activity.AddOneTimeCharge(
            replaceView,
            close
        )
    }
}
