/*
 * An error label that manageErrors matches handlers against, plus optional description.
 */
package com.ralmelor.bc.dao

data class RalmelorError(
    val label: String,
    val description: String? = null
)
