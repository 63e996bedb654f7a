/*
 * Runs enrollment actions on behalf of the families list inside a coroutine scope that the caller
 * supplies, and reports success only through callbacks. getEmails loads a family and returns its
 * parents' emails. archive sets a child's status to ARCHIVED, shows a toast and then calls
 * onSuccess, while failures are passed to manageErrors. Strings are resolved through a context
 * that is derived from the application context each time it is read.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import android.content.Context

import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentFamilyUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.UpdateEnrollmentChildStatusUseCase
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import com.ralmelor.bc.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EnrollmentChildActionsHandler @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val getFamily: GetEnrollmentFamilyUseCase,
    private val changeChildStatus: UpdateEnrollmentChildStatusUseCase,
    private val toast: IToastHandler,
) {

    /**
     * This is a getter rather than a stored value, so every access calls MyContextWrapper.wrap on
     * the application context again.
     */
    private val context: Context get() = MyContextWrapper.wrap(applicationContext)

    fun getEmails(childcareId: Long, familyId: Long, scope: CoroutineScope, onSuccess: (List<String>) -> Unit) {
        scope.launch {
            // When getFamily returns null, onSuccess is never called and nothing else is reported.
            getFamily(childcareId, familyId)
                ?.let { family ->
                    onSuccess(
                        family.parents
                            .mapNotNull {
                                // Parents with a null email are dropped. For example, two parents
                                // with one missing email give a one-item list, and a family with
                                // no emails gives an empty list.
                                it.email
                            }
                    )
                }
        }
    }

    fun archive(childcareId: Long, familyId: Long, childId: String, scope: CoroutineScope, onSuccess: () -> Unit) {
        scope.launch {
            // On a failed result the onSuccess block is skipped, so neither the toast nor the
            // callback fires, and the result goes on to manageErrors.
            changeChildStatus(childcareId, familyId, childId, EnrollmentStatus.ARCHIVED)
                .onSuccess {
                    // The confirmation toast is shown before the caller's onSuccess callback runs.
                    toast.show(context.getString(R.string.enrollment_families_child_archived))
                    onSuccess()
                }
                .manageErrors(context = context)
        }
    }
}
