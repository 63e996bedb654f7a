/*
 * Titled news feed message with a date; kind is fixed to document.
 */
package com.ralmelor.bc.repository.childcares.dto

data class NewsFeedDocumentDto(
    val recipients: NewsFeedRecipent,
    val title: String,
    val message: String,
    val date: String,
) {
    val kind: String = "document"
}
