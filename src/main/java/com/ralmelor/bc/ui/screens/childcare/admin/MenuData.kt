/*
 * Wraps the list of menu headers in one value with data-class equality.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

internal data class MenuData(val headers: List<IMenuHeader>)
