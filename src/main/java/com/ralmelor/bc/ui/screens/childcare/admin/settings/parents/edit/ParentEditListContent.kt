/*
 * Adds items to a lazy list: a card with the parent's details first, then, on phone layouts, a
 * title and one row per loaded invoice. Each row builds its own actions-sheet opener from the view
 * model. A tap on a row is handled by invoice kind: regular invoices open that sheet, while drafts
 * and upcoming charges go to edit screens. The view model provides the invoice list, the payment
 * flags and the coroutine scope used for each sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.DraftInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.UpcomingInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.ScreenChildcareAdminCreateInvoiceNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ScreenChildcareAdminBillingProgramNav
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BottomSheetState

/**
 * Implements a function type, so an instance can be passed wherever a LazyListScope builder lambda
 * is expected.
 */
internal class ParentEditListContent(
    private val isTablet: Boolean,
    private val vm : IChildcareParentViewModel,
    private val parent: ChildcareParentViewParent,
    private val nav: BCNavController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn : LazyListScope) {
        lazyColumn.item {
            // The outline border is drawn only in dark mode; in light mode the border is null.
            Card(modifier = Modifier
                .padding()
                .padding(20.dp), border = if(isDarkMode()) BorderStroke(
                1.dp, MaterialTheme.colorScheme.outline) else null) {
                ParentCardContent(parent, vm)
            }
        }

        // Invoices have been loaded;
        if (!isTablet && vm.invoices.value.isNotEmpty()) {
            lazyColumn.item { InvoicesTitleView() }
            vm.invoices.value.forEach { invoiceData ->
                lazyColumn.item {
                    // Built per row inside the item's composable block, using the current payment
                    // flags, for every invoice kind even though only regular invoices use it; the
                    // result is nullable.
                    val openInvoiceDetailsSheet =
                        vm.invoiceActionsSheet(
                            nav,
                            vm.childcareId,
                            invoiceData,
                            vm.onlinePaymentActive.value,
                            vm.onlinePaymentAvailableOnCountry.value,
                            vm.scope
                        ) {
                            vm.reloadInvoices()
                        }
                    // Inside the button, regular and upcoming entries are drawn through View,
                    // while drafts show nothing.
                    BCBackgroundButton(
                        padding = PaddingValues(10.dp, 15.dp),
                        onClick = {
                            when (invoiceData) {
                                is RegularInvoiceViewData -> {
                                    // If invoiceActionsSheet returned null, tapping a regular
                                    // invoice does nothing.
                                    openInvoiceDetailsSheet?.invoke(BottomSheetState.OPEN)
                                }

                                is DraftInvoiceViewData -> {
                                    // Drafts are opened for editing by their invoice id, while
                                    // upcoming entries below are routed by productId.
                                    with(ScreenChildcareAdminCreateInvoiceNav) { nav.gotoDraftEdition(
                                        vm.childcareId,
                                        invoiceData.id
                                    ) }
                                }

                                is UpcomingInvoiceViewData -> {
                                    // isBillingProgram picks the screen: true opens the billing
                                    // program and false opens one-time charge editing, both keyed
                                    // by productId.
                                    if (invoiceData.isBillingProgram) {
                                        with(ScreenChildcareAdminBillingProgramNav) { nav.goBillingProgram(
                                            vm.childcareId,
                                            invoiceData.productId
                                        ) }
                                    } else {
                                        with(ScreenChildcareAdminCreateInvoiceNav) { nav.gotoUpcomingOneTimeChargeEdition(
                                            vm.childcareId,
                                            invoiceData.productId
                                        ) }
                                    }
                                }
                            }

                        },
                        content = {

                            when (invoiceData) {
                                is RegularInvoiceViewData -> View(invoiceData)

                                is DraftInvoiceViewData -> {}

                                is UpcomingInvoiceViewData -> View(invoiceData)
                            }
                        }
                    )
                    // Every invoice row, including the last, is followed by a divider inside the
                    // same item.
                    Divider()
                }
            }
        }
    }
}
