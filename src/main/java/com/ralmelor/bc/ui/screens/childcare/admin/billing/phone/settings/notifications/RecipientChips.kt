/*
 * Renders one removable label per entry in the view model's recipient list, with labels wrapping
 * inside a flow row. Tapping a label's clear icon passes that recipient back to the view model's
 * removeRecipient.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCLabel

/**
 * Declared on FlowRowScope, so it can only be called from inside a FlowRow, which lays the labels
 * out in wrapping lines.
 */
@Composable
fun FlowRowScope.RecipientChips(vm: IChildcareAdminBillingSettingsNotificationsViewModel) {
    // An empty list draws nothing. Each click handler captures its own recipient string, so
    // duplicate entries hand the same value to removeRecipient.
    vm.recipients.value.forEach { recipient ->
        BCLabel(
            text = recipient,
            modifier = Modifier.padding(vertical = 5.dp, horizontal = 2.dp),
            backgroundColor = MaterialTheme.colorScheme.secondary,
            contentColor = MaterialTheme.colorScheme.onSecondary,
            icon = {
                Icon(
                    imageVector = Icons.Rounded.Clear,
                    contentDescription = stringResource(R.string.billing_settings_notifications_remove),
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .clickable { vm.removeRecipient(recipient) },
                    tint = MaterialTheme.colorScheme.onSecondary
                )
            }
        )
    }
}
