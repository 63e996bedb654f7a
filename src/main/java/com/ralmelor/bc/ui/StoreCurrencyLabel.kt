package com.ralmelor.bc.ui

import java.text.NumberFormat
import java.util.Currency

/**
 * The amount formatted in the currency (ISO 4217 code) for the device's locale; null without an
 * amount.
 */
fun toCurrencyLabel(priceValue: Number?, priceCurrency: String?): String? = priceValue?.let {
    NumberFormat.getCurrencyInstance().apply {
        priceCurrency?.let { code -> currency = Currency.getInstance(code) }
    }.format(it.toDouble())
}

@JvmName("toCurrencyLabelOf")
fun Number.toCurrencyLabel(currency: String?): String = toCurrencyLabel(this, currency)!!
