/*
 * An item's view type is the layout id of the first fingerprint accepting it, and
 * onCreateViewHolder maps that id back to the fingerprint to build the holder. List diffs go
 * through FingerprintDiffUtil, which delegates to the accepting fingerprint's own callback. Layout
 * ids must differ between fingerprints, and some fingerprint must accept every item, since first
 * throws NoSuchElementException otherwise.
 */
package com.ralmelor.dc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import com.ralmelor.dc.adapter.items.Item

/**
 * A list of mixed items; each item is shown by the first fingerprint that accepts it.
 */
open class FingerprintAdapter(
    private val fingerprints: List<ItemFingerprint<*, *>>
) : ListAdapter<Item, BaseViewHolder<ViewBinding, Item>>(FingerprintDiffUtil(fingerprints)) {

    /**
     * The holder is used as if it took any Item; this holds because its view type came from a
     * fingerprint that accepts the item.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewBinding, Item> {
        val inflater = LayoutInflater.from(parent.context)
        return fingerprints.first { it.getLayoutId() == viewType }
            .getViewHolder(inflater, parent) as BaseViewHolder<ViewBinding, Item>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewBinding, Item>, position: Int) {
        holder.onBind(currentList[position])
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return fingerprints.first { it.isRelativeItem(item) }.getLayoutId()
    }
}

/**
 * Items of different classes are never the same; otherwise the fingerprint of the item compares
 * them.
 */
private class FingerprintDiffUtil(
    private val fingerprints: List<ItemFingerprint<*, *>>
) : DiffUtil.ItemCallback<Item>() {

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Checked first so a fingerprint's callback never gets an item of another class, such as a
        // HeaderDate against StaffNoSchedule.
        if (oldItem::class != newItem::class) return false
        return getItemCallback(oldItem).areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        if (oldItem::class != newItem::class) return false
        return getItemCallback(oldItem).areContentsTheSame(oldItem, newItem)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getItemCallback(item: Item) =
        fingerprints.first { it.isRelativeItem(item) }.getDiffUtil() as DiffUtil.ItemCallback<Item>
}
