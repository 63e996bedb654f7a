package com.ralmelor.bc.business.childcares.model

/**
 * When the summary email is sent: at an hour, or when the child is signed out.
 */
sealed interface SummaryEmailTrigger
