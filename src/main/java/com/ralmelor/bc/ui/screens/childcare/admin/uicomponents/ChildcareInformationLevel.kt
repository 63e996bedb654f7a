/*
 * Levels of the childcare card: information or warning.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

enum class ChildcareInformationLevel {
    INFORMATION,
    WARNING,
}
