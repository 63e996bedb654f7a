/*
 * Reminder settings in which both counts are nullable, whatever the active flag holds.
 */
package com.ralmelor.bc.business.childcares.model

data class ChildcareInvoiceRemindersSettings(
    val active: Boolean,
    val dayBetweenReminders: Int?,
    val numberOfReminders: Int?,
)
