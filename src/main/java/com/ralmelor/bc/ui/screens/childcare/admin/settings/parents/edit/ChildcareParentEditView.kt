/*
 * Builds the admin screen that shows one childcare parent, plus the two row layouts for regular
 * and upcoming invoice entries and a themed preview. DisplayChildcareParentView asks the view
 * model to load the parent through OnResume and wraps everything in BackHeaderLayout. It shows a
 * LazyColumn of parentItems only once vm.parent holds a value. The list's scroll state is shared
 * with a derived "reached bottom" flag that drives loadMoreOnReachedBottom. The View overloads lay
 * out an invoice entry as two rows separated by a 10dp spacer: primary label and amount on top,
 * smaller secondary details below.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isTablet
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareParentView(nav: BCNavController, vm: IChildcareParentViewModel) {
    // Loading is handed to OnResume, so the request follows that hook's timing; until vm.parent is
    // filled, the column below stays empty.
    OnResume { vm.loadParent() }
    BackHeaderLayout(
        nav = nav,
        title = string(R.string.adminchildcare_parent_title)
    ) {
        val isTab = isTablet()

        val listState = rememberLazyListState()
        // derivedStateOf makes loadMore change only when the reachedBottom result flips, not on
        // every scroll offset change. Scrolling around while already at the bottom keeps it true
        // and triggers nothing new.
        val loadMore by remember { derivedStateOf { listState.reachedBottom() } }
        // Keyed on loadMore, so the effect restarts, cancelling any running one, on each flip to
        // true and to false. The current value is passed in so the callee can act on either case.
        LaunchedEffect(loadMore) { loadMoreOnReachedBottom(loadMore, vm) }

        // padding(it) applies the header layout's content padding first, so the list starts below
        // the header.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading vm.parent.value here makes this block recompose when the parent arrives.
            // listState is the same object reachedBottom observes, so the load-more check follows
            // this list's scrolling.
            vm.parent.value?.let { parent ->
                LazyColumn(
                    state = listState
                ) {
                    parentItems(isTab, vm, parent, nav)
                }
            }
        }

    }
}

/**
 * Regular invoice entry: label on the left; amount and status label grouped on the right; then the
 * children and due date on a smaller secondary line.
 */
@Composable
internal fun View(data: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween

        ) {


            Text(
                text = data.label,
                style = bcTextStyleDefaults()
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                Text(
                    text = data.amount,
                    style = bcTextStyleDefaults(decoration = data.decoration),
                    modifier = Modifier.padding(end = 10.dp)
                )

                // Label is called with InvoiceViewData as receiver, so it is an extension declared
                // in that scope and cannot be called on status outside it.
                with(InvoiceViewData) { data.status.Label() }
            }

        }

        Spacer(Modifier.height(10.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // The 6:4 weights split the row. The children text (fill = true) always takes 60% of
            // the width, and the date may use up to 40%. For example, a 300dp row gives 180dp to
            // the names and at most 120dp to the date, each ellipsized to one line.
            Text(
                modifier = Modifier.weight(6f),
                text = data.children.joinToString(", "),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = bcTextStyleDefaults(
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.secondary
                )
            )

            // fill = false lets a short date take less than its 40% share instead of being
            // stretched.
            Text(
                modifier = Modifier.weight(4f, false),
                text = data.dueDate,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = bcTextStyleDefaults(
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.secondary
                )
            )

        }

    }

}

/**
 * Upcoming invoice entry: label and bold amount on top, product name and send text below, using
 * the same 6:4 split as the regular entry.
 */
@Composable
internal fun View(data: InvoiceViewData.InvoiceEntryViewData.UpcomingInvoiceViewData) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween

        ) {

            // The amount has no weight, so it is measured first. The label (weight with fill =
            // false) gets what remains, wraps to at most two lines and keeps 15dp clear before the
            // amount.
            Text(
                text = data.label,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = bcTextStyleDefaults(),
                modifier = Modifier.padding(end = 15.dp).weight(1f, false),
            )

            Text(
                text = data.amount,
                style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold),
            )

        }

        Spacer(Modifier.height(10.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                modifier = Modifier.weight(6f),
                text = data.productName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = bcTextStyleDefaults(
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.secondary
                )
            )

            Text(
                modifier = Modifier.weight(4f, false),
                text = data.send,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = bcTextStyleDefaults(
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.secondary
                )
            )

        }

    }

}

/**
 * The provider must supply non-null data; data.data!! throws otherwise. previewBCNavController
 * stands in for real navigation.
 */
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareParentViewModel>) {

    ThemingPreview(data) {

        DisplayChildcareParentView(
            nav = previewBCNavController,
            vm = data.data!!
        )

    }
}
