package com.ralmelor.dc.adapter.items

/**
 * Base of every row a FingerprintAdapter shows; the fingerprint that accepts the item builds its
 * row.
 */
abstract class Item
