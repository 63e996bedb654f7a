/*
 * Holder for the no-schedule row; it adds no binding of its own beyond the base holder.
 */
package com.ralmelor.dc.adapter.fingerprints

import com.ralmelor.bc.databinding.ItemStaffNoScheduleBinding
import com.ralmelor.dc.adapter.BaseViewHolder

class StaffNoScheduleViewHolder(binding: ItemStaffNoScheduleBinding) : BaseViewHolder<ItemStaffNoScheduleBinding, StaffNoSchedule>(binding)
