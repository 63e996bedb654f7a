package com.ralmelor.bc.ui.theme.components

/* Default content type of the offers row items: none */
private object DisplayOffersRowNoKey : (BCOfferButtonData) -> Nothing? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override operator fun invoke(item: BCOfferButtonData): Nothing? = null
}
