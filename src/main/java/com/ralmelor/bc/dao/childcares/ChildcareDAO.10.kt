package com.ralmelor.bc.dao.childcares

import android.content.Context
import coil.Coil
import coil.ImageLoader
import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.Childcare
import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.childcares.model.ShowMessageOnSignInConfiguration
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.childcares.model.SummaryEmail
import com.ralmelor.bc.business.childcares.model.SummaryEmailActive
import com.ralmelor.bc.business.childcares.model.SummaryEmailInactive
import com.ralmelor.bc.business.childcares.model.SummaryEmailTo
import com.ralmelor.bc.business.childcares.model.SummaryEmailTriggerAtHour
import com.ralmelor.bc.business.childcares.model.SummaryEmailTriggerOnSignOut
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.dao.users.UserDAO
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.dto.AdminDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareSetSecuritySettingsDto
import com.ralmelor.bc.repository.childcares.dto.RoomDto
import com.ralmelor.bc.repository.childcares.dto.RoomUpdateDto
import com.ralmelor.bc.repository.childcares.dto.SignInKioskDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailActiveDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailInactiveDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenAtHourDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenOnSignOutDto
import java.util.Currency
import org.json.JSONObject

class ChildcareDAO(
	private val context: Context,
	private val childcareHTTPRepository: ChildcareHTTPRepository,
	private val userDAO: UserDAO,
) : IChildcareDAO {

	/**
	 * A null argument stays null through ?.not(), so an unset setting is never flipped into an
	 * explicit value. Only the other-rooms flag, the delay and the kiosk flag are passed through
	 * unchanged.
	 */
	override suspend fun setSecuritySettings(
		childcareId: Long,
		canSignInKidsFromOtherRooms: Boolean?,
		videoUploadAuthorized: Boolean?,
		parentsCanCustomizeHomePage: Boolean?,
		teachersCanCustomizeHomePage: Boolean?,
		teachersCanEditParentsEntries: Boolean?,
		delayEntriesVisualizationForParents: Int?,
		canAddComments: Boolean?,
		teachesCanUseAiRefine: Boolean?,
		roomsCannotActivateSignInKiosk: Boolean?,
	): Result<Unit> {
		// The API expects most of these flags as their negation
		val dto = ChildcareSetSecuritySettingsDto(
			teachers_cannot_edit_parents_entries = teachersCanEditParentsEntries?.not(),
			teachers_cannot_customize_home_page = teachersCanCustomizeHomePage?.not(),
			parents_cannot_customize_home_page = parentsCanCustomizeHomePage?.not(),
			video_upload_not_authorized = videoUploadAuthorized?.not(),
			can_sign_in_kids_from_other_rooms = canSignInKidsFromOtherRooms,
			delay_entries_visualization_for_parents = delayEntriesVisualizationForParents,
			comments_not_allowed = canAddComments?.not(),
			ai_refine_not_allowed = teachesCanUseAiRefine?.not(),
			rooms_cannot_activate_sigin_in_kiosk = roomsCannotActivateSignInKiosk,
		)
		return childcareHTTPRepository.setChildcareSecuritySettings(
			childcareId = childcareId,
			body = dto,
		).onHttpOk { }
			.toResult { }
	}

	override suspend fun changeParentCustomization(
		childcareId: Long,
		categories: List<Int>,
	): Result<Unit> {
		// Categories are sent as a ';'-separated list
		val converted = categories.joinToString(";")
		return childcareHTTPRepository.changeParentCustomization(
			childcareId = childcareId,
			body = converted,
		)
			.onHttpOk { }
			.toResult { }
	}

	override suspend fun updateBCRoomFromServer(roomId: Long) {
		val json = childcareHTTPRepository.updateRoomFromServer(roomId = roomId)
		// A null response changes nothing. If there is no active user, the parsed room is dropped.
		// Malformed JSON makes JSONObject throw JSONException.
		if (json != null) {
			val roomUser = BCUser().apply { setFromJSON(JSONObject(json)) }
			val bcUser = BCUser.getActiveUser()
			bcUser?.updateRoom(roomUser)
		}
	}

	private suspend fun ChildcareDto.toChildcare(): Childcare {
		return Childcare(
			id = id,
			name = name,
			adminEmail = email,
			lastPerforminCaregiverEmail = idOfCommonLoginForRooms?.let { userDAO.getUser(it)?.email },
			programCurrency = Currency.getInstance(currency ?: "USD"),
		)
	}

	/**
	 * Removes the cached picture for this user from both memory and disk. The key is
	 * staffPictureUrl followed by the user id, the same form toAdmin builds.
	 */
	private fun cleanStaffImageCache(userId: Long) {
		val imageLoader: ImageLoader = Coil.imageLoader(context)
		val staffUrl = staffPictureUrl
		val url = "$staffUrl$userId"

		imageLoader.memoryCache?.keys
			?.filter { it.key == url }
			?.forEach { imageLoader.memoryCache?.remove(it) }
		// The snapshot's file is deleted while the snapshot is still open, and the snapshot is
		// closed afterwards.
		imageLoader.diskCache?.openSnapshot(url)?.let {
			val snapshotFile = it.data.toFile()
			snapshotFile.delete()
			it.close()
		}
	}

	internal fun SummaryEmailDto.toSummaryEmail(): SummaryEmail {
		return when (this) {
			is SummaryEmailInactiveDto -> SummaryEmailInactive
			is SummaryEmailActiveDto -> {
				val trigger = when (`when`) {
					is SummaryEmailWhenOnSignOutDto -> SummaryEmailTriggerOnSignOut
					is SummaryEmailWhenAtHourDto -> SummaryEmailTriggerAtHour(
						hour = `when`.hour
					)
				}
				// Any unrecognised recipient value falls back to FAMILY_ONLY. Since toDto writes
				// only the two known strings, an unknown server value comes back as "family_only"
				// on a round trip.
				val to = when (to) {
					"family_only" -> SummaryEmailTo.FAMILY_ONLY
					"all_caregivers" -> SummaryEmailTo.ALL_CAREGIVERS
					else -> SummaryEmailTo.FAMILY_ONLY
				}
				SummaryEmailActive(
					trigger = trigger,
					to = to
				)
			}
		}
	}

	private fun SummaryEmail.toDto(): SummaryEmailDto {
		return when (this) {
			is SummaryEmailInactive -> SummaryEmailInactiveDto
			is SummaryEmailActive -> SummaryEmailActiveDto(
				`when` = when (this.trigger) {
					is SummaryEmailTriggerOnSignOut -> SummaryEmailWhenOnSignOutDto
					is SummaryEmailTriggerAtHour -> SummaryEmailWhenAtHourDto(
						hour = this.trigger.hour
					)
				},
				to = when (to) {
					SummaryEmailTo.ALL_CAREGIVERS -> "all_caregivers"
					SummaryEmailTo.FAMILY_ONLY -> "family_only"
				},
			)
		}
	}

	internal fun SignInKioskDto.toSignInKiosk(): SignInKioskConfiguration {
		return SignInKioskConfiguration(
			touchlessSignIn = TouchlessSignInConfiguration(
				active = touchlessSignIn.active,
				kind = touchlessSignIn.mode?.let {
					// An unknown mode string gives a null kind, the same as a missing mode.
					when (it) {
						"print" -> TouchlessSignInConfiguration.TouchlessSignInKind.PRINT
						"digital" -> TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL
						else -> null
					}
				}
			),
			parentsPincode = ParentsPinCodeConfiguration(
				active = this.pinCodeSignInForParents.active,
				kind = this.pinCodeSignInForParents.mode?.let {
					// An unknown mode string gives a null kind, the same as a missing mode.
					when (it) {
						"manual" -> ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL
						"automatic" -> ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC
						else -> null
					}
				},
			),
			pinCodeForTeachers = pinCodeForTeachers,
			requestSignatureBeforeSignInOrSignOut = requestSignatureBeforeSignInOrSignOut,
			authorizeParentsToConnectManually = authorizeParentsToConnectManually,
			showMessageOnSign = ShowMessageOnSignInConfiguration(
				active = this.showMessageOnSign.active,
				message = this.showMessageOnSign.message.orEmpty(),
			),
		)
	}

	private fun Room.toUpdateDto(): RoomUpdateDto {
		return RoomUpdateDto(
			name = this.name,
			email = this.email,
			ratio = this.ratio,
			password = this.password,
		)
	}

	internal fun RoomDto.toRoom(): Room {
		return Room(
			id = id,
			name = name,
			ratio = ratio,
			email = email,
			pictureUrl = null,
		)
	}

	internal fun AdminDto.toAdmin(): Admin {
		return Admin(
			id = id,
			name = name,
			phone = phone?.toPhone(),
			pictureUrl = photoId?.let { "$staffPictureUrl${this.id}" },
			employeeId = employeeId,
			email = email,
			role = role,
		)
	}
}
