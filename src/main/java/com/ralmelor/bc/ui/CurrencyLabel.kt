package com.ralmelor.bc.ui

import java.text.NumberFormat
import java.util.Currency

/**
 * The amount written in the currency, in the device's locale, e.g. "$1,234.50".
 */
fun Double.toCurrencyLabel(currency: Currency): String =
    NumberFormat.getCurrencyInstance().apply { this.currency = currency }.format(this)
