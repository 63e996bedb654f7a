package com.ralmelor.dc.adapter.fingerprints

import com.ralmelor.dc.adapter.items.Item

/**
 * The row of a weekday without any shift.
 */
object StaffNoSchedule : Item()
