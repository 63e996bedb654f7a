/*
 * Gives preview view models fixed values: the ENROLLMENT_FAMILIES screen, childcare id 1, an empty
 * childcare list and a new search field. Every action method does nothing. Subclasses still have
 * to provide families and anything else the abstract parent leaves open.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class PreviewChildcareAdminEnrollmentFamiliesListViewModel : APreviewChildcareAdminLayoutViewModel(), IChildcareAdminEnrollmentFamiliesListViewModel {

    override val screen: ChildcareAdminMenuScreen = ChildcareAdminMenuScreen.ENROLLMENT_FAMILIES
    /**
     * Each instance gets its own scope with no dispatcher in its context, so anything launched in
     * it runs on Dispatchers.Default.
     */
    override val scope: CoroutineScope = CoroutineScope(Job())
    override val childcareId: Long = 1
    override val searchField: TextFieldValueHolder = TextFieldValueHolder()
    override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(emptyList())

    /**
     * The empty bodies let previews call these actions without changing any state.
     */
    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}
    override fun search() {}
    override fun markChildArchived(childId: String) {}
}
