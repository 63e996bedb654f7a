/*
 * Bundles message text with its recipients and a dryRun boolean flag.
 */
package com.ralmelor.bc.repository.childcares.dto

data class MessageDto(val recipients: MessageRecipientDto, val message: String, val dryRun: Boolean)
