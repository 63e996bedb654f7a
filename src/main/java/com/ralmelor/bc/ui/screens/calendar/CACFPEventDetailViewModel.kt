/*
 * Turns a stored meal into display state for a calendar event's detail screen and saves ingredient
 * choices back. The launcher arguments read from the saved state give the meal, menu, childcare
 * and date. load fetches the user's privileges first and then the meal, and toView maps the meal
 * into a MealView held in Compose state. saveChoices sends the checked choice of one ingredient
 * and, when the save returns a meal, rebuilds the whole view from it. Choice lists are built only
 * for users allowed to edit menus, and are empty of selection only when nothing is selected or
 * marked default.
 */
package com.ralmelor.bc.ui.screens.calendar

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.menus.GetMealUseCase
import com.ralmelor.bc.business.menus.SetIngredientChoiceUseCase
import com.ralmelor.bc.business.menus.model.Ingredient
import com.ralmelor.bc.business.menus.model.IngredientCategory
import com.ralmelor.bc.business.menus.model.IngredientChoice
import com.ralmelor.bc.business.menus.model.IngredientUnit
import com.ralmelor.bc.business.menus.model.Meal
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.core.BCCalendarEvent
import com.ralmelor.bc.ui.format
import com.ralmelor.bc.ui.formatHour
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.CACFPMenuDetailScreenLauncher
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CACFPEventDetailViewModel @Inject constructor(
    @ApplicationContext val applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    private val getMeal: GetMealUseCase,
    private val userPrivileges: GetUserPrivilegesUseCase,
    private val setChoice: SetIngredientChoiceUseCase,
) : ViewModel(), ICACFPEventDetailViewModel {
    /**
     * The launcher under the key "screen" must be present: the non-null assertion throws while the
     * view model is built if it is missing.
     */
    private val input = savedStateHandle.get<CACFPMenuDetailScreenLauncher>("screen")!!
    /**
     * A getter, so every access wraps the application context again; it is read only for the cup
     * plural lookup.
     */
    private val context: Context get() = MyContextWrapper.wrap(applicationContext)
    /**
     * Set by load before toView runs. toView reads it through toChoices, so toView must not run
     * before load has set it.
     */
    lateinit var privileges: UserPrivileges

    override val meal = mutableStateOf<MealView?>(null)
    override val loading = mutableStateOf(false)

    override val event: BCCalendarEvent = input.event

    override fun load() {
        launchLoading(this, loading) {
            // A missing childcare id is passed as 0 to the privilege lookup, while the meal
            // request below still gets the null.
            privileges = userPrivileges(input.forChildcare ?: 0L)
            // When no meal comes back, the block ends early and the previous meal state is kept.
            val meal = getMeal(
                input.mealId,
                input.menuId,
                input.forChildcare,
            ) ?: return@launchLoading
            toView(meal)
        }
    }

    private fun toView(meal: Meal) {
        this.meal.value = MealView(
            meal = meal.typeLabel,
            title = meal.title,
            date = input.date.atStartOfDay().format(),
            time = meal.time.formatHour(applicationContext),
            rooms = emptyList(),
            description = meal.note.takeIf { it.isNotBlank() },
            ingredients = meal.lstIngredient.map {
                IngredientView(
                    id = it.id,
                    name = it.name,
                    category = when (it.category) {
                        IngredientCategory.MEAT -> IngredientCategoryView.MEAT
                        IngredientCategory.VEGETABLES -> IngredientCategoryView.VEGETABLES
                        IngredientCategory.FRUITS -> IngredientCategoryView.FRUITS
                        IngredientCategory.MILK -> IngredientCategoryView.MILK
                        IngredientCategory.GRAINS -> IngredientCategoryView.GRAINS
                        IngredientCategory.OTHER -> IngredientCategoryView.OTHER
                    },
                    quantity = it.quantity?.let { q ->
                        when (q.unit) {
                            IngredientUnit.FLOZ -> "${q.quantity.format()} fl oz"
                            // The plural form is picked from the truncated quantity: 1.5 cups
                            // gives count 1, so the singular form is used while the text still
                            // shows the formatted 1.5.
                            IngredientUnit.CUP -> context.resources.getQuantityString(R.plurals.quantity_cup, q.quantity.toInt(), q.quantity.format())
                            IngredientUnit.OZ -> "${q.quantity.format()} oz"
                            IngredientUnit.GRAM -> "${q.quantity.format()} g"
                            IngredientUnit.OZ_EQUIVALENT -> "${q.quantity.format()} oz eq"
                            IngredientUnit.PIECE -> q.quantity.format()
                            IngredientUnit.LITER -> "${q.quantity.format()} l"
                            IngredientUnit.MILLILITER -> "${q.quantity.format()} ml"
                        }
                    },
                    wholeGrain = it.wholeGrain,
                    // Selected choice first, otherwise the default one
                    choice = it.choices.find { it.selected }?.label ?: it.choices.find { it.isDefault }?.label,
                    choices = it.toChoices(privileges),
                )
            },
        )
    }

    /**
     * then is called on every path, whether or not a save is made. No request is sent when the
     * ingredient has no choice list or none of its choices is checked.
     */
    override fun saveChoices(ingredient: IngredientView, then: () -> Unit) {
        viewModelScope.launch {
            if (ingredient.choices == null) return@launch then()
            val selected = ingredient.choices.find { it.selected.value }
                ?: return@launch then()
            // The assertion on forChildcare holds for views built here, because toChoices returns
            // a non-null list only when forChildcare is not null.
            setChoice(
                input.mealId,
                input.menuId,
                input.forChildcare!!,
                ingredient.id,
                selected.id
            )?.let(::toView)
            then()
        }
    }

    /**
     * Returns null unless the ingredient has choices, a childcare is set and the user holds the
     * menu-edition privilege. Otherwise it keeps the stored selected flags if any is set. If none
     * is set, it checks the defaults instead: choices A (default) and B, both unselected, give A
     * checked.
     */
    private fun Ingredient.toChoices(privileges: UserPrivileges): List<ChoiceView>? =
        if (choices.isNotEmpty()
            && input.forChildcare != null
            && privileges.has(Privilege.SUBSCRIPTION_MENUS_CALENDAR_EDITION)
        ) {
            choices
                .map { it.toSelectedChoice() }
                .takeIf { it.any { it.selected.value } }
                ?: toDefaultChoice()
        } else null

    /**
     * Every choice is kept, with only the ones marked isDefault checked.
     */
    private fun Ingredient.toDefaultChoice(): List<ChoiceView> {
        return choices.map {
            ChoiceView(
                id = it.id,
                label = it.label,
                selected = mutableStateOf(it.isDefault)
            )
        }
    }

    private fun IngredientChoice.toSelectedChoice(): ChoiceView {
        return ChoiceView(
            id = id,
            label = label,
            selected = mutableStateOf(selected)
        )
    }

    /**
     * Each category maps to a fixed ARGB colour, with alpha FF, for drawing its ingredients.
     */
    enum class IngredientCategoryView(val color: Color) {
        MEAT(Color(0xFFCF461F)),
        VEGETABLES(Color(0xFF00BA34)),
        FRUITS(Color(0xFFB80E8E)),
        MILK(Color(0xFF007AFF)),
        GRAINS(Color(0xFFDBA009)),
        OTHER(Color(0xFFCECECE)),
    }

    data class MealView(
        val meal: String,
        val title: String,
        val date: String,
        val time: String,
        val rooms: List<String>,
        val description: String?,
        val ingredients: List<IngredientView>,
    )

    data class IngredientView(
        val id: String,
        val name: String,
        val category: IngredientCategoryView,
        val quantity: String?,
        val wholeGrain: Boolean?,
        val choice: String?,
        val choices: List<ChoiceView>?,
    )

    /**
     * selected is mutable state so the screen can toggle a choice in place. saveChoices then sends
     * the first one whose value is true.
     */
    data class ChoiceView(
        val id: String,
        val label: String,
        val selected: MutableState<Boolean>,
    )
}
