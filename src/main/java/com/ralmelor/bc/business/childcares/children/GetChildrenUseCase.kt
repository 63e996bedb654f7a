package com.ralmelor.bc.business.childcares.children

import com.ralmelor.bc.business.childcares.model.Child
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetChildrenUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {

    suspend operator fun invoke(childcareId: Long, status: List<ChildStatus>? = null): List<Child> =
        childcareDAO.getChildren(childcareId, status)
}
