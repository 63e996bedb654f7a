/*
 * Gives page JavaScript a way to report a submitted form, which the view model then handles with
 * the nav controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.webkit.JavascriptInterface
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FormSubmittedBridge(
    private val scope: CoroutineScope,
    private val vm: IChildcareAdminEnrollmentOpenEnrollingFormViewModel,
    private val nav: BCNavController,
) {
    @JavascriptInterface
    fun onFormSubmitted() {
        // JavaScript interface calls arrive off the main thread, so the work is handed to the
        // given scope.
        scope.launch {
            vm.onFormSubmitted(nav)
        }
    }
}
