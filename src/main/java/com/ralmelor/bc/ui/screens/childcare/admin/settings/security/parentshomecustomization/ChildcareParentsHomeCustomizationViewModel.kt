/*
 * Backs the screen where a childcare admin picks which status categories parents see on their home
 * screen, and in what order. `load` reads the saved list for the childcare id taken from
 * navigation and turns each labelled category into a row with a Compose checkbox state. Rows are
 * placed in saved order, and unsaved ones follow. Ticking a box saves at once. Dragging only
 * reorders the in-memory list, which is written on the next save as the ticked categories in list
 * order. `categories` stays empty until `load` has run.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.settings.GetChildcareSecuritySettingsUseCase
import com.ralmelor.bc.business.childcares.settings.SetChildcareParentsHomeCustomizationOrderUseCase
import com.ralmelor.bc.core.BCStatus
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.settings.CustomizeHome
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareParentsHomeCustomizationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    nav: ScreenChildcareParentsHomeCustomizationNav,
    private val getSecuritySettings: GetChildcareSecuritySettingsUseCase,
    private val saveCategoriesOrder: SetChildcareParentsHomeCustomizationOrderUseCase,
    private val toast: IToastHandler
) : ViewModel(), IChildcareParentsHomeCustomizationViewModel {

    /**
     * Because this is a getter, every read wraps the application context again rather than reusing
     * one instance.
     */
    private val getContext get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Read once when the view model is built, and used for both the load and the saves.
     */
    override val childcareId: Long = nav.extractchildCareId(savedStateHandle)

    override val loading: MutableState<Boolean> = mutableStateOf(false)

    data class CategoryData(
        override val order: Int,
        override val category: Int,
        override val label: String,
        override val selected: MutableState<Boolean>
    ) : ICategoryData {
        // Declared in the class body, so it is not part of the data class's equals or copy, and a
        // copy starts with an empty cache.
        private var _icon: Bitmap? = null
        // The icon is fetched on first read and cached. If `getIcon` returns null, it is asked
        // again on the next read.
        override val icon: Bitmap?
            get() {
                if (_icon == null) {
                    _icon = BCStatus.getIcon(category)
                }
                return _icon
            }
    }

    override val categories: MutableState<List<CategoryData>> = mutableStateOf(listOf())

    override fun load() {
        // The fetch runs through `launchLoading`, which is given the `loading` flag.
        launchLoading(loading) {
            val savedCategories = getSecuritySettings(childcareId).parentsCustomization
            val categories = buildList {
                // Negative entries are folded to their absolute value, so -3 and 3 both become
                // category 3.
                CustomizeHome.getCategories(null, false).map { category ->
                    val cat = abs(category)
                    val label = BCStatus.getCategoryLabel(cat)
                    // Categories with no label, or a blank one, get no row at all.
                    if (!label.isNullOrBlank()) {
                        // Categories not in the saved order go last
                        val order = savedCategories.indexOf(cat).takeIf { it != -1 } ?: Int.MAX_VALUE
                        // Only saved categories start ticked. For example, a saved list of [5, 2]
                        // gives 5 order 0 and 2 order 1, both ticked, while 7 gets Int.MAX_VALUE
                        // and starts unticked.
                        val selected = mutableStateOf(savedCategories.contains(cat))
                        add(
                            CategoryData(
                                order = order,
                                category = cat,
                                label = label,
                                selected = selected,
                            )
                        )
                    }
                }
            }
            // The qualified `this` is needed because the local `categories` shadows the property.
            // `sortedBy` is stable, so unsaved rows keep the order `getCategories` gave them.
            this@ChildcareParentsHomeCustomizationViewModel.categories.value = categories.sortedBy { it.order }
        }
    }

    /**
     * Changing a checkbox saves the whole current list, not just this row.
     */
    override fun checkCategory(category: ICategoryData, checked: Boolean) {
        category.selected.value = checked
        saveCategories()
    }

    /**
     * Nothing is saved here; the new order is only persisted by a later save.
     */
    override fun moveCategory(from: Int, to: Int) {
        val mutableList = this.categories.value.toMutableList()
        // The insert index applies after the removal. For [A, B, C], moving 0 to 2 removes A to
        // leave [B, C], then inserts to give [B, C, A]. An out-of-range index throws.
        mutableList.add(to, mutableList.removeAt(from))
        // A new list instance is assigned so Compose sees the state change.
        this.categories.value = mutableList
    }

    override fun saveCategories() {
        viewModelScope.launch {
            // Unticked categories are left out, so after a reload they drop to the end.
            val categories = categories.value.filter { it.selected.value }.map { it.category }
            val result = saveCategoriesOrder(childcareId, categories)
            // The success toast is shown only when `manageErrors` returns true.
            if (result.manageErrors(context = getContext)) {
                val message = getContext.getString(R.string.adminchildcare_childcare_parents_home_customization_customization_saved)
                toast.show(message)
            }
        }
    }

    interface ICategoryData {
        val order: Int
        val category: Int
        val label: String
        val icon: Bitmap?
        val selected: MutableState<Boolean>
    }

    /**
     * A stand-alone row type for previews that needs no lookup from `BCStatus`.
     */
    data class PreviewCategoryData(
        override val order: Int,
        override val category: Int,
        override val label: String,
        override val selected: MutableState<Boolean>
    ) : ICategoryData {
        // Placeholder icon: a square with crossed diagonals
        override val icon: Bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            // Draws both diagonals and then the four edges with a default Paint. A new 200×200
            // bitmap is made for each instance.
            canvas.drawLine(0f, 0f, 200f, 200f, Paint())
            canvas.drawLine(200f, 0f, 0f, 200f, Paint())
            canvas.drawLine(0f, 0f, 200f, 0f, Paint())
            canvas.drawLine(0f, 0f, 0f, 200f, Paint())
            canvas.drawLine(200f, 0f, 200f, 200f, Paint())
            canvas.drawLine(0f, 200f, 200f, 200f, Paint())
        }
    }

}
