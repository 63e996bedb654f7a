/*
 * Renders one parent as a row: a square picture fetched by BCAsyncImage, then the parent's name,
 * inside 20 dp padding and centred vertically. The class is a composable function object of
 * ColumnScope, so an instance can be passed wherever such column content is expected.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCText

internal class ParentRowContent(
    private val parent: ChildcareAdminFamiliesOnlinePaymentViewModel.ParentData,
    private val vm: IChildcareAdminFamiliesOnlinePaymentViewModel
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The view model serves as httpValues for the image request, and the same
            // account-circle vector is both the default and the error painter. The end padding
            // comes after the 100 dp size, so its 10 dp is taken from inside that box, leaving 90
            // dp of width for the picture.
            BCAsyncImage(
                modelUri = parent.pictureUri.toString(),
                contentDescription = string(R.string.adminchildcare_parent_photo_desc),
                defaultPainter = rememberVectorPainter(Icons.Rounded.AccountCircle),
                modifier = Modifier
                    .width(100.dp).height(100.dp)
                    .padding(end = 10.dp),
                httpValues = vm,
                errorPainter = rememberVectorPainter(Icons.Rounded.AccountCircle)
            )
            // The name follows the image's 10 dp end inset directly, since Arrangement.Start adds
            // no spacing between children.
            BCText(parent.name)
        }
    }
}
