package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

/**
 * The tabs of the invoice list, in the order they are shown.
 */
enum class ChildcareAdminInvoiceSelectedTab {
    ALL,
    UPCOMING,
    OVERDUE,
    DRAFT,
}
