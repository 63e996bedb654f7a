/*
 * Turns a per-item content-type function into a lookup by index, reading items[index] before
 * applying it.
 */
package com.ralmelor.bc.ui.theme.components

private class DisplayOffersRowContentType(
    private val contentType: (item: BCOfferButtonData) -> Any?,
    private val items: List<BCOfferButtonData>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
