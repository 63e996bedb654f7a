/*
 * Shows the localized send text as a label, declared on RowScope so it can only be called within a
 * row scope.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

@Composable
fun RowScope.ChildcareSendMessageLabel() {
    Text(stringResource(R.string.adminchildcare_postdocumentontimeline_send))
}
