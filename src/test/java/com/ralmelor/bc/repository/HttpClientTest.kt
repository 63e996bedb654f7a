/*
 * Checks how HttpClient turns server errors into results: an error body becomes an
 * HttpRalmelorError value, while a refused session cancels the call. The test starts a stub
 * server, points the app at it through the bc.serverUrl system property, and stores a user's
 * credentials and session key in BCPreferences before building the client.
 */
package com.ralmelor.bc.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.bc.repository.http.RalmelorBackendError
import com.ralmelor.stubserver.StubServer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/** The REST client's error rules against the stub server: an error body, and a session the server refuses. */
@RunWith(RobolectricTestRunner::class)
class HttpClientTest {

    @Test
    fun errorBodyIsReadAndARefusedSessionCancelsTheCall() {
        // Clears the static preferences so that getSharedPreferences below binds them to this
        // test's application context.
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "_sharedPreferences", null)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Port 0 lets the system pick a free port, which baseUrl then reports.
        val server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
        try {
            val ann = server.addUser("ann@example.com", "secret1", "Ann")
            BCPreferences.getSharedPreferences(app)
            BCPreferences.setUserName("ann@example.com", "secret1")
            // The session key is the one the server gave this user, so the first call is accepted
            // and gets as far as the 404.
            BCPreferences.setUuid(ann.key)
            val client = HttpClient(app, BCHttpValues())

            val missing = runBlocking { client.get<JsonObject>("rest/invoices/999", type = JsonObject::class.java) }
            // The body's code and message and the HTTP status all end up in the returned error
            // value.
            assertEquals(HttpRalmelorError<JsonObject>(RalmelorBackendError("NOT_FOUND", "No invoice 999"), 404), missing)

            // A 401 CHECK_LOGIN ends the caller's coroutine instead of giving an error value.
            BCPreferences.setUuid(UUID.randomUUID().toString())
            assertThrows(CancellationException::class.java) {
                runBlocking { client.get<JsonObject>("rest/invoices/999", type = JsonObject::class.java) }
            }
        } finally {
            // Stopping the server and clearing the property keep later tests from reaching this
            // server.
            server.stop()
            System.clearProperty("bc.serverUrl")
        }
    }
}
