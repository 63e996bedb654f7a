package com.ralmelor.bc.repository.http

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

val emptyBody = emptyMap<String,String>()


/**
 * The content is read from the resolver at write time. The resolver's MIME type takes priority
 * over contentType.
 */
fun Uri.asRequestBody(context: Context, contentType: MediaType? = null): RequestBody =
    object : RequestBody() {

        override fun contentType(): MediaType? =
            context.contentResolver.getType(this@asRequestBody)?.let {
                it.toMediaTypeOrNull()
            } ?: contentType

        // Returns -1 when the query gives no cursor or the size is null, which OkHttp treats as an
        // unknown length.
        override fun contentLength(): Long {
            return context.contentResolver
                .query(this@asRequestBody, null, null, null, null)
                ?.run {
                    moveToFirst()
                    getColumnIndex(OpenableColumns.SIZE)
                        .let {
                            if (isNull(it)) {
                                null
                            } else {
                                getLong(it)
                            }
                        }
                        .also { close() }
                }
                ?: -1L
        }

        override fun writeTo(sink: BufferedSink) {
            // Virtual documents have no direct byte stream, so they are opened through a typed
            // asset descriptor.
            val inputStream = if (context.contentResolver.isVirtualFile(this@asRequestBody)) {
                context.contentResolver.openVirtualInputSteam(
                    this@asRequestBody
                )
            } else {
                context.contentResolver.openInputStream(this@asRequestBody)
            }
            // The stream is closed after copying. A null stream writes nothing.
            inputStream?.use { sink.writeAll(it.source()) }
        }

        // Virtual documents exist only from API 24. Any query failure counts as not virtual.
        private fun ContentResolver.isVirtualFile(uri: Uri): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                runCatching {
                    this
                        .query(uri, arrayOf(DocumentsContract.Document.COLUMN_FLAGS), null, null, null)
                        ?.let {
                            val flags = if (it.moveToFirst()) it.getInt(0) else 0
                            it.close()
                            flags and DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT != 0
                        }
                        ?: false
                }.getOrElse { false }

            } else {
                false
            }

        private fun ContentResolver.openVirtualInputSteam(uri: Uri): InputStream? {

            // Uses the first offered stream type, and returns null when none is offered.
            return this
                .getStreamTypes(uri, " */*")
                ?.takeIf { it.isNotEmpty() }
                ?.let { it[0] }
                ?.let { openTypedAssetFileDescriptor(uri, it, null)?.createInputStream() }

        }
    }
