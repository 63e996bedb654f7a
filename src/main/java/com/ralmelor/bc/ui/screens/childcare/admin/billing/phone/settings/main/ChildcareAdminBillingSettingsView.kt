/*
 * Renders the phone billing settings menu for a childcare admin. It asks the view model to load
 * from an OnResume block, then draws its content inside the shared billing layout. When there are
 * two or more childcares, a dropdown picks one. Below it, a column of buttons opens each settings
 * screen for the childcare whose selected flag is set. The view model supplies the childcare list,
 * each item's selected state and whether the bank account entry appears. The navigation functions
 * come from each destination's Nav object, and a preview renders the screen with themed sample
 * data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.ChildcareAdminBillingLayout
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount.ScreenChildcareAdminBillingSettingsBankAccountNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding.ScreenChildcareAdminBillingSettingsBrandingNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary.ScreenChildcareAdminBillingSettingsChargeLibraryNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications.ScreenChildcareAdminBillingSettingsNotificationsNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment.ScreenChildcareAdminBillingSettingsPaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax.ScreenChildcareAdminBillingSettingsTaxNav
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

@Composable
internal fun DisplayChildcareAdminBillingSettings(nav: BCNavController, vm: IChildcareAdminBillingSettingsViewModel) {
    // Loading is started from the OnResume block rather than directly in the composable body;
    // every list and flag read below comes from the view model it fills.
    OnResume {
        vm.load()
    }
    ChildcareAdminBillingLayout(
        nav = nav,
        vm = vm,
        title = { AdminMainScreenTitle(vm) },
    ) {
        // With an empty childcare list the content area stays blank, so no button can be clicked
        // and none of the first { selected } lookups can run against an empty list.
        if (vm.childcares.value.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A single childcare needs no picker. With two or more, the dropdown changes which
                // item is selected, and that selection is what every button below reads.
                if (vm.childcares.value.size > 1) {
                    ChildcareDropdown(vm,
                        Modifier
                            .padding(20.dp).run {
                                if (isDarkMode()) {
                                    border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(5.dp))
                                } else {
                                    this
                                }
                            }
                            .background(MaterialTheme.colorScheme.background),
                        MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground),
                        TextAlign.Start
                    )
                }
                // This 20dp gap is drawn whether or not the dropdown is shown, so the first button
                // never touches the top of the content.
                Spacer(
                    Modifier.height(20.dp)
                )
                // The selected childcare is looked up when the button is clicked, not when it is
                // composed, so a later dropdown change is picked up. first throws if no item is
                // selected, so this relies on exactly one childcare carrying the selected flag.
                // The goto function is an extension declared in the Nav object, which is why the
                // call sits inside with.
                BCBackgroundButton(
                    onClick = {
                        val childcare = vm.childcares.value.first { it.selected.value }
                        with(ScreenChildcareAdminBillingSettingsBrandingNav) { nav.gotoChildcareBillingBrandingSettings(childcareId = childcare.id) }
                    }, contentModifier = Modifier.fillMaxWidth()
                ) {
                    Text(Strings.billing_branding)
                }
                // Each divider comes before the next button rather than after the previous one, so
                // no divider trails the last visible entry.
                Divider()
                // Same pattern as the branding button: the current selection's id is passed to the
                // charge library screen.
                BCBackgroundButton(
                    onClick = {
                        val childcare = vm.childcares.value.first { it.selected.value }
                        with(ScreenChildcareAdminBillingSettingsChargeLibraryNav) { nav.gotoChildcareBillingChargeLibrarySettings(childcareId = childcare.id) }
                    }, contentModifier = Modifier.fillMaxWidth()
                ) {
                    Text(Strings.billing_charge_library)
                }
                Divider()
                BCBackgroundButton(
                    onClick = {
                        val childcare = vm.childcares.value.first { it.selected.value }
                        with(ScreenChildcareAdminBillingSettingsPaymentNav) { nav.gotoChildcareBillingPaymentSettings(childcareId = childcare.id) }
                    }, contentModifier = Modifier.fillMaxWidth()
                ) {
                    Text(Strings.billing_payments)
                }
                Divider()
                // The tax screen receives the selected childcare's id exactly as the other entries
                // do.
                BCBackgroundButton(
                    onClick = {
                        val childcare = vm.childcares.value.first { it.selected.value }
                        with(ScreenChildcareAdminBillingSettingsTaxNav) { nav.gotoChildcareBillingTaxSettings(childcareId = childcare.id) }
                    }, contentModifier = Modifier.fillMaxWidth()
                ) {
                    Text(Strings.billing_tax)
                }
                Divider()
                BCBackgroundButton(
                    onClick = {
                        val childcare = vm.childcares.value.first { it.selected.value }
                        with(ScreenChildcareAdminBillingSettingsNotificationsNav) { nav.gotoChildcareBillingNotificationsSettings(childcareId = childcare.id) }
                    }, contentModifier = Modifier.fillMaxWidth()
                ) {
                    Text(Strings.billing_notifications)
                }
                // The bank account divider is inside this condition too, so when the flag is false
                // the list ends cleanly at notifications.
                if (vm.showBankAccount.value) {
                    Divider()
                    BCBackgroundButton(
                        onClick = {
                            val childcare = vm.childcares.value.first { it.selected.value }
                            with(ScreenChildcareAdminBillingSettingsBankAccountNav) { nav.gotoChildcareBillingBankAccountSettings(childcareId = childcare.id) }
                        }, contentModifier = Modifier.fillMaxWidth()
                    ) {
                        Text(Strings.billing_bank_account)
                    }
                }
            }
        }
    }
}

/**
 * Preview entry point, with its data supplied by PreviewDataProvider through the preview
 * parameter.
 */
@Composable
@Preview
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingSettingsViewModel>) {
    ThemingPreview(data) {
        // data.data!! throws if the provider yields an entry without a view model. The preview nav
        // controller stands in for real navigation, so button clicks here have no real
        // destination.
        DisplayChildcareAdminBillingSettings(nav = getPreviewBCNavController(), vm = data.data!!)
    }
}
