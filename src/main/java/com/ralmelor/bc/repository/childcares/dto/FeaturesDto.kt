/*
 * Three nullable feature flags; null is a separate state from false here.
 */
package com.ralmelor.bc.repository.childcares.dto

data class FeaturesDto(
  val isFeatureCarriedOverInvoicesActive: Boolean?,
  val isFeatureExtraPaymentActive: Boolean?,
  val isFeatureDepositActive: Boolean?
)
