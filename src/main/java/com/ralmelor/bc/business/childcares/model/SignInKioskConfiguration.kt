/*
 * Groups the sign-in kiosk settings: the touchless, parent pin code and sign-in message
 * sub-configurations, plus three flags for teacher pin codes, signatures and manual parent
 * connection.
 */
package com.ralmelor.bc.business.childcares.model

data class SignInKioskConfiguration(
    val touchlessSignInConfiguration: TouchlessSignInConfiguration,
    val parentsPinCodeConfiguration: ParentsPinCodeConfiguration,
    val pinCodeForTeachers: Boolean,
    val requestSignatureBeforeSignInOrSignOut: Boolean,
    val authorizeParentsToConnectManually: Boolean,
    val showMessageOnSignInConfiguration: ShowMessageOnSignInConfiguration
)
