/*
 * Supplies preview view models to the themed preview provider, one with both payment methods
 * allowed and one with none allowed. Each entry fills in only the members the base leaves
 * abstract.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminFamiliesOnlinePaymentViewModel>() {

	override fun data() = listOf<IChildcareAdminFamiliesOnlinePaymentViewModel>(

		object : PreviewChildcareAdminFamiliesOnlinePaymentViewModel() {
			override val parent =
				mutableStateOf<ChildcareAdminFamiliesOnlinePaymentViewModel.ParentData?>(
					ChildcareAdminFamiliesOnlinePaymentViewModel.ParentData(
						id = 1,
						name = "Jane Sample",
						pictureUri = null,
					)
				)
			override val bankAccountAllowed: State<Boolean> = mutableStateOf(true)
			override val creditCardAllowed: State<Boolean> = mutableStateOf(true)
		},

		object : PreviewChildcareAdminFamiliesOnlinePaymentViewModel() {
			override val parent =
				mutableStateOf<ChildcareAdminFamiliesOnlinePaymentViewModel.ParentData?>(
					ChildcareAdminFamiliesOnlinePaymentViewModel.ParentData(
						id = 1,
						name = "Jane Sample",
						pictureUri = null,
					)
				)
			override val bankAccountAllowed: State<Boolean> = mutableStateOf(false)
			override val creditCardAllowed: State<Boolean> = mutableStateOf(false)
		},
	)
}
