package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk

import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration

/**
 * This is abstract because the State properties are left to each preview subclass. Every load and
 * update call does nothing, so preview state never changes. childcareId is fixed at 1.
 */
abstract class PreviewChildcareSignInKioskViewModel : IChildcareSignInKioskViewModel {

    override val childcareId: Long = 1

    override fun updateTouchlessSignIn(
        active: Boolean,
        kind: TouchlessSignInConfiguration.TouchlessSignInKind?,
        onSuccess: () -> Unit
    ) {
        // no-op
    }

    override fun updatePinCodeForTeachers(
        active: Boolean
    ) {
        // no-op
    }

    override fun updatePinCodeSignInForParents(
        active: Boolean,
        kind: ParentsPinCodeConfiguration.ParentsPinCodeKind?,
        onSuccess: () -> Unit
    ) {
        // no-op
    }

    override fun loadSignInConfiguration() {
        // no-op
    }

    override fun updateAuthorizeParentsToConnectManually(active: Boolean) {
        // no-op
    }

    override fun updateRequestSignatureBeforeSignInOrSignOut(active: Boolean) {
        // no-op
    }

    override fun updateShowMessageOnSignIn(active: Boolean, message: String, debounce: Long) {
        // no-op
    }
}
