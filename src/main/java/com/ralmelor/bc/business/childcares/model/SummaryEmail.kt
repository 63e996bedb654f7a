package com.ralmelor.bc.business.childcares.model

/**
 * The daily summary email setting of a childcare: active (with trigger and recipients) or inactive.
 */
sealed interface SummaryEmail
