/*
 * Maps each admin home step to its destination. Most steps pass the home view model's childcare id
 * to a navigation call on nav or on a BCNavControllerWrapper around it. The kiosk step leaves
 * routing to the view model, and the meeting step starts an ACTION_VIEW intent on a server URL. A
 * composable draws the overlay video, and its close button clears the caller's playbackLink state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavControllerWrapper
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling.ScreenOnboardingBillingNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup.ScreenSetupAccountNav
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.VideoPlayer

/*
 * What the steps of the admin home open.
 */

internal fun homeSetupAccountClick(nav: BCNavController, vm: IChildcareHomeViewModel) =
    with(ScreenSetupAccountNav) { nav.gotoSetupChildcareAccount(vm.childcareId) }

/**
 * A new BCNavControllerWrapper is built around nav on each click. Several steps reach their
 * screens through it rather than through nav directly.
 */
internal fun homeRoomsClick(nav: BCNavController, vm: IChildcareHomeViewModel) =
    BCNavControllerWrapper(nav).goToInRooms(vm.childcareId)

/**
 * The calendar step is the only one that needs no childcare id or view model.
 */
internal fun homeCalendarClick(nav: BCNavController) = nav.goToRoomsCalendar()

/**
 * Unlike the other steps, the kiosk step hands nav to the view model, which picks the destination.
 */
internal fun homeKioskClick(vm: IChildcareHomeViewModel, nav: BCNavController) = vm.goToRoomsSignInKiosk(nav)

internal fun homeAttendanceClick(nav: BCNavController, vm: IChildcareHomeViewModel) =
    BCNavControllerWrapper(nav).gotoAttendance(vm.childcareId)

/**
 * Tablet and phone billing are two separate helpers, so the caller chooses between them.
 * Enrollment below checks the device itself.
 */
internal fun homeBillingTabletClick(nav: BCNavController, vm: IChildcareHomeViewModel) =
    BCNavControllerWrapper(nav).gotoChildcareBillingForTablet(vm.childcareId)

internal fun homeBillingPhoneClick(nav: BCNavController, vm: IChildcareHomeViewModel) =
    with(ScreenOnboardingBillingNav) { nav.gotoChildcareOnboardingBilling(vm.childcareId) }

/**
 * Enrollment decides with nav.isTablet(): tablets get the enrollment console and phones get the
 * families list, both for the same childcare id.
 */
internal fun homeEnrollmentClick(nav: BCNavController, vm: IChildcareHomeViewModel) =
    if (nav.isTablet()) BCNavControllerWrapper(nav).gotoChildcareEnrollmentForTablet(vm.childcareId)
    else BCNavControllerWrapper(nav).gotoEnrollmentFamilies(vm.childcareId)

/** The onboarding meeting page of the server, in the browser. */
internal fun homeZoomMeetingClick(context: Context) =
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(BCPreferences.getAppServerUrl() + "onboarding-meeting")))

/** The video of url in the overlay, with a button that closes it. */
@Composable
internal fun childcareHomeVideoContent(url: String, vm: IChildcareHomeViewModel, playbackLink: MutableState<String?>) {
    // Aligning the Column to End puts the Close button at the right edge, under the player.
    Column(modifier = Modifier.padding(10.dp), horizontalAlignment = Alignment.End) {
        // The player starts at once and receives the view model's fullScreenView for its
        // full-screen mode.
        VideoPlayer(Uri.parse(url), autoplay = true, fullScreenView = vm.fullScreenView)
        // Closing only writes null into playbackLink. Removing the overlay is left to whatever
        // code reads that state.
        BCButton(onClick = { playbackLink.value = null }) {
            BCText(stringResource(R.string.Close))
        }
    }
}
