/*
 * Wraps one commonLogin value that may be null, and gets equality and copy from being a data
 * class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

data class ViewChildcare(
        val commonLogin: String?
)
