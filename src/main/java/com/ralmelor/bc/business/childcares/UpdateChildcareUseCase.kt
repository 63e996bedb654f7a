/*
 * Renames a childcare through the DAO. When the rename succeeds, it refreshes the user from the
 * server and then returns the DAO's result.
 */
package com.ralmelor.bc.business.childcares

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO

import javax.inject.Inject

import kotlin.Unit

class UpdateChildcareUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase,
) {
    suspend operator fun invoke(
        id: Long,
        name: String,
    ): Result<Unit> {
        val update =
            childcareDAO.updateChildcare(
                childcareId = id,
                name = name,
            )
        // The refresh runs only after a Success; any other result is returned at once without it.
        when (update) {
            is Success -> updateUserFromServer()
            else -> return update
        }

        // The refresh's own outcome is ignored, so the caller sees only the rename result.
        return update
    }
}
