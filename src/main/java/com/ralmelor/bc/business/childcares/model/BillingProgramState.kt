package com.ralmelor.bc.business.childcares.model

/**
 * State of a billing program.
 */
enum class BillingProgramState {
    DRAFT, ACTIVE, INACTIVE, ENDED
}
