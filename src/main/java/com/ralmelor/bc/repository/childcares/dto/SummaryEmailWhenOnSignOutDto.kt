/*
 * Single instance passing kind "onsignout" to SummaryEmailWhenDto.
 */
package com.ralmelor.bc.repository.childcares.dto

object SummaryEmailWhenOnSignOutDto : SummaryEmailWhenDto(kind = "onsignout")
