/*
 * Defines the navigation destination for creating a family under one childcare, which is
 * identified by a Long id in the route. Display shows the creation screen with a Hilt-provided
 * view model. gotoEnrollmentFamilyCreation fills the id into the same route pattern, and
 * extractChildCareId reads it back from a SavedStateHandle.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

public class ScreenChildcareAdminEnrollmentFamilyCreationNav @Inject public constructor() : AdminChildcareNavigation {
  public override val route: String = "childcares/{childcareid}/enrollment/create-family"

  public override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
      listOf(AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType))

  public fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
    // Throws IllegalStateException if the id is missing; the Number cast also accepts an Int, so 7
    // becomes 7L.
    return (checkNotNull(
        savedStateHandle.get<Any>("childcareid")
    ) as Number).toLong()
  }

  @Composable
  public override fun Display(nav: BCNavController, arguments: Bundle?) {
    DisplayChildcareAdminEnrollmentFamilyCreation(nav,
        hiltViewModel<ChildcareAdminEnrollmentFamilyCreationViewModel>())
  }

  public companion object {
    public fun gotoEnrollmentFamilyCreation(nav: BCNavController, childcareId: Long) {
      // Must match the route template above, with the id in place of {childcareid}.
      nav.navigate("childcares/$childcareId/enrollment/create-family") {
        launchSingleTop = true
      }
    }
  }
}
