package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

/**
 * action may be null when the message carries no action.
 */
data class ChildcareInformation(val message: String, val level: ChildcareInformationLevel, val action: ChildcareInformationAction?)
