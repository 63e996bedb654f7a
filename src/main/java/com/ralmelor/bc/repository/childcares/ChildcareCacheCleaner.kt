/*
 * Deletes the app's cache directory and everything inside it, silently ignoring any thrown
 * failure.
 */
package com.ralmelor.bc.repository.childcares

import android.content.Context
import java.io.File

object ChildcareCacheCleaner {
    @JvmStatic
    fun clean(context: Context) {
        kotlin.runCatching {
            File(context.cacheDir.path).deleteRecursively()
        }
    }
}
