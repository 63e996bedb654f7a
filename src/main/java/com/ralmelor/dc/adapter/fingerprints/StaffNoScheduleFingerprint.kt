/*
 * Binds the single StaffNoSchedule object to the item_staff_no_schedule layout through
 * StaffNoScheduleViewHolder, with StaffNoScheduleUtils as its diff callback, so every such row is
 * the same instance.
 */
package com.ralmelor.dc.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralmelor.bc.databinding.ItemStaffNoScheduleBinding
import com.ralmelor.dc.R
import com.ralmelor.dc.adapter.BaseViewHolder
import com.ralmelor.dc.adapter.ItemFingerprint
import com.ralmelor.dc.adapter.items.Item

class StaffNoScheduleFingerprint : ItemFingerprint<ItemStaffNoScheduleBinding, StaffNoSchedule> {

    override fun isRelativeItem(item: Item) = item is StaffNoSchedule

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemStaffNoScheduleBinding, StaffNoSchedule> {
        // Inflates from the parent's context; attachToParent is false because RecyclerView adds
        // the row itself.
        val binding = ItemStaffNoScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StaffNoScheduleViewHolder(binding)
    }

    override fun getDiffUtil() = StaffNoScheduleUtils

    override fun getLayoutId() = R.layout.item_staff_no_schedule
}
