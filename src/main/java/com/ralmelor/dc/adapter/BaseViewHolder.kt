package com.ralmelor.dc.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ralmelor.dc.adapter.items.Item

/**
 * Holds the row binding and the item last bound; subclasses render from item after super.onBind.
 */
abstract class BaseViewHolder<V : ViewBinding, I : Item>(protected val binding: V) : RecyclerView.ViewHolder(binding.root) {

    protected lateinit var item: I

    open fun onBind(item: I) {
        this.item = item
    }
}
