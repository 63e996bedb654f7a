/*
 * Checks that GetChildcaresUseCase, wired by hand from the same HTTP client, cache and DAOs the
 * app uses, returns only the childcares where the stub server grants the signed-in admin the asked
 * privilege, and every childcare when called with none. The test resets the static sign-in state,
 * starts a stub server, seeds two childcares with different grants, stores the admin as the active
 * user, then builds the DAO chain and asserts on the names returned.
 */
package com.ralmelor.bc.business

import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import com.ralmelor.bc.dao.users.UserDAO
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.users.UserHTTPRepository
import com.ralmelor.bc.repository.users.UserLocalRepository
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * GetChildcaresUseCase filters the admin's childcares by the privileges the server grants in each
 * one (the drawer and the admin areas ask it for the childcares a screen may show).
 */
@RunWith(RobolectricTestRunner::class)
class GetChildcaresUseCaseTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own stub server;
     * port 0 lets it pick a free port, which baseUrl() then reports.
     */
    private val server = StubServer.start(0)

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps a later test from sending requests to this stopped server's
        // address.
        System.clearProperty("bc.serverUrl")
    }

    @Test
    fun privilegesFilterTheChildcaresAndNoneKeepsThemAll() = runBlocking {
        // These statics outlive a test in the same JVM; nulling them first makes the sign-in below
        // start with no stored preferences, credentials or active user.
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "_sharedPreferences", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_username", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_password", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_uuid", null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        // Must be set before the repositories below send any request, so that they reach this stub
        // server.
        System.setProperty("bc.serverUrl", server.baseUrl())
        val admin = server.addUser("ines@example.com", "secret1", "Ines")
        val settings = AdminSettingsApi.of(server)
        val billed = settings.addChildcare(admin, "Maple House")
        val plain = settings.addChildcare(admin, "Oak House")
        // Maple House gets billing and staff, Oak House only staff. So billing selects one
        // childcare, staff selects both, and enrollment, granted in neither, selects none.
        AdminHostApi.of(server).grant(billed, admin, "access-parent-billing", "access-staff")
        AdminHostApi.of(server).grant(plain, admin, "access-staff")
        BCPreferences.setUserName("ines@example.com", "secret1")
        // The store's JSON is printed and parsed again to get the org.json JSONObject that
        // setAndSaveActiveUser takes.
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(admin, admin, true).toString()))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val http = HttpClient(context, BCHttpValues())
        val cache = CacheRepository(context)
        // The use case and ChildcareDAO share this one UserDAO, and with it one user cache.
        val userDAO = UserDAO(UserHTTPRepository(http), UserLocalRepository(cache))
        val useCase = GetChildcaresUseCase(
            ChildcareDAO(context, ChildcareHTTPRepository(http), ChildcareLocalRepository(cache), userDAO), userDAO
        )

        assertEquals(listOf("Maple House"), useCase(Privilege.ACCESS_PARENT_BILLING).map { it.name })
        // Both childcares match, and the order they come back in is not part of the rule, so the
        // names are sorted before comparing.
        assertEquals(listOf("Maple House", "Oak House"), useCase(Privilege.ACCESS_STAFF).map { it.name }.sorted())
        assertEquals(listOf<String>(), useCase(Privilege.ACCESS_ENROLLMENT).map { it.name })
        // Without a privilege argument no filtering applies, so both seeded childcares come back.
        assertEquals(2, useCase().size)
    }
}
