/*
 * Renders the childcare admin home screen. On every resume it reloads the view model and records
 * this screen as the last displayed home, then draws the shared admin layout with home content
 * once the model's onboarding value is present. A remembered playbackLink state is shared between
 * Home and childcareHomeVideoContent; while it holds a URL, a dimmed overlay card with video
 * content covers the layout. Home builds a scrollable column of action buttons, gated by the
 * model's privilege flags and by tablet versus phone form factor, each delegating to a home*Click
 * handler. The model's fullScreenView, also handed to VideoPlayer, is drawn as a full-size Android
 * view whenever it is non-null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.isTablet
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.main.ChildcareAdminMainLayout
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.DisplayInformation
import com.ralmelor.bc.ui.theme.colorDCAccentBlue
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTitle
import com.ralmelor.bc.ui.theme.components.VideoPlayer
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * Entry composable for the screen. The Box stacks the main layout and the optional video overlay,
 * with the later child drawn on top. The full-screen AndroidView is emitted after the Box as a
 * sibling, so where it sits depends on the caller's layout.
 */
@Composable
fun DisplayChildcareHome(
    nav: BCNavController,
    vm: IChildcareHomeViewModel
) {
    // The block passed to OnResume reloads data on each resume, not just the first composition.
    // Any exception from saving the preference is discarded, and by then load has already been
    // called.
    OnResume {
        vm.load(nav)
        runCatching {
            BCPreferences.setLastDisplayedHome("CHILDCARE_ADMIN_HOME")
        }
    }

    // Null means no overlay is shown. The same MutableState is passed to Home and to the overlay
    // content, so both read and write one value.
    val playbackLink = remember { mutableStateOf<String?>(null) }

    Box(modifier = Modifier.fillMaxSize()) {
        ChildcareAdminMainLayout(nav, vm) {
            // The value is read twice in the same composition, and the !! relies on it not
            // changing between the null check and the call.
            if (vm.onboarding.value != null) {
                Home(nav, vm, vm.onboarding.value!!, playbackLink)
            }
        }

        // Copying the state into a local val allows a smart cast to non-null for the overlay
        // content.
        val url = playbackLink.value
        if (url != null) {
            // Drawn after the main layout inside the Box, this surface covers it entirely, tinted
            // with onBackground at 40% alpha.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Card(
                        modifier = Modifier.padding(20.dp),
                        shape = RoundedCornerShape(5.dp),
                    ) {
                        childcareHomeVideoContent(url, vm, playbackLink)
                    }
                }
            }
        }
    }

    // The factory returns the model's existing view instead of creating one, so the view instance
    // stays owned by the model. The safeContent insets keep it clear of system bars, cutouts and
    // the keyboard.
    val frameLayout = vm.fullScreenView.value
    if (frameLayout != null) {
        AndroidView(
            factory = { _ -> frameLayout },
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeContent)
        )
    }
}

/**
 * Lays out the home body: an optional Zoom bottom bar, an optional welcome video block, the
 * childcare switcher, the information panel and the privilege-gated action steps.
 */
@Composable
private fun Home(
    controller: BCNavController,
    model: IChildcareHomeViewModel,
    onboarding: ChildcareHomeOnboarding,
    playbackLink: MutableState<String?>
) {
    // The context is captured during composition because the click lambda below is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    val surfaceColor = MaterialTheme.colorScheme.surface

    // The bottom bar is empty unless onboarding.displayZoomMeeting is true, and Scaffold's
    // contentPadding adjusts to match.
    Scaffold(
        bottomBar = {
            if (onboarding.displayZoomMeeting) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    BCBackgroundButton(
                        onClick = { homeZoomMeetingClick(context) },
                        modifier = Modifier
                            .padding(0.dp)
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(vertical = 20.dp),
                        containerColor = surfaceColor,
                    ) {
                        BCText(text = stringResource(R.string.childcare_admin_home_zoom_meeting))
                    }
                }
            }
        },
        contentColor = surfaceColor
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .let {
                    // Tablets get 100dp of extra horizontal padding before the common 20dp, so
                    // content sits 120dp from each side on a tablet and 20dp on a phone.
                    if (isTablet())
                        it.padding(horizontal = 100.dp)
                    else
                        it
                }
                .padding(start = 20.dp, end = 20.dp, top = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title, punchline and video are all skipped when the onboarding data has no video
            // URL.
            val onboardingVideoUrl = onboarding.onboardingVideoUrl
            if (onboardingVideoUrl != null) {
                BCTitle(
                    text = stringResource(R.string.childcare_admin_home_welcome),
                    fontSize = 28.sp,
                    lineHeight = 30.sp
                )
                BCText(
                    text = stringResource(R.string.childcare_admin_home_punchline),
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
                )
                // The model's fullScreenView state is passed through so the player and
                // DisplayChildcareHome work with the same full-screen view.
                VideoPlayer(
                    Uri.parse(onboardingVideoUrl),
                    fullScreenView = model.fullScreenView
                )
                Spacer(modifier = Modifier.height(25.dp))
            }

            // Only offer the childcare switcher when several childcares are available
            if (model.childcares.value.size > 1) {
                // In dark mode the dropdown gets a 1dp outline border with 5dp rounded corners; in
                // light mode the modifier passes through unchanged.
                ChildcareDropdown(
                    model,
                    modifier = Modifier
                        .let {
                            if(isDarkMode())
                                it.border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(5.dp))
                            else
                                it
                        }.background(MaterialTheme.colorScheme.background),
                    selectedTextStyle = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground),
                    selectedTextAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(25.dp))
            }

            // DisplayInformation is an extension on the model, so it is called with the model as
            // its receiver, and the explicit childcareId is taken from that same model.
            model.DisplayInformation(
                childcareId = model.childcareId,
                nav = controller
            )
            Spacer(modifier = Modifier.height(25.dp))

            // The steps appear in a fixed order, and each one is shown only when its flag in the
            // model is true. Enrollment, at the end, is the only step shown without any condition.
            if (model.hasPrivilegeSetupAccount.value) {
                OnboardingStep(
                    icon = R.drawable.settings,
                    label = stringResource(R.string.childcare_admin_home_setup_account)
                ) { homeSetupAccountClick(controller, model) }
            }
            if (model.hasPrivilegeOnRooms.value) {
                OnboardingStep(
                    icon = R.drawable.folder_person,
                    label = onboarding.roomsLabel
                ) { homeRoomsClick(controller, model) }
            }
            if (model.hasPrivilegeOnCalendar.value) {
                OnboardingStep(
                    icon = R.drawable.calendar_icon,
                    label = stringResource(R.string.childcare_admin_home_calendar)
                ) { homeCalendarClick(controller) }
            }
            if (model.signInKioskAvailable.value) {
                OnboardingStep(
                    icon = R.drawable.sign_in_kiosk,
                    label = stringResource(R.string.childcare_admin_home_sign_in_kiosk)
                ) { homeKioskClick(model, controller) }
            }
            // Attendance is offered only on tablets, even when the privilege is held.
            if (isTablet() && model.hasPrivilegeAttendance.value) {
                OnboardingStep(
                    icon = R.drawable.reports,
                    label = stringResource(R.string.childcare_admin_menu_attendance)
                ) { homeAttendanceClick(controller, model) }
            }
            // The two billing entries have opposite isTablet conditions, so at most one shows.
            // Which one depends on the form factor, and the tablet and phone entries use different
            // click handlers.
            if (isTablet() && model.hasPrivilegeBilling.value) {
                OnboardingStep(
                    icon = R.drawable.credit_card_setup,
                    label = stringResource(R.string.childcare_admin_home_parent_billing)
                ) { homeBillingTabletClick(controller, model) }
            }
            if (!isTablet() && model.hasPrivilegeBilling.value) {
                OnboardingStep(
                    icon = R.drawable.credit_card_setup,
                    label = stringResource(R.string.childcare_admin_home_parent_billing)
                ) { homeBillingPhoneClick(controller, model) }
            }
            // Shown to every user regardless of privileges or form factor.
            OnboardingStep(
                icon = R.drawable.enrollment,
                label = stringResource(R.string.childcare_admin_home_enrollment)
            ) { homeEnrollmentClick(controller, model) }
        }
    }
}

/**
 * One full-width action row: a tinted icon tile followed by bold label text, with a 5dp gap below.
 * The label doubles as the icon's content description.
 */
@Composable
private fun OnboardingStep(
    icon: Int,
    label: String,
    action: () -> Unit,
) {
    // The outline border appears only in dark mode, where the row background alone may not
    // separate it from the surface. In light mode no border is drawn.
    BCBackgroundButton(
        onClick = action,
        border = if (isDarkMode())
            BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
        else
            null,
        contentPadding = PaddingValues(5.dp)
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order sets the tile size. The 25dp icon gets 5dp of inner padding, giving a
            // 35dp rounded primaryContainer square. Outer padding of 5dp, plus 5dp more at the
            // end, brings its total width to 5 + 35 + 10 = 50dp.
            Icon(
                ImageVector.vectorResource(icon),
                label,
                modifier = Modifier
                    .padding(5.dp)
                    .padding(end = 5.dp)
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(5.dp)
                    .width(25.dp)
                    .height(25.dp),
                tint = colorDCAccentBlue
            )
            BCText(
                text = label,
                style = bcTextStyleDefaults().copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
    // The spacer sits outside the button, so each step is followed by a 5dp gap, including the
    // last.
    Spacer(modifier = Modifier.height(5.dp))
}

/**
 * Preview of the whole screen for each theme case from PreviewDataProvider. The !! requires every
 * provided item to carry a view model.
 */
@Composable
@Preview
fun Preview(
    @PreviewParameter(PreviewDataProvider::class) data : ThemingPreviewData<IChildcareHomeViewModel>
) {
    ThemingPreview(data) {
        DisplayChildcareHome(getPreviewBCNavController(), data.data!!)
    }
}
