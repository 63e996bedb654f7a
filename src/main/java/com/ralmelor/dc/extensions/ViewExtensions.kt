/*
 * Shortcuts for setting view visibility, plus a helper that sets equal start and end padding and
 * keeps top and bottom padding.
 */
package com.ralmelor.dc.extensions

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleIfTrueGoneOtherwise(condition: Boolean) {
    if (condition) visible() else gone()
}

fun View.setPaddingHorizontal(value: Int) {
    setPaddingRelative(
        value, paddingTop, value, paddingBottom
    )
}
