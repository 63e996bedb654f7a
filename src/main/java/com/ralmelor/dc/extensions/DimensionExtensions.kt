package com.ralmelor.dc.extensions

import android.content.res.Resources

/**
 * Density-independent pixels to pixels, with the display density of the device.
 */
fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
