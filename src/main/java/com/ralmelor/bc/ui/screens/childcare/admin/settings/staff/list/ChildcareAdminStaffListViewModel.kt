/*
 * Loads a childcare's administrators and teachers, converts each one to a ViewStaffExisting, and
 * publishes the merged list as Compose state that a screen observes. The childcare id is read once
 * from the saved navigation arguments during construction. The list starts empty and stays empty
 * until loadStaff is called. HTTP header values come from delegating IBCHttpValues to the injected
 * BCHttpValues.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.staff.admins.GetAdminsUseCase
import com.ralmelor.bc.business.childcares.staff.teachers.GetTeachersUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewStaffExisting
import com.ralmelor.bc.ui.screens.childcare.admin.settings.toViewStaff
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminStaffListViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    private val bcHttpValues: BCHttpValues,
    private val getAdmins: GetAdminsUseCase,
    private val getTeachers: GetTeachersUseCase,
    nav: ScreenChildcareAdminsNav,
) : ViewModel(),
    IChildcareAdminStaffListViewModel,
    IBCHttpValues by bcHttpValues {

    override val childcareId: Long = nav.extractChildcareId(savedStateHandle)

    /**
     * This is a getter, so MyContextWrapper.wrap runs again on every read, including once for each
     * staff member mapped.
     */
    private val context: Context get() = MyContextWrapper.wrap(applicationContext)

    override val staffList: MutableState<List<ViewStaffExisting>> = mutableStateOf<List<ViewStaffExisting>>(listOf())

    override fun loadStaff() {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared; if it is
        // called twice, the run that finishes last sets the list.
        viewModelScope.launch {
            reloadStaff()
        }
    }

    private suspend fun reloadStaff() {
        // Teachers are fetched only after the admins return, and the list is assigned once at the
        // end, so a failure in either call leaves the previous list in place; sortedBy is stable,
        // so with equal names an admin stays ahead of a teacher.
        staffList.value = getAdmins(childcareId)
            .map { it.toViewStaff(context) }
            .sortedBy { it.name }
            .let { admins ->
                val teachers = getTeachers(childcareId).map { it.toViewStaff(context) }
                (admins + teachers).sortedBy { it.name }
            }
    }

}
