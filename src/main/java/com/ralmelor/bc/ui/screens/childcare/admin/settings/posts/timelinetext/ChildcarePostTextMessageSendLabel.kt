/*
 * Shows the localized send caption as a Text inside a row scope for the timeline message form.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

@Composable
fun RowScope.ChildcarePostTextMessageSendLabel() {
    Text(stringResource(id = R.string.adminchildcare_posttextontimeline_send))
}
