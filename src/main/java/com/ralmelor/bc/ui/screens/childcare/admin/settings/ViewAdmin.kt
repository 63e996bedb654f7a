/*
 * Sealed marker type, so its implementations must be in this module and package.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

sealed interface ViewAdmin
