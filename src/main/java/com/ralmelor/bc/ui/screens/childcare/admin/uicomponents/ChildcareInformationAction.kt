package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

/**
 * What a click on the childcare information card does.
 */
enum class ChildcareInformationAction {
    SUBSCRIBE,
    VIEW_ACCOUNT,
    ENROLL_ONLINE_PAYMENT,
    ENROLL_ONLINE_PAYMENT_TRIAL_ACCOUNT,
    ASK_ONLINE_PAYMENT_ENROLLMENT,
}
