/*
 * Supplies two hard-coded sign-in kiosk view-model states through data(). Each is an anonymous
 * subclass of PreviewChildcareSignInKioskViewModel whose settings are fixed mutableStateOf values.
 * Both entries share the teacher PIN, signature, manual-connect, parent PIN toggle, touchless
 * toggle and message text. They differ only in whether the sign-in message is shown, in the parent
 * PIN kind and in the touchless kind.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareSignInKioskViewModel>() {
    /**
     * The first entry pairs a shown message with MANUAL parent PIN and PRINT touchless. The second
     * pairs a hidden message with AUTOMATIC and DIGITAL, so each of these enum values appears
     * exactly once across the list.
     */
    override fun data(): List<IChildcareSignInKioskViewModel> {
        return listOf(
            object : PreviewChildcareSignInKioskViewModel() {
                // Each State is created once when its object is built and is exposed only as
                // read-only State, so nothing here changes it and every read returns the same
                // fixed value.
                override val pincodeForTeachers: State<Boolean> = mutableStateOf(true)
                override val requestSignatureBeforeSignInOrSignOut: State<Boolean> =
                    mutableStateOf(false)
                override val authorizeParentsToConnectManually: State<Boolean> =
                    mutableStateOf(true)
                override val showMessageOnSignIn: State<Boolean> = mutableStateOf(true)
                // The text is set even in the entry whose toggle is off, so that entry models a
                // stored message that is not displayed.
                override val showMessageOnSignInMessage: TextFieldValueHolder =
                    TextFieldValueHolder("Hello Fellows!")
                override val pinCodeSignInForParents: State<Boolean> = mutableStateOf(true)
                override val pinCodeSignInForParentsKind: State<ParentsPinCodeConfiguration.ParentsPinCodeKind> =
                    mutableStateOf(ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL)
                override val touchlessSignIn: State<Boolean> = mutableStateOf(true)
                override val touchlessSignInKind: State<TouchlessSignInConfiguration.TouchlessSignInKind> =
                    mutableStateOf(TouchlessSignInConfiguration.TouchlessSignInKind.PRINT)
            },
            object : PreviewChildcareSignInKioskViewModel() {
                override val pincodeForTeachers: State<Boolean> = mutableStateOf(true)
                override val requestSignatureBeforeSignInOrSignOut: State<Boolean> =
                    mutableStateOf(false)
                override val authorizeParentsToConnectManually: State<Boolean> =
                    mutableStateOf(true)
                // This false and the two kind values below are the only settings that differ from
                // the first entry.
                override val showMessageOnSignIn: State<Boolean> = mutableStateOf(false)
                override val showMessageOnSignInMessage: TextFieldValueHolder =
                    TextFieldValueHolder("Hello Fellows!")
                override val pinCodeSignInForParents: State<Boolean> = mutableStateOf(true)
                override val pinCodeSignInForParentsKind: State<ParentsPinCodeConfiguration.ParentsPinCodeKind> =
                    mutableStateOf(ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC)
                override val touchlessSignIn: State<Boolean> = mutableStateOf(true)
                override val touchlessSignInKind: State<TouchlessSignInConfiguration.TouchlessSignInKind> =
                    mutableStateOf(TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL)
            }
        )
    }

}
