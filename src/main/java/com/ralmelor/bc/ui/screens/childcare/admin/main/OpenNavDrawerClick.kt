/*
 * Click object that forwards each call to the given drawer opener.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

internal class OpenNavDrawerClick(private val openNavDrawer: () -> Unit) : () -> Unit {
    override fun invoke() {
        openNavDrawer()
    }
}
