package com.ralmelor.bc.business.childcares.model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Reads a typed number; country is the region for numbers written without their country code.
 * Gives null when the text is no phone number.
 */
fun parse(phone: String, country: String?): Phonenumber.PhoneNumber? =
    runCatching { PhoneNumberUtil.getInstance().parse(phone, country) }.getOrNull()

@JvmName("parseString")
fun String.parse(country: String?): Phonenumber.PhoneNumber? = parse(this, country)

fun international(phoneNumber: Phonenumber.PhoneNumber): String =
    PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

fun national(phoneNumber: Phonenumber.PhoneNumber): String =
    PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)

fun isValid(phoneNumber: Phonenumber.PhoneNumber): Boolean =
    PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)

@JvmName("internationalOf")
fun Phonenumber.PhoneNumber.international(): String = international(this)

@JvmName("nationalOf")
fun Phonenumber.PhoneNumber.national(): String = national(this)
