/*
 * Builds the default headers HttpClient puts on its requests, reading every value from
 * BCPreferences again on each call so changes take effect on the next request.
 */
package com.ralmelor.bc.repository.http

import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.utils.Base64Coder
import java.util.TimeZone
import javax.inject.Inject
import kotlin.text.Charsets

class BCHttpValues
@Inject constructor(
) : IBCHttpValues {

    override fun headers(): Map<String, String> {
        // Authorization is "BASIC " plus Base64 of "name:secret" in UTF-8, where the stored UUID
        // replaces the password whenever it is not null.
        val headers = mutableMapOf(
            "Accept-Encoding" to "identity",
            "User-Agent" to BCPreferences.getUserAgent() + " " + BCPreferences.getAppVersion(),
            "Authorization" to "BASIC ${
                String(
                    Base64Coder.encode(
                        (BCPreferences.getUserName() + ":" + (BCPreferences.getUuid() ?: BCPreferences.getPassword()))
                            .toByteArray(Charsets.UTF_8)
                    )
                )
            }",
            "SCDeviceUUID" to BCPreferences.getDeviceUUID(),
            "SClg" to BCPreferences.lg,
            "X-BC-APP-V" to "Android:735"
        )

        // Adds the default time zone id, such as "UTC".
        TimeZone.getDefault()?.let {
            headers.put("SCtzn", it.id)
        }
        return headers
    }
}
