package com.ralmelor.bc.business.childcares.model

/**
 * Where a child stands in the childcare.
 */
enum class ChildStatus {
    NOT_STARTED, ACTIVE, INACTIVE, GRADUATED, REMOVED
}
