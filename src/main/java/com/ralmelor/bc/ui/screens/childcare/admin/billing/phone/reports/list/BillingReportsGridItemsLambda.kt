/*
 * Builds the contents of a lazy grid of billing reports: an instance is invoked with the grid's
 * scope and registers one item per report the view model currently holds. It reads the report list
 * once per invocation and passes that same list to the content-type and cell lambdas, so indices
 * always match the count the grid was given.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * Implements Function1 so that it can be passed directly as a LazyGridScope content block.
 */
private class BillingReportsGridItemsLambda(
        private val vm: IChildcareAdminBillingReportsViewModel,
        private val density: Density,
        private val desiredItemMinHeight: MutableState<Dp>,
        private val nav: BCNavController,
    ) : Function1<LazyGridScope, Unit> {
        override fun invoke(lazyGridScope: LazyGridScope) {
            // With 5 reports, the grid asks for indices 0 to 4 from this same list.
            val reports = vm.reports.value
            // One grid cell per report; no keys and no custom spans
            lazyGridScope.items(
                count = reports.size,
                key = null,
                span = null,
                contentType = ReportItemsIndexedLambda(ReportItemsKeyLambda, reports),
                itemContent =
                    androidx.compose.runtime.internal.composableLambdaInstance(
                        699646206,
                        true,
                        ReportItemsCellLambda(
                            reports,
                            density,
                            desiredItemMinHeight,
                            nav,
                            vm,
                        ),
                    ),
            )
        }
    }
