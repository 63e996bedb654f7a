/*
 * Base for preview fakes with a fixed childcare id of 1, a fresh amount holder, success and loader
 * set to false, no-op actions and empty headers. Parent and both payment flags stay abstract, so
 * each preview supplies them.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminFamiliesOnlinePaymentViewModel: IChildcareAdminFamiliesOnlinePaymentViewModel {
	override val childcareId: Long = 1
	override val amount = TextFieldValueHolder()
	override val paymentSuccess: State<Boolean> = mutableStateOf(false)
	override val displayLoader: MutableState<Boolean> = mutableStateOf(false)

	override fun load() {}
	override fun paymentConfirmed(nav: BCNavController) {}
	override fun headers(): Map<String, String> = emptyMap()
}
