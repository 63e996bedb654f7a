/*
 * Builds the screen for admitting a child from an enrollment form. A back-navigation header shows
 * the child's name and optional age. The body stacks the start-date, classroom, billing-program
 * and parent-invitation sections, and a bottom bar offers cancel and admit. All parts read and
 * write one shared view model: it is loaded with the family, child and form ids, and its child and
 * loading values drive the header and the admit button.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments.BillingProgram
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments.ClassRoom
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments.ParentsInvitation
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments.SelectStartDate
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.NavigationButton
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminEnrollmentAdmitChild(nav: BCNavController, familyId: Long?, childId: String?, formId: Long?,
                                              vm: IChildcareAdminEnrollmentAdmitChildViewModel) {
    // The three ids go to the view model unchanged, even when null, so any handling of missing ids
    // happens in load.
    OnResume { vm.load(familyId, childId, formId) }
    BackHeaderLayout(nav, {
        // The header stays empty until the view model has a child value.
        vm.child.value?.let {
            Column(modifier = Modifier.fillMaxWidth(0.8f),horizontalAlignment = Alignment.CenterHorizontally,) {
                Column(horizontalAlignment = Alignment.Start) {
                    BCText(it.name)
                    // The age line is shown only when age is non-null; the inner it here is the
                    // age, shadowing the child.
                    it.age?.let {
                        BCText(it, style = bcTextStyleDefaults(fontSize = 12.sp, fontStyle = FontStyle.Italic, color = MaterialTheme.colorScheme.secondary))
                    }
                }
            }
        }
    }) { pad ->
        Scaffold(
            modifier = Modifier.padding(pad),
            bottomBar = {
                BottomAppBar(actions = {
                    NavigationButton(resKey = R.string.common_cancel, isBackNav = true) {
                        // Cancel only pops the back stack and makes no view model call, so
                        // anything entered on the form is not admitted.
                        nav.popBackStack()
                    }
                    Row(horizontalArrangement = Arrangement.End) {
                        // Admit is disabled while loading is true, which blocks presses during a
                        // load or an admit in progress; nav is passed so admit can navigate
                        // itself.
                        Button(onClick = { vm.admit(nav) }, enabled = !vm.loading.value) {
                            BCText(stringResource(R.string.enrollment_enrolling_actions_admit_child), color = MaterialTheme.colorScheme.onPrimary)
                        }
                    }
                })
            },
        ) {
            // The Scaffold's inner padding is applied here so the sections are not drawn under the
            // bottom bar.
            Column(modifier = Modifier.fillMaxSize().padding(it)) {
                SelectStartDate(vm)
                // Each section is an extension composable on the same view model, and their call
                // order sets their top-to-bottom order.
                vm.ClassRoom()
                vm.BillingProgram()
                vm.ParentsInvitation()
            }
        }
    }
}

@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminEnrollmentAdmitChildViewModel>) {
    ThemingPreview(data) {
        // The preview passes null for all three ids and needs the provider to supply non-null
        // data, or the !! throws.
        DisplayChildcareAdminEnrollmentAdmitChild(getPreviewBCNavController(), null, null, null, data.data!!)
    }
}
