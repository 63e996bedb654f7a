package com.ralmelor.bc.business.childcares.model

/**
 * The charge is added to the family's next invoice.
 */
object NextInvoiceOneTimeChargeSchedule : OneTimeChargeSchedule
