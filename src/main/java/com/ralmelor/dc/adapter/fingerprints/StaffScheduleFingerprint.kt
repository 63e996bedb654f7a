/*
 * Plugs schedule-day rows into the shared list adapter. It claims schedule-day items, builds their
 * holders, and supplies their diff rules and layout id. Every holder it creates gets the same
 * onEdit lambda, so one handler receives all schedule edit taps.
 */
package com.ralmelor.dc.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralmelor.bc.databinding.ItemStaffScheduleBinding
import com.ralmelor.dc.R
import com.ralmelor.dc.adapter.BaseViewHolder
import com.ralmelor.dc.adapter.ItemFingerprint
import com.ralmelor.dc.adapter.items.Item

class StaffScheduleFingerprint(private val onEdit: (StaffScheduleDay) -> Unit) : ItemFingerprint<ItemStaffScheduleBinding, StaffScheduleDay> {

    override fun isRelativeItem(item: Item) = item is StaffScheduleDay

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemStaffScheduleBinding, StaffScheduleDay> {
        // Inflates with the parent's context and attachToParent false, because RecyclerView
        // attaches the holder's view itself.
        val binding = ItemStaffScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StaffScheduleViewHolder(binding, onEdit)
    }

    override fun getDiffUtil() = StaffScheduleUtils

    override fun getLayoutId() = R.layout.item_staff_schedule
}
