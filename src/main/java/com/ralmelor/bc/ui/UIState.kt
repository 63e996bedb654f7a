/*
 * Marks a screen operation as not started, ongoing, done or failed.
 */
package com.ralmelor.bc.ui

sealed interface UIState {
    object NOT_STARTED : UIState
    object ONGOING : UIState
    object DONE : UIState
    data class ERROR(val label: String, val message: String? = null) : UIState
}
