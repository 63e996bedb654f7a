/*
 * Formats a nullable LocalDate as a medium-style localized date string, returning null for a null
 * date.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

fun LocalDate?.formattedLocalDate(): String? {
	if (this == null) return null
	return this.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
