package com.ralmelor.bc.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the user's mail app on a new message to these addresses with this subject.
 */
fun Context.writeMail(to: List<String>, subject: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, to.toTypedArray())
        .putExtra(Intent.EXTRA_SUBJECT, subject)
    startActivity(Intent.createChooser(intent, null))
}
