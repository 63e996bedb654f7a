/*
 * Fills a lazy list with a childcare's staff and supplies the text style for the add buttons.
 * staffListContent is an extension on LazyListScope, so callers add it inside a LazyColumn block.
 * It reads vm.staffList and emits one button row and a divider per entry, handing each row's tap
 * to StaffExistingClick with the member, nav and view model. The view model is also passed to
 * BCAsyncImage.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * One row per staff member (photo when there is one, name and role); a tap opens the admin or
 * teacher edit screen.
 */
internal fun LazyListScope.staffListContent(vm: IChildcareAdminStaffListViewModel, nav: BCNavController) {
    items(vm.staffList.value) { staff ->
        BCBackgroundButton(
            onClick = StaffExistingClick(staff, nav, vm),
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null pictureUri draws no image, so the name column starts at the row's leading
                // edge after its 12dp start padding.
                staff.pictureUri?.let {
                    BCAsyncImage(it, stringResource(R.string.adminchildcare_admin_photo), vm, Modifier.size(40.dp))
                }
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    BCText(staff.name)
                    // The role line is optional; without a role only the name shows.
                    staff.role?.let { BCText(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary) }
                }
            }
        }
        // The divider is emitted inside the items block, so it follows every row, the last one
        // included.
        HorizontalDivider(Modifier.fillMaxWidth())
    }
}

/**
 * Style of the labels of the two add buttons.
 */
@Composable
internal fun getLabelSmallTextStyle(): TextStyle =
    bcTextStyleDefaults(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onPrimary)
