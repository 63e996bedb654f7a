/*
 * Carries a childcare's optional tax ID for its tax and reports settings.
 */
package com.ralmelor.bc.repository.childcares.dto

data class ChildcareTaxAndReportsConfigurationDto(
    val taxId: String?
)
