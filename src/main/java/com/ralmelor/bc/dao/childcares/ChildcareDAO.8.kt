package com.ralmelor.bc.dao.childcares

import android.net.Uri
import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.ShowMessageOnSignInConfiguration
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.childcares.model.SummaryEmail
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.AuthorizeParentsToConnectManuallyDto
import com.ralmelor.bc.repository.childcares.dto.NewsFeedDocumentDto
import com.ralmelor.bc.repository.childcares.dto.NewsFeedRecipent
import com.ralmelor.bc.repository.childcares.dto.NewsFeedTextDto
import com.ralmelor.bc.repository.childcares.dto.PinCodeSignInForParentsDto
import com.ralmelor.bc.repository.childcares.dto.ShowMessageOnSignInDto
import com.ralmelor.bc.repository.childcares.dto.TouchlessSignInDto
import com.ralmelor.bc.repository.http.HttpOk
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Every update goes to the HTTP repository first, and the local repository is only a cache of
 * successful responses.
 */
class ChildcareDAO(
        private val childcareHTTPRepository: ChildcareHTTPRepository,
        internal val childcareLocalRepository: ChildcareLocalRepository,
        private val backendZonedDateTimeFormatter: DateTimeFormatter
) : IChildcareDAO {

    override suspend fun updateAuthorizeParentsToConnectManually(childcareId: Long, active: Boolean): Result<SignInKioskConfiguration> {
        val dto = AuthorizeParentsToConnectManuallyDto(active)
        val result = childcareHTTPRepository.updateSignInKiosk(childcareId, dto)
        // The cache is written only after the backend accepts the change, so a failed request
        // leaves the previously cached kiosk configuration in place.
        if (result is HttpOk) {
            // The server's response body is cached, not the DTO that was sent, so the cache holds
            // what the backend actually stored.
            childcareLocalRepository.addSignInKiosk(childcareId, result.body)
        }
        return result.toResult { it.toSignInKioskConfiguration() }
    }

    override suspend fun updateShowMessageOnSignIn(childcareId: Long, configuration: ShowMessageOnSignInConfiguration): Result<SignInKioskConfiguration> {
        val dto = ShowMessageOnSignInDto(configuration.active, configuration.message)
        val result = childcareHTTPRepository.updateSignInKiosk(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSignInKiosk(childcareId, result.body)
        }
        return result.toResult { it.toSignInKioskConfiguration() }
    }

    override suspend fun updatePinCodeSignInForParents(childcareId: Long, configuration: ParentsPinCodeConfiguration): Result<SignInKioskConfiguration> {
        // The kind is sent as a lowercase string, and any kind not listed here is sent as null.
        val dto = PinCodeSignInForParentsDto(configuration.active, when (configuration.kind) {
            ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL -> "manual"
            ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC -> "automatic"
            else -> null
        })
        val result = childcareHTTPRepository.updateSignInKiosk(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSignInKiosk(childcareId, result.body)
        }
        return result.toResult { it.toSignInKioskConfiguration() }
    }

    override suspend fun updateTouchlessSignIn(childcareId: Long, configuration: TouchlessSignInConfiguration): Result<SignInKioskConfiguration> {
        // The kind is sent as a lowercase string, and any kind not listed here is sent as null.
        val dto = TouchlessSignInDto(configuration.active, when (configuration.kind) {
            TouchlessSignInConfiguration.TouchlessSignInKind.PRINT -> "print"
            TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL -> "digital"
            else -> null
        })
        val result = childcareHTTPRepository.updateSignInKiosk(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSignInKiosk(childcareId, result.body)
        }
        return result.toResult { it.toSignInKioskConfiguration() }
    }

    override suspend fun getSummaryEmail(childcareId: Long): SummaryEmail? {
        // Use the locally stored summary email, otherwise fetch it from the backend and cache it
        return childcareLocalRepository.getSummaryEmail(childcareId)?.let {
            it.toSummaryEmail()
        } ?: childcareHTTPRepository.getSummaryEmail(childcareId)?.let {
            childcareLocalRepository.addSummaryEmail(childcareId, it)
            it.toSummaryEmail()
        }
    }

    override suspend fun updateSummaryEmail(childcareId: Long, summaryEmail: SummaryEmail): Result<SummaryEmail> {
        val dto = summaryEmail.toDto()
        val result = childcareHTTPRepository.updateSummaryEmail(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSummaryEmail(childcareId, result.body)
        }
        return result.toResult { it.toSummaryEmail() }
    }

    override suspend fun postTextMessageOnTimeline(childcareId: Long, message: String, rooms: List<Long>, date: ZonedDateTime): Result<Unit> {
        // The date is sent as text in the backend's expected format, not as a ZonedDateTime.
        val dto = NewsFeedTextDto(NewsFeedRecipent(rooms), message, date.format(backendZonedDateTimeFormatter))
        val result = childcareHTTPRepository.postTextMessageOnTimeline(childcareId, dto)
        // The response body is ignored and only success or failure is reported. Timeline posts are
        // never cached locally.
        return result.toResult { }
    }

    override suspend fun postDocumentMessageOnTimeline(childcareId: Long, title: String, note: String?, document: Uri, documentName: String, rooms: List<Long>, date: ZonedDateTime): Result<Unit> {
        val dto = NewsFeedDocumentDto(NewsFeedRecipent(rooms), title, note, date.format(backendZonedDateTimeFormatter))
        // The document is passed as a Uri together with its display name, and the repository
        // handles the upload.
        val result = childcareHTTPRepository.postDocumentMessageOnTimeline(childcareId, document, documentName, dto)
        return result.toResult { }
    }
}
