/*
 * Builds a staff thumbnail photo URL prefix on the configured app server URL.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.app.BCPreferences

//region StaffPictureUrlProvider
internal object StaffPictureUrlProvider : () -> String {
    override fun invoke(): String {
        val baseUrl = BCPreferences.getAppServerUrl()
        // The staff parameter is left empty for callers to append an id.
        return "${baseUrl}GetCmd?cmd=PhotoGet&thumb=1&staff="
    }
}
//endregion
