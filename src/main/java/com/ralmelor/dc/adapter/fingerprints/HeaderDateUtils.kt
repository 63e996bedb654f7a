/*
 * Diff rules for header rows: identity comes from the date, and change comes from equality.
 */
package com.ralmelor.dc.adapter.fingerprints

import androidx.recyclerview.widget.DiffUtil

import com.ralmelor.dc.adapter.items.HeaderDate

object HeaderDateUtils : DiffUtil.ItemCallback<HeaderDate>() {
    override fun areItemsTheSame(oldItem: HeaderDate, newItem: HeaderDate): Boolean {
        // A header with the same date but new text is rebound in place, not replaced.
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: HeaderDate, newItem: HeaderDate): Boolean {
        return oldItem == newItem
    }
}
