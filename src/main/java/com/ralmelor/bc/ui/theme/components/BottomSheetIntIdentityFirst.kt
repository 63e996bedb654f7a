/*
 * Function object that returns its Int argument unchanged, so 5 yields 5.
 */
package com.ralmelor.bc.ui.theme.components

private object BottomSheetIntIdentityFirst : (Int) -> Int {

    override fun invoke(identity: Int): Int {
        return identity
    }

}
