/*
 * Shows an absence row's time span and reason, and makes the whole row tappable for editing.
 */
package com.ralmelor.dc.adapter.fingerprints

import com.ralmelor.bc.databinding.ItemStaffAbsenceBinding
import com.ralmelor.dc.adapter.BaseViewHolder

class StaffAbsenceViewHolder(binding: ItemStaffAbsenceBinding, private val onEdit: (StaffAbsenceItem) -> Unit) :
    BaseViewHolder<ItemStaffAbsenceBinding, StaffAbsenceItem>(binding) {

    override fun onBind(item: StaffAbsenceItem) {
        super.onBind(item)
        renderTitle()
    }

    private fun renderTitle() {
        binding.apply {
            timePeriod.text = item.fromTo
            reason.text = item.reason
            // The lambda reads item at tap time, so a recycled row reports the absence it
            // currently shows.
            root.setOnClickListener {
                onEdit.invoke(item)
            }
        }
    }
}
