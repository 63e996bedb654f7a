/*
 * Routes admin-screen actions either to a Compose destination through the wrapped
 * NavHostController or to a separate Android activity started from the held BCActivity. Most
 * methods build an explicit Intent and start it, sometimes adding an action made from
 * BCPreferences.getAppID() plus a suffix, or an id extra. Theme and language changes rebuild the
 * screen at once through the recreate callback. gotoNightModeSettings only raises shouldRecreate,
 * so the rebuild happens on a later setup call. The private recreate clears that flag before
 * invoking the callback, so one pending request causes at most one rebuild.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.DashboardActivity
import com.ralmelor.bc.ui.DocumentsActivity
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.SummaryActivity
import com.ralmelor.bc.ui.TimeLineActivity
import com.ralmelor.bc.ui.calendar.CalendarActivity
import com.ralmelor.bc.ui.graph.GraphActivity
import com.ralmelor.bc.ui.login.KidSettingsActivity
import com.ralmelor.bc.ui.login.ManageKids
import com.ralmelor.bc.ui.pincode.PincodeActivity
import com.ralmelor.bc.ui.screens.notifications.ListNotificationsActivity
import com.ralmelor.bc.ui.screens.purchases.DailyConnectSubscriptionChangeActivity
import com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent.AddNewParentActivity
import com.ralmelor.bc.ui.screens.roomsmanagement.menu.openMenuEmailExport
import com.ralmelor.bc.ui.screens.roomsmanagement.menu.openMenuList
import com.ralmelor.bc.ui.settings.AccountSettings
import com.ralmelor.bc.ui.settings.CustomizeDashboard
import com.ralmelor.bc.ui.settings.CustomizeHome
import com.ralmelor.bc.ui.settings.CustomizeLabels
import com.ralmelor.bc.ui.settings.NightModeSettings
import com.ralmelor.bc.ui.settings.OpenWebPage
import com.ralmelor.bc.ui.settings.PlannerSelectKid
import com.ralmelor.bc.ui.settings.Preferences
import com.ralmelor.bc.ui.settings.ReminderAlarmSelectKid
import com.ralmelor.bc.ui.settings.SupportRequest
import com.ralmelor.bc.utils.BCUtils
import com.ralmelor.bc.utils.ThemeUtils

/**
 * logout and quit are only stored and exposed here. The recreate callback is reached through the
 * private recreate function, which also clears the pending flag.
 */
class BCNavController(
    private val nav: NavHostController,
    private val activity: BCActivity,
    val logout: () -> Unit,
    val quit: () -> Unit,
    private val recreate: () -> Unit,
) {
    /**
     * gotoNightModeSettings sets this flag, setup reads it, and the private recreate clears it.
     */
    private val shouldRecreate: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Passes the caller's NavOptionsBuilder lambda through unchanged, so options such as
     * launchSingleTop or popUpTo are decided by the caller.
     */
    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) =
        nav.navigate(route, builder = builder)

    /**
     * Returns the NavHostController result, which is false when nothing could be popped.
     */
    fun popBackStack() = nav.popBackStack()

    fun goToRoomsHome() {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
    }

    fun goToNotifications() {
        ListNotificationsActivity.startListNotificationsActivity(activity)

    }

    fun goToRoomsDashboard() {
        activity.startActivity(Intent(activity, DashboardActivity::class.java))
    }

    fun goToRoomsCalendar() {
        activity.startActivity(Intent(activity, CalendarActivity::class.java))
    }

    fun goToRoomsSignInKiosk() {
        activity.startActivity(Intent(activity, PincodeActivity::class.java))
    }

    fun goToRoomsList() {
        activity.openMenuList()

    }

    fun goToRoomsSummary() {
        activity.startActivity(Intent(activity, SummaryActivity::class.java))
    }

    fun goToRoomsEmailExport() {
        activity.openMenuEmailExport()
    }

    fun goToRoomsFormsDocuments() {
        activity.startActivity(Intent(activity, DocumentsActivity::class.java))
    }

    fun goToRoomsGraphs() {
        activity.startActivity(Intent(activity, GraphActivity::class.java))
    }

    fun goToRoomsTimeline() {
        activity.startActivity(Intent(activity, TimeLineActivity::class.java))
    }

    /**
     * Support
     */
    fun goToSupportRequest() {
        val intent = Intent(activity, SupportRequest::class.java)
        // gotoShareWithFriends starts the same SupportRequest activity. Only this action suffix
        // (.supportRequest versus .shareEmail) tells the two entries apart.
        intent.setAction(BCPreferences.getAppID() + ".supportRequest")
        activity.startActivity(intent)

    }

    /**
     * ---- DailyConnect Plus / Subscriptions
     */
    fun goToChangeSubscription(context: Context) {

        // The Intent is built from the given context, but the launch goes through the held
        // activity.
        activity.startActivity(Intent(context, DailyConnectSubscriptionChangeActivity::class.java))

    }

    /**
     * Childcare settings, from the drawer's trial card.
     */
    fun openChildcareSettings(context: Context) {
        // This method stays inside the Compose graph instead of starting an activity. The
        // childcare id comes from the static HomeActivity.classroomSelectedCCid, not from a
        // parameter. launchSingleTop keeps a second copy off the stack when this route is already
        // on top.
        nav.navigate("childcares/${HomeActivity.classroomSelectedCCid}/childcare-settings") {
            launchSingleTop = true
        }
    }

    /**
     * AddParent
     */
    fun goToAddParent(context: Context, childcareId: Long, childId: Long){
        val intent = Intent(context, AddNewParentActivity::class.java)
        // The extra keys are plain strings, so the receiving activity must read exactly "kidId"
        // and "ccid".
        intent.putExtra("kidId", childId)
        intent.putExtra("ccid", childcareId)
        activity.startActivity(intent)
    }

    fun goToAccountSettings() {
        activity.startActivity(Intent(activity, AccountSettings::class.java))
    }

    /**
     * Home Screen Customization
     */
    fun goToRoomsHomeCustomization(context: Context, roomId: Long) {
        // CustomizeHome gets no extra here; the room is passed through this shared static field
        // instead. Any code reading the field afterwards sees this room.
        HomeActivity.classroomSelectedId = roomId
        BCPreferences.resetLastDateOfCustomization();

        activity.startActivity(Intent(context, CustomizeHome::class.java))
    }

    /**
     * Manage Kids
     */
    fun goToKidsManagement(origin: String = "dc_admin_home") {
        // origin defaults to "dc_admin_home" and is sent under the "origin" extra.
        val intent: Intent = Intent(activity, ManageKids::class.java);
        intent.putExtra("origin", origin)
        activity.startActivity(intent);
    }

    /**
     * Kids Management
     */
    fun goToKidEdition(kidId: Long) {

        KidSettingsActivity.startActivity(activity, kidId)
    }

    fun goToAddNewKid(childcareId: Long) {

        // A new kid is requested with kid id 0L plus the childcare id, whereas goToKidEdition
        // passes only the real kid id.
        KidSettingsActivity.startActivity(activity, 0L, childcareId)
    }

    /**
     * Application Settings
     */
    fun gotoCustomizeDashboard(room: Long) {
        // The three customize entries all send the room under "selectedClassRoom".
        // goToRoomsHomeCustomization uses the static HomeActivity field instead.
        val intent : Intent = Intent(activity, CustomizeDashboard::class.java);
        intent.putExtra("selectedClassRoom", room)
        activity.startActivity(intent);
    }
    fun gotoCustomizeHomePage(room: Long) {
        val intent : Intent = Intent(activity, CustomizeHome::class.java);
        intent.putExtra("selectedClassRoom", room)
        activity.startActivity(intent);
    }
    fun gotoCustomizeLabels(room: Long) {
        val intent : Intent = Intent(activity, CustomizeLabels::class.java);
        intent.putExtra("selectedClassRoom", room)
        activity.startActivity(intent);
    }
    fun gotoNotificationSettings() {
        val intent : Intent = Intent(activity, Preferences::class.java);
        intent.setAction(Intent.ACTION_VIEW);
        // Both Preferences entries use ACTION_VIEW. Only this data URI differs: "notifications"
        // here, "prefs" in gotoPreferences.
        intent.setData(Uri.parse("notifications"))
        activity.startActivity(intent);
    }
    fun gotoPreferences() {
        val intent : Intent = Intent(activity, Preferences::class.java);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("prefs"))
        activity.startActivity(intent);

    }
    fun gotoPlanner() {
        val intent : Intent = Intent(activity, PlannerSelectKid::class.java);
        // This action is a fixed string, not one built from getAppID like the support and web-page
        // actions.
        intent.setAction("com.ralmelor.bc.planner");
        activity.startActivity(intent);
    }
    fun gotoReminderAlarms() {
        val intent : Intent = Intent(activity, ReminderAlarmSelectKid::class.java);
        intent.setAction("com.ralmelor.bc.reminderAlarms");
        activity.startActivity(intent);
    }
    fun gotoShareWithFriends() {
        val intent : Intent = Intent(activity, SupportRequest::class.java);
        intent.setAction(BCPreferences.getAppID() + ".shareEmail");
        activity.startActivity(intent);
    }
    fun gotoRateOnGoogle() {
        // The four OpenWebPage entries differ only in the suffix after the app ID: .shareRate,
        // .tos, .privacy and .followUsFacebook.
        val intent : Intent = Intent(activity, OpenWebPage::class.java);
        intent.setAction(BCPreferences.getAppID() + ".shareRate");
        activity.startActivity(intent);
    }
    fun gotoTermsOfService() {
        val intent : Intent = Intent(activity, OpenWebPage::class.java);
        intent.setAction(BCPreferences.getAppID() + ".tos");
        activity.startActivity(intent);
    }
    fun gotoPrivacyPolicy() {
        val intent : Intent = Intent(activity, OpenWebPage::class.java);
        intent.setAction(BCPreferences.getAppID() + ".privacy");
        activity.startActivity(intent);
    }
    fun gotoFollowUsOnFacebook() {
        val intent : Intent = Intent(activity, OpenWebPage::class.java);
        intent.setAction(BCPreferences.getAppID() + ".followUsFacebook");
        activity.startActivity(intent);
    }
    fun gotoNightModeSettings() {
        // The flag is set before launching, so the next setup call rebuilds this screen. Nothing
        // else runs here when the settings activity closes.
        shouldRecreate.value = true
        activity.startActivity(Intent(activity, NightModeSettings::class.java));
    }

    fun setLanguage(language: String) {
        BCPreferences.changeLanguage(language)
        // The private recreate runs immediately after the language is saved. It also clears any
        // pending request, so a later setup will not rebuild again.
        recreate()
    }

    fun switchNightMode(checked: Boolean) {
        // true stores mode 1 and false stores mode 0. Either way the screen is rebuilt right away.
        if (checked) {
            ThemeUtils.getInstance().setNightMode(1);
        }else {
            ThemeUtils.getInstance().setNightMode(0);
        }

        recreate()
    }

    fun isTablet() = BCUtils.isTablet(activity)

    /**
     * Exposes the held activity so callers can reach it without a separate reference.
     */
    val mainActivity: BCActivity
        get() = activity

    /**
     * Recreates the screen if a settings screen asked for it.
     */
    fun setup() {
        // When the flag is false, nothing happens. When it is true, recreate clears it before
        // rebuilding, so a second setup call right after does nothing.
        if (shouldRecreate.value) {
            recreate()
        }
    }

    /**
     * A plain recreate() call in this class resolves to this member function rather than the
     * constructor's lambda property, because Kotlin prefers a member function over invoking a
     * property. recreate.invoke() below therefore names the lambda explicitly.
     */
    private fun recreate() {
        shouldRecreate.value = false
        recreate.invoke()
    }
}
