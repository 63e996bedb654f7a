/*
 * Same forwarding as OpenNavDrawerClick, used by the button without a badge.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

internal class OpenNavDrawerFallbackClick(private val openNavDrawer: () -> Unit) : () -> Unit {
    override fun invoke() {
        openNavDrawer()
    }
}
