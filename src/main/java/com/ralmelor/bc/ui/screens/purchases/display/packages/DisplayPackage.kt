package com.ralmelor.bc.ui.screens.purchases.display.packages

import androidx.compose.runtime.MutableState

/**
 * A package the paywall shows: the plan code it subscribes to, whether it is the chosen one of
 * its offering, and its place in the row.
 */
abstract class DisplayPackage {
    abstract val subscriptionCode: String
    abstract val selected: MutableState<Boolean>
    abstract val sort: Int
}
