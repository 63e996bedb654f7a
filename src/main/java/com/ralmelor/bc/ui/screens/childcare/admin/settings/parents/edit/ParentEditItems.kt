/*
 * Builds the parent edit list. parentItems applies ParentEditListContent to the LazyListScope, a
 * card draws the parent's details with each optional field shown only when present, and a title
 * heads the invoices. Paging is split in two: reachedBottom reports from the list state whether
 * the end is near, and loadMoreOnReachedBottom turns true into a vm.loadMoreInvoices() call. The
 * caller must feed the first result into the second.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The parent card, then (on phones) the parent's invoices.
 */
internal fun LazyListScope.parentItems(
    isTablet: Boolean,
    vm: IChildcareParentViewModel,
    parent: ChildcareParentViewParent,
    nav: BCNavController,
) = ParentEditListContent(isTablet, vm, parent, nav)(this)

/**
 * True when the list shows one of its last four items.
 */
internal fun LazyListState.reachedBottom(): Boolean = ReachedBottomCheck(this)()

/**
 * Asks for the next page of invoices once the bottom of the list is reached.
 */
internal fun loadMoreOnReachedBottom(reachedBottom: Boolean, vm: IChildcareParentViewModel) {
    // Every call with true asks the view model for more invoices; false does nothing.
    if (reachedBottom) vm.loadMoreInvoices()
}

/**
 * Photo, name, contact, children and PIN code of the parent.
 */
@Composable
internal fun ColumnScope.ParentCardContent(parent: ChildcareParentViewParent, vm: IChildcareParentViewModel) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Without a photo, neither the image nor its spacer is drawn, so the text starts at the
        // row's padding.
        parent.photo?.let {
            // The photo is passed in its toString() form, and the view model goes to the image
            // loader along with it.
            BCAsyncImage(it.toString(), stringResource(R.string.adminchildcare_parent_photo_desc), vm, Modifier.size(60.dp))
            Spacer(Modifier.width(16.dp))
        }
        Column {
            BCText(parent.name, fontWeight = FontWeight.SemiBold)
            parent.email?.let { BCText(it, fontSize = 14.sp) }
            parent.phone?.let { BCText(it, fontSize = 14.sp) }
            // Kids are joined with a comma and a space, so two names become "A, B". An empty list
            // draws no line at all.
            if (parent.kids.isNotEmpty()) {
                BCText(parent.kids.joinToString(", "), fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary)
            }
            parent.pinCode?.let {
                // The PIN label and the code are joined with a single space.
                BCText(stringResource(R.string.menuPincode) + " " + it, fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary)
            }
        }
    }
}

/**
 * Title above the parent's invoices.
 */
@Composable
internal fun InvoicesTitleView() {
    // The start, top and bottom padding offset the title from the list edge. No end padding is
    // set.
    BCText(
        stringResource(R.string.childcare_admin_billing_menu_invoices),
        modifier = Modifier.padding(start = 20.dp, top = 10.dp, bottom = 10.dp),
        fontWeight = FontWeight.SemiBold,
    )
}
