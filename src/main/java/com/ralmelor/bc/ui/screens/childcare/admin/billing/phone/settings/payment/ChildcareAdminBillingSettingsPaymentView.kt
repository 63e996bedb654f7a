/*
 * Shows the payment settings screen. It reloads the view model through OnResume and lays out a
 * back header whose bottom bar holds a centred save button. The payment form sits in a scrolling
 * surface inside the layout's padding. The save button shows its loading state from vm.saving, and
 * its click passes nav to vm.save, which leaves any navigation after saving to the view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Payment settings screen: the form of PaymentSettingsContent, with the save button in the bottom
 * bar.
 */
@Composable
fun DisplayChildcareAdminBillingSettingsPayment(nav: BCNavController, vm: IChildcareAdminBillingSettingsPaymentViewModel) {
    // The load call is placed in OnResume's block rather than in the body, so it is not tied to
    // recomposition.
    OnResume {
        vm.load()
    }

    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.billing_settings_payment_title),
        bottomBar = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth().padding(5.dp),
            ) {
                // The button's label comes from a prebuilt composable singleton instead of a
                // lambda written here.
                BCButtonGreen(
                    loading = vm.saving,
                    onClick = { vm.save(nav) },
                    content = ComposableSingletonsChildcareAdminBillingSettingsPaymentViewKt.saveLabel,
                )
            }
        },
    ) { padding ->
        Surface(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // PaymentSettingsContent(vm, nav) returns something that the trailing () invokes at
            // once inside the Surface. Because the padding is applied before fillMaxSize and
            // verticalScroll, the scroll area sits between the header and the bottom bar.
            PaymentSettingsContent(vm, nav)()
        }
    }
}
