/*
 * Holds the app's shared Compose colors as top-level values, which the JvmName annotation exposes
 * to Java as static members of ColorKt. Each literal is packed ARGB, with alpha in the top byte,
 * so 0xFF is opaque and 0x00 fully transparent.
 */
@file:JvmName("ColorKt")

package com.ralmelor.bc.ui.theme

import androidx.compose.ui.graphics.Color

val colorBlue = Color(0xFF79A2EC)

val colorDCBlue = Color(0xFF6693F6)

val colorDCAccentBlue = Color(0xFF2D5AD3)

val colorDCBlueContainer = Color(0xFFE1EBFF)

val colorDarkGray = Color(0xFF95989A)

val colorLightGray = Color(0xFFF7F7F7)

/**
 * Alpha 0x00 makes this invisible whatever the RGB bytes are; noColor below holds the same value.
 */
val colorTransparent = Color(0x00FFFFFF)

val colorWhite = Color(0xFFffffff)

val colorBlack = Color(0xFF000000)

val colorLightOutline = Color(0xFFE8E8E8)

/**
 * Reuses the light gray value, so changing colorLightGray changes this too.
 */
val colorDarkOutline = colorLightGray

val colorOrange = Color(0xFFFF6F2C)

val colorDCGreen = Color(0xFF61C87F)

val colorBCGreen = Color(0xFF0CBC8B)

val colorLabelGreenBackground = Color(0xFFF2FFEE)
/**
 * Each label color comes as a pale background paired with a stronger foreground.
 */
val colorLabelGreenForeground = Color(0xFF34C759)

val colorLabelOrangeBackground = Color(0xFFFFF2EC)
val colorLabelOrangeForeground = Color(0xFFFF9500)

val colorRed = Color(0xFFF05731)

val colorWarningBackground = Color(0xFFFFEAEE)
val colorWarning = Color(0xFFFF3B30)

/** Gray color */
val grayColor = Color(0xFFD6D6D6)

/** Gray background color */
val grayBackgroundColor = Color(0xFFF5F5F5)

/** Secondary gray color */
val secondaryGrayColor = Color(0xFF757575)

/** White color */
val whiteColor = Color(0xFFFFFFFF)

/** Night color */
val nightColor = Color(0xFF363636)

/** No color (transparent) */
val noColor = Color(0x00FFFFFF)

/** Hold invoice state */
val invoiceHold = Color(0xFFE3714A)
val invoiceHoldContainer = Color(0xFFFBEBE5)

/** Open invoice state */
val invoiceOpenContainer = Color(0xFFF4FAFF)

/** Archived invoice state */
val invoiceArchived = Color(0xFFC28A45)
val invoiceArchivedContainer = Color(0xFFFDF6E8)

/** Error invoice state - alias for hold */
val invoiceError = invoiceHold
val invoiceErrorContainer = invoiceHoldContainer
