/*
 * Defines the rooms-management footer entries, each pairing a drawable and a string resource with
 * an action run against the hosting BCActivity. Most actions launch another screen through an
 * explicit Intent built from that activity. LIST and EMAIL open menus through extension functions
 * instead, ADMIN_HOME gets its Intent from a helper, and SYNCH starts a synchronization when a
 * synchronizer is available.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.footer

import android.content.Intent
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCSynchronizer
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.DashboardActivity
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.SummaryActivity
import com.ralmelor.bc.ui.TimeLineActivity
import com.ralmelor.bc.ui.calendar.CalendarActivity
import com.ralmelor.bc.ui.graph.GraphActivity
import com.ralmelor.bc.ui.pincode.PincodeActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.roomsmanagement.menu.openMenuEmailExport
import com.ralmelor.bc.ui.screens.roomsmanagement.menu.openMenuList

/**
 * icon and text hold Android resource ids, not literal values; action takes the activity that
 * shows the footer, which also serves as the Context for each Intent.
 */
enum class FooterItem(
    val icon: Int,
    val text: Int,
    val action: (BCActivity) -> Unit
) {
    HOME(
        R.drawable.parent_communication,
        R.string.rooms_management_footer_rooms,
        {
            it.startActivity(Intent(it, HomeActivity::class.java))
        }
    ),
    DASHBOARD(
        R.drawable.dashboard,
        R.string.rooms_management_footer_dashboard,
        {
            it.startActivity(Intent(it, DashboardActivity::class.java))
        }
    ),
    CALENDAR(
        R.drawable.calendar_icon,
        R.string.rooms_management_footer_calendar,
        {
            it.startActivity(Intent(it, CalendarActivity::class.java))
        }
    ),
    LIST(
        R.drawable.list_icon,
        R.string.rooms_management_footer_list,
        {
            // Opens a menu on the current activity instead of navigating to another screen.
            it.openMenuList()
        }
    ),
    SUMMARY(
        R.drawable.summary_icon,
        R.string.rooms_management_footer_summary,
        {
            it.startActivity(Intent(it, SummaryActivity::class.java))
        }
    ),
    EMAIL(
        R.drawable.email_2,
        R.string.rooms_management_footer_email,
        {
            // Like LIST, this opens a menu on the current activity rather than starting one.
            it.openMenuEmailExport()
        }
    ),
    GRAPHS(
        R.drawable.graph_icon,
        R.string.rooms_management_footer_graphs,
        {
            it.startActivity(Intent(it, GraphActivity::class.java))
        }
    ),
    SIGN_IN_KIOSK(
        R.drawable.ic_pincode,
        R.string.rooms_management_footer_sik,
        {
            it.startActivity(Intent(it, PincodeActivity::class.java))
        }
    ),
    TIMELINE(
        R.drawable.timeline,
        R.string.rooms_management_footer_timeline,
        {
            it.startActivity(Intent(it, TimeLineActivity::class.java))
        }
    ),
    ADMIN_HOME(
        R.drawable.home_dc,
        R.string.rooms_management_footer_admin_home,
        {
            // The route string is passed with its {childcareid} placeholder exactly as written
            // here.
            it.startActivity(AdminChildcareListActivity.displayAdminChildcareListIntent(it, "childcares/{childcareid}/home"))
        }
    ),
    SYNCH(
        R.drawable.synchronize_2,
        R.string.rooms_management_footer_synch,
        {
            // getSynchronizer can return null; in that case tapping this entry does nothing.
            val s = BCSynchronizer.getSynchronizer()
            if (s != null) {
                s.synchronizeNow()
            }
        }
    )

}
