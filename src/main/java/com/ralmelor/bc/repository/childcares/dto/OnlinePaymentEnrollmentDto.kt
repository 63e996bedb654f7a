/*
 * Two nullable flags recording whether online payment was asked and authorized.
 */
package com.ralmelor.bc.repository.childcares.dto

data class OnlinePaymentEnrollmentDto(
  val asked: Boolean?,
  val authorized: Boolean?
)
