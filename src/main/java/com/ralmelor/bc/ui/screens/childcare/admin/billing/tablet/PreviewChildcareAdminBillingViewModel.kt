/*
 * Fixed values for previewing the billing screen: French as the language and 1 as the childcare
 * id. The class is abstract, so it is used only through a concrete subclass.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel

abstract class PreviewChildcareAdminBillingViewModel() : APreviewChildcareAdminLayoutViewModel(),
    IChildcareAdminBillingViewModel {
    override val language: State<String> = mutableStateOf("fr")
    override val childcareId: Long = 1L

}
