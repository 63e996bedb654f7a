/*
 * Supplies a single null item, so each of the four themes yields exactly one preview.
 */
package com.ralmelor.bc.ui.theme

class NoDataThemingPreviewDataProvider : ThemingPreviewDataProvider<String?>() {
    override fun data(): List<String?> = listOf(null)
}
