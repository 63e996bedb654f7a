package com.ralmelor.bc.business.childcares.model

/**
 * When a one-time charge is billed: immediately, or on the next invoice.
 */
sealed interface OneTimeChargeSchedule
