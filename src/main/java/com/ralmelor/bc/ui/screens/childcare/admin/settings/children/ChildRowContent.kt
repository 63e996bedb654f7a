/*
 * Draws one child's row in the admin children list. A 40dp picture sits on the left, then a 10dp
 * gap, then a column that fills the remaining width. The column's top line holds the name and a
 * status label chosen by the child's status. Under it is a smaller line listing the child's rooms.
 * The child data is only read, and the model is only passed on to the image loader.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.ui.screens.childcare.admin.settings.children.ChildcareChildrenViewModel.ViewChild
import com.ralmelor.bc.ui.screens.childcare.admin.settings.children.ChildcareChildrenViewModel.ViewChildStatus
import com.ralmelor.bc.ui.theme.invoiceArchived
import com.ralmelor.bc.ui.theme.invoiceArchivedContainer
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCGreenLabel
import com.ralmelor.bc.ui.theme.components.BCLabel
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * Content of a child row: picture, name, status label and rooms.
 * The model is used as IBCHttpValues to load the picture.
 */
@Composable
fun RowScope.ChildRowContent(
    child: ViewChild,
    model: IChildcareChildrenViewModel
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The same account icon shows while loading and when loading fails.
        BCAsyncImage(
            url = child.picture,
            contentDescription = child.name,
            model = model,
            modifier = Modifier.width(40.dp).height(40.dp),
            placeholder = rememberVectorPainter(Icons.Rounded.AccountCircle),
            error = rememberVectorPainter(Icons.Rounded.AccountCircle)
        )
        // The fixed 10dp gap separates the picture from the text column, so the text never starts
        // flush against the image.
        Spacer(modifier = Modifier.width(10.dp))
        // The weight gives this column whatever width the 40dp image and the 10dp spacer leave
        // over. Long names then stay within the row instead of pushing it wider.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween puts the name at the start and the status label at the far end of the
            // top line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The weight lets the status label keep its own width while the name takes the
                // rest. The name is capped at two lines, and any text past that is cut off with an
                // ellipsis.
                AutoSizeText(
                    text = child.name,
                    modifier = Modifier.weight(1f),
                    maxLines = 2,
                    style = bcTextStyleDefaults(),
                    overflow = TextOverflow.Ellipsis
                )
                // Each handled status shows its own label, and all of them take their text from
                // the status's labelRes. Any status not listed falls to the else branch and shows
                // no label.
                when (child.status) {
                    ViewChildStatus.ACTIVE ->
                        BCGreenLabel(text = stringResource(child.status.labelRes))
                    // Graduated children reuse the theme's invoice-archived colors for the label
                    // background and text.
                    ViewChildStatus.GRADUATED ->
                        BCLabel(
                            text = stringResource(child.status.labelRes),
                            containerColor = invoiceArchivedContainer,
                            contentColor = invoiceArchived
                        )
                    ViewChildStatus.NOT_STARTED ->
                        BCLabel(
                            text = stringResource(child.status.labelRes),
                            containerColor = MaterialTheme.colorScheme.primaryContainer,
                            contentColor = MaterialTheme.colorScheme.primary
                        )
                    // Inactive children use the theme's error colors, so they stand out from the
                    // other statuses.
                    ViewChildStatus.INACTIVE ->
                        BCLabel(
                            text = stringResource(child.status.labelRes),
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                            contentColor = MaterialTheme.colorScheme.error
                        )
                    ViewChildStatus.REMOVED ->
                        BCLabel(
                            text = stringResource(child.status.labelRes),
                            containerColor = MaterialTheme.colorScheme.secondaryContainer,
                            contentColor = MaterialTheme.colorScheme.secondary
                        )
                    else -> Unit
                }
            }
            // The rooms line is skipped when the child has no rooms, so no empty line is drawn.
            // For rooms named A and B it shows "A, B".
            if (child.rooms.isNotEmpty()) {
                BCText(
                    text = child.rooms.joinToString(", ", transform = { it.name }),
                    style = bcTextStyleDefaults(fontSize = 12.sp)
                )
            }
        }
    }
}
