package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * MEDIUM style follows the device locale, so the exact text differs between locales.
 */
private fun LocalDate.formattedLocalDate(): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

/**
 * Both extensions compile to a static method taking a LocalDate, so this one needs its own JVM
 * name to avoid a signature clash.
 */
@JvmName("formattedNullableLocalDate")
private fun LocalDate?.formattedLocalDate(): String? = this?.formattedLocalDate()
