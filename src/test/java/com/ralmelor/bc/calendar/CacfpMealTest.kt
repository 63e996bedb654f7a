/*
 * Builds CACFPEventDetailViewModel by hand from its use cases, the meals and users DAOs and their
 * HTTP and cache repositories, and tests it against a stub server holding one meal, id 7 in menu
 * 3, whose Milk ingredient offers Whole as default and Skim. With the menu-edition privilege,
 * selecting Skim and calling saveChoices stores c2 on the server and updates the model's meal.
 * Without it the ingredient has no choices to pick and still shows Whole. Each test calls load()
 * and polls through CalendarDriver.waitFor, which runs the main looper.
 */
package com.ralmelor.bc.calendar

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.menus.GetMealUseCase
import com.ralmelor.bc.business.menus.SetIngredientChoiceUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.core.BCCalendarEvent
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.menus.MenusDao
import com.ralmelor.bc.dao.users.UserDAO
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.meal.MealHTTPRepository
import com.ralmelor.bc.repository.meal.MealLocalRepository
import com.ralmelor.bc.repository.users.UserHTTPRepository
import com.ralmelor.bc.repository.users.UserLocalRepository
import com.ralmelor.bc.ui.screens.CACFPMenuDetailScreenLauncher
import com.ralmelor.bc.ui.screens.calendar.CACFPEventDetailViewModel
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.CalendarApi
import com.ralmelor.stubserver.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.LocalDate

/**
 * The CACFP meal detail: the screen's view model, joined to its use cases, DAO and REST
 * repositories as the Hilt graph joins them, against the stub server's meals.
 */
@RunWith(RobolectricTestRunner::class)
class CacfpMealTest {

    private lateinit var server: StubServer
    private lateinit var cc: AdminSettingsApi.Childcare
    private lateinit var admin: com.ralmelor.stubserver.Store.User
    /**
     * Robolectric's application context, read once for each test instance.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Resets static preferences and credentials so the sign-in below is the only one seen.
        for (field in listOf("_sharedPreferences", "s_username", "s_password", "s_uuid"))
            ReflectionHelpers.setStaticField(BCPreferences::class.java, field, null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
        // Kept in a field so a test can grant privileges after setUp and before the model is
        // built.
        admin = server.addUser("dora@example.com", "secret1", "Dora")
        cc = AdminSettingsApi.of(server).addChildcare(admin, "Sunny Days")
        BCPreferences.setUserName("dora@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(admin, admin, true).toString()))
        CalendarApi.saveMeal(server.store(), JsonParser.parseString("""{"id":7,"menuId":3,"title":"Lunch",
            "type":"lunch","typeLabel":"Lunch","note":"","time":"11:30","ingredients":[{"id":"i1","name":"Milk",
            "category":"milk","choices":[{"id":"c1","label":"Whole","isDefault":true},{"id":"c2","label":"Skim"}]}]}""").asJsonObject)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    /**
     * Each call builds a new graph, in which one HttpClient and one CacheRepository serve both the
     * meals and the users DAOs.
     */
    private fun model(): CACFPEventDetailViewModel {
        val http = HttpClient(context, BCHttpValues())
        val cache = CacheRepository(context)
        val menus = MenusDao(MealHTTPRepository(http), MealLocalRepository(cache))
        // Meal 7 and menu 3 match the meal saved in setUp.
        val screen = CACFPMenuDetailScreenLauncher(BCCalendarEvent(), 7, 3, LocalDate.now(), cc.id)
        // The view model reads its launcher from the SavedStateHandle under the key "screen".
        return CACFPEventDetailViewModel(context, SavedStateHandle(mapOf("screen" to screen)), GetMealUseCase(menus),
            GetUserPrivilegesUseCase(UserDAO(UserHTTPRepository(http), UserLocalRepository(cache))), SetIngredientChoiceUseCase(menus))
    }

    @Test
    fun theKitchenChoiceOfAnIngredientIsSaved() {
        // Granted before model() and load(), so the privileges fetched during loading include it.
        AdminHostApi.of(server).grant(cc, admin, "edit-calendar-subscription-menus")
        val vm = model()
        // Loading runs asynchronously, so the meal is null until the polling below sees it set.
        vm.load()
        assertTrue(CalendarDriver.waitFor { vm.meal.value != null })
        val milk = vm.meal.value!!.ingredients.single()
        // Before any edit, the ingredient's choice is the label of the choice marked as default.
        assertEquals("Whole", milk.choice)
        // Selection lives in each choice's selected state: only Skim is set true, and every other
        // choice is cleared.
        milk.choices!!.forEach { it.selected.value = it.label == "Skim" }

        var saved = false
        // The callback flips saved once the save has finished.
        vm.saveChoices(milk) { saved = true }

        assertTrue(CalendarDriver.waitFor { saved })
        // The server keeps the choice's id, c2, while the refreshed model shows its label, Skim.
        assertEquals("c2", CalendarApi.choice(server.store(), cc.id, 3, 7, "i1"))
        assertEquals("Skim", vm.meal.value!!.ingredients.single().choice)
    }

    @Test
    fun withoutTheMenuEditionPrivilegeTheChoicesCannotBeEdited() {
        val vm = model()
        vm.load()
        assertTrue(CalendarDriver.waitFor { vm.meal.value != null })
        // Without the privilege, choices is null, so nothing can be picked, yet the current
        // choice's label is still shown.
        assertNull(vm.meal.value!!.ingredients.single().choices)
        assertEquals("Whole", vm.meal.value!!.ingredients.single().choice)
    }
}
