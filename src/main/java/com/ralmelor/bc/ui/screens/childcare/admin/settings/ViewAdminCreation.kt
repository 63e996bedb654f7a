/*
 * A singleton ViewAdmin case with no data, so every use refers to the same instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

object ViewAdminCreation : ViewAdmin
