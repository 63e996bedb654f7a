/*
 * Builds a thumbnail photo request prefix from the configured server URL, ending in parent= for an
 * id.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.app.BCPreferences

internal object ParentPictureUrl : Function0<String> {
    override fun invoke(): String {
        return BCPreferences.getAppServerUrl() + "GetCmd?cmd=PhotoGet&thumb=1&parent="
    }
}
