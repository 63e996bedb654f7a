package com.ralmelor.bc.dao.childcares

import android.content.Context
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.Childcare
import com.ralmelor.bc.dao.users.UserDAO
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.ChildcareDto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import org.threeten.bp.format.DateTimeFormatter

class ChildcareDAO @Inject constructor(
    @ApplicationContext private val context: Context,
    private val childcareHTTPRepository: ChildcareHTTPRepository,
    private val childcareLocalRepository: ChildcareLocalRepository,
    private val userDAO: UserDAO,
) : IChildcareDAO {
    private val staffPictureUrl by lazy { context.getString(R.string.url_staff_picture) }
    private val parentPictureUrl by lazy { context.getString(R.string.url_parent_picture) }
    private val kidPictureUrl by lazy { context.getString(R.string.url_kid_picture) }

    // Always use the Default locale to create those formatters, NOT the Default TimeZone.
    private val backendZonedDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())
    private val birthdayDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())

    override suspend fun getChildcares() = getChildcaresDto().map { it.toChildcare() }

    // Local cache first; when it is empty, fetch from the server and refill the cache.
    private suspend fun getChildcaresDto(): List<ChildcareDto> =
        childcareLocalRepository.getChildcares()
                .ifEmpty {
                    val childcaresDto = childcareHTTPRepository.getChildcares()
                    // Cache is refilled before returning so later calls read locally; if the
                    // server returns an empty list, every call fetches again.
                    childcareLocalRepository.replaceChildcares(childcaresDto)
                    childcaresDto
                }

    /**
     * A local miss falls back to the whole list, but the server is only asked when the cache is
     * completely empty, so an id missing from a non-empty cache gives null without a network call.
     */
    override suspend fun getChildcare(id: Long) = (
            childcareLocalRepository.getChildcare(id)
                    ?: getChildcaresDto().firstOrNull { it.id == id }
            )?.toChildcare()
}
