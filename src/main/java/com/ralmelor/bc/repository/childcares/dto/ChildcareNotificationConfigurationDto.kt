/*
 * Holds a childcare's on/off notification flags for each payment and invoice event, plus the
 * recipient email addresses; every field is nullable, so absent values stay null.
 */
package com.ralmelor.bc.repository.childcares.dto

data class ChildcareNotificationConfigurationDto(
    val onlinePayments: Boolean?,
    val refunds: Boolean?,
    val failures: Boolean?,
    val scheduled: Boolean?,
    val disputes: Boolean?,
    val invoiceSent: Boolean?,
    val invoiceOverdue: Boolean?,
    val recipientEmails: List<String>?
)
