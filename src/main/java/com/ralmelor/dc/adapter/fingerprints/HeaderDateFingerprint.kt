/*
 * Binds HeaderDate items to the item_header_date layout through HeaderDateViewHolder and compares
 * them with HeaderDateUtils; a FingerprintAdapter picks it for any HeaderDate.
 */
package com.ralmelor.dc.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralmelor.bc.databinding.ItemHeaderDateBinding
import com.ralmelor.dc.R
import com.ralmelor.dc.adapter.BaseViewHolder
import com.ralmelor.dc.adapter.ItemFingerprint
import com.ralmelor.dc.adapter.items.HeaderDate
import com.ralmelor.dc.adapter.items.Item

class HeaderDateFingerprint : ItemFingerprint<ItemHeaderDateBinding, HeaderDate> {

    override fun isRelativeItem(item: Item) = item is HeaderDate

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemHeaderDateBinding, HeaderDate> {
        // Inflates from the parent's context rather than the given inflater; attachToParent is
        // false because RecyclerView adds the row itself.
        val binding = ItemHeaderDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderDateViewHolder(binding)
    }

    override fun getDiffUtil() = HeaderDateUtils

    override fun getLayoutId() = R.layout.item_header_date
}
