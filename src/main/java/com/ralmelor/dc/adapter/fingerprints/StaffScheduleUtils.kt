/*
 * Diff callback for schedule day rows: items with the same id are the same row, and equals decides
 * whether that row must be bound again.
 */
package com.ralmelor.dc.adapter.fingerprints

import androidx.recyclerview.widget.DiffUtil

object StaffScheduleUtils : DiffUtil.ItemCallback<StaffScheduleDay>() {
    override fun areItemsTheSame(oldItem: StaffScheduleDay, newItem: StaffScheduleDay): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: StaffScheduleDay, newItem: StaffScheduleDay): Boolean {
        return oldItem == newItem
    }
}
