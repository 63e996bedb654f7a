package com.ralmelor.bc.business.childcares.model

/**
 * Which invoices a search lists.
 */
enum class SearchInvoiceKind {
    ALL, UPCOMING, OVERDUE
}
