/*
 * Registers the billing report screen with the admin childcare navigation: a route template
 * holding a Long childcare id and a String kind, plus the matching list of typed arguments.
 * Display creates the Hilt view model and passes it to the report composable. The extract helpers
 * read the same two keys back from a SavedStateHandle, so the route, the argument list and the
 * helpers all share the Args names. gotoChildcareBillingReport fills in the template to build a
 * concrete path.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingReportNav @Inject constructor() :
    AdminChildcareNavigation {

    override val route: String = "childcares/{${Args.childcareid}}/billing/reports/{${Args.kind}}"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg(Args.childcareid, NavType.LongType),
            AdminChildcareNavigation.AdminChildcareNavigationArg(Args.kind, NavType.StringType),
        )

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // Reading the value as Number and calling toLong accepts any boxed numeric type.
        // checkNotNull throws IllegalStateException when the argument is absent.
        return checkNotNull(savedStateHandle.get<Number>(Args.childcareid)).toLong()
    }

    fun extractKind(savedStateHandle: SavedStateHandle): String {
        return checkNotNull(savedStateHandle.get<String>(Args.kind))
    }

    @Composable
    override fun Display(
        nav: BCNavController,
        bundle: Bundle?
    ) {
        // hiltViewModel ties the model to the current back stack entry, whose SavedStateHandle
        // carries this route's arguments.
        val model: IChildcareAdminBillingReportViewModel = hiltViewModel<ChildcareAdminBillingReportViewModel>()

        DisplayChildcareAdminBillingReport(nav, model)
    }


    companion object {

        object Args {
            const val childcareid = "childcareid"
            const val kind = "kind"
        }

        fun BCNavController.gotoChildcareBillingReport(childcareId: Long, kind: String) {
            // For example, id 42 and kind "monthly" give "childcares/42/billing/reports/monthly".
            // launchSingleTop stops a second copy from being pushed when this destination is
            // already on top.
            navigate("childcares/$childcareId/billing/reports/$kind") {
                this.launchSingleTop = true
            }
        }

    }
}
