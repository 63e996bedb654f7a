/*
 * Gives billing UI extensions a shared default text style of 15sp font with 20sp line height,
 * which implementers can override.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

interface IBillingVM {
	@Composable
	fun textStyle(): TextStyle {
		return bcTextStyleDefaults(fontSize = 15.sp, lineHeight = 20.sp)
	}
}
