/*
 * Per-event notification switches plus recipient emails; every field is nullable, so null stays
 * distinct from false.
 */
package com.ralmelor.bc.business.childcares.model

data class ChildcareNotificationConfiguration(
    val onlinePayments: Boolean?,
    val refunds: Boolean?,
    val failures: Boolean?,
    val scheduled: Boolean?,
    val disputes: Boolean?,
    val invoiceSent: Boolean?,
    val invoiceOverdue: Boolean?,
    val recipientEmails: List<String>?,
)
