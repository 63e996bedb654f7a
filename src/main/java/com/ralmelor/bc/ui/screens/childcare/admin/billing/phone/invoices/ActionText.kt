package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text of the buttons in an invoice's action list.
 */
val ActionText = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp)
