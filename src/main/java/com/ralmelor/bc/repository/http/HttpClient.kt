/*
 * Wraps OkHttp for the app backend. Each public method builds a request through prepareRequest,
 * which joins the server base URL with the path and merges default and per-call headers, then
 * hands it to send. send runs the call on the IO dispatcher, decodes the body by the requested
 * type and turns the response or any exception into an HttpResult. Uri.asRequestBody streams
 * content-provider files, including virtual documents, into multipart uploads.
 */
package com.ralmelor.bc.repository.http

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import com.ralmelor.bc.BCApplication
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.repository.NotLoggedInException
import com.ralmelor.bc.repository.SCGson
import com.ralmelor.bc.utils.BCUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.logging.Level
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSink
import okio.source

class HttpClient @Inject constructor(
    @ApplicationContext private val context: Context,
    private val bcHttpValues: IBCHttpValues
) {
    /**
     * One Gson instance both serializes request bodies and parses responses.
     */
    private val gson = SCGson.gson

    /**
     * No method is set, so OkHttp sends GET.
     */
    suspend fun <E : Any> get(url: String, headers: Map<String, String> = mapOf(), type: Type): HttpResult<E> = withContext(Dispatchers.IO) {
        val request = prepareRequest(url, headers)
            .build()
        send(request, type)
    }

    /**
     * A null body goes through Gson and is sent as the JSON text null; unauthenticated drops the
     * default Authorization header. Building runs on the caller's dispatcher, and only send moves
     * to IO.
     */
    suspend fun <E : Any> post(url: String, body: Any?, headers: Map<String, String> = mapOf(), type: Type, unauthenticated: Boolean = false): HttpResult<E> {
        val request = prepareRequest(url, headers, unauthenticated)
            .method("POST", gson.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        return send(request, type)
    }

    /**
     * Form-encoded POST: only values are URL-encoded and keys go as written, e.g. [("q","a
     * b"),("n","1")] becomes q=a+b&n=1; an empty list gives an empty body.
     */
    suspend fun <E : Any> cmd(url: String, params: List<Pair<String, String>> = listOf(), headers: Map<String, String> = mapOf(), type: Type): HttpResult<E> {
        val request = prepareRequest(url, headers)
            .method("POST", params.joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }.toRequestBody("application/x-www-form-urlencoded".toMediaType()))
            .build()
        return send(request, type)
    }

    suspend fun <E : Any> postMultipart(url: String, headers: Map<String, String> = mapOf(), type: Type, vararg parts: Part): HttpResult<E> {
        val request = prepareRequest(url, headers)
            .method("POST", MultipartBody.Builder().apply {
                // Parts become form-data fields in order; a part of neither type below adds
                // nothing.
                parts.forEach {
                    when (it) {
                        is FileUriPart -> addFormDataPart(it.name, it.filename, it.uri.asRequestBody(context, it.contentType?.toMediaTypeOrNull()))
                        is ParameterPart -> addFormDataPart(it.name, it.value)
                    }
                }
            }.setType("multipart/form-data".toMediaType()).build())
            .build()
        return send(request, type)
    }

    suspend fun <E : Any> put(url: String, body: Any?, headers: Map<String, String> = mapOf(), type: Type): HttpResult<E> {
        val request = prepareRequest(url, headers)
            .method("PUT", gson.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        return send(request, type)
    }

    suspend fun <E : Any> patch(url: String, body: Any?, headers: Map<String, String> = mapOf(), type: Type, unauthenticated: Boolean = false): HttpResult<E> {
        val request = prepareRequest(url, headers, unauthenticated)
            .method("PATCH", gson.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        return send(request, type)
    }

    /**
     * Callback form of put: the work runs in a job launched on coroutineScope with Dispatchers.IO,
     * so onResult is called on an IO thread rather than the caller's thread.
     */
    fun <E : Any> put(url: String, body: Any, headers: Map<String, String> = mapOf(), type: Type, coroutineScope: CoroutineScope, onResult: (HttpResult<E>) -> Unit) {
        coroutineScope.launch(Dispatchers.IO) {
            val request = prepareRequest(url, headers)
                .method("PUT", gson.toJson(body).toRequestBody("application/json".toMediaType()))
                .build()

            onResult(send(request, type))
        }
    }

    /**
     * Sends DELETE without a body.
     */
    suspend fun <E : Any> delete(url: String, headers: Map<String, String> = mapOf(), type: Type): HttpResult<E> = withContext(Dispatchers.IO) {
        val request = prepareRequest(url, headers)
            .method("DELETE", null)
            .build()
        send(request, type)
    }

    // Class-typed forms: callers that pass X::class.java get HttpResult<X> without naming X.
    suspend fun <E : Any> get(url: String, headers: Map<String, String> = mapOf(), type: Class<E>): HttpResult<E> = get(url, headers, type as Type)
    /**
     * The post and patch forms here take no unauthenticated flag, so they keep the default
     * Authorization header.
     */
    suspend fun <E : Any> post(url: String, body: Any?, headers: Map<String, String> = mapOf(), type: Class<E>): HttpResult<E> = post(url, body, headers, type as Type)
    suspend fun <E : Any> put(url: String, body: Any?, headers: Map<String, String> = mapOf(), type: Class<E>): HttpResult<E> = put(url, body, headers, type as Type)
    suspend fun <E : Any> patch(url: String, body: Any?, headers: Map<String, String> = mapOf(), type: Class<E>): HttpResult<E> = patch(url, body, headers, type as Type)
    suspend fun <E : Any> delete(url: String, headers: Map<String, String> = mapOf(), type: Class<E>): HttpResult<E> = delete(url, headers, type as Type)

    /**
     * Turns the response, or any exception thrown along the way, into an HttpResult; the blocking
     * execute runs on Dispatchers.IO.
     */
    private suspend fun <E : Any> send(request: Request, type: Type): HttpResult<E> = withContext(Dispatchers.IO) {
        runCatching {
            // A new OkHttpClient with its own logging interceptor is built per call; full request
            // and response bodies go to BCUtils.log with the Authorization value masked.
            OkHttpClient().newBuilder().addInterceptor(HttpLoggingInterceptor {
                BCUtils.log(Level.INFO, it)
            }.apply {
                level = HttpLoggingInterceptor.Level.BODY
                redactHeader("Authorization")
            }).build().newCall(request).execute().let { response ->
                if (response.isSuccessful) {
                    // The cast to E is not checked at runtime, so a type that does not match E
                    // fails only where the caller uses the body.
                    @Suppress("UNCHECKED_CAST")
                    when(type) {
                        // Unit never reads the body; use still closes the response.
                        Unit::class.java -> response.use { HttpOk(Unit as E, response.headers.toMap()) }
                        else -> response.use {
                            when(type) {
                                // String returns the raw body text without parsing; other types go
                                // through Gson. Headers become a map that keeps the last value
                                // when a name repeats.
                                String::class.java -> HttpOk(response.body!!.string() as E, response.headers.toMap())
                                else -> HttpOk(gson.fromJson(response.body!!.string(), type), response.headers.toMap())
                            }
                        }
                    }
                } else {
                    response.use {
                        // The error body is parsed as a backend error; if parsing fails or the
                        // label is null, the raw text becomes the label, e.g. a 502 with body "Bad
                        // gateway" gives label "Bad gateway" and statusCode 502. Building this
                        // result can throw NotLoggedInException.
                        val content = response.body!!.string()
                        // Fall back to the raw body when it is not a backend error object
                        HttpRalmelorError(runCatching { gson.fromJson(content, RalmelorBackendError::class.java) }.getOrNull().let { e -> if(e?.label == null) RalmelorBackendError(content) else e } , response.code)
                    }
                }
            }
        }.getOrElse {
            // NotLoggedInException cancels this withContext scope with the exception as cause,
            // then still falls through to HttpGlobalError like any other exception.
            if(it is NotLoggedInException) {
                cancel("Not logged in", it)
            }
            HttpGlobalError(it)
        }
    }

    /**
     * The path is appended to the base URL as is, so callers supply any separating slash. header
     * replaces same-named values and per-call headers come last, so they override defaults; the
     * Authorization check ignores case.
     */
    private fun prepareRequest(url: String, headers: Map<String, String>, unauthenticated: Boolean = false): Request.Builder {
        return Request.Builder().url(BCPreferences.getAppServerUrl() + url).apply {
            // Unauthenticated requests skip the Authorization header
            bcHttpValues.headers().forEach { (key, value) ->
                if(!(unauthenticated && key.lowercase() == "Authorization".lowercase())) header(key, value)
            }
            headers.forEach { (key, value) -> header(key, value) }
        }
    }

    /**
     * Built on first use of the companion from the application context; the !! throws if that
     * context is still null then.
     */
    companion object {
        @Deprecated("Use hilt injection instead")
        @JvmStatic
        val httpClient = HttpClient(BCApplication.getContext()!!, BCHttpValues())
    }
}

/**
 * Shared empty String map for callers that need an empty map argument.
 */
val emptyBody = emptyMap<String,String>()


/**
 * Streams a content Uri as an OkHttp body without loading it into memory; type and size come from
 * the ContentResolver.
 */
fun Uri.asRequestBody(context: Context, contentType: MediaType? = null): RequestBody =
    object : RequestBody() {

        // The resolver's MIME type wins; the given contentType is used only when the resolver has
        // none or it does not parse.
        override fun contentType(): MediaType? =
            context.contentResolver.getType(this@asRequestBody)?.let {
                it.toMediaTypeOrNull()
            } ?: contentType

        // Reads OpenableColumns.SIZE from the first row; a null cursor or null size gives -1,
        // which OkHttp treats as unknown length.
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
            // asset descriptor instead of openInputStream.
            val inputStream = if (context.contentResolver.isVirtualFile(this@asRequestBody)) {
                context.contentResolver.openVirtualInputSteam(
                    this@asRequestBody
                )
            } else {
                context.contentResolver.openInputStream(this@asRequestBody)
            }
            // When no stream could be opened nothing is written; use closes the stream after
            // copying.
            inputStream?.use { sink.writeAll(it.source()) }
        }

        // FLAG_VIRTUAL_DOCUMENT exists only from API 24, so older versions report false; a query
        // error or null cursor also gives false.
        private fun ContentResolver.isVirtualFile(uri: Uri): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                runCatching {
                    this
                        .query(uri, arrayOf(DocumentsContract.Document.COLUMN_FLAGS), null, null, null)
                        ?.let {
                            // Column 0 is COLUMN_FLAGS, the only projected column; an empty cursor
                            // counts as flags 0.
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

            return this
                .getStreamTypes(uri, "*/*")
                ?.takeIf { it.isNotEmpty() }
                ?.let { it[0] }
                ?.let { openTypedAssetFileDescriptor(uri, it, null)?.createInputStream() }

        }
    }
