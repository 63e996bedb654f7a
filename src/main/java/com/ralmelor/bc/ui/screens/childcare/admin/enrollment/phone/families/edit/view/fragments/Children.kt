package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
fun IChildcareAdminEnrollmentFamilyEdition.Children(
    nav: BCNavController) {
    // With no family loaded, nothing is drawn, not even the trailing spacer.
    val family = this.family.value?:return

    val paddingAll = 10.dp
    // Modifier order matters here: the first padding leaves a 15dp bottom gap outside the
    // background, and the second adds 10dp of inner space inside it. Swapping them would change
    // which area gets the background colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(paddingAll),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 1f and 3f weights give the label a quarter of the row width and the children column
        // three quarters.
        BCText(
            text = stringResource(id = R.string.enrollment_family_edition_children),
            modifier = Modifier.weight(1f),
            style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
        )
        Row(
            modifier = Modifier
                .weight(3f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                family.children.forEach { child ->
                    Child(this@Children, nav, child)
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = paddingAll),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Saving from this sheet goes through createChild.
                    val show = ediChildBottomSheet(this@Children, this@Children::createChild)

                    // startEditChild runs before the sheet opens, so the sheet sees whatever state
                    // that call prepares.
                    BCButton(onClick = {
                        this@Children.startEditChild()
                        show(BottomSheetState.OPEN)
                    }) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                }
                BCError(error = this@Children.childrenError.value)
            }
        }

    }
    // This spacer sits outside the row, in the caller's layout.
    Spacer(modifier = Modifier.height(paddingAll))
}
