package com.ralmelor.bc.ui

import android.content.Context
import android.text.format.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * An amount in the childcare's currency, in the device's locale: 12.5 in USD gives "$12.50".
 */
fun Float.toCurrencyLabel(currency: Currency): String =
    NumberFormat.getCurrencyInstance().also { it.currency = currency }.format(this)

@JvmName("currencyLabel")
fun toCurrencyLabel(amount: Float, currency: Currency): String = amount.toCurrencyLabel(currency)

/**
 * A date as the device shows a medium date, e.g. "Mar 15, 2030".
 */
fun ZonedDateTime.format(): String = format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

fun LocalDateTime.format(): String = format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

/**
 * A quantity or amount without trailing zeros: 2.0 gives "2", 12.5 gives "12.5".
 */
fun Float.format(): String = DecimalFormat("0.##").format(this)

/**
 * A time of day in the device's 12- or 24-hour style, e.g. "2:30 PM" or "14:30"; empty when null.
 */
fun LocalTime?.formatHour(context: Context): String =
    this?.format(DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(context)) "H:mm" else "h:mm a")) ?: ""
