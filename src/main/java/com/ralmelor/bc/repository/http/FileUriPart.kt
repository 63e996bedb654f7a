/*
 * Multipart file part read from a content Uri; filename defaults to the part name.
 */
package com.ralmelor.bc.repository.http

import android.net.Uri

data class FileUriPart(
    override val name: String,
    val filename: String? = name,
    val uri: Uri,
    val contentType: String? = null
) : Part
