package com.ralmelor.dc.staff.schedule.submitted_requests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralmelor.bc.databinding.ItemSubmittedRequestBinding

/**
 * One card per submitted request: its period, its reason and its status.
 */
class SubmittedRequestsAdapter : ListAdapter<RequestItem, SubmittedRequestsAdapter.RequestViewHolder>(RequestItemDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        val binding = ItemSubmittedRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RequestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class RequestViewHolder(private val binding: ItemSubmittedRequestBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RequestItem) {
            binding.apply {
                dates.text = item.period
                reason.text = item.reason
                status.text = item.status
            }
        }
    }

    private object RequestItemDiffUtil : DiffUtil.ItemCallback<RequestItem>() {
        override fun areItemsTheSame(oldItem: RequestItem, newItem: RequestItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: RequestItem, newItem: RequestItem) = oldItem == newItem
    }
}
