/*
 * Shows a schedule day's time span and location, and wires its edit view to the edit callback.
 */
package com.ralmelor.dc.adapter.fingerprints

import com.ralmelor.bc.databinding.ItemStaffScheduleBinding
import com.ralmelor.dc.adapter.BaseViewHolder

class StaffScheduleViewHolder(binding: ItemStaffScheduleBinding, private val onEdit: (StaffScheduleDay) -> Unit) :
    BaseViewHolder<ItemStaffScheduleBinding, StaffScheduleDay>(binding) {

    override fun onBind(item: StaffScheduleDay) {
        super.onBind(item)
        renderTitle()
    }

    private fun renderTitle() {
        binding.apply {
            timePeriod.text = item.fromTo
            location.text = item.location
            // Only the edit view takes taps, and item is read at tap time, so a recycled row edits
            // its current day.
            edit.setOnClickListener {
                onEdit.invoke(item)
            }
        }
    }
}
