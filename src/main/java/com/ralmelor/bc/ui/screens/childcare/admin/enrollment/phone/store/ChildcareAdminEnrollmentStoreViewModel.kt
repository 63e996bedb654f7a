/*
 * Holds the state for a childcare's enrollment-store screen. The base layout view model receives
 * the childcare id from navigation together with the menu entry, privileges and kiosk use cases.
 * loadAsync fetches a promotional video address and publishes it as Compose state, so a UI reading
 * videoURL recomposes once it arrives.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentPromotionalVideoUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class ChildcareAdminEnrollmentStoreViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminEnrollmentStoreNav,
    private val getPromotionalVideo: GetEnrollmentPromotionalVideoUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.ENROLLMENT_STORE,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareAdminEnrollmentStoreViewModel {

    /**
     * This reads the same saved-state key that was already passed to the base constructor, so the
     * field always matches the id the base was built with.
     */
    override val childcareId: Long = nav.extractChildCareId(savedStateHandle)
    /**
     * Starts as null and is only written by loadAsync. It is exposed through the interface as a
     * read-only State.
     */
    override val videoURL = mutableStateOf<Uri?>(null)

    override suspend fun loadAsync() {
        // When the use case returns null, videoURL is set to null rather than keeping an earlier
        // value. A returned string is parsed into a Uri without any validation here.
        videoURL.value = getPromotionalVideo.invoke()?.let { Uri.parse(it) }
    }
}
