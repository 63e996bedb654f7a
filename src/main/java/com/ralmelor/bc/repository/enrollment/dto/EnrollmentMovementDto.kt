/*
 * Describes one move as a pair of Int values: the new index and the previous index.
 */
package com.ralmelor.bc.repository.enrollment.dto

data class EnrollmentMovementDto(
    val newIndex: Int,
    val previousIndex: Int
)
