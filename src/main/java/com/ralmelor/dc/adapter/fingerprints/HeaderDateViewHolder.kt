/*
 * Binds a header row by writing the item's preformatted date text into its day-of-week view.
 */
package com.ralmelor.dc.adapter.fingerprints

import com.ralmelor.bc.databinding.ItemHeaderDateBinding
import com.ralmelor.dc.adapter.BaseViewHolder
import com.ralmelor.dc.adapter.items.HeaderDate

class HeaderDateViewHolder(binding: ItemHeaderDateBinding) : BaseViewHolder<ItemHeaderDateBinding, HeaderDate>(binding) {

    override fun onBind(item: HeaderDate) {
        // renderTitle reads the item property rather than the parameter, so it runs after the base
        // bind.
        super.onBind(item)
        renderTitle()
    }

    private fun renderTitle() {
        binding.apply {
            dayOfWeek.text = item.formattedDate
        }
    }
}
