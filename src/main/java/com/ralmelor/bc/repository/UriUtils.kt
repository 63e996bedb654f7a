/*
 * Extension that reads the display name of a content URI and returns null on any failure.
 */
package com.ralmelor.bc.repository

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

fun ContentResolver.getFilename(uri: Uri): String? {
    // runCatching turns a null cursor, an empty cursor or a missing column into null.
    val result = runCatching {
        query(uri, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            return@use cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        }
    }.getOrNull()

    println("FILENANE: $result")
    return result
}
