/*
 * Suspend lookups for a user, their childcare home and per-childcare privileges, each nullable;
 * implemented over HTTP and by a local file cache.
 */
package com.ralmelor.bc.repository.users

import com.ralmelor.bc.repository.childcares.dto.IHomeDto
import com.ralmelor.bc.repository.users.dto.UserDto
import com.ralmelor.bc.repository.users.dto.UserPrivilegesDto

interface IUserRepository {
	suspend fun getById(id: Long): UserDto?
	suspend fun getMyChildcareHome(id: Long): IHomeDto?
	suspend fun getPrivileges(id: Long, childcareId: Long): UserPrivilegesDto?
}
