package com.ralmelor.dc.adapter.other

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralmelor.dc.R
import com.ralmelor.dc.adapter.FingerprintAdapter
import com.ralmelor.dc.adapter.ItemFingerprint
import com.ralmelor.dc.adapter.decoration.StickHeaderItemDecoration
import com.ralmelor.dc.adapter.items.HeaderDate
import com.ralmelor.dc.adapter.items.Item

class WeeklyScheduleAdapter(
    fingerprints: List<ItemFingerprint<*, *>>
): FingerprintAdapter(fingerprints), StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * This method gets called by [StickHeaderItemDecoration] to fetch the position of the header item in the adapter
     * that is used for (represents) item at specified position.
     *
     * @param itemPosition int. Adapter's position of the item for which to do the search of the
     * position of the header item.
     * @return int. Position of the header item in the adapter.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Walks back from itemPosition to the nearest HeaderDate. With headers at 0 and 4, item 6
        // gives 4.
        var headerPosition = itemPosition
        while (!isHeader(headerPosition)) {
            // If no header exists at or above the item, 0 is returned even when position 0 is not
            // a header.
            if (--headerPosition < 0) {
                headerPosition = 0
                break
            }
        }
        return headerPosition
    }

    /**
     * This method gets called by [StickHeaderItemDecoration] to get layout resource id for the header
     * item at specified adapter's position.
     *
     * @param headerPosition int. Position of the header item in the adapter.
     * @return int. Layout resource id.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        // Any position that does not hold a HeaderDate yields 0 rather than a layout id.
        return if (currentList[headerPosition] is HeaderDate) R.layout.item_header_date else 0
    }

    /**
     * This method gets called by [StickHeaderItemDecoration] to setup the header View.
     *
     * @param header View. Header to set the data on.
     * @param headerPosition int. Position of the header item in the adapter.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        header?.findViewById<TextView>(R.id.name)?.let {
            // The safe cast gives null text instead of throwing when the position is not a
            // HeaderDate.
            it.text = (currentList[headerPosition] as? HeaderDate)?.formattedDate
        }
    }

    /**
     * This method gets called by [StickHeaderItemDecoration] to verify whether the item represents a header.
     *
     * @param itemPosition int.
     * @return true, if item at the specified adapter's position represents a header.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        // Out-of-range positions, such as a negative one, count as non-headers instead of
        // throwing.
        if (itemPosition < 0 || itemPosition >= currentList.size) {
            return false
        }
        return currentList[itemPosition] is HeaderDate
    }
}
