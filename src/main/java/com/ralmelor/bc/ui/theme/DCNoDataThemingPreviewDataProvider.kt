/*
 * Supplies preview data made of exactly one null entry, so a preview is drawn once with no data.
 */
package com.ralmelor.bc.ui.theme

class DCNoDataThemingPreviewDataProvider : DCThemingPreviewDataProvider<String?>() {
    @Suppress("RedundantNullableReturnType")
    override fun data(): List<String?> {
        return listOf(
            null
        )
    }
}
