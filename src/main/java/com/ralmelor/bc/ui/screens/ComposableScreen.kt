package com.ralmelor.bc.ui.screens

import android.os.Parcelable

/**
 * A screen that ComposableActivity shows, passed in its intent.
 */
interface ComposableScreen : Parcelable
