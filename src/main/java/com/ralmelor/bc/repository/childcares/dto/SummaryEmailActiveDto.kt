/*
 * Active summary email setting with a schedule and a recipient, tagged "active".
 */
package com.ralmelor.bc.repository.childcares.dto

data class SummaryEmailActiveDto(
  val `when`: SummaryEmailWhenDto,
  val to: String
) : SummaryEmailDto("active")
