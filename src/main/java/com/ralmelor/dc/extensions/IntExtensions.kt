package com.ralmelor.dc.extensions

/**
 * This many density-independent pixels, in pixels.
 */
val Int.dp: Int
    get() = getDp(this)
