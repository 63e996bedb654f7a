/*
 * One toast message; error picks error colors in Toast, default false.
 */
package com.ralmelor.bc.ui.theme.components

data class ToastData(
    val message: String,
    val error: Boolean = false,
)
