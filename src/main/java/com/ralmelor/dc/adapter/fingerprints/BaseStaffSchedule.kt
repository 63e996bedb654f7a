package com.ralmelor.dc.adapter.fingerprints

import com.ralmelor.dc.adapter.items.Item

/**
 * A row of a day of the weekly schedule (a shift or an absence); date is its time in millis.
 */
abstract class BaseStaffSchedule(open val date: Long) : Item()
