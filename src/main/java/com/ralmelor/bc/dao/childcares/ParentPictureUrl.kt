/*
 * Returns the configured server URL plus a thumbnail query ending at parent=, so a parent value
 * follows.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.app.BCPreferences

internal object ParentPictureUrl : () -> String {
    override fun invoke() = BCPreferences.getAppServerUrl() + "GetCmd?cmd=PhotoGet&thumb=1&parent="
}
