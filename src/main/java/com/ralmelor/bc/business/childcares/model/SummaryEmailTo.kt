package com.ralmelor.bc.business.childcares.model

/**
 * Who receives the daily summary email.
 */
enum class SummaryEmailTo {
    FAMILY_ONLY, ALL_CAREGIVERS
}
