/*
 * Acts as a view factory that ignores the Context and returns the same prebuilt FrameLayout on
 * every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials

import android.content.Context
import android.widget.FrameLayout

internal class ViewFactory(private val view: FrameLayout) : (Context) -> FrameLayout {
    override fun invoke(ctx: Context) = view
}
