/*
 * Renders the admin invoice list screen for a phone layout, driven entirely by an
 * IChildcareAdminInvoicesViewModel that holds the childcares, the search field, the selected tab
 * and the loaded invoices. The screen stacks an optional childcare selector and information block,
 * a search row with a create button, a row of tab labels, an empty-state message and a lazily
 * scrolled list. Loading is triggered from outside the view model: on resume, when the search is
 * cleared, and through loadMore once the last list item becomes visible. Each invoice row
 * dispatches to one of three private View overloads by its concrete entry type.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.ChildcareAdminBillingLayout
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.DraftInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.UpcomingInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.DisplayInformation
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
internal fun DisplayChildcareAdminInvoices(nav: BCNavController, vm: IChildcareAdminInvoicesViewModel) {
    // vm.load() is handed to OnResume as its action, so reloading is tied to that helper rather
    // than to first composition.
    OnResume(action = { vm.load() })

    ChildcareAdminBillingLayout(nav, vm, title = { AdminMainScreenTitle(vm) }) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                // The selector is shown only when there is a choice to make; with zero or one
                // childcare it and its spacer are omitted.
                if (vm.childcares.value.size > 1) {
                    val headlineSmall = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground)
                    val alignment = TextAlign.Start
                    // In dark mode a thin outline border is added before the background, so the
                    // dropdown stays visible against the background colour; in light mode only the
                    // background is applied.
                    ChildcareDropdown(
                        model = vm,
                        modifier = Modifier
                            .then(if (isDarkMode()) Modifier.border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(5.dp)) else Modifier)
                            .background(MaterialTheme.colorScheme.background),
                        selectedTextStyle = headlineSmall,
                        selectedTextAlign = alignment,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // The information block and its 20dp spacer appear only when the view model has
                // non-null childcare information.
                if (vm.childcareInformation.value != null) {
                    vm.DisplayInformation(fontSize = 14.sp, nav = nav, childcareId = vm.childcareId)
                    Spacer(modifier = Modifier.height(20.dp))
                }

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                    // The requester is remembered so the same instance stays attached to the text
                    // field across recompositions. The clear icon uses the focus manager to clear focus.
                    val focusRequester = remember { FocusRequester() }
                    val focusManager = LocalFocusManager.current
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // Modifier order matters here: the first end padding sits outside the border
                    // and makes the gap to the button, while the last padding sits inside the
                    // border around the text. Weight 7f makes the field take all width the
                    // unweighted button does not use.
                    BCBasicTextField(
                        textFieldValueHolder = vm.searchField,
                        modifier = Modifier
                            .padding(end = 20.dp)
                            .focusRequester(focusRequester)
                            .weight(7f)
                            .then(Modifier.border(1.dp, MaterialTheme.colorScheme.secondary, RoundedCornerShape(5.dp)))
                            .background(MaterialTheme.colorScheme.background, shape = RoundedCornerShape(5.dp))
                            .padding(horizontal = 10.dp, vertical = 2.dp),
                        hint = stringResource(R.string.invoices_search_placeholder),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),

                        decoration = {
                            // Clears the current search
                            if (!vm.searchField.isBlank()) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        // The field is emptied before vm.load() is called, and the
                                        // close icon vanishes on the next recomposition because
                                        // isBlank then holds. Focus is cleared and the keyboard
                                        // hidden so the field does not stay in editing mode.
                                        vm.searchField.text.value = TextFieldValue("")
                                        vm.load()
                                        focusManager.clearFocus()
                                        keyboardController?.hide()
                                    },
                                )
                            }
                        },
                        onValueChange = SearchTextChangeHandler(vm)
                    )

                    // The create button takes its own width; GoToInvoiceCreationAction receives
                    // both nav and vm to build the click action.
                    BCButton(GoToInvoiceCreationAction(nav, vm)) {
                        Icon(painter = painterResource(R.drawable.ic_add_cross), contentDescription = null)
                    }
                }
            }

            // The when at the empty-state message is an exhaustive expression over four tab
            // values, so four fixed columns put every tab on a single row. Each cell shows the
            // enum name as is and forwards a click to changeInvoiceTab.
            LazyVerticalGrid(columns = GridCells.Fixed(4)) {
                items(ChildcareAdminInvoiceSelectedTab.entries) { tab ->
                    Text(text = tab.name, modifier = Modifier.clickable { vm.changeInvoiceTab(tab) })
                }
            }

            // The list state is created here, outside the LazyColumn, so the derived bottom check
            // below can read the same state the list scrolls with.
            val listState = rememberLazyListState()
            // True once the last item of the list is visible
            val reachedBottom by remember {
                // derivedStateOf reads layout info on every scroll but only notifies readers when
                // the Boolean flips. Example: with 20 items and the last visible index 19, the
                // result is true; with an empty list, lastOrNull gives null and the result is
                // false, so an empty list never asks for more.
                derivedStateOf {
                    val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    lastVisibleItem != null && lastVisibleItem.index == listState.layoutInfo.totalItemsCount - 1
                }
            }
            // Keyed on reachedBottom, the effect restarts only when the value changes, so reaching
            // the bottom calls loadMore once; while it stays true, including when newly appended
            // items are all still visible, no further call happens until it turns false and true
            // again.
            LaunchedEffect(reachedBottom) {
                if (reachedBottom) {
                    vm.loadMore()
                }
            }

            // The message is drawn above the LazyColumn, which is still composed, so both share
            // the column's height.
            if (vm.noData.value) {
                Row(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background).padding(20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(
                        text = when (vm.selectedInvoiceTab.value) {
                            // On the ALL tab the text depends on the search: a non-blank query is
                            // inserted into the no-match string, otherwise the generic no-invoices
                            // string is used. Other tabs ignore the search text.
                            ChildcareAdminInvoiceSelectedTab.ALL -> if (!vm.searchField.isBlank()) stringResource(R.string.invoices_search_no_match, vm.searchField.text.value.text) else stringResource(R.string.invoices_no_invoices)
                            ChildcareAdminInvoiceSelectedTab.UPCOMING -> stringResource(R.string.invoices_no_upcoming_invoices)
                            ChildcareAdminInvoiceSelectedTab.DRAFT -> stringResource(R.string.invoices_no_drafts)
                            ChildcareAdminInvoiceSelectedTab.OVERDUE -> stringResource(R.string.invoices_no_overdued_invoices)
                        },
                        style = bcTextStyleDefaults().copy(color = MaterialTheme.colorScheme.secondary, fontSize = 14.sp, fontStyle = FontStyle.Italic)
                    )
                }
            }

            LazyColumn(state = listState) {
                // An actions sheet is built for every composed row, with the childcare's
                // online-payment flags and the view model's scope; the trailing lambda passes
                // reloadTab as the callback.
                items(vm.invoices.value) { invoice ->
                    val actionsSheet = vm.invoiceActionsSheet(nav, vm.childcareId, invoice, vm.selectedChildcare.onlinePaymentActive, vm.selectedChildcare.onlinePaymentAvailableOnCountry, vm.scope) { vm.reloadTab() }
                    // The whole 20dp-padded box is the click target, because clickable comes
                    // before padding; the action receives the invoice, nav, vm and the row's
                    // actions sheet.
                    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = InvoiceClickAction(invoice, nav, vm, actionsSheet)).padding(20.dp)) {
                        // Entries of any other type reach the else branch and draw nothing inside
                        // the box, which keeps its padding and click handler.
                        when (invoice) {
                            is DraftInvoiceViewData -> View(invoice)
                            is UpcomingInvoiceViewData -> View(invoice)
                            is RegularInvoiceViewData -> View(invoice)
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun View(data: DraftInvoiceViewData) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Draft labels can wrap to three lines before being ellipsized; schedule and amount share
        // the row below.
        Text(text = data.label, overflow = TextOverflow.Ellipsis, maxLines = 3, style = bcTextStyleDefaults())
        Spacer(modifier = Modifier.height(10.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = data.schedule, overflow = TextOverflow.Ellipsis, maxLines = 1, style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary))
            Text(text = data.amount, style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold))
        }
    }
}

@Composable
private fun View(data: UpcomingInvoiceViewData) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // weight(1f, false) lets the label shrink to leave room for the amount without
            // stretching when short, and the 15dp end padding keeps the two apart.
            Text(text = data.label, modifier = Modifier.padding(end = 15.dp).weight(1f, false), overflow = TextOverflow.Ellipsis, maxLines = 2, style = bcTextStyleDefaults())
            Text(text = data.amount, style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold))
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // Product name and send text split the row 6:4; the send text does not fill its share,
            // so product name takes the rest.
            Text(text = data.productName, modifier = Modifier.weight(6f), overflow = TextOverflow.Ellipsis, maxLines = 1, style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary))
            Text(text = data.send, modifier = Modifier.weight(4f, false), overflow = TextOverflow.Ellipsis, maxLines = 1, style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary))
        }
    }
}

@Composable
private fun View(data: RegularInvoiceViewData) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(text = data.label, style = bcTextStyleDefaults())
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // The amount's text decoration comes from the data, so each invoice can change how
                // its amount is drawn.
                Text(text = data.amount, modifier = Modifier.padding(end = 10.dp), style = bcTextStyleDefaults().copy(textDecoration = data.decoration))
                // Label is called inside the InvoiceViewData scope, which is how it is reached
                // from here.
                with(InvoiceViewData) { data.status.Label() }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // Children are appended in parentheses only when present: a parent "Ann" with children
            // "Bo" and "Cy" gives "Ann (Bo, Cy)", while an empty list gives just "Ann".
            Text(text = if (data.children.isNotEmpty()) "${data.parent} (${data.children.joinToString(", ")})" else data.parent, modifier = Modifier.weight(6f), overflow = TextOverflow.Ellipsis, maxLines = 1, style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary))
            Text(text = data.dueDate, modifier = Modifier.weight(4f, false), overflow = TextOverflow.Ellipsis, maxLines = 1, style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary))
        }
    }
}

/**
 * Renders the screen once for each value from PreviewDataProvider, wrapped by ThemingPreview.
 */
@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminInvoicesViewModel>) {
    ThemingPreview(data) {
        val nav = previewBCNavController

        // The preview uses the provider's view model directly, so each provided value must carry
        // non-null data or the !! throws.
        DisplayChildcareAdminInvoices(nav, data.data!!)
    }
}
