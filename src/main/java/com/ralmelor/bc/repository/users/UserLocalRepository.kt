/*
 * Serves user, childcare-home and privilege DTOs from JSON files under the cache directory,
 * matching the lookups of the HTTP repository. Reads accept a file only while CacheRepository
 * considers it valid for cacheDuration. Otherwise any stale file is deleted and null is returned.
 * Writes and removals go through createCache and removeCache. Their paths come from the same
 * private helpers as the reads, so reads and writes use identical file names.
 */
package com.ralmelor.bc.repository.users

import com.ralmelor.bc.repository.cache.CacheContent
import com.ralmelor.bc.repository.cache.CachePath
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.childcares.dto.IHomeDto
import com.ralmelor.bc.repository.users.dto.UserDto
import com.ralmelor.bc.repository.users.dto.UserPrivilegesDto
import com.ralmelor.bc.utils.BCUtils
import java.io.File
import java.nio.charset.Charset
import java.util.logging.Level
import javax.inject.Inject

class UserLocalRepository @Inject constructor(
	private val cache: CacheRepository,
) : IUserRepository {
	/**
	 * Ends with a separator, so the path helpers can append file names directly.
	 */
	private val usersCachePath = cache.dir.path + "${File.separator}users${File.separator}"

	override suspend fun getById(id: Long): UserDto? {
		val file = File(userCachePath(id))
		return if (cache.isValidCache(file, cache.cacheDuration)) {
			// Read or parse errors are logged and turned into null instead of propagating to the
			// caller.
			runCatching { cache.gson.fromJson(file.readText(Charset.defaultCharset()), UserDto::class.java) }
				.onFailure { BCUtils.log(Level.WARNING, "could not read cache file for ${UserDto::class}: ${it.message}") }
				.getOrNull()
		} else {
			// Deleting the expired file here means its stale contents cannot be read by a later
			// call.
			if (file.exists()) {
				file.delete()
			}
			null
		}
	}

	override suspend fun getMyChildcareHome(id: Long): IHomeDto? {
		val file = File(onboardingCachePath(id))
		return if (cache.isValidCache(file, cache.cacheDuration)) {
			runCatching { cache.gson.fromJson(file.readText(Charset.defaultCharset()), IHomeDto::class.java) }
				.onFailure { BCUtils.log(Level.WARNING, "could not read cache file for ${IHomeDto::class}: ${it.message}") }
				.getOrNull()
		} else {
			if (file.exists()) {
				file.delete()
			}
			null
		}
	}

	override suspend fun getPrivileges(id: Long, childcareId: Long): UserPrivilegesDto? {
		val file = File(privilegesCachePath(id, childcareId))
		return if (cache.isValidCache(file, cache.cacheDuration)) {
			runCatching { cache.gson.fromJson(file.readText(Charset.defaultCharset()), UserPrivilegesDto::class.java) }
				.onFailure { BCUtils.log(Level.WARNING, "could not read cache file for ${UserPrivilegesDto::class}: ${it.message}") }
				.getOrNull()
		} else {
			if (file.exists()) {
				file.delete()
			}
			null
		}
	}

	fun addUser(user: UserDto) = cache.createCache(CachePath(userCachePath(user.id)), CacheContent(user))

	fun addPrivilege(privileges: UserPrivilegesDto) = cache.createCache(
		CachePath(privilegesCachePath(privileges.userId, privileges.childcareId)),
		CacheContent(privileges)
	)

	fun addOnboarding(userId: Long, onboardingDto: IHomeDto) =
		cache.createCache(CachePath(onboardingCachePath(userId)), CacheContent(onboardingDto))

	fun clearOnboarding(id: Long) = cache.removeCache(CachePath(onboardingCachePath(id)))

	fun clearUser(id: Long) = cache.removeCache(CachePath(userCachePath(id)))

	private fun userCachePath(userId: Long): String = "$usersCachePath$userId.cache"
	/**
	 * Onboarding files share the users folder and are told apart from user files by the
	 * onboarding- prefix.
	 */
	private fun onboardingCachePath(userId: Long): String = "${usersCachePath}onboarding-$userId.cache"
	/**
	 * Example: user 42 and childcare 7 give users/42/privileges/7.cache, a subdirectory next to
	 * the user's own 42.cache file.
	 */
	private fun privilegesCachePath(userId: Long, childcareId: Long): String =
		"$usersCachePath${userId}${File.separator}privileges${File.separator}$childcareId.cache"
}
