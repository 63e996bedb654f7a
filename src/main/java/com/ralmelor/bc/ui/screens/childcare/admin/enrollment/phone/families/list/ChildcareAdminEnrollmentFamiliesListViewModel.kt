/*
 * Backs an enrollment screen that lists children and their families for one childcare, picked from
 * a dropdown of childcares the user can access for enrollment. loadAsync fetches the childcare
 * list once, then loads and sorts the children of whichever childcare is selected. selectChildcare
 * changes the selection flags and calls load again. childcareId comes from the selected dropdown
 * entry and falls back to the id in the navigation arguments, so the first load uses that nav id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentChildrenUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege.ACCESS_ENROLLMENT
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.toAge
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData.ADMITTED
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData.ARCHIVED
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.toEnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

@HiltViewModel
class ChildcareAdminEnrollmentFamiliesListViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminEnrollmentFamiliesListNav,
    private val getChildCares: GetChildcaresUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    private val getFamilies: GetEnrollmentChildrenUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
) : AChildcareAdminLayoutViewModel(
    applicationContext, ChildcareAdminMenuScreen.ENROLLMENT_FAMILIES, nav.extractChildCareId(savedStateHandle),
    userPrivileges, signInKioskConfiguration
),
    IChildcareAdminEnrollmentFamiliesListViewModel {

    /**
     * If no entry is selected, or the list is still empty, this returns the id from the navigation
     * arguments.
     */
    override val childcareId: Long
        get() = childcares.value.firstOrNull { it.selected.value }?.id ?: nav.extractChildCareId(savedStateHandle)

    override val searchField = TextFieldValueHolder()

    override val childcares = mutableStateOf(listOf<Childcare>())

    data class Childcare(
        override val id: Long,
        override val name: String,
        override val selected: MutableState<Boolean>,
    ) : IChildcareDropdownViewModel.ViewChildcare(id, name, selected)

    data class Family(
        val id: Long,
        val childId: String,
        val childName: String,
        val parents: List<String>,
        val status: EnrollmentStatusData,
        val age: String?,
        val startDate: String?,
    )

    /**
     * Stays null until the first loadFamilies finishes, so the screen can tell that data has not
     * loaded yet apart from an empty list.
     */
    override val families = mutableStateOf<List<Family>?>(null)

    override val scope = viewModelScope

    override suspend fun loadAsync() {
        // Childcares are fetched only while the list is empty, so later reloads keep the current
        // dropdown and its selection.
        if (childcares.value.isEmpty()) loadChildCares()
        loadFamilies()
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Only the entry whose id matches is selected, and all others are cleared. If nothing
        // matches, every flag is cleared and childcareId falls back to the nav id.
        childcares.value.forEach { it.selected.value = childcare.id == it.id }
        load()
    }

    override fun markChildArchived(childId: String) {
        // Changes only the list in memory. Every row with a matching childId becomes archived. If
        // families is still null, it stays null.
        families.value = families.value?.map {
            it.copy(status = if (childId == it.childId) ARCHIVED else it.status)
        }
    }

    private suspend fun loadFamilies() {
        // Runs inside loadAsync, so families is set before it returns. A result for a childcare
        // that is no longer selected is dropped.
        val id = childcareId
            // Each child becomes one row, so a family with two children shows up twice with the
            // same id. A missing birthday or start date leaves age or startDate null. The start
            // date uses the device locale's medium date style.
            val loaded = getFamilies(id).map { children ->
                Family(
                    id = children.familyId,
                    childId = children.id,
                    childName = children.name,
                    parents = children.parents,
                    status = children.status.toEnrollmentStatusData(),
                    age = children.birthday?.toAge(context),
                    startDate = children.startDate?.format(
                        DateTimeFormatter.ofLocalizedDate(
                            FormatStyle.MEDIUM
                        )
                    )
                )
            }
                // Other statuses first, then admitted, then archived
                .sortedWith(Comparator { a, b ->
                    when {
                        // Example: a non-admitted, non-archived status against ADMITTED skips the
                        // first three cases and returns -1 on the fourth, so it sorts first.
                        // ADMITTED against ARCHIVED returns -1. Two different statuses that are
                        // neither ADMITTED nor ARCHIVED compare as 0, and because sortedWith is
                        // stable they keep the order the use case returned.
                        a.status == b.status -> 0
                        a.status == ADMITTED && b.status == ARCHIVED -> -1
                        (b.status == ADMITTED && a.status == ARCHIVED)
                            || a.status == ADMITTED
                            || a.status == ARCHIVED -> 1
                        b.status == ADMITTED
                            || b.status == ARCHIVED -> -1
                        else -> 0
                    }
                })
        if (id == childcareId) families.value = loaded
    }

    private suspend fun loadChildCares() {
        // While this mapping runs, childcares is still empty, so childcareId returns the nav id.
        // That marks the childcare from the navigation arguments as selected.
        childcares.value = getChildCares(ACCESS_ENROLLMENT)
            .sortedBy { it.name }
            .map {
                Childcare(
                    id = it.id,
                    name = it.name,
                    selected = mutableStateOf(it.id == childcareId)
                )
            }
    }

    /**
     * Does nothing, and searchField is never read in this class.
     */
    override fun search() = Unit
}
