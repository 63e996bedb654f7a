/*
 * Click callbacks for bottom sheet dialog buttons, plus ConstraintLayout helpers. The helpers
 * re-anchor a view's top to another view's bottom by editing and reapplying a copied
 * ConstraintSet.
 */
package com.ralmelor.dc.base.bottom_sheet

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralmelor.dc.extensions.getDp

interface SavableBottomSheetDialog {
    fun onEditClick() {
        // Do nothing
    }
    fun onPositiveClick()
    fun onNegativeClick()
}

fun <T : View> T.constrainTopToBottomOf(
    view: View,
    margin: Int = 0
) = constrainTopToBottomOf(view.id, margin)

/**
 * Does nothing when the parent is not a ConstraintLayout. The margin passes through getDp, and
 * this view needs an id.
 */
fun <T : View> T.constrainTopToBottomOf(
    viewId: Int,
    margin: Int = 0
) = apply {
    (this.parent as? ConstraintLayout)?.addConstraints {
        it.connect(
            this.id,
            ConstraintSet.TOP,
            viewId,
            ConstraintSet.BOTTOM,
            getDp(margin)
        )}
}

fun ConstraintLayout.addConstraints(
    block: (ConstraintSet) -> Unit
) {
    val constraintSet = ConstraintSet()
    // Cloning keeps all existing constraints, so applyTo changes only what the block edits.
    constraintSet.clone(this)
    block.invoke(constraintSet)
    constraintSet.applyTo(this)
}
