/*
 * Builds the staff list screen: a back-header layout with two buttons that open the admin and
 * teacher edit screens, above a lazy list whose rows come from staffListContent. The view model
 * supplies the childcareId passed to both edit screens and is asked for staff through OnResume. A
 * preview wraps the screen in the theming preview with a preview nav controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin.ScreenChildcareAdminEditNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher.ScreenChildcareTeacherEditNav
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminStaffListView(nav: BCNavController, vm: IChildcareAdminStaffListViewModel) {

    // Loading is passed to OnResume instead of being called in the composable body, where it would
    // run on every recomposition.
    OnResume { vm.loadStaff() }

    BackHeaderLayout(
        nav,
        stringResource(R.string.adminchildcare_stafflist_title)
    ) {
        val spacing = 20.dp
        // The layout's padding is applied before the background, so the surface colour stays
        // inside it. The later vertical-only padding keeps the 20 dp inset inside the coloured
        // area while the list still spans the full width.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 0.dp, vertical = spacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // SpaceBetween pushes the two buttons to opposite edges. A weight of 0.5 with fill
            // false caps each button at half the free width but lets it shrink to its content.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                BCButton(
                    content = {
                        Text(
                            text = stringResource(R.string.global_admin_button),
                            style = getLabelSmallTextStyle()
                        ) },
                    onClick = { with(ScreenChildcareAdminEditNav) { nav.goToAdmin(vm.childcareId, -20) } },
                    modifier = Modifier
                        .padding(start = spacing)
                        .weight(0.5f, false)
                )
                // The unweighted spacer is measured first, so the two half weights split only the
                // width left after these 5 dp.
                Spacer(modifier = Modifier.width(5.dp))
                BCButton(
                    content = {
                        Text(
                            text = stringResource(R.string.global_teacher_button),
                            style = getLabelSmallTextStyle()
                        )
                    },
                    onClick = { with(ScreenChildcareTeacherEditNav) { nav.goToTeacher(vm.childcareId, -20) } },
                    modifier = Modifier
                        .padding(end = spacing)
                        .weight(0.5f, false)
                )
            }
            Spacer(Modifier.height(24.dp))

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                staffListContent(vm, nav)
            }
        }
    }
}

@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminStaffListViewModel>) {
    ThemingPreview(data = data) {
        // The preview provider must supply a view model, since a null data value throws here.
        DisplayChildcareAdminStaffListView(getPreviewBCNavController(), data.data!!)
    }
}
