/*
 * Plugs absence rows into the shared list adapter. It claims absence items, builds their holders,
 * and supplies their diff rules and layout id. Every holder it creates gets the same onEdit
 * lambda, so one handler receives all absence edit taps.
 */
package com.ralmelor.dc.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralmelor.bc.databinding.ItemStaffAbsenceBinding
import com.ralmelor.dc.R
import com.ralmelor.dc.adapter.BaseViewHolder
import com.ralmelor.dc.adapter.ItemFingerprint
import com.ralmelor.dc.adapter.items.Item

class StaffAbsenceFingerprint(private val onEdit: (StaffAbsenceItem) -> Unit) : ItemFingerprint<ItemStaffAbsenceBinding, StaffAbsenceItem> {

    override fun isRelativeItem(item: Item) = item is StaffAbsenceItem

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemStaffAbsenceBinding, StaffAbsenceItem> {
        // Inflates with the parent's context and attachToParent false, because RecyclerView
        // attaches the holder's view itself.
        val binding = ItemStaffAbsenceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StaffAbsenceViewHolder(binding, onEdit)
    }

    override fun getDiffUtil() = StaffAbsenceUtils

    override fun getLayoutId() = R.layout.item_staff_absence
}
