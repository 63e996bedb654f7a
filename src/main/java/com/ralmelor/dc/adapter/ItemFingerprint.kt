package com.ralmelor.dc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.ralmelor.dc.adapter.items.Item

/**
 * One kind of row of a FingerprintAdapter: which items it shows, how it builds their holder and
 * how it compares them. The layout id is also the adapter's view type.
 */
interface ItemFingerprint<V : ViewBinding, I : Item> {

    fun isRelativeItem(item: Item): Boolean

    fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<V, I>

    fun getDiffUtil(): DiffUtil.ItemCallback<I>

    @LayoutRes
    fun getLayoutId(): Int
}
