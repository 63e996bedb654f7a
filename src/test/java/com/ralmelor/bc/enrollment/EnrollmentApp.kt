/*
 * Sets up the enrollment tests: starts a stub server, stores a child care admin's credentials, and
 * builds the app's enrollment and child care DAOs around one HTTP client and one cache repository.
 * The init block clears the static preference fields and the active user first, so nothing from an
 * earlier test decides who the requests go out as. The bc.serverUrl system property is set before
 * the client is built, and stop clears it again after shutting the server down. The companion's
 * parent and child build new, unsaved records, with id new, for tests to send.
 */
package com.ralmelor.bc.enrollment

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.model.EnrollmentDetailedChild
import com.ralmelor.bc.business.childcares.model.EnrollmentParent
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import com.ralmelor.bc.dao.childcares.enrollment.EnrollmentDAO
import com.ralmelor.bc.dao.users.UserDAO
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.enrollment.EnrollmentHTTPRepository
import com.ralmelor.bc.repository.enrollment.EnrollmentLocalRepository
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.users.UserHTTPRepository
import com.ralmelor.bc.repository.users.UserLocalRepository
import com.ralmelor.stubserver.AdminEnrollmentApi
import com.ralmelor.stubserver.StubServer
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.LocalDate

/**
 * Test helper: a stub server with a signed-in child care admin (child care 300), and the app's
 * enrollment and child care DAOs joined as the app's Hilt modules join them.
 */
class EnrollmentApp {

    val server: StubServer = StubServer.start(0)
    val api: AdminEnrollmentApi = AdminEnrollmentApi.of(server)
    val enrollmentDAO: EnrollmentDAO
    val childcareDAO: ChildcareDAO

    init {
        // These statics would otherwise keep an earlier test's cached preferences, credentials,
        // uuid and active user.
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "_sharedPreferences", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_username", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_password", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_uuid", null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        System.setProperty("bc.serverUrl", server.baseUrl())
        server.addUser("dana@example.com", "secret1", "Dana")
        // Only the credentials are stored here; no sign-in request is made.
        BCPreferences.setUserName("dana@example.com", "secret1")

        val context = ApplicationProvider.getApplicationContext<Context>()
        // The one HTTP client and one cache are shared by every repository below.
        val http = HttpClient(context, BCHttpValues())
        val cache = CacheRepository(context)
        enrollmentDAO = EnrollmentDAO(EnrollmentHTTPRepository(http), EnrollmentLocalRepository(cache))
        // The child care DAO also needs a user DAO, which is built on the same client and cache.
        childcareDAO = ChildcareDAO(
            context, ChildcareHTTPRepository(http), ChildcareLocalRepository(cache),
            UserDAO(UserHTTPRepository(http), UserLocalRepository(cache))
        )
    }

    fun stop() {
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    companion object {
        const val CC = 300L

        fun parent(name: String, email: String? = null) = EnrollmentParent("new", name, email, null)

        /**
         * Each child gets a fixed birth date and, unless the caller passes another status,
         * PROSPECT; passing null leaves the status unset.
         */
        fun child(name: String, status: EnrollmentStatus? = EnrollmentStatus.PROSPECT) = EnrollmentDetailedChild(
            id = "new", name = name, dateOfBirth = LocalDate.of(2022, 5, 14), startDate = null,
            status = status, gender = null, bloodType = null, mealType = null, address1 = null,
            address2 = null, address3 = null, allergies = null, fullLegalName = null, notes = null
        )
    }
}
