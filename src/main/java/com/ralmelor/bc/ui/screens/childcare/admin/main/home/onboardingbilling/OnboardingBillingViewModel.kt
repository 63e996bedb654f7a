/*
 * Loads the dashboard statistics for one childcare's billing onboarding screen and exposes them as
 * Compose state. The childcare id is read once from the navigation arguments when the view model
 * is built. The stats list starts empty and is filled only once load runs. load looks up the
 * childcare to pick a currency, then fetches the aggregated information and builds only the parent
 * billing stat group from it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.user.GetAdminChildcareInformationUseCase
import com.ralmelor.bc.ui.safeLaunch
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats.ChildcareHomeViewStatGroup
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats.ChildcareStatsGroups
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats.buildChildcareStatsView
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Currency
import javax.inject.Inject

@HiltViewModel
class OnboardingBillingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getChildcareInformation: GetAdminChildcareInformationUseCase,
    private val getChildcare: GetChildcareUseCase,
    onboardingBillingNav: ScreenOnboardingBillingNav
) : ViewModel(), IOnboardingBillingViewModel {

    /**
     * checkNotNull inside extractChildcareId throws if the route argument is absent, so
     * construction fails without an id.
     */
    val childcareId: Long = onboardingBillingNav.extractChildcareId(savedStateHandle)

    override val stats: MutableState<List<ChildcareHomeViewStatGroup>> =
        mutableStateOf(emptyList<ChildcareHomeViewStatGroup>())

    /**
     * A getter, so the application context is wrapped again on every read instead of being cached.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    override fun load(nav: BCNavController) {
        safeLaunch(nav) {
            // Falls back to USD when the childcare or its currency is unknown
            val currency = getChildcare(childcareId)?.currency ?: Currency.getInstance("USD")
            // The positional boolean flags are passed as they stand. apply lets the block below
            // read the result's fields without qualifying them.
            getChildcareInformation(childcareId,
                true,
                true, true, false, false, true, true, true, true
            ).apply {
                // Setting the state value makes composables that read stats recompose. Only the
                // PARENT_BILLING group is requested, so the other groups are not built.
                stats.value = buildChildcareStatsView(
                    context,
                    signedInKids,
                    nbPendingApprovals,
                    nbInvitationsToSend,
                    signedInTeachers,
                    monthIncomes,
                    paymentOverdue,
                    nbInvoiceOverdue,
                    currency,
                    listOf(ChildcareStatsGroups.PARENT_BILLING)
                )
            }
        }
    }
}
