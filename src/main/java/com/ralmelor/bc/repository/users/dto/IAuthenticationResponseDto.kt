package com.ralmelor.bc.repository.users.dto

/**
 * Answer of the authentication call: success, or a second factor to enter ("type" tells them apart).
 */
sealed interface IAuthenticationResponseDto
