/*
 * Maps a SignInKioskDto to a SignInKioskConfiguration through toSignInKiosk, the same conversion
 * the other kiosk mappers here use.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.repository.childcares.dto.SignInKioskDto

//region TeachersPinCodeMapper
internal class TeachersPinCodeMapper(private val dao: ChildcareDAO) : (SignInKioskDto) -> SignInKioskConfiguration {
    override fun invoke(dto: SignInKioskDto): SignInKioskConfiguration {
        return with(dao) { dto.toSignInKiosk() }
    }
}
//endregion
