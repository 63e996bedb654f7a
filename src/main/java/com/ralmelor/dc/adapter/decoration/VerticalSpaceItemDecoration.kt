/*
 * RecyclerView adds this offset to each row's bounds, so the last row gets the gap too.
 */
package com.ralmelor.dc.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves verticalSpaceHeight pixels below every row.
 */
class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Left, top and right stay as passed in.
        outRect.bottom = verticalSpaceHeight
    }
}
