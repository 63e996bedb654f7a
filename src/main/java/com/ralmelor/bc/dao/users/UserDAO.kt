/*
 * Turns user data from an HTTP repository and a local repository into domain models for
 * authentication, user details, privileges and childcare onboarding. Authentication calls go
 * straight to the HTTP repository. User, privilege and onboarding lookups read the local
 * repository first. On a miss they fetch over HTTP and store the result locally before mapping it.
 * Backend strings for dates, privilege codes and roles become domain types here, and getPrivileges
 * calls getUser, so a privilege lookup can also fetch and cache the user.
 */
package com.ralmelor.bc.dao.users

import com.ralmelor.bc.business.user.model.Authentication
import com.ralmelor.bc.business.user.model.AuthenticationFailure
import com.ralmelor.bc.business.user.model.AuthenticationFinal
import com.ralmelor.bc.business.user.model.AuthenticationSuccess
import com.ralmelor.bc.business.user.model.AuthenticationTwoFactorMobile
import com.ralmelor.bc.business.user.model.ChildcareHome
import com.ralmelor.bc.business.user.model.ChildcareOnboarding
import com.ralmelor.bc.business.user.model.IChildcareHome
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.User
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.business.user.model.UserRole
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.repository.childcares.dto.HomeDto
import com.ralmelor.bc.repository.childcares.dto.OnboardingDto
import com.ralmelor.bc.repository.users.UserHTTPRepository
import com.ralmelor.bc.repository.users.UserLocalRepository
import com.ralmelor.bc.repository.users.dto.Authentication2FAVerificationDto
import com.ralmelor.bc.repository.users.dto.Authentication2faDto
import com.ralmelor.bc.repository.users.dto.AuthenticationDto
import com.ralmelor.bc.repository.users.dto.AuthenticationSuccessDto

import javax.inject.Inject

import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class UserDAO
    @Inject
    constructor(
        private val userHTTPRepository: UserHTTPRepository,
        private val userLocalRepository: UserLocalRepository,
    ) : IUserDAO {
        // Expects a date, a literal T and a time to the second; LocalDate.parse keeps only the
        // date part, and a string without the time part throws DateTimeParseException.
        private val backendDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

        override suspend fun authenticate(
            login: String,
            password: String,
        ): Authentication {
            val result = userHTTPRepository.authenticate(AuthenticationDto(login, password))
            // A null response means failure; a two-factor response becomes a mobile challenge only
            // when its mode is exactly "mobile", and any other mode is treated as failure.
            return when (result) {
                null -> AuthenticationFailure
                is AuthenticationSuccessDto -> AuthenticationSuccess(result.key)
                is Authentication2faDto ->
                    if (result.mode == "mobile") AuthenticationTwoFactorMobile(result.id) else AuthenticationFailure
            }
        }

        override suspend fun verify2FA(
            login: String,
            code: String,
        ): AuthenticationFinal {
            val result = userHTTPRepository.verify2fa(Authentication2FAVerificationDto(login, code))
            // A null response means the code was rejected; otherwise its key becomes the success
            // value, as in the single-step login.
            return if (result != null) AuthenticationSuccess(result.key) else AuthenticationFailure
        }

        override suspend fun resend2FA(id: String) {
            userHTTPRepository.resend2fa(id)
        }

        override suspend fun getUser(id: Long): User? {
            // If the local repository misses, the HTTP result is stored before mapping, so later
            // calls skip the network until clearUserCache removes the entry; a miss in both
            // returns null.
            val user =
                userLocalRepository.getById(id)
                    ?: userHTTPRepository.getById(id)?.also { userLocalRepository.addUser(it) }
            // A null trialEndDate stays null; otherwise only the date part of the backend
            // timestamp is kept.
            return user?.let {
                User(
                    it.id,
                    it.name,
                    it.email,
                    it.trialEndDate?.let { d -> LocalDate.parse(d, backendDateTimeFormatter) },
                    it.overdue,
                    it.subscriptionCode,
                )
            }
        }

        override suspend fun getPrivileges(userId: Long, childcareId: Long): UserPrivileges? {
            val result =
                userLocalRepository.getPrivileges(userId, childcareId)
                    ?: userHTTPRepository.getPrivileges(userId, childcareId)
                        ?.also {
                            // The stored copy gets the requested userId, replacing whatever userId
                            // the HTTP response carried, so the cached entry belongs to the user
                            // that was asked for.
                            userLocalRepository.addPrivilege(
                                it.copy(userId = userId)
                            )
                        }
            return result?.let {
                // Codes that match no case map to null and mapNotNull drops them, so
                // ["access-staff", "unknown"] becomes [ACCESS_STAFF] rather than failing.
                val privileges =
                    it.privileges.mapNotNull { privilege ->
                        when (privilege) {
                            "access-learning" -> Privilege.ACCESS_LEARNING
                            "access-immunization" -> Privilege.ACCESS_IMMUNIZATION
                            "access-enrollment" -> Privilege.ACCESS_ENROLLMENT
                            "view-children-status" -> Privilege.VIEW_CHILDREN_STATUS
                            "access-comment-feature" -> Privilege.ACCESS_COMMENT_FEATURE
                            "send-sms" -> Privilege.SEND_SMS
                            "access-staff" -> Privilege.ACCESS_STAFF
                            "view-timecard" -> Privilege.VIEW_TIMECARD
                            "access-staff-security" -> Privilege.ACCESS_STAFF_SECURITY
                            "access-staff-payroll" -> Privilege.ACCESS_STAFF_PAYROLL
                            "edit-childcare-settings" -> Privilege.EDIT_CHILDCARE_SETTINGS
                            "add-one-time-charge" -> Privilege.ADD_ONE_TIME_CHARGE
                            "edit-calendar-subscription-menus" -> Privilege.SUBSCRIPTION_MENUS_CALENDAR_EDITION
                            "access-subscription-menus-edition" -> Privilege.SUBSCRIPTION_MENUS_EDITION
                            "edit-billing-program" -> Privilege.EDIT_BILLING_PROGRAM
                            "access-parent-billing" -> Privilege.ACCESS_PARENT_BILLING
                            "access-parent-billing-reports" -> Privilege.ACCESS_PARENT_BILLING_REPORTS
                            "delete-invoices" -> Privilege.DELETE_INVOICES
                            "manage-dailyconnect-subscription" -> Privilege.MANAGE_DAILYCONNECT_SUBSCRIPTION
                            "access-attendance" -> Privilege.ACCESS_ATTENDANCE
                            else -> null
                        }
                    }
                // An unrecognised role string gives a null role, not a failure; the privileges
                // list is still returned.
                val role = when (it.role) {
                    "ROLE_EDUCATION_ADMINISTRATOR" -> UserRole.EDUCATION_ADMINISTRATOR
                    "ROLE_FINANCE_ADMINISTRATOR" -> UserRole.FINANCE_ADMINISTRATOR
                    "ROLE_SUBSCRIPTION_ADMINISTRATOR" -> UserRole.SUBSCRIPTION_ADMINISTRATOR
                    "ROLE_TEACHER" -> UserRole.TEACHER
                    "ROLE_CHILDCARE_ADMINISTRATOR" -> UserRole.CHILDCARE_ADMINISTRATOR
                    else -> null
                }
                // trialFree is true whenever the user has any trial end date, whether or not that
                // date has passed; getUser may hit the network and cache the user.
                val trialFree = getUser(userId)?.trialEndDate != null
                UserPrivileges(privileges, role, trialFree)
            }
        }

        override suspend fun getChildcareOnboarding(userId: Long): IChildcareHome? {
            // The same cache-first lookup as getUser applies here, with the raw response stored
            // under userId through addOnboarding.
            return when (
                val result =
                    userLocalRepository.getMyChildcareHome(userId)
                        ?: userHTTPRepository.getMyChildcareHome(userId)?.also { userLocalRepository.addOnboarding(userId, it) }
            ) {
                // A HomeDto carries only the enrollment video URL. An OnboardingDto maps every
                // field, and its trialEndDate is parsed with no null check, so it must match the
                // backend pattern.
                null -> null
                is HomeDto -> ChildcareHome(result.enrollmentVideoUrl)
                is OnboardingDto ->
                    ChildcareOnboarding(
                        result.userId,
                        result.onboardingVideoUrl,
                        result.enrollmentVideoUrl,
                        result.signInKioskUpdated,
                        result.customizationDone,
                        result.mobileAppDownloaded,
                        result.userInvited,
                        result.allParentsInvited,
                        result.allKidsHaveParents,
                        LocalDate.parse(result.trialEndDate, backendDateTimeFormatter),
                    )
            }
        }

        override suspend fun clearOnboardingCache(id: Long) {
            // Removes the cached onboarding entry, so the next getChildcareOnboarding call for
            // this id fetches over HTTP again.
            userLocalRepository.clearOnboarding(id)
        }

        override suspend fun clearUserCache(id: Long) {
            // Removes the cached user, so the next getUser call, including the one inside
            // getPrivileges, fetches over HTTP again.
            userLocalRepository.clearUser(id)
        }

        override suspend fun updateFromServer() {
            // A null response leaves the active user unchanged; otherwise the string is parsed as
            // JSON, which throws JSONException if it is malformed, and is saved as the active
            // user.
            userHTTPRepository.updateUserFromServer()?.let {
                BCUser.setAndSaveActiveUser(JSONObject(it))
            }
        }
    }
