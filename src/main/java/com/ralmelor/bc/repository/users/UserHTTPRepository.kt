/*
 * Talks to the server through the injected HttpClient. GET requests fetch a user, the caller's
 * childcare home and privileges for one childcare. POST and PATCH on rest/auth run sign-in and
 * two-factor verification, and a command URL pulls raw user info. Most calls unwrap the HttpResult
 * with getOrNull, so callers get a nullable DTO. Each call passes an explicit type for the client
 * to deserialize into.
 */
package com.ralmelor.bc.repository.users

import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.repository.childcares.dto.IHomeDto
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.users.dto.Authentication2FARetryDto
import com.ralmelor.bc.repository.users.dto.Authentication2FAVerificationDto
import com.ralmelor.bc.repository.users.dto.AuthenticationDto
import com.ralmelor.bc.repository.users.dto.AuthenticationSuccessDto
import com.ralmelor.bc.repository.users.dto.IAuthenticationResponseDto
import com.ralmelor.bc.repository.users.dto.UserDto
import com.ralmelor.bc.repository.users.dto.UserPrivilegesDto
import com.ralmelor.bc.utils.BCDateUtils
import java.util.Date
import javax.inject.Inject

class UserHTTPRepository @Inject constructor(
	private val httpClient: HttpClient,
) : IUserRepository {
	override suspend fun getById(id: Long): UserDto? = httpClient.get<UserDto>("rest/users/$id", type = UserDto::class.java)
		.getOrNull()

	override suspend fun getMyChildcareHome(id: Long): IHomeDto? = httpClient.get<IHomeDto>(
		url = "rest/me/childcare/home",
		type = IHomeDto::class.java
	).getOrNull()

	suspend fun updateUserFromServer(): Map<String, Any>? {
		var cmd = "Cmd?cmd=UserInfo&withDisable=true&v=2"

		val now = Date()
		// Appends a day timestamp taken from the current time, so each request carries the day it
		// was made.
		cmd += "&pdt=" + BCDateUtils.getDayTimeStampFromDate(now)

		// The anonymous TypeToken keeps the generic Map<String, Any> type, which a plain class
		// literal would erase.
		return httpClient.cmd<Map<String, Any>>(
			url = cmd,
			type = object : TypeToken<Map<String, Any>>() {}.type
		).getOrNull()
	}

	suspend fun authenticate(authenticationDto: AuthenticationDto): IAuthenticationResponseDto? = httpClient.post<IAuthenticationResponseDto>(
		url = "rest/auth",
		body = authenticationDto,
		type = IAuthenticationResponseDto::class.java,
	).getOrNull()

	suspend fun verify2fa(verify: Authentication2FAVerificationDto): AuthenticationSuccessDto? =
		httpClient.patch<AuthenticationSuccessDto>(
			url = "rest/auth",
			body = verify,
			type = AuthenticationSuccessDto::class.java,
		).getOrNull()

	/**
	 * Returns the HttpResult itself rather than a DTO, so callers can inspect the outcome of a
	 * call that has no response body.
	 */
	suspend fun resend2fa(id: String): HttpResult<Unit> =
		httpClient.patch(
			url = "rest/auth/2fa/resend",
			body = Authentication2FARetryDto(id),
			type = Unit::class.java,
		)

	override suspend fun getPrivileges(id: Long, childcareId: Long): UserPrivilegesDto? =
		httpClient.get<UserPrivilegesDto>(
			url = "rest/users/me/privileges?ccid=$childcareId",
			type = UserPrivilegesDto::class.java
		).getOrNull()
}
