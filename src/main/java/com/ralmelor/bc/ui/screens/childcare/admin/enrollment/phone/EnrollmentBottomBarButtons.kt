/*
 * Builds the enrollment bottom bar's click handlers and button contents as lambdas, bound to a nav
 * controller and the layout view model. The click factories either return another navigation
 * lambda or call a screen nav's goto with vm.childcareId. The label factories return RowScope
 * composable lambdas. EnrollmentButtonContent draws icon over label and picks the tint by
 * comparing vm.screen with the button's screen, so the current screen's entry stands out.
 * bottomBarContent and navigationIcon wrap the bar and the drawer button for a layout's slots.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.ScreenChildcareAdminEnrollmentEnrollingListNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list.ScreenChildcareAdminEnrollmentWaitlistListNav
import com.ralmelor.bc.ui.theme.components.BCText

// The bottom bar's five entries, left to right: families, waitlist, forms, enrolling, store.

internal fun EnrollmentFamiliesButtonClick(nav: BCNavController, vm: IChildcareAdminLayoutViewModel): () -> Unit =
    NavigateToEnrollmentFamiliesLambda(nav, vm)

/**
 * The lambda reads vm.childcareId when it runs, not when it is built, so it always uses the
 * current id.
 */
internal fun EnrollmentWaitlistButtonClick(nav: BCNavController, vm: IChildcareAdminLayoutViewModel): () -> Unit = {
    ScreenChildcareAdminEnrollmentWaitlistListNav.gotoEnrollmentWaitlist(nav, vm.childcareId)
}

/**
 * Forms and store clicks return ready-made navigation lambdas rather than a lambda written here.
 */
internal fun EnrollmentFormsButtonClick(nav: BCNavController, vm: IChildcareAdminLayoutViewModel): () -> Unit =
    NavigateToEnrollmentForms(nav, vm)

/**
 * Uses the same pattern as waitlist: a goto on the screen's nav with the childcare id read at
 * click time.
 */
internal fun EnrollmentEnrollingButtonClick(nav: BCNavController, vm: IChildcareAdminLayoutViewModel): () -> Unit = {
    ScreenChildcareAdminEnrollmentEnrollingListNav.gotoEnrollmentEnrolling(nav, vm.childcareId)
}

internal fun EnrollmentStoreButtonClick(nav: BCNavController, vm: IChildcareAdminLayoutViewModel): () -> Unit =
    NavigateToEnrollmentStore(nav, vm)

/**
 * Families and waitlist share EnrollmentButtonContent, each with its own screen, drawable and
 * string. Forms, enrolling and store delegate to their own content composables.
 */
internal fun EnrollmentFamiliesButtonLabel(vm: IChildcareAdminLayoutViewModel): @Composable RowScope.() -> Unit = {
    EnrollmentButtonContent(vm, ChildcareAdminMenuScreen.ENROLLMENT_FAMILIES, R.drawable.families, R.string.enrollment_families_title)
}

internal fun EnrollmentWaitlistButtonLabel(vm: IChildcareAdminLayoutViewModel): @Composable RowScope.() -> Unit = {
    EnrollmentButtonContent(vm, ChildcareAdminMenuScreen.ENROLLMENT_WAITLIST, R.drawable.enrollment_waitlist, R.string.enrollment_waitlist_title)
}

internal fun EnrollmentFormsButtonLabel(vm: IChildcareAdminLayoutViewModel): @Composable RowScope.() -> Unit = {
    EnrollmentFormsButtonContent(vm)
}

internal fun EnrollmentEnrollingButtonLabel(vm: IChildcareAdminLayoutViewModel): @Composable RowScope.() -> Unit = {
    EnrollingButtonContent(vm)
}

internal fun EnrollmentStoreButtonLabel(vm: IChildcareAdminLayoutViewModel): @Composable RowScope.() -> Unit = {
    EnrollmentStoreButtonContent(vm)
}

/**
 * Icon over label; the entry of the screen shown gets the onBackground tint, the others the
 * secondary colour.
 */
@Composable
private fun EnrollmentButtonContent(
    vm: IChildcareAdminLayoutViewModel,
    screen: ChildcareAdminMenuScreen,
    @DrawableRes icon: Int,
    @StringRes label: Int,
) {
    // The icon sits above the label, both centred horizontally, and the pair starts at the top.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content description is the label text. For example, with vm.screen set to
        // ENROLLMENT_WAITLIST the waitlist icon gets onBackground while the families icon gets
        // secondary.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = label),
            modifier = Modifier
                .height(32.dp)
                .width(32.dp),
            tint = if (vm.screen == screen) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.secondary,
        )
        // Centred small label text, at most two lines, with anything longer cut off by an
        // ellipsis.
        BCText(
            text = stringResource(id = label),
            style = MaterialTheme.typography.labelSmall.copy(textAlign = TextAlign.Center),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Builds ChildcareAdminEnrollmentBottomBar(nav, vm) each time the slot composes and invokes the
 * result with this RowScope as its receiver.
 */
internal fun bottomBarContent(nav: BCNavController, vm: IChildcareAdminLayoutViewModel): @Composable RowScope.() -> Unit = {
    ChildcareAdminEnrollmentBottomBar(nav, vm).invoke(this)
}

/**
 * openNavDrawer may be null and is passed to NavDrawerButton unchanged, so that button decides
 * what a null handler means.
 */
internal fun navigationIcon(openNavDrawer: (() -> Unit)?, vm: IChildcareAdminLayoutViewModel): @Composable () -> Unit = {
    NavDrawerButton(openNavDrawer, vm)
}
