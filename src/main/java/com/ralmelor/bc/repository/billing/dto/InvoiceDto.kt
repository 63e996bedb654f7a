package com.ralmelor.bc.repository.billing.dto

/**
 * An invoice of the billing lists: a regular (sent) invoice or an upcoming one; kind tells them apart.
 */
sealed interface InvoiceDto : PaginatedContent {
    val kind: String
    val childcareId: Long
    val number: String
    val dueDate: String
    val createDate: String
    val parentName: String
    val total: Float
    val status: String
    val kidIds: List<Long>?
}
