package com.ralmelor.bc.resources

import com.ralmelor.bc.R

/**
 * Typed access to the app's drawables, as Res.drawable.<name>.
 */
class Res {
    object drawable
}

val Res.drawable.ic_onetimecharge: Int
    get() = R.drawable.ic_onetimecharge
