/*
 * Turns a per-item key function into a lookup by index, reading items[index] first.
 */
package com.ralmelor.bc.ui.theme.components

private class DisplayOffersRowKey(
    private val key: (item: BCOfferButtonData) -> Any,
    private val items: List<BCOfferButtonData>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(items[index])
}
