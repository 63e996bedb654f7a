/*
 * Single instance of SummaryEmailDto built with the fixed value "inactive".
 */
package com.ralmelor.bc.repository.childcares.dto

object SummaryEmailInactiveDto : SummaryEmailDto("inactive")
