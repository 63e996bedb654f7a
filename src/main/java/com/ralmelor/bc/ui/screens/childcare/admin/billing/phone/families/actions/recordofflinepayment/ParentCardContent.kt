/*
 * Draws one parent's card as a row, with the photo loaded from the parent's picture URI followed
 * by the parent's name, both read from ParentData. The view model is passed to BCAsyncImage as its
 * values argument.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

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

internal class ParentCardContent(
    private val parent: ChildcareAdminParentRecordOfflinePaymentViewModel.ParentData,
    private val vm: IChildcareAdminParentRecordOfflinePaymentViewModel
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The row has 20 dp padding on every side, and its children start at the left edge and are
        // centred vertically, so the name lines up with the middle of the photo.
        Row(
            modifier = Modifier.padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The URI is passed as a string, and the AccountCircle icon is used both as the
            // placeholder and as the fallback. Because the end padding comes after width and
            // height, it sits inside the 100 dp box. This leaves 90 dp for the picture and a 10 dp
            // gap before the name.
            BCAsyncImage(
                url = parent.pictureUri.toString(),
                contentDescription = string(R.string.adminchildcare_parent_photo_desc),
                values = vm,
                modifier = Modifier
                    .width(100.dp)
                    .height(100.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                placeholder = rememberVectorPainter(Icons.Rounded.AccountCircle),
                fallback = rememberVectorPainter(Icons.Rounded.AccountCircle)
            )

            BCText(text = parent.name)
        }
    }
}
