/*
 * Holds ready-made composable lambdas for the childcare admin menu: one icon, a set of full-width
 * row labels and a preview entry point. Each label is stored once as a top-level value, so every
 * caller gets the same lambda instance instead of building a new one on each recomposition. The
 * labels take RowScope as receiver, so they can only be invoked from code already running inside a
 * Row scope. The preview wires DisplayAdminChildcareList to a preview navigation controller and an
 * anonymous view model whose fields live in remembered Compose state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.components.BCText

@Suppress("ktlint", "detekt")
internal val menuIcon = @Composable {
    // The content description is read from resources during composition, so it follows the current
    // locale and gives accessibility services a spoken name for the icon.
    Icon(
        imageVector = Icons.Filled.Menu,
        contentDescription = stringResource(R.string.childcare_admin_menu_menu)
    )
}
/**
 * All row labels from here to menuSendMessageParentsOrStaffLabel use the same full width and 12.dp top and bottom padding;
 * change them together so the menu rows stay the same height.
 */
@Suppress("ktlint", "detekt")
internal val menuInformationLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_information),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
/**
 * Each label resolves its text through stringResource when composed, so a language change updates
 * the label without touching this code; only the resource id differs between these values.
 */
@Suppress("ktlint", "detekt")
internal val menuSummaryEmailsLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_summary_emails),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuSignInKioskLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_sign_in_kiosk),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuSecuritySettingsLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_security_settings),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuRoomsLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_rooms),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuStaffLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_staff),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuChildrenLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_children),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuParentsLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_parents),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuParentsFormsDocumentsLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_parents_forms_documents),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
/**
 * This label and the three send-message variants below each use their own resource id, so editing
 * one string leaves the other three unchanged.
 */
@Suppress("ktlint", "detekt")
internal val menuSendMessageLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_send_message),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuCustomizeLabelsLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_customize_labels),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuCustomizeHomePageLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_customize_home_page),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuCustomizeDashboardLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_customize_dashboard),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuSendMessageTimelineTextLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_send_message_timeline_text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuSendMessageTimelineDocumentLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_send_message_timeline_document),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
@Suppress("ktlint", "detekt")
internal val menuSendMessageParentsOrStaffLabel: @Composable RowScope.() -> Unit = {
    BCText(
        stringResource(R.string.adminchildcare_childcare_menu_send_message_parents_or_staff),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    )
}
/**
 * Renders the admin childcare list with fixed sample data, so it needs no live data source, and
 * its callbacks do nothing.
 */
@Suppress("ktlint", "detekt")
internal val adminChildcareListPreview = @Composable {
    // previewBCNavController is passed in place of a live controller, so any navigation triggered
    // from this preview only reaches that object.
    DisplayAdminChildcareList(
        previewBCNavController,
        // Preview view model with a single childcare and every privilege granted
        object : APreviewChildcareAdminLayoutViewModel(), IAdminChildcareListViewModel {
            // An empty room list previews the screen with no rooms; add RoomData entries here to
            // see filled rows.
            override val rooms: State<List<AdminChildcareListViewModel.RoomData>> =
                remember { mutableStateOf(listOf()) }
            override val screen: ChildcareAdminMenuScreen = ChildcareAdminMenuScreen.CHILDCARE_SETTINGS
            // The id is 1 to match the id of the single dropdown entry below; if one changes
            // without the other, the selected id refers to no listed childcare.
            override val childcareId: Long = 1
            // These remember calls are allowed because the anonymous object is built inside the
            // composable lambda. Its property initializers therefore run during composition, and
            // each remember is tied to its own call position.
            override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = remember {
                mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(
                            1,
                            "My Childcare",
                            mutableStateOf(true)
                        )
                    )
                )
            }
            // All five privilege flags start true, so the preview grants each privilege this view
            // model exposes; set one to false to see how the screen renders without it.
            override val hasPrivilegeOnChildcareEdition: MutableState<Boolean> =
                remember { mutableStateOf(true) }
            override val hasPrivilegeOnStaff: MutableState<Boolean> =
                remember { mutableStateOf(true) }
            override val hasPrivilegeOnChildren: MutableState<Boolean> =
                remember { mutableStateOf(true) }
            override val hasPrivilegeOnParents: MutableState<Boolean> =
                remember { mutableStateOf(true) }
            override val hasPrivilegeOnSendingMessages: MutableState<Boolean> =
                remember { mutableStateOf(true) }

            // Left empty, so asking to go to the children screen in the preview does not navigate.
            override fun goToChildren(nav: BCNavController) {
            }

            // Left empty, so picking a childcare in the dropdown changes nothing and childcares
            // keeps its single unchanged entry.
            override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
            }
        }
    )
}
