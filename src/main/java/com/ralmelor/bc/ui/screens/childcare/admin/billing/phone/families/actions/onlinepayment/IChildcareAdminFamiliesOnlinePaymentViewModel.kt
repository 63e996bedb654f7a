/*
 * Defines the state and actions the screen reads from its view model, so the real model and
 * preview fakes can be swapped. Everything is read-only State except displayLoader, which callers
 * may also set.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface IChildcareAdminFamiliesOnlinePaymentViewModel : IBCHttpValues {
	val childcareId: Long
	val parent: State<ChildcareAdminFamiliesOnlinePaymentViewModel.ParentData?>
	val creditCardAllowed: State<Boolean>
	val bankAccountAllowed: State<Boolean>
	val amount: TextFieldValueHolder
	val paymentSuccess: State<Boolean>
	val displayLoader: MutableState<Boolean>

	fun load()
	fun paymentConfirmed(nav: BCNavController)
}
