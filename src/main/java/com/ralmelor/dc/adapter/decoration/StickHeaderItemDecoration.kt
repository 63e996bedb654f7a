package com.ralmelor.dc.adapter.decoration

import android.view.View
import androidx.annotation.LayoutRes

/**
 * Sticky list headers: an adapter that implements StickyHeaderInterface tells which rows are
 * headers and binds the header shown for any row.
 */
class StickHeaderItemDecoration {

    interface StickyHeaderInterface {

        fun getHeaderPositionForItem(itemPosition: Int): Int

        @LayoutRes
        fun getHeaderLayout(headerPosition: Int): Int

        fun bindHeaderData(header: View?, headerPosition: Int)

        fun isHeader(itemPosition: Int): Boolean
    }
}
