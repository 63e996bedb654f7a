/*
 * Registers the branding settings screen as an admin childcare navigation destination whose route
 * carries a Long childcareid argument. Display gets the Hilt view model and passes it with the
 * controller to the screen composable, and the companion extension builds the concrete route for
 * callers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingSettingsBrandingNav @Inject constructor() : AdminChildcareNavigation {
  override val route: String = "childcare_billing_settings/{childcareid}/branding"
  override val arguments: List<AdminChildcareNavigationArg<*>> = listOf(
    AdminChildcareNavigationArg("childcareid", NavType.LongType)
  )

  /**
   * Throws IllegalStateException when the childcareid entry is missing, so a view model can't be
   * built without the argument declared in arguments.
   */
  fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
    checkNotNull(savedStateHandle.get<Long>("childcareid"))

  @Composable
  override fun Display(nav: BCNavController, arguments: Bundle?) {
    val viewModel: ChildcareAdminBillingSettingsBrandingViewModel = hiltViewModel()
    DisplayChildcareAdminBillingSettingsBranding(nav,viewModel)
  }

  companion object {
    fun BCNavController.gotoChildcareBillingBrandingSettings(childcareId: Long) {
      // The path must match route with the id filled in; for example, id 42 gives
      // childcare_billing_settings/42/branding. launchSingleTop avoids stacking a second copy when
      // this screen is already on top.
      navigate("childcare_billing_settings/$childcareId/branding") {
        launchSingleTop = true
      }
    }
  }
}
