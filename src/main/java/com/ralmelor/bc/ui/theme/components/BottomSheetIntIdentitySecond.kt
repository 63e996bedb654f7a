/*
 * Function object that returns its Int argument unchanged, so 7 yields 7.
 */
package com.ralmelor.bc.ui.theme.components

private object BottomSheetIntIdentitySecond : (Int) -> Int {

    override fun invoke(identity: Int): Int {
        return identity
    }

}
