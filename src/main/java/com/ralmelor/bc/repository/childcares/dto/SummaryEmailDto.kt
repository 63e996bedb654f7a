/*
 * Sealed base for summary email settings, told apart by the kind string.
 */
package com.ralmelor.bc.repository.childcares.dto

sealed class SummaryEmailDto(val kind: String)
