/*
 * Backs a childcare admin screen that shows an enrollment waitlist, lets the admin reorder it by
 * dragging, and saves one move per save call. On load it fetches the childcares the user may
 * access for enrollment and marks the one matching the navigation id as selected. It then fetches
 * that childcare's waitlist into children. Reordering only rearranges the local list. Save
 * compares each child's position with its loaded order, sends the largest displacement to the move
 * use case, and puts the returned list in children.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentWaitlistedChildrenUseCase
import com.ralmelor.bc.business.childcares.enrollment.MoveChildInEnrollmentWaitlistUseCase
import com.ralmelor.bc.business.childcares.model.EnrollmentChild
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.toEnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.toAge
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import javax.inject.Inject
import kotlin.math.abs

@HiltViewModel
class ChildcareAdminEnrollmentWaitlistListViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminEnrollmentWaitlistListNav,
    private val getChildCares: GetChildcaresUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    private val getWaitlist: GetEnrollmentWaitlistedChildrenUseCase,
    private val move: MoveChildInEnrollmentWaitlistUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.ENROLLMENT_WAITLIST,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration,
), IChildcareAdminEnrollmentWaitlistListViewModel {

    override val searchField: TextFieldValueHolder =
        TextFieldValueHolder()
    override val childcares: MutableState<List<Childcare>> =
        mutableStateOf(listOf())
    /**
     * Null until the first waitlist load finishes; each ChildData keeps the order it was loaded
     * at, which save compares against its current index.
     */
    override val children: MutableState<List<ChildData>?> =
        mutableStateOf(null)

    override val scope: CoroutineScope
        get() = viewModelScope

    override suspend fun loadAsync() {
        // Childcares are fetched once; while that list is empty, childcareId falls back to the
        // navigation id, so the initial selection and the first waitlist fetch agree.
        if (childcares.value.isEmpty()) loadChildCares()
        loadWaitlist()
    }

    /**
     * Prefers the selected dropdown entry and falls back to the id in the saved navigation
     * arguments, for example before childcares load or when none is selected.
     */
    override val childcareId: Long
        get() = childcares.value.find { it.selected.value } ?.id
            ?: nav.extractChildCareId(savedStateHandle)

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Only entries whose id matches become selected, so childcareId already reflects the
        // choice when load() runs.
        childcares.value.forEach { it.selected.value = (childcare.id == it.id) }
        load()
    }

    override fun moveChild(from: Int, to: Int) {
        // Works on a copy and assigns a new list so the state emits a change; removing then
        // inserting moves one item, e.g. [A,B,C] with from 0 and to 2 gives [B,C,A].
        children.value?.toMutableList()?.apply {
            add(to, removeAt(from))
        } ?.also {
            children.value = it
        }
    }

    override fun save() {
        // Only the child with the largest gap between index and loaded order is sent. Dragging A
        // from 0 to 3 in [A0,B1,C2,D3] gives gaps B1, C1, D1 and A3, so move(id, 0, 3) runs; on
        // ties the first child found wins.
        children.value?.also { children ->
            children
                .mapIndexed { index, child -> Triple(child, abs(index - child.order), index) }
                .filter { (_, delta) -> delta > 0 }
                .maxByOrNull { (_, delta) -> delta }
            ?.also { (child, _, order) ->
                viewModelScope.launch {
                    val result = move(childcareId, child.order, order)
                    // The list is replaced only when manageErrors returns true, and toData
                    // renumbers orders so the next save compares against the returned order.
                    if (result.manageErrors(context = context)) {
                        @Suppress("UNCHECKED_CAST")
                        this@ChildcareAdminEnrollmentWaitlistListViewModel.children.value =
                            (result as Success<List<EnrollmentChild>>).result.toData()
                    }
                }
            }
        }
    }

    override fun markChildArchived(childId: String) {
        // Removes the child from the local list only; the remaining children keep their loaded
        // order values.
        children.value = children.value?.filter { it.id != childId }
    }

    private fun loadWaitlist() {
        viewModelScope.launch {
            getWaitlist(childcareId)
                .also {
                    children.value = it.toData()
                }
        }
    }

    /**
     * Sorted by name; the selection flag is computed while childcares is still empty, so it
     * matches the navigation id.
     */
    private suspend fun loadChildCares() =
        getChildCares(Privilege.ACCESS_ENROLLMENT)
            .sortedBy { it.name }
            .map { Childcare(it.id, it.name, mutableStateOf(it.id == childcareId)) }
            .also { childcares.value = it }

    /**
     * Order is the position in the received list; missing birthdays or start dates stay null, and
     * start dates use the default locale's medium date style.
     */
    private fun List<EnrollmentChild>.toData() =
        mapIndexed { index, enrollmentChild ->
            ChildData(
                id = enrollmentChild.id,
                familyId = enrollmentChild.familyId,
                order = index,
                name = enrollmentChild.name,
                status = enrollmentChild.status.toEnrollmentStatusData(),
                age = enrollmentChild.birthday?.toAge(context),
                startDate = enrollmentChild.startDate?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            )
        }

    data class Childcare(
        override val id: Long,
        override val name: String,
        override val selected: MutableState<Boolean>
    ) : IChildcareDropdownViewModel.ViewChildcare(id, name, selected)

    data class ChildData(
        val id: String,
        val familyId: Long,
        val order: Int,
        val name: String,
        val status: EnrollmentStatusData,
        val age: String?,
        val startDate: String?,
    )
}
