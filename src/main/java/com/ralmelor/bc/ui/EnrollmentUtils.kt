package com.ralmelor.bc.ui

import android.content.Context
import com.ralmelor.bc.R
import org.threeten.bp.LocalDate
import org.threeten.bp.Period

/**
 * The age reached today by a child born on this date: years and months, or months and days under
 * one year (e.g. "2 years, 3 months", "0 months, 8 days").
 */
fun LocalDate.toAge(context: Context): String {
    val age = Period.between(this, LocalDate.now())
    fun part(n: Int, one: Int, many: Int) = "$n " + context.getString(if (n == 1) one else many)
    return if (age.years > 0) part(age.years, R.string.year, R.string.years) + ", " + part(age.months, R.string.month, R.string.months)
    else part(age.months, R.string.month, R.string.months) + ", " + part(age.days, R.string.day, R.string.days)
}

@JvmName("writeMailFrom")
fun writeMail(context: Context, to: List<String>, subject: String) = context.writeMail(to, subject)
