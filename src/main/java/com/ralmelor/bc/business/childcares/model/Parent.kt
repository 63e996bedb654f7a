/*
 * Immutable parent record nesting children, next invoices and custom fields; contact, user, invite
 * and PIN values may be null.
 */
package com.ralmelor.bc.business.childcares.model

data class Parent(
    val id: Long,
    val name: String,
    val email: String?,
    val phone: String?,
    val invited: Boolean,
    val userId: Long?,
    val pictureUri: String?,
    val inviteCode: String?,
    val children: List<Child>,
    val pinCode: String?,
    val invitationLevel: InvitationLevel?,
    val nextInvoices: List<NextInvoice>,
    val hasAutoPay: Boolean,
    val customFields: List<CustomField>)
