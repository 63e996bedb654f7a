/*
 * Supplies two ready-made composable slots for the billing notification settings screen: a save
 * label and a check icon whose accessibility description is the add-recipient text.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

/**
 * The RowScope receiver lets this lambda be passed wherever a row content slot is expected.
 */
private val saveButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_save)) }
private val addRecipientIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Check, stringResource(R.string.billing_settings_notifications_add_recipient)) }
