/*
 * Diff callback for absence rows: items with the same id are the same row, and equals decides
 * whether that row must be bound again.
 */
package com.ralmelor.dc.adapter.fingerprints

import androidx.recyclerview.widget.DiffUtil

object StaffAbsenceUtils : DiffUtil.ItemCallback<StaffAbsenceItem>() {
    override fun areItemsTheSame(oldItem: StaffAbsenceItem, newItem: StaffAbsenceItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: StaffAbsenceItem, newItem: StaffAbsenceItem): Boolean {
        return oldItem == newItem
    }
}
