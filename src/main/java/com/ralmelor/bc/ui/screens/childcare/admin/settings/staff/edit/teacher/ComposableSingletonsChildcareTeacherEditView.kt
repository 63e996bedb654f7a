/*
 * Holds shared composable lambdas for the teacher edit screen: button labels for the rooms sheet,
 * confirm and delete dialogs and the save action, plus the send-pincode icon, the delete icon and
 * a tinted sheet drag handle. Each is a top-level val, so every use receives the same lambda
 * instance. The file-wide opt-in covers the experimental Material 3 API that the sheet drag handle
 * draws on.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.colorRed
import com.ralmelor.bc.ui.theme.components.BCText

internal val roomsSheetOkLabel: @Composable RowScope.() -> Unit = {
  Text(string(R.string.common_ok))
}

/**
 * onPrimary is the scheme colour for content drawn on primary, so this label stays readable on a
 * primary-filled button.
 */
internal val teacherAlertConfirmLabel: @Composable RowScope.() -> Unit = {
  BCText(
      text = string(R.string.common_ok),
      color = MaterialTheme.colorScheme.onPrimary,
  )
}

internal val teacherAlertCancelLabel: @Composable RowScope.() -> Unit = {
  BCText(
      text = string(R.string.common_cancel),
      color = MaterialTheme.colorScheme.onBackground,
  )
}

/**
 * The icon has no text beside it, so contentDescription is what screen readers announce for it.
 */
internal val emailPinCodeIcon: @Composable () -> Unit = {
  Icon(
      imageVector = ImageVector.vectorResource(id = R.drawable.send_mail),
      contentDescription = string(R.string.adminchildcare_teacher_send_pincode_desc),
      tint = MaterialTheme.colorScheme.primary,
  )
}

internal val roomsSheetDragHandle: @Composable () -> Unit = {
  BottomSheetDefaults.DragHandle(color = MaterialTheme.colorScheme.tertiary)
}

/**
 * The tint comes from colorRed, not from a MaterialTheme.colorScheme role.
 */
internal val deleteTeacherIcon: @Composable () -> Unit = {
  Icon(
      imageVector = ImageVector.vectorResource(id = R.drawable.trash),
      contentDescription = string(R.string.adminchildcare_teacher_delete),
      tint = colorRed,
  )
}

internal val deleteTeacherConfirmLabel: @Composable RowScope.() -> Unit = {
  BCText(
      text = string(R.string.common_ok),
      color = MaterialTheme.colorScheme.onPrimary,
  )
}

internal val deleteTeacherCancelLabel: @Composable RowScope.() -> Unit = {
  BCText(
      text = string(R.string.common_cancel),
      color = MaterialTheme.colorScheme.onBackground,
  )
}

internal val saveTeacherLabel: @Composable RowScope.() -> Unit = {
  Text(string(R.string.common_save))
}
