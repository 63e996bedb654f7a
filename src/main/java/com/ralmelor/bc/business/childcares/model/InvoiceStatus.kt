package com.ralmelor.bc.business.childcares.model

/**
 * Adding a constant forces every exhaustive `when` over this enum to handle it.
 */
enum class InvoiceStatus {
    DRAFT,
    OPEN,
    TO_SEND,
    PROCESSING,
    SENT,
    PAID,
    PARTIALLY_PAID,
    VALIDATING,
    OVERDUE,
    UP_COMING,
    FAILED,
    ERROR,
    VOID,
    DELETE,
    VIEWED,
    ATTEMPTED,
    WAITING,
    PAUSED,
    PARTIALLY_APPLIED,
    CHECKING,
    CARRIED_OVER,
    ARCHIVED,
    HOLD,
    CLOSED,

    /**
     * To handle cases where invoice status is something we don't understand
     */
    UNKNOWN,
}
