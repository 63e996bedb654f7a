/*
 * Holds three fixed composable lambdas, one each for the empty forms, contracts and charges cases;
 * each reads two string resources during composition and passes them to NoData.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

/**
 * Static singleton lambdas to be used by @Composable functions.
 */
internal object ComposableSingletonsChildcareAdminEnrollmentFormListViewKt {
  /**
   * Stored as a val in an object, so every caller gets the same lambda instance.
   */
  internal val noFormMessage: @Composable () -> Unit = {
    NoData(stringResource(R.string.enrollment_forms_no_form), stringResource(R.string.enrollment_forms_form_creation_unavailable))
  }
  internal val noContractMessage: @Composable () -> Unit = {
    NoData(stringResource(R.string.enrollment_forms_no_contract), stringResource(R.string.enrollment_forms_contract_creation_unavailable))
  }
  internal val noChargeMessage: @Composable () -> Unit = {
    NoData(stringResource(R.string.enrollment_forms_no_charge), stringResource(R.string.enrollment_forms_charge_creation_unavailable))
  }
}
