/*
 * Shows the admin's registered bank account number in a back-header screen and offers an email
 * link to support for changing it. The view model is loaded from the resume hook and read through
 * its bankAccountNumber state, so a finished load recomposes the screen with the new value. While
 * that value is null, only the header and an empty scrolling surface appear. The preview renders
 * the same screen with a preview nav controller and the view model taken from preview data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount

import android.content.ContentResolver
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.ClickableTextWithUrl
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminBillingSettingsBankAccount(
        nav: BCNavController,
        vm: IChildcareAdminBillingSettingsBankAccountViewModel,
) {
    // This composable starts loading only from this hook and otherwise just reads vm state.
    OnResume {
        // Fully reload on resume
        vm.load()
    }

    // The paddings from the header layout are applied first, so the scrolling surface starts below
    // the header instead of under it.
    BackHeaderLayout(
            nav = nav,
            title = stringResource(R.string.billing_settings_bank_account_title)
    ) { paddings ->
        Surface(
                modifier = Modifier
                        .padding(paddings)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
        ) {
            Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Everything in the column, including the support link, sits inside this let, so a
                // null number (for example, before load completes) leaves the column empty.
                vm.bankAccountNumber.value?.let { bankAccountNumber ->
                    BCText(stringResource(R.string.billing_settings_bank_account_label))

                    // Modifier order matters: the padding comes before the border, so the outline
                    // is inset 20dp on each side, and the background, applied after the border,
                    // fills only the area inside it.
                    Row(modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 10.dp)
                            .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.secondary
                            )
                            .background(MaterialTheme.colorScheme.background),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top) {
                        // The number is passed as a format argument to the string resource, and
                        // the extra start padding offsets it inside the centred row.
                        BCText(
                                text = stringResource(R.string.billing_settings_bank_account, bankAccountNumber),
                                style = bcTextStyleDefaults(
                                        lineHeight = 16.sp,
                                        fontSize = 14.sp
                                ),
                                modifier = Modifier.padding(vertical = 10.dp).padding(start = 20.dp))
                    }

                    BCText(
                            text = stringResource(R.string.billing_settings_bank_account_explanation),
                            style = bcTextStyleDefaults(
                                    lineHeight = 14.sp,
                                    fontStyle = FontStyle.Italic,
                                    fontSize = 14.sp,
                                    backgroundColor = MaterialTheme.colorScheme.secondary
                            )
                    )

                    // This gap separates the account block from the section about changing the
                    // account.
                    Spacer(modifier = Modifier.height(30.dp))

                    BCText(stringResource(R.string.billing_settings_bank_account_change))

                    // The same address is both formatted into the visible text and passed as the
                    // url, so what the user sees matches what the link carries.
                    ClickableTextWithUrl(
                            text = stringResource(R.string.billing_settings_bank_account_change_contact_support, "support@billing.example"),
                            url = "support@billing.example"
                    ) {
                        Intent(Intent.ACTION_SEND).apply {
                            // The resulting MIME type is "vnd.android.cursor.item/email".
                            type = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/email"
                            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@billing.example")) // recipients
                            // The launch runs inside apply, so the type and recipient are already
                            // set on the intent before it starts, using the lambda's argument.
                            it.startActivity(this)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingSettingsBankAccountViewModel>) {
    ThemingPreview(data = data) {
        // The non-null assertion throws if the preview provider supplies data without a view
        // model.
        DisplayChildcareAdminBillingSettingsBankAccount(getPreviewBCNavController(), data.data!!)
    }
}
