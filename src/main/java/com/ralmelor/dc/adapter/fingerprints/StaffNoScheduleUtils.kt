/*
 * Diff rules for the no-schedule row.
 */
package com.ralmelor.dc.adapter.fingerprints

import androidx.recyclerview.widget.DiffUtil

object StaffNoScheduleUtils : DiffUtil.ItemCallback<StaffNoSchedule>() {
    /**
     * Any two such rows count as one unchanged row, so list updates never rebind it.
     */
    override fun areItemsTheSame(oldItem: StaffNoSchedule, newItem: StaffNoSchedule) = true
    override fun areContentsTheSame(oldItem: StaffNoSchedule, newItem: StaffNoSchedule) = true
}
