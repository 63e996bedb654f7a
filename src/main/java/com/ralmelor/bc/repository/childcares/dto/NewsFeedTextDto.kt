/*
 * Untitled news feed message with a date; kind is fixed to text.
 */
package com.ralmelor.bc.repository.childcares.dto

data class NewsFeedTextDto(val recipients: NewsFeedRecipent, val message: String, val date: String) {
    val kind: String = "text"
}
