/*
 * Looks up whether the active user may add a one-time charge for the current childcare and stores
 * the answer in Compose state once init is called.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class KidOptionMenuViewModel @Inject constructor(private val privileges: GetUserPrivilegesUseCase) : ViewModel() {

    val childcareId: Long
        get() = if (HomeActivity.classroomSelectedCCid == 0L && BCUser.getActiveUser().childCare != null) {
                BCUser.getActiveUser().childCare.ccId
            } else {
                HomeActivity.classroomSelectedCCid
            }
    /**
     * Reads false until init's lookup completes.
     */
    val canAddOneTimeCharge: MutableState<Boolean> = mutableStateOf(false)

    fun init() {
        viewModelScope.launch {
            canAddOneTimeCharge.value = privileges.invoke(childcareId).has(Privilege.ADD_ONE_TIME_CHARGE)
        }
    }
}
