/*
 * Runs the admin settings use cases under Robolectric against a StubServer started fresh for each
 * test. These cover rooms, the childcare name, teachers and their PIN codes, a kiosk option, class
 * messages and parent invitations. setUp clears the static login state, starts the server, seeds
 * an administrator who owns one childcare, logs that administrator in locally and builds the DAO
 * chain by hand. Each test calls a use case, then checks both the records AdminSettingsApi holds
 * on the server and what the app reads back. tearDown stops the server and clears the URL
 * property.
 */
package com.ralmelor.bc.admin.settings

import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.AssignPincodeToTeacherIfAvailableUseCase
import com.ralmelor.bc.business.childcares.GeneratePincodeUseCase
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.UpdateChildcareUseCase
import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.business.childcares.posts.SendMessageToClassesUseCase
import com.ralmelor.bc.business.childcares.rooms.CreateRoomUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdatePinCodeForTeachersUseCase
import com.ralmelor.bc.business.childcares.staff.teachers.CreateTeacherUseCase
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import com.ralmelor.bc.dao.users.UserDAO
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.users.UserHTTPRepository
import com.ralmelor.bc.repository.users.UserLocalRepository
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * The childcare administrator's settings jobs, through the app's use cases, DAO and REST
 * repository (joined as the Hilt graph joins them) against the stub server: what each job
 * writes is read back from the server and through the app.
 */
@RunWith(RobolectricTestRunner::class)
class AdminSettingsJobsTest {

    lateinit var server: StubServer
    lateinit var api: AdminSettingsApi
    lateinit var cc: AdminSettingsApi.Childcare
    lateinit var dao: ChildcareDAO
    lateinit var updateUser: UpdateUserFromServerUseCase

    @Before
    fun setUp() {
        // Nulls the cached preferences, credentials and active user held in static fields. The
        // login set a few lines below is then the only one in place.
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "_sharedPreferences", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_username", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_password", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_uuid", null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        server = StubServer.start(0)
        // The server's base URL goes into this system property before any HttpClient is built, and
        // tearDown clears it again.
        System.setProperty("bc.serverUrl", server.baseUrl())
        api = AdminSettingsApi.of(server)
        val admin = server.addUser("dora@example.com", "secret1", "Dora")
        cc = api.addChildcare(admin, "Sunny Days")
        BCPreferences.setUserName("dora@example.com", "secret1")
        // The server's own JSON for the administrator goes through its string form into the
        // org.json JSONObject that setAndSaveActiveUser takes.
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(admin, admin, true).toString()))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // One HttpClient and one CacheRepository feed both the user and the childcare
        // repositories, so both DAOs share a server and a cache.
        val http = HttpClient(context, BCHttpValues())
        val cache = CacheRepository(context)
        val userDAO = UserDAO(UserHTTPRepository(http), UserLocalRepository(cache))
        dao = ChildcareDAO(context, ChildcareHTTPRepository(http), ChildcareLocalRepository(cache), userDAO)
        updateUser = UpdateUserFromServerUseCase(userDAO)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    /**
     * The direct cast to Success means a refused creation throws ClassCastException here, which
     * fails the calling test at this point.
     */
    private fun teacher(name: String, mail: String?, rooms: List<Long>) = runBlocking {
        (CreateTeacherUseCase(dao, updateUser)(cc.id, name, mail, null, false, rooms, null) as Success<Teacher>).result
    }

    @Test
    fun createARoomAndSeeItListed() = runBlocking {
        // The two empty strings fill the room email and password slots that
        // theServerRefusesWhatTheRulesForbid fills. Left empty, creation succeeds with a ratio of
        // 8.
        val created = CreateRoomUseCase(dao, updateUser)(cc.id, "Butterflies", "", "", 8)

        assertTrue(created is Success)
        val rooms = GetRoomsUseCase(dao)(cc.id)
        assertEquals(listOf("Butterflies"), rooms.map(Room::name))
        assertEquals(8, rooms[0].ratio)
        assertEquals(listOf((created as Success<Room>).result.id), api.childcares[cc.id]!!.rooms)
    }

    @Test
    fun renameTheChildcare() = runBlocking {
        assertEquals("Sunny Days", GetChildcareUseCase(dao)(cc.id)!!.name)

        val result = UpdateChildcareUseCase(dao, updateUser)(cc.id, "Rainbow House")

        assertTrue(result is Success)
        // Reads the name first from the server-side settings JSON, then through the use case, so
        // both the server and the app must agree on it.
        assertEquals("Rainbow House", cc.settings.get("name").asString)
        assertEquals("Rainbow House", GetChildcareUseCase(dao)(cc.id)!!.name)
    }

    @Test
    fun addATeacherToTwoRoomsAndGiveHimAGeneratedPin() = runBlocking {
        // The rooms are made directly on the server, so only the teacher creation and the PIN go
        // through the app.
        val rooms = listOf(api.addRoom(cc, "Owls").id, api.addRoom(cc, "Bees").id)

        val tom = teacher("Tom", "tom@example.com", rooms)
        // No particular code is expected here. The test only requires the server record and then
        // the DAO's teacher to hold the value the use case returned.
        val pin = GeneratePincodeUseCase(dao)(cc.id, tom.id)

        assertNotNull(pin)
        val onServer = cc.staff[tom.id]!!
        assertEquals(pin, onServer.get("pinCode").asString)
        // The server must keep the classrooms in the order they were passed.
        assertEquals(rooms, onServer.getAsJsonArray("classrooms").map { it.asJsonObject.get("id").asLong })
        assertEquals(pin, dao.getTeacher(cc.id, tom.id)!!.pincode)
    }

    @Test
    fun aPinAlreadyUsedIsRefused() = runBlocking {
        val tom = teacher("Tom", null, emptyList())
        val ann = teacher("Ann", null, emptyList())
        val assign = AssignPincodeToTeacherIfAvailableUseCase(dao)
        // A free code is accepted. Giving that same code to a second teacher returns false and
        // writes no pinCode to that teacher's server record, while a different code is still
        // accepted.
        assertTrue(assign(cc.id, tom.id, "4321"))

        assertFalse(assign(cc.id, ann.id, "4321"))
        assertFalse(cc.staff[ann.id]!!.has("pinCode"))
        assertTrue(assign(cc.id, ann.id, "1234"))
    }

    @Test
    fun turnAKioskOptionOnAndReadItBack() = runBlocking {
        // A fresh childcare starts with the option off, so reading true afterwards shows the
        // update went to the server and came back through the DAO.
        assertEquals(false, SIKGetSignInKioskUseCase(dao)(cc.id)!!.pinCodeForTeachers)

        val result = SIKUpdatePinCodeForTeachersUseCase(dao, updateUser)(cc.id, true)

        assertTrue(result is Success)
        assertTrue(cc.kiosk.get("pinCodeForTeachers").asBoolean)
        assertEquals(true, SIKGetSignInKioskUseCase(dao)(cc.id)!!.pinCodeForTeachers)
    }

    @Test
    fun sendAMessageToAClassAndFindItOnTheServer() = runBlocking {
        val owls = api.addRoom(cc, "Owls")
        val parent = server.addUser("paul@example.com", "secret2", "Paul")
        // One parent whose one child sits in the room gives the class exactly one email recipient.
        val kid = server.addKid(parent, "Emma")
        owls.kids.add(kid.get("Id").asLong)
        val send = SendMessageToClassesUseCase(dao)

        // With the last argument true, the call only reports the recipient count (1 email) and
        // stores no message on the server.
        val dryRun = send(cc.id, "Picnic tomorrow", listOf(owls.id), true) as Success
        assertEquals(1, dryRun.result.email)
        assertTrue(cc.messages.isEmpty())

        val sent = send(cc.id, "Picnic tomorrow", listOf(owls.id), false)

        assertTrue(sent is Success)
        assertEquals(1, cc.messages.size)
        assertEquals("Picnic tomorrow", cc.messages[0].get("message").asString)
        assertEquals(owls.id, cc.messages[0].getAsJsonObject("recipients").getAsJsonArray("ids")[0].asLong)
    }

    @Test
    fun inviteAParentAndSeeTheServersRefusal() = runBlocking {
        // The parent is made known to the childcare first. Inviting that parent is recorded, while
        // an unknown address fails with the server's description as its text and leaves the
        // invitation list unchanged.
        api.addParent(cc, "Paula", "paula@example.com")

        assertTrue(dao.inviteParent(cc.id, "paula@example.com", true) is Success)
        assertEquals(listOf("paula@example.com"), cc.invitations)

        val unknown = dao.inviteParent(cc.id, "nobody@example.com", true)
        assertEquals("Unknown parent", (unknown as RalmelorFailure).message.description)
        assertEquals(listOf("paula@example.com"), cc.invitations)
    }

    @Test
    fun theServerRefusesWhatTheRulesForbid() = runBlocking {
        // Each refusal comes back as a RalmelorFailure with the server's label. The cases are a
        // second teacher with an existing staff email, a room email that already belongs to a
        // user, and a room email with an empty password.
        teacher("Tom", "tom@example.com", emptyList())
        val sameEmail = CreateTeacherUseCase(dao, updateUser)(cc.id, "Tim", "tom@example.com", null, false, emptyList(), null)
        assertEquals("API_STAFF_ALREADY_EXIST", (sameEmail as RalmelorFailure).message.label)

        val rooms = CreateRoomUseCase(dao, updateUser)
        server.addUser("taken@example.com", "secret3", "Taken")
        val taken = rooms(cc.id, "Owls", "taken@example.com", "secret9", 6)
        assertEquals("ROOM_DUPLICATED_EMAIL", (taken as RalmelorFailure).message.label)
        val noPassword = rooms(cc.id, "Owls", "owls@example.com", "", 6)
        assertEquals("ROOM_PASSWORD_MANDATORY", (noPassword as RalmelorFailure).message.label)
        assertTrue(GetRoomsUseCase(dao)(cc.id).isEmpty())

        // A blank name fails, and the server keeps the old one.
        val emptyName = UpdateChildcareUseCase(dao, updateUser)(cc.id, " ")
        assertTrue(emptyName is RalmelorFailure)
        assertEquals("Sunny Days", cc.settings.get("name").asString)
    }
}
