package com.ralmelor.bc.ui.theme.components

import android.util.Log

/**
 * Debug log line of the Compose components.
 */
fun Logd(message: String) {
    Log.d("BC", message)
}
