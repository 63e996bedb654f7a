/*
 * Renders the childcare admin's account setup checklist from the state held by an
 * ISetupAccountViewModel. The block given to OnResume calls vm.load(nav). Until vm.onboarding
 * holds a value, only a progress indicator is drawn. After that, each step row is drawn by the
 * private OnboardingStep extension, and each is shown only when the matching hasPrivilegeOn flag
 * is true. Each row's done state comes from a field of the onboarding snapshot, and its action
 * hands nav to the view model. The classroom customization step adds a local dropdown room picker,
 * and Preview renders the screen with preview data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.colorDCAccentBlue
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTitle
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Every step action passes the same nav to the view model, so the view model, not this composable,
 * decides where each step leads.
 */
@Composable
fun DisplaySetupAccountView(nav: BCNavController, vm: ISetupAccountViewModel) {

    // The load call gets nav, just like the step actions below.
    OnResume {
        vm.load(nav)
    }

    // The content lambda's paddingValues is applied before background and verticalScroll. As a
    // result, the surface color and the scroll area begin inside the layout's padding and do not
    // reach under it.
    BackHeaderLayout(nav, {}) {

            paddingValues ->

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            BCTitle(
                stringResource(R.string.childcare_admin_home_setup_your_account),
                modifier = Modifier.padding(vertical = 20.dp),
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 32.sp
            )

            // The onboarding state is read once into a local. The null check can then smart-cast
            // it, and every step below reads its checked flag from this one snapshot.
            val onboarding = vm.onboarding.value

            // A null onboarding value means the checklist is not ready, so the else branch shows
            // only the spinner below the title.
            if (onboarding != null) {

                // The steps always appear in the same order: classrooms, children, parents,
                // sign-in kiosk, customization, teachers. A step whose privilege flag is false is
                // left out, and its space is not kept.
                if (vm.hasPrivilegeOnRooms.value) {
                    vm.OnboardingStep(
                        icon = R.drawable.setup_classrooms,
                        label = stringResource(R.string.childcare_admin_home_setup_classrooms),
                        checked = onboarding.roomsAdded,
                        action = { vm.setupClassrooms(nav) }
                    )
                }

                if (vm.hasPrivilegeOnChildren.value) {
                    vm.OnboardingStep(
                        icon = R.drawable.add_children,
                        label = stringResource(R.string.childcare_admin_home_onboarding_add_children),
                        checked = onboarding.childrenAdded,
                        action = { vm.addChildren(nav) }
                    )
                }

                if (vm.hasPrivilegeOnParents.value) {
                    vm.OnboardingStep(
                        icon = R.drawable.invite_parents,
                        label = stringResource(R.string.childcare_admin_home_onboarding_invite_parents),
                        checked = onboarding.allParentsInvited,
                        action = { vm.inviteParents(nav) }
                    )
                }

                if (vm.hasPrivilegeOnSignInKiosk.value) {
                    vm.OnboardingStep(
                        icon = R.drawable.setup_sik,
                        label = stringResource(R.string.childcare_admin_home_onboarding_set_up_sign_in_kiosk),
                        checked = onboarding.signInKioskUpdated,
                        action = { vm.configureSignInKiosk(nav) }
                    )
                }

                // The customize step needs both the rooms privilege and at least one room. The
                // isNotEmpty check keeps vm.rooms.value.first() in the action below from running
                // on an empty list.
                if (vm.hasPrivilegeOnRooms.value && vm.rooms.value.isNotEmpty()) {
                    // This flag is remembered inside the if block. If the condition turns false,
                    // the flag leaves composition and comes back as false, so the picker starts
                    // closed.
                    val showOptionsMenu = remember { mutableStateOf(false) }

                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        vm.OnboardingStep(
                            icon = R.drawable.customize,
                            label = stringResource(R.string.childcare_admin_home_customize_classrooms),
                            checked = onboarding.customizationDone,
                            action = {
                                // A single room is customized directly, otherwise the room picker is shown
                                if (vm.rooms.value.size == 1) {
                                    // Example: with one room, tapping the step calls customizeApp
                                    // with that room's id and no menu appears. With two or more
                                    // rooms, the picker opens instead.
                                    vm.customizeApp(nav, vm.rooms.value.first().id)
                                } else {
                                    showOptionsMenu.value = true
                                }
                            }
                        )

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Center
                        ) {

                            // Two flags drive the picker. showOptionsMenu adds or removes this
                            // whole block, and expanded is what DropdownMenu itself reads.
                            if (showOptionsMenu.value) {
                                // Because expanded is remembered only while showOptionsMenu is
                                // true, every reopening creates a fresh state that starts as
                                // expanded.
                                val expanded = remember { mutableStateOf(true) }
                                Row(
                                    modifier = Modifier,
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    DropdownMenu(
                                        expanded = expanded.value,
                                        onDismissRequest = remember {
                                            {
                                                expanded.value = false
                                                showOptionsMenu.value = false
                                            }
                                        }
                                    ) {
                                        // The menu lists vm.rooms.value as it is at composition
                                        // time. A click clears both flags before it calls
                                        // customizeApp with that room's id.
                                        vm.rooms.value.forEach { room ->
                                            DropdownMenuItem(
                                                text = { BCText(room.name) },
                                                onClick = {
                                                    expanded.value = false
                                                    showOptionsMenu.value = false
                                                    vm.customizeApp(nav, room.id)
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The teachers step comes last and is gated only by its own privilege flag.
                if (vm.hasPrivilegeOnTeachers.value) {
                    vm.OnboardingStep(
                        icon = R.drawable.staff_icon_svg,
                        label = stringResource(R.string.childcare_admin_home_add_teachers),
                        checked = onboarding.teachersAdded,
                        action = { vm.addTeachers(nav) }
                    )
                }

            } else {
                // Show a circular progress indicator below the texts
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The end padding of 14dp moves the 50dp spinner slightly left of the centre
                    // of the row, which fills the screen.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .height(50.dp)
                            .width(50.dp),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.surface,
                    )
                }
            }
        }
    }
}

/**
 * This is an extension on ISetupAccountViewModel so that it can read displayCheckboxes. icon is a
 * drawable resource id loaded as a vector. The label is used both as the visible text and as the
 * icon's contentDescription.
 */
@Composable
private fun ISetupAccountViewModel.OnboardingStep(
    icon: Int,
    label: String,
    checked: Boolean,
    action: () -> Unit
) {
    // In dark mode the button gets a 1dp outline-colored border. In light mode it passes null.
    val border = if (isDarkMode()) {
        BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    } else null
    BCBackgroundButton(
        onClick = action,
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 2.dp
        ),
        border = border,
        padding = PaddingValues(5.dp)
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The check mark replaces the step's icon only when displayCheckboxes.value and
            // checked are both true. A checked step with displayCheckboxes false keeps its own
            // drawable. In the modifier chain, the 5dp padding before the background gives an
            // outer margin of 5dp, or 10dp at the end. The 5dp padding after it surrounds the 25dp
            // icon, so the tinted box is 35dp square.
            Icon(
                imageVector = if (displayCheckboxes.value && checked) Icons.Filled.Check else ImageVector.vectorResource(
                    id = icon
                ),
                contentDescription = label,
                modifier = Modifier
                    .padding(5.dp)
                    .padding(end = 5.dp)
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(horizontal = 5.dp, vertical = 5.dp)
                    .width(25.dp)
                    .height(25.dp),
                tint = colorDCAccentBlue
            )

            // The label turns to the secondary color under the same condition that shows the check
            // mark. This keeps the icon and the text in step.
            BCText(
                label, style = bcTextStyleDefaults().copy(
                    color = if (displayCheckboxes.value && checked) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold
                )
            )
        }

    }
    // The spacer sits outside the button, so each step adds 5dp below itself on top of the
    // button's 2dp vertical padding.
    Spacer(modifier = Modifier.height(5.dp))
}


/**
 * The provider must supply a view model in data.data. A null value makes the !! throw when the
 * preview is rendered.
 */
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<ISetupAccountViewModel>
) {
    ThemingPreview(data) {
        // A preview navigation controller is passed in place of a real one, so step actions and
        // load receive that controller.
        DisplaySetupAccountView(nav = getPreviewBCNavController(), vm = data.data!!)
    }
}
