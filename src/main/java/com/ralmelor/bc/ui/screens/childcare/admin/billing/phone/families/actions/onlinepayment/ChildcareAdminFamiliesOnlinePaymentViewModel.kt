/*
 * Loads a childcare's online-payment settings and one parent's summary into Compose state for an
 * admin payment screen, then handles a confirmed payment. load runs the childcare, settings and
 * parent lookups one after another in a single coroutine. paymentConfirmed clears the parent's
 * cached invoices, raises the success flag and navigates back. Request headers come from the
 * injected BCHttpValues through interface delegation.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.ClearParentInvoicesCacheUseCase
import com.ralmelor.bc.business.childcares.parents.GetParentUseCase
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareAdminFamiliesOnlinePaymentViewModel @Inject constructor(
	savedStateHandle: SavedStateHandle,
	private val getChildcare: GetChildcareUseCase,
	private val getParent: GetParentUseCase,
	private val getSettings: GetChildcareSettingsUseCase,
	private val clearParentInvoicesCache: ClearParentInvoicesCacheUseCase,
	nav: ScreenChildcareAdminFamiliesOnlinePaymentNav,
	private val bcHttpValues: BCHttpValues
): ViewModel(), IChildcareAdminFamiliesOnlinePaymentViewModel, IBCHttpValues by bcHttpValues {

	/**
	 * Both ids are read once from the saved navigation arguments when the model is built.
	 */
	override var childcareId: Long = nav.extractChildCareId(savedStateHandle)
	private var parentId: Long = nav.extractParentId(savedStateHandle)
	override val parent = mutableStateOf<ParentData?>(null)
	override val creditCardAllowed = mutableStateOf(false)
	override val bankAccountAllowed = mutableStateOf(false)
	override val paymentSuccess = mutableStateOf(false)
	override val displayLoader = mutableStateOf(false)
	override val amount = TextFieldValueHolder()

	override fun load() {
		displayLoader.value = true
		viewModelScope.launch {
			// childcare
			getChildcare(childcareId) ?: return@launch
			// settings
			getSettings(childcareId)?.run {
				creditCardAllowed.value = paymentConfiguration.allowCreditCard
				bankAccountAllowed.value = paymentConfiguration.allowBankAccount
				// When neither credit card nor bank account is allowed, the loader is turned off
				// in this branch.
				if (!creditCardAllowed.value && !bankAccountAllowed.value) {
					// no online payment by the admin is configured
					displayLoader.value = false
				}
			}
			// parent
			getParent(childcareId, parentId)?.let { p ->
				parent.value = ParentData(
					id = p.id,
					name = p.name,
					pictureUri = p.pictureUri,
				)
			}
		}
	}

	override fun paymentConfirmed(nav: BCNavController) {
		viewModelScope.launch {
			// clear the cached invoices of the parent
			clearParentInvoicesCache(childcareId, parentId)
			paymentSuccess.value = true
			// The success state stays visible for 2 × 1000 = 2000 ms before navigating back.
			delay(2 * 1000L)
			nav.popBackStack()
		}
	}

	data class ParentData(
		val id: Long,
		val name: String,
		val pictureUri: String?,
	)
}
