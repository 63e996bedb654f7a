/*
 * Wraps an admin screen's content in a modal navigation drawer built from one list of entries.
 * ChildcareAdminMenuDrawer resolves the view model and builds the entries with menu(), wiring each
 * to an INavController (here a BCNavControllerWrapper over nav). It then hands them, with one
 * remembered drawer state and coroutine scope, to ChildcareAdminMenuDrawerSheet, which draws them.
 * The same state and scope go into the opener given to content, so the screen's menu button and
 * the sheet act on the same drawer. menu() describes each entry as a label, icon, target screen,
 * optional privilege filter and navigation action; a main header groups sub entries under one
 * title.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import android.app.Activity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.utils.BCUtils

/**
 * The admin screens' navigation drawer around their content. content receives the action that
 * opens the drawer. withGestures and hasNavBack are other callers' names of the first slot,
 * viewModel of the second.
 */
@Composable
fun ChildcareAdminMenuDrawer(
    withGestureOnNavigationMenu: Boolean = true,
    vm: IChildcareAdminLayoutViewModel? = null,
    nav: BCNavController,
    withGestures: Boolean = withGestureOnNavigationMenu,
    hasNavBack: Boolean = withGestures,
    viewModel: IChildcareAdminLayoutViewModel? = vm,
    content: @Composable (() -> Unit) -> Unit
) {
    // Both vm and viewModel default to null, so a caller must pass one of them or requireNotNull
    // throws IllegalArgumentException. Passing vm alone works because viewModel defaults to it.
    val vm = requireNotNull(viewModel)
    // The context is cast to Activity for the tablet check below, so this composable must be
    // hosted inside an Activity or the cast throws ClassCastException.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so the drawer keeps its open or closed state across recompositions; every screen
    // starts with it closed.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // The entries are rebuilt on each recomposition of this function. isPinLoginActive receives
    // the State object rather than its value, so the kiosk entry's filter reads the current kiosk
    // flag whenever it is evaluated, not the flag at build time. isTablet only picks between the
    // tablet and phone destinations for billing and enrollment.
    val data = menu(
        controller = BCNavControllerWrapper(nav),
        childcareId = vm.childcareId,
        isPinLoginActive = vm.signInKioskAvailable,
        isTablet = BCUtils.isTablet(context as Activity),
    )
    // The current entry stands out with the secondary container color, while all others blend into
    // the drawer's surface.
    val colors = NavigationDrawerItemDefaults.colors(
        unselectedContainerColor = MaterialTheme.colorScheme.surface,
        selectedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
    )

    // When hasNavBack is false, swiping cannot open the closed drawer. Once the content's opener
    // has opened it, gestures turn on so it can be swiped or tapped shut. Example: with hasNavBack
    // false, a closed drawer gives false and an open one gives true; with hasNavBack true it is
    // always true.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = hasNavBack || drawerState.isOpen,
        drawerContent = {
            ModalDrawerSheet(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The sheet gets the same scope and drawerState as the opener passed to content,
                // plus nav and context for its own navigation. Replacing either with a fresh one
                // would make the sheet and the menu button control different drawers.
                with(ChildcareAdminMenuDrawerSheet(vm, data, colors, scope, drawerState, nav, context)) {
                    Content()
                }
                // Subscribing is offered to the account's manager while the childcare is on trial.
                vm.privileges.value?.takeIf {
                    // Both conditions must hold. A childcare on trial whose user lacks the
                    // privilege, a privileged user outside a trial, or privileges not yet loaded
                    // (null) all show no button.
                    it.isInTrial && it.has(Privilege.MANAGE_DAILYCONNECT_SUBSCRIPTION)
                }?.let {
                    Row(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                        BCButton(
                            onClick = GoToChangeSubscriptionAction(nav, context),
                            content = ChildcareAdminMenuDrawerSingletons.subscribeLabel
                        )
                    }
                }
            }
        }
    ) {
        // The bound invoke reference gives content a plain () -> Unit that still carries the
        // remembered scope and drawer state. Content therefore needs no coroutine scope of its own
        // to open the drawer.
        content(ChildcareAdminMenuDrawerOpen(scope, drawerState)::invoke)
    }
}

/**
 * The drawer's entries. Billing and enrollment open their tablet console on a tablet and their
 * first phone screen elsewhere; the sign-in kiosk entry shows only while a kiosk mode is on.
 */
@Composable
internal fun menu(
    controller: INavController,
    childcareId: Long,
    isPinLoginActive: State<Boolean>,
    isTablet: Boolean,
) = MenuData(
    listOf(
        SingleMenuHeader(
            label = string(R.string.childcare_admin_menu_home),
            icon = R.drawable.home_dc,
            target = ChildcareAdminMenuScreen.ADMIN_HOME,
            action = { controller.goToHome(childcareId) }
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_inrooms_title),
            icon = R.drawable.change_room,
            target = ChildcareAdminMenuScreen.IN_ROOMS,
            action = { controller.goToInRooms(childcareId) }
        ),
        SingleMenuHeader(
            badge = NotificationsUnreadLabel,
            label = string(R.string.childcare_admin_menu_notifications_long),
            icon = R.drawable.email,
            target = ChildcareAdminMenuScreen.NOTIFICATIONS,
            action = { controller.goToNotifications() }
        ),
        MainMenuHeader(
            label = string(R.string.childcare_admin_menu_rooms),
            icon = R.drawable.setup_classrooms,
            subMenu = listOf(
                SubMenu(string(R.string.childcare_admin_menu_rooms_home), R.drawable.home, ChildcareAdminMenuScreen.ROOMS_HOME) { controller.goToRoomsHome() },
                SubMenu(string(R.string.childcare_admin_menu_rooms_dashboard), R.drawable.dashboard, ChildcareAdminMenuScreen.ROOMS_DASHBOARD) { controller.goToRoomsDashboard() },
                SubMenu(string(R.string.childcare_admin_menu_rooms_calendar), R.drawable.calendar_v2, ChildcareAdminMenuScreen.ROOMS_CALENDAR) { controller.goToRoomsCalendar() },
                SubMenu(
                    label = string(R.string.childcare_admin_home_sign_in_kiosk),
                    icon = R.drawable.sign_in_kiosk,
                    target = ChildcareAdminMenuScreen.ROOMS_SIGN_IN_KIOSK,
                    privileges = { _ -> isPinLoginActive.value },
                    action = { controller.goToRoomsSignInKiosk() }
                ),
                SubMenu(string(R.string.List), R.drawable.list_icon, ChildcareAdminMenuScreen.ROOMS_LIST) { controller.goToRoomsList() },
                SubMenu(string(R.string.Summary), R.drawable.summary_icon, ChildcareAdminMenuScreen.ROOMS_SUMMARY) { controller.goToRoomsSummary() },
                SubMenu(string(R.string.childcare_admin_menu_rooms_email_export), R.drawable.email_2, ChildcareAdminMenuScreen.ROOMS_EMAIL_EXPORT) { controller.goToRoomsEmailExport() },
                SubMenu(string(R.string.childcare_admin_menu_rooms_documents), R.drawable.documents, ChildcareAdminMenuScreen.ROOMS_FORMS_DOCUMENTS) { controller.goToRoomsFormsDocuments() },
                SubMenu(string(R.string.childcare_admin_menu_rooms_graphs), R.drawable.graph_icon, ChildcareAdminMenuScreen.ROOMS_GRAPHS) { controller.goToRoomsGraphs() },
                SubMenu(string(R.string.childcare_admin_menu_rooms_timeline), R.drawable.timeline, ChildcareAdminMenuScreen.ROOMS_TIMELINE) { controller.goToRoomsTimeline() },
            )
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_menu_parent_billing),
            icon = R.drawable.parentbilling,
            target = ChildcareAdminMenuScreen.PARENT_BILLING,
            privileges = listOf(Privilege.ACCESS_PARENT_BILLING),
            action = {
                if (isTablet) controller.gotoChildcareBillingForTablet(childcareId)
                else controller.gotoChildcareBillingPrograms(childcareId)
            }
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_menu_enrollment_long),
            icon = R.drawable.enrollment,
            target = ChildcareAdminMenuScreen.ENROLLMENT,
            privileges = listOf(Privilege.ACCESS_ENROLLMENT),
            action = {
                if (isTablet) controller.gotoChildcareEnrollmentForTablet(childcareId)
                else controller.gotoEnrollmentFamilies(childcareId)
            }
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_menu_staff),
            icon = R.drawable.staff_icon_svg,
            target = ChildcareAdminMenuScreen.STAFF,
            privileges = listOf(Privilege.ACCESS_STAFF),
            action = { controller.gotoChildcareStaffForTablet(childcareId) }
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_menu_attendance),
            icon = R.drawable.calendar_icon,
            target = ChildcareAdminMenuScreen.ATTENDANCE,
            privileges = listOf(Privilege.ACCESS_ATTENDANCE),
            action = { controller.gotoAttendance(childcareId) }
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_menu_childcare_settings),
            icon = R.drawable.childcare_settings,
            target = ChildcareAdminMenuScreen.CHILDCARE_SETTINGS,
            privileges = listOf(Privilege.EDIT_CHILDCARE_SETTINGS),
            action = { controller.gotoChildcareSettings(childcareId) }
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_menu_application_settings),
            icon = R.drawable.settings,
            target = ChildcareAdminMenuScreen.APPLICATION_SETTINGS,
            action = { controller.gotoApplicationSettings(childcareId) }
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_help_center_title),
            icon = R.drawable.documents,
            target = ChildcareAdminMenuScreen.HELP_CENTER,
            action = { controller.gotoChildcareHelpCenter(childcareId) }
        ),
        SingleMenuHeader(
            label = string(R.string.childcare_admin_menu_support_request),
            icon = R.drawable.email_2,
            target = ChildcareAdminMenuScreen.SUPPORT_REQUEST,
            action = { controller.goToSupportRequest() }
        ),
    )
)
