/*
 * The single value for a childcare whose daily summary email is turned off.
 */
package com.ralmelor.bc.business.childcares.model

object SummaryEmailInactive : SummaryEmail
