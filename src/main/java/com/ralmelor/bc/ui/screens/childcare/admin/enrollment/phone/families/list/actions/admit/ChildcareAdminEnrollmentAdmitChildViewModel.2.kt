package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

// Medium localized date, or null when there is no date.
internal fun LocalDate?.formattedLocalDate(): String? =
    this?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
